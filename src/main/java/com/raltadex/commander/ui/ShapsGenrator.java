package com.raltadex.commander.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A filled rectangle of the given size, at (x, y). Red, green and blue are 0..255 and alpha 0..1,
 * as in GameRenderer.setColor.
 */
public class ShapsGenrator extends Table {

    /**
     * One 1x1 white texture shared by every shape; each image tints it to its own color.
     */
    private static Texture white;

    public ShapsGenrator(float r, float g, float b, float a, float x, float y, float width, float height) {
        // Created on first use, so the first shape must be built on the GL thread.
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(1, 1, 1, 1);
            pixmap.fill();
            white = new Texture(pixmap);
            pixmap.dispose();
        }
        Image shape = new Image(white);
        // Scales 0..255 down to 0..1: 119 becomes about 0.467.
        shape.setColor(r / 255f, g / 255f, b / 255f, a);
        setX(x);
        setY(y);
        // The shared texel is stretched to the requested size.
        add(shape).width(width).height(height);
    }
}
