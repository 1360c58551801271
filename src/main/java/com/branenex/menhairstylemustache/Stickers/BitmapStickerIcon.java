package com.branenex.menhairstylemustache.Stickers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn at one corner of the selected sticker. Gravity picks the corner: 0 left-top,
 * 1 right-top, 2 left-bottom, 3 right-bottom. The icon is drawn as a circle of {@link #RADIUS}
 * around its corner point, and touches within that radius hit it.
 */
public class BitmapStickerIcon extends DrawableSticker {

    public static final float RADIUS = 30f;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int gravity;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
        circlePaint.setColor(Color.argb(128, 0, 0, 0));
    }

    public int getGravity() {
        return gravity;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Moves the icon's centre to the view point (x, y). */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(x, y, RADIUS, circlePaint);
        int r = (int) RADIUS;
        getDrawable().setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        getDrawable().draw(canvas);
    }

    @Override
    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= RADIUS * RADIUS;
    }
}
