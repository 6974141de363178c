package com.raltadex.commander.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One piece of text drawn with a bitmap font, flipped for the game's y-down camera, so y is the
 * top of the text.
 */
public class TextMaker extends Actor {

    private final BitmapFont font;
    private String text;
    private float wrapWidth;
    private int halignment;

    public TextMaker(String fnt, Texture texture, String text) {
        // The last argument flips the glyphs to match the y-down camera.
        font = new BitmapFont(Gdx.files.internal(fnt), new TextureRegion(texture), true);
        // The callers place a text by getHeight before they set its scale, so it starts at a
        // scale of the size they use.
        font.getData().setScale(0.15f);
        this.text = text;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Drawn with wrapping on; a wrap width of 0 means no width has been set yet.
        font.draw(batch, text, getX(), getY(), wrapWidth, halignment, true);
    }

    public void setWrapWidth(float wrapWidth) {
        this.wrapWidth = wrapWidth;
    }

    public void setxPos(float x) {
        setX(x);
    }

    public void setyPos(float y) {
        setY(y);
    }

    public void setTextScale(float scaleX, float scaleY) {
        font.getData().setScale(scaleX, scaleY);
    }

    public void setHalignment(int halignment) {
        this.halignment = halignment;
    }

    /** Red, green and blue 0..255, alpha 0..1. */
    public void setTextColor(float r, float g, float b, float a) {
        // Scales 0..255 down to 0..1, so 255 is full intensity.
        font.setColor(r / 255f, g / 255f, b / 255f, a);
    }

    /** The height of text in this font at its current scale. */
    public float getHeight(GlyphLayout layout, String text) {
        // Fills the caller's layout, which is then overwritten by the next measurement.
        layout.setText(font, text);
        return layout.height;
    }

    public void setTextString(String text) {
        this.text = text;
    }

    /**
     * The font is owned by this actor and must be disposed when the text is no longer used.
     */
    public void dispose() {
        font.dispose();
    }
}
