/*
 * Shows a dialog that lets the user fill a fixed list of image slots, taken from the import
 * config, with QR code images and hand the results to the parent post fragment. Tapping an empty
 * slot stores its position in pickImagePosition and opens the image picker under request code 102.
 * The picker result comes back through onActivityResult and detectorQrCodeImage, which consumes
 * that stored position, decodes the QR code off the main thread and checks its host against a
 * built-in and a remotely loaded host list. Each result goes into importImgList, the state shared
 * by the adapter, the confirm-button check and the confirm callback. Deleting a slot removes its
 * entries and re-renders it.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.widget.MaxHeightLinearLayout
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig
import com.netease.gl.servicefeed.feed.model.ImportQrCodeDraftInfo
import com.netease.gl.servicefeed.feed.model.ImportQrCodeImageInfo
import com.netease.gl.servicefeed.feed.model.QrCodeImgInfo
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.media.imagepicker.ui.SimpleRemoteImagePreviewActivity
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostImportQrCodeImgDialog : DiskLogDialogFragment() {


    companion object {
        private val EXTRAS_IMPORT_CONFIG = Util.d("")
        private val EXTRAS_IMPORT_DRAFT = Util.d("")

        @JvmStatic
        fun getInstance(importConfig: ImportQrCodeConfig, importDraft: ImportQrCodeDraftInfo?): PostImportQrCodeImgDialog {
            return PostImportQrCodeImgDialog().also {
                Bundle().apply {
                    putParcelable(EXTRAS_IMPORT_CONFIG, importConfig)
                    putParcelable(EXTRAS_IMPORT_DRAFT, importDraft)
                }.also { bundle ->
                    it.arguments = bundle
                }
            }
        }
    }

    /**
     * Set once in onCreateView; every lazy view field below resolves against it on first use.
     */
    private lateinit var rootView: View
    private val tvTitle: TextView by lazy { rootView.findViewById(R.id.tv_title) }
    private val tvSubTitle: TextView by lazy { rootView.findViewById(R.id.tv_sub_title) }
    private val tvExample: TextView by lazy { rootView.findViewById(R.id.tv_example) }
    private val recyclerView: RecyclerView by lazy { rootView.findViewById(R.id.recycler_view) }
    private val tvConfirm: Button by lazy { rootView.findViewById(R.id.btn_confirm) }
    private val ivClose: ImageView by lazy { rootView.findViewById(R.id.iv_close) }
    private val maxHeightLayout: MaxHeightLinearLayout by lazy { rootView.findViewById(R.id.max_height_layout) }

    private val importConfig: ImportQrCodeConfig? by lazy { this.arguments?.getParcelable(EXTRAS_IMPORT_CONFIG) }

    private val importDraft: ImportQrCodeDraftInfo? by lazy { this.arguments?.getParcelable(EXTRAS_IMPORT_DRAFT) }

    /**
     * Rows come from the config's slot list, and a null list gives zero rows; each row's filled
     * state is looked up in importImgList by index.
     */
    private val adapter: QrCodeImgDialogAdapter by lazy { QrCodeImgDialogAdapter(context, importConfig?.imgList) }

    /**
     * One entry per processed slot, keyed by ImportQrCodeImageInfo.index (the adapter position).
     * Lookups use firstOrNull, so the first entry stored for an index is the one rendered and
     * checked.
     */
    private val importImgList: MutableList<ImportQrCodeImageInfo> = mutableListOf()

    /**
     * Built-in allowed hosts; isInWhiteList always checks them together with whiteListHostCms,
     * skipping empty entries.
     */
    private val whiteListHostDef = listOf(Util.d(""), Util.d(""), Util.d(""), Util.d(""))

    /**
     * Filled lazily by tryInitWhiteHostListCms; while it stays empty, each whitelist check tries
     * the load again.
     */
    private val whiteListHostCms: MutableList<String> = mutableListOf()

    /**
     * Slot waiting for a picker result, or -1 when none; detectorQrCodeImage ignores results while
     * it is negative.
     */
    private var pickImagePosition = -1

    private fun fixMaxHeight() {
        val windowHeight = DisplayUtil.getWindowHeight(context)
        //最小窗口模式，做适配兼容
        if (windowHeight in 1..(DisplayUtil.dip2px(context, 628F) - 1)) {
            maxHeightLayout.maxHeight = windowHeight - DisplayUtil.dip2px(context, 60F)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NORMAL, R.style.GlDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the first inflated root because the lazy view fields already hold views from it;
        // inflating a new root would leave them bound to views that are no longer shown.
        if (!::rootView.isInitialized) {
            rootView = inflater.inflate(R.layout.dialog_post_import_qrcode_img_layout, container, false)
        }
        return rootView
    }


    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Runs in onStart, once the dialog window exists, so the transparent background and
            // wrap-content size apply to the shown window.
            setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 适配旋转最小窗口小尺寸
        fixMaxHeight()

        // Restores the slots filled in a draft before the adapter is attached, so the first bind
        // already shows them.
        importDraft?.importImageList?.let {
            importImgList.addAll(it)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SimpleItemDecorator(context))

        tvTitle.text = importConfig?.title
        tvSubTitle.text = importConfig?.subTitle
        // 确认按钮
        tvConfirm.setOnClickListener {
            onConfirmClick()
        }
        // 关闭弹窗
        ivClose.setOnClickListener {
            dismiss()
        }
        // 点击查看示例
        tvExample.setOnClickListener {
            onExampleClick()
        }

        // Sets the initial enabled state from the restored draft entries.
        checkConfirmButton()

        logExpose()
    }

    private fun checkConfirmButton() {
        // 二维码未被识别完成或有识别错误的不让点确定按钮
        tvConfirm.isEnabled = this.isConfirmButtonEnable()
    }

    /**
     * True only when at least one image is stored and no configured slot's first stored entry
     * carries a non-empty error tip. Slots without any entry do not block: with three slots and
     * only index 0 stored with a null tip, the button is enabled.
     */
    private fun isConfirmButtonEnable(): Boolean {
        if (importImgList.isEmpty()) {
            return false
        }
        val config = importConfig ?: return false
        val imgConfigList = config.imgList ?: return false
        // 二维码未被识别完成或有识别错误的不让点确定按钮
        return null == imgConfigList.firstOrNull { cfg ->
            val imgInfo = imgConfigList.indexOf(cfg)
            importImgList.firstOrNull { it.index == imgInfo }?.errorTip.isNullOrEmpty().not()
        }
    }

    private fun onExampleClick() {
        val exampleUrl = importConfig?.imgExample
        if (!exampleUrl.isNullOrEmpty()) {
            // Resets the shared viewer parameter instance first so settings from an earlier
            // preview do not carry over.
            val imgParam = ImageViewerParamSetter.getInstance().apply {
                reset()
                setImageUrl(exampleUrl)
                setHideTitleCount(true)
                setHideDownloadIcon(true)
            }
            SimpleRemoteImagePreviewActivity.start(context, imgParam, null, null)
        }
        logClick(Util.d(""))
    }

    private fun onConfirmClick() {
        (parentFragment as? PostRichFeedFragment)?.onConfirmQrCodeImage(importConfig, this.importImgList)
        logClick(Util.d(""))
        dismiss()
    }

    @SuppressLint("CheckResult")
    private fun detectorQrCodeImage(image: YixinImage) {
        // The captured index keeps the coroutine bound to the slot that was picked, because
        // pickImagePosition is reset right after launch returns, before the decode finishes.
        if (pickImagePosition >= 0) {
            val index = pickImagePosition
            val imageUri = Uri.parse(image.mediaUri)
            // A failure anywhere in the decode or the whitelist load is recorded for the slot with
            // no content and the exception message as the error tip, then the row and button are
            // refreshed as on success.
            lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
                importImgList.add(ImportQrCodeImageInfo(index, imageUri.toString(), null, throwable.message))
                adapter.notifyItemChanged(index)
                checkConfirmButton()
            }) {
                val detectResultList = withContext(Dispatchers.IO) {
                    decodeImageQrCodes(imageUri)
                }
                val imgDetectResult = detectResultList.getOrNull(0)
                val imgResultStr = imgDetectResult?.content
                // Checks run in order: no code or empty content first, then more than one code,
                // then a host outside the allowed lists; only a single whitelisted code leaves the
                // tip null and counts as valid.
                val errorTip = when {
                    detectResultList.isEmpty() || imgResultStr.isNullOrEmpty() -> {
                        Util.d("")
                    }
                    detectResultList.size > 1 -> {
                        Util.d("")
                    }
                    isInWhiteList(imgResultStr).not() -> {
                        Util.d("")
                    }
                    else -> {
                        null
                    }
                }
                val importImgInfo = ImportQrCodeImageInfo(
                    index,
                    imageUri.toString(),
                    imgResultStr,
                    errorTip
                )
                // Added on the main thread after withContext returns, so the adapter reads the
                // list from the same thread.
                importImgList.add(importImgInfo)
                adapter.notifyItemChanged(index)
                // 检测状态变更，二维码可能不可用 需要检测恢复确定按钮的状态
                checkConfirmButton()
            }
            pickImagePosition = -1
        }
    }

    private suspend fun isInWhiteList(qrCodeUrl: String): Boolean {
        // A value without a scheme has no parsable host, so a fixed prefix is prepended and the
        // value is parsed again; a value that still has no host is rejected.
        val uri = Uri.parse(qrCodeUrl).let {
            if (it.scheme.isNullOrEmpty()) {
                Uri.parse(Util.d("") + qrCodeUrl)
            } else {
                it
            }
        }
        val host = uri.host
        if (host.isNullOrEmpty()) {
            return false
        }
        tryInitWhiteHostListCms()
        val list = mutableListOf<String>().apply {
            addAll(whiteListHostDef)
            addAll(whiteListHostCms)
        }
        // Default and remote entries are merged per call so a remote list loaded later is picked
        // up.
        return null != list.firstOrNull { it.isNotEmpty() && isHostMatched(host, it) }
    }

    private fun isHostMatched(host: String, allowedHost: String): Boolean {
        // Leading dots and whitespace are dropped so ".example.com" and "example.com" behave
        // alike. With entry "example.com", host "img.example.com" matches through the dot suffix,
        // while "badexample.com" does not.
        val entry = allowedHost.trim().trimStart('.')
        if (entry.isEmpty()) {
            return false
        }
        return host.equals(entry, ignoreCase = true) || host.endsWith(".$entry", ignoreCase = true)
    }

    private suspend fun tryInitWhiteHostListCms() {
        // Loads the remote list at most once per successful load; a null config or value leaves
        // the list empty, so a later check retries.
        if (whiteListHostCms.isEmpty()) {
            val config: AppConfigEntity? = withContext(Dispatchers.IO) {
                loadAppConfig()
            }
            // The config value is a separator-joined host list; empty pieces are kept here and
            // skipped by isInWhiteList.
            config?.value?.split(Util.d(""))?.let {
                whiteListHostCms.addAll(it)
            }
        }
    }

    private fun logClick(buttonName: String) {
        val eventAttr = mutableMapOf<String, String>().apply {
            put(Util.d(""), PageUtils.findPageId(context))
            put(
                Util.d(""),
                JsonUtil.toJsonString(mutableMapOf<String, String>().apply {
                    put(Util.d(""), buttonName)
                    // Reports the number of configured slots, not the number of filled ones.
                    put(Util.d(""), adapter.itemCount.toString())
                })
            )
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""), eventAttr
        )
    }

    private fun logExpose() {
        val pageId = PageUtils.findPageId(context)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pageId
        )
    }

    /**
     * Inner class so binding can read the dialog's importImgList directly instead of keeping its
     * own copy.
     */
    inner class QrCodeImgDialogAdapter(context: Context?, val imgList: List<QrCodeImgInfo>?) :
        RecyclerView.Adapter<QrCodeImgVH>() {

        private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

        override fun getItemCount(): Int {
            return imgList?.size ?: 0
        }

        override fun onBindViewHolder(holder: QrCodeImgVH, position: Int) {
            // Null config list means getItemCount is 0, so this bind is not reached in that case.
            val qrCodeImg = imgList?.get(position)
            val importImgInfo = importImgList.firstOrNull { it.index == position }
            holder.bindData(position, qrCodeImg, importImgInfo)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QrCodeImgVH {
            return QrCodeImgVH(layoutInflater.inflate(R.layout.item_post_import_qrcode_img_layout, parent, false))
        }
    }

    inner class QrCodeImgVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivQrCodeImg: ImageView by lazy { itemView.findViewById(R.id.iv_qrcode) }
        private val ivDeleteImg: ImageView by lazy { itemView.findViewById(R.id.iv_delete) }
        private val tvErrorTip: TextView by lazy { itemView.findViewById(R.id.tv_error_tip) }
        private val vError: View by lazy { itemView.findViewById(R.id.view_error) }
        private val tvTip: TextView by lazy { itemView.findViewById(R.id.tv_tip) }

        /**
         * An empty stored URI renders the slot as empty and clickable to pick; a filled slot loads
         * the image, removes the pick click and shows the error views only when a tip exists.
         */
        fun bindData(position: Int, imgConfig: QrCodeImgInfo?, importImage: ImportQrCodeImageInfo?) {
            tvTip.text = imgConfig?.imgName
            // 处理二维码图片
            val imageUri = importImage?.imageUri
            if (imageUri.isNullOrEmpty()) {
                ivQrCodeImg.setImageResource(R.drawable.ic_feed_import_qrcode)
                ivQrCodeImg.setOnClickListener { onPickImageClick(position) }
                // 错误提示窗隐藏
                tvErrorTip.visibility = View.GONE
                vError.visibility = View.GONE
            } else {
                GLImageLoader.build(context).displayImage(imageUri).into(ivQrCodeImg)
                // Clears the pick listener that a recycled holder may still carry from an empty
                // slot.
                ivQrCodeImg.setOnClickListener(null)
                // 判断错误情况
                val hasError = importImage?.errorTip.isNullOrEmpty().not()
                tvErrorTip.text = importImage?.errorTip
                tvErrorTip.visibility = if (hasError) View.VISIBLE else View.GONE
                vError.visibility = if (hasError) View.VISIBLE else View.GONE
            }
            // 删除二维码图片
            ivDeleteImg.visibility = if (imageUri.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Attached in both states, but only reachable while the icon is visible, that is, for
            // filled slots.
            ivDeleteImg.setOnClickListener { onDeleteImageClick(position) }
        }
    }

    private fun onPickImageClick(position: Int) {
        if (position < 0) {
            return
        }
        // Restricts the shared picker options to a single still image before launching.
        DefaultImagePickerOption.getInstance().apply {
            setPickType(ImagePickerOption.PickType.Image)
            setMultiMode(false)
            setSelectMax(1)
            setShowOriginal(false)
        }.also {
            Sdks.serviceMediaSdk.imagePickerLauncher().selectImage(this, 102, it)
        }
        // Set after the launch call; the result arrives later through onActivityResult, which
        // reads this value.
        pickImagePosition = position
        logClick(Util.d(""))
    }

    private fun onDeleteImageClick(position: Int) {
        // Removes every entry for the slot, including any extra ones added by repeated picks.
        importImgList.removeAll { it.index == position }
        adapter.notifyItemChanged(position)
        // 检测状态变更，二维码可能不可用 需要检测恢复确定按钮的状态
        checkConfirmButton()
    }

    private fun handleQrCodeImgResult(resultCode: Int, data: Intent?) {
        // Any result other than cancel is processed, and the chosen image is read from the first
        // element of the serializable list extra.
        if (resultCode != Activity.RESULT_CANCELED) {
            val yxImage = data?.getSerializableExtra(Util.d("")) as? ArrayList<*>
            val image = (yxImage?.getOrNull(0) as? YixinImage)
            if (image == null) {
                // 图片选择失败
                ToastUtil.showToast(context, getString(R.string.photo_choose_fail))
            } else {
                detectorQrCodeImage(image)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this dialog's picker request code is handled; others are left to the superclass
        // call above.
        if (requestCode == 102) {
            // 单张图片选择时 图片选择的返回
            handleQrCodeImgResult(resultCode, data)
        }
    }

    inner class SimpleItemDecorator(context: Context?) : RecyclerView.ItemDecoration() {
        /**
         * One dp, drawn as the top edge of each row.
         */
        private val dividerSize: Int by lazy { DisplayUtil.dip2px(context, 1F) }
        private val paint: Paint by lazy {
            Paint().apply {
                color = 0x14000000
            }
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(canvas, parent, state)
            val count = parent.childCount
            for (i in 0 until count) {
                val child = parent.getChildAt(i)
                // Skips adapter position 0 and detached children (position -1), so lines appear
                // only between rows.
                if (parent.getChildAdapterPosition(child) > 0) {
                    val left = child.left
                    val right = child.right
                    val top = child.top
                    // Drawn in onDrawOver, so the line overlays the top of the row's content and
                    // takes no layout space.
                    canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + dividerSize).toFloat(), paint)
                }
            }
        }
    }
}
