package app.ads;

/** Layouts of the native ad dialogs. */
public final class NativeAdLayouts {
	public static final int dialog_full_screen_native_ad = R.layout.dialog_full_screen_native_ad;
}
