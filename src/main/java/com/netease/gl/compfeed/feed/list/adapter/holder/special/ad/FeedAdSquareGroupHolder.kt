/*
 * Shows a feed ad card of hot groups in a horizontally paged ViewPager and logs an exposure event
 * for each group once its page is seen. onBindViewHolder sets the title, the red dot, the pager
 * padding and the pager height, then hands the groups to the inner Adapter. The Adapter splits the
 * groups into pages of up to three and builds an AdGroupsView for each page. The exposed flags are
 * shared by the first-page log, the page-change listener and logExpose, so a page index is logged
 * once while its flag stays set. Tapping "more" clears the stored red-dot flag and opens the group
 * list.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemHotCircleGroupAdBinding
import com.netease.gl.compfeed.group.list.GroupListActivity
import com.netease.gl.compfeed.group.log.GroupLogHelper
import com.netease.gl.compfeed.group.view.AdGroupsView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.model.group.AdHotGroup
import com.netease.xcrash.Util

import kotlin.math.min

class FeedAdSquareGroupHolder(
    private val binding: ItemHotCircleGroupAdBinding,
    private val fragment: GLFragment,
) : AdBaseViewHolder<List<AdHotGroup>>(binding.root, fragment) {

    companion object {

        @JvmStatic
        fun create(parent: ViewGroup, fragment: GLFragment): FeedAdSquareGroupHolder {

            return FeedAdSquareGroupHolder(
                ItemHotCircleGroupAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), fragment
            )
        }
    }

    private val adapter = Adapter()
    /**
     * One flag per page index, set by logExpose and checked before each page is logged.
     */
    private val exposed = BooleanArray(3) { false }

    init {
        // The adapter is attached once here; each bind only replaces its contents through
        // updateData.
        binding.viewPager.adapter = adapter
    }

    /**
     * The page visible at bind time gets no selection callback, so it is logged here.
     */
    private fun exposeFirstPage(adGroups: List<AdHotGroup>) {
        if (exposed[0]) return

        logExpose(adGroups, 0)
    }

    /**
     * The place is reported 1-based, so list index 4 is sent as "5".
     */
    fun logExpose(position: Int, groupId: String, groupName: String) {
        GroupLogHelper.exposureTeamPlace(
            PageUtils.findPageId(fragment),
            (position + 1).toString(),
            "",
            groupId,
            groupName,
            Util.d("")
        )
    }

    fun logExpose(adGroups: List<AdHotGroup>, position: Int) {
        // Each page holds up to three groups; only the first three pages are logged
        val start = position * 3
        // For example, position 1 gives start 3 and end 5; with five groups the loop runs to
        // min(4, 5) + 1 = 5, which logs indices 3 and 4.
        val end = (position + 1) * 3 - 1
        // Only positions 0 to 2 pass this check.
        if (start <= 6 && end <= 8) {
            for (i in start until min(adGroups.size - 1, end) + 1) {
                val groupId = adGroups[i].groupInfo.group.id
                val groupName = adGroups[i].groupInfo.group.name
                logExpose(i, groupId, groupName)
            }
        }
        // The page is marked even when the loop logs nothing, so it is not retried.
        exposed[position] = true
    }

    override fun onBindViewHolder(data: AdCard<List<AdHotGroup>>?, payloads: MutableList<Any>?) {
        if (data == null) return
        val adGroups = data.obj
        // A null or empty list returns early and leaves the previous content on screen.
        if (adGroups.isNullOrEmpty()) return
        val lastSquare = Sdks.serviceFeedSdk.squareCache().getLastGameSquare()
        // The dot is shown by default until the "more" click stores false under a key built from
        // the last square's id.
        val dot = GlSharePreferencesUtil.getBoolean(context, Util.d("") + lastSquare?.id, true)
        binding.tvTitle.text = data.reason.let {
            // A reason longer than 12 characters is cut to its first 12 characters, and a suffix
            // is appended.
            if (it.isNullOrEmpty()) Util.d("") else if (it.length > 12) {
                val substring = it.substring(0, 12)
                substring + Util.d("")
            } else it
        }
        binding.vRedDot.isVisible = dot
        binding.viewPager.pageMargin = DisplayUtil.dip2px(context, 24f)
        binding.viewPager.clipToPadding = false
        // A wider right padding with clipToPadding off lets the next page peek in when there is
        // more than one page.
        val margin = if (adGroups.size > 3) 39f else 16f
        binding.viewPager.setPadding(
            DisplayUtil.dip2px(context, 16f),
            0,
            DisplayUtil.dip2px(context, margin), 0
        )
        val layoutParams = binding.viewPager.layoutParams
        // The height is 80dp per row of groups for one to three groups; sizes 0 and above 3 use
        // 240dp.
        when (adGroups.size) {
            0, 3 -> layoutParams.height = DisplayUtil.dip2px(context, 240f)
            1 -> layoutParams.height = DisplayUtil.dip2px(context, 80f)
            2 -> layoutParams.height = DisplayUtil.dip2px(context, 160f)
            else -> layoutParams.height = DisplayUtil.dip2px(context, 240f)
        }
        binding.viewPager.layoutParams = layoutParams
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Position is the left page; the next page is logged once it is at least
                // two-thirds of the way into view.
                if (positionOffset < 0.667f) return
                if (!exposed[position + 1]) {
                    logExpose(adGroups, position + 1)
                }
            }
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageSelected(position: Int) {
                if (exposed[position])
                    return
                logExpose(adGroups, position)
            }
        })
        adapter.updateData(adGroups, data.adResource?.ext == Util.d(""))
        exposeFirstPage(adGroups)
        binding.tvMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.vRedDot.isVisible = false
                GlSharePreferencesUtil.putBoolean(
                    context,
                    Util.d("") + lastSquare?.id,
                    false
                )
                // With no last square, an empty id and an empty name are passed.
                GroupListActivity.start(context, lastSquare?.id ?: "", lastSquare?.name
                    ?: "", "", Util.d(""))
            }
        })
    }

    inner class Adapter : PagerAdapter(){

        /**
         * Each entry is one page of up to three groups.
         */
        private val dataList = ArrayList<List<AdHotGroup>>()

        private var unreadShow = true

        fun updateData(adGroups: List<AdHotGroup>, unreadShow: Boolean) {
            dataList.clear()
            this.unreadShow = unreadShow
            var item = ArrayList<AdHotGroup>()
            for (i in adGroups.indices) {
                item.add(adGroups[i])
                // For example, seven groups become pages of 3, 3 and 1 groups.
                if (item.size >= 3 || i == adGroups.size - 1) {
                    dataList.add(item)
                    item = ArrayList()
                }
            }
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return dataList.size
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so new data
            // replaces the old views.
            return POSITION_NONE
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as? View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            val squareView = AdGroupsView(context)
            squareView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            squareView.setData(dataList[position], fragment, unreadShow, position)
            container.addView(squareView)
            return squareView
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == item
        }

    }

}
