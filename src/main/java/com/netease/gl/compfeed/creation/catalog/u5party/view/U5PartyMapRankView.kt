/*
 * Shows a tabbed, paged ranking list in which the tabs are bound to a ViewPager, and the adapter
 * gets its titles from updateTitle. A loading flag swaps the tabs and header controls for a mask.
 * Selecting a tab logs the click and passes the tab text to onTagSelectCallback. Tapping tvFull
 * logs the click and, when the game map utilities return a non-empty URL, opens it in a web page.
 * The hosting context must be a FragmentActivity, since the adapter is built from it.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.U5RankListAdapter
import com.netease.gl.compfeed.databinding.WidgetU5PartyMapRankListBinding
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.xcrash.Util

class U5PartyMapRankView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
): ConstraintLayout(context, attributeSet, defAttr) {
    private val binding: WidgetU5PartyMapRankListBinding
    val pagerAdapter: U5RankListAdapter

    /**
     * Null and repeated values are ignored, so the views change only on a real switch. True shows
     * clMask, hides the tabs while keeping their space, and removes tvFull and ivArrow; false
     * reverses each of these.
     */
    var loading: Boolean? = null
        set(value) {
            if (field != value && value != null) {
                if (value) {
                    binding.clMask.isVisible=true
                    binding.tabLayout.isInvisible=true
                    binding.tvFull.isGone=true
                    binding.ivArrow.isGone=true
                } else {
                    binding.clMask.isGone=true
                    binding.tabLayout.isInvisible=false
                    binding.tvFull.isGone=false
                    binding.ivArrow.isGone=false
                }
                field = value
            }
        }

    init {
        binding=
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_u5_party_map_rank_list,this,true)
        // Because of this cast, inflating the view from any context that is not a FragmentActivity
        // throws a ClassCastException.
        pagerAdapter=U5RankListAdapter(context as FragmentActivity)
        initView()
    }



    private fun initView(){
        binding.viewPager.setAdapter(pagerAdapter)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The indicator is 20 by 4 dp, converted to pixels for the current screen density, with
        // the same colour at both ends of the gradient.
        val helper: GradientIndicatorHelper =
            GradientIndicatorHelper.Builder().setIndicatorSize(
                DisplayUtil.dip2px(
                    context,
                    20f
                ),
                DisplayUtil.dip2px(
                    context,
                    4f
                )
            )
                .setColor(R.color.tab_gradient_indicator_egg_party, R.color.tab_gradient_indicator_egg_party)
                .build(context)
        binding.tabLayout.setIndicatorDrawer(helper)
        binding.tabLayout.setOnTabSelectedListener(object : CustomTabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: CustomTabLayout.Tab?) {
                // A null tab is skipped, so neither the log nor the callback fires.
                if (tab != null) {
                    EggPartyLogHelper.clkU5MapLibraryCategory(
                        PageUtils.getActivityId(this@U5PartyMapRankView),
                        tab.text.toString()
                    )
                    onTagSelectCallback?.onSelect(tab.text.toString())
                }
            }

            override fun onTabUnselected(tab: CustomTabLayout.Tab?) {

            }

            override fun onTabReselected(tab: CustomTabLayout.Tab?) {

            }

        })
        binding.viewPager.setOffscreenPageLimit(1)
        binding.viewPager.setSlideAble(true)
        binding.tvFull.setOnClickListener {
            val url = Sdks.serviceIMSdk.u5GameMapUtils().getU5MapPartyRankUrl()
            EggPartyLogHelper.clkU5MapLibraryCategory(PageUtils.getActivityId(this), Util.d(""))
            // An empty URL still logs the click but opens nothing.
            if (url.isNotEmpty()){
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context,url)
            }
        }
    }

    fun getTabTitle():String{
        // A negative current index, as when no tab is selected, falls back to the first tab.
        val selectIndex=if(binding.tabLayout.currentTabIndex>=0)binding.tabLayout.currentTabIndex else 0
        return if(binding.tabLayout.tabCount<=0) Util.d("") else binding.tabLayout.getTabAt(selectIndex)!!.text.toString()
    }

    fun updateTitle(pair: List<Pair<String, String>>){
        val titles=ArrayList<String>()
        pair.forEach{
            titles.add(it.second?:"")
        }
        // The adapter receives the full pairs, while the tabs show only each second value. The
        // adapter is updated before the tabs are rebuilt with index 0 selected, and is then
        // notified so its pages match the new titles.
        pagerAdapter.titleList = pair
        binding.tabLayout.setupWithTexts(titles,0)
        pagerAdapter.notifyDataSetChanged()
    }

    var onTagSelectCallback: OnTagSelectCallback? = null

    interface OnTagSelectCallback{
        fun onSelect(tab: String)
    }
}
