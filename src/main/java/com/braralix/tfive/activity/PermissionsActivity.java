/*
 * Asks for the permissions passed to startForResult, then finishes with result code 0 when every
 * one was granted and 1 otherwise. The caller reads the outcome in onActivityResult under its own
 * request code.
 */
package com.braralix.tfive.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public class PermissionsActivity extends BaseActivity {
    public static final int PERMISSIONS_GRANTED = 0;
    private static final String EXTRA_PERMISSIONS = "permissions";

    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 0 is internal; the caller's code travels only through
        // startActivityForResult.
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int result = PERMISSIONS_GRANTED;
        // Any single denial sets the result to 1: grants {GRANTED, DENIED} give 1, and an empty
        // array leaves 0.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result = 1;
            }
        }
        setResult(result);
        finish();
    }
}
