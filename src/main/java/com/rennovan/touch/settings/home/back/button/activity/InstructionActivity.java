/*
 * Shows a non-cancelable instruction alert as soon as the activity is created. Pressing Ok starts
 * TouchServiceMain with the category "favorite_app_dialog" and then closes the screen. A static
 * field points to the live instance from onCreate until onDestroy.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.rennovan.touch.settings.home.back.button.touchboard.TouchServiceMain;

public class InstructionActivity extends AppCompatActivity {
    /**
     * Assigned on every onCreate, so it refers to the most recently created instance until that
     * one is destroyed.
     */
    public static InstructionActivity instance;

    private void onInstructionOk(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(this, TouchServiceMain.class);
        intent.addCategory("favorite_app_dialog");
        startService(intent);
        onBackPressed();
    }

    private void showInstructionDialog() {
        // The alert is not cancelable, so the back key and outside taps cannot close it; Ok is the
        // only way forward.
        new AlertDialog.Builder(this).setTitle("Instruction").setMessage("Long press to remove your favorite app.").setPositiveButton("Ok", (dialog, which) -> {
            onInstructionOk(dialog, which);
        }).setIcon(android.R.drawable.ic_dialog_info).setCancelable(false).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        showInstructionDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points here, so destroying an older instance does not
        // wipe a newer instance's reference.
        if (instance == this) {
            instance = null;
        }
    }
}
