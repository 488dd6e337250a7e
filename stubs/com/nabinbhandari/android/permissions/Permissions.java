/*
 * Stand-in for the runtime-permissions library, which no registry here serves: it runs the
 * handler at once when the permission is held, else asks the user through the system first.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class Permissions {
    /**
     * The rationale is ignored here, while the library shows it to the user before asking again.
     */
    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
        } else {
            PermissionsActivity.handler = handler;
            context.startActivity(new Intent(context, PermissionsActivity.class)
                    .putExtra(PermissionsActivity.EXTRA_PERMISSION, permission)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
