/*
 * A search-results card asks the user to rate the search: choosing a star count opens a survey
 * dialog preset with that count and the bound entity's keyword, and the close button marks the
 * keyword as shown and removes the card. The holder joins the event bus when its views are found
 * and leaves it when the fragment is destroyed; a submitted-survey event also removes the card.
 * Exposure is logged once per holder on its first bind.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchCompositeSurveyCardBinding
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.compfeed.search.event.SumitSearchSurveyEvent
import com.netease.gl.compfeed.search.helper.SearchSurveyHelper
import com.netease.gl.compfeed.search.widget.SearchSurveyDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.view.FragmentLifeListener
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicesearch.bean.SearchCompositeSurveyEntity
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchCompositeSurveyCardViewHolder(viewParent: ViewGroup,
                                          val fragment: GLFragment?,
                                          val getSearchKeywordable: GetSearchKeywordable?) :
    BaseViewHolder<SearchCompositeSurveyEntity>(viewParent, R.layout.item_search_composite_survey_card),
    CardLogFeed {


    private lateinit var binding: ItemSearchCompositeSurveyCardBinding

    /**
     * Cached dialog; getSurveyDialog keeps it only while it is showing.
     */
    private var dialog: SearchSurveyDialog? = null

    /**
     * Cleared after the first bind, so a recycled holder rebound to other data logs no further
     * exposure.
     */
    private var isNeedBindExpose = true

    /**
     * Null until the first bind; before that, a rating opens the dialog without a keyword and
     * closing removes nothing.
     */
    private var surveyEntity: SearchCompositeSurveyEntity? = null

    override fun findViews() {
        binding = DataBindingUtil.bind(itemView)!!

        binding.simpleRatingBar.setStarMargin(DisplayUtil.dip2px(context, 16f), 0, 0, 0)
        // Acting only on user changes keeps the programmatic reset below from being handled as a
        // new choice.
        binding.simpleRatingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            if (fromUser) {
                //评分选择后直接置为0，保证每次都唤起弹窗
                binding.simpleRatingBar.rating = 0f

                val dialog = this.getSurveyDialog()
                // The float rating is truncated, so 3.5 stars become 3.
                dialog.setStars(rating.toInt())
                surveyEntity?.let {
                    dialog.setKeyword(it.keyword)
                }
                dialog.show()

            }
        }
        binding.ivClose.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            surveyEntity?.let {
                SearchSurveyHelper.markKeywordShowed(it.keyword)
            }
            closeSelf()
        }
        EventbusUtil.register(this)

        fragment?.addFragmentLifeListener(object : FragmentLifeListener {
            override fun onFragmentCreateView() {
            }

            override fun onFragmentAttached() {
            }

            override fun onActivityCreated() {
            }

            override fun onFragmentStarted() {
            }

            override fun onFragmentResumed() {
            }

            override fun onFragmentPaused() {
            }

            override fun onFragmentStopped() {
            }

            override fun onFragmentDestroyView() {
            }

            override fun onFragmentDestroyed() {
                // This is the only unregister call, so the subscription lives as long as the
                // fragment.
                EventbusUtil.unregister(this@SearchCompositeSurveyCardViewHolder)
            }

            override fun onFragmentDetached() {
            }
        })
    }

    /**
     * Finds the first wrapper in the adapter list whose data equals the bound entity by equals,
     * removes it and refreshes the whole list. Returns without change when there is no adapter, no
     * bound entity, an empty list or no match.
     */
    private fun closeSelf() {
        val adapter = adapter ?: return

        val entity = surveyEntity ?: return

        val dataList = adapter.dataList ?: return
        if (dataList.size <= 0) return
        var baseDataPosition: BaseViewHolderData? = null
        for (i in 0 until adapter.dataList.size) {
            if (adapter.dataList[i] is BaseViewHolderData) {
                val baseDataTemp = adapter.dataList[i] as BaseViewHolderData
                if (baseDataTemp.data == entity) {
                    baseDataPosition = baseDataTemp
                    break
                }
            }
        }
        if (baseDataPosition == null) {
            return
        }
        adapter.dataList.remove(baseDataPosition)
        adapter.notifyDataSetChanged()
    }

    override fun onBindViewHolder(data: SearchCompositeSurveyEntity, payloads: List<Any>) {
        surveyEntity = data

        if (isNeedBindExpose) {
            logExposure()
            isNeedBindExpose = false
        }
    }


    /**
     * Reusing a dialog that is still showing makes a repeated choice update the open dialog;
     * otherwise each choice builds a fresh one.
     */
    private fun getSurveyDialog(): SearchSurveyDialog {
        if (dialog != null) {
            if (!dialog!!.isShowing) {
                dialog = SearchSurveyDialog(context, fragment)
            }
        } else {
            dialog = SearchSurveyDialog(context, fragment)
        }
        return dialog!!
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logConsume(time: Long) {
        // do nothing
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun logExposure() {
        // Uses the fragment's page id when a fragment is given, falling back to the context's.
        val pageID = if (fragment != null) {
            PageUtils.findPageId(fragment)
        } else {
            PageUtils.findPageId(context)
        }
        SearchSurveyHelper.exp_search_research(pageID)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SumitSearchSurveyEvent) {
        // Any submit event removes the card, whatever keyword it carries, in every registered
        // holder whose entity is still in its adapter.
        closeSelf()
    }


}
