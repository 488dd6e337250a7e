/*
 * Stand-in for the runtime-permissions library, which no registry here serves: it runs the
 * handler at once when the permission is held, else asks the user through the system first.
 */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/** Asks for one permission and runs the waiting handler when the user grants it. */
public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSION = "permission";
    static PermissionHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, new String[]{getIntent().getStringExtra(EXTRA_PERMISSION)}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial runs nothing here, whereas the library calls the handler's onDenied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && handler != null) {
            handler.onGranted();
        }
        handler = null;
        finish();
    }
}
