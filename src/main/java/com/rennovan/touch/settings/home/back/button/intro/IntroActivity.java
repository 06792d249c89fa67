/*
 * Builds the intro screen from permission slides and sends activity results on to them. onCreate
 * passes a SlideFragment to m0 for each step still needed: type 1 when overlays cannot be drawn,
 * type 3 when any of the three auto-start checks passes, and type 2 when system settings cannot be
 * written on Android M or later. v0 starts MainActivity and finishes this activity.
 */
package com.rennovan.touch.settings.home.back.button.intro;

import agency.tango.materialintroscreen.a;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.rennovan.touch.settings.home.back.button.activity.MainActivity;
import com.rennovan.touch.settings.home.back.button.intro.slides.SlideFragment;
import com.rennovan.touch.settings.home.back.button.permission.PermissionState;
import com.rennovan.touch.settings.home.back.button.permission.PermissionUtils;

import java.util.List;

public class IntroActivity extends a {

    String tag = getClass().getSimpleName();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Settings screens return their results to the activity, so each SlideFragment gets every
        // result and filters it by its own slide type and request code.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SlideFragment)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fade pages in and out while swiping
        p0().f((page, position) -> page.setAlpha(position));

        // The slide types passed here must be 1, 2 or 3, the only cases SlidePresenter.showSlide
        // and SlideFragment.requestPermission handle.
        if (!(PermissionUtils.canDrawOverlays(IntroActivity.this))) {
            m0(SlideFragment.newInstance(1));
        }
        if (PermissionState.isAutoStartSupported()) {
            m0(SlideFragment.newInstance(3));
        } else if (PermissionState.isAutoStartRequired()) {
            m0(SlideFragment.newInstance(3));
        } else if (PermissionState.isAutoStartAvailable()) {
            m0(SlideFragment.newInstance(3));
        }

        // Below Android M no write-settings slide is added and MainActivity is not started here;
        // with write access already granted, MainActivity is started without finishing this
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(IntroActivity.this)) {
                m0(SlideFragment.newInstance(2));
            } else {
                Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void v0() {
        Log.e(tag, "onFinish: ");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
