/*
 * Runs the app's real start-up once under Robolectric with native graphics and records the screen
 * it ends on. start marks the network online and validated, creates the manifest's content
 * providers through createProviders, then resolves and launches the launcher activity. It advances
 * the main looper until that activity starts another one, which it launches in turn. writeTexts
 * writes the final window's visible texts to target/start/screen.txt, and the same decor view is
 * drawn into target/start/screen.png.
 */
package com.rennovan.touch.settings.home.back.button.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.List;

/**
 * The host's part of the start: Robolectric has created MainApplication from the manifest; this
 * creates the manifest's content providers, launches the launcher activity, lets the splash timer
 * run, follows the activity the app opens and writes that screen's visible texts and a PNG of it to
 * target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host is online
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // VALIDATED is added besides INTERNET, so a check for a verified connection passes as
        // well.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        createProviders(app);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Only the app's own package is queried. The first matching activity is taken, and an
        // empty result would throw here.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, found.get(0).activityInfo.name);
        Activity screen = launch(launcher);
        System.out.println("started: " + screen.getClass().getName());

        // the splash waits, checks for an update, connects billing, then opens the next screen
        for (int i = 0; i < 100; i++) {
            // Each of at most 100 passes sleeps 50 ms of real time for background work and
            // advances the looper clock 100 ms, up to 10 s of app time. The loop ends at the first
            // started activity; if none starts, the splash itself is recorded.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = launch(next);
                System.out.println("opened: " + screen.getClass().getName());
                break;
            }
        }
        // Idles once more so work queued during the new screen's setup finishes before the screen
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        File out = new File("target/start");
        out.mkdirs();
        try (PrintWriter texts = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            texts.println(screen.getClass().getName());
            writeTexts(screen.getWindow().getDecorView(), texts);
        }
        View root = screen.getWindow().getDecorView();
        // Sizes are raised to at least 1 because createBitmap rejects a zero width or height,
        // which an unmeasured view would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            // The quality value 100 has no effect on the lossless PNG format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("wrote target/start/screen.txt and target/start/screen.png");
    }

    /**
     * Creates the manifest's content providers, as a device does when the app's process starts
     * (androidx.startup's InitializationProvider starts ProcessLifecycleOwner).
     */
    @SuppressWarnings("unchecked")
    public static void createProviders(Application app) throws Exception {
        // GET_PROVIDERS fills info.providers. Each provider class is loaded by name and created
        // with its ProviderInfo so its onCreate runs.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name))
                    .create(provider);
        }
    }

    /**
     * Needs an explicit component in the intent; setup takes the activity through create, start
     * and resume.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void writeTexts(View view, PrintWriter out) {
        // A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with all its
        // children; non-empty texts are written in depth-first order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                writeTexts(group.getChildAt(i), out);
            }
        }
    }
}
