/*
 * Stickers are kept in a list whose order is also the drawing order, so the last one added is on
 * top and is the first a touch tries. At most one sticker is selected (handlingSticker), and the
 * corner icons belong to it; their positions are recomputed from its mapped corners before every
 * hit test and every draw. A press goes first to an icon of the selected sticker, then to the
 * topmost sticker under the finger. Moves then drag the sticker or feed the icon's event, and the
 * release decides between drag end, click, double tap or icon action. Each listener call is
 * skipped when no listener is set.
 */
package com.branenex.menhairstylemustache.Stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent layer that draws stickers and lets the user select, drag, scale, rotate, flip
 * and delete them. The selected sticker gets a border and the corner icons; when locked, only
 * the stickers are drawn and touches are ignored.
 */
public class StickerView extends FrameLayout {

    /** Told about what happens to stickers. */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);
        /**
         * Called on release of a press on a sticker that stayed within the touch slop; for a
         * double tap it is called for both taps, before onStickerDoubleTapped.
         */
        void onStickerClicked(Sticker sticker);
        /**
         * Called by removeCurrentSticker after the sticker has left the list.
         */
        void onStickerDeleted(Sticker sticker);
        /**
         * Called on release when the finger travelled beyond the touch slop while holding a
         * sticker rather than an icon.
         */
        void onStickerDragFinished(Sticker sticker);
        /**
         * Called on press, after the sticker under the finger has become the selected one.
         */
        void onStickerTouchedDown(Sticker sticker);
        void onStickerZoomFinished(Sticker sticker);
        /**
         * Called after flipCurrentSticker has toggled the flag.
         */
        void onStickerFlipped(Sticker sticker);
        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * Drawing order; hit testing walks it from the end.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance in pixels, scaled for the screen density, that a finger must move from its down
     * point before a press counts as a drag.
     */
    private final int touchSlop;

    /**
     * Set by a press on a sticker and by addSticker; cleared by removal and by a press on empty
     * space.
     */
    private Sticker handlingSticker;
    /**
     * The icon pressed at the start of the gesture; while set, moves and the release go to its
     * event instead of dragging the sticker.
     */
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;

    /**
     * downX/downY measure the slop from the gesture's start; lastX/lastY hold the previous event
     * point for drag deltas and for zoomAndRotateCurrentSticker.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;
    /**
     * Sticker and end time of the last single tap, compared against the next tap to detect a
     * double tap.
     */
    private Sticker lastTappedSticker;
    private long lastTapUpTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout skips onDraw by default; without this the stickers, border and icons would
        // not be painted.
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    /**
     * Adds a sticker centred in the laid-out view (every position value centres it), shrunk to fit
     * if it is larger than the view. The sticker becomes the selected one.
     */
    public void addSticker(Sticker sticker, int position) {
        placeInCentre(sticker);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    private void placeInCentre(Sticker sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        Matrix matrix = sticker.getMatrix();
        // reset drops any earlier placement, so placing a sticker again starts from the plain
        // size.
        matrix.reset();
        matrix.postTranslate((getWidth() - w) / 2f, (getHeight() - h) / 2f);
        // Example: view 1000x800, sticker 500x1000. The translate is (250, -100) and the scale is
        // min(2, 0.8) = 0.8. Scaling about (500, 400) gives corners (300, 0) and (700, 800): the
        // sticker is 400x800 and centred.
        float scale = Math.min(getWidth() / w, getHeight() / h);
        // Only shrinks; the w and h checks keep a zero-sized sticker from being scaled by an
        // infinite factor.
        if (w > 0 && h > 0 && scale < 1f) {
            matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        // Copies the entries, so later changes to the caller's list do not reach the view.
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // Drops any icon held by a gesture in progress; while locked, onTouchEvent ignores the
        // rest of the gesture.
        currentIcon = null;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return listener;
    }

    /** The selected sticker, or null. */
    public Sticker getHandlingSticker() {
        return handlingSticker;
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    /** Removes the selected sticker; returns false if none is selected. */
    public boolean removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker == null) {
            return false;
        }
        // handlingSticker is nulled with it, so the next draw shows no border and no icons.
        stickers.remove(sticker);
        handlingSticker = null;
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        return true;
    }

    /** Mirrors the selected sticker horizontally about its centre. */
    public void flipCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker == null) {
            return;
        }
        sticker.setFlipped(!sticker.isFlipped());
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(sticker);
        }
    }

    /**
     * Scales and rotates the selected sticker about its centre so that the point last touched
     * moves to the event's point.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        // Example: centre (100, 100), last point (150, 100), new point (100, 200). oldDist is 50
        // and newDist is 100, so scale is 2, and the angle goes from 0 to 90, so the sticker turns
        // 90 degrees.
        PointF c = handlingSticker.getMappedCenterPoint();
        float oldDx = lastX - c.x;
        float oldDy = lastY - c.y;
        float newDx = event.getX() - c.x;
        float newDy = event.getY() - c.y;
        float oldDist = (float) Math.hypot(oldDx, oldDy);
        float newDist = (float) Math.hypot(newDx, newDy);
        // Points within a pixel of the centre give an unstable ratio and angle, so such a step is
        // skipped.
        if (oldDist < 1f || newDist < 1f) {
            return;
        }
        float scale = newDist / oldDist;
        float degrees = (float) Math.toDegrees(Math.atan2(newDy, newDx) - Math.atan2(oldDy, oldDx));
        Matrix matrix = handlingSticker.getMatrix();
        // Both are post-applied about the same centre, so the centre stays fixed and uniform scale
        // and rotation do not depend on their order.
        matrix.postScale(scale, scale, c.x, c.y);
        matrix.postRotate(degrees, c.x, c.y);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false hands the touch to whatever lies beneath.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                moved = false;
                // Icons are tried before stickers, so a handle that overlaps another sticker still
                // wins.
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    if (currentIcon.getIconEvent() != null) {
                        currentIcon.getIconEvent().onActionDown(this, event);
                    }
                    // A press on an icon keeps the current selection.
                    return true;
                }
                handlingSticker = findSticker(x, y);
                invalidate();
                if (handlingSticker == null) {
                    // Returning false on the down event means the rest of this gesture is not
                    // delivered here.
                    return false;
                }
                if (listener != null) {
                    listener.onStickerTouchedDown(handlingSticker);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop, moved stays true until the next down, so drifting back does
                // not make a click.
                if (Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                if (currentIcon != null) {
                    if (currentIcon.getIconEvent() != null) {
                        // The icon event runs before lastX/lastY are updated, so
                        // zoomAndRotateCurrentSticker called from it still compares with the
                        // previous point.
                        currentIcon.getIconEvent().onActionMove(this, event);
                    }
                } else if (handlingSticker != null) {
                    // Moves by the delta since the previous event: going from (10, 10) to (13, 8)
                    // shifts the sticker by (3, -2).
                    handlingSticker.getMatrix().postTranslate(x - lastX, y - lastY);
                    if (constrained) {
                        constrainSticker(handlingSticker);
                    }
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    BitmapStickerIcon icon = currentIcon;
                    // Cleared before the callback, so no icon is active whatever the event does to
                    // the stickers.
                    currentIcon = null;
                    if (icon.getIconEvent() != null) {
                        icon.getIconEvent().onActionUp(this, event);
                    }
                } else if (handlingSticker != null) {
                    if (moved) {
                        if (listener != null) {
                            listener.onStickerDragFinished(handlingSticker);
                        }
                    } else {
                        if (listener != null) {
                            listener.onStickerClicked(handlingSticker);
                        }
                        // Only clicks can form a double tap; a drag between taps breaks the pair.
                        checkDoubleTap(event);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel only drops the icon; the selection stays and no listener is told.
                currentIcon = null;
                return true;
            default:
                return true;
        }
    }

    /** A tap on the same sticker starting within the double-tap timeout of the last tap's end. */
    private void checkDoubleTap(MotionEvent event) {
        // Example: the first tap ends at 1000 ms and the second press starts at 1200 ms. With a
        // 300 ms timeout, 200 <= 300, so it counts as a double tap.
        if (handlingSticker == lastTappedSticker
                && event.getDownTime() - lastTapUpTime <= ViewConfiguration.getDoubleTapTimeout()) {
            // Reset after a double tap, so a third quick tap starts a new pair instead of firing
            // again.
            lastTappedSticker = null;
            if (listener != null) {
                listener.onStickerDoubleTapped(handlingSticker);
            }
        } else {
            lastTappedSticker = handlingSticker;
            lastTapUpTime = event.getEventTime();
        }
    }

    /** Moves the sticker back so that its centre lies inside the view. */
    private void constrainSticker(Sticker sticker) {
        PointF c = sticker.getMappedCenterPoint();
        float dx = 0;
        float dy = 0;
        // Example with a view 800 wide: a centre x of -30 gives dx 30, and a centre x of 850 gives
        // dx -50.
        if (c.x < 0) {
            dx = -c.x;
        } else if (c.x > getWidth()) {
            dx = getWidth() - c.x;
        }
        if (c.y < 0) {
            dy = -c.y;
        } else if (c.y > getHeight()) {
            dy = getHeight() - c.y;
        }
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) {
            // Icons exist only around a selected sticker.
            return null;
        }
        // Repositioned first, because the sticker may have moved since the last draw.
        placeIcons(handlingSticker);
        for (BitmapStickerIcon icon : icons) {
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // Walks from the end so that the topmost sticker wins where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void placeIcons(Sticker sticker) {
        float[] p = sticker.getMappedBoundPoints();
        for (BitmapStickerIcon icon : icons) {
            // Gravity is clamped to 0..3 and picks a corner pair: 3 reads p[6], p[7]
            // (right-bottom), and a gravity of 7 is treated as 3.
            int corner = Math.max(0, Math.min(3, icon.getGravity()));
            icon.setPosition(p[corner * 2], p[corner * 2 + 1]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Locked or with nothing selected, only the stickers themselves are drawn.
        if (locked || handlingSticker == null) {
            return;
        }
        float[] p = handlingSticker.getMappedBoundPoints();
        // The border joins the mapped corners (top, left, right and bottom edges), so it turns and
        // scales with the sticker.
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
        placeIcons(handlingSticker);
        // Drawn after the border so the icons sit on top of it.
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas);
        }
    }
}
