package com.nabinbhandari.android.permissions;

/**
 * Stand-in for nabinbhandari's Android Permissions library (served by no registry): told when every permission
 * asked for is granted.
 */
public abstract class PermissionHandler {
    public abstract void onGranted();
}
