/*
 * Acts as an info screen that lets the user into the hairstyle menu only when both external
 * storage read and write permissions are held, and can open a privacy policy page in an embedded
 * web view. The next button checks both permissions and either opens the menu or asks for them. If
 * either permission is denied on API 23 or later, a dialog offers to open the app's system
 * settings page. Back hides the web view first if it is showing; otherwise it leaves this screen
 * and opens the home page.
 */
package com.branenex.menhairstylemustache;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class About extends Activity {
    Button aboutnext;
    /**
     * Ties the permission request to its result callback; the switch there ignores any other
     * request code.
     */
    private static final int REQUEST_CODE = 200;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // The completion listener is empty, so nothing below waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        new NativeBannerIntegrations().nativeAdMobCalled(this, NativeBannerIntegrations.ad_Banner_unit_2, R.id.adView, R.layout.native_medium_banner1,true);

        webView = findViewById(R.id.webview);
        aboutnext = findViewById(R.id.aboutnext);
        aboutnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission()) {
                    // With SINGLE_TOP plus CLEAR_TOP, a menu activity already in the task is
                    // brought forward and the activities above it are cleared, rather than a new
                    // copy being stacked.
                    startActivity( new Intent(getApplicationContext(),MenuActivty_HairStyle.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    requestPermission();
                }

            }
        });

        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The web view is made visible only here; onBackPressed hides it again, so back
                // closes the policy before it leaves the screen.
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl("https://privacy.example/policy");
            }
        });

    }
    private boolean checkPermission() {
        // Both checks must return PERMISSION_GRANTED; if only one is granted the result is still
        // false and the next click asks again.
        int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        return writePermission == PackageManager.PERMISSION_GRANTED &&
                readPermission == PackageManager.PERMISSION_GRANTED;
    }


    private void requestPermission() {
        // The order of this array matters: the result callback reads index 0 as write and index 1
        // as read.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // An empty result array means the request ended without an answer, and then no
                // dialog is shown.
                if (grantResults.length > 0) {

                    boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    // Point the user to the app settings when any storage permission was denied
                    if (!writeAccepted || !readAccepted) {
                        // Below API 23 a denial shows nothing, and the user stays on this screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            showSettingsDialog();
                        }
                    }
                }
                break;
        }
    }
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("You need to allow the permissions.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the settings page opens, so it is not left
                // showing when the user comes back.
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void openSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme plus this app's package name points the details settings page at this
        // app.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Nothing is read back from settings; the next click on the button checks the permissions
        // again.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onBackPressed() {
        // While the policy is showing, back only hides it and keeps the user on this screen.
        if (webView.getVisibility()==View.VISIBLE){
            webView.setVisibility(View.INVISIBLE);
        }
        else{
            // Finishes this screen, then opens the home page with the same reuse-and-clear flags
            // used for the menu.
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), HomePage.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}
