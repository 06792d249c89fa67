/*
 * Takes a single screenshot through the media projection API and posts a notification that opens
 * it. onCreate picks the save folder, starts a looper thread whose handler runs all capture
 * callbacks, and asks the user for capture permission. onActivityResult then starts a virtual
 * display that renders into an ImageReader. The first frame that arrives is written as a PNG, the
 * media scanner is notified, the projection is stopped and the activity finishes. Stopping the
 * projection triggers ProjectionCallback, which releases the display, reader and orientation
 * listener and ends the looper thread. The static projection and the handler are shared by every
 * inner class here.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.AdState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ScreenCaptureActivity extends Activity {
    /**
     * Passed to the permission request and matched in onActivityResult; any other code finishes
     * the activity.
     */
    private final static int REQUEST_CODE = 100;
    private static final String TAG = ScreenCaptureActivity.class.getName();
    /**
     * Static, so it is shared by every instance of this activity; ProjectionStopper and
     * StopCaptureRunnable read it from the looper thread.
     */
    private static MediaProjection projection = null;
    /**
     * Assigned on LooperThread, not in onCreate, so it is only non-null once that thread has run;
     * every post and callback registration here depends on it.
     */
    private Handler handler;
    private MediaProjectionManager projectionManager;
    private VirtualDisplay virtualDisplay = null;
    private Display display;
    private OrientationListener orientationListener;
    private int height;
    private int width;
    /**
     * Starts at 0 and is compared with the display rotation in OrientationListener, so the first
     * reading that is not 0 rebuilds the capture.
     */
    private int rotation;
    private int densityDpi;
    private ImageReader imageReader = null;
    private NotificationManager notificationManager;

    /**
     * Fetches the system service on first use and reuses it afterwards.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        }
        return notificationManager;
    }

    private void requestCapturePermission() {
        startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    /**
     * Posted rather than called directly, so the projection stops on the looper thread that also
     * handles its stop callback.
     */
    private void stopProjection() {
        handler.post(new ProjectionStopper());
    }

    /**
     * Reads the current display size each time, so a call after a rotation sizes the reader and
     * virtual display for the new orientation; display, densityDpi, projection and handler must
     * already be set.
     */
    private void startCapture() {
        Point point = new Point();
        display.getSize(point);
        width = point.x;
        height = point.y;
        // Two buffered images let one frame be read while the display fills the next; RGBA_8888
        // matches the ARGB_8888 bitmap copy below.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        virtualDisplay = projection.createVirtualDisplay("screencap", width, height, densityDpi, 9, imageReader.getSurface(), null, handler);
        // The listener and the display both run on the looper thread, so frame handling never
        // blocks the UI thread.
        imageReader.setOnImageAvailableListener(new ImageAvailableListener(), handler);
    }

    /**
     * Second resolution only: two captures within the same second produce the same name, and the
     * later file replaces the earlier one.
     */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Calendar.getInstance().getTime());
    }

    private void showCaptureNotification(File file) {
        Bitmap appIcon = BitmapFactory.decodeResource(getResources(), R.drawable.appicon);
        // The authority is the package name plus ".provider", which must match the FileProvider
        // declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        Intent fileIntent = new Intent();
        fileIntent.setAction(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(uri, getContentResolver().getType(uri));
        PendingIntent pendingIntent = null;
        // From API 31 a PendingIntent must state its mutability (an implicit intent may not be
        // mutable); older versions use FLAG_ONE_SHOT instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, fileIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, fileIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        // The channel given here is replaced by setChannelId below, so the notification posts to
        // the "<app name> ChannelId" channel created further down.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "share_notification_channel_id1");
        builder.setContentTitle("Screenshot Captured");
        builder.setContentText("Tap to open your screenshot");
        builder.setSmallIcon(R.drawable.ic_screenshot);
        builder.setColor(getResources().getColor(R.color.colorPrimary));
        builder.setLargeIcon(Bitmap.createScaledBitmap(appIcon, 128, 128, false));
        builder.setAutoCancel(true);
        builder.setChannelId(getResources().getString(R.string.app_name) + " ChannelId");
        builder.setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getResources().getString(R.string.app_name) + " ChannelId", getResources().getString(R.string.app_name) + " Channel", NotificationManager.IMPORTANCE_HIGH);
            this.getNotificationManager().createNotificationChannel(channel);
        }
        // A fixed id of 22 means each new screenshot notification replaces the previous one.
        this.showNotification(builder.build(), 22);
    }

    private void showNotification(Notification notification, int id) {
        getNotificationManager().notify(id, notification);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // getMediaProjection returns null when the user declined, which takes the else branch
            // and just finishes.
            projection = projectionManager.getMediaProjection(resultCode, data);
            if (projection != null) {
                // If the directory is missing and cannot be created, the projection is stopped and
                // the activity finishes without capturing.
                File file = new File(AdState.screenshotDir);
                if (!file.exists()) {
                    boolean mkdirs = file.mkdirs();
                    if (!mkdirs) {
                        Log.e(TAG, "Failed to create file storage directory.");
                        stopProjection();
                        finish();
                        return;
                    }
                }

                // Density and display are stored for startCapture and OrientationListener, which
                // both read them later.
                densityDpi = getResources().getDisplayMetrics().densityDpi;
                display = getWindowManager().getDefaultDisplay();
                SystemClock.sleep(350);
                // From API 34 the callback must be registered before the capture starts.
                projection.registerCallback(new ProjectionCallback(), handler);
                startCapture();

                // Rotation changes rebuild the capture at the new size; the listener is only
                // enabled when the device has a usable sensor.
                orientationListener = new OrientationListener(ScreenCaptureActivity.this, this);
                if (orientationListener.canDetectOrientation()) {
                    orientationListener.enable();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Above Android 10 the folder is under the public Pictures directory; on 10 and below it
        // is under the external storage root. Either way it ends with a slash, because file names
        // are appended straight onto it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            AdState.screenshotDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/AssistiveTouch/Screenshots/";
        } else {
            AdState.screenshotDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AssistiveTouch/Screenshots/";
        }

        // "media_projection" is the value of Context.MEDIA_PROJECTION_SERVICE.
        projectionManager = (MediaProjectionManager) getSystemService("media_projection");

        LooperThread looperThread = new LooperThread();
        looperThread.start();
        requestCapturePermission();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without a capture the looper thread has nothing left to run; with one, the projection
        // callback quits it once the capture is released.
        if (virtualDisplay == null) {
            handler.getLooper().quitSafely();
        }
    }

    /**
     * Stops the shared projection if one exists; the resulting onStop callback does the actual
     * teardown.
     */
    class ProjectionStopper implements Runnable {

        ProjectionStopper() {
        }

        @Override
        public void run() {
            if (projection != null) {
                projection.stop();
            }
        }
    }

    /**
     * Gives this activity a private looper so capture callbacks and teardown run off the UI
     * thread; the thread lives until quitSafely is called on its looper.
     */
    class LooperThread extends Thread {

        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler();
            Looper.loop();
        }
    }

    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {

        @Override
        public void onImageAvailable(ImageReader imageReader) {
            String filePath = null;
            Image image = null;
            FileOutputStream fos = null;
            Bitmap bitmap = null;
            try {
                // acquireLatestImage skips older queued frames and may return null, in which case
                // nothing is saved and filePath stays null.
                image = imageReader.acquireLatestImage();
                if (image != null) {
                    Image.Plane[] planes = image.getPlanes();

                    if (planes[0].getBuffer() == null) {
                        if (image != null) {
                            image.close();
                        }
                        return;
                    }

                    int pixelStride = planes[0].getPixelStride();
                    // rows may be padded, so the buffer is copied into a wider bitmap and cropped afterwards
                    bitmap = Bitmap.createBitmap((planes[0].getRowStride() - width * pixelStride) / pixelStride + width, height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(planes[0].getBuffer());
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);

                    filePath = AdState.screenshotDir + "Screenshot_" + getTimestamp() + ".png";

                    fos = new FileOutputStream(new File(filePath));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    // Clearing the listener stops a second frame from producing another file
                    // before the projection stops.
                    if (ScreenCaptureActivity.this.imageReader != null) {
                        ScreenCaptureActivity.this.imageReader.setOnImageAvailableListener(null, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                stopProjection();
                ScreenCaptureActivity.this.finish();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (image != null) {
                    image.close();
                }
            }
            // Only a frame whose path was set goes on to the scan, notification and shutdown
            // steps.
            if (filePath == null) {
                return;
            }
            Uri uri = Uri.fromFile(new File(filePath));
            // Asks the media scanner to index the new file so it appears in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            showCaptureNotification(new File(filePath));
            stopProjection();
            ScreenCaptureActivity.this.finish();
        }
    }

    /**
     * Watches the device sensor and rebuilds the capture whenever the display rotation differs
     * from the last one recorded.
     */
    private class OrientationListener extends OrientationEventListener {

        final ScreenCaptureActivity activity;

        public OrientationListener(ScreenCaptureActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Locks on the listener itself, so overlapping sensor callbacks cannot rebuild the
            // capture at the same time.
            synchronized (this) {
                int rotation = display.getRotation();
                if (rotation != ScreenCaptureActivity.this.rotation) {
                    ScreenCaptureActivity.this.rotation = rotation;

                    try {
                        if (virtualDisplay != null) {
                            virtualDisplay.release();
                        }
                        if (imageReader != null) {
                            imageReader.setOnImageAvailableListener(null, null);
                            // closed on the looper thread, after any frame it is still handing out
                            handler.post(imageReader::close);
                        }

                        // Creates a new reader and virtual display using the swapped width and
                        // height of the rotated display.
                        startCapture();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Runs when the projection stops, whether after a saved frame, an error or the system ending
     * the capture.
     */
    private class ProjectionCallback extends MediaProjection.Callback {

        class StopCaptureRunnable implements Runnable {
            final ProjectionCallback callback;

            @Override
            public void run() {
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                }
                if (imageReader != null) {
                    imageReader.setOnImageAvailableListener(null, null);
                    imageReader.close();
                }
                if (orientationListener != null) {
                    orientationListener.disable();
                }
                // Unregisters this callback so the static projection keeps no reference to this
                // activity's callback.
                projection.unregisterCallback(ProjectionCallback.this);
                // The capture is over, so its looper thread ends too.
                handler.getLooper().quitSafely();
            }

            StopCaptureRunnable(ProjectionCallback projectioncallback) {
                callback = projectioncallback;
            }
        }


        @Override
        public void onStop() {
            // Teardown is posted so it runs on the looper thread after any frame work that is
            // already queued.
            handler.post(new StopCaptureRunnable(this));
        }

        private ProjectionCallback() {
        }
    }
}
