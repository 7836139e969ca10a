/*
 * Runs a chat screen with an assistant session, adding a reminder on/off switch whose state is
 * held both on the server and in a local setting. After the activity is created,
 * initSignRemindSwitch reads the server state, copies it into the local setting and shows and
 * styles the switch. A tap reads the local setting, sends the opposite value to the server, and on
 * success stores the result locally, restyles the switch, sends a text and logs a click. Every
 * method first checks PatchProxy against the shared changeQuickRedirect and returns the patch's
 * result when it reports the call as supported.
 */
package com.netease.gl.session.p2p.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.ObservableSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.business.feed.event.UpdateSignRemindStatusEvent
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.serviceuser.repo.UInfoRepo
import com.netease.gl.session.base.fragment.GodLikeMessageFragment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.IMessageListPanelEx
import com.netease.gl.session.base.utils.GLAssistantHelper
import com.netease.gl.session.p2p.widget.P2PMessageListPanelEx
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracking.ViewClickTracker
import java.util.concurrent.Callable

class GLAssistantMessageFragment : GodLikeMessageFragment() {
    /**
     * The switch views are null until initView binds them; the subscribe callbacks and onEvent
     * dereference them with !!, so those must run only after initView.
     */
    var remindSwitch: View? = null
    var tvRemindSwitch: TextView? = null
    var ivRemindSwitch: ImageView? = null

    override fun initView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 130836, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        super.initView()
        remindSwitch = rootView.findViewById(R.id.layout_remind_switch)
        tvRemindSwitch = rootView.findViewById(R.id.tv_circle_remind_switch)
        ivRemindSwitch = rootView.findViewById(R.id.iv_circle_remind_switch)
        // The click is tracked before the patch check, so it is logged even when a patch takes
        // over the handler.
        remindSwitch?.setOnClickListener { v ->
            ViewClickTracker.trackClick(v)
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 130851, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            clickSignRemindSwitch()
        }
    }

    private fun initSignRemindSwitch() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 130837, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // A missing messageSession counts as not an assistant, which sends control to the branch
        // that hides the switch.
        val isAssistant = messageSession?.let { GLAssistantHelper.isAssistant(it.sessionId) } ?: false
        val uInfoRepo = RepoHelper.getUInfoRepo()
        if (isAssistant && uInfoRepo != null) {
            val disposable = uInfoRepo.getNotifyConfigState(Util.d(""))
                .compose(Rx2Schedulers.observableIoToMain())
                .map { isOpen ->
                    val proxyResult = PatchProxy.proxy(arrayOf<Any>(uInfoRepo, isOpen), null, changeQuickRedirect, true, 130842, arrayOf(UInfoRepo::class.java, Boolean::class.javaObjectType), Boolean::class.javaObjectType)
                    // A supported patch supplies the mapped value itself, skipping the consistency
                    // check below.
                    if (proxyResult.isSupported) {
                        return@map proxyResult.result as Boolean
                    }
                    // 服务端已开启但本地设置不一致时按出错处理
                    if (isOpen && !TextUtils.equals(uInfoRepo.getSettingSync(Util.d("")), Util.d(""))) {
                        // Throwing here moves the stream to the error callback, so the switch is
                        // neither made visible nor written to the local setting.
                        throw IllegalStateException(Util.d(""))
                    }
                    isOpen
                }
                .subscribe({ isOpenRemind ->
                    if (PatchProxy.proxy(arrayOf<Any>(uInfoRepo, this, (if (isOpenRemind) 1 else 0).toByte()), null, changeQuickRedirect, true, 130843, arrayOf(UInfoRepo::class.java, GLAssistantMessageFragment::class.java, Boolean::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    // Overwriting the local setting with the server value matters because
                    // clickSignRemindSwitch reads the current state from this local setting, not
                    // from the server.
                    val remindOnOffFlag: String = if (isOpenRemind) Util.d("") else Util.d("")
                    uInfoRepo.updateSetting(Util.d(""), remindOnOffFlag)

                    // The switch becomes visible only on this success path; on error it keeps its
                    // layout visibility.
                    remindSwitch!!.visibility = View.VISIBLE
                    tvRemindSwitch!!.text = if (isOpenRemind) Util.d("") else Util.d("")
                    // As ARGB ints these are 0xFF999999 when the reminder is on and 0xFF333333
                    // when it is off; the same pair is used in clickSignRemindSwitch and onEvent.
                    tvRemindSwitch!!.setTextColor(
                        if (isOpenRemind) -0x666667
                        else -0xcccccd
                    )
                    // The close-remind drawable is shown while the reminder is on and the
                    // open-remind drawable while it is off.
                    ivRemindSwitch!!.setImageResource(
                        if (isOpenRemind) R.drawable.ic_gl_close_local_remind
                        else R.drawable.ic_gl_open_local_remind
                    )
                    // A tracking event with no parameters is logged each time the switch is
                    // successfully shown.
                    ImSdks.serviceLogSdk
                        .eventTracker()
                        .trackEvent(Util.d(""))
                }, { t ->
                    if (PatchProxy.proxy(arrayOf<Any>(t), null, changeQuickRedirect, true, 130844, arrayOf(Throwable::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    // Failures are only printed; the user sees no message and the switch is not
                    // updated.
                    t.printStackTrace()
                })

            // The subscription is added to the fragment's composite disposable so it can be
            // disposed along with the fragment's other subscriptions.
            mCompositeDisposable.add(disposable)
        } else {
            // 屏蔽掉开关
            remindSwitch!!.visibility = View.GONE
        }
    }

    private fun clickSignRemindSwitch() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 130840, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Without a repository the tap does nothing at all.
        val uInfoRepo = RepoHelper.getUInfoRepo() ?: return
        val disposable =
            Rx2Creator.createObservable(
                Callable {
                    val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 130849, arrayOfNulls<Class<*>>(0), Boolean::class.javaObjectType)
                    if (proxyResult.isSupported) {
                        return@Callable proxyResult.result as Boolean
                    }
                    // The current state is true only when the local setting equals the expected
                    // flag, so an unset or differing value reads as off.
                    return@Callable TextUtils.equals(
                        uInfoRepo.getSettingSync(Util.d("")),
                        Util.d("")
                    )
                }
            ).flatMap { isOpen -> // 发送开关信息
                val proxyResult = PatchProxy.proxy(arrayOf<Any>(uInfoRepo, isOpen), null, changeQuickRedirect, true, 130845, arrayOf(UInfoRepo::class.java, Boolean::class.javaObjectType), ObservableSource::class.java)
                if (proxyResult.isSupported) {
                    return@flatMap proxyResult.result as ObservableSource<Boolean>
                }
                // The inverse of the current state is sent; for example, a local value reading as
                // on gives isOpen = true and sends false.
                uInfoRepo.setNotifyConfigState(
                    Util.d(""),
                    !isOpen
                )
            }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ isOpen ->
                    if (PatchProxy.proxy(arrayOf<Any>(uInfoRepo, this, isOpen), null, changeQuickRedirect, true, 130846, arrayOf(UInfoRepo::class.java, GLAssistantMessageFragment::class.java, Boolean::class.javaObjectType), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    // The value emitted by setNotifyConfigState, not the value sent, decides the
                    // local flag, the label, the color, the icon and the text sent.
                    val remindModeFlag = if (isOpen) Util.d("") else Util.d("")
                    uInfoRepo.updateSetting(
                        Util.d(""),
                        remindModeFlag
                    )

                    // 更新UI
                    tvRemindSwitch!!.text = if (isOpen) Util.d("") else Util.d("")
                    // Same color mapping as in initSignRemindSwitch.
                    tvRemindSwitch!!.setTextColor(
                        if (isOpen) -0x666667
                        else -0xcccccd
                    )
                    // Same icon mapping as in initSignRemindSwitch.
                    ivRemindSwitch!!.setImageResource(
                        if (isOpen) R.drawable.ic_gl_close_local_remind
                        else R.drawable.ic_gl_open_local_remind
                    )
                    // 发文案
                    GLAssistantHelper.sendText(if (isOpen) Util.d("") else Util.d(""))

                    // 上报开关点击事件
                    clkRemindingBook(isOpen)
                }, { t ->
                    if (PatchProxy.proxy(arrayOf<Any>(this, t), null, changeQuickRedirect, true, 130847, arrayOf(GLAssistantMessageFragment::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    // On failure nothing is written locally and the UI keeps its old state.
                    t.printStackTrace()
                    // The toast is shown only while the fragment still has a context, so a late
                    // error after detaching does nothing more than print the stack trace.
                    context?.let {
                        ToastUtil.showToast(it, R.string.system_error_retry)
                    }
                })
        mCompositeDisposable.add(disposable)
    }

    /**
     * Logs one tracking event carrying a single status entry, whose value is chosen by the open
     * flag.
     */
    private fun clkRemindingBook(open: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (open) 1 else 0).toByte()), this, changeQuickRedirect, false, 130841, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        val builder = IEventTracker.MapBuilder()
        val status = if (open) Util.d("") else Util.d("")
        builder.put(Util.d(""), status)
        ImSdks.serviceLogSdk
            .eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * Delivered on the main thread because it touches views; it restyles only the label and icon,
     * leaving visibility and the local setting unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateSignRemindStatusEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 130839, arrayOf(UpdateSignRemindStatusEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        tvRemindSwitch!!.text = if (event.open) Util.d("") else Util.d("")
        tvRemindSwitch!!.setTextColor(if (event.open) -0x666667 else -0xcccccd)
        ivRemindSwitch!!.setImageResource(
            if (event.open) {
                R.drawable.ic_gl_close_local_remind
            } else {
                R.drawable.ic_gl_open_local_remind
            }
        )
    }

    /**
     * Runs after the superclass setup so that the views bound in initView exist before
     * initSignRemindSwitch dereferences them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initSignRemindSwitch()
    }

    /**
     * Rejects every message whatever the argument, including null.
     */
    override fun isAllowSendMessage(message: IMMessage?): Boolean {
        return false
    }

    // P2P
    override fun createMessageListPanel(
        container: Container, rootView: View,
        anchor: IMMessage?, unreadCount: Int
    ): IMessageListPanelEx {
        // A supported patch returns its own panel instead of the P2P panel.
        val proxyResult = PatchProxy.proxy(arrayOf(container, rootView, anchor, unreadCount), this, changeQuickRedirect, false, 130838, arrayOf(Container::class.java, View::class.java, IMMessage::class.java, Integer.TYPE), IMessageListPanelEx::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as IMessageListPanelEx
        }
        // The anchor and unreadCount are passed through unchanged; the two false flags and the
        // trailing null are fixed for this screen.
        return P2PMessageListPanelEx(container, rootView, anchor, false, false, unreadCount, null)
    }

    companion object {
        /**
         * A static field shared by every PatchProxy check in the class, both the instance-method
         * checks and the static-style ones made inside the lambdas.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
