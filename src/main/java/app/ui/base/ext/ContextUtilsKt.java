/*
 * Static helpers that fetch a drawable or string resource from a Context by id. getDrawable goes
 * through ContextCompat and may return null, while getString throws Resources.NotFoundException
 * for an unknown id.
 */
package app.ui.base.ext;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public final class ContextUtilsKt {

  public static final @Nullable Drawable getDrawable(@NonNull Context context, @DrawableRes int id) {
    return ContextCompat.getDrawable(context, id);
  }

  public static final @NonNull String getString(@NonNull Context context, @StringRes int id) {
    return context.getResources()
        .getString(id);
  }
}
