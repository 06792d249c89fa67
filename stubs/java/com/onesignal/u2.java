// Stand-in for the push-notification SDK (com.onesignal), which the registry here does not serve:
// the members MainApplication and ApplicationHolder call, under the names they call them by. No
// push service is reached; an opened notification is delivered through openNotification.
package com.onesignal;

import android.content.Context;

public final class u2 {

    /** Log levels. */
    public enum c0 { VERBOSE, NONE }

    /** Handler of an opened notification. */
    public interface g0 {
        void a(s1 result);
    }

    private static Context context;
    private static String appId;
    private static g0 openedHandler;
    private static g2 applicationHolder;

    private u2() {
    }

    /** Initialises with the application context. */
    public static void N0(Context applicationContext) {
        context = applicationContext;
    }

    /** Sets the push app id. */
    public static void B1(String pushAppId) {
        appId = pushAppId;
    }

    /** Sets the handler of opened notifications. */
    public static void G1(g0 handler) {
        openedHandler = handler;
    }

    /** Whether a launch URL opens in an app browser: this stand-in never opens it itself. */
    public static void T1(boolean value) {
    }

    /** Whether the user's consent is needed: nothing is collected here. */
    public static void E1(boolean value) {
    }

    /** Log and visual log levels. */
    public static void F1(c0 logLevel, c0 visualLevel) {
    }

    /** Registers the application's holder. */
    public static void z(g2 holder) {
        applicationHolder = holder;
    }

    /** Delivers an opened notification that carries this launch URL (null for none). */
    public static void openNotification(String launchUrl) {
        if (openedHandler != null) {
            openedHandler.a(new s1(new r1(launchUrl)));
        }
    }
}
