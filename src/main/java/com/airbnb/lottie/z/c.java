package com.airbnb.lottie.z;

public class c<T> {
    private final b<T> a = new b<>();
    protected T b;

    /**
     * Refills the one shared frame-info object on each call, then asks a() for the value.
     */
    public final T b(float start, float end, T startValue, T endValue, float progress, float interpolatedProgress, float overallProgress) {
        b<T> frameInfo = this.a;
        frameInfo.a(start, end, startValue, endValue, progress, interpolatedProgress, overallProgress);
        return a(frameInfo);
    }

    public final void c(com.airbnb.lottie.t.c.a<?, ?> animation) {
    }

    /**
     * By default ignores the frame info and returns the fixed value.
     */
    public T a(b<T> frameInfo) {
        return this.b;
    }

    public c(T value) {
        this.b = null;
        this.b = value;
    }
}
