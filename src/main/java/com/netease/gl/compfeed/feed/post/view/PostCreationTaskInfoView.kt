/*
 * Shows a creation task as a card that a post can be attached to, with its cover, title, subtitle
 * and joined-user count, and switches between a join state and a joined/cancel state. The caller
 * drives the card through initData, which may be called again with the same bean; the cancel
 * button does this itself after flipping hasAttachToPost, so the card redraws from the changed
 * bean. Taps on the card or the join button either open an H5 page built from the task id or hand
 * off to onJoin, and some taps are logged as events. Each method first asks PatchProxy whether a
 * patch handles it, and skips its own body when one does.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemPostCreatorBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceuser.bean.CreationTaskInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import kotlin.math.floor

class PostCreationTaskInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    /**
     * Resolved once, on first access; a supported patch result replaces
     * LayoutInflater.from(context).
     */
    private val layoutInflaterDelegate = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context),
            null,
            changeQuickRedirect,
            true,
            53563,
            arrayOf<Class<*>>(Context::class.java),
            LayoutInflater::class.java
        )
        if (result.isSupported) {
            result.result as LayoutInflater
        } else {
            LayoutInflater.from(context)
        }
    }

    /**
     * Inflates the card layout and attaches it to this view during construction. This reads
     * layoutInflater, which reads layoutInflaterDelegate, so the delegate must stay declared above
     * this line or it would still be null here.
     */
    private val mBinding = ItemPostCreatorBinding.inflate(layoutInflater, this, true)

    // 功能埋点
    private val EVENT_CLK_CARD = Util.d("")
    private val EVENT_CLK_JOIN_BUTTON = Util.d("")

    /**
     * Runs after the property initializers above, so the binding already exists when the
     * background is set.
     */
    init {
        initView()
    }

    private val layoutInflater: LayoutInflater
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                53556,
                arrayOf<Class<*>>(),
                LayoutInflater::class.java
            )
            return if (result.isSupported) {
                result.result as LayoutInflater
            } else {
                layoutInflaterDelegate.value
            }
        }

    private fun initView() {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            53557,
            arrayOf<Class<*>>(),
            Void.TYPE
        )
        if (!result.isSupported) {
            background = ContextCompat.getDrawable(context, R.drawable.bg_round_white_8_stroke_63d6dcff_1)
        }
    }

    /**
     * 更新数据
     */
    fun initData(
        info: CreationTaskInfo?,
        onCancel: (() -> Unit)?,
        onJoin: (() -> Unit)?
    ) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(info, onCancel, onJoin),
            this,
            changeQuickRedirect,
            false,
            53558,
            arrayOf<Class<*>>(CreationTaskInfo::class.java, Function0::class.java, Function0::class.java),
            Void.TYPE
        )
        if (result.isSupported) {
            return
        }
        // A null info hides the whole card; listeners from an earlier call stay set, but a GONE
        // view cannot be tapped.
        if (info == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        GLImageLoader.build(mBinding.rivCover)
            .displayImage(info.kv ?: "")
            .setDefaultPlaceHolder()
            .into(mBinding.rivCover)

        mBinding.tvCreationTitle.text = info.title ?: ""
        mBinding.tvCreationDesc.text = info.subtitle ?: ""
        mBinding.tvJoinUserCount.text = getJoinedUserCountStr(info)

        // Attached state: the joined label replaces the join button, and cancel is offered only
        // while the task is not locked.
        if (info.hasAttachToPost) {
            mBinding.tvJoin.visibility = View.GONE
            mBinding.tvJoined.visibility = View.VISIBLE
            mBinding.tvCancel.visibility = if (info.isLocked) View.GONE else View.VISIBLE
            mBinding.tvCancel.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // Changes the caller's bean so the redraw below shows the unattached state, then
                // notifies the caller.
                info.hasAttachToPost = false
                initData(info, onCancel, onJoin)
                onCancel?.invoke()
            }
        } else {
            mBinding.tvJoin.visibility = View.VISIBLE
            // The join label depends on sliceVideo.
            mBinding.tvJoin.text = if (info.sliceVideo) {
                Util.d("")
            } else {
                Util.d("")
            }
            mBinding.tvJoined.visibility = View.GONE
            mBinding.tvCancel.visibility = View.GONE
            mBinding.tvJoin.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // sliceVideo tasks open the H5 creation-post page instead of calling onJoin; only
                // the onJoin branch logs the join event.
                if (info.sliceVideo) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, buildCreationPostUrl(info.id))
                } else {
                    onJoin?.invoke()
                    logByEventId(EVENT_CLK_JOIN_BUTTON)
                }
            }
        }

        // Set on every call, replacing the previous card listener so it always captures the latest
        // info.
        setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            if (info.sliceVideo) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, buildCreationPostUrl(info.id))
            } else {
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(context, getCreationTaskDetailUrl(info.id))
                logByEventId(EVENT_CLK_CARD)
            }
        }
    }

    private fun logByEventId(eventId: String) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(eventId),
            this,
            changeQuickRedirect,
            false,
            53562,
            arrayOf<Class<*>>(String::class.java),
            Void.TYPE
        )
        if (result.isSupported) {
            return
        }
        // Sends the event id with a fixed attribute and the page id resolved from this view's
        // context.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            eventId,
            Util.d(""),
            PageUtils.findPageId(context)
        )
    }

    private fun getCreationTaskDetailUrl(creationId: String?): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(creationId),
            this,
            changeQuickRedirect,
            false,
            53560,
            arrayOf<Class<*>>(String::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // A null or empty id gives an empty URL, and the click handlers still pass that to launch.
        if (creationId.isNullOrEmpty()) {
            return ""
        }
        // Test and production builds use different hosts
        val h5Host = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
        // The URL is the host, then the id, then a fixed suffix.
        return h5Host + creationId + Util.d("")
    }

    private fun buildCreationPostUrl(creationId: String?): String{
        val result = PatchProxy.proxy(
            arrayOf<Any?>(creationId),
            this,
            changeQuickRedirect,
            false,
            53561,
            arrayOf<Class<*>>(String::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Same empty-id rule as the detail URL: the click handler still launches with the empty
        // string.
        if (creationId.isNullOrEmpty()) {
            return ""
        }
        // Test and production builds use different hosts
        val h5Host = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
        return h5Host + creationId + Util.d("")
    }

    private fun getJoinedUserCountStr(taskInfo: CreationTaskInfo): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(taskInfo),
            this,
            changeQuickRedirect,
            false,
            53559,
            arrayOf<Class<*>>(CreationTaskInfo::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // joinUserCount is a Long; below 100000 the raw count is shown, so 99999 stays "99999".
        val countWN = if (taskInfo.joinUserCount < 100000L) {
            taskInfo.joinUserCount.toString()
        } else {
            // Counts in units of ten thousand, rounded down to one decimal place
            val value = taskInfo.joinUserCount / 10000.0
            // Example: 123456 gives 12.3456, floor(123.456) = 123, shown as 12.3; flooring means
            // 129999 shows 12.9, not 13.0.
            val floor = floor(value * 10.0) / 10.0
            floor.toString()
        }
        // The same fixed suffix is added in both branches.
        return countWN + Util.d("")
    }

    companion object {
        /**
         * Static field read by every PatchProxy.proxy call above; while it is null no patch is
         * installed and each method runs its own body.
         */
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
