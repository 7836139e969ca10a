/*
 * Shows a progress screen while a post is being published and decides what happens once publishing
 * ends. At view creation, a sync mode is derived from the bundled platforms and size, and that
 * mode sets the description, the tip text and whether the reject button is shown. Event-bus
 * callbacks then drive the work: status events start a simulated progress ticker or close the
 * screen on failure. A finished-post event hands the feed entity to a visibility-aware task,
 * which, depending on the mode and the reject flag, finishes the activity, submits a draft or
 * reveals the sync page. Click and exposure handlers send analytics built from taskId, circleId
 * and the platform list.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentPostThirdLoadingBinding
import com.netease.gl.compfeed.feed.post.activity.PostSyncThirdActivity
import com.netease.gl.compfeed.feed.post.event.PostSyncThirdEvent
import com.netease.gl.compfeed.feed.post.helper.PostCreatorConfigHelper
import com.netease.gl.compfeed.feed.post.helper.SyncType
import com.netease.gl.compfeed.post.anno.FeedPostStatus
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent
import com.netease.gl.compfeed.post.event.PostFeedFinishedEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.SimpleVisibleTask
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lives only between onViewCreated, which registers it on the event bus, and onDestroyView, which
 * unregisters it and stops the ticker.
 */
class PostThirdLoadingFragment : GLFragment() {

    companion object {

        private const val EXTRA_TASK_ID = ""
        private const val EXTRA_ASSOCIATED_PLATFORM = ""
        private const val EXTRA_SIZE = ""
        private const val EXTRA_CREATE_TIME = ""

        fun newInstance(
            circleId: String?,
            taskId: String,
            associatedPlatforms: ArrayList<String>?,
            size: Long,
            createTime: Long
        ): PostThirdLoadingFragment {
            // The keys used by the putX calls below must match those read back by the lazy
            // argument properties, or the reads fall back to their defaults.
            val fragment = PostThirdLoadingFragment()
            val bundle = Bundle().apply {
                putString(Util.d(""), taskId)
                putString(Util.d(""), circleId)
                putStringArrayList(Util.d(""), associatedPlatforms)
                putLong(Util.d(""), size)
                putLong(Util.d(""), createTime)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentPostThirdLoadingBinding

    private val associatedPlatforms: ArrayList<String>? by lazy {
        arguments?.getStringArrayList(Util.d(""))
    }

    /**
     * A missing arguments bundle yields an empty circleId or taskId, which are still sent as-is in
     * the analytics JSON.
     */
    private val circleId: String by lazy { arguments?.getString(Util.d("")) ?: "" }
    private val taskId: String by lazy { arguments?.getString(Util.d("")) ?: "" }
    /**
     * Both size and createTime default to 0 when the bundle or the key is missing.
     */
    private val size: Long by lazy { arguments?.getLong(Util.d(""), 0L) ?: 0L }
    private val createTime: Long by lazy { arguments?.getLong(Util.d("")) ?: 0L }

    // 同步渠道
    private var type: SyncType = SyncType.COMMON
    /**
     * Set by the reject button before the activity finishes, so a loading-finished callback that
     * arrives afterwards only finishes and never opens the sync page.
     */
    private var reject : Boolean = false

    private fun initListeners() {
        binding.run {
            ivClose.setOnClickListener(vClickListener)
            tvSyncTip.setOnClickListener(vClickListener)
            tvSyncReject.setOnClickListener(vClickListener)
        }
    }

    private fun initViewWithStatus() {
        // The result is stored in type before branching, because onLoadingFinished later picks its
        // path from this same value.
        PostCreatorConfigHelper.getSyncType(associatedPlatforms, size).apply { type = this }.let {
            when (it) {
                SyncType.COMMON -> showCommon()
                SyncType.ONLY_DOUYIN -> showOnlyDouYin()
                SyncType.WITH_DOUYIN -> showWithDouYin()
                SyncType.NEED_TRANS -> {
                    showTrans()
                }
            }
        }
        // Only for modes other than ONLY_DOUYIN and WITH_DOUYIN, when the platform list contains
        // the checked entry: a per-user flag is stored under a key built from RepoHelper.getUid(),
        // and PostSyncThirdEvent is broadcast.
        if (associatedPlatforms?.contains(Util.d("")) == true &&
            type != SyncType.ONLY_DOUYIN &&
            type != SyncType.WITH_DOUYIN
        ) {
            GlSharePreferencesUtil.putBoolean(
                context,
                Util.d("") + RepoHelper.getUid(),
                true
            )
            EventbusUtil.post(PostSyncThirdEvent())
        }
    }

    private fun showCommon() {
        binding.run {
            tvDesc.text = Util.d("")
            tvSyncTip.text = Util.d("")
            tvSyncReject.visibility = View.VISIBLE
        }
    }

    private fun showOnlyDouYin() {
        binding.run {
            // The limit is directSend from the extended config, falling back to 128 when the
            // config or the field is null, and is shown inside the coloured span. The reject
            // button is hidden only in this mode.
            val limit = PostCreatorConfigHelper.getExtConfig(Util.d(""))?.directSend ?: 128L
            tvDesc.text = SpanUtils()
                .append(Util.d(""))
                .append(Util.d("") + limit + Util.d(""))
                .setForegroundColor(Color.parseColor(Util.d("")))
                .create()
            tvSyncTip.text = Util.d("")
            tvSyncReject.visibility = View.GONE
        }
    }

    private fun showWithDouYin() {
        binding.run {
            tvDesc.text = SpanUtils()
                .append(Util.d(""))
                .append(Util.d(""))
                .setForegroundColor(Color.parseColor(Util.d("")))
                .append(Util.d(""))
                .create()
            tvSyncTip.text = Util.d("")
            tvSyncReject.visibility = View.VISIBLE
        }
    }

    private fun showTrans() {
        binding.run {
            tvDesc.text = Util.d("")
            tvSyncTip.text = Util.d("")
            tvSyncReject.visibility = View.VISIBLE
        }
    }

    private val vClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // A click is dropped when Utils.isFastClick() reports a rapid repeat; a null view is
            // also ignored.
            if (!Utils.isFastClick()) {
                v ?: return
                binding.run {
                    when (v.id) {
                        ivClose.id -> {
                            logClkContentPubWaitingPage(
                                associatedPlatforms,
                                Util.d("")
                            )
                            activity?.finish()
                        }
                        // The button name is chosen by comparing the tip's current text, which the
                        // show* methods set per mode. If neither text matches, nothing is logged,
                        // but the activity still finishes.
                        tvSyncTip.id -> {
                            if (binding.tvSyncTip?.text?.toString() == Util.d("")) {
                                logClkContentPubWaitingPage(
                                    associatedPlatforms,
                                    Util.d("")
                                )
                            } else if (binding.tvSyncTip?.text?.toString() == Util.d("")) {
                                logClkContentPubWaitingPage(
                                    associatedPlatforms,
                                    Util.d("")
                                )
                            }
                            activity?.finish()
                        }
                        else -> {
                            // Runs in the else branch so any other view id falls through with no
                            // effect.
                            if (v.id == tvSyncReject.id) {
                                reject = true
                                // Hands createTime to the activity's reject handling before
                                // logging and finishing.
                                PostSyncThirdActivity.syncReject(createTime)
                                logClkContentPubWaitingPage(
                                    associatedPlatforms,
                                    Util.d("")
                                )
                                activity?.finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The Pair data is assigned on this task before it is run or queued, and onResult forwards it
     * to onLoadingFinished.
     */
    private val loadingFinishedTask =
        SimpleVisibleTask(object : SimpleVisibleTask.Callback<Pair<FeedEntity, ArrayList<String>?>> {
            override fun onResult(data: Pair<FeedEntity, ArrayList<String>?>) {
                onLoadingFinished(data)
            }
        })

    private fun onLoadingFinished(dataPair: Pair<FeedEntity, ArrayList<String>?>?) {
        dataPair ?: return
        // Paths: a rejected sync, or ONLY_DOUYIN, just finishes. NEED_TRANS submits the draft with
        // taskId before finishing. Every other mode opens the sync page, but only when hosted by
        // PostSyncThirdActivity.
        if (reject) {
            activity?.finish()
        } else {
            if (type == SyncType.ONLY_DOUYIN) {
                activity?.finish()
            } else if (type == SyncType.NEED_TRANS) {
                PostCreatorConfigHelper.contributionDraftPost(taskId, dataPair.first)
                activity?.finish()
            } else {
                activity?.run {
                    when (this) {
                        is PostSyncThirdActivity -> {
                            val height = this@PostThirdLoadingFragment.binding.root.height
                            // When the root has been laid out, it fades out while sliding down by
                            // its own height, and the sync page is shown after the animation ends.
                            // A zero height, for example before layout, skips the animation.
                            if (height > 0) {
                                this@PostThirdLoadingFragment.binding.root.animate()
                                    .alpha(0F)
                                    .translationY(height.toFloat())
                                    .withEndAction {
                                        // A false result from showSyncPageInternal means no sync
                                        // page was shown, so the activity is finished instead of
                                        // being left empty.
                                        if (!showSyncPageInternal(dataPair.first, dataPair.second)) {
                                            this@PostThirdLoadingFragment.activity?.finish()
                                        }
                                    }.start()
                            } else {
                                if (!showSyncPageInternal(dataPair.first, dataPair.second)) {
                                    this@PostThirdLoadingFragment.activity?.finish()
                                }
                            }
                        }
                        else -> this@PostThirdLoadingFragment.activity?.finish()
                    }
                }
            }
        }
    }

    private fun logClkContentPubWaitingPage(
        platforms: List<String?>?,
        buttonName: String
    ) {
        // Null platforms produce an empty JSON array rather than omitting the field; null entries
        // are added as JSON nulls.
        val params = JsonObject()
        params.addProperty(Util.d(""), taskId)
        params.addProperty(Util.d(""), circleId)
        val platformArray = JsonArray()
        platforms?.forEach {
            platformArray.add(it)
        }
        params.add(Util.d(""), platformArray)

        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            params.toString(),
            Util.d(""),
            buttonName
        )
    }

    private fun logExpContentPubWaitingPage(
        platforms: List<String?>?,
        content: String?
    ) {
        val params = JsonObject()
        params.addProperty(Util.d(""), taskId)
        params.addProperty(Util.d(""), circleId)
        // A null content is logged as an empty string, so the field is always present.
        if (content == null) {
            params.addProperty(Util.d(""), "")
        } else {
            params.addProperty(Util.d(""), content)
        }
        val platformArray = JsonArray()
        platforms?.forEach {
            platformArray.add(it)
        }
        params.add(Util.d(""), platformArray)
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            mapOf<String, String>(
                Util.d("") to params.toString()
            )
        )
    }

    /**
     * 帖子发布状态改变监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedPostStatusEvent: FeedPostStatusEvent) {
        // Any exception from handling the status is caught and printed, so it never escapes the
        // event bus delivery.
        try {
            onPostStatus(feedPostStatusEvent.data, feedPostStatusEvent.status)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onPostStatus(entity: FeedDraftEntity?, @FeedPostStatus status: Int) {
        entity ?: return
        when (status) {
            // Statuses 1 and 10 start the ticker at a speed chosen by content type: video is
            // slowest, rich content is medium and everything else is fast. Statuses not listed in
            // either branch are ignored.
            1, 10 -> {
                // 准备发布
                when {
                    entity.isVideo() -> startLoading(3)
                    entity.isRich() -> startLoading(2)
                    else -> startLoading(1)
                }
            }
            // Each listed failure status stops the ticker and closes the screen.
            11, 12, 13, 14, 15, 16, 17,
            22, 23, 33 -> {
                // 发布失败
                stopLoading()
                activity?.finish()
            }
        }
    }

    /**
     * Simulated progress in the bar's units; it is reset to 0 each time a new ticker starts.
     */
    private var loadingProcess = 0
    /**
     * Non-null while a ticker runs, which makes startLoading a no-op until stopLoading clears it.
     */
    private var loadingDispose: Disposable? = null

    /**
     * loadingLevel 等级
     * 1. 纯文本
     * 2. 图文
     * 3. 视频
     */
    private fun startLoading(loadingLevel: Int) {
        if (loadingDispose == null) {
            loadingProcess = 0
            // Emits every 100 ms, starting at 0 ms, and updates on the main thread. Level 1 adds
            // 300 per tick and reaches 9000 after 30 ticks (3 s). Level 2 adds 50 per tick until
            // 6000 (120 ticks), then 30 until 8000, then 10. Level 3 adds 40 until 5000, then 20
            // until 7000, then 10.
            loadingDispose =
                Observable.interval(0, 100, TimeUnit.MILLISECONDS).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(
                        {
                            val deltaProcess = when (loadingLevel) {
                                2 ->
                                    when {
                                        loadingProcess < 6000 -> 50
                                        loadingProcess < 8000 -> 30
                                        else -> 10
                                    }
                                3 ->
                                    when {
                                        loadingProcess < 5000 -> 40
                                        loadingProcess < 7000 -> 20
                                        else -> 10
                                    }
                                else -> 300
                            }
                            loadingProcess += deltaProcess
                            // Values are shown as-is below 9000, plus 1 from 9000 up to 9899, and
                            // pinned at 9900 from there on. For example, level 1 shows 9000 as
                            // 9001 and 9900 as 9900, so the bar never reaches 10000.
                            if (loadingProcess < 9000) {
                                setProgressInternal(loadingProcess)
                            } else if (loadingProcess < 9900) {
                                setProgressInternal(loadingProcess + 1)
                            } else {
                                setProgressInternal(9900)
                            }

                        },
                        {
                            it.printStackTrace()
                            // On a stream error the subscription is cleared, so a later status
                            // event can start a fresh ticker.
                            stopLoading()
                        }
                    )
        }
    }

    private fun stopLoading() {
        loadingDispose?.dispose()
        loadingDispose = null
    }

    private fun setProgressInternal(progress: Int) {
        binding.vPostProgress.progress = progress
        // The label reads the progress back from the bar, not the argument, and uses integer
        // division. If max were 10000, 9001 would display as 90.
        val progressStr = binding.vPostProgress.progress * 100 / binding.vPostProgress.max
        binding.tvProgress.text = "$progressStr"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_post_third_loading,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ticker is stopped here, since its main-thread callbacks would otherwise touch the
        // binding after the view is gone.
        stopLoading()
        EventbusUtil.unregister(this)
        // Cleared here and set in onViewCreated, so the activity's flag is true only while this
        // view exists.
        PostSyncThirdActivity.isLoadingDialogTime = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the exposure log below, because that log records the description text
        // set by the chosen mode.
        initViewWithStatus()
        initListeners()
        EventbusUtil.register(this)

        PostSyncThirdActivity.isLoadingDialogTime = true

        logExpContentPubWaitingPage(associatedPlatforms, binding.tvDesc.text?.toString() ?: "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostFeedFinishedEvent?) {
        event ?: return
        val draftEntity = event.draftEntity ?: return
        val feedEntityResult = event.feedEntityGLResult ?: return
        // Only a draft with the creator-center attribute, a successful result with a feed entity,
        // creation task info and at least one offsite platform leads on to the finishing flow; any
        // other event is dropped.
        if (!draftEntity.hasCreatorCenterAttr()) {
            return
        }
        val feedEntity = feedEntityResult.specific ?: return
        val extraData = draftEntity.extraData ?: return
        val creationTaskInfo = extraData.localCreationTaskInfo ?: return
        val platforms = creationTaskInfo.offsitePlatformTypes
        if (!platforms.isNullOrEmpty() && feedEntityResult.isSuccess) {
            loadingFinishedTask.data =
                Pair(
                    feedEntity,
                    ArrayList(platforms)
                )
            // In the foreground the task runs immediately; otherwise it is queued through
            // enqueueVisibleTask.
            if (BaseActivityManager.getInstance().isAppOnForeground) {
                loadingFinishedTask.run()
            } else {
                // 应用在后台时，等页面可见后再执行
                enqueueVisibleTask(loadingFinishedTask)
            }
        }
    }
}
