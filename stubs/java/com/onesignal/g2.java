// Stand-in for the push-notification SDK (com.onesignal), which the registry here does not serve:
// the members MainApplication and ApplicationHolder call, under the names they call them by. No
// push service is reached; an opened notification is delivered through openNotification.
package com.onesignal;

/** Holder of the application, handed to u2.z. */
public interface g2 {
}
