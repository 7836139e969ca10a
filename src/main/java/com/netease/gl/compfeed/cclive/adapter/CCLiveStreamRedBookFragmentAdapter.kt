/*
 * Supplies one CCLiveStreamRedBookChildFragment page per LiveStreamTab to a ViewPager, passing
 * each page its tab and squareId. Every method first hands its arguments to PatchProxy under its
 * own id and returns that result when isSupported is true; only otherwise does the local logic
 * run. instantiateItem and destroyItem keep fragmentCache in step with the live pages, so
 * getFragment can reach them. Because getItemPosition always answers POSITION_NONE, a data-set
 * change makes the pager rebuild every page through getItem.
 */
package com.netease.gl.compfeed.cclive.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.cclive.fragment.CCLiveStreamRedBookChildFragment
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamTab
import com.netease.xcrash.Util

class CCLiveStreamRedBookFragmentAdapter constructor(
    fm: FragmentManager,
    private var squareId: String?,
    private var allTabList: List<LiveStreamTab>
) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Position-to-fragment map filled by instantiateItem and emptied per position by destroyItem,
     * so it only holds pages the pager currently keeps.
     */
    private val fragmentCache: HashMap<Int, Fragment> = HashMap()

    override fun getItem(position: Int): Fragment {
        val result = PatchProxy.proxy(arrayOf(Integer(position)), this, changeQuickRedirect, false, 15314, arrayOf(Integer.TYPE), Fragment::class.java)
        var item: Fragment = if (result.isSupported) {
            result.result as Fragment
        } else {
            // An index outside allTabList throws here, so this relies on the pager asking only for
            // positions below getCount.
            CCLiveStreamRedBookChildFragment.newInstance(allTabList[position], squareId, false)
        }
        return item
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15311, arrayOf<Class<*>>(), Integer.TYPE)
        return if (result.isSupported) {
            (result.result as Int)
        } else allTabList.size
    }

    override fun getItemPosition(`object`: Any): Int {
        val result = PatchProxy.proxy(arrayOf(`object`), this, changeQuickRedirect, false, 15312, arrayOf(Any::class.java), Integer.TYPE)
        // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged all
        // pages are destroyed and recreated.
        return if (result.isSupported) {
            (result.result as Int)
        } else POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        val result = PatchProxy.proxy(arrayOf(Integer(position)), this, changeQuickRedirect, false, 15313, arrayOf(Integer.TYPE), CharSequence::class.java)
        if (result.isSupported) {
            return result.result as CharSequence
        }
        // getOrNull keeps an out-of-range position from throwing; a missing tab or a null tabName
        // falls back to the Util.d string.
        return allTabList.getOrNull(position)?.tabName ?: Util.d("")
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val proxyResult = PatchProxy.proxy(arrayOf(container, Integer(position)), this, changeQuickRedirect, false, 15315, arrayOf(ViewGroup::class.java, Integer.TYPE), Any::class.java)
        val result = if (proxyResult.isSupported) {
            proxyResult.result
        } else {
            // The superclass either restores a fragment from saved state or calls getItem; the
            // result is cached by position only when it is a Fragment.
            super.instantiateItem(container, position).also {
                if (it is Fragment) {
                    fragmentCache[position] = it
                }
            }
        }
        return result
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (!PatchProxy.proxy(arrayOf(container, Integer(position), `object`), this, changeQuickRedirect, false, 15316, arrayOf(ViewGroup::class.java, Integer.TYPE, Any::class.java), Void.TYPE).isSupported) {
            super.destroyItem(container, position, `object`)
            // Removed right after the superclass drops the page, so getFragment never hands back a
            // destroyed fragment for this position.
            fragmentCache.remove(position)
        }
    }

    fun getFragment(position: Int): Fragment? {

        val result = PatchProxy.proxy(arrayOf(Integer(position)), this, changeQuickRedirect, false, 15317, arrayOf(Integer.TYPE), Fragment::class.java)
        return if (result.isSupported) {
            result.result as Fragment?
        } else {
            // Null for any position that is not currently instantiated.
            fragmentCache[position]
        }

    }

    companion object {
        /**
         * Redirect
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 通过 tabId 查找对应的 Position
     */
    fun findSelectedTabPosition(tabId: String?): Int {
        val result = PatchProxy.proxy(arrayOf(tabId), this, changeQuickRedirect, false, 15318, arrayOf(String::class.java), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null or empty id, and an id matching no tab, both give 0, the first tab; with tab ids
        // a, b, c and tabId b the result is 1.
        if (!tabId.isNullOrEmpty()) {
            val index = allTabList.indexOfFirst { tabId == it.tabId }
            return if (index >= 0) index else 0
        }
        return 0
    }
}
