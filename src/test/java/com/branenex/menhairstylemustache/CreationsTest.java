/*
 * Robolectric tests of the My Creations screens. The creations helper writes solid-colour JPEGs
 * into the app folder under external storage and opens the list from the menu, and open taps one
 * grid cell to reach the viewer. The tests check the choice between placeholder and grid, the
 * image shown, sharing through a chooser and deleting one file. They also check the failures when
 * storage is unmounted, when the folder path is a plain file, and when the gallery yields no Uri.
 */
package com.branenex.menhairstylemustache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes compress, decode and getPixel real, so colours written as JPEG can be
 * read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {

    /** Writes one JPEG per colour into the app folder, then opens My Creations from the menu. */
    static MyCreation_HairStyle creations(int... colours) throws Exception {
        // Files are written after the menu is up but before the click, so the list screen finds
        // them when it starts.
        MenuActivty_HairStyle menu = Walk.menu();
        File folder = new File(Environment.getExternalStorageDirectory(), AdClass.folder_name);
        // The result of mkdir is ignored, so a second call in the same test simply finds the
        // folder already there.
        folder.mkdir();
        for (int i = 0; i < colours.length; i++) {
            Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            image.eraseColor(colours[i]);
            // Names run Image0.jpg, Image1.jpg and so on in colour order; the list may order them
            // differently, which the first test allows for.
            try (FileOutputStream out = new FileOutputStream(new File(folder, "Image" + i + ".jpg"))) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        menu.findViewById(R.id.mycreation).performClick();
        return Walk.next(menu, MyCreation_HairStyle.class);
    }

    static DisplayCreation_HairStyle open(MyCreation_HairStyle creations, int position) {
        GridView grid = creations.findViewById(R.id.gridView_hair);
        // Builds the adapter's own view for that cell and clicks it, with the position also used
        // as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return Walk.next(creations, DisplayCreation_HairStyle.class);
    }

    @Test
    public void myCreationsListsTheSavedFilesOrThePlaceholder() throws Exception {
        MyCreation_HairStyle empty = creations();
        // With no files, the placeholder layout shows and the grid is hidden.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.linearLayout_hair).getVisibility());
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.gridView_hair).getVisibility());

        MyCreation_HairStyle two = creations(Color.RED, Color.BLUE);
        GridView grid = two.findViewById(R.id.gridView_hair);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());

        DisplayCreation_HairStyle shown = open(two, 1);
        int pixel = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imageView)).getDrawable()).getBitmap().getPixel(20, 20);
        // Listing order is not fixed, so the check is conditional: if slot 1 holds Image1.jpg
        // (blue), the centre pixel must be bluer than it is red, otherwise the red image shows.
        // Channels are compared because JPEG shifts exact values.
        assertEquals(two.listFile_hair[1].getName().equals("Image1.jpg"), Color.blue(pixel) > Color.red(pixel));
    }

    @Test
    public void displayedCreationIsSharedAndDeleted() throws Exception {
        MyCreation_HairStyle creations = creations(Color.RED, Color.BLUE);
        // The files are kept before opening because the delete runs from the viewer.
        File[] files = creations.listFile_hair;
        DisplayCreation_HairStyle shown = open(creations, 0);

        shown.findViewById(R.id.share_hair).performClick();
        Intent chooser = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent must carry an
        // EXTRA_STREAM.
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        shown.findViewById(R.id.delete_hair).performClick();
        // Only the shown file, slot 0, is removed; afterwards the viewer returns to the list.
        assertFalse(files[0].exists());
        assertTrue(files[1].exists());
        Walk.next(shown, MyCreation_HairStyle.class);
    }

    @Test
    public void myCreationsShowsThePlaceholderWhenTheFolderCannotBeListed() throws Exception {
        MenuActivty_HairStyle menu = Walk.menu();
        // Storage is marked unmounted only after the menu is open, so the list screen is what sees
        // it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        menu.findViewById(R.id.mycreation).performClick();
        MyCreation_HairStyle unmounted = Walk.next(menu, MyCreation_HairStyle.class);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, unmounted.findViewById(R.id.linearLayout_hair).getVisibility());

        // A plain file where the folder belongs means listing it gives null, and the placeholder
        // must still show.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AdClass.folder_name).createNewFile());
        MyCreation_HairStyle notAFolder = creations();
        assertEquals(View.VISIBLE, notAFolder.findViewById(R.id.linearLayout_hair).getVisibility());
    }

    /** A gallery that takes the row but not the image bytes, so insertImage gives no Uri. */
    public static class RefusingMediaStore extends ContentProvider {
        /**
         * No openFile override exists, so writing image bytes through the returned Uri fails;
         * delete then reports the row removed.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        /**
         * Returning the given Uri makes the row insert look successful.
         */
        public Uri insert(Uri uri, ContentValues values) { return uri; }
        public int delete(Uri uri, String selection, String[] args) { return 1; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aShareTheGalleryRefusesStartsNoChooser() throws Exception {
        DisplayCreation_HairStyle shown = open(creations(Color.RED), 0);
        // Registered under the media authority after the viewer opens, so only the share meets the
        // refusing provider.
        Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
        shown.findViewById(R.id.share_hair).performClick();
        // A failed share starts nothing and only shows a toast.
        assertEquals(null, shadowOf(shown).getNextStartedActivity());
        assertEquals("Image not shared", ShadowToast.getTextOfLatestToast());
    }
}
