package com.rennovan.touch.settings.home.back.button.util;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * This class provides the state of the application using a relay.
 */
public class BrightnessState {
    private final Subject<Object, Object> relay;

    public BrightnessState() {
        relay = new SerializedSubject<>(PublishSubject.create());
    }

    /**
     * Passes the object straight to the relay created in the constructor.
     */
    public void post(Object o) {
        relay.onNext(o);
    }
}
