/*
 * Draws the floating entrance widget for a spring video red packet activity and keeps its
 * remaining draw-chance badge current. `bindActInfo` hides the widget when there is no activity.
 * Otherwise it sets the title and its colour, and shows either an animated SVGA icon or a static
 * image. It also installs a click handler that logs an event and then starts login, opens an
 * in-app dialog or launches a web page. When the bound task carries `ActDrawInfo`, a listener on
 * that task refreshes the badge. `bindLifeCycle` supplies the owner that hosts the dialog and
 * re-registers that listener on resume. It should be called before the entrance is tapped, or the
 * dialog branch does nothing.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewRedPackEntranceBinding
import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.compfeed.immerseVideo.task.ClientTaskState
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.SpringVideoAct
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.net.URL

class RedPackEntranceView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When true, a tap is still click-tracked, but the analytics event, login and navigation are
     * all skipped.
     */
    var disableEntryViewClick: Boolean = false
    /**
     * Inflated and attached to this FrameLayout during construction, so child views exist before
     * any bind call.
     */
    private val binding: ViewRedPackEntranceBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_red_pack_entrance, this, true)
    /**
     * The task whose listener is currently registered. It is kept so that a rebind or lifecycle
     * event can unregister from the same object.
     */
    private var currentCTask: CTask? = null
    private var currentActId: String? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Stored so that `unRegisterListener` receives the exact lambda instance that was registered;
     * a newly built lambda would not match it.
     */
    private var taskListener: ((ITask, ClientTaskState) -> Unit)? = null

    init {
        // The shared parser needs a context before `decodeFromURL` is used in `bindActInfo`.
        SVGAParser.shareParser().init(context)
    }

    private fun updateDrawInfoTips(drawInfo: ActDrawInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(drawInfo), this, changeQuickRedirect, false, 32804, arrayOf<Class<*>>(ActDrawInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        // A zero or negative chance count hides the badge.
        if (drawInfo.myLeftDrawChance > 0) {
            binding.tvTips.visibility = View.VISIBLE
            val text = SpannableString("${drawInfo.myLeftDrawChance}${Util.d("")}")
            // The colour span covers only the last three characters of the combined text. For a
            // combined length of 10, it spans indices 7 to 10, which is inside the appended suffix
            // when that suffix has at least three characters.
            text.setSpan(ForegroundColorSpan(Color.parseColor(Util.d(""))), text.length - 3, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvTips.text = text
        } else {
            binding.tvTips.visibility = View.GONE
        }
    }


    fun bindActInfo(act: SpringVideoAct?, cTask: CTask?, squareId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(act, cTask, squareId), this, changeQuickRedirect, false, 32803, arrayOf<Class<*>>(SpringVideoAct::class.java, CTask::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Clearing the listener stops a hidden entrance from acting on the previous activity.
        if (act == null) {
            visibility = View.GONE
            binding.flEntrance.setOnClickListener(null)
        } else {
            binding.flEntrance.setOnClickListener {
                ViewClickTracker.trackClick(it)
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 32807, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return@setOnClickListener
                }
                if (disableEntryViewClick) {
                    return@setOnClickListener
                }
                // The first visible page item supplies the page id recorded with the click event.
                val fragment = ActivityUtils.getCurrentVisiblePageItem(context).first()
                val builder = IEventTracker.MapBuilder()
                builder.put(Util.d(""), act.actId)
                builder.put(Util.d(""), PageUtils.findPageId(fragment))
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())

            // A logged-out user only gets the login screen. After logging in they must tap again
            // to reach the dialog or page.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setSquareId(squareId))
            } else {
                // A null or empty `jumpUrl` opens the in-app dialog, hosted by `lifecycleOwner`;
                // the Fragment case is checked before FragmentActivity. If no owner was bound, or
                // it is neither type, the tap does nothing.
                if (act.jumpUrl.isNullOrEmpty()) {
                    val owner = lifecycleOwner
                    when (owner) {
                        is Fragment -> TaskRedPacketDialogFragment.show(owner, act.actId, squareId)
                        is FragmentActivity -> TaskRedPacketDialogFragment.show(owner, act.actId, squareId)
                    }
                } else {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, act.jumpUrl)
                }
            }
            }

            visibility = View.VISIBLE
            binding.tvBottomTips.text = act.widgetTitle
            // If the colour string fails to parse, the title falls back to a fixed resource
            // colour.
            try {
                val parseColor = act.widgetTitleColor.parseToColor()
                binding.tvBottomTips.setTextColor(parseColor)
            } catch (e: Exception) {
                e.printStackTrace()
                binding.tvBottomTips.setTextColor(context.resources.getColor(R.color.color_2D0B0B))
            }
            // Any previous animation is stopped before the static icon is loaded into the same
            // view.
            if (act.widgetSvga.isNullOrEmpty()) {
                binding.ivIcon.stopAnimation(true)
                GLImageLoader.build(this).displayImage(act.widgetIcon).into(binding.ivIcon)
            } else {
                val url = URL(act.widgetSvga)
                // Decoding runs asynchronously. Success plays the animation, and failure falls
                // back to the static `widgetIcon`.
                SVGAParser.shareParser().decodeFromURL(url, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (PatchProxy.proxy(arrayOf<Any>(videoItem), this, changeQuickRedirect, false, 32808, arrayOf<Class<*>>(SVGAVideoEntity::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        binding.ivIcon.setVideoItem(videoItem)
                        binding.ivIcon.startAnimation()
                    }

                    override fun onError(e: Exception) {
                        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 32809, arrayOf<Class<*>>(Exception::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        e.printStackTrace()
                        GLImageLoader.build(context).displayImage(act.widgetIcon).into(binding.ivIcon)
                    }
                })
            }
            // Null when `cTask` is null or its task is not an `ActDrawInfo`.
            val drawInfo = (cTask?.task.takeIf { it is ActDrawInfo} as? ActDrawInfo)
            if (drawInfo != null) {
                // The old task is unregistered before the reference is replaced, so it can no
                // longer update this view after a rebind.
                currentCTask?.unRegisterListener(taskListener)
                currentCTask = cTask
                updateDrawInfoTips(drawInfo)
                // The listener casts every update to `ActDrawInfo`. It is registered only on a
                // task whose current task has just been checked to be one.
                taskListener = {task: ITask, _: ClientTaskState ->
                    updateDrawInfoTips(task as ActDrawInfo)
                }
                currentCTask?.registerListener(taskListener)
            } else {
                // Without draw info, the subscription is dropped and the badge is hidden.
                currentCTask?.unRegisterListener(taskListener)
                currentCTask = null
                binding.tvTips.visibility = View.GONE
            }
        }

    }

    fun bindLifeCycle(lifecycleOwner: LifecycleOwner) {
        if (PatchProxy.proxy(arrayOf<Any>(lifecycleOwner), this, changeQuickRedirect, false, 32802, arrayOf<Class<*>>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
            return
        }
        // Kept for the click handler, which shows the dialog through this owner.
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (PatchProxy.proxy(arrayOf<Any>(source, event), this, changeQuickRedirect, false, 32810, arrayOf<Class<*>>(LifecycleOwner::class.java, Lifecycle.Event::class.java), Void.TYPE).isSupported) {
                    return
                }
                // `currentCTask` is kept after destroy; only its listener is removed.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    currentCTask?.unRegisterListener(taskListener)
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    currentCTask?.unRegisterListener(taskListener)
                    taskListener = {task: ITask, _: ClientTaskState ->
                        updateDrawInfoTips(task as ActDrawInfo)
                    }
                    currentCTask?.registerListener(taskListener)
                }
            }
        })
    }
}
