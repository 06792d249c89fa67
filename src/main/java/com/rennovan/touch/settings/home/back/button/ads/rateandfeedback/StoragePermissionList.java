/*
 * Holds the read and write external-storage permission names and returns that same array instance
 * on every call.
 */
package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback;

public final class StoragePermissionList {
    private static final String[] storagePermissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public static final String[] getStoragePermissions() {
        return storagePermissions;
    }
}
