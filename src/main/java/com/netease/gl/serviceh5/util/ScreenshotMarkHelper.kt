/*
 * Renders a banner image from a page request (background colour, text and an optional QR code),
 * joins it below an existing screenshot file, saves the result and returns an id to the page
 * through the JS bridge callback. getBitmap drives the whole path in a Main-dispatcher coroutine:
 * getMarkBitmap inflates and draws the banner off-screen, loadQrCode encodes on the IO dispatcher,
 * and appendBitmapToFile merges and saves on IO. Any null result or thrown error along the way
 * ends the coroutine without calling back to the page.
 */
package com.netease.gl.serviceh5.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.util.SavePicUtil
import com.netease.gl.service.base.componnet.ServiceBaseRouter
import com.netease.gl.serviceh5.R
import com.netease.gl.serviceh5.databinding.ViewScreeenshotMarkBinding
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOnCaptureScreenshot
import com.netease.gl.serviceh5.sdk.Sdks
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ScreenshotMarkHelper {

    /**
     * Produces the timestamp part of each saved file name; its pattern comes from StringDecrept.de
     * and is created once with the device locale.
     */
    private val FORMAT_FILENAME: DateFormat = SimpleDateFormat(StringDecrept.de(""), Locale.getDefault())
    /**
     * Pixel sizes are computed once from the application context on first use: dp16 is the QR logo
     * size, dp54 the QR code size and dp110 the banner height.
     */
    private val dp16: Int by lazy {
        DisplayUtil.dip2px(
            AppProfile.getContext(),
            16f
        )
    }
    private val dp54: Int by lazy {
        DisplayUtil.dip2px(
            AppProfile.getContext(),
            54f
        )
    }
    private val dp110: Int by lazy {
        DisplayUtil.dip2px(
            AppProfile.getContext(),
            110f
        )
    }

    /**
     * The path is the screenshot file to extend, and function receives the serialized success
     * result. The banner is built first, so an empty path is only detected after that work.
     */
    fun getBitmap(
        context: Context,
        path: String?,
        jsParams: RequestOnCaptureScreenshot,
        function: CallBackFunction?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val hintBitmap =
                    getMarkBitmap(context, jsParams) ?: return@launch
                if (TextUtils.isEmpty(path)) return@launch

                val savedPath = appendBitmapToFile(context, hintBitmap, path ?: return@launch) ?: return@launch
                // The saved path is exchanged for an id, which is sent as the single entry of a
                // SUCCESS Result.
                val localId = JsSelectPictureDBHelper.getInstance().getJsLocalId(
                    savedPath,
                    Util.d("")
                )
                val params: MutableMap<String, String> = HashMap()
                params[Util.d("")] = localId
                function?.onCallBack(
                    X5WebUtils.result2String(
                        Result.SUCCESS(params), object : TypeToken<Result<Map<String, String>>>() {}
                    )
                )
                // The screen listener is unregistered only on this success path; early returns and
                // caught errors skip it.
                ServiceBaseRouter.router.getScreenshotHelper().unRegisterScreenListener(
                    context,
                    Util.d("")
                )
            } catch (t: Throwable) {
                // Errors are printed only, and no failure reply reaches the page.
                t.printStackTrace()
            }
        }
    }

    private suspend fun getMarkBitmap(
        context: Context,
        request: RequestOnCaptureScreenshot
    ): Bitmap? {
        val backgroundColor = request.backgroundColor
        val text = request.text
        val textColor = request.textColor
        val qrcodeText = request.url

        val binding =
            ViewScreeenshotMarkBinding.inflate(LayoutInflater.from(context), null, false)
        // Colours that are missing or fail to parse leave the layout's own colours in place.
        parseToColor(backgroundColor)?.let {
            binding.root.setBackgroundColor(it)
        }
        parseToColor(textColor)?.let {
            binding.tvMark.setTextColor(it)
        }
        binding.tvTitle.text = text
        // The QR area is hidden both when no url is given and when encoding returns null.
        if (qrcodeText.isNullOrEmpty()) {
            hideQrCode(binding)
        } else {
            val bitmap = loadQrCode(context, qrcodeText)
            if (bitmap != null) {
                binding.ivQrCode.setImageBitmap(bitmap)
            } else {
                hideQrCode(binding)
            }
        }
        // The banner spans the display width at a fixed 110dp height, for example 330 px tall at a
        // density of 3.
        val width = context.resources?.displayMetrics?.widthPixels ?: ScreenUtil.screenWidth
        val height = dp110
        return createBitmap(binding.root, width, height)
    }

    private suspend fun loadQrCode(
        context: Context,
        qrcodeText: String?
    ): Bitmap? {
        return withContext(Dispatchers.IO) {
            // The launcher icon is used as a logo only when it resolves to a BitmapDrawable; other
            // drawable types give null and a plain code.
            val logo =
                (ContextCompat.getDrawable(
                    context,
                    R.mipmap.ic_launcher
                ) as? BitmapDrawable)?.bitmap
            if (logo != null) {
                // If encoding with the logo returns null, a second attempt is made without it.
                Sdks.serviceQrcodeSdk.qrCodeEncoder().create(
                    qrcodeText, dp54, logo, dp16, dp16
                ) ?: Sdks.serviceQrcodeSdk.qrCodeEncoder().create(qrcodeText, dp54, dp54)
            } else {
                Sdks.serviceQrcodeSdk.qrCodeEncoder().create(qrcodeText, dp54, dp54)
            }
        }
    }

    /**
     * With the QR frame gone, the text is centred with no padding so it fills the banner alone.
     */
    private fun hideQrCode(binding: ViewScreeenshotMarkBinding?) {
        binding?.flQrCode?.visibility = View.GONE
        binding?.tvMark?.gravity = Gravity.CENTER
        binding?.tvMark?.setPadding(0, 0, 0, 0)
    }

    private suspend fun appendBitmapToFile(
        context: Context,
        hintBitmap: Bitmap,
        path: String
    ): String? {
        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                // The encoding waits 500 ms before reading the file. Inside runCatching, any
                // failure, including a file that does not decode, makes the method return null.
                delay(500)
                val bitmap = BitmapFactory.decodeFile(path)
                // The canvas grows by the banner height: a 1080x2400 screenshot and a 330 px
                // banner give 1080x2730.
                val mergedBitmap = Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height + hintBitmap.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(mergedBitmap)
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                // The destination rectangle has the banner's own width and height, so it is drawn
                // unscaled directly below the screenshot.
                canvas.drawBitmap(
                    hintBitmap, null,
                    Rect(0, bitmap.height, hintBitmap.width, mergedBitmap.height),
                    null
                )
                val saveFile = getSaveFile()
                if (saveFile != null) {
                    savePhoto(context, mergedBitmap, saveFile)
                }

                //回收
                bitmap.recycle()
                mergedBitmap.recycle()
                return@runCatching saveFile
            }.getOrNull()
        }
    }

    /**
     * The name joins the share directory, a separator piece from Util.d, the current timestamp and
     * a suffix from Util.d.
     */
    private fun getSaveFile(): String {
        return "${GodLikeTargetDirCreatorHelper.getOpenShareDir(AppProfile.getContext())}${Util.d("")}${
            FORMAT_FILENAME.format(
                Date()
            )
        }${Util.d("")}"
    }

    /**
     * EXACTLY measure specs force the detached view to the given size, so after layout view.width
     * and view.height match it and the whole view is drawn into the new bitmap.
     */
    private fun createBitmap(view: View, width: Int, height: Int): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 将bitmap保存到文件并存入相册
     *
     * @param context 上下文
     * @param bitmap  图片
     * @param file    存储路径
     * @return 是否成功
     */
    private fun savePhoto(context: Context?, bitmap: Bitmap?, file: String?): Boolean {
        if (context == null || file.isNullOrEmpty()) {
            return false
        }

        // The album entry is added only after the file was written successfully.
        val success = FileUtil.copyToFile(bitmap, File(file), 100)
        if (success) {
            SavePicUtil.saveToPhoto(context, File(file), Util.d(""), true, null)
        }
        return success
    }

    private fun parseToColor(colorText: String?): Int? {
        return colorText?.let {
            // A prefix from Util.d is removed before parsing; parseColor failures become null
            // instead of propagating.
            kotlin.runCatching { Color.parseColor("" + it.removePrefix(Util.d(""))) }.getOrNull()
        }
    }
}
