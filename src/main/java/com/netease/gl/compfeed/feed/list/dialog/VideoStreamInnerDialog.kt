/*
 * Shows a centered, fixed-size ad popup with a banner, a close button and a countdown label, and
 * reports exposure, click, close and dismissal events. onCreate inflates the layout, wires
 * listeners in initView and then starts the countdown in initData. show logs an exposure and
 * resets mStartTime, so later elapsed-time logging is measured from display. The countdown
 * subscription lives in mDisposable and is disposed either when it reaches zero or in the dismiss
 * listener. Ad events go through log_ad, which adds the page id and the adInfo JSON.
 */
package com.netease.gl.compfeed.feed.list.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSONObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogVideoStreamInnerBinding
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.dialogqueue.SafeQueueDialog
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdDataSimple
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdPopupWindowData
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * The `!!` throws at construction if the fragment has no context, for example when it is detached.
 */
class VideoStreamInnerDialog(
    val fragment: Fragment,
    val adData: AdPopupWindowData?,
    val adDataSimple: AdDataSimple?,
    val squareId: String?,
) : SafeQueueDialog(fragment.context!!, R.style.GlDialog) {
    private lateinit var mBinding: DialogVideoStreamInnerBinding
    private var mDisposable: Disposable? = null
    /**
     * Set at construction and overwritten in show(); log_ad subtracts it from the current time to
     * get elapsed milliseconds.
     */
    private var mStartTime = System.currentTimeMillis()

    private val adInfo: String
        get() {
            // Rebuilt on every read, so it reflects current values; any entry may be null when
            // adDataSimple or adData is null.
            val infoObject = JSONObject().apply {
                put(Util.d(""), adDataSimple?.id)
                put(Util.d(""), adDataSimple?.name)
                put(Util.d(""), squareId)
                put(Util.d(""), adDataSimple?.startTime?.toString())
                put(Util.d(""), adDataSimple?.endTime?.toString())
                put(Util.d(""), adDataSimple?.strategyId)
                put(Util.d(""), adDataSimple?.strategyWeight?.toString())
                put(Util.d(""), adData?.url)
            }
            return infoObject.toString()
        }

    private fun initData() {
        mDisposable?.dispose()
        // Ticks every second; counts down from 5 and closes the dialog at zero.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer { aLong ->
                    val count = 5 - aLong
                    // With a zero initial delay, aLong runs 0..4, so the label shows 5, 4, 3, 2,
                    // 1; at aLong 5 the count is 0 and the dialog closes, about five seconds after
                    // start.
                    if (count <= 0) {
                        // The dismiss listener disposes again, but the null assignment turns that
                        // into a no-op.
                        mDisposable?.dispose()
                        mDisposable = null
                        dismiss()
                    } else {
                        mBinding.tvCount.text = "$count"
                    }
                })
    }

    private fun initView() {
        // The dialog stays open after a banner click; the click is logged even when the URL is
        // null, though onAction then does nothing.
        mBinding.ivBanner.setOnClickListener {
            onAction()
            ImmerseVideoLogHelper.clkVideoPopupInfoForInner(PageUtils.findPageId(fragment), adData?.banner, adData?.url, Util.d(""))
        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
            ImmerseVideoLogHelper.clkVideoPopupInfoForInner(PageUtils.findPageId(fragment), adData?.banner, adData?.url, Util.d(""))
        }
        // Runs for every way of closing: countdown end, the close button, or touching outside.
        setOnDismissListener {
            mDisposable?.dispose()
            log_ad(Util.d(""))
        }
        // Initial label until the first tick, which is delivered asynchronously on the main
        // thread.
        mBinding.tvCount.text = Util.d("")
        GLImageLoader.build(mBinding.ivBanner).displayImage(adData?.banner).into(mBinding.ivBanner)
    }

    private fun log_ad(mechanism: String) {
        val map: MutableMap<String, String> = HashMap()
        map[Util.d("")] = PageUtils.findPageId(fragment) ?: Util.d("")
        map[Util.d("")] = adInfo
        // The elapsed-time entry is added for one mechanism value only.
        if (mechanism == Util.d("")) {
            map[Util.d("")] = (System.currentTimeMillis() - mStartTime).toString()
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(mechanism, map)
    }

    private fun onAction() {
        val url = adData?.url
        if (null != url) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            log_ad(Util.d(""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the size comes from window.setLayout below (309×328 dp).
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_video_stream_inner, null, false)
        setContentView(mBinding.root)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(DisplayUtil.dip2px(context, 309f), DisplayUtil.dip2px(context, 328f))
        setCanceledOnTouchOutside(true)
        initView()
        initData()
    }

    override fun show() {
        super.show()
        log_ad(Util.d(""))
        ImmerseVideoLogHelper.expVideoPopupInfoForInner(PageUtils.findPageId(fragment), adData?.banner, adData?.url)
        // Reset after the exposure log, so the elapsed time counts from when the dialog became
        // visible.
        mStartTime = System.currentTimeMillis()
    }
}
