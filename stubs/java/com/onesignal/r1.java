// Stand-in for the push-notification SDK (com.onesignal), which the registry here does not serve:
// the members MainApplication and ApplicationHolder call, under the names they call them by. No
// push service is reached; an opened notification is delivered through openNotification.
package com.onesignal;

/** A notification. */
public final class r1 {
    private final String launchUrl;

    r1(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    /** Its launch URL, or null. */
    public String f() {
        return launchUrl;
    }
}
