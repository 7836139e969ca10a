/*
 * Keeps a circle header role view in step with a GameDetailViewModel by observing its LiveData for
 * role, block config, hall-of-fame record, sign/follow state, U5 role data and VIP info. The role
 * area is drawn only after the role, VIP and config observers have each fired at least once. Sign
 * and follow data become a status of 0, 1 or 2. That status sets the button's click action, its
 * shake animation and the video-task status. bind stores the square id that the sign, style and
 * role-dialog paths read, and it wires the header view's callbacks back into this controller.
 */
package com.netease.gl.compfeed.circle.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.google.gson.JsonObject
import com.netease.gl.compfeed.circle.log.CircleSignInLogHelper
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.BindRoleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.SquareRoleSelectDialog
import com.netease.gl.compfeed.feed.list.sub.gamedetail.widget.CircleHeaderRoleView
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SquareRecord
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import kotlinx.coroutines.launch

/**
 * Every UI update goes through headerRoleView, and the fragment is the lifecycle owner for the
 * observers and the coroutines.
 */
class CircleHeaderInfoController(val viewModel: GameDetailViewModel, val fragment : GLFragment, val headerRoleView: CircleHeaderRoleView) {

    //签到执行动画
    private var mSharkAnimator: Animator? = null
    private var mSquareId: String? = null
    private var mSquareName : String? = null
    /**
     * Set by bind and read when sign/follow data arrives. performCircleSign clears it after a sign
     * attempt, so only one sign is logged as automatic.
     */
    private var mAutoSign: Boolean = false
    /**
     * Last status given to updateFollowOrSignInBtn. updateFollowOrSignInBtnAnim reads it to skip
     * the shake when the status is 2.
     */
    private var mSignStatus: Int = 0
    /**
     * May be null. When it is, the safe calls skip the add/remove of the SIGN_IN status.
     */
    private var mVideoTaskCircleHelper:VideoTaskCircleHelper? = null

    private var roleReady: Boolean = false //角色数据是否已经获取了
    private var vipInfoReady: Boolean = false //vip信息是否已经加载了

    private var appConfigEntityReady: Boolean = false //板块配置信息是否已经加载了

    /**
     * Observers use the fragment as lifecycle owner, so they stop with it. With a null
     * componentViewModel, BindRoleEvent is never posted and the countdown config is not observed.
     */
    fun initViewModel(componentViewModel :CircleComponentViewModel?=null) {
        //角色数据变更了
        this.viewModel.getRoleLd().observe(fragment) {
            // None of the three ready flags is reset in this class, so after the first render
            // every later role, config or VIP emission redraws the role area.
            roleReady = true
            updateBindRole()//更新角色信息
            componentViewModel?.postCircleEvent(BindRoleEvent)
        }

        //板块配置变更了
        this.viewModel.getConfigBlockLd().observe(fragment) {
            //更新板块信息
            updateStyleSetting(it.first ?: (Sdks.serviceFeedSdk.squareCache().getSquareFromCache(mSquareId)))
            // If the pair's first is null, the style falls back to the cached square, but the name
            // becomes null.
            mSquareName = it.first?.name //获取板块名称
            appConfigEntityReady = true
            updateBindRole() //更新角色信息
        }

        //板块名人堂数据变更
        this.viewModel.getSquareRecordLd().observe(fragment) { squareRecord ->
            this.viewModel.config?.let { it1 -> updateRecordInfoState(it1, squareRecord) }
        }

        //板块关注和签到数据变更
        this.viewModel.getSquareSignAndFollowStateLd().observe(fragment) {
            // The pair's second is the follow info and its first is the sign info, so the argument
            // order is reversed on purpose.
            setSignStatus(it.second, it.first)  //设置签到信息
            // This runs after setSignStatus, so the button already has the listener for the
            // current status when performAutoSign clicks it.
            if (mAutoSign) {
                performAutoSign()  //执行自动签到
            }
        }
        //U5的角色数据变更
        this.viewModel.getU5RoleDataLd().observe(fragment){
            //标识现在是非无角色状态
            if (this.viewModel.getRoleLd().value != null) {
                // U5 data is shown only while a role exists, so a view with no role keeps its
                // no-role state.
                headerRoleView.updateU5RoleData(it)
            }
        }

        //vip信息变更
        this.viewModel.getVipInfoWrapperLd().observe(fragment){
            vipInfoReady = true
            updateBindRole()//更新角色信息
        }
        //倒计时配置变更
        componentViewModel?.countdownConfig()?.observe(fragment) {
            //更新字眼
            headerRoleView.updateCountdownConfig(it)
        }
    }

    /**
     * Given to the header view in bind. A logged-out user is sent to login. Otherwise the
     * game-select activity opens with request code 1. The same log call is made on both paths.
     */
    private fun onClickBind(appKey : String?,roleStatus: String?) {
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(fragment.context))
            GameCircleLogHelper.clkBindMyRole(PageUtils.findPageId(fragment), roleStatus, Util.d(""), null)
        } else {
            Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(fragment, appKey, Util.d(""), 1)
            GameCircleLogHelper.clkBindMyRole(PageUtils.findPageId(fragment), roleStatus, Util.d(""), null)
        }
    }

    private fun openBindRoleDialog(appKey : String?, roleList: List<RoleEntity>?, role: RoleEntity?) {
        // Returns quietly if the fragment has no context, for example once it is detached.
        val context = fragment.context  ?:return
        if (!RepoHelper.isLogined()) {
            //跳登录
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            // The login redirect happens before any logging, so logged-out clicks are not logged
            // here.
            return
        }

        val pageId = PageUtils.findPageId(fragment)
        // When role is null, the role fields are added as null values.
        val jsonObject = JsonObject().apply {
            addProperty(Util.d(""), role?.roleId)
            addProperty(Util.d(""), role?.server)
            addProperty(Util.d(""), role?.appKey)
            addProperty(Util.d(""), headerRoleView.currentTideNumForLog)
        }

        GameCircleLogHelper.clkBindMyRole(pageId, Util.d(""), Util.d(""), JsonUtil.toJsonString(jsonObject))
        // 实际打开弹窗
        SquareRoleSelectDialog.show(fragment, appKey) {
            updateCircleHeaderRole(it)
            mSquareId?.let { squareId -> EventbusUtil.post(UpdateSelectCircleRoleEvent(squareId, it)) }
        }
    }

    /**
     * 打开签到页面
     */
    private fun openCircleSignH5() {
        val pageId = PageUtils.findPageId(fragment)
        // The trailing false sets this log apart from the sign action in performCircleSign, which
        // passes true.
        CircleSignInLogHelper.clkSignIn(pageId, mSquareId, Util.d(""), null, false)
        this.fragment.context?.let { context -> GameCircleHelper.openCircleSignH5(context, mSquareId, true) }
    }

    /**
     * 执行签到
     */
    private fun performCircleSign(status: Int) {
        // On the login path mAutoSign is not cleared.
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(fragment.context))
        } else {
            val pageId = PageUtils.findPageId(fragment)
            // The listener is set only for statuses 0 and 1, so status 0 gives false and status 1
            // gives true.
            val firstSign = status != 0
            val searchId = if (mAutoSign) Util.d("") else Util.d("")
            GameCircleHelper.signIn(fragment, mSquareId, firstSign, searchId, pageId)
            if (mAutoSign) {
                CircleSignInLogHelper.clkSignInForMyFollow(Util.d(""), mSquareId, mSquareName)
            } else {
                CircleSignInLogHelper.clkSignIn(pageId, mSquareId, Util.d(""), null, true)
            }
            // Cleared after signing so later manual taps log through the manual branch.
            mAutoSign = false

        }
    }

    /**
     * 设置签到状态
     */
    private fun setSignStatus(followInfo: SquareFollowInfo?, signInfo: SquareSignInfo?) {
        // The button status and listener are set first, then its visibility is decided on its own.
        updateSignInfoState(signInfo, followInfo)
        updateSignAndLevel()
    }


    /**
     * 尝试开启抖动动画
     */
    private fun tryStarShark() {
        // Starts only while the fragment is resumed and the animator exists and has not started.
        // In every other case it does nothing.
        if (fragment.isResumed && mSharkAnimator != null && mSharkAnimator?.isStarted == false) {
            mSharkAnimator?.start()
        }
    }

    /**
     * 尝试停止动画
     */
    private fun tryStopShark() {
        // Cancel also fires onAnimationEnd, so the listener in buildSharkAnimator sets the
        // rotation back to 0.
        if (mSharkAnimator?.isStarted == true) {
            mSharkAnimator?.cancel()
        }
    }

    //设置角色信息
    private fun updateBindRole() {
        //如果角色数据没有返回暂时不更新角色
        if (!roleReady) {
            // These three gates make the first render wait for whichever of the role, VIP or
            // config observers fires last.
            return
        }
        //如果vip信息没有返回暂时不更新角色
        if (!vipInfoReady){
            return
        }
        //如果板块配置信息没有返回无法更新角色
        if (!appConfigEntityReady){
            return
        }


        // Reads the current LiveData values instead of the observer payloads, so every input is
        // the latest one. The VIP level is null when no wrapper has been posted.
        headerRoleView.updateBindRole(
            viewModel.roleListLd.value, viewModel.getRoleLd().value,
            viewModel.appInfo, viewModel.getConfigBlockLd().value?.first,
            viewModel.getVipInfoWrapperLd().value?.getCurrentLv()
        )
    }

    /**
     * 更新签到、关注等按钮的显示和功能
     * @param status 当前状态值（2 为已签到，0/1 为未签到）
     * @param continueSignedTimes 连续签到天数
     */
    private fun updateFollowOrSignInBtn(status: Int, continueSignedTimes: Int){
        // Stored first because updateFollowOrSignInBtnAnim reads it right away.
        mSignStatus = status
        when (status) {
            0, 1 -> {
                updateFollowOrSignInBtnAnim(GameCircleHelper.showSignAnim())
                updateViewsInNoSignInOrFollowStatus(status, continueSignedTimes)
                // The listener is replaced on every update and keeps this status, which
                // performCircleSign turns into firstSign.
                headerRoleView.binding.tvFollowSignIn.setOnClickListener {
                    performCircleSign(status)
                }
                // Unsigned states add SIGN_IN to the video-task helper, and the signed branch
                // removes it.
                mVideoTaskCircleHelper?.addStatus(VideoTaskCircleHelper.STATUS.SIGN_IN)
            }
            2 -> {
                updateViewsInHasSignInOrFollowStatus(status, continueSignedTimes)
                updateFollowOrSignInBtnAnim(false)
                headerRoleView.binding.tvFollowSignIn.setOnClickListener {
                    // The fast-click guard stops repeated taps from opening the sign page more
                    // than once.
                    if (!Utils.isFastClick()){
                        fragment.lifecycleScope.launch {
                            if (IncentiveTaskSwitchHelper.getIsNewTask(mSquareId)){
                                openCircleSignH5()
                            }else{
                                openCircleSignH5()
                            }
                        }
                    }

                }
                mVideoTaskCircleHelper?.removeStatus(VideoTaskCircleHelper.STATUS.SIGN_IN)
            }
        }
    }

    /**
     * 根据当前状态更新签到或关注最新提示动画的显示逻辑
     * 1. 如果当前状态不是已签到(2)且需要显示动画(needAnim为true)：
     *    - 获取关注按钮视图
     *    - 构建摇晃动画效果
     *    - 启动动画播放
     *    - 记录当前时间到本地，标识已显示过该状态
     * 2. 其他情况下：
     *    - 停止动画播放
     *    - 清空动画器引用
     */
    private fun updateFollowOrSignInBtnAnim(needAnim: Boolean) {
        // Example: status 1 with needAnim true builds the animator if none exists, starts it and
        // stores the current time. Status 2 always falls through to stop.
        if (mSignStatus != 2 && needAnim) {
            val btnView = headerRoleView.binding.tvFollowSignIn
            buildSharkAnimator(btnView)
            tryStarShark() //开启动画
            GlSharePreferencesUtil.putLong(ContextProvider.globalContext, Util.d(""), System.currentTimeMillis()) //记录已经显示过该状态了
        } else {
            tryStopShark()//关闭动画
            // Dropping the reference makes the next unsigned state build a new animator for the
            // current button.
            mSharkAnimator = null
        }
    }

    private fun updateSignAndLevel() {
        // Visibility is left as it is when the fragment has no context.
        fragment.context?.let { context ->
            if (!GameCircleHelper.isCircleSignAndLevelHidden(context,mSquareId)) {
                headerRoleView.binding.tvFollowSignIn.visibility = View.VISIBLE
            } else {
                headerRoleView.binding.tvFollowSignIn.visibility = View.GONE
            }
        }
    }

    private fun updateSignInfoState(signInfo: SquareSignInfo?, followInfo: SquareFollowInfo?) {
        // A completed sign outranks the follow state. Signed gives 2 with the completion count, a
        // matching follow state gives 1, and anything else, nulls included, gives 0 with a count
        // of 0.
        if (signInfo != null && signInfo.isCompleteStatus) {
            updateFollowOrSignInBtn(2, signInfo.completeCount)
        } else if (followInfo != null && TextUtils.equals(Util.d(""), followInfo.state)) {
            updateFollowOrSignInBtn(1, 0)
        } else {
            updateFollowOrSignInBtn(0, 0)
        }
    }


    private fun updateStyleSetting(appConfigEntity: AppConfigEntity?) {
        // Runs in the fragment's lifecycle scope, so it is cancelled when that lifecycle is
        // destroyed.
        fragment.lifecycleScope.launch {
            headerRoleView.updateStyleSetting(appConfigEntity?.ext)
        }
    }

    //已经签到/已经关注
    private fun updateViewsInHasSignInOrFollowStatus(status: Int, continueSignedTimes: Int) {
        headerRoleView.onHasSign(status, continueSignedTimes)
    }

    //未签到/未关注
    private fun updateViewsInNoSignInOrFollowStatus(status: Int, continueSignedTimes: Int) {
        headerRoleView.onNoSign(status, continueSignedTimes)
    }



    /**
     * Clears the flag first and sets it again only when signing is still possible, so
     * performCircleSign takes the automatic branch just for this click.
     */
    fun performAutoSign() {
        mAutoSign = false
        // A null squareSignInfo counts as not signed, so the click goes ahead.
        if (viewModel.squareSignInfo == null || !viewModel.squareSignInfo!!.isCompleteStatus) {
            mAutoSign = true
            headerRoleView.binding.tvFollowSignIn.performClick()
        } else {
            ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
        }
    }



    /**
     * Sets the square state, wires the view callbacks, loads the font asynchronously and applies
     * the cached style before any observer data arrives.
     */
    fun bind(squareId : String,autoSign : Boolean = false,videoTaskCircleHelper : VideoTaskCircleHelper?=null) {
        mSquareId = squareId  //记录板块id
        mAutoSign = autoSign //记录是否自动签到
        mVideoTaskCircleHelper = videoTaskCircleHelper
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(mSquareId)
        mSquareName = square?.name

        // Function references let the header view call back into the login/select, role-dialog and
        // U5-check paths.
        headerRoleView.bindView(PageUtils.findPageId(fragment),mSquareId,fragment,
            ::onClickBind,
            ::openBindRoleDialog,
            viewModel::checkU5RoleData)

        fragment.lifecycleScope.launch {
            // The font loads inside the lifecycle scope, so it is never applied after the fragment
            // is destroyed.
            val typeface = Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(Util.d(""))
            headerRoleView.updateU5Font(typeface)
        }

        updateStyleSetting(Sdks.serviceFeedSdk.squareCache().getSquareFromCache(mSquareId))
        // Both arguments are null, so updateSignInfoState picks status 0. The button starts as
        // unsigned until the sign/follow observer sends real data.
        setSignStatus(null, null)

    }


    /**
     * 构建签到摇晃动画器
     * 作用：为传入的 View 创建一个"抖动"动画效果，常用于签到、提醒等场景吸引用户注意
     * @param view 需要添加动画的 View（此处为关注/签到按钮）
     *
     * 动画效果说明：
     * - **旋转 (ROTATION)**：在 0 → +10° → -10° → +10° → -10° → 0° 之间快速切换，产生左右摇摆效果
     * - **水平缩放 (SCALE_X)**：在 1.0 → 0.9 → 0.9 → 1.1 → 1.1 → 1.0 之间切换，产生宽度变化
     * - **垂直缩放 (SCALE_Y)**：在 1.0 → 0.9 → 0.9 → 1.1 → 1.1 → 1.0 之间切换，产生高度变化
     *
     * 组合效果：元素会左右摇摆、同时宽高轻微变化，形成类似"摇杆"或"抖动"的视觉效果
     */

    fun buildSharkAnimator(view: View) {
        // Built only once. Later calls keep the first animator and its target view until
        // updateFollowOrSignInBtnAnim clears it.
        if (mSharkAnimator == null) {
            // 构建摇摇晃晃的动画
            mSharkAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe(
                    View.ROTATION,
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.04f, 10f),
                    Keyframe.ofFloat(0.08f, -10f),
                    Keyframe.ofFloat(0.12f, 10f),
                    Keyframe.ofFloat(0.16f, -10f),
                    Keyframe.ofFloat(0.2f, 0f),
                    Keyframe.ofFloat(1f, 0f)
                ),
                PropertyValuesHolder.ofKeyframe(
                    View.SCALE_X,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.04f, 0.9f),
                    Keyframe.ofFloat(0.08f, 0.9f),
                    Keyframe.ofFloat(0.12f, 1.1f),
                    Keyframe.ofFloat(0.16f, 1.1f),
                    Keyframe.ofFloat(0.2f, 1f),
                    Keyframe.ofFloat(1f, 1f)
                ),
                PropertyValuesHolder.ofKeyframe(
                    View.SCALE_Y,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.04f, 0.9f),
                    Keyframe.ofFloat(0.08f, 0.9f),
                    Keyframe.ofFloat(0.12f, 1.1f),
                    Keyframe.ofFloat(0.16f, 1.1f),
                    Keyframe.ofFloat(0.2f, 1f),
                    Keyframe.ofFloat(1f, 1f)
                )
            )

            // Over 2500 ms, keyframes 0.04 apart are 100 ms steps. All motion ends at fraction
            // 0.2, which is 500 ms, and the view then holds still for 2000 ms.
            mSharkAnimator?.duration = 2500
            mSharkAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Only the rotation is reset on end or cancel. The scale keyframes already end
                    // at 1.
                    view.rotation = 0f
                }
            })
        }
    }

    /**
     * 收到角色维护结果
     */
    fun receiveRoleAddResult(){
        // bindRoleId is cleared, so the queued check runs with null.
        bindingRoleChangeTask.apply { this.bindRoleId = null }
        // The shared Runnable is passed to the fragment's enqueueVisibleTask.
        fragment.enqueueVisibleTask(bindingRoleChangeTask) // 等待可见的时候更新
    }

    /**
     * One Runnable instance is reused by receiveRoleAddResult, which sets its bindRoleId each
     * time.
     */
    private val bindingRoleChangeTask = object : Runnable {
        var bindRoleId: String? = null
        override fun run() {
            viewModel.checkUserBindRole(bindRoleId)
        }
    }

    fun updateCircleHeaderRole(targetRole: RoleEntity) {
        // Loads on the IO scheduler and handles results on main. The Disposable goes to the view
        // model so it can be disposed with it.
        viewModel.loadUpdatedRole(targetRole).compose(Rx2Schedulers.observableIoToMain()).subscribe({
            // 更新
            val newRole = it.second ?: it.first
            (viewModel.getRoleLd() as MutableLiveData<RoleEntity?>).postValue(newRole)
            viewModel.saveSelectedRoleId(newRole)
            headerRoleView.updateRoleInfo(newRole)
            // The role list is updated only when an updated role came back.
            it.second?.let { newRole -> viewModel.updateRoleList(newRole) } // 更新List
        }, {
            (viewModel.getRoleLd() as MutableLiveData<RoleEntity?>).postValue(targetRole)
            viewModel.saveSelectedRoleId(targetRole)
            headerRoleView.updateRoleInfo(targetRole)
        }).run { viewModel.addDispose(this) } // 加入Dispose
    }

    fun updateRecordInfoState(appConfigEntity: AppConfigEntity, squareRecord: SquareRecord?) {
        // Forwards the config and record, where the record may be null, straight to the header
        // view.
        headerRoleView.updateRecordInfoState(appConfigEntity,squareRecord)
    }
}
