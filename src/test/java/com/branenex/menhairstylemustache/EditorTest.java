/*
 * Robolectric tests of the photo editor. Walk.editor opens it with a picked photo, Walk.pick opens
 * one catalogue screen from a button and taps an item, and addedSticker checks that the handled
 * sticker's drawable came from that item in the matching MainFunctionality list. touch, drag and
 * tap send raw MotionEvents to a view, so the tests can measure moves, zoom-icon drags, flip and
 * delete taps, the centre constraint and a miss outside every sticker through the sticker's mapped
 * points.
 */
package com.branenex.menhairstylemustache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.branenex.menhairstylemustache.Stickers.Sticker;
import com.branenex.menhairstylemustache.Stickers.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    static Sticker addedSticker(MainFunctionality main, int[] list, int index) {
        // Relies on a newly added sticker becoming the handled one; its drawable's resource id
        // must equal list[index].
        Sticker sticker = ((StickerView) main.findViewById(R.id.sticker_view)).getHandlingSticker();
        assertEquals(list[index], shadowOf(sticker.getDrawable()).getCreatedFromResId());
        return sticker;
    }

    static boolean touch(View view, int action, float x, float y) {
        // Uses event times 0 and meta state 0; the return value says whether the view consumed the
        // event, which one test checks.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Down, one move and up at the end point, so a single move carries the whole offset.
     */
    static void drag(View view, PointF from, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, from.x, from.y);
        touch(view, MotionEvent.ACTION_MOVE, from.x + dx, from.y + dy);
        touch(view, MotionEvent.ACTION_UP, from.x + dx, from.y + dy);
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void aPickedPhotoOpensInTheEditor() throws Exception {
        MainFunctionality main = Walk.editor();
        // The shadow bitmap's description records its source, here the picked photo.png.
        assertTrue(shadowOf(MainFunctionality.bmp).getDescription().contains("photo.png"));
        ImageView gallery = main.findViewById(R.id.gallery_image);
        // The drawable may arrive later, so the loop waits up to 100 rounds of 20 ms (2 s),
        // draining the main looper each round.
        for (int i = 0; i < 100 && gallery.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(gallery.getDrawable());
    }

    @Test
    public void eachHairStyleAddsItsListsImage() throws Exception {
        MainFunctionality main = Walk.editor();
        main.findViewById(R.id.menhair).performClick();
        // Tapping the hair button must show the hair layout before the four style buttons are
        // used.
        assertEquals(View.VISIBLE, main.findViewById(R.id.boylleanerlayut).getVisibility());
        Walk.pick(main, R.id.straighthair, HairStyle_Straight.class, 2);
        addedSticker(main, MainFunctionality.straightHairImageList, 2);
        Walk.pick(main, R.id.rightsidehair, RightHair_Style.class, 3);
        addedSticker(main, MainFunctionality.rightHairImageList, 3);
        Walk.pick(main, R.id.leftsidehair, LeftHair_Style.class, 4);
        addedSticker(main, MainFunctionality.leftHairImageList, 4);
        Walk.pick(main, R.id.coloredhair, ColoredHair_Style.class, 5);
        addedSticker(main, MainFunctionality.coloredHairImageList, 5);
    }

    @Test
    public void beardAddsTheTappedBeard() throws Exception {
        MainFunctionality main = Walk.editor();
        Walk.pick(main, R.id.menbeard, Beard_HairStyle.class, 3);
        addedSticker(main, MainFunctionality.beardImageList, 3);
    }

    @Test
    public void moustacheAddsTheTappedMoustache() throws Exception {
        MainFunctionality main = Walk.editor();
        Walk.pick(main, R.id.menmustach, Mustach_HairStyle.class, 4);
        addedSticker(main, MainFunctionality.mustacheImageList, 4);
    }

    @Test
    public void glassesAddTheTappedGlasses() throws Exception {
        MainFunctionality main = Walk.editor();
        Walk.pick(main, R.id.mengoggle, Specticles_hairStyle.class, 5);
        addedSticker(main, MainFunctionality.glassesImageList, 5);
    }

    @Test
    public void aStickerIsDraggedZoomedFlippedAndDeleted() throws Exception {
        MainFunctionality main = Walk.editor();
        StickerView view = main.findViewById(R.id.sticker_view);
        Walk.pick(main, R.id.menbeard, Beard_HairStyle.class, 1);
        Sticker sticker = view.getHandlingSticker();

        PointF centre = sticker.getMappedCenterPoint();
        drag(view, centre, 40, 30);
        // Dragging from the centre must move the sticker by the same 40, 30, within half a pixel.
        assertEquals(centre.x + 40, sticker.getMappedCenterPoint().x, 0.5f);
        assertEquals(centre.y + 30, sticker.getMappedCenterPoint().y, 0.5f);

        // Mapped bound points are four x,y pairs; the taps below use 0-1 for delete, 2-3 for flip
        // and 6-7 for zoom, and 0 to 2 spans the width.
        float[] corners = sticker.getMappedBoundPoints();
        float width = corners[2] - corners[0];
        PointF zoom = new PointF(corners[6], corners[7]);
        PointF c = sticker.getMappedCenterPoint();
        // Dragging the zoom corner by its own offset from the centre doubles its distance from the
        // centre, so the width must double: a corner 60 px out ends 120 px out.
        drag(view, zoom, zoom.x - c.x, zoom.y - c.y);
        corners = sticker.getMappedBoundPoints();
        assertEquals(2 * width, corners[2] - corners[0], 1f);

        // The corners are re-read after the zoom, so the taps land on the icons' new places.
        tap(view, corners[2], corners[3]);
        assertTrue(sticker.isFlipped());
        tap(view, corners[0], corners[1]);
        // Deleting the only sticker leaves none.
        assertTrue(view.isNoneSticker());

        List<String> heard = new ArrayList<>();
        // Each listener callback is logged by name under the Constraints tag; all six must appear,
        // in any order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Constraints")) {
            heard.add(item.msg);
        }
        assertTrue(heard.containsAll(List.of("onStickerAdded", "onStickerTouchedDown", "onStickerDragFinished",
                "onStickerZoomFinished", "onStickerFlipped", "onStickerDeleted")));
    }

    @Test
    public void aConstrainedDragKeepsTheCentreInTheView() throws Exception {
        MainFunctionality main = Walk.editor();
        StickerView view = main.findViewById(R.id.sticker_view);
        Walk.pick(main, R.id.mengoggle, Specticles_hairStyle.class, 0);
        Sticker sticker = view.getHandlingSticker();
        // A drag far past the left and bottom edges; under the constraint the centre stops at x 0
        // and y equal to the view height.
        drag(view, sticker.getMappedCenterPoint(), -2000, 3000);
        assertEquals(0, sticker.getMappedCenterPoint().x, 0.5f);
        assertEquals(view.getHeight(), sticker.getMappedCenterPoint().y, 0.5f);
    }

    @Test
    public void aTouchOutsideEveryStickerMovesNothing() throws Exception {
        MainFunctionality main = Walk.editor();
        StickerView view = main.findViewById(R.id.sticker_view);
        Walk.pick(main, R.id.menmustach, Mustach_HairStyle.class, 0);
        Sticker sticker = view.getHandlingSticker();
        PointF centre = sticker.getMappedCenterPoint();
        // A down at (2,2), away from the sticker, is not consumed and clears the handled sticker.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 2, 2));
        assertNull(view.getHandlingSticker());
        // A move with no handled sticker must leave the centre exactly where it was.
        touch(view, MotionEvent.ACTION_MOVE, 50, 50);
        assertEquals(centre.x, sticker.getMappedCenterPoint().x, 0f);
        assertEquals(centre.y, sticker.getMappedCenterPoint().y, 0f);
    }
}
