/*
 * Shows a dismissible tip card for a friend's behavior, built from a FriendInfoWrap passed to
 * bindData. A null FriendInfoWrap hides the view. Otherwise the cover, title and subtitle are
 * filled in, the event id is saved on the P2P recent contact in the background, and an exposure is
 * logged. Tapping the card or the close button goes through one dismiss lambda. It hides the view
 * and reports the finish to ComponentViewManager with this view's priority.
 */
package com.netease.gl.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.manager.ComponentViewManager
import com.netease.gl.business.componentview.ChatTipsViewCache
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.friendbehavior.FriendBehaviorHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.im.R
import com.netease.gl.im.databinding.WidgetFriendBehaviorViewV2Binding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.friendbehavior.FriendInfoWrap
import com.netease.xcrash.Util

import io.reactivex.schedulers.Schedulers

class FriendBehaviorTipsViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defAttr: Int = 0) :
    FrameLayout(context, attrs, defAttr) {

    /**
     * Inflated with attachToRoot true on first access, which happens in bindData since initView
     * does nothing; until then the frame has no children.
     */
    val mBinding by lazy {
        DataBindingUtil.inflate<WidgetFriendBehaviorViewV2Binding>(
            LayoutInflater.from(context),
            R.layout.widget_friend_behavior_view_v2,
            this,
            true
        )
    }

    init {
        initView()
    }

    private fun initView() {
    }

    /**
     * Looked up fresh on each dismiss with a key from Util.d, so the manager is told which queued
     * view finished.
     */
    private fun priority() = ChatTipsViewCache.p2pPriority.getPriority(Util.d(""))

    @SuppressLint("CheckResult")
    private fun saveUserBehaviorShowEventId(uid: String?, eventId: String?) {
        // Nothing is saved when either id is null or the event id is empty.
        if (uid != null && eventId != null && eventId.isNotEmpty()) {
            // The blocking recent-contact query and the save run on the io scheduler; the result
            // and any error are never observed, since subscribe takes no handlers.
            Rx2Creator.createObservable {
                val recent = Sdks.serviceIMSdk.msgService()
                    .queryRecentContactBlock(uid, SessionTypeEnum.P2P.value)
                RecentContactHelper.saveExtension(
                    recent,
                    Util.d(""),
                    eventId
                )
            }.subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(activityWrapper: ActivityWrapper, data: FriendInfoWrap?) {
        if (data == null) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        val imgUrl = data.bannerUrl
        // The cover is hidden for a null or empty URL, yet the loader below still runs with an
        // empty string in that case.
        mBinding.ivCover.isVisible = !(imgUrl == null || imgUrl.isEmpty())
        GLImageLoader.build(mBinding.ivCover).displayRoundImage(data.bannerUrl ?: "", 8)
            .into(mBinding.ivCover)
        mBinding.tvTitle.text = data.bannerTitle
        mBinding.tvContent.text = data.bannerSubTitle

        // Shared by both click paths so hiding and reporting the finish happen the same way; the
        // lambda captures this call's activityWrapper.
        val dismiss: () -> Unit = {
            visibility = View.GONE
            ComponentViewManager.onViewFinish(activityWrapper, priority())
        }

        // A tap on the whole card opens the URL only when one is present, then dismisses and logs
        // the click.
        mBinding.root.setOnClickListener {
            val url = data.url
            if (url != null) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            }
            dismiss.invoke()
            FriendBehaviorHelper.logClkGameStatusTips(
                PageUtils.findPageId(activityWrapper.activity),
                data,
                Util.d("")
            )
        }

        // Closing dismisses and logs the same click event without opening anything.
        mBinding.ivClose.setOnClickListener {
            dismiss.invoke()
            FriendBehaviorHelper.logClkGameStatusTips(
                PageUtils.findPageId(activityWrapper.activity),
                data,
                Util.d("")
            )
        }
        // Runs on every bind with non-null data, so binding the same data again saves the event id
        // and logs exposure again.
        saveUserBehaviorShowEventId(data.uid, data.eventId)
        FriendBehaviorHelper.logExpGameStatusTips(
            PageUtils.findPageId(activityWrapper.activity),
            data
        )
    }

}
