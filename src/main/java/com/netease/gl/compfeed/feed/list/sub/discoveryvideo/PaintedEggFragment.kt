/*
 * Shows one painted-egg page inside a vertical media pager. onCreate reads PaintedEggData from the
 * arguments and uses its squareId to look up the matching ImmerseVideoAct and task list in
 * ImmerseVideoTaskCache; initView then fills the board, texts, colors and reward icons from them.
 * initViewModel, run from onViewCreated, asks ImmerseTaskViewModel for the bound role, game info
 * and a fresh task list, and its observers update role, gameInfo, task and the action button.
 * Tapping the button runs getTaskReward, which opens role selection, shows a level dialog or
 * applies for the reward. The barrage view is started, paused, resumed and released as visibility,
 * lifecycle, orientation and EventBus updates change.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentPaintedEggLayoutBinding
import com.netease.gl.compfeed.exoplayer.util.ActivityUtils
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.feed.list.bean.PaintedEggData
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.PaintedEggApplyInfoUpdateEvent
import com.netease.gl.compfeed.immerseVideo.ActTaskRoleSelectActivity
import com.netease.gl.compfeed.immerseVideo.DialogCommonSimple
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.TaskCenterRewardDialog
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import java.util.regex.Pattern
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaintedEggFragment : AbsMediaPagerFragment() {
    companion object {
        const val EXTRA_DATA = ""
        /**
         * Request code for the role selection screen; both getTaskReward and showRoleLevelNotReach
         * start that screen with it.
         */
        const val REQUEST_BIND_ROLE = 0x1000

        fun create(data: PaintedEggData, position: Int): PaintedEggFragment {
            // The argument key comes from the same Util.d call that onCreate uses, so both sides
            // must stay in step or onCreate finds no data.
            val key = Util.d("")
            val result = PaintedEggFragment()
            val bundle = Bundle()
            bundle.putSerializable(key, data)
            result.arguments = bundle
            return result
        }
    }

    /**
     * Created lazily on first use and scoped to this fragment through ViewModelProvider(this).
     */
    private val immerseTaskViewModel by lazy { ViewModelProvider(this).get(ImmerseTaskViewModel::class.java) }

    private lateinit var binding: FragmentPaintedEggLayoutBinding

    private var data: PaintedEggData? = null
    /**
     * Null means no role has been bound yet, which sends getTaskReward to role selection; the
     * queryCircleRole observer sets it.
     */
    var role: RoleEntity? = null
    var gameInfo: AppInfoEntity? = null
    /**
     * The task whose taskId equals data.asId. onCreate first takes it from the cached list, and
     * the task list LiveData replaces it later.
     */
    var task: ITask? = null
    /**
     * The act cached for this squareId; it supplies actId plus the easter egg images, texts and
     * keyword colors.
     */
    private var gameTask: ImmerseVideoAct? = null
    private var taskList: List<ITask>? = null

    /**
     * Finds the first match of the Util.d pattern in text and splits text on that matched
     * substring. Only when the split gives exactly two pieces does it rebuild prefix, then the
     * match (with the Util.d substring removed) in the given color, then suffix. With no match the
     * text is appended as is, and null or empty text gives an empty builder. Example: if the
     * matched substring occurs twice, split returns three pieces and the result stays empty.
     */
    private fun getSpannable(text: String?, color: String?): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()
        if (!text.isNullOrEmpty()) {
            val matcher = Pattern.compile(Util.d("")).matcher(text)
            if (matcher.find()) {
                val key = matcher.group(0)
                key?.let {
                    val split = text.split(key)
                    if (split.size == 2) {
                        spannable.append(split[0])
                        // Kotlin's String.replace with a String argument is literal, not a regex.
                        val keyRemove = key.replace(Util.d(""), "")
                        val span = SpannableString(keyRemove)
                        // If parseToColor throws, the exception is printed and the keyword is
                        // still appended, only without a color span.
                        try {
                            span.setSpan(
                                ForegroundColorSpan(color.parseToColor()),
                                0,
                                span.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        spannable.append(span)
                        spannable.append(split[1])
                    }
                }
            } else {
                spannable.append(text)
            }
        }
        return spannable
    }

    /**
     * Checks run in order: a missing role opens role selection, a role below the task's required
     * level opens the level dialog, and only then is the reward applied. The choice between the
     * activity path and the welfare paths depends on where the task comes from. Example: a role
     * level of "12" against a required 15 shows the dialog. A level that getIntValue cannot read
     * counts as 0.
     */
    private fun getTaskReward(task: ITask) {
        if (role == null) {
            // Needs gameTask and its actId to be non-null; the !! throws otherwise.
            ActTaskRoleSelectActivity.startForResult(
                this,
                gameInfo?.appKey,
                gameInfo?.appName,
                gameTask?.actId!!,
                role,
                this.data?.squareId,
                REQUEST_BIND_ROLE
            )
        } else if (StringUtil.getIntValue(role?.level, 0) < task.acquireRewardMineRoleLevel()) {
            showRoleLevelNotReach()
        } else {
            // Activity tasks go through a callback on the view model. Welfare tasks go through Rx
            // observables whose disposables are handed over at the end.
            if (task.isFromActivity()) {
                val act = gameTask!!
                immerseTaskViewModel.applyTaskPrize(act.actId, task.taskId) {
                    // Success needs both a success result and a non-empty prize list. Any other
                    // outcome shows the server message, or fixed text when that message is blank.
                    if (it?.result?.isSuccess() == true && !it.prizeInfoList.isNullOrEmpty()) {
                        val rewards = mutableListOf<IReward>()
                        // Only entries that implement IReward reach the dialog; other prize
                        // entries are dropped.
                        it.prizeInfoList?.forEach {
                            if (it is IReward) {
                                rewards.add(it)
                            }
                        }
                        // Reloading makes the task list LiveData emit again, so the observer in
                        // initViewModel refreshes task and the button alpha.
                        immerseTaskViewModel.reloadTask(this.data?.squareId!!)
                        TaskCenterRewardDialog(
                            requireContext(),
                            rewards,
                            task.taskRewardSuccessTip,
                            task.taskRewardSuccessTitle
                        ).show()
                    } else {
                        val message = it?.result?.message
                        ToastUtil.showToast(
                            context, if (message.isNullOrBlank())
                                Util.d("")
                            else
                                message
                        )
                    }
                }
            } else if (task.isFromWelfare()) {
                // Each of the three welfare branches yields a Disposable; all of them reach
                // addDispose below.
                val disposable = if (task.isXyqCheckInTask()) {
                    // The loading dialog is shown only while a context is attached; both the
                    // success and error handlers dismiss it.
                    context?.let {
                        DialogMaker.showLoadingDialog(it)
                    }
                    immerseTaskViewModel.xyqApplyCheckIn(role!!.roleId, role!!.server)
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe({ rewards ->
                                DialogMaker.dismissProgressDialog()
                                TaskCenterRewardDialog(
                                    requireContext(),
                                    rewards,
                                    task.taskRewardSuccessTip,
                                    task.taskRewardSuccessTitle
                                ).show()
                                // Welfare successes post RewardApplySuccessEvent for other
                                // subscribers; the activity path above does not post it.
                                EventbusUtil.post(RewardApplySuccessEvent())
                                immerseTaskViewModel.reloadTask(data?.squareId!!)
                            }, { e ->
                                DialogMaker.dismissProgressDialog()
                                // An XyqTaskThrowable carries its own text to show, while any
                                // other error gets a fixed message.
                                val str = if (e is ImmerseTaskViewModel.XyqTaskThrowable) {
                                    e.str
                                } else {
                                    Util.d("")
                                }
                                ToastUtil.showToast(context, str)
                            })
                } else if (task.isXyqLuckDrawTask()) {
                    context?.let {
                        DialogMaker.showLoadingDialog(it)
                    }
                    // Same flow as check-in, except that the luck draw call supplies the rewards.
                    immerseTaskViewModel.xyqApplyLuckDraw(role!!.roleId, role!!.server)
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe({ rewards ->
                                DialogMaker.dismissProgressDialog()
                                TaskCenterRewardDialog(
                                    requireContext(),
                                    rewards,
                                    task.taskRewardSuccessTip,
                                    task.taskRewardSuccessTitle
                                ).show()
                                EventbusUtil.post(RewardApplySuccessEvent())
                                immerseTaskViewModel.reloadTask(data?.squareId!!)
                            }, { e ->
                                DialogMaker.dismissProgressDialog()
                                val str = if (e is ImmerseTaskViewModel.XyqTaskThrowable) {
                                    e.str
                                } else {
                                    Util.d("")
                                }
                                ToastUtil.showToast(context, str)
                            })
                } else {
                    // The generic welfare apply sends the app key, task id, role id and server; no
                    // loading dialog is shown on this path.
                    immerseTaskViewModel.applyReward(gameInfo?.appKey, task.taskId, role!!.roleId, role!!.server)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe({
                            // As with the activity path, success needs a success result and a
                            // non-empty reward list, and only IReward entries are shown.
                            if (it?.result?.isSuccess() == true && !it.rewardInfoList.isNullOrEmpty()) {
                                val rewards = mutableListOf<IReward>()
                                it.rewardInfoList?.forEach {
                                    if (it is IReward) {
                                        rewards.add(it)
                                    }
                                }
                                TaskCenterRewardDialog(
                                    requireContext(),
                                    rewards,
                                    task.taskRewardSuccessTip,
                                    task.taskRewardSuccessTitle
                                ).show()
                                EventbusUtil.post(RewardApplySuccessEvent())
                                immerseTaskViewModel.reloadTask(data?.squareId!!)
                            } else {
                                val message = it?.result?.message
                                ToastUtil.showToast(
                                    context, if (message.isNullOrBlank())
                                        Util.d("")
                                    else
                                        message
                                )
                            }
                        }, {
                            // A stream error, as opposed to a failed result, always shows the
                            // fixed message.
                            ToastUtil.showToast(context, Util.d(""))
                        })
                }
                // Handing the subscription to the view model ties its disposal to the view model
                // rather than to this method.
                immerseTaskViewModel.addDispose(disposable)
            }
        }
    }

    fun adjustLayoutForBottomTask(showBottomTask: Boolean) {
    }

    /**
     * The barrage starts when the page becomes visible and pauses when it is hidden. The binding
     * check is needed because visibility can change before onCreateView has run.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (::binding.isInitialized) {
            if (visible) {
                startBarrage()
            } else {
                binding.barrageView.pause()
            }
        }
    }

    /**
     * The PaintedEggData itself serves as the pager's current feed item.
     */
    override fun getCurrentItem2(): IFeed? = data

    override fun getStreamType(): Int {
        // The stream type is the hash of the data, or -1 when no data was passed.
        return data?.hashCode() ?: -1
    }

    override fun initView() {
        val windowWidth = DisplayUtil.getWindowWidth(binding.ivBgBoard.context)
        // On screens narrower than 375dp, scale the board and light images to the window width
        if (windowWidth < DisplayUtil.dip2px(binding.ivBgBoard.context, 375f)) {
            // Board height keeps its 491:375 ratio. Example: at density 2, 375dp is 750px, so a
            // 720px window gives a board height of 720 * 491 / 375 = 942.72, set as 942.
            val windowWidth = DisplayUtil.getWindowWidth(binding.ivBgBoard.context)
            val boardHeight = windowWidth * 491F / 375F
            val boardOriginHeight =
                DisplayUtil.dip2px(binding.ivBgBoard.context, 491F).toFloat()
            val layoutParams = binding.ivBgBoard.layoutParams
            layoutParams.width = windowWidth
            layoutParams.height = boardHeight.toInt()
            binding.ivBgBoard.layoutParams = layoutParams

            // Light height keeps 662:375; the same 720px window gives 1270.97, set as 1270.
            val lightHeight = windowWidth * 662F / 375F
            val lightLayoutParams = binding.ivBgLight.layoutParams
            lightLayoutParams.width = windowWidth
            lightLayoutParams.height = lightHeight.toInt()
            binding.ivBgLight.layoutParams = lightLayoutParams

            val layoutParamsTitle = binding.tvTitle.layoutParams
            if (layoutParamsTitle is RelativeLayout.LayoutParams) {
                // The title moves down by however much the board shrank: 491dp is 982px at density
                // 2, so 982 - 942.72 = 39.28 and the margin drops by 39. This happens only when
                // the title sits in a RelativeLayout.
                layoutParamsTitle.bottomMargin -= (boardOriginHeight - boardHeight).toInt()
            }
            binding.tvTitle.layoutParams = layoutParamsTitle

            // On the scaled path the board image loads as a bitmap with size type Nop and no
            // animation; the wider path below uses the default display call.
            GLImageLoader.build(binding.ivBgBoard).options()
                .setAsBitmap()
                .setDefaultPlaceHolder()
                .setUseAnim(false)
                .setNosSizeType(NosURLStrategy.SizeType.Nop)
                .load(gameTask?.easterEggTask?.topMainKv)
                .into(binding.ivBgBoard)
        } else {
            GLImageLoader.build(binding.ivBgBoard).displayImage(gameTask?.easterEggTask?.topMainKv).into(binding.ivBgBoard)
        }
        binding.tvTitle.text = gameTask?.easterEggTask?.topText
        GLImageLoader.build(binding.ivBg).displayImage(gameTask?.easterEggTask?.backgroundImage)
            .into(binding.ivBg)
        GLImageLoader.build(binding.ivActionBg).displayImage(gameTask?.easterEggTask?.buttonImage).into(binding.ivActionBg)
        // Taps do nothing while task is null, for example when no listed task matches data.asId.
        binding.rlAction.setOnClickListener {
            task?.let { getTaskReward(it) }
        }

        // Declared outside the let so the keyword color can reach getSpannable for the goal text
        // below.
        var color2: String? = null
        gameTask?.easterEggTask?.keywordColors?.let {
            // With fewer than two colors none are applied, and color2 stays null for getSpannable.
            if (it.size >= 2) {
                val color1 = it[0]
                color2 = it[1]
                var color3: String? = null
                var color4: String? = null
                // The first keyword color may also carry the colors for the tips and next reward texts
                if (!color1.isNullOrEmpty() && color1.contains(Util.d(""))) {
                    color3 = color1.replace(Util.d(""), Util.d(""))
                    color4 = color1.replace(Util.d(""), Util.d(""))
                }
                // One parse failure skips every setTextColor after it in this block, while the
                // colors already set stay.
                try {
                    binding.tvGoal.setTextColor(color1.parseToColor())
                    binding.tvReward.setTextColor(color2.parseToColor())

                    color3?.let { binding.tvTips.setTextColor(it.parseToColor()) }
                    color4?.let {
                        binding.tvNextRewardTips.setTextColor(it.parseToColor())
                        binding.tvNextReward.setTextColor(it.parseToColor())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Only the first reward of the current task is shown, and the title goes through
        // getSpannable to color its keyword.
        taskList?.firstOrNull { TextUtils.equals(it.taskId, data?.asId) }?.let {
            binding.tvGoal.text = getSpannable(it.taskTitle, color2)
            if (!it.taskRewards.isNullOrEmpty()) {
                val reward = it.taskRewards?.get(0)
                binding.tvReward.text = reward?.rewardName
                GLImageLoader.build(binding.ivCoin).displayImage(reward?.rewardIcon).into(
                    binding.ivCoin
                )
            }
        }

        // With no next task id the whole next reward row is hidden. If an id is set but no task
        // matches it, the row stays visible with its layout defaults.
        if (data?.nextPaintedEggTaskId.isNullOrEmpty()) {
            binding.llNextReward.visibility = View.GONE
        } else {
            taskList?.firstOrNull {
                TextUtils.equals(
                    it.taskId,
                    data?.nextPaintedEggTaskId
                )
            }?.let {
                binding.tvNextRewardTips.text = it.taskDesc
                if (!it.taskRewards.isNullOrEmpty()) {
                    val reward = it.taskRewards?.get(0)
                    binding.tvNextReward.text = reward?.rewardName
                    GLImageLoader.build(binding.ivNextCoin).displayImage(reward?.rewardIcon).into(
                        binding.ivNextCoin
                    )
                }
            }
        }
        // Sets the button alpha from the cached task before the view model delivers a fresh list.
        updateBtnStyle()

        // Applies the same orientation layout that onConfigurationChanged and setUserVisibleHint
        // apply later.
        if (isPortraitCompat()) {
            onPortraitStatus()
        } else {
            onLandscapeStatus()
        }
    }

    /**
     * Run from onViewCreated, and needs data.squareId to be non-null. The observers use the
     * fragment as lifecycle owner, which the SuppressLint annotation allows.
     */
    @SuppressLint("FragmentLiveDataObserve")
    fun initViewModel() {
        immerseTaskViewModel.queryCircleRole(data?.squareId!!)
        immerseTaskViewModel.getQueryCircleRoleLd()
            .observe(this) {
                role = it
                if (it != null) {
                    // The button label depends on whether a role is bound; the two Util.d calls
                    // supply the two labels.
                    binding.tvAction.setText(Util.d(""))
                } else {
                    binding.tvAction.setText(Util.d(""))
                }
            }

        immerseTaskViewModel.loadGameInfo(data?.squareId!!)
        immerseTaskViewModel
            .getGameInfoLd()
            .observe(this) { gameInfo = it }

        immerseTaskViewModel.getTaskListLd()
            .observe(this) { pair ->
                pair.second?.let {
                    // Looks the task up again in the fresh list. If none matches asId, task
                    // becomes null and the button stops reacting.
                    task = it.firstOrNull { task -> task.taskId == data?.asId }
                    updateBtnStyle()
                }
            }
    }

    override fun isPortraitCompat(): Boolean {
        return ActivityUtils.isPortrait(context)
    }

    private fun onLandscapeStatus() {
        binding.vArrowTop.visibility = View.GONE
        binding.tvHint.visibility = View.GONE
    }

    private fun onPortraitStatus() {
        // With a full-screen root the spacer takes the nav bar height, otherwise a fixed 32dp
        // resource.
        val fullScreen = videoStreamRoot()?.isRootFullScreen == true
        if (fullScreen) {
            binding.viewSpace.setSpaceHeightRes(R.dimen.home_nav_bar_height)
        } else {
            binding.viewSpace.setSpaceHeight(R.dimen.dp_32)
        }
        binding.barrageView.visibility = View.VISIBLE
        binding.vArrowTop.visibility = View.VISIBLE
        binding.tvHint.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The barrage is released and started again so that start receives the new portrait flag.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (::binding.isInitialized) {
            if (isPortraitCompat()) {
                onPortraitStatus()
            } else {
                onLandscapeStatus()
            }
            binding.barrageView.release()
            startBarrage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads back the key that create wrote. A value that is not PaintedEggData is ignored
            // and leaves data null.
            val data = it.getSerializable(Util.d(""))
            if (data is PaintedEggData) {
                this.data = data
            }
        }
        // Both lookups key on squareId; with no squareId, gameTask stays null and the task list
        // lookup runs with a null key.
        gameTask =
            data?.squareId?.let { ImmerseVideoTaskCache.immerseVideoTaskCache[it] as ImmerseVideoAct? }
        taskList = ImmerseVideoTaskCache.squareTaskCache[data?.squareId]
        // Copies the act id into data so the feed item carries it.
        data?.actId = gameTask?.actId

        // The first task guess, taken before the view model's list arrives.
        task = taskList?.firstOrNull { it.taskId == data?.asId }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and only set here, which is why the other callbacks check
        // isInitialized before touching it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_painted_egg_layout, container, false
        )
        return binding.root
    }

    override fun onDestroy() {
        if (::binding.isInitialized) {
            // Release happens before super.onDestroy so the barrage stops while the binding is
            // still held.
            binding.barrageView.release()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events stop arriving once the view is
        // gone.
        EventbusUtil.unregister(this)
    }

    /**
     * Runs on the main thread and restarts the barrage only for this page's squareId; events
     * without a squareId are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaintedEggApplyInfoUpdateEvent) {
        event.squareId?.let {
            if (TextUtils.equals(it, data?.squareId)) {
                startBarrage()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (::binding.isInitialized) {
            binding.barrageView.pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventbusUtil.register(this)
        initViewModel()
    }

    /**
     * Acts only while resumed, so a hint given before onResume changes nothing here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed && isVisibleToUser) {
            if (isPortraitCompat()) {
                onPortraitStatus()
            } else {
                onLandscapeStatus()
            }
            startBarrage()
        }
    }

    /**
     * Tells the user the role level is too low and offers role selection, with the same arguments
     * as getTaskReward, to pick another role.
     */
    private fun showRoleLevelNotReach() {
        val action = {
            ActTaskRoleSelectActivity.startForResult(
                this,
                gameInfo?.appKey,
                gameInfo?.appName,
                gameTask?.actId!!,
                role,
                data?.squareId,
                REQUEST_BIND_ROLE
            )
        }
        DialogCommonSimple(
            requireContext(),
            Util.d(""),
            Util.d(""),
            View.OnClickListener { action.invoke() },
            Util.d(""),
            Util.d("")
        ).show()
    }

    /**
     * Runs only while the page is visible and bound. An already started barrage resumes; otherwise
     * it starts with this square's cached painted-egg data, and nothing happens when that cache
     * has no entry.
     */
    private fun startBarrage() {
        if (isFragmentVisible() && ::binding.isInitialized) {
            if (binding.barrageView.isStarted()) {
                binding.barrageView.resume()
            } else {
                ImmerseVideoTaskCache.actPaintedEggCache[data?.squareId]?.let {
                    binding.barrageView.start(it, isPortraitCompat())
                }
            }
        }
    }

    private fun updateBtnStyle() {
        // An acquired task dims the button to 40%, while a task that is not acquired or is null
        // keeps it fully opaque.
        if (task?.isTaskAcquired() == true) {
            binding.rlAction.alpha = 0.4F
        } else {
            binding.rlAction.alpha = 1F
        }
    }
}
