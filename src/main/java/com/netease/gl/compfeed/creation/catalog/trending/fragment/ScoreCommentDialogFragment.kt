/*
 * Shows the comment section of a score detail page, with a filter tab header on top and a
 * ScoreDetailCommentV2Fragment embedded below it. Item and comment identifiers come from the
 * arguments that newInstance builds. Page id, comment count and the user's score come from the
 * parent fragment, which onAttach stores as a ScoreDetailDataProvider. That means onAttach must
 * run before onViewCreated, which builds the header and the list. Between onViewCreated and
 * onDestroyView the fragment listens on the event bus so the header's filter follows
 * ClickScoreCommentFilterEvent. Opening the comment panel posts a ScoreCommentPanelEvent instead
 * of opening anything locally.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.event.ClickScoreCommentFilterEvent
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentPanelEvent
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreDetailDataProvider
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.creation.fragment.CreationCommentDialogFragment
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScoreCommentDialogFragment : CreationCommentDialogFragment() {

    /**
     * Each argument is read lazily on first access, after newInstance has set the bundle. A
     * missing item id becomes an empty string, while the other ids stay null.
     */
    private val itemIdDelegate = lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    private val commentIdDelegate = lazy {
        arguments?.getString(Util.d(""))
    }

    private val subCommentIdDelegate = lazy {
        arguments?.getString(Util.d(""))
    }

    private val schemeTabNameDelegate = lazy {
        arguments?.getString(Util.d(""))
    }

    /**
     * valueOf throws on an unrecognised name, and runCatching turns that into null. So a missing
     * or unknown stored name falls back to DEFAULT.
     */
    private val initialFilterTypeDelegate = lazy {
        arguments?.getString(Util.d(""))
            ?.let { runCatching { ScoreCommentFilterType.valueOf(it) }.getOrNull() }
            ?: ScoreCommentFilterType.DEFAULT
    }

    /**
     * Stays null when there is no parent fragment. The code then uses a null page id, a comment
     * count of 0 and a score of 0.
     */
    private var detailDataProvider: ScoreDetailDataProvider? = null

    /**
     * Starts from initialFilterType in initCommentTabWithFilter, and onEvent replaces it
     * afterwards.
     */
    private var currentFilterType: ScoreCommentFilterType =
        ScoreCommentFilterType.DEFAULT

    private val itemId: String by itemIdDelegate

    private val commentId: String? by commentIdDelegate

    private val subCommentId: String? by subCommentIdDelegate

    private val schemeTabName: String? by schemeTabNameDelegate

    private val initialFilterType: ScoreCommentFilterType by initialFilterTypeDelegate

    var supportRecommend = true

    private fun initCommentTabWithFilter() {
        currentFilterType = initialFilterType
        // If the provider, the item info or its record is null, the count falls back to 0.
        val commentCount = detailDataProvider
            ?.getCurrentItemInfo()
            ?.rankingItemRecord
            ?.commentCount ?: 0
        binding.commentTabWithFilter.initData(detailDataProvider?.pageId(), Util.d(""))
        binding.commentTabWithFilter.setCommentCount(commentCount)
        binding.commentTabWithFilter.setCurrentFilterType(currentFilterType)
        binding.commentTabWithFilter.setSelectedStyle(0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent that provides score detail data is accepted; no parent leaves the provider empty
        when (val parent = parentFragment) {
            is ScoreDetailDataProvider ->
                detailDataProvider = parent

            null ->
                detailDataProvider = null

            else ->
                throw IllegalStateException(Util.d(""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is paired with unregister in onDestroyView, so onEvent, which touches binding, only
        // runs while the view exists.
        EventbusUtil.register(this)
        setHint()
        initCommentTabWithFilter()
        val fragmentTag = Util.d("")
        val fragmentManager = childFragmentManager
        // After recreation, the child fragment manager restores the list under this tag, so a
        // second one is not added. In that case commentListFragment is not assigned here.
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            commentListFragment = ScoreDetailCommentV2Fragment.newInstance(
                itemId,
                detailDataProvider?.pageId(),
                commentId,
                subCommentId,
                schemeTabName
            )
            fragmentManager
                .beginTransaction()
                .add(R.id.fl_comment_container, commentListFragment!!, fragmentTag)
                .commit()
            // Marks the new list visible right away.
            commentListFragment?.setUserVisibleHint(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClickScoreCommentFilterEvent) {
        // Choosing the filter already shown leaves the header untouched.
        if (currentFilterType == event.filterType) {
            return
        }
        currentFilterType = event.filterType
        binding.commentTabWithFilter.setCurrentFilterType(event.filterType)
    }

    override fun openCommentPanel(openWithAction: Int) {
        // A score of zero or below disallows scoring. The score is halved with integer division,
        // so 7 passes 3 and 8 passes 4.
        val currentScore = detailDataProvider?.myScore() ?: 0
        val disallowScore = currentScore <= 0
        EventbusUtil.post(ScoreCommentPanelEvent(disallowScore, currentScore / 2, openWithAction))
    }

    private fun setHint() {
        // In minor mode the hint shows the disallowed-action text instead of the comment prompt.
        binding.tvPostComment.setHint(
            if (MinorHelper.isMinorMode())
                R.string.feed_disallow_action
            else
                R.string.feed_comment_guide
        )
    }

    companion object {

        private const val EXTRA_FILTER_TYPE = ""

        fun newInstance(
            itemId: String?,
            squareId: String?,
            commentId: String? = null,
            subCommentId: String? = null,
            schemeTabName: String? = null,
            filterType: ScoreCommentFilterType = ScoreCommentFilterType.DEFAULT
        ): ScoreCommentDialogFragment {
            val fragment = ScoreCommentDialogFragment()
            Bundle().apply {
                // A null item id or square id leaves its key out of the bundle. The other values
                // are put even when null.
                if (itemId != null) {
                    putString(Util.d(""), itemId)
                }
                if (squareId != null) {
                    putString(Util.d(""), squareId)
                }
                putString(Util.d(""), commentId)
                putString(Util.d(""), subCommentId)
                putString(Util.d(""), schemeTabName)
                // The enum is stored by name, and initialFilterTypeDelegate parses it back.
                putString(Util.d(""), filterType.name)
            }.let(fragment::setArguments)

            return fragment
        }
    }
}
