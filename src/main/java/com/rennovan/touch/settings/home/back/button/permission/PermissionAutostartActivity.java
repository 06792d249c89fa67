/*
 * Shows the activity_permission_autostart layout and closes itself when the user taps the
 * lout_getit view; onResume adds nothing beyond the superclass call.
 */
package com.rennovan.touch.settings.home.back.button.permission;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.rennovan.touch.settings.home.back.button.R;

public class PermissionAutostartActivity extends AppCompatActivity {

    LinearLayout getItLayout;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission_autostart);

        getItLayout = findViewById(R.id.lout_getit);

        // The click goes to onGetItClicked, whose only step is finish(), so the user returns to
        // whatever screen launched this one.
        getItLayout.setOnClickListener(view -> onGetItClicked(view));
    }

    private void onGetItClicked(View view) {
        finish();
    }

    @Override protected void onResume() {
        super.onResume();

    }
}
