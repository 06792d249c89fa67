package com.rennovan.touch.settings.home.back.button.util;

import m.i.c;

/**
 * This class provides the state of the application using a relay.
 */
public class BrightnessState {
    private final c<Object, Object> relay;

    public BrightnessState() {
        relay = new m.i.b<>(m.i.a.d());
    }

    /**
     * Passes the object straight to the relay created in the constructor.
     */
    public void post(Object o) {
        relay.c(o);
    }
}
