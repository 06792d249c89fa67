package appcore.common.utils.helpers;

/**
 * The buttons of a dialog shown by {@link DialogUtils}. A dialog without a negative button never
 * calls onNegativeClick, so that one may be left as it is.
 */
public interface DialogListener {

    default void onNegativeClick() {
    }

    void onPositiveClick();
}
