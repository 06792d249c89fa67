/*
 * Entry point for a media selection flow. from wraps an activity, and choose or chooseWithFilter
 * pass this selector, the MIME types and the filter flag to a new SelectionBuilder. Static helpers
 * read the selected content URIs and file paths back out of a result Intent by their extra keys.
 */
package app.resources;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class MediaSelector {

    /**
     * Weak references keep the selector from holding the activity or fragment alive, so the
     * getters may return null once those are collected.
     */
    private final WeakReference<Activity> activityRef;
    private final WeakReference<Fragment> fragmentRef;

    private MediaSelector(Activity activity) {
        this(activity, null);
    }

    private MediaSelector(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    public static MediaSelector from(Activity activity) {
        return new MediaSelector(activity);
    }


    /**
     * Same as chooseWithFilter with the media filter turned on.
     */
    public SelectionBuilder choose(Set<MimeType> mimeTypes) {
        return chooseWithFilter(mimeTypes, true);
    }

    public SelectionBuilder chooseWithFilter(Set<MimeType> mimeTypes, boolean mediaFilter) {
        return new SelectionBuilder(this, mimeTypes, mediaFilter);

    }

    /**
     * Returns null if the result Intent carries no such extra.
     */
    public static List<Uri> getSelectionUris(Intent result) {
        return result.getParcelableArrayListExtra("extra_result_selection");
    }

    public static List<String> getSelectionPaths(Intent result) {
        return result.getStringArrayListExtra("extra_result_selection_path");
    }


    Activity getActivity() {
        return activityRef.get();
    }

    Fragment getFragment() {
        return fragmentRef != null ? fragmentRef.get() : null;
    }
}
