/*
 * Draws the drawable in sticker coordinates. The sticker's matrix is applied to the canvas, the
 * optional mirror is applied inside it, and the drawable fills 0,0 to its intrinsic size.
 */
package com.branenex.menhairstylemustache.Stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable at its intrinsic size, placed by the sticker's matrix.
 */
public class DrawableSticker extends Sticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // save and restore keep this sticker's matrix and mirror off the canvas for the next
        // sticker drawn.
        canvas.save();
        canvas.concat(getMatrix());
        if (isFlipped()) {
            // Mirroring about (w/2, h/2) in sticker space leaves the sticker where it is, whatever
            // rotation or scale its matrix holds.
            canvas.scale(-1, 1, w / 2f, h / 2f);
        }
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
