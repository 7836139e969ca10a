/*
 * A dual-column feed card that shows a search survey. Tapping a star on its rating bar resets the
 * bar and opens a survey dialog preset with that star count and the bound entity's keyword. The
 * close button marks the keyword as shown and removes the card, and a SumitSearchSurveyEvent
 * received on the main thread removes it as well. The holder registers with EventBus in findViews
 * and unregisters when the host fragment is destroyed. onBindViewHolder has to store the entity
 * first, because closeSelf finds the card's adapter item by comparing against it.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderDualColumSearchSurveyBinding
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.search.event.SumitSearchSurveyEvent
import com.netease.gl.compfeed.search.helper.SearchSurveyHelper
import com.netease.gl.compfeed.search.widget.SearchSurveyDialog
import com.netease.gl.glbase.log.page.view.FragmentLifeListener
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.bean.SearchCompositeSurveyEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DualColumSearchSurveyHolder(val parent: ViewGroup, val fragment: GLFragment, val squareId: String?) :
    DualColumnFeedSpecialBaseHolder<HolderDualColumSearchSurveyBinding, IFeed>(parent, R.layout.holder_dual_colum_search_survey, fragment) {

    /**
     * Set only when the bound data is a SearchCompositeSurveyEntity; while it is null, closing
     * removes nothing and the dialog gets no keyword.
     */
    private var surveyEntity: SearchCompositeSurveyEntity? = null
    private var dialog: SearchSurveyDialog? = null

    override fun findViews() {
        super.findViews()

        (binding as HolderDualColumSearchSurveyBinding).simpleRatingBar.setOnRatingChangeListener { bar, rating, fromUser ->
            if (fromUser) {
                (binding as HolderDualColumSearchSurveyBinding).simpleRatingBar.rating = 0f
                val surveyDialog = surveyDialog
                // The float rating is truncated, so 3.5 becomes 3 stars.
                surveyDialog.setStars(rating.toInt())
                surveyEntity?.run {
                    surveyDialog.setKeyword(keyword)
                }
                surveyDialog.show()
            }
        }

        (binding as HolderDualColumSearchSurveyBinding).ivClose.setOnClickListener {
            surveyEntity?.run {
                SearchSurveyHelper.markKeywordShowed(keyword)
            }
            closeSelf()
        }
        // Paired with the unregister call in onFragmentDestroyed below; nothing else unregisters
        // this holder.
        EventbusUtil.register(this)

        fragment?.addFragmentLifeListener(object : FragmentLifeListener {
            override fun onFragmentCreateView() {}
            override fun onFragmentAttached() {}
            override fun onFragmentResumed() {}
            override fun onFragmentPaused() {}
            override fun onFragmentStopped() {}
            override fun onFragmentStarted() {}
            override fun onFragmentDetached() {}
            override fun onFragmentDestroyView() {}
            override fun onActivityCreated() {}
            override fun onFragmentDestroyed() {
                // The qualified this is required because a plain this here refers to the anonymous
                // listener.
                EventbusUtil.unregister(this@DualColumSearchSurveyHolder)
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SumitSearchSurveyEvent?) {
        // Reacts to every such event; closeSelf does nothing when this holder's entity is absent
        // from the adapter list.
        closeSelf()
    }

    // Removes this survey's item from the adapter and from the fragment's data source.
    private fun closeSelf() {
        val adapter = adapter

        surveyEntity?.let { entity ->
            if (adapter != null && adapter.dataList != null && adapter.dataList.isNotEmpty()) {

                var entityV2: BaseViewHolderData? = null

                // Linear search that stops at the first wrapper whose data equals the entity by
                // ==; if none matches, nothing is removed.
                for (index in 0 until adapter.dataList.size) {
                    val holderData = adapter.dataList[index]
                    if (holderData is BaseViewHolderData && holderData.data == entity) {
                        entityV2 = holderData

                        break
                    }
                }

                entityV2?.run {
                    val feedDataSource =
                        ((fragment as? FeedListBaseFragment<*, *>)?.dataSourceViewModel?.dataSource)
                    // The item is dropped from both the fragment's data source and the adapter
                    // list; the data source step is skipped when the fragment is not a
                    // FeedListBaseFragment.
                    feedDataSource?.remove(entityV2.data as? SearchCompositeSurveyEntity)
                    adapter.dataList.remove(entityV2)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }


    override fun onBindViewHolder(data: IFeed?, payloads: MutableList<Any>?) {
        if (data is SearchCompositeSurveyEntity){
            surveyEntity = data
        }
    }

    // Reuses the dialog while it is showing, otherwise creates a new one.
    private val surveyDialog: SearchSurveyDialog
        get() {
            // A dialog that is still showing is reused; a dismissed or never-created one is
            // replaced with a new instance.
            val shouldInit = dialog != null && !dialog!!.isShowing || dialog == null
            if (shouldInit) {
                dialog = SearchSurveyDialog(context, fragment)
            }
            return dialog!!
        }
}
