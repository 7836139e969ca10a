package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5YouMayLikeFragment
import com.netease.xcrash.Util

/**
 * Pages U5YouMayLikeFragment instances, one per entry in titleList. Each fragment is built lazily
 * in getItem and cached in fragmentMap under its title, so the page count and the page titles both
 * follow titleList.
 */
class U5YouMayLikeAdapter(fragmentActivity: FragmentActivity) :
    FragmentPagerAdapter(fragmentActivity.supportFragmentManager) {

    var titleList: List<String> = ArrayList()
    val fragmentMap: MutableMap<String, Fragment> = LinkedHashMap()

    override fun getCount(): Int {
        return titleList.size
    }

    override fun getItem(position: Int): Fragment {
        // Because the cache is keyed by title, duplicate titles share one fragment. Replacing
        // titleList leaves old entries in fragmentMap.
        var fragment = fragmentMap[titleList[position]]
        if (fragment == null) {
            fragment = U5YouMayLikeFragment()
            val title = titleList[position]
            val bundle = Bundle()
            // The page title goes into the fragment arguments under the key that Util.d returns.
            bundle.putString(Util.d(""), title)
            fragment.arguments = bundle
            fragmentMap[titleList[position]] = fragment
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }
}
