/*
 * Keeps a single process-wide selected category in a static field, read and written through static
 * accessors; it is null until first set.
 */
package com.example.app.appcenter;

public final class CategorySelection {

    private static Integer selectedCategory;


    public static final Integer getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * Accepts null, which returns the selection to its unset initial state.
     */
    public static final void setSelectedCategory(Integer num) {
        selectedCategory = num;
    }

    // Does nothing.
    public static final void onSelectionChanged(Integer category) {
        return;
    }
}
