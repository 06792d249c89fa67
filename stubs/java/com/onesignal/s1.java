// Stand-in for the push-notification SDK (com.onesignal), which the registry here does not serve:
// the members MainApplication and ApplicationHolder call, under the names they call them by. No
// push service is reached; an opened notification is delivered through openNotification.
package com.onesignal;

/** The result of opening a notification. */
public final class s1 {
    private final r1 notification;

    s1(r1 notification) {
        this.notification = notification;
    }

    /** The notification that was opened. */
    public r1 d() {
        return notification;
    }
}
