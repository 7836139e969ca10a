/*
 * Shows an image picked by a web-page caller, lets the user place a rectangular crop frame of a
 * requested aspect ratio or fixed pixel size, and returns the saved crop as an activity result.
 * onCreate binds the layout, then initView checks the start parameters and posts a size
 * calculation that waits for the crop view's measured size. In parallel, checkContent resolves the
 * content to a local path, querying the H5 file helper off the main thread when needed, and loads
 * it into the crop view. Done stays disabled until the bitmap is ready; pressing it saves into the
 * helper's folder, and the save callbacks finish the activity. resetFocusSize writes outputWidth,
 * outputHeight and isCropResize, which are read when saving and when building the result, and most
 * methods first consult PatchProxy, skipping their own body when it reports isSupported.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.file.FileUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.ui.widget.customview.CropImageView
import com.netease.gl.servicemedia.component.Sdks
import com.netease.gl.servicemedia.imagepicker.option.CropImageViewStyle
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity
import com.netease.gl.servicemedia.media.R
import com.netease.gl.servicemedia.media.databinding.ActivityJsImageCropBinding
import com.netease.gl.servicemedia.model.JsImageCropResult
import com.netease.gl.servicemedia.model.JsImageCropStartParam
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is also the crop view's save listener, so saving and finishing meet in
 * onBitmapSaveSuccess and onBitmapSaveError.
 */
class JsImageCropActivity : ImageBaseActivity(), CropImageView.OnBitmapSaveCompleteListener {

    companion object {
        const val EXTRA_START_PARAM = ""

        /**
         * Passed to every PatchProxy.proxy call in the class; each call site returns early, or
         * returns the proxy's result, when that result reports isSupported.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Opens the crop screen so that its result reaches the fragment's onActivityResult under
         * requestCode; a null fragment or param makes the call a no-op.
         */
        @JvmStatic
        fun start(
            fragment: Fragment?, requestCode: Int,
            param: JsImageCropStartParam?
        ) {
            if (PatchProxy.proxy(
                    arrayOf(fragment, requestCode, param),
                    this,
                    changeQuickRedirect,
                    false,
                    116170,
                    arrayOf(
                        Fragment::class.java,
                        Int::class.java,
                        JsImageCropStartParam::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) return
            if (fragment == null || param == null) return
            val intent = Intent(fragment.context, JsImageCropActivity::class.java)
            // This key must match the one startParam reads with getParcelableExtra, or the
            // activity finds no parameters and finishes at once.
            intent.putExtra(Util.d(""), param)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        if (PatchProxy.proxy(
                arrayOf(savedInstanceState), this, changeQuickRedirect, false, 116140,
                arrayOf<Class<*>>(Bundle::class.java), Void.TYPE
            ).isSupported
        ) return

        super.onCreate(savedInstanceState)
        ImageBaseActivity.setSystemBarColor(this, android.R.color.transparent)
        // binding must be assigned before initView and checkContent, since both touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_js_image_crop)
        // initView runs first so Done is disabled and the crop view configured before the image
        // load can complete and re-enable Done.
        initView()
        checkContent()
    }

    override fun clearMemoryCache() {
        if (PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false,
                116147, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) return
        // runCatching swallows any failure here, including the exception Kotlin throws if binding
        // was never assigned.
        runCatching {
            GLImageLoader.clearMemoryCache()
            GLImageLoader.clearRequest(binding.cvCropImage)
        }
    }

    override fun clearRequest() {}

    /**
     * Called by the crop view when writing the cropped bitmap fails; the activity ends as canceled
     * with a message extra.
     */
    override fun onBitmapSaveError(file: File) {
        if (PatchProxy.proxy(
                arrayOf(file),
                this,
                changeQuickRedirect,
                false,
                116146,
                arrayOf(File::class.java),
                Void.TYPE
            ).isSupported
        ) return
        finishWithMessage(Util.d(""))
    }

    /**
     * Success path: the saved file's name becomes the path reported back to the caller.
     */
    override fun onBitmapSaveSuccess(file: File) {
        if (PatchProxy.proxy(
                arrayOf(file),
                this,
                changeQuickRedirect,
                false,
                116145,
                arrayOf(File::class.java),
                Void.TYPE
            ).isSupported
        ) return
        finishWithResult(file)
    }

    /**
     * Returning false keeps the base activity's swipe-back gesture off on this screen.
     */
    override fun supportSwipeBack(): Boolean {
        return false
    }

    /**
     * Set when a fixed output size had to be shrunk to fit the crop view; copied into the result.
     */
    private var isCropResize = false

    /**
     * Output size in view pixels chosen by resetFocusSize; it stays 0 until the post-layout
     * calculation runs.
     */
    private var outputWidth = 0

    private var outputHeight = 0

    // 缓存图片的路径
    private val saveCropFolder: File? by lazy {
        val result = PatchProxy.proxy(
            arrayOf(), null, changeQuickRedirect, true,
            116156, arrayOf<Class<*>>(), File::class.java
        )
        // When the proxy supplies a folder, the SDK helper is not consulted.
        if (result.isSupported) {
            return@lazy result.result as File?
        }
        val dirPath = Sdks.serviceH5Sdk.jsLocalFileHelper().getDirPath()
        // Null when the helper has no directory; the Done handler then does nothing.
        if (dirPath == null) null else File(dirPath)
    }

    // 通过intent传递的输入参数
    private val startParam: JsImageCropStartParam? by lazy {
        val result = PatchProxy.proxy(
            arrayOf(this),
            null,
            changeQuickRedirect,
            true,
            116157,
            arrayOf<Class<*>>(JsImageCropActivity::class.java),
            JsImageCropStartParam::class.java
        )
        if (result.isSupported) {
            return@lazy result.result as JsImageCropStartParam?
        }
        // The safe cast yields null for a missing or differently typed extra, which initView
        // treats as failure.
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Parcelable>(Util.d("")) as? JsImageCropStartParam
    }

    // 图片类型
    private val type: String by lazy {
        val result = PatchProxy.proxy(
            arrayOf(this),
            null,
            changeQuickRedirect,
            true,
            116158,
            arrayOf<Class<*>>(JsImageCropActivity::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return@lazy result.result as String
        }
        // An empty value stands for a missing parameter; checkContent ends the activity when type
        // or content is empty.
        startParam?.type ?: ""
    }

    // 图片内容(路径或者唯一id)
    private val content: String by lazy {
        val result = PatchProxy.proxy(
            arrayOf(this),
            null,
            changeQuickRedirect,
            true,
            116159,
            arrayOf<Class<*>>(JsImageCropActivity::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return@lazy result.result as String
        }
        startParam?.content ?: ""
    }

    // 页面标题
    private val title: String by lazy {
        val result = PatchProxy.proxy(
            arrayOf(this),
            null,
            changeQuickRedirect,
            true,
            116160,
            arrayOf<Class<*>>(JsImageCropActivity::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return@lazy result.result as String
        }
        // ifEmpty covers an empty title and the elvis covers a missing title or parameter; both
        // fall back to a default from Util.d.
        startParam?.title?.ifEmpty { com.netease.xcrash.Util.d("") }
            ?: com.netease.xcrash.Util.d("")
    }

    /**
     * Assigned in onCreate by DataBindingUtil; any access before that throws.
     */
    private lateinit var binding: ActivityJsImageCropBinding

    /**
     * Wires the toolbar, disables Done, configures the crop view and validates the crop geometry;
     * the frame size itself is set later, once the view has been measured.
     */
    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false,
                116141, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) return
        binding.apply {
            tvTitle.text = title
            ivBack.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                finishWithCancel()
            }
            // Saving uses the output size computed by resetFocusSize, and the outcome arrives
            // later through OnBitmapSaveCompleteListener.
            tvDone.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                saveCropFolder?.let { saveFolder ->
                    cvCropImage.saveBitmapToFile(
                        saveFolder,
                        outputWidth,
                        outputHeight,
                        true,
                        true
                    )
                }
            }
        }
        // Done stays disabled until onResourceReady in displayImage, so saving cannot start before
        // a bitmap is shown.
        setDoneEnable(false)
        binding.cvCropImage.apply {
            setFocusStyle(CropImageViewStyle.RECTANGLE)
            // Registers this activity so the save outcome comes back to onBitmapSaveSuccess or
            // onBitmapSaveError.
            setOnBitmapSaveCompleteListener(this@JsImageCropActivity)
        }

        startParam?.let { param ->
            val aspectRatio = param.aspect
            val fixedWidth = param.fixWidth
            val fixedHeight = param.fixHeight
            // Needs a positive aspect or two positive fixed sides. For example, aspect 0 with
            // 300x0 fails, while aspect 0 with 300x200 passes.
            if (aspectRatio <= 0 && (fixedWidth <= 0 || fixedHeight <= 0)) {
                finishWithMessage(Util.d(""))
            } else {
                binding.cvCropImage.bizStr = param.bizStr
                // Posted to the view's queue so it runs after layout, when cvCropImage.width and
                // height hold measured values rather than 0.
                binding.root.post {
                    // The posted lambda carries its own PatchProxy check with a separate id.
                    if (PatchProxy.proxy(
                            arrayOf(), this, changeQuickRedirect,
                            false, 116198, arrayOf<Class<*>>(), Void.TYPE
                        ).isSupported
                    ) return@post
                    resetFocusSize(aspectRatio, fixedWidth, fixedHeight)
                }
            }
        } ?: run { finishWithMessage(Util.d("")) }
    }

    /**
     * Turns the content into a local file path and starts loading it; a missing type or content
     * ends the activity before any coroutine starts.
     */
    private fun checkContent() {
        if (PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false,
                116142, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) return
        if (type.isEmpty() || content.isEmpty()) {
            finishWithMessage(Util.d(""))
            return
        }
        // Any exception thrown in the coroutine below, including one from the IO lookup, is routed
        // here and ends the activity with a message.
        val handler = object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                if (PatchProxy.proxy(
                        arrayOf(context, exception), this,
                        changeQuickRedirect, false,
                        116184, arrayOf<Class<*>>(CoroutineContext::class.java, Throwable::class.java), Void.TYPE
                    ).isSupported
                ) return
                finishWithMessage(Util.d(""))
            }
        }
        // lifecycleScope cancels this job when the activity is destroyed, so a slow lookup does
        // not outlive the screen.
        lifecycleScope.launch(handler) {
            // For every type except the one compared here, content is already a local path; for
            // that type it is an id that must be looked up.
            val localPath = if (type != com.netease.xcrash.Util.d("")) {
                content
            } else {
                // The lookup runs on the IO dispatcher, and the coroutine then resumes on
                // lifecycleScope's main dispatcher, where touching views and finishing are
                // allowed.
                withContext(Dispatchers.IO) {
                    Sdks.serviceH5Sdk.jsLocalFileHelper().queryLocalPath(content)
                }
            }
            // A null or empty lookup result means the id had no local file.
            if (localPath.isNullOrEmpty()) {
                finishWithMessage(Util.d(""))
            } else {
                displayImage(localPath)
            }
        }

    }

    /**
     * Loads the file as a Bitmap into the crop view behind a placeholder; the listener decides
     * whether the screen carries on or closes.
     */
    private fun displayImage(localPath: String) {
        if (PatchProxy.proxy(
                arrayOf(localPath),
                this,
                changeQuickRedirect,
                false,
                116144,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) return
        GLImageLoader.build(this)
            .options()
            .setAsBitmap()
            .setPlaceHolder(R.drawable.default_image)
            .setRequestListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    val result = PatchProxy.proxy(
                        arrayOf(e, model, target, isFirstResource),
                        this,
                        changeQuickRedirect,
                        false,
                        116193,
                        arrayOf(
                            GlideException::class.java,
                            Any::class.java,
                            Target::class.java,
                            Boolean::class.java
                        ),
                        Boolean::class.java
                    )
                    if (result.isSupported) return result.result as Boolean
                    finishWithMessage(Util.d(""))
                    // Returning false leaves Glide's normal failure handling in place on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    val result = PatchProxy.proxy(
                        arrayOf(resource, model, target, dataSource, isFirstResource),
                        this,
                        changeQuickRedirect,
                        false,
                        116194,
                        arrayOf(
                            Bitmap::class.java,
                            Any::class.java,
                            Target::class.java,
                            DataSource::class.java,
                            Boolean::class.java
                        ),
                        Boolean::class.java
                    )
                    if (result.isSupported) return result.result as Boolean
                    // This is the only place Done gets enabled and the loading indicator hidden.
                    setDoneEnable(true)
                    binding.pbLoading.visibility = View.GONE
                    // Returning false lets Glide hand the bitmap to the crop view target as usual.
                    return false
                }
            })
            .load(localPath)
            .into(binding.cvCropImage)
    }

    /**
     * A plain cancel with no data, used by the back button.
     */
    private fun finishWithCancel() {
        if (PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false,
                116148, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) return
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Every failure path in this class ends here: a canceled result carrying the message as an
     * extra.
     */
    private fun finishWithMessage(message: String) {
        if (PatchProxy.proxy(
                arrayOf(message),
                this,
                changeQuickRedirect,
                false,
                116149,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) return
        val intent = Intent()
        intent.putExtra(com.netease.xcrash.Util.d(""), message)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Reports the saved file by name only, behind a fixed prefix, plus the crop size in dp; a path
     * with no file name is treated as a failure.
     */
    private fun finishWithResult(file: File?) {
        if (PatchProxy.proxy(
                arrayOf(file), this, changeQuickRedirect, false,
                116150, arrayOf<Class<*>>(File::class.java), Void.TYPE
            ).isSupported
        ) return
        val fileName = FileUtils.getFileNameFromPath(file?.path)
        if (fileName.isNullOrEmpty()) {
            finishWithMessage(Util.d(""))
            return
        }
        val result = JsImageCropResult()
        result.isCropResize = isCropResize
        result.imgPath = com.netease.xcrash.Util.d("") + fileName
        // Pixels become dp, e.g. 900 px on a density-3 screen gives 300f.
        result.cropWidth = pxToDp(outputWidth)
        result.cropHeight = pxToDp(outputHeight)

        val intent = Intent()
        intent.putExtra(com.netease.xcrash.Util.d(""), result)
        // RESULT_OK with the JsImageCropResult parcel stored under the Util.d key.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setDoneEnable(enable: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(enable), this, changeQuickRedirect, false,
                116143, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE
            ).isSupported
        ) return
        binding.tvDone.isEnabled = enable
        // The disabled state is shown at 30 % opacity.
        binding.tvDone.alpha = if (enable) 1f else 0.3f
    }

    private fun pxToDp(pxValue: Int): Float {
        val result = PatchProxy.proxy(
            arrayOf(pxValue), this, changeQuickRedirect,
            false, 116155, arrayOf<Class<*>>(Int::class.java), Float::class.java
        )
        if (result.isSupported) return result.result as Float
        // Non-positive input gives 0f rather than a negative dp value.
        return if (pxValue <= 0) 0f else pxValue / resources.displayMetrics.density
    }

    /**
     * Dispatches on the sealed CropMode, so the when needs no else branch while only these two
     * subclasses exist.
     */
    private fun calculateCropSize(viewWidth: Int, viewHeight: Int, cropMode: CropMode): CropResult {
        val result = PatchProxy.proxy(
            arrayOf(viewWidth, viewHeight, cropMode),
            this,
            changeQuickRedirect,
            false,
            116152,
            arrayOf(
                Int::class.java,
                Int::class.java,
                CropMode::class.java
            ),
            CropResult::class.java
        )
        if (result.isSupported) {
            return result.result as CropResult
        }
        return when (cropMode) {
            is CropMode.AspectRatio -> {
                calculateAspectRatioCrop(
                    viewWidth,
                    viewHeight,
                    cropMode.aspect
                )
            }

            is CropMode.FixedSize -> {
                calculateFixedSizeCrop(
                    viewWidth,
                    viewHeight,
                    cropMode.width,
                    cropMode.height
                )
            }
        }
    }

    /**
     * Fits a frame of the given width-to-height ratio to the view: ratios above 1 take the full
     * view width, ratios below 1 the full view height, and exactly 1 gives a square on the shorter
     * side; toInt truncates.
     */
    private fun calculateAspectRatioCrop(
        viewWidth: Int,
        viewHeight: Int,
        aspectRatio: Float
    ): CropResult {
        val result = PatchProxy.proxy(
            arrayOf(viewWidth, viewHeight, aspectRatio),
            this,
            changeQuickRedirect,
            false,
            116153,
            arrayOf(
                Int::class.java,
                Int::class.java,
                Float::class.java
            ),
            CropResult::class.java
        )
        if (result.isSupported) {
            return result.result as CropResult
        }
        return when {
            // E.g. a 1080x1920 view with aspect 1.5 gives 1080x720.
            aspectRatio > 1 -> {
                CropResult(
                    width = viewWidth,
                    height = (viewWidth / aspectRatio).toInt()
                )
            }

            // E.g. a 1080x1920 view with aspect 0.5 gives 960x1920.
            aspectRatio < 1 -> {
                CropResult(
                    width = (viewHeight * aspectRatio).toInt(),
                    height = viewHeight
                )
            }

            else -> CropResult(
                width = min(viewWidth, viewHeight),
                height = min(viewWidth, viewHeight)
            )
        }
    }

    /**
     * Uses the requested pixel size as it is when it fits the view; otherwise each side is clamped
     * to the view and the result is flagged as a resize.
     */
    private fun calculateFixedSizeCrop(
        viewWidth: Int,
        viewHeight: Int,
        targetWidth: Int,
        targetHeight: Int
    ): CropResult {
        val result = PatchProxy.proxy(
            arrayOf(viewWidth, viewHeight, targetWidth, targetHeight),
            this,
            changeQuickRedirect,
            false,
            116154,
            arrayOf(
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java
            ),
            CropResult::class.java
        )
        if (result.isSupported) {
            return result.result as CropResult
        }
        return if (targetWidth > viewWidth || targetHeight > viewHeight) {//resize逻辑触发条件：输出宽或高大于所选panel或预设panel的宽或高

            // E.g. target 1200x800 in a 1080x1920 view gives 1080x800 with isCropResize true; only
            // the oversized side shrinks, so the ratio can change.
            CropResult(
                width = min(targetWidth, viewWidth),
                height = min(targetHeight, viewHeight),
                isCropResize = true
            )
        } else {

            CropResult(
                width = targetWidth,
                height = targetHeight
            )
        }
    }

    /**
     * Picks the mode, computes the frame from the measured view size, and stores it as the output
     * size used when saving.
     */
    private fun resetFocusSize(aspectRatio: Float, fixedWidth: Int, fixedHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf(aspectRatio, fixedWidth, fixedHeight),
                this,
                changeQuickRedirect,
                false,
                116151,
                arrayOf(
                    Float::class.java,
                    Int::class.java,
                    Int::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // Fixed size wins whenever both sides are positive, even if an aspect is also given.
        val cropMode = if (fixedWidth > 0 && fixedHeight > 0) {
            CropMode.FixedSize(fixedWidth, fixedHeight)
        } else {
            CropMode.AspectRatio(aspectRatio)
        }
        // Destructuring follows CropResult's constructor order: width, height, then isCropResize.
        val (
            outputSizeWidth,
            outputSizeHeight, isResizeScene
        ) = calculateCropSize(
            binding.cvCropImage.width, binding.cvCropImage.height,
            cropMode
        )

        outputWidth = outputSizeWidth
        outputHeight = outputSizeHeight
        isCropResize = isResizeScene

        // A view not yet measured, or a ratio that truncates a side to 0, gives a non-positive
        // side and ends the activity.
        if (outputWidth > 0 && outputHeight > 0) {
            binding.cvCropImage.setFocusSize(
                outputWidth,
                outputHeight
            )
        } else {
            finishWithMessage(Util.d(""))
        }
    }

    /**
     * Result of the size calculation, in view pixels; isCropResize defaults to false for plain
     * crops.
     */
    data class CropResult(
        val width: Int,
        val height: Int,
        val isCropResize: Boolean = false //区分resize或crop场景
    )

    /**
     * The two ways a caller can specify the frame; it is sealed so calculateCropSize must handle
     * each case.
     */
    sealed class CropMode {
        data class AspectRatio(val aspect: Float) : CropMode()
        data class FixedSize(val width: Int, val height: Int) : CropMode()
    }
}
