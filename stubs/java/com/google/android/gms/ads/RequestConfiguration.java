// Stand-in for the ad network SDK (com.google.android.gms.ads), which the registry here does not
// serve: no ad server is reached. Each request is answered through the SDK's callbacks, on the main
// thread, with a plain test ad made from the request (its ad unit id in the headline, a plain
// placeholder image); an empty ad unit id fails to load.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public List<String> getTestDeviceIds() {
        return testDeviceIds;
    }

    public static final class Builder {
        private List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = new ArrayList<>(ids);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
