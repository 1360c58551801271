/*
 * Robolectric tests of saving. saveDialog opens the editor, adds a moustache and taps yes or no in
 * the save dialog: no saves straight away and shows SavedInGallery, while yes first goes to
 * AddingTextActivity for filters and text. assertOneJpegRegistered checks that exactly one JPEG,
 * as wide as the captured bitmap, sits in the app folder and that a MediaStore row points at its
 * path. Further tests follow the screens after a save, the filter strip, the text overlay round
 * trip through TextAdd_Hair, and the failure toast when a plain file takes the folder's path.
 */
package com.branenex.menhairstylemustache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.branenex.menhairstylemustache.Stickers.BitmapStickerIcon;
import com.branenex.menhairstylemustache.Stickers.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Native graphics mode gives real pixels to draw, capture, compress and decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    /**
     * Opaque colour found at the delete-icon probe point when handles are drawn.
     */
    static final int DELETE_ICON_RED = 0xFFC62828;

    /** The editor with a moustache sticker, and the save dialog's button tapped. */
    static MainFunctionality saveDialog(int button) throws Exception {
        MainFunctionality main = Walk.editor();
        Walk.pick(main, R.id.menmustach, Mustach_HairStyle.class, 2);
        main.findViewById(R.id.mensave).performClick();
        // The latest dialog is the save prompt just opened; button is R.id.yes or R.id.no.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return main;
    }

    static File[] saved() {
        // listFiles gives null when the folder is missing or is a plain file, which one test
        // checks before saving.
        return new File(Environment.getExternalStorageDirectory(), AdClass.folder_name).listFiles();
    }

    static void assertOneJpegRegistered(Activity activity, Bitmap captured) {
        File[] files = saved();
        assertEquals(1, files.length);
        // Only width is compared against the capture; JPEG may shift colours.
        Bitmap jpeg = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(captured.getWidth(), jpeg.getWidth());
        // The first insert recorded by the application's content resolver must target external
        // images, and its DATA column must be the saved file's path.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getApplication().getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(files[0].getPath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));
    }

    static SavedInGallery savedInGallery() throws Exception {
        return Walk.next(saveDialog(R.id.no), SavedInGallery.class);
    }

    @Test
    public void noSavesTheStickeredPhotoWithoutHandles() throws Exception {
        MainFunctionality main = Walk.editor();
        Walk.pick(main, R.id.menmustach, Mustach_HairStyle.class, 2);
        StickerView stickers = main.findViewById(R.id.sticker_view);
        PointF centre = stickers.getHandlingSticker().getMappedCenterPoint();
        float[] corners = stickers.getHandlingSticker().getMappedBoundPoints();
        // The probe point takes x from the top-left corner and y three quarters of the icon radius
        // below that corner, so it falls inside the icon drawn there.
        int iconX = (int) corners[0], iconY = (int) (corners[1] + 0.75f * BitmapStickerIcon.RADIUS); // below the word "Del"
        View layout = main.findViewById(R.id.layout_save);
        // Drawing the live layout first proves the icon is on screen; the capture must then lack
        // that colour at the same point.
        Bitmap before = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(before));
        assertEquals(DELETE_ICON_RED, before.getPixel(iconX, iconY));

        main.findViewById(R.id.mensave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        Bitmap captured = MainFunctionality.bitmap_save_main;
        // The moustache's colour at its centre proves the sticker itself made it into the capture.
        assertEquals(0xFF0B1C84, captured.getPixel((int) centre.x, (int) centre.y));
        assertNotEquals(DELETE_ICON_RED, captured.getPixel(iconX, iconY));
        assertOneJpegRegistered(main, captured);

        SavedInGallery shown = Walk.next(main, SavedInGallery.class);
        // assertSame: the next screen shows the very bitmap held in the static field.
        assertSame(captured, ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.savedimage)).getDrawable()).getBitmap());
    }

    @Test
    public void savedInGalleryToastsAndGoesOn() throws Exception {
        SavedInGallery shown = savedInGallery();
        shown.findViewById(R.id.savemen).performClick();
        assertEquals("image saved", ShadowToast.getTextOfLatestToast());
        shown.findViewById(R.id.next).performClick();
        Walk.next(shown, FinalResult_HairStyle.class);
    }

    @Test
    public void theLastScreenLeadsToMyCreationsAndTheMenu() throws Exception {
        SavedInGallery shown = savedInGallery();
        shown.findViewById(R.id.next).performClick();
        FinalResult_HairStyle last = Walk.next(shown, FinalResult_HairStyle.class);
        last.findViewById(R.id.mycreation).performClick();
        MyCreation_HairStyle creations = Walk.next(last, MyCreation_HairStyle.class);
        // The one JPEG saved in this test is the only creation listed.
        assertEquals(1, ((GridView) creations.findViewById(R.id.gridView_hair)).getAdapter().getCount());
        last.findViewById(R.id.newphoto).performClick();
        Walk.next(last, MenuActivty_HairStyle.class);
    }

    /**
     * Reads back the matrix of the view's filter; it needs a ColorMatrixColorFilter to be set, and
     * fails otherwise.
     */
    static ColorMatrix look(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix;
    }

    @Test
    public void filtersShowAndApplyTheirEffects() throws Exception {
        AddingTextActivity text = Walk.next(saveDialog(R.id.yes), AddingTextActivity.class);
        ImageView big = text.findViewById(R.id.withtextimage);
        Set<ColorMatrix> looks = new HashSet<>();
        // Previews cole2 to cole13 each carry a filter; tapping one must give the big image an
        // equal matrix, and the set must end with 12 distinct looks.
        for (int i = 2; i <= 13; i++) {
            ImageView preview = text.findViewById(text.getResources().getIdentifier("cole" + i, "id", text.getPackageName()));
            ColorMatrix look = look(preview);
            preview.performClick();
            assertEquals(look, look(big));
            looks.add(look);
        }
        assertEquals(12, looks.size());
        // cole1 is the preview that clears the filter.
        text.findViewById(R.id.cole1).performClick();
        assertNull(big.getColorFilter());

        View strip = text.findViewById(R.id.effectss);
        // The filters button toggles the strip: the first tap hides it, the second shows it again.
        text.findViewById(R.id.filters).performClick();
        assertEquals(View.INVISIBLE, strip.getVisibility());
        text.findViewById(R.id.filters).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    @Test
    public void anEnteredTextComesBackAsADraggableImage() throws Exception {
        AddingTextActivity text = Walk.next(saveDialog(R.id.yes), AddingTextActivity.class);
        text.findViewById(R.id.textbtn).performClick();
        // textbtn starts TextAdd_Hair for a result, and the test builds that activity from the
        // same intent.
        ShadowActivity.IntentForResult started = shadowOf(text).getNextStartedActivityForResult();
        TextAdd_Hair editor = Robolectric.buildActivity(TextAdd_Hair.class, started.intent).setup().get();
        editor.findViewById(R.id.donetext).performClick();
        // An empty text is refused: the editor stays open and toasts.
        assertFalse(editor.isFinishing());
        assertEquals("Enter some text", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.edittext)).setText("Hello");
        editor.findViewById(R.id.donetext).performClick();
        assertTrue(editor.isFinishing());
        // Hands the editor's result code and intent back to the screen that asked, as the
        // framework would after finish.
        shadowOf(text).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        ImageView overlay = text.findViewById(R.id.textadd);
        assertSame(TextAdd_Hair.finalBitmapText, ((BitmapDrawable) overlay.getDrawable()).getBitmap());
        // Dragging the overlay by 30, -20 must change its translation by exactly that.
        EditorTest.drag(overlay, new PointF(10, 10), 30, -20);
        assertEquals(30, overlay.getTranslationX(), 0f);
        assertEquals(-20, overlay.getTranslationY(), 0f);
        text.findViewById(R.id.removetext).performClick();
        // removetext leaves a drawable with no bitmap.
        assertNull(((BitmapDrawable) overlay.getDrawable()).getBitmap());
    }

    @Test
    public void doneSavesTheFilteredComposition() throws Exception {
        AddingTextActivity text = Walk.next(saveDialog(R.id.yes), AddingTextActivity.class);
        // Null means the folder does not exist before done is tapped.
        assertNull(saved());
        text.findViewById(R.id.cole2).performClick();
        text.findViewById(R.id.done).performClick();
        Bitmap captured = AddingTextActivity.textbitmap;
        // Every fifth pixel must have red within 2 of blue (bits 16 to 23 versus bits 0 to 7),
        // showing the cole2 filter is baked into the capture.
        for (int x = 0; x < captured.getWidth(); x += 5) {
            for (int y = 0; y < captured.getHeight(); y += 5) {
                int pixel = captured.getPixel(x, y);
                assertEquals(pixel & 0xFF, (pixel >> 16) & 0xFF, 2);
            }
        }
        assertOneJpegRegistered(text, captured);
        SavedInGallery shown = Walk.next(text, SavedInGallery.class);
        assertSame(captured, ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.savedimage)).getDrawable()).getBitmap());
    }

    @Test
    public void aSaveThatFailsStaysAndSaysSo() throws Exception {
        MainFunctionality main = Walk.editor();
        // A plain file where the folder belongs makes both save paths fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AdClass.folder_name).createNewFile());
        // Earlier starts are cleared, so a null below means the save started nothing.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.mensave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.mensave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AddingTextActivity text = Walk.next(main, AddingTextActivity.class);
        // Toasts are reset so the check below reads the failure from done, not the earlier one.
        ShadowToast.reset();
        text.findViewById(R.id.done).performClick();
        assertNull(shadowOf(text).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }
}
