/*
 * Stand-in for the runtime-permissions library, which no registry here serves: it runs the
 * handler at once when the permission is held, else asks the user through the system first.
 */
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {
    public abstract void onGranted();
}
