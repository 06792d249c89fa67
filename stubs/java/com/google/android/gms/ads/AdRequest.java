// Stand-in for the ad network SDK (com.google.android.gms.ads), which the registry here does not
// serve: no ad server is reached. Each request is answered through the SDK's callbacks, on the main
// thread, with a plain test ad made from the request (its ad unit id in the headline, a plain
// placeholder image); an empty ad unit id fails to load.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The code of a request whose ad unit id is missing. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
