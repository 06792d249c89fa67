/*
 * Holds one value of type T and answers frame-based requests with it. b loads the timing and
 * values into one reused frame-info object and hands it to a, which by default ignores it and
 * returns the held value.
 */
package com.airbnb.lottie.z;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class c<T> {
    private final LottieFrameInfo<T> a = new LottieFrameInfo<>();
    protected T b;

    public final T b(float start, float end, T startValue, T endValue, float progress, float interpolatedProgress, float overallProgress) {
        LottieFrameInfo<T> frameInfo = this.a;
        frameInfo.set(start, end, startValue, endValue, progress, interpolatedProgress, overallProgress);
        return a(frameInfo);
    }

    public final void c(BaseKeyframeAnimation<?, ?> animation) {
    }

    public T a(LottieFrameInfo<T> frameInfo) {
        return this.b;
    }

    public c(T value) {
        this.b = null;
        this.b = value;
    }
}
