/*
 * Shows a full-screen preview of a scanned bitmap with several decoded QR results marked on it,
 * and returns the one the user picks to the calling activity. The start method serializes the
 * result list to JSON in the intent, stores the bitmap in the companion's static field and
 * launches this screen for a result. onCreate then runs init, which restores the list and bitmap
 * and finishes at once if either is missing. Picking a point returns RESULT_OK with the content
 * and the album flag; cancelling returns RESULT_CANCELED.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodeMultiPreviewBinding
import com.netease.qrcode.scan.analysis.ScanQrcodeResult
import com.netease.qrcode.scan.widget.PointWidgetListener
import com.netease.xcrash.Util

class QrCodeMultiPreviewActivity : QrCodeBaseActivity() {
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityQrcodeMultiPreviewBinding by lazy {
        ActivityQrcodeMultiPreviewBinding.inflate(layoutInflater)
    }

    private var isAlbum: Boolean = false

    companion object {
        private const val KEY_QRCODE_RESULT = ""
        const val KEY_IS_ALBUM = ""
        const val KEY_CONTENT = ""

        @JvmStatic
        fun start(
            context: Activity,
            list: List<ScanQrcodeResult>?,
            bitmap: Bitmap,
            isAlbum: Boolean,
            requestCode: Int
        ) {
            val intent = Intent(context, QrCodeMultiPreviewActivity::class.java)
            intent.putExtra(Util.d(""), isAlbum)
            // A null list is not serialized; an empty string is put into the extra instead.
            val json = if (list == null) "" else JsonUtil.toJsonString(list)
            intent.putExtra(Util.d(""), json)

            // Set before the activity is launched so that init can read it.
            sBitmap = bitmap
            context.startActivityForResult(intent, requestCode)
        }

        // The bitmap is handed to the preview screen through this static field, not through the intent
        var sBitmap: Bitmap? = null
            set(value) {
                field = value
            }
            get() = field
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before content is set, so these calls come before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        init()
    }

    private fun init() {
        val list: List<ScanQrcodeResult>? =
            JsonUtil.fromJson(
                intent.getStringExtra(Util.d("")),
                object : TypeToken<List<ScanQrcodeResult>>() {})

        // Without both the list and the bitmap there is nothing to show, so the screen closes
        // without setting a result.
        if (list == null || sBitmap == null) {
            finish()
            return
        }

        binding.toolbar.setNavigationOnClickListener {
            back()
        }
        // Read only after the early-exit check, and sent back unchanged in onSelected.
        this.isAlbum = intent.getBooleanExtra(Util.d(""), false)

        binding.customPointWidget.run {
            canceledOnTouchOutside = false
            show(list, sBitmap, true, object : PointWidgetListener {
                override fun onCancel() {
                    back()
                }

                override fun onSelected(content: String) {
                    val data = Intent()
                    data.putExtra(Util.d(""), content)
                    // The qualified this refers to the activity's flag rather than to anything in
                    // the anonymous listener.
                    data.putExtra(Util.d(""), this@QrCodeMultiPreviewActivity.isAlbum)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }

            })
        }
    }

    private fun back() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }


    override fun supportSwipeBack(): Boolean {
        return false
    }
}
