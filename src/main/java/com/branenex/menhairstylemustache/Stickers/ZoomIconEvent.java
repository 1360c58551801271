/*
 * Passes each drag move to the sticker view's combined zoom-and-rotate. On release it tells the
 * view's listener that the zoom finished, but only when both a handled sticker and a listener
 * exist.
 */
package com.branenex.menhairstylemustache.Stickers;

import android.view.MotionEvent;

/**
 * Scales and rotates the selected sticker about its centre while the icon is dragged.
 */
public class ZoomIconEvent implements StickerIconEvent {

    /**
     * A press needs no action here; all the work happens on move and release.
     */
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.getHandlingSticker();
        StickerView.OnStickerOperationListener listener = stickerView.getOnStickerOperationListener();
        if (sticker != null && listener != null) {
            listener.onStickerZoomFinished(sticker);
        }
    }
}
