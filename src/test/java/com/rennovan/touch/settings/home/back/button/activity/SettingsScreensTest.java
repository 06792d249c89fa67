/*
 * Drives the settings screens and checks what each one stores in PreferenceStore and how it
 * reaches the floating-touch service TouchServiceMain. Screens are built with Robolectric, and
 * their list rows, seek bars and dialog rows are driven directly. Each test then reads back stored
 * keys, recorded service starts and stops, or the overlay window the running service added. The
 * @Before step resets the static state the screens share across tests: the overlay permission,
 * AdState.serviceDisabled and the click debounce time. Several tests start the service first, then
 * pass the intent a screen sent back into it, so the running icon takes the new value.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.rennovan.touch.settings.home.back.button.MainApplication;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.touchboard.TouchServiceMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * JUnit makes a new instance for each test, so each test takes this field from its own run's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void overlaysAllowed() {
        // Overlays are allowed by default so screens that start the service do not send the user
        // to the settings page; the last test takes the permission away on purpose.
        ShadowSettings.setCanDrawOverlays(true);
        AdState.serviceDisabled = false;
        // the click debounce is static: a click of an earlier test must not hold back this one's
        MainApplication.lastClickTime = 0;
    }

    private void idle() {
        // Runs the tasks already due on the main looper without moving the clock, so delayed posts
        // still wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next intent that asked TouchServiceMain to start, skipping other services. */
    private Intent nextServiceStart() {
        Intent intent;
        // Pops recorded service starts in order until one targets TouchServiceMain; the starts it
        // skips are used up. Null means no such start is left.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (TouchServiceMain.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private void clickItem(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_color);
        // scrollToPosition alone binds no holders; the explicit measure and a layout in a 1080 by
        // 1920 frame lay the rows out, so a holder for the row exists to click.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aColourIsSavedUnderItsKey() {
        // The key extra chooses which colour setting the screen edits; for icon_bg_color the
        // choice is expected under saved_icnbgclr.
        Intent intent = new Intent(app, SelectColorActivity.class).putExtra("key", "icon_bg_color");
        Activity activity = Robolectric.buildActivity(SelectColorActivity.class, intent).setup().get();
        clickItem(activity, 3);

        String[] colours = app.getResources().getStringArray(R.array.al_color);
        // The clicked row and the al_color entry share index 3; this click must not start
        // TouchServiceMain.
        assertEquals(colours[3], PreferenceStore.getString(app, "saved_icnbgclr", ""));
        assertNull(nextServiceStart());
    }

    @Test
    public void eachColourRowShowsItsOwnColour() {
        Intent intent = new Intent(app, SelectColorActivity.class).putExtra("key", "icon_bg_color");
        Activity activity = Robolectric.buildActivity(SelectColorActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_color);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        String[] colours = app.getResources().getStringArray(R.array.al_color);
        // Rows 1 to 3 are checked. getCurrent takes the drawable the background is using before
        // the cast, and its fill must equal the al_color entry parsed at the same index.
        for (int row = 1; row <= 3; row++) {
            ImageView circle = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_color_circle);
            GradientDrawable swatch = (GradientDrawable) circle.getBackground().getCurrent();
            assertEquals(Color.parseColor(colours[row]), swatch.getColor().getDefaultColor());
        }
    }

    /** Starts the floating touch as the switch does; its icon is the first overlay window. */
    private ServiceController<TouchServiceMain> startTouch() {
        // create runs onCreate and startCommand(0, 1) one onStartCommand with start id 1; the
        // helper relies on that to add the icon window.
        return Robolectric.buildService(TouchServiceMain.class).create().startCommand(0, 1);
    }

    private ImageView floatingIcon() {
        WindowManager windowManager = app.getSystemService(WindowManager.class);
        // The shadow window manager keeps the views added to it in order, and index 0 is taken as
        // the floating icon.
        return (ImageView) ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().get(0);
    }

    @Test
    public void aPickedIconColourShowsOnTheRunningIcon() {
        ServiceController<TouchServiceMain> touch = startTouch();
        Intent intent = new Intent(app, SelectColorActivity.class).putExtra("key", "icon_bg_color");
        clickItem(Robolectric.buildActivity(SelectColorActivity.class, intent).setup().get(), 3);
        // The intent the colour screen sent is given to the already running service as a second
        // start command, so the service applies it to its live icon.
        touch.withIntent(nextServiceStart()).startCommand(0, 2);

        String[] colours = app.getResources().getStringArray(R.array.al_color);
        GradientDrawable background = (GradientDrawable) floatingIcon().getBackground();
        assertEquals(Color.parseColor(colours[3]), background.getColor().getDefaultColor());
    }

    @Test
    public void aPickedGifIconShowsOnTheRunningIcon() throws InterruptedException {
        ServiceController<TouchServiceMain> touch = startTouch();
        // Row 40 of the icon list must store gificon1 under saved_icn before the service redraws.
        clickItem(Robolectric.buildActivity(SelectAssistiveIconActivity.class).setup().get(), 40);
        assertEquals(R.drawable.gificon1, PreferenceStore.getIntDefault(app, "saved_icn", 0));
        touch.withIntent(nextServiceStart()).startCommand(0, 2);

        ImageView icon = floatingIcon();
        // The GIF loads off the main thread, so each round sleeps 20 ms of real time and idles the
        // looper. It gives up after 250 rounds, about 5 seconds, and stops as soon as a
        // GifDrawable is set.
        for (int wait = 0; wait < 250 && !(icon.getDrawable() instanceof GifDrawable); wait++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(icon.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void theIconSizeIsSavedAndTheServiceRedraws() {
        // With service stored as true, releasing the size bar must send TouchServiceMain a start
        // carrying the assistive_refreshicon_action category.
        PreferenceStore.putBoolean(app, "service", true);
        Activity activity = Robolectric.buildActivity(DisplayActivity.class).setup().get();
        SeekBar size = activity.findViewById(R.id.sb_size);
        size.setProgress(70);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand to act
        // as the finger lifting.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);

        assertEquals(70, PreferenceStore.getIntDefault(app, "icon_size", 0));
        assertTrue(nextServiceStart().hasCategory("assistive_refreshicon_action"));
    }

    @Test
    public void barsReleasedWithoutAMoveKeepTheSavedValues() {
        PreferenceStore.putInt(app, "icon_size", 60);
        PreferenceStore.putInt(app, "icon_transp", 200);
        PreferenceStore.putInt(app, "board_transp", 150);
        Activity activity = Robolectric.buildActivity(DisplayActivity.class).setup().get();
        // Each bar gets a touch start and stop with no move between; the stored 60, 200 and 150
        // must survive, so a release alone must not overwrite them.
        for (int bar : new int[]{R.id.sb_size, R.id.sb_transperency, R.id.sb_boardtransperency}) {
            SeekBar seekBar = activity.findViewById(bar);
            shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        }

        assertEquals(60, PreferenceStore.getIntDefault(app, "icon_size", 0));
        assertEquals(200, PreferenceStore.getIntDefault(app, "icon_transp", 0));
        assertEquals(150, PreferenceStore.getIntDefault(app, "board_transp", 0));
    }

    @Test
    public void aGestureGetsTheChosenAction() {
        Activity activity = Robolectric.buildActivity(GesturesActivity.class).setup().get();
        activity.findViewById(R.id.ll_doubleClick).performClick();
        // The double-click row opens a picker dialog, and clicking its home row stores "home"
        // under icon_double_click.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_home).performClick();

        assertEquals("home", PreferenceStore.getString(app, "icon_double_click", ""));
    }

    @Test
    public void aPanelSlotGetsTheChosenAction() {
        Activity activity = Robolectric.buildActivity(PanelActivity.class).setup().get();
        // Idles first so work the panel posts while it is created finishes before the slot is
        // clicked.
        idle();
        activity.findViewById(R.id.iv_icon_4main).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's row is clicked only after 600 ms of looper time, past the debounce window
        // the slot click opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        picker.findViewById(R.id.ll_wifi).performClick();

        assertEquals("wifi", PreferenceStore.getString(app, "icon_4main", ""));
    }

    @Test
    public void aQuickSecondTapOnADeviceSlotOpensNoSecondPicker() {
        Activity activity = Robolectric.buildActivity(PanelActivity.class).setup().get();
        idle();
        // Counts the dialogs shown so far, so ones opened while the panel was set up do not count.
        // Two back-to-back clicks with no clock change must add exactly one.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.findViewById(R.id.iv_icon_0device).performClick();
        activity.findViewById(R.id.iv_icon_0device).performClick();

        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theSquareBoardIsSavedAndTheServiceRestarts() {
        Activity activity = Robolectric.buildActivity(BoardLayoutActivity.class).setup().get();
        idle();
        // Drains the starts the screen recorded while opening, so the later check sees only the
        // start the click caused.
        while (shadowOf(app).getNextStartedService() != null) {
            // the screen restores the saved layout when it opens
        }
        activity.findViewById(R.id.ll_square).performClick();
        // The click stops TouchServiceMain at once; the new start comes later, so 250 ms of looper
        // time pass before it is looked for.
        assertEquals(TouchServiceMain.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        assertEquals("square", PreferenceStore.getString(app, "layout", ""));
        assertEquals(TouchServiceMain.class.getName(), nextServiceStart().getComponent().getClassName());
    }

    @Test
    public void afterTheOverlayGrantTheNewBoardLayoutStarts() {
        Activity activity = Robolectric.buildActivity(BoardLayoutActivity.class).setup().get();
        idle();
        // With overlays refused, the layout click must open the system overlay settings.
        ShadowSettings.setCanDrawOverlays(false);
        activity.findViewById(R.id.ll_square).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent overlaySettings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlaySettings.getAction());
        // Drains the starts recorded before the grant, so the next check finds only the start that
        // follows the returned result.
        while (shadowOf(app).getNextStartedService() != null) {
            // the starts before the grant
        }

        ShadowSettings.setCanDrawOverlays(true);
        // receiveResult delivers RESULT_OK for the settings intent as if the user came back after
        // granting. The service must then start, serviceDisabled must stay false and the round
        // checkbox must be enabled.
        shadowOf(activity).receiveResult(overlaySettings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(TouchServiceMain.class.getName(), nextServiceStart().getComponent().getClassName());
        assertFalse(AdState.serviceDisabled);
        assertTrue(activity.findViewById(R.id.cb_round).isEnabled());
    }
}
