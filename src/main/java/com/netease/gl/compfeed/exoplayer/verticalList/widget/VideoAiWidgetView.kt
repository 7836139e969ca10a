package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.AsyncWidgetVisibleManager
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.util.AiPostHelper
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import tracking.ViewClickTracker

/**
 * Shows one AI image template entry for a feed. checkShow decides whether to show it and which
 * template to use, then one of two show paths inflates a layout and binds it. Implementing
 * VisibleRule lets a visibility manager coordinate it with other widgets.
 */
class VideoAiWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), VisibleRule {

    /**
     * Stops showForVideo from starting a second async inflation while one is still pending.
     */
    private var isInflating = false
    private var mFeedEntity: FeedEntity? = null
    private var mAiImageTemplate: AiImageTemplate? = null

    /**
     * Holds the inflated layout. The lazy lookups below read it on first access, so touching them
     * before rootView is set would cache null for the life of the view.
     */
    private var rootView: View? = null
    private val rlMain by lazy { rootView?.findViewById<View>(R.id.rl_main) }
    private val coverIv by lazy { rootView?.findViewById<ImageView>(R.id.iv_ai_cover) }
    private val descTv by lazy { rootView?.findViewById<TextView>(R.id.tv_ai_desc) }

    /**
     * Collects the subscriptions from checkShow and onAction so that detaching from the window can
     * cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()
    private var asyncViewStub: AsyncViewStub? = null

    /**
     * Makes the exposure log fire at most once per view instance, even when the view is bound
     * several times.
     */
    private var isExposedForLog = false

    /**
     * Feed detail path, run once the manager allows it. It inflates synchronously into this view
     * on the first call and reuses that layout on later calls.
     */
    private fun confirmShow(
        aiImageTemplate: AiImageTemplate,
        activity: Activity?,
        feedEntity: FeedEntity?
    ) {
        visibility = View.VISIBLE
        mAiImageTemplate = aiImageTemplate
        exposeForLog()
        if (rootView == null) {
            rootView =
                LayoutInflater.from(context).inflate(R.layout.view_feed_ai_wdiget, this, true)
        }
        initView(activity, feedEntity, aiImageTemplate)
    }

    /**
     * Does nothing until a template has been stored, so callers set mAiImageTemplate before
     * calling this.
     */
    private fun exposeForLog() {
        mAiImageTemplate?.let {
            if (!isExposedForLog) {
                isExposedForLog = true
                PostFeedLogger.exposeAiTemplateBtn(it.id)
            }
        }
    }

    /**
     * Blocks repeated taps while a template lookup is in flight. Both the success and error
     * callbacks reset it.
     */
    private var isDoingAction = false
    private fun initView(
        activity: Activity?,
        feedEntity: FeedEntity?,
        aiImageTemplate: AiImageTemplate,
        isForFeedDetail: Boolean = false
    ) {
        // The two branches differ only in corner radius. The callers shown here leave the flag at
        // its default, so they get radius 4.
        if (isForFeedDetail) {
            GLImageLoader.build(this).displayRoundImage(aiImageTemplate.cover, 6).into(coverIv)
        } else {
            GLImageLoader.build(this).displayRoundImage(aiImageTemplate.cover, 4).into(coverIv)
        }
        descTv?.text = aiImageTemplate.name ?: ""
        // The listener is replaced on each bind, so a click always uses the arguments of the
        // latest bind.
        rlMain?.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            onAction(activity, feedEntity, aiImageTemplate)
        }
    }

    /**
     * Fetches the template again by id to check that it still exists before opening the image
     * picker for it.
     */
    private fun onAction(
        activity: Activity?,
        feedEntity: FeedEntity?,
        aiImageTemplate: AiImageTemplate
    ) {
        // These early returns happen before isDoingAction is set, so the guard cannot be left
        // stuck.
        activity ?: return
        val feedRepo = RepoHelper.getFeedRepo() ?: return
        if (isDoingAction) return
        isDoingAction = true
        val disposable = feedRepo.getAiTemplatesByIds(mutableListOf(aiImageTemplate.id))
            .compose(Rx2Schedulers.observableIoToMain()).subscribe({
                isDoingAction = false
                if (it.isSuccess) {
                    // A payload that is empty or not a collection counts as the template being
                    // unavailable, and the user only sees a toast.
                    val result = it.specific as? Collection<*>
                    if (result.isNullOrEmpty()) {
                        ToastUtil.showToast(activity, Util.d(""))
                        return@subscribe
                    }
                    // The template is cached first. The picker launches only when the feed has a
                    // square id and the template has an id, and in that case the entrance params
                    // are reset to this square just before.
                    AiPostHelper.addAiImageTemplateCache(aiImageTemplate)
                    if (!TextUtils.isEmpty(feedEntity?.squareId) && aiImageTemplate.id != null) {
                        PostEntranceUtils.postEntranceParams.reset()
                        PostEntranceUtils.postEntranceParams.squareId = feedEntity?.squareId
                        PostFeedLogger.initParams(-1, 1)
                        PostFeedLogger.clkAiTemplateBtn(aiImageTemplate.id)
                        Sdks.serviceMediaSdk.imagePickerLauncher()
                            .selectImageForAiTemplate(activity, aiImageTemplate.id)
                    }
                } else {
                    // Uses the generic busy string when the server sent no message.
                    GlToastUtil.showFailToast(
                        activity,
                        if (TextUtils.isEmpty(it.result?.message)) activity.getString(R.string.server_busy) else it.result?.message
                    )
                }
            }, {
                it.printStackTrace()
                isDoingAction = false
                ToastUtil.showToast(activity, R.string.server_busy)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * With no template, the view is hidden and failure is reported to the manager so it is not
     * left waiting. Otherwise showing waits until the manager's callback allows it.
     */
    private fun showForFeedDetail(
        activity: Activity?, feedEntity: FeedEntity?,
        aiImageTemplate: AiImageTemplate?, visibleManager: AsyncWidgetVisibleManager?
    ) {
        mFeedEntity = feedEntity
        if (aiImageTemplate == null) {
            visibility = View.GONE
            visibleManager?.notifyLoadFailed(this, Util.d(""))
            return
        }
        visibleManager?.ready2Show(this, object : AsyncWidgetVisibleManager.ShowCallback {
            override fun onAllowedToShow() {
                confirmShow(aiImageTemplate, activity, feedEntity)
            }
        })
    }

    /**
     * Video path: inflates asynchronously, bound to the fragment's lifecycle when a fragment is
     * given. Otherwise it uses the context, which must then be a LifecycleOwner or the cast
     * throws.
     */
    private fun showForVideo(
        activity: Activity?, fragment: Fragment?,
        feedEntity: FeedEntity?, aiImageTemplate: AiImageTemplate?
    ) {
        mFeedEntity = feedEntity
        if (aiImageTemplate == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        mAiImageTemplate = aiImageTemplate
        exposeForLog()
        if (asyncViewStub == null) {
            asyncViewStub = if (fragment != null) AsyncViewStub(context, fragment)
            else AsyncViewStub(context, context as LifecycleOwner)
        }
        if (rootView == null) {
            // A call made while inflation is pending returns here, and the pending callback binds
            // the arguments of the call that started it.
            if (isInflating) return
            isInflating = true
            asyncViewStub!!.inflate(this, R.layout.view_video_ai_wdiget) { view ->
                rootView = view
                // If the async inflater returns no view, the layout is inflated synchronously
                // instead.
                if (rootView == null) {
                    rootView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.view_video_ai_wdiget, this, false)
                }
                // Clears any existing children so the view holds exactly one layout.
                removeAllViews()
                addView(rootView)
                initView(activity, feedEntity, aiImageTemplate)
            }
        } else {
            initView(activity, feedEntity, aiImageTemplate)
        }
    }

    /**
     * Entry point. It collects association ids from image-to-image medias, then on a background
     * thread checks square eligibility and the A/B result and fetches the templates. Back on the
     * main thread it routes the chosen template to the video or feed detail path.
     */
    fun checkShow(
        feedEntity: FeedEntity?,
        activity: Activity?,
        fragment: Fragment? = null,
        isForVideo: Boolean? = false
    ) {
        // For example, a feed with three medias of which two are image-generated yields two
        // association ids, in media order.
        val assIds = feedEntity?.medias?.filter { it.isImageGenerateImage() }
            ?.map { it.generateAssociation }
        val squareId = feedEntity?.squareId
        val asyncWidgetVisibleManager =
            (context as? FeedDetailActivity)?.asyncWidgetVisibleManager
        // With no square or no associations, no request is made and the view is hidden straight
        // away.
        if (squareId.isNullOrEmpty() || assIds.isNullOrEmpty()) {
            asyncWidgetVisibleManager?.notifyLoadFailed(this, Util.d(""))
            visibility = View.GONE
            return
        }
        val disposable = Rx2Creator.createObservable {
            // The square must be listed in app config 270; the AI entrance A/B result decides the rest
            val cooperationSquares =
                Sdks.serviceConfigSdk.configManager().getConfigEntity(
                    AppProfile.getContext(),
                    270
                )?.itemList
            // The square qualifies only if some config item's value equals its id. The A/B value
            // is read with a blocking call, which is acceptable because this runs off the main
            // thread.
            val visible =
                cooperationSquares?.firstOrNull {
                    it.value == squareId
                } != null && (Sdks.serviceConfigSdk.abtestV2()
                    .publishAiEntrance().blockingFirst(Util.d("")) == Util.d("") || Sdks.serviceConfigSdk.abtestV2()
                    .publishAiEntrance().blockingFirst(Util.d("")) == Util.d(""))
            visible
        }.flatMap {
            if (it)
                RepoHelper.getFeedRepo()?.getAiTemplatesByIds(assIds)
            else null
        }.map { it1 ->
            val list = it1.specific as? MutableList<AiImageTemplate>
            // Sorts by priority, highest first. For example, priorities 1, 5, 3 put the template
            // with priority 5 first, and that one is chosen.
            if (list != null && list.size > 1) {
                list.sortByDescending { it.priority }
            }
            list?.first()
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
            if (isForVideo == true) showForVideo(activity, fragment, feedEntity, it)
            else showForFeedDetail(activity, feedEntity, it, asyncWidgetVisibleManager)
        }, {
            // A failure in the config read, the fetch or the mapping reports to the manager when
            // there is one and hides the view.
            asyncWidgetVisibleManager?.notifyLoadFailed(this, it.message ?: Util.d(""))
            visibility = View.GONE
        })
        compositeDisposable.add(disposable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels pending requests so their callbacks do not touch a detached view. clear() rather
        // than dispose() leaves the container usable after a reattach.
        compositeDisposable.clear()
    }

    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        // An empty set means no other widget forces this one to hide.
        return emptySet()
    }

    override val widgetType: WidgetType get() {
        return WidgetType.VideoAIPlay
    }

}
