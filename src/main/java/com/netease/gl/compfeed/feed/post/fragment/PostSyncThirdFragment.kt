/*
 * Lets the user push an already posted feed to up to three third-party platforms and then shows
 * the result. The arguments are read lazily, and initData builds `thirdConfigList` on an IO thread
 * by filtering config items against `associatedPlatforms`, the app version and the feed type,
 * pairing each item with its OAuth record. `updateThirdListView` binds entries 0..2 to fixed row
 * slots and then either starts the sync on its own (draft auto-sync mode) or loads a task-detail
 * bubble. Clicks go through one listener to authorization, checkbox toggling or `syncNow`, whose
 * response leads to a WebView load or a tip dialog that finishes the host activity. Auth results
 * come back through a weakly held callback that patches the matching pair and rebinds, and an
 * EventBus subscription that must be registered after the view exists and unregistered in
 * onDestroyView.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import io.reactivex.Observable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentPostSyncThirdBinding
import com.netease.gl.compfeed.feed.post.helper.PostCreatorConfigHelper
import com.netease.gl.compfeed.feed.post.helper.SyncType
import com.netease.gl.compfeed.post.event.SyncThirdFinishedEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.MutablePair
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.AutoSyncThirdFeedEntityUtils
import com.netease.gl.service.runtime.reference.WeakObject
import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo
import com.netease.gl.serviceaccount.third.ThirdAuthCallBack
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.post.PostContributionSet
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl
import com.netease.gl.serviceh5.webview.WebViewPresets
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe

/**
 * Most exit paths finish the host activity rather than popping the fragment: missing arguments, an
 * empty platform list, the close button, a failing sync event and the dismissal of the tip dialog.
 */
class PostSyncThirdFragment: GLFragment() {

    /**
     * EXTRA_SOURCE and the SOURCE_* values are public so callers can describe where the screen was
     * opened from; only updateContributionDraftStatus reads the stored source.
     */
    companion object {
        const val EXTRA_SOURCE = ""
        const val SOURCE_POST_SYNC_CREATED_WORK = ""
        const val SOURCE_SYNC = ""

        private const val EXTRA_ASSOCIATED_PLATFORM = ""
        private const val EXTRA_TRANS_MEDIA_ID = ""
        private const val EXTRA_NEED_CHECK_SYNC_STATUS = ""

        /**
         * Packs every argument into one Bundle that the lazy properties below read back; the
         * needCheckSyncStatus default of true matches the fallback in its lazy reader, so an
         * absent key and the default behave alike.
         */
        fun newInstance(
            feedEntity: FeedEntity?,
            associatedPlatforms: java.util.ArrayList<String>?,
            source: String?,
            transMediaId: String? = null,
            needCheckSyncStatus: Boolean = true
        ) = PostSyncThirdFragment().apply {
            arguments = Bundle().apply {
                putParcelable(Util.d(""), feedEntity)
                putStringArrayList(Util.d(""), associatedPlatforms)
                putString(Util.d(""), transMediaId)
                putBoolean(Util.d(""), needCheckSyncStatus)
                putString(Util.d(""), source)
            }
        }

    }

    /**
     * Null when there are no arguments or the parcelable has another type; initData finishes the
     * activity in that case.
     */
    private val feedEntity by lazy {
        arguments?.getParcelable(Util.d("")) as? FeedEntity
    }
    /**
     * Empty when the feed, its content, its attribute list or a creator-center attribute is
     * missing; an empty value makes syncNow do nothing and showSyncTipDialog finish the activity.
     */
    private val taskId by lazy {
        feedEntity?.feedContent?.attributeInfoList?.firstOrNull { it.isCreatorCenterType() }?.externalId ?: ""
    }

    /**
     * The platform keys allowed for this feed: initData finishes on null or empty, each config
     * item must appear here to be shown, and the same list goes to getSyncType and the exposure
     * log.
     */
    private val associatedPlatforms by lazy {
        arguments?.getStringArrayList(Util.d(""))
    }

    private val source by lazy {
        arguments?.getString(Util.d(""))
    }

    private val transMediaId by lazy {
        arguments?.getString(Util.d(""))
    }

    /**
     * Falls back to true both when the key is absent and when there are no arguments at all.
     */
    private val needCheckSyncStatus by lazy {
        arguments?.getBoolean(Util.d(""), true) ?: true
    }

    /**
     * Computed once on first read, which happens inside setThirdView, so installing the app while
     * the screen is open does not change the row.
     */
    private val isDouyinInstalled: Boolean by lazy {
        InstallUtil.isAppInstalled(context, Util.d(""))
    }

    /**
     * Entry i is drawn in slot i (llThird i, tvAuth i, vCheck i); filled in initData's background
     * callable and patched in place by onCreatorThirdAuthState, and only indexes 0..2 are ever
     * displayed.
     */
    private val thirdConfigList: MutableList<MutablePair<AppConfigEntity, CreatorThirdAuthInfo?>> = ArrayList()
    private lateinit var binding: FragmentPostSyncThirdBinding
    /**
     * Holds the 5-second timer that auto-dismisses the loading dialog; replaced on every
     * showLoadingDialog and cancelled in onDestroyView.
     */
    private var loadingDisposable: Disposable? = null
    private var webView: GlWebViewBase? = null
    /**
     * Written on the IO thread inside initData's callable and read on the main thread by
     * setThirdView after the result is delivered.
     */
    private var type: SyncType? = null
    /**
     * Set only by setThirdView when the row matching its platform check is authorized; it gates
     * auto-sync and picks the value logged by logExpPopup.
     */
    var isDouYinAuth = false
    /**
     * The three auto-sync flags come from the draft's thirdPlatformSelected in initData and decide
     * auto mode and which rows stay visible in it.
     */
    var autoSyncDouYin = false
    var autoSyncKuaiShou = false
    var autoSyncBili = false
    var feedDraftEntity: FeedDraftEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `binding` is lateinit, so the click listener and every view helper depend on this
        // running before them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_sync_third, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData may finish the activity, but listeners and the EventBus registration are still
        // set up; onDestroyView undoes the registration.
        initData()
        initListeners()
        EventbusUtil.register(this)
    }

    /**
     * Returns an empty string unless both ids are non-empty, otherwise prefix + contributionId +
     * separator + shareId, with the prefix picked by the test-build flag; e.g. ids "c1" and "s2"
     * give prefix, "c1", separator, "s2". An empty result makes syncNow show the tip dialog
     * instead of loading a page.
     */
    private fun getDouyinPostUrl(contributionId: String?, shareId: String?): String {
        if (!contributionId.isNullOrEmpty() && !shareId.isNullOrEmpty()) {
            val isProduct = !Sdks.serviceBaseSdk.buildConfigHelper().isTest()
            return if (isProduct) {
                "${Util.d("")}$contributionId${Util.d("")}${shareId}"
            } else {
                "${Util.d("")}$contributionId${Util.d("")}${shareId}"
            }
        }
        return ""
    }

    /**
     * Masks a nickname: "Alice" becomes "Ae" (first and last character), "Bo" becomes "B", a
     * one-character name is kept, and null or empty gives "".
     */
    private fun getUserName(name: String?): String {
        name ?: return ""
        if (name.isEmpty()) return ""
        return when {
            name.length >= 3 -> "${name.first()}${name.last()}"
            name.length == 2 -> "${name.first()}"
            else -> name
        }
    }

    /**
     * 显示同步第三方提示框
     */
    private fun showSyncTipDialog() {
        // Without a task id the detail URL cannot be built, so the screen closes straight away.
        if (taskId.isEmpty()) {
            activity?.finish()
            return
        }

        // This local shadows the `activity` property, so the dismiss listener below finishes the
        // activity captured here.
        val activity = activity ?: return
        val url = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            "${Util.d("")}$taskId"
        } else {
            "${Util.d("")}$taskId"
        }
        val dialog = CommonDialog(activity)
        dialog.setTitle(Util.d(""))
        dialog.setContent(Util.d(""))
        dialog.setLeftTextColor(R.color.color_4C97F0)
        dialog.setRightTextColor(R.color.color_4C97F0)
        dialog.setLeftAction(Util.d("")) {
            dialog.dismiss()
        }
        // The right action opens the task URL in the H5 container only when URLUtil accepts it;
        // either way the dialog is dismissed first, which fires the finishing listener.
        dialog.setRightAction(Util.d("")) {
            dialog.dismiss()
            if (URLUtil.isValidUrl(url)) {
                activity?.let { Sdks.serviceH5Sdk.webLaunchUtil().launch(it, url, "") }
            }
        }
        // Any dismissal, by button or by cancel, finishes the host activity.
        dialog.setOnDismissListener {
            activity.finish()
        }
        dialog.show()
        // Hides the sync panel so only the dialog remains visible.
        binding.root.visibility = View.GONE
    }


    /**
     * Only events flagged syncDouyinFeedFinished are handled; e.g. code 500 with message "x"
     * toasts and finishes, code 500 with an empty message or code 200 shows the tip dialog, and a
     * missing or non-Int code throws into the catch, which also shows the tip dialog.
     */
    @Subscribe
    fun onEvent(event: GodLikeRefreshEvent) {
        if (event.syncDouyinFeedFinished) {
            val paramMap = event.paramMap ?: return
            try {
                val code = paramMap[Util.d("")] as Int
                val message = paramMap[Util.d("")] as String?
                if (code != 200 && !message.isNullOrEmpty()) {
                    ToastUtil.showToast(context, message)
                    activity?.finish()
                } else {
                    showSyncTipDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showSyncTipDialog()
            }
        }
    }

    /**
     * One listener serves every button; Utils.isFastClick drops rapid repeats and the when-branch
     * picks the action by view id, with each auth and check index equal to its row slot.
     */
    private val vClickListener = View.OnClickListener { v ->
        if (Utils.isFastClick()) return@OnClickListener
        v ?: return@OnClickListener
        when (v.id) {
            binding.ivClose.id -> {//关闭
                activity?.finish()
            }
            binding.tvAuth0.id -> {
                // getOrNull passes a null id to reqThirdAuth when the slot has no entry.
                reqThirdAuth(thirdConfigList.getOrNull(0)?.first?.value)
            }
            binding.tvAuth1.id -> {
                reqThirdAuth(thirdConfigList.getOrNull(1)?.first?.value)
            }
            binding.tvAuth2.id -> {
                reqThirdAuth(thirdConfigList.getOrNull(2)?.first?.value)
            }
            binding.vCheck0.id -> {
                onPlatformViewChecked(v, 0)
            }
            binding.vCheck1.id -> {
                onPlatformViewChecked(v, 1)
            }
            binding.vCheck2.id -> {
                onPlatformViewChecked(v, 2)
            }
            binding.tvAuthList.id -> {//去第三方授权页
                Sdks.serviceAccountSdk.ui().startCreatorThirdAuthManagerActivity(AppProfile.getContext())
            }
            binding.tvSync.id -> {//立即同步
                syncNow()
            }
        }
    }

    /**
     * The view's selected state is the checkbox value that syncNow and updateSyncBtnState read, so
     * it is toggled before the button state is recomputed.
     */
    private fun onPlatformViewChecked(v: View, i: Int) {
        v.isSelected = !v.isSelected
        updateSyncBtnState()
        logClkThirdPlatform(thirdConfigList.getOrNull(i)?.first?.value, if (v.isSelected) Util.d("") else Util.d(""))
    }

    /**
     * Starts authorization from the top activity reported by BaseActivityManager, with missing ids
     * sent as empty strings; the result arrives through ThirdAuthCallBackImpl, which holds this
     * fragment weakly.
     */
    private fun reqThirdAuth(authId: String?) {//去授权
        val activity = BaseActivityManager.getInstance().currentActivity ?: return
        val externalId = feedEntity?.feedContent?.attributeInfoList?.find { it.isCreatorCenterType() }?.externalId
        val squareId = feedEntity?.squareId
        val type = CreatorThirdAuthType.getTypeByName(authId)
        Sdks.serviceAccountSdk.startCreatorThirdAuth(type, activity, externalId.orEmpty(), squareId.orEmpty(), ThirdAuthCallBackImpl(this))
        logClkThirdPlatform(type.name, Util.d(""))
    }

    /**
     * Validates the arguments, reads the draft's auto-sync choices and then builds the platform
     * list off the main thread.
     */
    private fun initData() {
        val feedEntity = this.feedEntity
        if (feedEntity == null || associatedPlatforms.isNullOrEmpty()) {
            activity?.finish()
            return
        }

        feedDraftEntity = AutoSyncThirdFeedEntityUtils.getFeedDraftEntity(feedEntity.traceId)
        // Entries matching none of the three platform keys are ignored; duplicates just set the
        // same flag again.
        feedDraftEntity?.thirdPlatformSelected?.let {
            if (it.size > 0) {
                for (e in it) {
                    if (Util.d("") == e) {
                        autoSyncDouYin = true
                    } else if (Util.d("") == e) {
                        autoSyncKuaiShou = true
                    } else if (Util.d("") == e) {
                        autoSyncBili = true
                    }
                }
            }
        }

        // The dialog is also dismissed by the 5-second timer, so it cannot stay up if this load
        // stalls.
        showLoadingDialog()
        val m = Rx2Creator.createObservable(object : Callable<List<MutablePair<AppConfigEntity, CreatorThirdAuthInfo?>>> {
            override fun call(): List<MutablePair<AppConfigEntity, CreatorThirdAuthInfo?>> {
                val service = Sdks.serviceConfigSdk.configManager()
                // A missing config entry or item list yields an empty result, which the subscriber
                // turns into finishing the activity.
                val configEntityThird = service.getConfigEntity(AppProfile.getContext(), 207) ?: return emptyList()
                val itemList = configEntityThird.itemList
                if (itemList.isNullOrEmpty()) {
                    return emptyList()
                }

                // The sync type depends on the allowed platforms and the size of the first media,
                // using 0 when the feed has no media.
                val syncType = PostCreatorConfigHelper.getSyncType(
                    associatedPlatforms,
                    this@PostSyncThirdFragment.feedEntity?.medias?.firstOrNull()?.size ?: 0L
                )
                type = syncType
                // In ONLY_DOUYIN mode no rows are built, so the subscriber finishes this screen.
                if (syncType == SyncType.ONLY_DOUYIN) {
                    return emptyList()
                }


                // Maps platform key to auth record; records with blank platforms are skipped and a
                // later record with the same key replaces an earlier one.
                val map = LinkedHashMap<String, CreatorThirdAuthInfo>()

                val oAuthRepo = Sdks.serviceOauthSdk.oAuthRepo
                oAuthRepo?.creatorAuthListBlock?.forEach {
                    val key = it.platform ?: ""
                    if (key.isNotBlank()) {
                        map[key] = it
                    }
                }

                val versionName = AppUtils.getAppVersionName(context) // App 版本

                // An item is dropped when its name, icon or value is empty, when its value is not
                // in associatedPlatforms, or when the app version is lower than cfg.version (e.g.
                // app "3.1.0" against item "3.2.0").
                for (cfg in itemList) {
                    val displayStrings = cfg.name ?: ""
                    val iconAddress = cfg.icon ?: ""
                    val platformKey = cfg.value ?: ""

                    var needDisplay = true
                    //是否需要隐藏？
                    if (displayStrings.isEmpty() || iconAddress.isEmpty() || platformKey.isEmpty()) {
                        needDisplay = false
                    }

                    if (needDisplay && associatedPlatforms?.contains(cfg.value) != true) { //不是当前支持的平台
                        needDisplay = false
                    }

                    if (needDisplay && VersionCompareUtil.compareVersion(versionName, cfg.version) < 0) {//低版本不需要显示
                        needDisplay = false
                    }

                    if (needDisplay) {
                        // These two platform values are kept only for feeds whose type is 3; every
                        // other surviving item is always added.
                        if (cfg.value == Util.d("") || cfg.value == Util.d("")) {
                            if (this@PostSyncThirdFragment.feedEntity?.type == 3) {
                                // The second element stays null when no auth record exists for the
                                // platform, which renders the row as unauthorized.
                                thirdConfigList.add(MutablePair(cfg, map[cfg.value]))
                            }
                        } else {
                            thirdConfigList.add(MutablePair(cfg, map[cfg.value]))
                        }
                    }
                }

                // Returns the shared list itself, so the subscriber's result is the same object as
                // thirdConfigList.
                return thirdConfigList
            }
        }).compose(Rx2Schedulers.observableIoToMain())
        // The callable runs on the IO scheduler and the result is handled on the main thread.
        addDispose(m.subscribe({
            dismissLoadingDialog()
            if (it.isEmpty()) {
                activity?.finish()
                return@subscribe
            }
            updateThirdListView()
        }, {
            dismissLoadingDialog()
            logExpPopup(associatedPlatforms)
        }))
    }

    private fun initListeners() {
        binding.ivClose.setOnClickListener(vClickListener)
        binding.tvAuthList.setOnClickListener(vClickListener)
        binding.tvSync.setOnClickListener(vClickListener)
        binding.tvAuth0.setOnClickListener(vClickListener)
        binding.tvAuth1.setOnClickListener(vClickListener)
        binding.tvAuth2.setOnClickListener(vClickListener)
        binding.vCheck0.setOnClickListener(vClickListener)
        binding.vCheck1.setOnClickListener(vClickListener)
        binding.vCheck2.setOnClickListener(vClickListener)
    }

    /**
     * Creates the WebView once and adds it to flWebContainer; if the provider returns null, the
     * next call tries again.
     */
    private fun buildWebViewIfNeed(): GlWebViewBase? {
        if (webView == null){
            webView = Sdks.serviceH5Sdk.provideWebView(
                activity,
                "",
                object : SimpleWebViewCallbackImpl() {
                }, WebViewPresets.Default)
            if (webView != null) {
                binding.flWebContainer.addView(webView)
            }
        }
        return webView
    }
    /**
     * Returns false when the URL is empty or no WebView could be provided.
     */
    private fun loadWebUrl(webUrl: String?): Boolean {
        if (webUrl.isNullOrEmpty()) return false
        val webView = buildWebViewIfNeed() ?: return false
        webView.loadUrl(webUrl)
        return true
    }

    /**
     * Matches the auth type's enum name against config values and replaces that pair's auth info
     * in place; a null info is ignored so an existing authorization is not cleared.
     */
    private fun onCreatorThirdAuthState(type: CreatorThirdAuthType, info: CreatorThirdAuthInfo?) {
        val name = type.name
        if (name.isBlank() || info == null) {
            return
        }

        thirdConfigList.firstOrNull { it ->
            it.first.value == name
        }?.let {
            it.second = info
            // Posting to the root view runs the rebind on the UI thread whichever thread delivered
            // the callback.
            binding.root.post {
                updateThirdListView()
            }
        }
    }

    /**
     * Cancels a pending auto-dismiss timer so a newer call can start a fresh one.
     */
    private fun finishDelayTask() {
        if (loadingDisposable != null && loadingDisposable?.isDisposed == false) {
            loadingDisposable?.dispose()
            loadingDisposable = null
        }
    }

    /**
     * Shows the shared loading dialog once and restarts the timer, so the dialog closes at most 5
     * seconds after the latest call even if no response arrives.
     */
    private fun showLoadingDialog() {
        if (!DialogMaker.isShowing()) {
            DialogMaker.showLoadingDialog(context)
        }
        finishDelayTask()
        val m = Observable.just(Util.d("")).delay(5, TimeUnit.SECONDS).compose(Rx2Schedulers.observableIoToMain())
        loadingDisposable = m.subscribe {
            dismissLoadingDialog()
        }
    }

    /**
     * Collects the platforms of rows that are VISIBLE and checked, using the auth record's
     * platform rather than the config value, so a checked row without auth info adds nothing.
     */
    private fun syncNow() {//同步
        val userRepos = RepoHelper.getUserRepos() ?: return
        val creationCenterRepo = userRepos.creationCenterRepo ?: return

        val platforms = java.util.ArrayList<String>()
        if (binding.llThird0.visibility == View.VISIBLE && binding.vCheck0.isSelected) {
            thirdConfigList.getOrNull(0)?.second?.platform?.let {
                platforms.add(it)
            }
        }
        if (binding.llThird1.visibility == View.VISIBLE && binding.vCheck1.isSelected) {
            thirdConfigList.getOrNull(1)?.second?.platform?.let {
                platforms.add(it)
            }
        }
        if (binding.llThird2.visibility == View.VISIBLE && binding.vCheck2.isSelected) {
            thirdConfigList.getOrNull(2)?.second?.platform?.let {
                platforms.add(it)
            }
        }

        // With no platform or no task id nothing is sent and no feedback is given.
        if (platforms.isNotEmpty() && taskId.isNotEmpty()) {
            logClkSyncNowBtn(platforms)

            showLoadingDialog()

            // The draft status is updated before the request, whatever its outcome.
            updateContributionDraftStatus(feedEntity)
            val m = creationCenterRepo.rxPostThirdFeed(taskId, platforms, feedEntity, transMediaId).compose(Rx2Schedulers.observableIoToMain())
            addDispose(m.subscribe({
                // On success the response carries a PostContributionSet; the loading dialog here
                // is left for the timer to close.
                if (it.isSuccess() && it.specific != null) {
                    val contributionSet = it.specific as PostContributionSet
                    val douyinContribution = contributionSet.douyin
                    val url =
                        getDouyinPostUrl(douyinContribution?.contributionId, douyinContribution?.shareId)
                    // A usable post URL loads in the embedded WebView; otherwise the tip dialog is
                    // shown, which finishes the activity on dismissal.
                    if (url.isNotBlank()) {
                        loadWebUrl(url)
                    } else {
                        showSyncTipDialog()
                    }
                    // SyncThirdFinishedEvent carries the feed's traceId and the whole response.
                    EventbusUtil.post(SyncThirdFinishedEvent(feedEntity?.traceId, it))

                    //同步完成后，清空缓存数据
                    AutoSyncThirdFeedEntityUtils.update(feedEntity?.traceId, null, null)
                    AutoSyncThirdFeedEntityUtils.updateRecordList(feedEntity?.traceId, null)
                } else {
                    // A failed response only dismisses the loading dialog and toasts a non-blank
                    // message, leaving the rows as they are.
                    dismissLoadingDialog()
                    val msg = it.result.message
                    if (!msg.isNullOrBlank()) {
                        ToastUtil.showToast(context, it.result.message)
                    }
                }
            }, {
                dismissLoadingDialog()
            }))
        }
    }

    /**
     * Binds one row slot: a null config hides the slot, an authorized record shows a preselected
     * check and the masked nickname, and anything else shows the auth button.
     */
    private fun setThirdView(
        config: AppConfigEntity?,
        authInfo: CreatorThirdAuthInfo?,
        container: View,
        tvTitle: TextView,
        ivIcon: ImageView,
        tvName: TextView,//授权名称
        authView: View,//点击授权
        checkView: View,//点击选中
        uninstallView: View,//抖音未安装
        oversizeView: View,//图片素材超出联投要求
    ) {
        if (config == null) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        // hasAuth compares the record's status with a fixed key; a null record counts as
        // unauthorized.
        val hasAuth = authInfo?.status == Util.d("")
        if (hasAuth) {
            authView.visibility = View.GONE
            checkView.visibility = View.VISIBLE
            checkView.isSelected = true
            tvName.visibility = View.VISIBLE
            tvName.text = getUserName(authInfo?.nickName)
        } else {
            authView.visibility = View.VISIBLE
            checkView.visibility = View.GONE
            tvName.visibility = View.GONE
        }
        // Alpha is reset first because rows are rebound after each authorization and an earlier
        // pass may have dimmed them.
        tvTitle.alpha = 1f
        ivIcon.alpha = 1f
        if (config.value == Util.d("")) {
            if (hasAuth) {
                isDouYinAuth = true
            }
            // For this platform with a WITH_DOUYIN sync type and the status check on, the row
            // becomes a dimmed (0.4 alpha) oversize notice with no auth or check control;
            // otherwise it shows the uninstall notice when the app is missing.
            if (type == SyncType.WITH_DOUYIN && needCheckSyncStatus) {
                authView.visibility = View.GONE
                checkView.visibility = View.GONE
                uninstallView.visibility = View.GONE
                oversizeView.visibility = View.VISIBLE
                tvName.visibility = View.GONE
                tvTitle.alpha = 0.4f
                ivIcon.alpha = 0.4f
            } else {
                if (isDouyinInstalled) {
                    uninstallView.visibility = View.GONE
                    oversizeView.visibility = View.GONE
                } else {
                    authView.visibility = View.GONE
                    checkView.visibility = View.GONE
                    oversizeView.visibility = View.GONE
                    uninstallView.visibility = View.VISIBLE
                }
            }
        } else {
            uninstallView.visibility = View.GONE
            oversizeView.visibility = View.GONE
        }
        tvTitle.text = config.name
        // Loads the config icon into the row with rounding radius 6.
        GLImageLoader.build(this).displaySmallRoundImage(config.icon, 6).into(ivIcon)
    }

    /**
     * Sync is allowed when any VISIBLE row is checked; a hidden row keeps its selected state but
     * does not count.
     */
    private fun updateSyncBtnState() {
        val canSync =
            (binding.llThird0.visibility == View.VISIBLE && binding.vCheck0.isSelected) ||
                (binding.llThird1.visibility == View.VISIBLE && binding.vCheck1.isSelected) ||
                (binding.llThird2.visibility == View.VISIBLE && binding.vCheck2.isSelected)

        binding.tvSync.isEnabled = canSync
        binding.tvSync.isClickable = canSync
    }

    /**
     * Rebinds all three slots from thirdConfigList, then chooses auto mode or loads the
     * task-detail bubble.
     */
    private fun updateThirdListView() {
        val pair0 = thirdConfigList.getOrNull(0)
        setThirdView(
            pair0?.first,
            pair0?.second,
            binding.llThird0,
            binding.tv0,
            binding.iv0,
            binding.tvName0,
            binding.tvAuth0,
            binding.vCheck0,
            binding.tvUninstall0,
            binding.tvOversize0
        )
        val pair1 = thirdConfigList.getOrNull(1)
        setThirdView(
            pair1?.first,
            pair1?.second,
            binding.llThird1,
            binding.tv1,
            binding.iv1,
            binding.tvName1,
            binding.tvAuth1,
            binding.vCheck1,
            binding.tvUninstall1,
            binding.tvOversize1
        )
        val pair2 = thirdConfigList.getOrNull(2)
        setThirdView(
            pair2?.first,
            pair2?.second,
            binding.llThird2,
            binding.tv2,
            binding.iv2,
            binding.tvName2,
            binding.tvAuth2,
            binding.vCheck2,
            binding.tvUninstall2,
            binding.tvOversize2
        )
        updateSyncBtnState()

        // With a single entry, the first row's start margin is cleared once, and only when it is
        // positive.
        if (thirdConfigList.size == 1) {
            val layoutParams = binding.llThird0.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            if (layoutParams.marginStart > 0) {
                layoutParams.marginStart = 0
                binding.llThird0.layoutParams = layoutParams
            }
        }
        // Auto mode needs the draft to request auto-sync for this platform, its row to be
        // authorized and the sync button enabled by at least one checked row.
        if (autoSyncDouYin && isDouYinAuth) {
            if (binding.tvSync.isEnabled) {
                // 自动同步：隐藏勾选项，只保留自动同步的平台并直接触发同步
                binding.llThird0.layoutParams.height = DisplayUtil.dip2px(context, 104F)
                binding.llThird1.layoutParams.height = DisplayUtil.dip2px(context, 104F)
                binding.llThird2.layoutParams.height = DisplayUtil.dip2px(context, 104F)
                binding.tvSync.text = Util.d("")
                binding.tvTitle.text = Util.d("")
                binding.tvSync.setTextColor(resources.getColor(R.color.color_fa4a4a))
                binding.tvDesc.text = Util.d("")
                val biliValue = Util.d("")
                val kuaiShouValue = Util.d("")
                // Rows 1 and 2 are kept only when visible, showing a check, and their value
                // matches a platform the draft asked for; the visibility test short-circuits
                // before the list index, and a visible row always has a config entry because
                // setThirdView hides null slots.
                val keepThird1 = binding.llThird1.visibility == View.VISIBLE &&
                    binding.vCheck1.visibility == View.VISIBLE && thirdConfigList[1].first != null &&
                    (thirdConfigList[1].first.value == kuaiShouValue && autoSyncKuaiShou ||
                        thirdConfigList[1].first.value == biliValue && autoSyncBili)
                val keepThird2 = binding.llThird2.visibility == View.VISIBLE &&
                    binding.vCheck2.visibility == View.VISIBLE && thirdConfigList[2].first != null &&
                    (thirdConfigList[2].first.value == kuaiShouValue && autoSyncKuaiShou ||
                        thirdConfigList[2].first.value == biliValue && autoSyncBili)
                binding.vCheck0.visibility = View.GONE
                binding.vCheck1.visibility = View.GONE
                binding.vCheck2.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the row's space in the layout and drops it from
                // syncNow, which only counts VISIBLE rows.
                if (binding.llThird1.visibility == View.VISIBLE && !keepThird1) {
                    binding.llThird1.visibility = View.INVISIBLE
                }
                if (binding.llThird2.visibility == View.VISIBLE && !keepThird2) {
                    binding.llThird2.visibility = View.INVISIBLE
                }
                // Goes through vClickListener, so the isFastClick debounce applies, then runs
                // syncNow with the rows left above; the button is then marked selected and
                // disabled so it cannot be sent twice.
                binding.tvSync.callOnClick()
                binding.tvSync.isSelected = true
                binding.tvSync.isEnabled = false
                //自动投放
                val autoThirdArray = JsonArray()
                if (autoSyncDouYin) {
                    autoThirdArray.add(Util.d(""))
                }
                if (autoSyncKuaiShou) {
                    autoThirdArray.add(kuaiShouValue)
                }
                if (autoSyncBili) {
                    autoThirdArray.add(biliValue)
                }
                val `object` = JsonObject()
                `object`.add(Util.d(""), autoThirdArray)
                `object`.addProperty(Util.d(""), if (taskId.isNotEmpty()) taskId else Util.d(""))
                `object`.addProperty(Util.d(""), feedEntity?.squareId ?: Util.d(""))
                val eventMap = LinkedHashMap<String, String>()
                eventMap[Util.d("")] = JsonUtil.toJsonString(`object`)
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventMap)
            }

            // In auto mode exposure is logged once here; the other path logs it only after the
            // task-detail request settles.
            logExpPopup(associatedPlatforms)
        } else {
            // 创作中心任务详情
            Sdks.serviceFeedSdk.feedRepos().getCreationCenterRepo()?.rxGetCreationTaskDetail(taskId)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.let {
                    addDispose(it.subscribe({
                        if (it?.specific != null) {
                            val bubbles = it.specific?.buttonBubbles
                            if (!bubbles.isNullOrEmpty()) {
                                // Shows the last active bubble that has a title and pushes the
                                // sync button down 34dp to make room for it.
                                val bubble = bubbles.lastOrNull { bu -> bu?.title != null && bu.active }
                                bubble?.let {
                                    // 展示
                                    binding.tvNotify.text = bubble.title
                                    binding.tvRealNotify.text = bubble.title
                                    binding.clNotify.visibility = View.VISIBLE
                                    val layoutParams = binding.tvSync.layoutParams as ConstraintLayout.LayoutParams
                                    layoutParams.topMargin = DisplayUtil.dip2px(context, 34F)
                                    binding.tvSync.layoutParams = layoutParams
                                    if (!bubble.icon.isNullOrEmpty()) {
                                        GLImageLoader.build(binding.ivIconNotify).displayImage(bubble.icon).into(binding.ivIconNotify)
                                    }
                                }
                            }
                            // Logged after the bubble is shown, so logExpPopup records the visible
                            // bubble; a response with a null body logs nothing.
                            logExpPopup(associatedPlatforms)
                        }
                    }, {
                        // On error the bubble stays hidden and exposure is still logged.
                        binding.clNotify.visibility = View.GONE
                        logExpPopup(associatedPlatforms)
                    }))
                }

        }

    }

    private fun updateContributionDraftStatus(feedEntity: FeedEntity?) {
        // Only for one source value and a non-null feed is the feed's mediaId reported as synced;
        // a missing mediaId skips it.
        if (TextUtils.equals(Util.d(""), source) && feedEntity != null) {
            feedEntity.feedContent?.mediaId?.let {
                PostCreatorConfigHelper.syncThirdSuccess(it)
            }
        }
    }

    /**
     * Exposure event with task, square, allowed platforms, the auto-sync/auth state and whether
     * the bubble container is visible at the time of the call.
     */
    private fun logExpPopup(platforms: List<String>?) {
        val squareId = feedEntity?.squareId ?: ""
        val `object` = JsonObject()
        `object`.addProperty(Util.d(""), taskId)
        `object`.addProperty(Util.d(""), squareId)
        val thirdArray = JsonArray()
        platforms?.forEach {
            thirdArray.add(it)
        }
        `object`.add(Util.d(""), thirdArray)
        val otherPlatform = if (autoSyncDouYin) 1 else if (isDouYinAuth) 2 else 3 // 1 已设置抖音联投，2 未设置但有抖音授权，3 未设置也没有抖音授权
        `object`.addProperty(Util.d(""), otherPlatform)
        // Reads clNotify's visibility when called, so callers must log after the bubble is shown
        // or hidden.
        val isContribution = if (binding.clNotify.visibility == View.VISIBLE) 1 else 0
        `object`.addProperty(Util.d(""), isContribution)
        val map = hashMapOf(Util.d("") to `object`.toString())
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Click event for one platform; a null platform is logged as an empty string, and clkType
     * records the action.
     */
    private fun logClkThirdPlatform(platform: String?, clkType: String) {
        val squareId = feedEntity?.squareId ?: ""
        val `object` = JsonObject()
        `object`.addProperty(Util.d(""), taskId)
        `object`.addProperty(Util.d(""), squareId)
        `object`.addProperty(Util.d(""), platform ?: "")
        val map = hashMapOf(Util.d("") to `object`.toString(), Util.d("") to clkType)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)

    }

    /**
     * Click event for the sync button listing the platforms about to be sent.
     */
    private fun logClkSyncNowBtn(platform: List<String>) {
        val squareId = feedEntity?.squareId ?: ""
        val `object` = JsonObject()
        `object`.addProperty(Util.d(""), taskId)
        `object`.addProperty(Util.d(""), squareId)

        val platformArray = JsonArray()
        platform.forEach {
            platformArray.add(it)
        }
        `object`.add(Util.d(""), platformArray)
        val map = hashMapOf(Util.d("") to `object`.toString())
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * A nested class rather than an inner one, holding the fragment weakly so a pending auth flow
     * does not keep it alive; success is dropped when the fragment is gone or detached, and cancel
     * or failure changes nothing.
     */
    class ThirdAuthCallBackImpl(fragment: PostSyncThirdFragment) : ThirdAuthCallBack {
        private val fragmentRef: WeakObject<PostSyncThirdFragment> = WeakObject(fragment)
        override fun onSuccess(type: CreatorThirdAuthType, info: CreatorThirdAuthInfo?) {
            val fragment = fragmentRef.get()
            if (fragment == null || fragment.isDetached) {
                return
            }

            fragment.onCreatorThirdAuthState(type, info)
        }

        override fun onCancel(type: CreatorThirdAuthType) {
            /*ignore*/
        }

        override fun onFail(type: CreatorThirdAuthType, errorCode: Int, errMsg: String?) {
            /*ignore*/
        }
    }

    /**
     * Stops the auto-dismiss timer and the EventBus subscription that onViewCreated started, so
     * neither reaches a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        finishDelayTask()
        EventbusUtil.unregister(this)
    }

}
