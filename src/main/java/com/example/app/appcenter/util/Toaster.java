/*
 * Singleton that shows a short toast; call it on a thread with a Looper, normally the main thread.
 */
package com.example.app.appcenter.util;

import android.content.Context;
import android.widget.Toast;

public final class Toaster {

    public static final Toaster INSTANCE = new Toaster();

    private Toaster() {
    }

    public final void show(Context mContext, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
