/*
 * Icon action that toggles the selected sticker's mirror flag on release, so repeated use flips it
 * back and forth; press and move do nothing.
 */
package com.branenex.menhairstylemustache.Stickers;

import android.view.MotionEvent;

/**
 * Mirrors the selected sticker horizontally when the icon is released.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
