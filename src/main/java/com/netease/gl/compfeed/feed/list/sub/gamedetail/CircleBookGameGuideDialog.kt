/*
 * A bottom sheet dialog that shows a game's total booking count, icon, name and up to three
 * category tags, and books the game when its button is tapped. onCreate inflates the binding,
 * onStart anchors the window full width at the bottom, and show fills the views and wires the
 * button. The tap runs a GameBookingHelper with this dialog's callbacks, then logs a click event;
 * each show also logs an exposure event. Both booking callbacks dismiss the dialog.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel
import com.netease.gl.compfeed.databinding.DialogCircleGameBookingGuideLayoutBinding
import com.netease.gl.compfeed.discovery.helper.GameBookingHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.book.BookErrorCallBack
import com.netease.gl.servicegamecenter.book.BookSuccessCallBack
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

import java.text.DecimalFormat
import java.util.LinkedHashMap

class CircleBookGameGuideDialog(
        val activity: GLActivity,
        val gameInfo: GameInfoEntity?,
        val gameBookingResultEntity: GameBookingResultEntity?,
        val squareId: String?,
        val pageId: String?
        ) : SafeQueueDialog(activity, R.style.GlDialog) {
    /**
     * Assigned only in onCreate, so reading it before the dialog is created throws.
     */
    private lateinit var binding: DialogCircleGameBookingGuideLayoutBinding

    /**
     * Only a result flagged as succeeded is cached, keyed by the result's own squareId; the dialog
     * is dismissed on every result, including null.
     */
    private val bookSuccessCallback = object : BookSuccessCallBack {
        override fun bookSuccessResult(result: GameBookingResultEntity?) {
            if (result != null && result.isBookSucceed) {
                RepoHelper.getGameCenterRepo()?.updateBookResultCache(result.squareId, result)
            }
            dismiss()
        }
    }

    private fun bookGame() {
        // The view model comes straight from the factory's create call, not through a
        // ViewModelProvider, so no store lookup happens.
        val gameCircleViewModel = activity.defaultViewModelProviderFactory.create(GameCircleViewModel::class.java)
        GameBookingHelper(context, gameInfo?.appointment, gameBookingResultEntity, gameCircleViewModel, squareId).apply {
            setmBookSuccessCallBack(bookSuccessCallback)
            setFromSquare(true)
            setPageId(this@CircleBookGameGuideDialog.pageId)
            // On failure the message is toasted and the dialog closed; the bindErrorCode flag is
            // not used.
            setErrorCallback(object : BookErrorCallBack {
                override fun bookErrorResult(bindErrorCode: Boolean, errMsg: String?) {
                    ToastUtil.showToast(this@CircleBookGameGuideDialog.context, errMsg)
                    this@CircleBookGameGuideDialog.dismiss()
                }
            })
        }.clickBookingGame(context)
    }

    /**
     * Click event carrying the page id and the tapped button's text as the type.
     */
    private fun clkSubscribeWindowLog(type: String?) {
        val dataMap = LinkedHashMap<String, String?>()
        dataMap[Util.d("")] = pageId
        dataMap[Util.d("")] = type
        dataMap[Util.d("")] = Util.d("")
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), dataMap)
    }

    /**
     * Exposure event with the page id, sent once per show call.
     */
    private fun exposureSubscribeWindowLog() {
        val dataMap = LinkedHashMap<String, String?>()
        dataMap[Util.d("")] = pageId
        dataMap[Util.d("")] = Util.d("")
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), dataMap)
    }

    // Counts of 10000 and above are shown in units of ten thousand
    private fun formatString(num: Long): String {
        var s = ""
        val df = DecimalFormat(Util.d(""))
        // Example: 25000 becomes 25000 / 10000.0f = 2.5, which df then formats, while 9999 stays
        // "9999"; the division is done in float.
        if(num >= 10000) {
            s = df.format(num/10000.0f) + ""
        }else{
            s = num.toInt().toString()
        }
        return s
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflator = LayoutInflater.from(context)
        binding = DialogCircleGameBookingGuideLayoutBinding.inflate(inflator,null,true)
        setContentView(binding.root)
        // Tapping outside closes the dialog without booking.
        setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.bottomDialogStyle)
            it.attributes?.let {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                // The edited attributes are assigned back to the window so the new width and
                // height take effect.
                this.window?.attributes = it
            }
        }

    }

    override fun show() {
        // Views are filled only after super.show(), since binding is assigned in onCreate.
        super.show()
        // A null entity or null count falls back to 0, so the title then starts with "0".
        binding.tvTitle.text = formatString(gameBookingResultEntity?.getTotalBookNum()?:0L) + Util.d("")
        GLImageLoader.build(context).displaySmallRoundImage(gameInfo?.getIcon(),8).into(binding.ivGame)
        binding.tvGame.text = gameInfo?.getName()
        val gameBasicInfo = gameInfo?.getGameBasicInfo()
        val categoriesList = gameBasicInfo?.getCategories()
        // Tag view i shows category i. Missing or blank entries and a null list hide the view, so
        // two categories leave the third view gone.
        val tvList = arrayOf(binding.tvGameTag1,binding.tvGameTag2,binding.tvGameTag3)
        var i = 0
        for (tv in tvList) {
            var content = categoriesList?.let { it.getOrNull(i) }
            if (content.isNullOrBlank()) {
                tv.visibility = View.GONE
            } else {
                tv.text = content
                tv.visibility = View.VISIBLE
            }
            i++
        }
        // Booking starts before the click is logged, and the log uses the button's current text.
        binding.tvAutoTips.setOnClickListener {
            bookGame()
            clkSubscribeWindowLog(binding.tvAutoTips.text?.toString())
        }
        exposureSubscribeWindowLog()
    }
}
