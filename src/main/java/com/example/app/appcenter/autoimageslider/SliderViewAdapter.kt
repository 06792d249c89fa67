/*
 * The pages of a SliderView: getCount sets how many there are, and createView builds a new view
 * for a position.
 */
package com.example.app.appcenter.autoimageslider

import android.view.View
import android.view.ViewGroup

/** The pages of a [SliderView]. */
abstract class SliderViewAdapter {
    abstract fun getCount(): Int

    abstract fun createView(parent: ViewGroup, position: Int): View
}
