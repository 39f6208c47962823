/*
 * Each page is created once with the adapter and returned by index; only the page on screen is
 * resumed.
 */
package com.apcleaner.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import unnamed.HomeFragment

/** The main screen's pages: home, then the toolbox. */
class MainFragmentPager(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val pages = listOf<Fragment>(HomeFragment(), ToolboxFragment())

    override fun getCount() = pages.size

    override fun getItem(position: Int) = pages[position]
}
