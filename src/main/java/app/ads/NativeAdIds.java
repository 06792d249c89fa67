package app.ads;

/** Ids of the full-screen native ad dialog (layout dialog_full_screen_native_ad). */
public final class NativeAdIds {
	public static final int fl_native_ad_place_holder = R.id.fl_native_ad_place_holder;
	public static final int iv_close_ad = R.id.iv_close_ad;
	public static final int iv_progress = R.id.iv_progress;
}
