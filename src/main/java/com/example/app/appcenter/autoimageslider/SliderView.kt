/*
 * Wraps a ViewPager fed by a SliderViewAdapter and moves it to the next page on a fixed timer. The
 * timer is posted when the view is attached and removed when it is detached, so it runs only while
 * attached. Each tick reposts itself.
 */
package com.example.app.appcenter.autoimageslider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/** An image slider that moves on to the next page every [CYCLE_MS] while it is shown. */
class SliderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val pager = ViewPager(context)
    private val cycle = object : Runnable {
        override fun run() {
            // The count is read on every tick, so 0 or 1 pages leave the page alone but keep the
            // timer going. With 3 pages, page 2 wraps to (2 + 1) % 3 = 0.
            val count = pager.adapter?.count ?: 0
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            postDelayed(this, CYCLE_MS)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setSliderAdapter(adapter: SliderViewAdapter) {
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = adapter.getCount()
            // instantiateItem returns the page view itself, so the pager's key object and the view
            // are the same.
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                adapter.createView(container, position).also { container.addView(it) }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
    }

    fun getCurrentPagePosition() = pager.currentItem

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(cycle, CYCLE_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(cycle)
        super.onDetachedFromWindow()
    }

    companion object {
        const val CYCLE_MS = 3000L
    }
}
