// Stand-in for the ad network SDK (com.google.android.gms.ads), which the registry here does not
// serve: no ad server is reached. Each request is answered through the SDK's callbacks, on the main
// thread, with a plain test ad made from the request (its ad unit id in the headline, a plain
// placeholder image); an empty ad unit id fails to load.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
