/*
 * One intro slide that asks for a single permission picked by its "type" argument: 1 for drawing
 * overlays, 2 for writing system settings, 3 for auto-start. onCreate reads the type and gets its
 * SlidePresenter injected through SlideFragmentComponent; onCreateView inflates and binds the
 * views and asks the presenter to fill them, which calls back into setContent. The request button
 * opens the matching settings screen, then onResume and onActivityResult re-check and call
 * grantPermission, which sets the flag that g reports and hides the button.
 */
package com.rennovan.touch.settings.home.back.button.intro.slides;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import agency.tango.materialintroscreen.k_2;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.dialogpower.AccessibilityServiceChecker;
import com.rennovan.touch.settings.home.back.button.permission.AutoStartManager;
import com.rennovan.touch.settings.home.back.button.permission.PermissionUtils;

public class SlideFragment extends k_2 implements SlideView {

    private static final String TAG = SlideFragment.class.getSimpleName();
    /**
     * Set by SlideFragmentInjector in onCreate and null before that, so onCreateView must run
     * after onCreate.
     */
    SlidePresenter presenter;

    ImageView imageView;
    TextView titleView;
    TextView bodyView;
    Button requestButton;

    View rootView;

    /**
     * Stays 0 when no arguments are set; no case below matches 0, so such a slide shows no content
     * and is never granted.
     */
    private int slideType;
    /**
     * Only ever set to true, by grantPermission; a new fragment instance starts at false.
     */
    private boolean permissionGranted;
    /**
     * Set when the auto-start settings screen is opened; no setting is read back for slide type 3,
     * so onResume treats this flag as the grant.
     */
    private boolean autoStartOpened = false;

    private void bindViews() {
        imageView = rootView.findViewById(R.id.image);
        titleView = rootView.findViewById(R.id.title);
        bodyView = rootView.findViewById(R.id.body);
        requestButton = rootView.findViewById(R.id.requestButton);

    }

    /**
     * The index becomes the slide type read back in onCreate, for example newInstance(2) gives a
     * write-settings slide.
     */
    public static SlideFragment newInstance(int index) {
        SlideFragment slideFragment = new SlideFragment();

        Bundle args = new Bundle();
        args.putInt("type", index);
        slideFragment.setArguments(args);
        return slideFragment;
    }

    /**
     * The num string only tags the log line, so the grant paths "1" to "5" can be told apart in
     * the log.
     */
    private void grantPermission(String num) {
        Log.e(TAG, "grantPermission:num " + num);
        permissionGranted = true;
        // Hiding the button stops further requests; onResume shows it again only while the
        // permission is still missing.
        requestButton.setVisibility(View.GONE);
    }

    private void onRequestClick(View view) {
        requestPermission();
    }

    private void setListeners() {
        requestButton.setOnClickListener((view) -> {
            onRequestClick(view);
        });
    }

    @Override
    public void setContent(int imageRes, int titleRes, int bodyRes, int colorRes) {
        imageView.setImageResource(imageRes);
        titleView.setText(titleRes);
        bodyView.setText(bodyRes);
        requestButton.setBackgroundColor(ContextCompat.getColor(getActivity(), colorRes));
    }

    /**
     * e and f return the same color resource on both branches, so every slide type gets
     * third_slide_background and third_slide_buttons.
     */
    @Override
    public int e() {
        if (slideType == 1) {
            return R.color.third_slide_background;
        } else {
            return R.color.third_slide_background;
        }
    }

    @Override
    public int f() {
        if (slideType == 1) {
            return R.color.third_slide_buttons;
        } else {
            return R.color.third_slide_buttons;
        }
    }

    /**
     * Reports the grant flag, which only grantPermission turns true.
     */
    @Override
    public boolean g() {
        return permissionGranted;
    }

    @Override
    public String h() {
        return getString(R.string.permission_error);
    }

    /**
     * Only results with code 1905 (overlay) on the overlay slide or 666 (write settings) on the
     * write-settings slide count, and each is checked against the actual setting again.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode-> " + requestCode);
        Log.e(TAG, "onActivityResult: canDrawOverlays-> " + Settings.canDrawOverlays(getActivity()));
        Log.e(TAG, "onActivityResult: canWrite-> " + Settings.System.canWrite(getActivity()));
        Log.e(TAG, "onActivityResult: Access-> " + AccessibilityServiceChecker.getInstance(getActivity()).isAccessibilityServiceEnabled());
        // Slide type 3 has no branch here; its grant comes only from onResume.
        if (slideType == 1 && requestCode == 1905 && Settings.canDrawOverlays(getActivity())) {
            grantPermission("1");
        } else if (slideType == 2 && requestCode == 666 && Settings.System.canWrite(getActivity())) {
            grantPermission("2");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            slideType = getArguments().getInt("type");
        }
        // The module wraps this fragment as the SlideView the presenter writes to; injection must
        // finish here, before onCreateView calls presenter.showSlide.
        SlideFragmentComponent.Builder builder =
                SlideFragmentComponent.create();
        builder.setModule(new SlideModule(this));
        builder.build().injectMembers(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom_slide, container, false);
        // bindViews must run before setListeners and showSlide, since both use the view fields it
        // fills.
        bindViews();
        setListeners();
        ButterKnife.bind(this, rootView);
        // The presenter calls back into setContent with this slide's image, title, body and button
        // color.
        presenter.showSlide(slideType);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Checked on every resume, so returning from a settings screen updates the slide even when
        // no activity result arrives.
        if (slideType == 1) {
            if (PermissionUtils.canDrawOverlays(getActivity())) {
                grantPermission("1");
            } else {
                requestButton.setVisibility(View.VISIBLE);
            }
        } else if (slideType == 3) {
            Log.e(TAG, "onResume: isOpenedAutoStartSettings " + autoStartOpened);
            // Type 3 counts as granted once its settings screen was opened, whatever the user did
            // there.
            if (autoStartOpened) {
                grantPermission("3");
            } else {
                requestButton.setVisibility(View.VISIBLE);
            }
        } else if (slideType == 2) {
            // Below Android M the button is only hidden; permissionGranted is not set on this
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getActivity())) {
                    grantPermission("4");
                    // Write access also stores true under isAllPermissionGrant in PreferenceStore.
                    PreferenceStore.putBoolean(getActivity(), "isAllPermissionGrant", true);
                } else {
                    requestButton.setVisibility(View.VISIBLE);
                }
            } else {
                requestButton.setVisibility(View.GONE);
            }
        }
    }

    public void requestPermission() {
        switch (slideType) {
            case 1:
                // Type 1 hands the request to PermissionUtils; the outcome comes back through
                // onActivityResult or the next onResume.
                if (!PermissionUtils.canDrawOverlays(getActivity())) {
                    PermissionUtils.requestDrawOverlays(getActivity());
                } else {
                    grantPermission("5");
                }
                break;
            case 2:
                // Opens the system screen for this package's write-settings toggle; 666 is the
                // request code onActivityResult matches for slide type 2.
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, 666);
                break;
            case 3:
                AutoStartManager.getInstance().openAutoStartSettings(getActivity());
                // Set right after opening, before the user comes back, so the next onResume grants
                // this slide.
                autoStartOpened = true;

                break;
        }
    }

}
