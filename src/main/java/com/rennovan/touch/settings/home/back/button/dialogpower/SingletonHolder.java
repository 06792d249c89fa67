/*
 * Lazily creates one instance under the class lock. The Context argument is accepted but not
 * stored, and the instance holds no fields, so it serves only as a shared object created on first
 * request.
 */
package com.rennovan.touch.settings.home.back.button.dialogpower;

import android.content.Context;

public class SingletonHolder {
    private static SingletonHolder instance;

    private SingletonHolder() {
    }

    public static SingletonHolder getInstance(Context context) {
        synchronized (SingletonHolder.class) {
            synchronized (SingletonHolder.class) {
                if (instance == null) {
                    instance = new SingletonHolder(context);
                }
                return instance;
            }
        }
    }

    private SingletonHolder(Context context) {
    }

}
