/*
 * Wraps a libGDX ParticleEffect so that the stage advances it in act and draws it in draw.
 * Position and restarts go through the effect itself rather than through the actor's own x and y.
 */
package com.raltadex.commander.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A particle effect from a .p file, with its images in the same folder, shown as an actor.
 */
public class ParticleEffectActor extends Actor {

    private final ParticleEffect effect = new ParticleEffect();

    public ParticleEffectActor(String path) {
        FileHandle file = Gdx.files.internal(path);
        effect.load(file, file.parent());
    }

    public void createParticles() {
        effect.start();
    }

    public void setPartPosition(float x, float y) {
        effect.setPosition(x, y);
    }

    public ParticleEffect getEffect() {
        return effect;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        effect.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws at the effect's own position, ignoring parentAlpha and the actor's x and y.
        effect.draw(batch);
    }
}
