/*
 * Builds a shareable poster image from a score detail page, using data already held in
 * ScoreCaptureCache instead of loading it. When the view is created, it fills the inherited
 * layout, hides navigation and inflates a watermark; if the cache supplies an activity URL, it
 * also renders a QR code into that watermark on an IO thread. Drawing waits for
 * ScoreCaptureCache.captureReadyCallback, which is set here and passes in the comment view.
 * onSharePost then stacks the header, comment and watermark into one bitmap and saves it. When
 * there is a URL, a QR variant is also saved after a 100 ms delay, and then the share page opens
 * and the activity closes.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.JsonParser
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreCaptureCache
import com.netease.gl.compfeed.creation.catalog.trending.log.SharePostLogger
import com.netease.gl.serviceh5.share.ShareImageOption
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.xcrash.Util

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SquareScoreDetailForCaptureFragment : SquareScoreDetailFragment() {

    /**
     * Guards onSharePost so the poster is built at most once; it is set before any drawing and
     * never reset in this class.
     */
    var onSharePostReady = false
    /**
     * Read from ScoreCaptureCache in onViewCreated; when null or empty, no QR code is generated
     * and only the plain image is shared.
     */
    private var url: String? = null

    /**
     * Evaluated on first access from the fragment arguments that instance builds; it yields null
     * when no arguments are set.
     */
    private val squareIdLazy = lazy {
        arguments?.getString(Util.d(""))
    }

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the overridden
     * getSquareId method below.
     */
    private val squareId: String?
        @JvmName("squareIdArgument") get() = squareIdLazy.value

    /**
     * Formats the current time into the saved file name, using the device's default locale.
     */
    private val FORMAT_FILENAME: DateFormat = SimpleDateFormat(Util.d(""),
        Locale.getDefault())

    /**
     * Returns the path whether or not the write succeeded, because the result of savePhoto is not
     * checked here.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, qrCode: Boolean): String? {
        val path = getSaveFile(qrCode)
        savePhoto(context, bitmap, path)
        return path
    }

    /**
     * Writes nothing and returns false when the context is null or the path is empty; otherwise
     * FileUtil.copyToFile writes at quality 100.
     */
    private fun savePhoto(context: Context?, bitmap: Bitmap, path: String?): Boolean {
        if (context == null || path.isNullOrEmpty()) return false
        return FileUtil.copyToFile(bitmap, File(path), 100)
    }

    /**
     * The name joins the open-share directory, a timestamp and a suffix; only the QR variant adds
     * an extra piece before the suffix.
     */
    private fun getSaveFile(isWithQrCode: Boolean): String {
        val outFileName = GodLikeTargetDirCreatorHelper.getOpenShareDir(AppProfile.getContext()) +
            Util.d("") + FORMAT_FILENAME.format(Date()) + (if (isWithQrCode) Util.d("") else "") + Util.d("")
        return outFileName
    }

    /**
     * Missing score data or rating info shows a toast and finishes the activity before any view is
     * bound.
     */
    fun fillView() {
        val scoreDetailData = ScoreCaptureCache.shareCache?.data
        val ratingStatisticInfo = ScoreCaptureCache.shareCache?.ratingInfo
        val themeColorExt: ThemeColorExt? = ScoreCaptureCache.shareCache?.themeColorExt
        if (scoreDetailData == null || ratingStatisticInfo == null) {
            ToastUtil.showToast(requireContext(), Util.d(""))
            finishActivity()
            return
        }
        val rankingItemInfo = scoreDetailData.itemInfo?.rankingItem
        if (rankingItemInfo?.active != true) {
            ToastUtil.showToast(requireContext(), Util.d(""))
            finishActivity()
        }
        // Sets the load widget to state 1, then hands the cached data to the parent's onDataReady
        // so the inherited layout renders it.
        binding.loadWidget.onStateChanged(1)
        onDataReady(scoreDetailData)
        // The cached theme colors go into the view model's share cache and are also used to render
        // the star header.
        viewModel.shareCache.themeColorExt = themeColorExt
        binding.vScoreHeader.renderUserStars(
            themeColorExt,
            ratingStatisticInfo
        )
        // actId falls back to an empty string when no fission config is cached; the item id and
        // title have their own fallbacks for the exposure log.
        var actId = ScoreCaptureCache.ratingsFissionConfig?.actId ?: ""
        SharePostLogger.exposure_generate_poster_page(ScoreCaptureCache.triggerSource
            ?: "", rankingItemInfo?.id ?: Util.d(""), rankingItemInfo?.title ?: Util.d(""), actId)
    }

    /**
     * Without a URL this returns at once; otherwise the QR bitmap is built off the main thread,
     * and the watermark's QR image is set on the main dispatcher.
     */
    private fun updateQrCode() {
        if (url.isNullOrEmpty()) return
        CoroutineScope(Dispatchers.Main).launch {
            val capture = loadQrCode(requireContext(), url!!)
            if (capture != null) {
                binding.viewStubWatermark.root.findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(capture)
            }
        }
    }

    /**
     * The watermark stub must be inflated before updateQrCode and the header parsing below look up
     * views inside its root.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivHeaderBg.setBackgroundResource(R.drawable.bg_gradient_top_white_to_gray)
        binding.viewStubWatermark.viewStub?.inflate()
        url = ScoreCaptureCache.tryGetActivityUrl()
        updateQrCode()
        var isHaveHeader = false
        val config = ScoreCaptureCache.config
        // Two substrings are stripped from extString before it is parsed as JSON. A non-empty
        // title turns on the watermark header, and the tip is applied only together with a title.
        // Any exception leaves isHaveHeader false.
        if (config != null && !config.extString.isNullOrEmpty()) {
            try {
                val extJson = config.extString.replace(Util.d(""), "").replace(Util.d(""), "")
                val jsonObject = JsonParser().parse(extJson).asJsonObject
                val title = JsonUtil.getString(jsonObject, Util.d(""))
                val tip = JsonUtil.getString(jsonObject, Util.d(""))
                if (!TextUtils.isEmpty(title)) {
                    isHaveHeader = true
                    binding.viewStubWatermark.root.findViewById<TextView>(R.id.tv_title).text = title
                    if (!TextUtils.isEmpty(tip)) {
                        binding.viewStubWatermark.root.findViewById<TextView>(R.id.tv_tips).text = tip
                    }
                }
            } catch (e: Exception) {
            }
        }
        // INVISIBLE keeps the header's space in the watermark layout, unlike GONE.
        if (!isHaveHeader) {
            binding.viewStubWatermark.root.findViewById<LinearLayout>(R.id.ll_header).visibility = View.INVISIBLE
        }
        // Capture mode shows the capture container, hides the back and share buttons, and moves
        // the score header down by 44dp.
        binding.flCaptureContainer.visibility = View.VISIBLE
        binding.ivBack.visibility = View.GONE
        binding.ivShare.visibility = View.GONE
        var params = binding.vScoreHeader.layoutParams as FrameLayout.LayoutParams
        params.topMargin = ScreenUtil.dip2px(44f)
        binding.vScoreHeader.layoutParams = params
        // Whoever invokes captureReadyCallback starts poster generation by passing the comment
        // view to draw.
        ScoreCaptureCache.captureReadyCallback = { commentView ->
            onSharePost(commentView)
        }
        // Keeps clicks on the capture overlay from reaching the views underneath
        binding.flCaptureContainer.setOnClickListener { }
        fillView()
    }

    /**
     * A plain share option is used unless a fission config is cached; in that case the cached
     * share text, ranking item id, activity id and comment ids are attached. The square id and
     * both image paths are set either way.
     */
    private fun goShareActivity(capturePath: String?, saveQrCodePath: String?) {
        val option: ShareImageOption
        option = if ((ScoreCaptureCache.ratingsFissionConfig == null)) {
            ShareImageOption.CREATOR.forNormal()
        } else {
            ShareImageOption.CREATOR.forScoreRankFission(ScoreCaptureCache.ratingsFissionConfig?.shareTextTheme
                ?: "",
                null,
                ScoreCaptureCache.rankingItemInfo?.rankingItem?.id ?: "",
                ScoreCaptureCache.ratingsFissionConfig?.actId ?: "", ScoreCaptureCache.getCommentId(), ScoreCaptureCache.getSubCommentId())
        }
        option.squareId = ScoreCaptureCache.rankingItemInfo?.rankingItem?.squareId ?: ""
        option.imagePath = capturePath
        option.withQrCodeImagePath = saveQrCodePath
        Sdks.serviceH5Sdk.startShareImageActivity(requireContext(), option)
    }

    // Stitches header, comment and watermark into one image and opens the share page
    fun onSharePost(commentView: View) {
        // The flag is set before drawing, so a second callback while the delayed QR redraw is
        // pending cannot start another poster.
        if (onSharePostReady) return
        onSharePostReady = true
        val commentBitmap = Bitmap.createBitmap(commentView.width, commentView.height, Bitmap.Config.ARGB_8888)

        commentView.draw(Canvas(commentBitmap))
        var rankHeader = binding.rlContainer
        // Only headerLayout's height is used, so the header bitmap is as wide as rlContainer but
        // cropped to the header.
        val headerHeight = binding.headerLayout.height
        val rankBitmap = Bitmap.createBitmap(rankHeader.width, headerHeight, Bitmap.Config.ARGB_8888)
        rankHeader.draw(Canvas(rankBitmap))
        var watermarkView = binding.viewStubWatermark.root
        var waterMarkBitmap = Bitmap.createBitmap(watermarkView.width, watermarkView.height, Bitmap.Config.ARGB_8888)
        watermarkView.draw(Canvas(waterMarkBitmap))
        // Stacks the parts vertically at the header's width. For example, a 300px header, 800px
        // comment and 200px watermark give a 1300px image, with the comment at y=300 and the
        // watermark at y=1100.
        var resultBitmap = Bitmap.createBitmap(
            rankHeader.width,
            waterMarkBitmap.height + headerHeight + commentView.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(rankBitmap, 0f, 0f, null)
        canvas.drawBitmap(commentBitmap, 0f, headerHeight.toFloat(), null)
        canvas.drawBitmap(waterMarkBitmap, 0f, (headerHeight + commentView.height).toFloat(), null)
        // This plain poster's path is shared as the main image in both branches below.
        val savePath = saveBitmap(requireContext(), resultBitmap, false)
        // The first watermark bitmap is freed right after drawing; the others stay alive because
        // the QR branch draws onto resultBitmap again.
        waterMarkBitmap.recycle()
        // With no URL there is no QR copy, so every bitmap is freed and sharing starts
        // immediately.
        if (url.isNullOrEmpty()) {
            commentBitmap.recycle()
            rankBitmap.recycle()
            resultBitmap.recycle()
            goShareActivity(savePath, null)
            finishActivity()
        } else {
            // Shows the QR image and left-aligns the header and tip with a 16dp start margin
            // before the watermark is redrawn.
            watermarkView.findViewById<ImageView>(R.id.iv_qr_code).visibility = View.VISIBLE
            watermarkView.findViewById<LinearLayout>(R.id.ll_header).apply {
                val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                layoutParams.gravity = Gravity.START
                layoutParams.marginStart = ScreenUtil.dip2px(16f)
                this.layoutParams = layoutParams
            }
            watermarkView.findViewById<TextView>(R.id.tv_tips).apply {
                val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                layoutParams.gravity = Gravity.START
                layoutParams.marginStart = ScreenUtil.dip2px(16f)
                this.layoutParams = layoutParams
            }
            // Redraw the watermark once the QR code layout has been applied
            binding.rlContainer.postDelayed(
                {
                    // Drawing at the same offset paints over the plain watermark on resultBitmap,
                    // which is then saved as the QR copy; savePath still points to the earlier
                    // plain file.
                    val qrWaterMarkBitmap = Bitmap.createBitmap(watermarkView.width, watermarkView.height, Bitmap.Config.ARGB_8888)
                    watermarkView.draw(Canvas(qrWaterMarkBitmap))
                    canvas.drawBitmap(qrWaterMarkBitmap, 0f, (headerHeight + commentView.height).toFloat(), null)
                    val qrCodePath = saveBitmap(requireContext(), resultBitmap, true)
                    goShareActivity(savePath, qrCodePath)
                    commentBitmap.recycle()
                    rankBitmap.recycle()
                    resultBitmap.recycle()
                    qrWaterMarkBitmap.recycle()
                    finishActivity()
                },
                100
            )
        }
    }

    /**
     * Returning true puts the inherited fragment into its capture style.
     */
    override fun onCaptureStyle(): Boolean {
        return true
    }

    /**
     * Stores the item id and square id in the arguments; the lazy squareId property reads the
     * latter back.
     */
    companion object {
        @JvmStatic
        fun instance(itemId: String, squareId: String?): SquareScoreDetailForCaptureFragment =
            SquareScoreDetailForCaptureFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), itemId)
                    putString(Util.d(""), squareId)
                }
            }
    }

    /**
     * Prefers the square id from the arguments and uses the parent's value when it is null.
     */
    override fun getSquareId(): String? {
        return squareId ?: super.getSquareId()
    }

    /**
     * Sizes are converted from dp on the calling thread, and encoding runs on IO. The launcher
     * icon is embedded as a logo only when it is a BitmapDrawable; otherwise, or if that call
     * returns null, the no-logo overload is used with logoSize for both size arguments.
     */
    private suspend fun loadQrCode(context: Context, url: String): Bitmap? {
        val logoSize = DisplayUtil.dip2px(AppProfile.getContext(), 50f)
        val logoPadding = DisplayUtil.dip2px(AppProfile.getContext(), 16f)
        val outPadding = DisplayUtil.dip2px(AppProfile.getContext(), 6f)
        return withContext(Dispatchers.IO) {
            (ContextCompat.getDrawable(
                context,
                R.mipmap.ic_launcher
            ) as? BitmapDrawable)?.bitmap?.let { logoBitmap ->
                Sdks.serviceQrcodeSdk.qrCodeEncoder().create(url, logoSize, logoBitmap, logoPadding, outPadding)
            } ?: Sdks.serviceQrcodeSdk.qrCodeEncoder().create(url, logoSize, logoSize)
        }
    }
}
