/*
 * Shows a queued dialog where the user taps a video red packet cover, which requests a draw from
 * the activity repository and then shows either a win view or an empty-prize view. The companion's
 * instance packs the draw info (as JSON), the square id and the slap flag into arguments. onCreate
 * reads them back and looks up the activity config in RedPackVideoActCache, so the arguments must
 * be set before the fragment is created. Every way out of the dialog goes through dismiss, which
 * for the slap-face flow also pushes the draw info to TaskDataCenter. The draw subscription is
 * held in compositeDisposable and disposed along with the view.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.VideoRedPacketDialogBinding
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPackVideoActCache
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.sdk.dialogqueue.ui.QueueDialogFragment
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.serviceact.bean.act.draw.WinActDrawInfo
import com.netease.gl.serviceact.bean.act.immerse.SpringVideoAct
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

/**
 * 视频红包弹窗
 */
class DialogVideoRedPacket @JvmOverloads constructor(manager: FragmentManager? = null, fragmentTag: String? = null) :
    QueueDialogFragment(manager, fragmentTag) {
    private lateinit var binding: VideoRedPacketDialogBinding
    /**
     * Holds the draw request so onDestroyView can dispose it, which stops a late result from
     * reaching views that have already been released.
     */
    private val compositeDisposable = CompositeDisposable()

    var actDrawInfo: ActDrawInfo? = null

    var squareId: String? = null

    /**
     * Chooses the ViewModel route in continuePacket, the TaskDataCenter update in dismiss and the
     * logging argument; show always passes false here.
     */
    var fromSlapFace: Boolean = false

    var springVideoAct: SpringVideoAct? = null

    /**
     * Resolved from the parent fragment's ViewModel store, so it shares state with the host
     * fragment; it is null when there is no parent, and then continuePacket posts nothing.
     */
    private val immerseTaskViewModel: ImmerseTaskViewModel? by lazy {
        parentFragment?.let { ViewModelProvider(it)[ImmerseTaskViewModel::class.java] }
    }

    /**
     * Recomputed on every read from the page currently visible, so each log call records the page
     * on screen at that moment.
     */
    private val pageId: String
        get() {
            val topFragment: Fragment =
                ActivityUtils.getCurrentVisiblePageItem(context).first()
            return PageUtils.findPageId(topFragment)
        }

    private fun showPacket() {
        // openAction runs when the cover is tapped: it starts the draw and logs the click.
        binding.viewRedPacketCome.show(springVideoAct?.redPacketCover, openAction = {
            openPacket()
            ImmerseVideoLogHelper.clkSpringRedPacketPopup(
                pageId, actDrawInfo?.actId, if (fromSlapFace) Util.d("") else Util.d("")
            )
        })
        // Loads the result animation while the cover is still showing, so it is ready if the draw
        // wins.
        binding.viewRedPacketResult.preloadSVGA()
        ImmerseVideoLogHelper.expSpringRedPacketPopup(
            pageId, actDrawInfo?.actId, if (fromSlapFace) Util.d("") else Util.d("")
        )
    }


    fun openPacket() {
        // The role comes from the cache; if no entry exists, appKey, server and roleId are all
        // passed as null.
        val redPackCache = RedPackVideoActCache.getActInfoCache(actDrawInfo?.actId)
        val role: RoleEntity? = redPackCache?.actRoleInfo
        val observable = RepoHelper.getActRepo()?.actLuckDrawInfo(
            actDrawInfo?.actId, actDrawInfo?.asId, 0, role?.appKey, role?.server, role?.roleId
        )
        // The request runs on an IO thread and delivers its result on the main thread, because the
        // callback changes binding views. Errors go to an empty handler, and an unsuccessful
        // result changes nothing, so in both cases the cover stays on screen.
        val disposable =
            observable?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ result ->
                if (result.result.isSuccess) {
                    // specific is cast to WinActDrawInfo in both branches; isWin decides whether
                    // the win view or the empty view is shown.
                    if ((result.specific as WinActDrawInfo).isWin) {
                        //恭喜中奖
                        binding.viewRedPacketCome.hide()
                        binding.viewRedPacketResult.show(result.specific as WinActDrawInfo,
                            springVideoAct?.redPacketTips,
                            fromSlapFace,
                            actDrawInfo?.actId,
                            closeAction = { closePacket() },
                            continueAction = { continuePacket() })
                    } else {
                        //空奖
                        binding.viewRedPacketCome.hide(false)
                        val winActDrawInfo = result.specific as WinActDrawInfo
                        // The continue choice is offered only when chances remain: with 2 draws
                        // left the user can continue, with 0 the only choice is close.
                        binding.viewLuckEmpty.show(
                            winActDrawInfo.randomNoPrizeBlessing,
                            winActDrawInfo.myLeftDrawChance > 0,
                        ) { showContinue ->
                            if (showContinue) {
                                continuePacket()
                            } else {
                                closePacket()
                            }
                            ImmerseVideoLogHelper.clkSpringRedPacketResultEmpty(
                                pageId,
                                actDrawInfo?.actId,
                                fromSlapFace,
                                (result.specific as WinActDrawInfo).myLeftDrawChance.toString()
                            )
                        }
                        ImmerseVideoLogHelper.expSpringRedPacketResultEmpty(
                            pageId,
                            actDrawInfo?.actId,
                            fromSlapFace,
                            (result.specific as WinActDrawInfo).myLeftDrawChance.toString()
                        )
                    }
                    // Posted after either outcome of a successful draw with code 1; continuePacket
                    // posts code 2.
                    EventbusUtil.post(TaskRedPacketRefreshEvent(1))
                }
            }, { _ -> })
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built for the style to take effect; 0 means the normal
        // dialog style.
        setStyle(0, R.style.GlDialog)
        arguments?.let {
            // ActDrawInfo is not Serializable: it travels as its JSON.
            actDrawInfo = it.getString(Util.d(""))?.let { json -> JsonUtil.fromJson(json, ActDrawInfo::class.java) }
            squareId = it.getString(Util.d(""))
            fromSlapFace = it.getBoolean(Util.d(""))
        }
        // Looked up only after the arguments are read, because the lookup is keyed on actId.
        springVideoAct = RedPackVideoActCache.getActConfigByActId(actDrawInfo?.actId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<VideoRedPacketDialogBinding>(
            inflater, R.layout.video_red_packet_dialog, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        showPacket()
    }

    private fun closePacket() {
        dismiss()
    }

    fun continuePacket() {
        // In the slap-face flow, squareId and the draw info go to the parent's ViewModel so the
        // host can act on them; otherwise only the refresh event is posted.
        if (fromSlapFace && actDrawInfo != null) {
            immerseTaskViewModel?.slapFaceRedPacketLd?.postValue(
                Pair(
                    squareId, actDrawInfo!!
                )
            )
        } else {
            EventbusUtil.post(TaskRedPacketRefreshEvent(2))
        }
        // Because the dialog is closed through dismiss, the slap-face flow also gets its
        // TaskDataCenter update here.
        dismiss()
    }


    private fun initListener() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }


    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(false)     // 禁止空白处关闭弹框
        val window: Window = dialog.window ?: return
        // The window exists only after the dialog has been created, so its size is set here: full
        // width, height fitting the content, and centered.
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onDestroyView() {
        // Both animation views are released before the view is torn down, and the pending draw is
        // disposed with them.
        binding.viewRedPacketCome.release()
        binding.viewRedPacketResult.release()
        compositeDisposable.dispose()
        super.onDestroyView()
    }

    /**
     * Every close path (close button, closePacket, continuePacket) goes through here, so the task
     * update runs after any dialog close in the slap-face flow.
     */
    override fun dismiss() {
        super.dismiss()
        if (fromSlapFace) {
            actDrawInfo?.let {
                TaskDataCenter.updateTask(squareId, it)
            }
        }
    }

    companion object {
        const val EXTRA_DRAW_INFO = ""
        const val EXTRA_FROM_SLAP = ""

        @JvmStatic
        fun show(fragment: Fragment, drawInfo: ActDrawInfo?, squareId: String?) {
            // Committing a fragment transaction after state has been saved throws an
            // IllegalStateException, so the dialog is not shown in that case.
            if (fragment.isStateSaved) return
            instance(fragment, drawInfo, squareId, false).show()
        }

        @JvmStatic
        fun instance(
            fragment: Fragment,
            drawInfo: ActDrawInfo?,
            squareId: String?,
            fromSlapFace: Boolean?,
        ): DialogVideoRedPacket {
            // The child fragment manager makes the given fragment the dialog's parentFragment,
            // which immerseTaskViewModel depends on.
            return DialogVideoRedPacket(
                fragment.childFragmentManager,
                Util.d("")
            ).apply {
                arguments = Bundle().apply {
                    // A null drawInfo stores a null string, so onCreate leaves actDrawInfo null.
                    putString(Util.d(""), drawInfo?.let { JsonUtil.toJson(it) })
                    putString(Util.d(""), squareId)
                    // When the flag is null no boolean is stored, and getBoolean in onCreate then
                    // returns false.
                    if (fromSlapFace != null) {
                        putBoolean(Util.d(""), fromSlapFace)
                    }
                }
            }
        }
    }
}
