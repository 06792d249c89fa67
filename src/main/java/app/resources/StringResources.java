package app.resources;

/**
 * Re-exposes two R.string integer values under identical names, as static fields.
 */
public final class StringResources {

    public static final int error_over_count = R.string.error_over_count;
    public static final int mtrl_badge_content_description = R.string.mtrl_badge_content_description;
}
