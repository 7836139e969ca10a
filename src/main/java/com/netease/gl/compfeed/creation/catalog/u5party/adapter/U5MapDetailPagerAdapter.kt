/*
 * Builds one fragment per map detail tab, choosing the fragment class from the tab's type and
 * passing each the map id. The highlight ids are read only when the evaluation tab's fragment is
 * created, so setHighLightComment must run before that page is first built. FragmentPagerAdapter
 * reuses fragments it has already created, so later changes to these ids do not reach an existing
 * page. setPrimaryItem records the page currently shown, which getCurrentFragment returns.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5MapCommentFragment
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5MapFeedListFragment
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5MapFindSimilarFragment
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5MapPlayTogetherFragment
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapDetailTab

class U5MapDetailPagerAdapter(
    fm: FragmentManager,
    val tabDataList: List<U5MapDetailTab>,
    val mapId: String?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private var currentFragment: Fragment? = null

    var highLightCommentId: String? = null
    var highLightSubCommentId: String? = null

    override fun getCount(): Int = tabDataList.size

    override fun getPageTitle(position: Int): CharSequence? {
        val tab = tabDataList[position]
        return tab.tabName
    }

    override fun getItem(position: Int): Fragment {
        // The pager calls this only when no fragment exists yet for the position.
        return createFragment(tabDataList[position].type)
    }

    fun getCurrentFragment() = currentFragment

    private fun createFragment(type: U5MapDetailTab.Type): Fragment {
        return when (type) {
            U5MapDetailTab.Type.FIND_SIMILAR -> U5MapFindSimilarFragment.newInstance(mapId)
            U5MapDetailTab.Type.PLAYER_TREND -> U5MapFeedListFragment(mapId)
            U5MapDetailTab.Type.PLAY_TOGETHER -> U5MapPlayTogetherFragment(mapId)
            U5MapDetailTab.Type.MAP_EVALUATION -> U5MapCommentFragment.newInstance(
                mapId,
                highLightCommentId,
                highLightSubCommentId
            )
        }
    }

    fun setHighLightComment(commentId: String?, subCommentId: String?) {
        this.highLightCommentId = commentId
        this.highLightSubCommentId = subCommentId
    }

    //获取当前fragment的实例
    override fun setPrimaryItem(container: ViewGroup, position: Int, fragment: Any) {
        currentFragment = fragment as Fragment

        super.setPrimaryItem(container, position, fragment)
    }
}
