/*
 * Builds a share image by drawing a watermark strip, made of an optional title and tips header
 * plus a QR code, over the bottom of an existing image file, then saves the result as a new file.
 * createWatermarkedImage checks its inputs, asks ScoreCaptureCache for a config, runs
 * createWatermarkedImageInner on Dispatchers.Default and passes the new path, or null, to the
 * callback on the main thread. The inner flow decodes the source, inflates and fills the layout on
 * Main, renders it at the source width, composites both bitmaps and writes the file through
 * saveBitmap. Failures along the way produce null rather than an exception.
 */
package com.netease.gl.compfeed.creation.catalog.trending.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonParser
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreCaptureCache
import com.netease.gl.compfeed.databinding.LayoutScoreShareWatermarkForJssdkBinding
import com.netease.gl.compfeed.utils.IScoreRankWatermarkHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.StringDecrept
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

/**
 * 分享图片水印帮助类
 * 
 * 功能：为图片添加水印，水印包含二维码和分享文本
 * 
 * 使用方法：
 * ```kotlin
 * ScoreRankWatermarkHelper.createWatermarkedImage(
 *     context = context,
 *     originalImagePath = "/path/to/image.png",
 *     qrCodeUrl = "https://example.com",
 * ) { newPath ->
 *     // 使用新生成的带水印图片路径
 * }
 * ```
 */
object ScoreRankWatermarkHelper : IScoreRankWatermarkHelper {

    /**
     * Shared by every call to getSaveFile to turn the current time into the file name. Its pattern
     * and locale are fixed when the object is first initialised.
     */
    private val FORMAT_FILENAME: DateFormat = SimpleDateFormat(StringDecrept.de(""), Locale.getDefault())

    /**
     * 配置水印VIEW内容
     */
    private fun configureWatermarkContent(binding: LayoutScoreShareWatermarkForJssdkBinding, config: AppConfigEntity?) {
        // The header shows only when the parsed title is non-empty, and tips are applied only
        // together with a title. A null config, empty extString, invalid JSON or a non-object root
        // all end with the header INVISIBLE, which still keeps its space in the layout.
        try {
            var hasContent = false
            if (config != null) {
                var ext = config.extString
                if (!TextUtils.isEmpty(ext)) {
                    // Two substrings are removed from the raw string before it is parsed as JSON.
                    ext = ext!!.replace(Util.d(""), "").replace(Util.d(""), "")

                    // asJsonObject throws when the root is not a JSON object, and the catch below
                    // turns that into a hidden header.
                    val js = JsonParser().parse(ext).asJsonObject

                    val title = JsonUtil.getString(js, Util.d(""))
                    val tips = JsonUtil.getString(js, Util.d(""))

                    // 只有标题存在时才显示提示文本
                    if (!TextUtils.isEmpty(title)) {
                        binding.tvTitle.text = title
                        if (!TextUtils.isEmpty(tips)) {
                            binding.tvTips.text = tips
                        }
                        hasContent = true
                    }
                }
            }
            
            // 如果没有任何内容，隐藏header
            if (!hasContent) {
                binding.llHeader.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 发生异常时隐藏header
            binding.llHeader.visibility = View.INVISIBLE
        }
    }

    /**
     * 创建水印视图
     */
    private suspend fun createWatermarkView(
        context: Context,
        config: AppConfigEntity?,
        qrCodeUrl: String?
    ): View? = withContext(Dispatchers.Main) {
        try {
            // The layout is inflated without a parent, so its final size comes only from the
            // explicit measure call in createWatermarkedImageInner.
            val binding = DataBindingUtil.inflate<LayoutScoreShareWatermarkForJssdkBinding>(
                LayoutInflater.from(context),
                R.layout.layout_score_share_watermark_for_jssdk,
                null,
                false
            )
            
            val view = binding.root
            
            // 配置水印内容（内部会根据内容决定是否显示header）
            configureWatermarkContent(binding, config)
            
            // 生成二维码
            val qrBitmap = loadQrCode(context, qrCodeUrl)
            // If encoding yields null, ivQrCode keeps whatever visibility the layout gives it.
            qrBitmap?.let {
                binding.ivQrCode.setImageBitmap(it)
                binding.ivQrCode.visibility = View.VISIBLE
            }
            
            view
        } catch (e: Exception) {
            e.printStackTrace()
            // A null view makes createWatermarkedImageInner recycle the source bitmap and return
            // null.
            null
        }
    }

    override fun createWatermarkedImage(context: Context?, originalImagePath: String?, qrCodeUrl: String?, callback: (String?) -> Unit) {
        // Invalid input calls back synchronously on the caller's thread, while the normal path
        // always calls back on Main.
        if (context == null || originalImagePath.isNullOrBlank() || qrCodeUrl.isNullOrBlank()) {
            callback(null)
            return
        }
        
        // A null config is passed through unchanged and only results in a hidden header.
        ScoreCaptureCache.getConfig { config ->
            // 在协程中生成带水印的图片
            CoroutineScope(Dispatchers.Default).launch {
                // Each call creates its own scope that is not tied to any lifecycle, so the work
                // continues even if the caller goes away.
                val pathWithQrcode = createWatermarkedImageInner(context, originalImagePath, config, qrCodeUrl)
                withContext(Dispatchers.Main) {
                    callback(pathWithQrcode)
                }
            }
        }
    }

    /**
     * 创建带水印的图片
     */
    private suspend fun createWatermarkedImageInner(
        context: Context,
        originalImagePath: String?,
        config: AppConfigEntity?,
        qrCodeUrl: String?
    ): String? {
        // decodeFile returns null for a missing or undecodable file, which ends the flow with
        // null.
        return try {
            // 1. 加载原始图片
            val originalBitmap = BitmapFactory.decodeFile(originalImagePath) ?: return null
            
            // 2. 创建水印视图
            val watermarkView = createWatermarkView(context, config, qrCodeUrl) ?: run {
                originalBitmap.recycle()
                return null
            }
            
            // 3. 将水印视图绘制到新的 Bitmap
            val watermarkBitmap = withContext(Dispatchers.Main) {
                // measure and layout must run before draw, otherwise the view has no size and
                // draws nothing. The width is forced to the source width and the height to this
                // fixed strip.
                val watermarkHeight = ScreenUtil.dip2px(98f)
                // 设置水印视图的测量规格
                watermarkView.measure(
                    View.MeasureSpec.makeMeasureSpec(originalBitmap.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(watermarkHeight, View.MeasureSpec.EXACTLY)
                )
                watermarkView.layout(0, 0, originalBitmap.width, watermarkHeight)

                val bitmap = Bitmap.createBitmap(
                    originalBitmap.width,
                    watermarkHeight,
                    Bitmap.Config.ARGB_8888
                )
                // ARGB_8888 keeps transparent areas of the layout transparent, so the source shows
                // through them after compositing.
                val canvas = Canvas(bitmap)
                watermarkView.draw(canvas)
                bitmap
            }
            
            // 4. 合并原始图片和水印
            val resultBitmap = Bitmap.createBitmap(
                originalBitmap.width,
                originalBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            // The result has the same size as the source, so the strip covers the bottom rows
            // instead of extending the image. For example, a 1920-pixel-high source with a
            // 294-pixel strip gets it drawn at y = 1626.
            val canvas = Canvas(resultBitmap)
            
            // 绘制原始图片
            canvas.drawBitmap(originalBitmap, 0f, 0f, null)
            
            // 绘制水印（底部）
            canvas.drawBitmap(watermarkBitmap, 0f, (originalBitmap.height - watermarkBitmap.height).toFloat(), null)
            
            // 5. 保存新图片
            val newPath = saveBitmap(context, resultBitmap)
            
            // 6. 清理资源
            originalBitmap.recycle()
            // The bitmaps are released only after saveBitmap has read their pixels.
            watermarkBitmap.recycle()
            resultBitmap.recycle()
            
            newPath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取保存文件路径
     */
    private fun getSaveFile(): String {
        // The name is the share directory, then a fixed piece, then the formatted current time,
        // then a fixed suffix.
        return GodLikeTargetDirCreatorHelper.getOpenShareDir(AppProfile.getContext()) + Util.d("") + FORMAT_FILENAME.format(Date()) + Util.d("")
    }

    /**
     * 保存Bitmap到文件
     */
    private fun saveBitmap(context: Context, bitmap: Bitmap): String? {
        val savePath = getSaveFile()
        // The image is written at quality 100, and null is returned when copyToFile reports
        // failure.
        val copy = FileUtil.copyToFile(bitmap, File(savePath), 100)
        return if (copy) savePath else null
    }

    /**
     * 加载二维码
     */
    private suspend fun loadQrCode(context: Context, qrCodeUrl: String?): Bitmap? {
        // Pixel sizes are computed from the application context before switching dispatcher. dp50
        // is the QR size, and dp16 and dp6 go only to the variant with an icon.
        val dp50 = DisplayUtil.dip2px(AppProfile.getContext(), 50f)
        val dp16 = DisplayUtil.dip2px(AppProfile.getContext(), 16f)
        val dp6 = DisplayUtil.dip2px(AppProfile.getContext(), 6f)
        return withContext(Dispatchers.Default) {
            // Generate QR code with icon support, falling back to a plain one
            val iconDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher)
            // Only a BitmapDrawable yields an icon bitmap. Other drawable types, such as adaptive
            // icons, give null and lead to a plain code.
            val iconBitmap = (iconDrawable as? BitmapDrawable)?.bitmap
            // The plain encoder is also used when the icon variant returns null.
            val qrBitmap = (if (iconBitmap != null)
                Sdks.serviceQrcodeSdk.qrCodeEncoder()
                    .create(qrCodeUrl, dp50, iconBitmap, dp16, dp6)
            else
                null) ?: Sdks.serviceQrcodeSdk.qrCodeEncoder()
                    .create(qrCodeUrl, dp50, dp50)
            qrBitmap
        }
    }
}
