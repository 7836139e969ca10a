/*
 * Hosts a topic feed list for one circle tab as a child fragment and manages its loading and error
 * display. newInstance stores the circle and tab configs in the arguments, and lazy properties
 * read them back. onViewCreated calls refresh, which reuses a child already attached under the
 * tag. Otherwise it fetches topic details through TopicDetailViewModel, builds a
 * TopicFeedListFragment from the topic and a matching tab, and swaps it into the container. The
 * loaded topic is kept in mTopicEntity so that hookPostParams can prefill new posts with it.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.databinding.FragmentCircleTopicFeedListBinding
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment
import com.netease.gl.compfeed.feed.viewmodel.TopicDetailViewModel
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.PostEnterType
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity
import com.netease.gl.servicefeed.feed.model.topic.TopicFacadeEntity
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo
import com.netease.xcrash.Util

/**
 * feed列表
 */
class CircleTopicFeedListFragment constructor() : GLFragment(), IChildFragmentRefreshable,
    IFeedPost {

    companion object {

        const val TAG = ""

        fun newInstance(
            circleConfig: AppConfigEntity?,
            tabConfig: AppConfigEntity?
        ): CircleTopicFeedListFragment {
            // Both configs go into the arguments Bundle as Parcelables, and mConfig and mTabConfig
            // read them back lazily.
            return CircleTopicFeedListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(Util.d(""), circleConfig)
                    putParcelable(Util.d(""), tabConfig)
                }
            }
        }
    }
    private lateinit var mBinding: FragmentCircleTopicFeedListBinding
    /**
     * Read on first access, so the arguments must already be set; the value is null when there are
     * no arguments.
     */
    private val mConfig: AppConfigEntity? by lazy { arguments?.getParcelable<AppConfigEntity>(Util.d("")) }
    private val mTabConfig: AppConfigEntity? by lazy { arguments?.getParcelable<AppConfigEntity>(Util.d("")) }
    private val mViewModel by lazy { getViewModel(TopicDetailViewModel::class.java) }
    /**
     * Set only after a topic loads in refresh; until then hookPostParams leaves post params
     * untouched.
     */
    private var mTopicEntity: TopicEntity? = null

    private fun refresh(tabConfig: AppConfigEntity?) {
        // Reuse the already attached child fragment; load the topic only when none is there
        show(cacheFragment) ?: run {
            // Only the fetch path sets state 2; reusing a cached child skips the request.
            mBinding.loadWidget.onStateChanged(2)
            // Observing with viewLifecycleOwner stops the updates once the view is destroyed.
            mViewModel.getTopicDetailInfo(tabConfig?.value).observe(viewLifecycleOwner) {
                val topicEntity = (it?.specific as TopicFacadeEntity?)?.topic
                // Takes the first tab whose type matches; if no tab matches, tabInfo is null.
                val tabInfo = TopicTabInfo.CREATOR(context, topicEntity).firstOrNull { each -> TextUtils.equals(Util.d(""), each.type) }
                // If the topic or tab is missing, the widget stays in state 2 and no child
                // fragment is shown.
                if (topicEntity == null || tabInfo == null) return@observe
                mTopicEntity = topicEntity
                TopicFeedListFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(Util.d(""), topicEntity)
                        putParcelable(Util.d(""), tabInfo)
                    }
                    setUseTextureView(true)
                    // show commits the replace and switches the widget to state 1.
                    show(this)
                }
            }
        }
    }

    private fun setupLoadWidget() {
        mBinding.loadWidget.run {
            // The widget itself ignores taps; only its action button reacts, through the listener
            // below.
            isClickable = false
            isFocusable = false
            putImageRes(8, R.drawable.pic_defeat)
            putImageRes(16, R.drawable.pic_net_error)
            putImageRes(4, R.drawable.pic_byebye)
            putActionText(8, R.string.retry)
            putActionText(16, R.string.retry)
            putStateText(16, R.string.not_net_tip)
            putStateText(8, R.string.load_system_busy_retry)
            putStateText(4, R.string.no_data)
            // Retry re-enters refresh, which fetches again only when no child is found under the
            // tag.
            setOnActionClickedListener {
                refresh(mTabConfig)
            }
        }
    }

    /**
     * Returns the given fragment after committing it, or null when given null or when the
     * transaction throws. refresh treats null as the cue to fetch. commitAllowingStateLoss avoids
     * throwing after the state has been saved.
     */
    private fun show(fragment: Fragment?): Fragment? = kotlin.runCatching {
        if (fragment != null) {
            tryGetChildFragmentManager()?.beginTransaction()
                ?.replace(R.id.fl_topic_fragment_container, fragment, Util.d(""))
                ?.commitAllowingStateLoss()
        }
        fragment?.also { mBinding.loadWidget.onStateChanged(1) }
    }.onFailure {
        // State 8 is the one setupLoadWidget pairs with the defeat image and the retry action.
        mBinding.loadWidget.onStateChanged(8)
    }.getOrNull()

    /**
     * Looked up again on every access; any fragment manager exception is printed and yields null.
     */
    private val cacheFragment: Fragment?
        get() =
            try {
                tryGetChildFragmentManager()?.findFragmentByTag(Util.d(""))
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }

    override fun buildPageInfo(): PageViewInfo {
        // Falls back to default strings when either config is absent.
        val param = TabFragmentParam(
            Util.d(""),
            mConfig?.id ?: Util.d(""),
            mConfig?.name ?: Util.d(""),
            mTabConfig?.name ?: Util.d(""),
            Util.d("")
        )
        return PageViewInfo(param)
    }

    override fun hookPostParams(postParams: PostParams) {
        postParams ?: return
        // With no topic loaded yet, the post params stay unchanged.
        val topic = mTopicEntity?.topicName ?: return
        // The draft body starts with the topic name plus a suffix, and the topic is also attached
        // to the draft content.
        postParams.feedDraftEntity.draftBody.setText("$topic${Util.d("")}")
        postParams.feedDraftEntity.getDraftContent().attachTopic = topic
        postParams.postEnterType = PostEnterType.SQUARE_TOPIC_FEED_LIST
    }

    override fun initView() {
        super.initView()
        setupLoadWidget()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is inflated only once, so the same root view is returned when the fragment's
        // view is recreated.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentCircleTopicFeedListBinding.inflate(inflater, container, false)
        }
        return mBinding.root
    }

    override fun onStartRefresh() {
        // Only a TopicFeedListFragment child is scrolled and refreshed; the event below is posted
        // either way.
        cacheFragment?.takeIf { it is TopicFeedListFragment }?.also {
            (it as TopicFeedListFragment).scrollToTopAndRefresh()
        }
        // The event is posted at once, without waiting for the child's refresh to finish.
        onStopRefresh()
    }

    override fun onStopRefresh() {
        ChildFragmentRefreshedEvent().let(EventbusUtil::post)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because refresh needs mBinding and viewLifecycleOwner, which exist only once
        // the view has been created.
        refresh(mTabConfig)
    }
}
