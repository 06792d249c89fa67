/*
 * Keeps the app centre's tab fragments and titles in two lists filled together by addFragment, so
 * index i of each list belongs to the same tab.
 */
package com.example.app.appcenter.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The app centre's tabs: a fragment and its title each. */
class CategoryPagerAdapter(manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * Positions run from 0 to getCount() - 1. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
     * selected tab's fragment is resumed.
     */
    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
