package com.netease.gl.compfeed.immerseVideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.gson.JsonParser
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding
import com.netease.gl.compfeed.event.TaskDialogCloseEvent
import com.netease.gl.compfeed.immerseVideo.model.InvokeSelectActRoleEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.ContactInfo
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameTaskDialogListFragment : LogDialogFragment(), View.OnClickListener {

    private var onDismissListener: DialogInterface.OnDismissListener? = null

    private var disposableList = ArrayList<Disposable>()

    companion object {
        private var isShowing = false
    }

    private var recordDialog: DialogWinRewardRecord? = null
    private var popAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private var role: RoleEntity? = null
    private var binding: FragmentGameTaskListDialogBinding? = null
    private var gameInfo: AppInfoEntity? = null
    private var squareId: String? = null
    private var gameTask: ImmerseVideoAct? = null

    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    fun initViewModel() {

        getGameTaskListViewModel().loadGameInfo(squareId!!)

        getGameTaskListViewModel().queryCircleRole(squareId!!)
        val act = ImmerseVideoTaskCache.getImmerseVideoTaskCache().get(squareId!!)
        getGameTaskListViewModel().loadTaskCache(squareId!!, act?.actId.orEmpty())
        getGameTaskListViewModel().reloadTask(squareId!!)
        getGameTaskListViewModel().getQueryCircleRoleLd().observe(this) {
            role = it
            if (picView != null) {
                popupPicView(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        picView?.removeAllAnimatorListeners()
                        picView?.removeAllAnimatorUpdateListeners()
                        pageView?.visibility = View.GONE
                        picView?.visibility = View.GONE
                        cornerView?.visibility = View.GONE
                    }
                })
            } else {
                val task = getGameTaskListViewModel().getTaskListLd().value
                if (task != null) {
                    val taskDataSource = task.first as GLPageDataSource<String, ImmerseVideoAct>
                    initData(taskDataSource)
                }
            }
        }

        getGameTaskListViewModel().getTaskListLd().observe(this) {
            val taskDataSource = it.first as GLPageDataSource<String, ImmerseVideoAct>
            initData(taskDataSource)
        }

        getGameTaskListViewModel().getGameInfoLd().observe(this) {
            gameInfo = it
            binding!!.tvGameName.text = gameInfo?.appName
            if (it != null) {
                Sdks.serviceImageSdk.image()
                    .displayByGlide(binding!!.ivGameIcon, it.appImage, R.drawable.service_im_game_placeholder_0_round, 20, ContextCompat.getColor(binding!!.ivGameIcon.context, R.color.color_F0F0F0))
            }
            if (gameTask?.addressAble == true){
                binding!!.layoutRole.visibility = View.VISIBLE
            }
            initRoleName()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1912 -> if (resultCode == Activity.RESULT_OK) {
                getGameTaskListViewModel().queryCircleRole(squareId!!)
                if (data != null) {
                    val bundle = data.extras
                    if (bundle != null && !bundle.isEmpty) {
                        val actId =
                            bundle.getString(Util.d(""))
                        if (!TextUtils.isEmpty(actId)) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, actId)
                        }
                    }
                }
            }
            1913 -> when (resultCode) {
                Activity.RESULT_CANCELED -> getGameTaskListViewModel().reloadTask(squareId!!)
            }
        }
    }

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // 点击事件
        when (v) {
            binding!!.ivIntroduce -> {
                DialogGameTaskActIntroduction(v.context, gameTask?.content).show()
                ImmerseVideoLogHelper.clkHalfTaskCard(PageUtils.findPageId(this), Util.d(""), "","",Util.d(""))
            }
            binding!!.tvGetRewardRecord -> {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    return
                }
                recordDialog = DialogWinRewardRecord(v.context, gameTask?.actId!!, gameInfo?.appKey!!, gameTask?.winningSubtitle)
                recordDialog?.show()
                ImmerseVideoLogHelper.clkHalfTaskCard(PageUtils.findPageId(this), Util.d(""), "",Util.d(""),Util.d(""))
            }
            binding!!.layoutRole -> {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    return
                }
                ActTaskRoleSelectActivity.startForResult(
                        this,
                        gameInfo?.appKey,
                        gameInfo?.appName,
                        gameTask?.actId!!,
                        role,
                        squareId,
                        1912
                    )
                ImmerseVideoLogHelper.clkHalfTaskCard(PageUtils.findPageId(this), Util.d(""), "","",Util.d(""))
                return
            }
            else -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null) dismiss()
        setStyle(STYLE_NORMAL, R.style.dialog_chat_room_user_info)
        parseIntent()
        EventbusUtil.register(this)
        gameTask = squareId?.let { ImmerseVideoTaskCache.getImmerseVideoTaskCache().get(it) }
    }

    private var isDestroy = false
    private val runnable: Runnable = Runnable {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGameTaskListDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (context == null) {
            dismiss()
            return
        }
        if (binding == null) {
            dismiss()
            return
        }
        if (gameTask?.actId == null || squareId == null) {
            dismiss()
            return
        }
        initView()

        initViewModel()

        setUserVisibleHint(true)
    }

    override fun onDestroyView() {
        binding!!.tvTaskTips.removeCallbacks(runnable)
        super.onDestroyView()
        isDestroy = true
        EventbusUtil.unregister(this)
        popAnimator?.cancel()
        popAnimator?.removeAllUpdateListeners()
        popAnimator?.removeAllListeners()
        popAnimator = null
        hideAnimator?.removeAllUpdateListeners()
        hideAnimator?.removeAllListeners()
        hideAnimator?.cancel()
        hideAnimator = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        onDismissListener?.onDismiss(dialog)
        disposableList.forEach {
            if (!it.isDisposed){
                it.dispose()
            }
        }
        disposableList.clear()
    }

    /**
     * 关闭弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskDialogCloseEvent) {
        dismiss()
    }
    /**
     * 选择身份
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InvokeSelectActRoleEvent) {
        ActTaskRoleSelectActivity.startForResult(
            this,
            gameInfo?.appKey,
            gameInfo?.appName,
            gameTask?.actId!!,
            role,
            squareId,
            1912
        )
    }

    /**
     * 选择地址通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {
        if (event.updateAddress) {
            recordDialog?.isShowing ?: return
            val record = recordDialog?.updatingRecord ?: return
            val id = record.id ?: return
            var contactInfo: ContactInfo? = null
            kotlin.runCatching {
                val jsonObject =
                    JsonParser().parse(event.paramMap?.get(Util.d("")) as? String)?.asJsonObject
                contactInfo = if (jsonObject != null)
                    ContactInfo(
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        null,
                        jsonObject[Util.d("")]?.asString
                    )
                else null
            }.onFailure { it.printStackTrace() }
            if (contactInfo != null) {
                DialogMaker.showLoadingDialog(context)
                RepoHelper.getActRepo()?.updateWinPrizeRecord(id, contactInfo!!)
                    ?.compose(Rx2Schedulers.observableNewThreadToMain())
                    ?.subscribe({
                        DialogMaker.dismissLoadingDialog()
                        UltraToast.show(context, R.string.manual_award_already_set_receiver_contact_tips)
                    }) {
                        DialogMaker.dismissLoadingDialog()
                        UltraToast.show(context, R.string.manual_award_set_receiver_contact_fail_tips)
                    }
            }
        }
    }

}
