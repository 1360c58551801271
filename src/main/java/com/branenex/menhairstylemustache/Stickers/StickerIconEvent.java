package com.branenex.menhairstylemustache.Stickers;

import android.view.MotionEvent;

/**
 * What a {@link BitmapStickerIcon} does while it is being touched.
 */
public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
