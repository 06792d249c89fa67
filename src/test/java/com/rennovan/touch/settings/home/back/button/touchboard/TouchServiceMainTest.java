/*
 * Exercises the floating-touch service TouchServiceMain and the screens it opens, under
 * Robolectric. start creates the service and delivers one start command. overlays reads the
 * windows the service added from the shadow WindowManager, in the order they were added; board
 * picks the board window out of them; and openBoard taps the icon to show the board. Tests set
 * preferences first, act on overlay views or on the activities the service starts, then check the
 * next started activity or service, preference values or system settings. The last tests cover
 * MyService and ScreenCaptureActivity on their own.
 */
package com.rennovan.touch.settings.home.back.button.touchboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.activity.BrightnessHelperActivity;
import com.rennovan.touch.settings.home.back.button.activity.GesturesActivity;
import com.rennovan.touch.settings.home.back.button.activity.InstructionActivity;
import com.rennovan.touch.settings.home.back.button.activity.ScreenCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchServiceMainTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ServiceController<TouchServiceMain> start(Intent intent) {
        // Start id 1 marks the first start; later commands to the same controller use 2. Idling
        // runs the work queued on the main looper before the windows are inspected.
        ServiceController<TouchServiceMain> service = Robolectric.buildService(TouchServiceMain.class, intent)
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private List<View> overlays() {
        WindowManager windowManager = app.getSystemService(WindowManager.class);
        // The shadow keeps every view added through addView, so the icon sits at index 0 when no
        // other window came first.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    private View board() {
        for (View view : overlays()) {
            if (view.getId() == R.id.touchBoardMain) {
                return view;
            }
        }
        // Returns null while the board window has not been added, as before openBoard.
        return null;
    }

    /** Taps the floating icon: its default one-click gesture opens the board. */
    private void openBoard(TouchServiceMain service) {
        View icon = overlays().get(0);
        long now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Both events land at 10, 10 inside the icon. The looper then advances past the double-tap
        // timeout plus 100 ms, so the tap counts as a single click rather than the first of two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    @Test
    public void theIconShowsWithTheSavedLookAndTheServiceIsMarkedRunning() {
        PreferenceStore.putInt(app, "icon_size", 60);
        PreferenceStore.putInt(app, "icon_transp", 128);
        start(new Intent(app, TouchServiceMain.class));

        assertTrue(PreferenceStore.getBoolean(app, "service"));
        ImageView icon = (ImageView) overlays().get(0);
        assertEquals(128, icon.getImageAlpha());
        // The width is the saved size in dp times density: 60 px at density 1.0, 120 px at 2.0.
        // The saved transparency 128 appears as the image alpha.
        assertEquals((int) (60 * app.getResources().getDisplayMetrics().density),
                ((WindowManager.LayoutParams) icon.getLayoutParams()).width);
    }

    @Test
    public void aRefreshRedrawsTheIcon() {
        ServiceController<TouchServiceMain> service = start(new Intent(app, TouchServiceMain.class));
        PreferenceStore.putInt(app, "icon_size", 30);
        // The refresh category on a second start command makes the running service re-read
        // icon_size, so 30 dp replaces the size used at start.
        service.withIntent(new Intent(app, TouchServiceMain.class).addCategory("assistive_refreshicon_action"))
                .startCommand(0, 2);

        View icon = overlays().get(0);
        assertEquals((int) (30 * app.getResources().getDisplayMetrics().density),
                ((WindowManager.LayoutParams) icon.getLayoutParams()).width);
        service.destroy();
        // Destroying the service clears the "service" flag it set on start.
        assertTrue(!PreferenceStore.getBoolean(app, "service"));
    }

    @Test
    public void aBoardSlotRunsItsActionThroughTheAccessibilityService() {
        // Setting icon_2main to "back" assigns that slot's action before the board is built.
        PreferenceStore.putString(app, "icon_2main", "back");
        TouchServiceMain service = start(new Intent(app, TouchServiceMain.class)).get();
        openBoard(service);
        board().findViewById(R.id.iv_icon_2main).performClick();

        // The action reaches another service as a started-service intent.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("convenient_touch_ACTION_BACK", sent.getAction());
    }

    @Test
    public void aFavouriteSlotLaunchesItsApp() {
        // Registers a package with a MAIN/LAUNCHER activity, so the stored favourite can be
        // resolved to a launch intent.
        ComponentName launcher = new ComponentName("org.example.notes", "org.example.notes.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        PreferenceStore.putString(app, "favorite_pos0", "org.example.notes");
        TouchServiceMain service = start(new Intent(app, TouchServiceMain.class)).get();
        openBoard(service);
        // iv_icon_8main is clicked first to reach the favourite slots, then slot 0, which holds
        // the stored package.
        board().findViewById(R.id.iv_icon_8main).performClick();
        board().findViewById(R.id.iv_0thApp).performClick();

        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("org.example.notes", launched.getComponent().getPackageName());
    }

    @Test
    public void anEmptyFavouriteSlotLetsTheUserPickAnApp() {
        ServiceController<TouchServiceMain> service = start(new Intent(app, TouchServiceMain.class));
        openBoard(service.get());
        board().findViewById(R.id.iv_icon_8main).performClick();
        board().findViewById(R.id.iv_3thAppDefault).performClick();

        // The empty slot opens InstructionActivity. Its dialog must be accepted before a pick
        // request goes back to the service with the favorite_app_dialog category.
        Intent instruction = shadowOf(app).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), instruction.getComponent().getClassName());
        Robolectric.buildActivity(InstructionActivity.class, instruction).setup();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(app).getNextStartedService();
        assertTrue(pick.hasCategory("favorite_app_dialog"));

        // Delivering that intent to the same service shows the app grid. Item 0 is expected to be
        // this app's own package, and it is saved under favorite_pos3 for slot 3.
        service.withIntent(pick).startCommand(0, 2);
        GridView apps = ShadowDialog.getLatestDialog().findViewById(R.id.open_app_grid_view);
        apps.performItemClick(null, 0, 0);
        assertEquals(app.getPackageName(), PreferenceStore.getString(app, "favorite_pos3", ""));
    }

    @Test
    public void theBrightnessActionSetsTheScreenBrightness() {
        TouchServiceMain service = start(new Intent(app, TouchServiceMain.class)).get();
        openBoard(service);
        board().findViewById(R.id.iv_icon_1main).performClick();
        board().findViewById(R.id.iv_icon_5device).performClick();

        Intent brightness = shadowOf(app).getNextStartedActivity();
        assertEquals(BrightnessHelperActivity.class.getName(), brightness.getComponent().getClassName());
        Robolectric.buildActivity(BrightnessHelperActivity.class, brightness).setup();
        // The helper's alert dialog holds the slider as its whole view. Moving the slider to 42
        // must write 42 straight into the system setting; the -1 default would show it was never
        // written.
        SeekBar slider = (SeekBar) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        slider.setProgress(42);
        assertEquals(42, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void onSdk35AScreenshotNeedsNoStoragePermission() {
        TouchServiceMain service = start(new Intent(app, TouchServiceMain.class)).get();
        openBoard(service);
        board().findViewById(R.id.iv_icon_7main).performClick();

        // One click starts MyService and ScreenCaptureActivity, with no storage permission granted
        // and no dialog shown.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(ScreenCaptureActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts, by class name, the live ScreenCaptureActivity LooperThread threads across the whole
     * JVM.
     */
    private static long captureThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getName().endsWith("ScreenCaptureActivity$LooperThread")).count();
    }

    @Test
    public void aDeclinedCaptureEndsItsThread() throws InterruptedException {
        // Comparing against the count before the test, rather than zero, allows for threads that
        // earlier tests left running.
        long before = captureThreads();
        ActivityController<ScreenCaptureActivity> capture = Robolectric.buildActivity(ScreenCaptureActivity.class).setup();
        // The short sleep lets the capture thread start before the request is declined.
        Thread.sleep(100);
        // The started activity here is the capture request; answering RESULT_CANCELED with no data
        // must finish the screen.
        shadowOf(capture.get()).receiveResult(shadowOf(capture.get()).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(capture.get().isFinishing());
        capture.pause().stop().destroy();
        // Waits up to 50 × 20 ms = 1 s for the thread to end after destroy.
        for (int wait = 0; wait < 50 && captureThreads() > before; wait++) {
            Thread.sleep(20);
        }
        assertEquals(before, captureThreads());
    }

    @Test
    public void theCaptureServiceSurvivesAStickyRestart() {
        MyService service = Robolectric.buildService(MyService.class).create().get();
        // after the process is killed, the system restarts a sticky service with no intent
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 2));
        // Even with a null intent, the service goes to the foreground with notification id 1001.
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
    }

    @Test
    public void aDoubleClickSetToNoneGoesBack() {
        // Choosing ll_none for the double click in GesturesActivity stores that choice before the
        // service starts and reads it.
        Robolectric.buildActivity(GesturesActivity.class).setup().get().findViewById(R.id.ll_doubleClick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_none).performClick();
        start(new Intent(app, TouchServiceMain.class));
        View icon = overlays().get(overlays().size() - 1); // the newest window, above the gestures screen
        long now = SystemClock.uptimeMillis();
        for (int tap = 0; tap < 2; tap++) {
            // Two taps 100 ms apart, each 50 ms long, fall within the platform's default 300 ms
            // double-tap timeout; the test expects them to produce the back action.
            long down = now + 100 * tap;
            icon.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            icon.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }

        assertEquals("convenient_touch_ACTION_BACK", shadowOf(app).getNextStartedService().getAction());
    }
}
