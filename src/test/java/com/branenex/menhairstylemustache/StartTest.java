/*
 * Robolectric tests of the About screen, reached through Walk from the launcher HomePage. They
 * cover the empty ad container, the next button either opening the menu or asking for storage
 * permissions, denial leading to the app's settings page, and back first hiding the privacy view
 * and then leaving for HomePage.
 */
package com.branenex.menhairstylemustache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void homePageStartOpensAboutWithNoAd() {
        About about = Walk.about();
        assertEquals(0, ((ViewGroup) about.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void withPermissionsNextOpensTheMenu() {
        // Walk.menu grants both storage permissions first, so reaching the menu shows that next
        // skipped the request.
        assertEquals(0, ((ViewGroup) Walk.menu().findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void withoutPermissionsNextAsksAndADenialLeadsToSettings() {
        About about = Walk.about();
        about.findViewById(R.id.aboutnext).performClick();
        // Robolectric records a permission request as a started intent with the
        // request-permissions action, so it is popped here like any other launch.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(about).getNextStartedActivity().getAction());
        String[] asked = shadowOf(about).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // A denial in either position is expected to raise an alert, and its positive button opens
        // this app's details page in system settings.
        about.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper tasks so the click handling has finished before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(about).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + about.getPackageName(), settings.getData().toString());

        // The negative button must only close the dialog, and nothing new is started since the
        // settings intent was already popped above.
        about.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!second.isShowing());
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void privacyShowsThePolicyAndBackHidesItThenLeaves() {
        About about = Walk.about();
        View web = about.findViewById(R.id.webview);
        about.findViewById(R.id.privacy).performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        // The first back only hides the open policy, and the second finishes About and starts
        // HomePage.
        about.onBackPressed();
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertTrue(!about.isFinishing());
        about.onBackPressed();
        assertTrue(about.isFinishing());
        assertEquals(HomePage.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
