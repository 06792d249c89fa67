/*
 * Builds the objects the injector supplies: the application, its application context, the default
 * shared preferences, an editor over them, and a new BrightnessState. The factory classes in this
 * package call these methods, and injection wraps each factory so that a result is created once
 * and reused.
 */
package com.rennovan.touch.settings.home.back.button.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rennovan.touch.settings.home.back.button.MainApplication;
import com.rennovan.touch.settings.home.back.button.util.BrightnessState;

public class AdModule {

    private MainApplication application;

    public AdModule(MainApplication application) {this.application = application;}

    MainApplication getApplication(){
        return application;
    }

    /**
     * Returns a new instance on every call; sharing one instance comes only from the caching
     * wrapper in injection.
     */
    BrightnessState provideBrightnessState(){
         return new BrightnessState();
    }

    Context provideContext(){
        return application.getApplicationContext();
    }

    SharedPreferences provideSharedPreferences(MainApplication application){
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Each call opens a separate editor, and its changes persist only once apply or commit is
     * called.
     */
    SharedPreferences.Editor provideEditor(SharedPreferences preferences){
         return preferences.edit();
    }
}
