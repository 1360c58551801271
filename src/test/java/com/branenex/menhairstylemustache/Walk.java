/*
 * Test helpers that drive the app screen by screen. Each step clicks a button, pops the intent the
 * current activity started from its shadow, and builds the next activity from that same intent, so
 * each screen gets the extras its predecessor set. The about, menu and editor helpers build on one
 * another in that order, and pick returns a picker's result to the editor.
 */
package com.branenex.menhairstylemustache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Walks the app from HomePage to a screen as a user would, each screen opened by the intent the one before it sent. */
final class Walk {

    /**
     * Pops the oldest intent the source started and fails unless it targets the given class. It
     * then runs the new activity through its full startup with that intent.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the launcher activity that the manifest names, then taps its start button. */
    static About about() {
        // Mounts external storage before any screen starts, because editor later writes its photo
        // there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomePage.class.getName(), launch.getComponent().getClassName());
        HomePage home = Robolectric.buildActivity(HomePage.class, launch).setup().get();
        home.findViewById(R.id.start).performClick();
        return next(home, About.class);
    }

    static MenuActivty_HairStyle menu() {
        // With both permissions granted on the application shadow, the About next button skips the
        // permission request and starts the menu.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        About about = about();
        about.findViewById(R.id.aboutnext).performClick();
        return next(about, MenuActivty_HairStyle.class);
    }

    /** Picks a PNG from the gallery into the editor. */
    static MainFunctionality editor() throws IOException {
        MenuActivty_HairStyle menu = menu();
        menu.findViewById(R.id.gallery).performClick();
        // The gallery tap must start an activity for result, and its intent is kept so the answer
        // matches that request.
        Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 200 by 200 ARGB bitmap at quality 100 yields a real PNG file for the editor
            // to decode.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return next(menu, MainFunctionality.class);
    }

    /** Opens a picker with the editor's button, taps its item at index and hands the result back. */
    static void pick(MainFunctionality main, int button, Class<? extends Activity> picker, int index) {
        main.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, started.intent).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // Setup must already have laid out the item at index, or findViewHolderForAdapterPosition
        // returns null and this throws.
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        assertTrue(screen.isFinishing());
        // Hands the picker's own result code and data back against the original request intent.
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
