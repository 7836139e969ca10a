/*
 * Shows a feed card of point mall rolling tasks as a vertically flipping stack of sub cards, where
 * each card offers a game download, a game booking, a reward claim or a link. The logic object
 * publishes an act id, a task list and a loading state through LiveData. Each new act id triggers
 * a task fetch, and each delivered list rebuilds the flipper's children. An RxJava interval drives
 * the flipping, and it is stopped whenever the user acts on a card. Task actions go through the
 * game center SDK, a booking helper or the logic's prize claim, and the follow-up refreshes are
 * posted on a main-thread handler that is cleared on recycle or destroy.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSquarePointMallTaskBinding
import com.netease.gl.compfeed.databinding.ItemSquarePointMallTaskSubBinding
import com.netease.gl.compfeed.discovery.helper.GameBookingHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentPointMall
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.PointMallRefreshRollingTaskEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshActEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.PointMallLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.PointMallPollingTaskShowType
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.PointMallRollingTask
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.book.BookErrorCallBack
import com.netease.gl.servicegamecenter.book.BookSuccessCallBack
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * @description 积分商城任务
 */

class ComponentPointMallTaskHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<PointMallLogic, ItemSquarePointMallTaskBinding>(parent, R.layout.item_square_point_mall_task, viewModel, pageId, squareId, lifecycleOwner) {
    private val TAG = Util.d("")
    /**
     * The running flip timer. It is null until startFlipper first runs, and disposing it stops
     * showNext calls.
     */
    private var intervalDisposable: Disposable? = null
    /**
     * Used both as the flip period and as the delay before a claimed card is removed.
     */
    private val FLIP_INTERVAL = 6000L

    /**
     * Posts the delayed refreshes and card removals on the main thread, so they can touch views
     * and the logic's LiveData safely.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * LOADING and SUCCESS both show the card at full height and differ only in background and
     * flipper visibility. Every other state collapses the card and reports the module as invisible
     * to the logic.
     */
    private val loadingObserver = Observer<LoadingState> {
        when (it) {
            LoadingState.LOADING -> {
                toShow(true)
                onLoadingType(true)
            }
            LoadingState.SUCCESS -> {
                toShow(true)
                onLoadingType(false)
            }
            else -> toShow(false)
        }
    }

    /**
     * Weekday of the last delivered task list. The value -1 means no list has arrived yet, which
     * keeps foreground events from refreshing before the first load.
     */
    private var dayOfGetAppInfo = -1
    private val refreshObserver = Observer<CircleEvent> {
        if (it is OnForegroundCircleEvent) {
            // Refreshes only when the weekday has changed since the list was delivered. For
            // example, a list loaded on Monday (2) and a foreground event on Tuesday (3) gives a
            // refresh.
            if (dayOfGetAppInfo != -1 && dayOfGetAppInfo != Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                (logic as PointMallLogic).refreshRollingTaskInfo()
            }
        } else if (it is PointMallRefreshRollingTaskEvent) {
            // Reacts only to the game this holder last started downloading. The one-second delay
            // gives the state behind the event time to settle before the refetch.
            if (TextUtils.equals(it.gameInfo?.squareId, downloadingGameInfo?.squareId)) {
                handler.postDelayed({
                    (logic as PointMallLogic).refreshRollingTaskInfo()
                }, 1000)
            }
        } else if (it is LoadDataWithAuthEvent) {
            (logic as PointMallLogic).refreshRollingTaskInfo()
        } else if (it is RefreshActEvent) {
            // Ignores refresh events for other acts.
            if (TextUtils.equals(it.act, (logic as PointMallLogic).actIdLd().value)) {
                // A null or empty id list maps to null, which later counts as "refresh
                // everything".
                val subList = with(it.asIdList) {
                    if (isNullOrEmpty()) {
                        null
                    } else {
                        // Keeps only the event ids that are not among this card's rolling tasks.
                        this?.subtract((logic as PointMallLogic).rollingTaskIds.toSet())
                    }
                }

                // Refreshes when the event named no ids or every named id belongs to this card.
                // With event ids [a, b] and rolling ids {a, b, c}, the difference is empty and a
                // refresh runs. With [a, d], {d} remains and nothing happens.
                if (subList.isNullOrEmpty()) {
                    (logic as PointMallLogic).refreshRollingTaskInfo()
                }
            }
        }
    }

    /**
     * Each act id emission starts a fetch of the rolling task info for that act, and the result
     * arrives through taskInfoObserver.
     */
    private val actIdObserver = Observer<String> {
        (logic as PointMallLogic).getRollingTaskInfo(it)
    }

    /**
     * Records the delivery weekday before rebuilding, so the foreground check compares against
     * this load.
     */
    private val taskInfoObserver = Observer<List<PointMallRollingTask>> {
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        showTaskList(it)
    }

    /**
     * Acts only on a confirmed booking. It toasts, then refetches the tasks a second later so the
     * card can reflect the new state.
     */
    private val bookCallback = object : BookSuccessCallBack {
        override fun bookSuccessResult(p0: GameBookingResultEntity?) {
            if (p0?.isBookSucceed == true) {
                ToastUtil.showToast(context, R.string.booking_successs)
                handler.postDelayed({
                    (logic as PointMallLogic).refreshRollingTaskInfo()
                }, 1000)
            }
        }
    }

    /**
     * Claims the prize for one task card. On success it marks the button as applied, later drops
     * the card from the flipper and refreshes the currency balance. Nothing happens for a task
     * without taskInfo.
     */
    private fun applyReward(task: PointMallRollingTask, taskLayoutBinding: ItemSquarePointMallTaskSubBinding) {
        if (!checkLogin()) {
            return
        }
        // Flipping stops so the card being claimed stays on screen while the request runs.
        stopFlipper()

        task.taskInfo?.let { taskInfo ->
            (logic as PointMallLogic).applyTaskPrize(
                (logic as PointMallLogic).actIdLd().value,
                taskInfo.asId
            ) { result ->
                val prizeInfoList = result?.prizeInfoList
                // Treats a null result, a non-success result or an empty prize list as a failure.
                // It then toasts the server message, or a fallback text when that message is
                // blank.
                if (result?.result?.isSuccess != true || prizeInfoList.isNullOrEmpty()) {
                    val message = result?.result?.message;
                    ToastUtil.showToast(context, if (message.isNullOrBlank()) Util.d("") else message)
                } else {
                    // The dialog gets the claimed prizes, the task's completed text and the mall's
                    // extension data and URL.
                    GiftRewardApplySuccess4ComponentPointMall(
                        context,
                        pageId,
                        prizeInfoList,
                        taskInfo.completedText,
                        (logic as PointMallLogic).getPointMallExt(),
                        (logic as PointMallLogic).pointMallUrl
                    ).show()

                    // A custom applied image is used when given. The bundled applied drawable
                    // serves as the error fallback, or directly when no image is given.
                    if (task.appliedButtonBg != null) {
                        GLImageLoader.build(taskLayoutBinding.tvAction)
                            .displayImage(task.appliedButtonBg)
                            .setLoadingPlaceHolder(R.drawable.bg_transparent)
                            .setErrorPlaceHolder(R.drawable.btn_point_mall_applied)
                            .into(taskLayoutBinding.tvAction)
                    } else {
                        taskLayoutBinding.tvAction.setImageResource(R.drawable.btn_point_mall_applied)
                    }
                    // Clears the click listener so the same reward cannot be claimed twice from
                    // this card.
                    taskLayoutBinding.tvAction.setOnClickListener(null)
                    // With several cards, the claimed one is removed after one flip interval and
                    // flipping resumes only if at least two remain. For example, 3 cards become 2
                    // and flipping restarts, while 2 cards become 1 and it stays stopped. A lone
                    // card is kept in its applied state.
                    binding.viewFlipper.let {
                        if (it.childCount > 1) {
                            handler.postDelayed({
                                binding.viewFlipper.removeView(taskLayoutBinding.root)
                                if (binding.viewFlipper.childCount > 1) {
                                    startFlipper()
                                }
                            }, FLIP_INTERVAL)
                        }
                    }
                    (logic as PointMallLogic).refreshCurrencyBalance()
                }
            }
        }
    }

    /**
     * Books a game. It first checks login, then fetches the user's booking entry for the game,
     * loads the game info and hands both to GameBookingHelper.
     */
    internal fun bookGame(gameSquareId: String) {
        if (!checkLogin()) {
            return
        }
        stopFlipper()
        // Builds the view model straight from the fragment's default factory. Without a fragment,
        // nothing further happens, but flipping has already been stopped.
        val gameCircleViewModel = fragment?.let {
            it.defaultViewModelProviderFactory.create(GameCircleViewModel::class.java)
        }
        gameCircleViewModel?.let {
            val ids = arrayListOf(gameSquareId)
            it.getGameBookingList(ids).observe(lifecycleOwner, Observer { value ->
                if (value?.result?.isSuccess == true) {
                    // Only the first booking entry is used, and an empty list ends the flow
                    // silently.
                    val bookList = value.specific
                    if (bookList.isNullOrEmpty()) {
                        return@Observer
                    }
                    // Game info comes off the main thread through the cached loader and is
                    // delivered on the main thread for the helper's UI work.
                    val disposable = Sdks.serviceGameCenterSdk.gameCenterRepoForHome?.loadGameByIdWithCache(gameSquareId)
                        ?.compose(Rx2Schedulers.observableIoToMain())
                        ?.subscribe({ gameInfoEntity ->
                            val handle = GameBookingHelper(context, gameInfoEntity.appointment, bookList[0], gameCircleViewModel, gameSquareId)
                            handle.setmBookSuccessCallBack(bookCallback)
                            handle.setErrorCallback(object : BookErrorCallBack {

                                // When the flag is true the tasks are refetched. The message is
                                // toasted in either case.
                                override fun bookErrorResult(p0: Boolean, p1: String?) {
                                    if (p0) {
                                        (logic as PointMallLogic).refreshRollingTaskInfo()
                                    }
                                    ToastUtil.showToast(context, p1)
                                }

                            })
                            handle.clickBookingGame(context)

                        }) {
                            it.printStackTrace()
                        }
                    // Stores the subscription in the logic's list so that the logic can dispose
                    // it.
                    disposable?.let { (logic as PointMallLogic).disposeList.add(it) }
                }
            })
        }
    }

    /**
     * Remembered so that PointMallRefreshRollingTaskEvent can be matched to this card's download.
     */
    private var downloadingGameInfo: GameInfoEntity? = null
    /**
     * Starts or reports a game download after a login check. It stops the flipper and loads the
     * game info asynchronously.
     */
    internal fun downloadGame(gameSquareId: String) {
        if (!checkLogin()) {
            return
        }
        stopFlipper()
        val disposable = Sdks.serviceGameCenterSdk.gameCenterRepoForHome?.loadGameByIdWithCache(gameSquareId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ gameInfoEntity ->
                val gameApkUrl = gameInfoEntity.apkDownload1
                // Aborts with a toast when the game cannot be downloaded or has no package URL.
                if (!gameInfoEntity.isDownloadAble || gameApkUrl.isNullOrBlank()) {
                    ToastUtil.showToast(context, Util.d(""))
                    return@subscribe
                }
                // Set before the in-progress check, so an event for an already running download
                // still triggers a refresh.
                downloadingGameInfo = gameInfoEntity
                if (Sdks.serviceGameCenterSdk.gameDownloader().isDownloading(gameInfoEntity)) {
                    Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                    return@subscribe
                }
                gameInfoEntity.taskType = Util.d("")
                // The runnable shows the same downloading tip that an already running download
                // gets.
                Sdks.serviceGameCenterSdk.gameDownloader().startWithWifi(gameInfoEntity, false, Runnable {
                    Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                })
            }) {
                it.printStackTrace()
            }
        disposable?.let { (logic as PointMallLogic).disposeList.add(it) }
    }

    /**
     * Swaps between the loading placeholder background with a hidden flipper and the normal
     * background with a visible flipper.
     */
    private fun onLoadingType(isLoading: Boolean) {
        if (isLoading) {
            // loading placeholder 背景、loading 条
            binding.root.setBackgroundResource(R.drawable.bg_point_mall_task_loading)
            binding.viewFlipper.visibility = View.GONE
        } else {
            // 正常从 loading placeholder 切换到新数据
            binding.root.setBackgroundResource(R.drawable.bg_point_mall_task)
            binding.viewFlipper.visibility = View.VISIBLE
        }

    }

    /**
     * Rebuilds every flipper child from the list and wires each card's action by task type. It
     * then decides whether to flip.
     */
    private fun showTaskList(
        taskList: List<PointMallRollingTask>
    ) {
        // Clears the old children so that repeated deliveries of the same list do not stack
        // duplicate cards.
        binding.viewFlipper.removeAllViews()
        // Set when any card offers a reward claim. In that case automatic flipping is turned off
        // so the user can claim it.
        var isActionApply = false
        for (task in taskList) {
            val taskLayoutBinding = DataBindingUtil.inflate<ItemSquarePointMallTaskSubBinding>(
                LayoutInflater.from(
                    context
                ), R.layout.item_square_point_mall_task_sub, null, false
            )
            binding.viewFlipper.addView(taskLayoutBinding.root)
            // The config is stored in the tag so that the animation listener can log exposure for
            // the card that flips into view.
            taskLayoutBinding.root.tag = task.configEntity
            taskLayoutBinding.tvTitle.text = task.title
            if (!task.subTitle.isNullOrBlank()) {
                taskLayoutBinding.tvSubTitle.visibility = View.VISIBLE
                taskLayoutBinding.tvSubTitle.text = task.subTitle
            } else {
                taskLayoutBinding.tvSubTitle.visibility = View.GONE
            }
            GLImageLoader.build(taskLayoutBinding.ivIcon)
                .displayImage(task.icon)
                .into(taskLayoutBinding.ivIcon)
            // DOWNLAOD, ORDER and APPLY_REWARD show an image button with a bundled fallback and
            // hide the arrow. OTHER shows only the arrow.
            when (task.type) {
                PointMallPollingTaskShowType.DOWNLAOD -> {
                    taskLayoutBinding.tvAction.visibility = View.VISIBLE
                    if (task.btnBg != null) {
                        GLImageLoader.build(taskLayoutBinding.tvAction)
                            .displayImage(task.btnBg)
                            .setLoadingPlaceHolder(R.drawable.bg_transparent)
                            .setErrorPlaceHolder(R.drawable.btn_point_mall_download_game)
                            .into(taskLayoutBinding.tvAction)
                    } else {
                        taskLayoutBinding.tvAction.setImageResource(R.drawable.btn_point_mall_download_game)
                    }
                    taskLayoutBinding.ivGo.visibility = View.GONE
                    taskLayoutBinding.tvAction.setOnClickListener {
                        // A blank game square id makes the button do nothing and skips the click
                        // log.
                        if (!task.gameSquareId.isNullOrBlank()) {
                            downloadGame(task.gameSquareId!!)
                            logClickSingle(task.configEntity)
                        }
                    }
                }
                PointMallPollingTaskShowType.ORDER -> {
                    taskLayoutBinding.tvAction.visibility = View.VISIBLE
                    if (task.btnBg != null) {
                        GLImageLoader.build(taskLayoutBinding.tvAction)
                            .displayImage(task.btnBg)
                            .setLoadingPlaceHolder(R.drawable.bg_transparent)
                            .setErrorPlaceHolder(R.drawable.btn_point_mall_book_game)
                            .into(taskLayoutBinding.tvAction)
                    } else {
                        taskLayoutBinding.tvAction.setImageResource(R.drawable.btn_point_mall_book_game)
                    }
                    taskLayoutBinding.ivGo.visibility = View.GONE
                    taskLayoutBinding.tvAction.setOnClickListener {
                        if (!task.gameSquareId.isNullOrBlank()) {
                            bookGame(task.gameSquareId ?: "")
                            logClickSingle(task.configEntity)
                        }
                    }
                }
                // The claim callback receives this card's binding so that it can restyle and later
                // remove exactly this card.
                PointMallPollingTaskShowType.APPLY_REWARD -> {
                    isActionApply = true
                    taskLayoutBinding.tvAction.visibility = View.VISIBLE
                    if (task.applyButtonBg != null) {
                        GLImageLoader.build(taskLayoutBinding.tvAction)
                            .displayImage(task.applyButtonBg)
                            .setLoadingPlaceHolder(R.drawable.bg_transparent)
                            .setErrorPlaceHolder(R.drawable.btn_point_mall_apply_reward)
                            .into(taskLayoutBinding.tvAction)
                    } else {
                        taskLayoutBinding.tvAction.setImageResource(R.drawable.btn_point_mall_apply_reward)
                    }
                    taskLayoutBinding.ivGo.visibility = View.GONE
                    taskLayoutBinding.tvAction.setOnClickListener {
                        applyReward(task, taskLayoutBinding)
                        logClickSingle(task.configEntity)
                    }
                }
                PointMallPollingTaskShowType.OTHER -> {
                    taskLayoutBinding.tvAction.visibility = View.GONE
                    taskLayoutBinding.ivGo.visibility = View.VISIBLE
                }
            }
            // Tapping anywhere on the card opens the task URL when there is one, and it is logged
            // either way.
            taskLayoutBinding.root.setOnClickListener {
                if (!task.url.isNullOrBlank()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, task.url)
                }
                logClickSingle(task.configEntity)
            }
            // Exposure is logged for every built card, including cards that are not yet flipped
            // into view.
            logExposureSingle(task.configEntity)
        }
        binding.viewFlipper.let {
            // Flipping needs at least two cards and no claimable reward. For example, [download,
            // order] flips, while [download, apply] stays still.
            if (!isActionApply && it.childCount > 1) {
                startFlipper()
            } else {
                stopFlipper()
            }
        }
        // Uses the in animation set in onFindViews. Replacing the listener on each rebuild keeps a
        // single exposure logger.
        binding.viewFlipper.inAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                (binding.viewFlipper.currentView.tag as? AppConfigEntity)?.apply {
                    logExposureSingle(this)
                }
            }

            override fun onAnimationStart(p0: Animation?) {

            }

        })
    }

    /**
     * Disposes any previous timer first, so that repeated calls never run two timers that would
     * flip twice per interval.
     */
    internal fun startFlipper() {
        intervalDisposable?.dispose()
        // Emits every FLIP_INTERVAL ms with the first tick after one interval. Each tick advances
        // the flipper on the main thread.
        intervalDisposable = Observable.interval(FLIP_INTERVAL, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.viewFlipper.showNext()
            }
    }

    /**
     * Disposing an already disposed or null timer does nothing, so this can be called freely.
     */
    private fun stopFlipper() {
        intervalDisposable?.dispose()
    }

    private fun toShow(isShow: Boolean) {
        if (isShow) {
            itemView.visibility = View.VISIBLE
            // The visible card has a fixed height of 80 dp. Hidden states set the height to 0 so
            // the list leaves no gap.
            binding.root.layoutParams.height = DisplayUtil.dip2px(context, 80f)
        } else {
            itemView.visibility = View.GONE
            binding.root.layoutParams.height = 0
            (logic as PointMallLogic).taskModuleVisible(false)
        }
    }

    /**
     * Sets up the flipper animations and registers the refresh and loading observers once, apart
     * from the per-bind observers.
     */
    override fun onFindViews() {
        // Keeps the view's own interval equal to the timer period that startFlipper uses.
        binding.viewFlipper.setFlipInterval(FLIP_INTERVAL.toInt())
        binding.viewFlipper.setInAnimation(context, R.anim.marquee_bottom_in)
        binding.viewFlipper.setOutAnimation(context, R.anim.marquee_top_out)

        (logic as PointMallLogic).refreshLd().observe(lifecycleOwner, refreshObserver)
        (logic as PointMallLogic).rollingTaskLoadingStateLd().observe(lifecycleOwner, loadingObserver)
    }

    override fun getLogicClass(): Class<PointMallLogic> {
        return PointMallLogic::class.java
    }

    /**
     * Marks the module visible, gathers the ids of the rolling task items and hands them to the
     * logic. It then observes the act id and task list until the holder is recycled.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        (logic as PointMallLogic).taskModuleVisible(true)

        // 提取 rolling_task item id。
        val taskIds = arrayListOf<String>()
        // Only items with a non-null value that pass isOsValid contribute an id.
        data?.config?.itemList?.forEach {
            it?.value?.let { id ->
                if (it.isOsValid)
                    taskIds.add(id)
            }
        }
        // set 最后的数据（如果存在）
        (logic as PointMallLogic).rollingTaskInfoListLd().value?.let {
            // Redraws any cached list immediately, so a rebound card shows its content before a
            // new fetch completes.
            showTaskList(it)
        }
        // 初始化 rollingTaskIds
        (logic as PointMallLogic).initRollingTaskId(taskIds, data?.config)
        // 观察数据
        (logic as PointMallLogic).actIdLd().observe(lifecycleOwner, actIdObserver)
        (logic as PointMallLogic).rollingTaskInfoListLd().observe(lifecycleOwner, taskInfoObserver)
    }

    /**
     * Stops the flip timer and drops pending delayed refreshes and removals, so none of them run
     * after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        intervalDisposable?.dispose()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Also removes the per-bind observers, so the next bind registers them afresh, and reports the
     * module as not visible.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        handler.removeCallbacksAndMessages(null)
        intervalDisposable?.dispose()
        (logic as PointMallLogic).actIdLd().removeObserver(actIdObserver)
        (logic as PointMallLogic).rollingTaskInfoListLd().removeObserver(taskInfoObserver)
        (logic as PointMallLogic).checkInModuleVisible(false)
    }
}
