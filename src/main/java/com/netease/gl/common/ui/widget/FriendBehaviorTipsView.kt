/*
 * Shows a floating game-status tip about a friend in a one-to-one chat, with an optional cover
 * picture. bindData is the entry point: null data hides the view, and otherwise it fills the texts
 * and image and adapts the layout to whether a banner picture exists. It also wires both click
 * handlers, saves the shown event id off the main thread and logs an exposure. Either click hides
 * the tip and reports it finished to ComponentViewManager with this view's priority.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.manager.ComponentViewManager
import com.netease.gl.business.componentview.ChatTipsViewCache
import com.netease.gl.business.friendbehavior.FriendBehaviorHelper
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.im.R
import com.netease.gl.im.databinding.WidgetFriendBehaviorViewBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.friendbehavior.FriendInfoWrap
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Desc:p2p会话 好友对局状态悬浮view
 */
open class FriendBehaviorTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached to this view on first access. Subclasses may override getLayoutResId,
     * but the layout must still match this binding class.
     */
    val mBinding: WidgetFriendBehaviorViewBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutResId(), this, true)
    }

    private val mMargin4: Int by lazy {
        DisplayUtil.dip2px(context, 4f)
    }

    private val mMargin10: Int by lazy {
        DisplayUtil.dip2px(context, 10f)
    }

    /**
     * Card height used when a cover picture is shown; mHeight54 is used without one.
     */
    private val mHeight76: Int by lazy {
        DisplayUtil.dip2px(context, 76f)
    }

    private val mHeight54: Int by lazy {
        DisplayUtil.dip2px(context, 54f)
    }

    init {
        initView()
    }

    open fun getLayoutResId(): Int {
        return R.layout.widget_friend_behavior_view
    }


    private fun initView() {

    }

    /**
     * Resets every anchor and margin so updateIcon starts from a blank state. Without it, a
     * bottomToBottom left over from an earlier no-picture bind would remain after a later bind
     * with a picture.
     */
    private fun clearConstraints(params: ConstraintLayout.LayoutParams) {
        params.startToStart = ConstraintLayout.LayoutParams.UNSET
        params.startToEnd = ConstraintLayout.LayoutParams.UNSET
        params.endToStart = ConstraintLayout.LayoutParams.UNSET
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET

        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET
        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET

        params.topMargin = 0
        params.bottomMargin = 0
        params.marginStart = 0
        params.marginEnd = 0
    }

    private fun priority(): Int {
        // Looks up this tip's priority in ChatTipsViewCache.p2pPriority under a key from Util.d.
        // Dismissing passes it to ComponentViewManager.onViewFinish.
        return ChatTipsViewCache.p2pPriority.getPriority(Util.d(""))
    }

    /**
     * Does nothing when uid is null or eventId is null or empty. Otherwise it loads the P2P recent
     * contact for uid on an IO thread and stores eventId in its extension under a key from Util.d.
     * The subscription has no handlers, so the result is ignored.
     */
    private fun saveUserBehaviorShowEventId(uid: String?, eventId: String?) {
        if (uid == null || eventId.isNullOrEmpty()) {
            return
        }
        Rx2Creator.createObservable(Callable {
            val recentContact = Sdks.serviceIMSdk.msgService().queryRecentContactBlock(uid, SessionTypeEnum.P2P.value)
            RecentContactHelper.saveExtension(recentContact, Util.d(""), eventId)
        }).subscribeOn(Schedulers.io()) // 数据库在子线程执行
            .subscribe()
    }

    /**
     * Only takes effect when the card's params are FrameLayout.LayoutParams; otherwise the height
     * is left unchanged.
     */
    private fun updateHeight(withPicture: Boolean) {
        val height = if (withPicture) mHeight76 else mHeight54
        (mBinding.clFriendBehavior.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.height = height
        }
    }

    /**
     * With a picture, the close icon sits in the top-end corner with 4dp top and end margins.
     * Without one, it is centred vertically at the end with a 10dp end margin.
     */
    private fun updateIcon(withPicture: Boolean) {
        (mBinding.ivClose.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            clearConstraints(it)
            if (withPicture) {
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.topMargin = mMargin4
                it.marginEnd = mMargin4
            } else {
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.marginEnd = mMargin10
            }
        }
    }

    fun bindData(activityWrapper: ActivityWrapper, data: FriendInfoWrap?) {
        if (data == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Only null or empty counts as no picture, so a blank string such as " " still shows
            // the cover and uses the 76dp height.
            val withPicture = !data.bannerUrl.isNullOrEmpty()
            mBinding.ivCover.visibility = if (withPicture) View.VISIBLE else View.GONE
            // A null bannerUrl is passed as an empty string; the cover is already hidden in that
            // case.
            val image = GLImageLoader.build(mBinding.ivCover).displayImage(data.bannerUrl ?: "")
            image.into(mBinding.ivCover)
            mBinding.tvTitle.text = data.bannerTitle
            mBinding.tvContent.text = data.bannerSubTitle
            updateIcon(withPicture)
            updateHeight(withPicture)

            // Shared by both click handlers so the card and the close icon end the tip the same
            // way.
            val dismiss = { // 点击关闭之后，不再显示本悬浮窗
                visibility = View.GONE
                ComponentViewManager.onViewFinish(activityWrapper, priority())
            }

            // Opens the web page only when url is non-null, but always dismisses and logs the
            // click.
            mBinding.root.setOnClickListener {
                // 有 url 就跳转到 webview
                data.url?.let {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it)
                }
                dismiss.invoke()
                FriendBehaviorHelper.logClkGameStatusTips(PageUtils.findPageId(activityWrapper.activity), data, Util.d(""))
            }
            mBinding.ivClose.setOnClickListener {
                dismiss.invoke()
                FriendBehaviorHelper.logClkGameStatusTips(PageUtils.findPageId(activityWrapper.activity), data, Util.d(""))
            }

            // Runs on every bind, so binding the same data again saves the event id and logs the
            // exposure again.
            saveUserBehaviorShowEventId(data.uid, data.eventId)
            FriendBehaviorHelper.logExpGameStatusTips(PageUtils.findPageId(activityWrapper.activity), data)
        }
    }

}
