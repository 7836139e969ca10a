/*
 * Shows a post's promotion row as either a CBG equipment card or a video widget card, and sends
 * taps to the action that matches. showCbgWidget and showVideoWidget each fill the info layout,
 * hide the arrow, and set close and root click listeners. Closing swaps that layout back and calls
 * the caller's callback. A root tap either opens the equipment detail page with a click-log URL,
 * or jumps or claims a prize through VideoWidgetHelper. The view's own listener, set once at
 * construction, checks feedVideoWidgetInfo on each tap, so clearing that field on close sends
 * later taps to onPromote.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoWidgetHelper
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicefeed.feed.model.widget.CommonConversionWidget
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.gl.servicefeed.feed.model.widget.RewardDeliveryWidget
import com.netease.xcrash.Util

class PostMountVideoWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PostItemWidget(context, attrs, defStyleAttr) {

    /**
     * Set by showVideoWidget and cleared by its close button; while null, a tap on the view calls
     * onPromote.
     */
    var feedVideoWidgetInfo: FeedVideoWidget? = null

    /**
     * Called on a tap when the view is enabled and no video widget is held.
     */
    var onPromote: (() -> Unit)? = null

    init {
        initView()
    }

    /**
     * Runs once from init and sets the default promotion icon and title, which the show methods
     * later replace.
     */
    fun initView() {
        mBinding.ivIcon.setImageResource(R.drawable.ic_post_widget_promotion)
        mBinding.tvTitle.text = Util.d("")

        setOnClickListener {
            // A disabled view swallows the tap, and shows a toast only when disableMessage is
            // non-empty.
            if (!enableStatus) {
                if (!TextUtils.isEmpty(disableMessage)) {
                    ToastUtil.showToast(context, disableMessage)
                }
                return@setOnClickListener
            }

            if (feedVideoWidgetInfo == null) {
                onPromote?.invoke()
            } else {
                onAction(feedVideoWidgetInfo!!)
            }
        }
    }

    /**
     * Unlike showVideoWidget, this leaves feedVideoWidgetInfo unchanged, so a tap on the view
     * still follows any video widget set earlier.
     */
    fun showCbgWidget(cbgEquipInfo: CbgEquipInfo, onClose: () -> Unit) {
        visibility = VISIBLE
        mBinding.ivIcon.setImageResource(R.drawable.ic_post_widget_equip)
        mBinding.tvTitle.text = Util.d("")

        mBinding.layoutWidgetInfo.visibility = View.VISIBLE
        mBinding.ivArrow.visibility = View.GONE

        mBinding.ivWidgetIcon.setImageResource(R.drawable.ic_post_widget_cbg)
        // The title is the server name, with a separator and the formatted price added only when
        // the price is above zero; for example, a price of 0 shows only the server name.
        mBinding.tvWidgetTitle.text = StringBuilder().run {
            append(cbgEquipInfo.areaServerName)
            if (cbgEquipInfo.price > 0) {
                append(Util.d(""))
                append(cbgEquipInfo.formatPrice)
            }
            this
        }
        // Closing hides the card and brings back the arrow, but the icon and title stay as set.
        mBinding.ivClose.setOnClickListener {
            mBinding.layoutWidgetInfo.visibility = View.GONE
            mBinding.ivArrow.visibility = View.VISIBLE
            onClose.invoke()
        }

        mBinding.root.setOnClickListener {
            onAction(cbgEquipInfo)
        }
    }

    fun showVideoWidget(feedVideoWidget: FeedVideoWidget?, onClose: () -> Unit) {
        // A null widget leaves the view and its state untouched.
        feedVideoWidget ?: return
        this.feedVideoWidgetInfo = feedVideoWidget
        visibility = View.VISIBLE

        mBinding.layoutWidgetInfo.visibility = View.VISIBLE
        mBinding.ivArrow.visibility = View.GONE
        // Only these two widget types fill the icon and title; any other type keeps whatever was
        // shown before.
        if (feedVideoWidget.widgetInfo is CommonConversionWidget) {
            val widget = feedVideoWidget.widgetInfo as CommonConversionWidget
            GLImageLoader.build(mBinding.ivWidgetIcon)
                .displayImage(widget.image)
                .into(mBinding.ivWidgetIcon)
            mBinding.tvWidgetTitle.text = widget.title
        } else if (feedVideoWidget.widgetInfo is RewardDeliveryWidget) {
            val widget = feedVideoWidget.widgetInfo as RewardDeliveryWidget
            GLImageLoader.build(mBinding.ivWidgetIcon)
                .displayImage(widget.unclaimedInfo?.image)
                .into(mBinding.ivWidgetIcon)
            // When unclaimedInfo is null, both the image source and the title become null.
            mBinding.tvWidgetTitle.text = widget.unclaimedInfo?.title
        }

        mBinding.ivClose.setOnClickListener {
            mBinding.layoutWidgetInfo.visibility = View.GONE
            mBinding.ivArrow.visibility = View.VISIBLE
            // After this, taps on the view call onPromote instead of onAction.
            feedVideoWidgetInfo = null
            onClose.invoke()
        }

        mBinding.root.setOnClickListener {
            onAction(feedVideoWidget)
        }
    }

    /**
     *  点击cbg挂件，打开商品详情页
     */
    private fun onAction(cbgEquipInfo: CbgEquipInfo) {
        // The detail URL feeds both the click log and the launch URL, and addRecordIdProduct joins
        // the two into the URL that is opened.
        val url = getUrl(cbgEquipInfo)
        val clickUrl = FeedLogger.clk_ad_card_cbg(
            null,
            13,
            url,
            "",
            getIds(cbgEquipInfo),
            getExtra(),
            ""
        )
        val showUrl = FeedLogger.addRecordIdProduct(url, clickUrl)
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, showUrl)
    }

    /***
     *  拼接cbg链接
     */
    private fun getUrl(cbgEquipInfo: CbgEquipInfo): String? {
        val originUrl = cbgEquipInfo.equipDetailUrl
        // If the parsed query parameter has a value, its segment is removed from the URL.
        // Otherwise a separator is picked by whether the URL already contains the first symbol,
        // and a suffix is appended. Any exception returns the detail URL unchanged.
        return try {
            val queryParameter =
                Uri.parse(originUrl).getQueryParameter(Util.d(""))

            if (queryParameter?.isNotEmpty() == true) {
                originUrl?.replace(Util.d("") + queryParameter, Util.d(""))
            } else {
                var symbol = Util.d("")
                originUrl?.let {
                    if (it.contains(symbol)) {
                        symbol = Util.d("")
                    }
                }
                originUrl + symbol + Util.d("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            originUrl
        }
    }

    /**
     *  生成cbg点击日志的ids参数
     */
    private fun getIds(cbgEquipInfo: CbgEquipInfo): String {
        // The JSON holds three empty entries plus the equipment's product, order serial and kind
        // id.
        val extra = JSONObject()
        extra.put(Util.d(""), "")
        extra.put(Util.d(""), "")
        extra.put(Util.d(""), "")
        extra.put(Util.d(""), cbgEquipInfo.product)
        extra.put(Util.d(""), cbgEquipInfo.gameOrderSn)
        extra.put(Util.d(""), cbgEquipInfo.kindId)
        return extra.toString()
    }

    private fun getExtra(): String {
        val extra = JSONObject()
        extra.put(Util.d(""), "")
        return extra.toString()
    }

    /**
     * 视频挂件点击（跳转、奖励领取）
     */
    private fun onAction(feedVideoWidget: FeedVideoWidget) {
        // A missing enterHalfPopup counts as false.
        val enterHalfPopup = feedVideoWidget.enterHalfPopup ?: false
        if (feedVideoWidget.widgetInfo is CommonConversionWidget) {
            val widget = feedVideoWidget.widgetInfo as CommonConversionWidget
            // A conversion widget jumps by its jump type and link info, scoped to the widget's
            // square.
            VideoWidgetHelper.jump(
                context,
                feedVideoWidget.squareId,
                null,
                null,
                widget.jumpType,
                widget.linkInfo,
                null,
                enterHalfPopup, null
            )
        } else if (feedVideoWidget.widgetInfo is RewardDeliveryWidget) {
            val widget = feedVideoWidget.widgetInfo as RewardDeliveryWidget
            // A reward widget requests its prize with its activity id and the square id.
            VideoWidgetHelper.applyPrize(
                null,
                widget,
                feedVideoWidget.squareId,
                null, null, null, widget.actId, null
            )
        }
    }

}
