package com.netease.gl.serviceaccount.third.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.libmediabase.util.SavePicUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.ActivityTiktokAuthBinding
import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceaccount.third.CreatorThirdAuthManager
import com.netease.gl.serviceaccount.third.ThirdAuthCallBack
import com.netease.gl.serviceaccount.third.viewmodel.CreatorThirdAuthViewModel
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.xcrash.Util
import org.json.JSONArray
import java.io.File

/**
 * Douyin creator authorization by QR code: the platform's authorization page is loaded out of
 * sight, the QR code it shows is read from its HTML (CreatorThirdAuthViewModel.parseTikTokAuthHtml)
 * and shown here to be scanned with the Douyin app, or saved to the photos. When the page goes on
 * to its redirect with the authorization code, the code is sent to the server like the other
 * platforms' codes and the caller's ThirdAuthCallBack gets the result.
 */
class TikTokAuthActivity : GLActivity() {

    companion object {
        private const val EXTRA_TASK_ID = "extra_task_id"
        private const val EXTRA_COMMUNITY_ID = "extra_community_id"

        fun startTikTokAuth(activity: Activity, taskId: String?, communityId: String?) {
            activity.startActivity(
                Intent(activity, TikTokAuthActivity::class.java)
                    .putExtra(EXTRA_TASK_ID, taskId)
                    .putExtra(EXTRA_COMMUNITY_ID, communityId)
            )
        }
    }

    private lateinit var binding: ActivityTiktokAuthBinding
    private val viewModel by lazy { getViewModel(CreatorThirdAuthViewModel::class.java) }
    private val callBack: ThirdAuthCallBack? by lazy { CreatorThirdAuthManager.tryGetAuthCallBack() }
    private var webView: WebView? = null
    private var authFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tiktok_auth)
        binding.ivClose.setOnClickListener { cancelAuth() }
        binding.viewOuter.setOnClickListener { cancelAuth() }
        binding.ivRefresh.setOnClickListener { loadAuthPage() }
        binding.llAction.setOnClickListener {
            GLPermissionManager.get().inject(this).request(
                PhotoPermissionResultCall(this),
                PermissionConfig.Builder().addPermission(Util.d("")).build()
            )
        }
        viewModel.qrcodeResultLd.observe(this, FunctionObserver<String?> { showQrCode(it) })
        initWebView()
        loadAuthPage()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleRedirect(request.url)

            override fun onPageFinished(view: WebView, url: String?) {
                if (handleRedirect(Uri.parse(url ?: ""))) {
                    return
                }
                // The page's HTML comes back as a JSON string, which is unwrapped before parsing.
                view.evaluateJavascript(Util.d("")) { value ->
                    val html = runCatching { JSONArray("[$value]").getString(0) }.getOrNull()
                    viewModel.parseTikTokAuthHtml(html)
                }
            }
        }
        binding.flWebContainer.addView(web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.flWebContainer.visibility = View.INVISIBLE
        webView = web
    }

    private fun loadAuthPage() {
        binding.pdLoading.visibility = View.VISIBLE
        binding.ivRefresh.visibility = View.GONE
        binding.tvHint.visibility = View.GONE
        webView?.loadUrl(Util.d(""))
    }

    private fun showQrCode(qrcode: String?) {
        binding.pdLoading.visibility = View.GONE
        if (qrcode.isNullOrEmpty()) {
            // No QR code on the page: the user may load it again.
            binding.ivQrCode.setImageDrawable(null)
            binding.tvHint.visibility = View.VISIBLE
            binding.ivRefresh.visibility = View.VISIBLE
            binding.llAction.isEnabled = false
            return
        }
        binding.tvHint.visibility = View.GONE
        binding.ivRefresh.visibility = View.GONE
        binding.llAction.isEnabled = true
        val base64 = qrcode.substringAfter(Util.d(""), "")
        if (base64.isNotEmpty()) {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            binding.ivQrCode.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        } else {
            ImageLoader.with(this).load(qrcode).into(binding.ivQrCode)
        }
    }

    /** The page's redirect carries the authorization code: the code is sent on and the page closes. */
    private fun handleRedirect(uri: Uri): Boolean {
        val code = if (uri.isHierarchical) uri.getQueryParameter(Util.d("")) else null
        if (code.isNullOrEmpty() || authFinished) {
            return false
        }
        authFinished = true
        DialogMaker.showLoadingDialog(this)
        addDispose(Sdks.serviceOAuthSdk.oAuthRepo?.authCode(code, 1000000L, Util.d(""))
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ result ->
                DialogMaker.dismissProgressDialog()
                if (result.isSuccess && result.specific != null) {
                    callBack?.onSuccess(CreatorThirdAuthType.DOU_YIN, result.specific)
                } else {
                    ToastUtil.showToast(this, result.result.message)
                    callBack?.onFail(CreatorThirdAuthType.DOU_YIN, -1, result.result.message)
                }
                finish()
            }, {
                DialogMaker.dismissProgressDialog()
                ToastUtil.showToast(this, Util.d(""))
                callBack?.onFail(CreatorThirdAuthType.DOU_YIN, -1, Util.d(""))
                finish()
            }))
        return true
    }

    /** Saves the shown QR code to the photos, so it can be scanned from the Douyin app's album. */
    fun saveToPhoto() {
        val bitmap = (binding.ivQrCode.drawable as? BitmapDrawable)?.bitmap ?: return
        val file = File(cacheDir, Util.d("") + System.currentTimeMillis() + ".png")
        if (FileUtil.saveBitmap(bitmap, file)) {
            SavePicUtil.saveToPhoto(this, file, Util.d(""), true, null)
        }
    }

    private fun cancelAuth() {
        if (!authFinished) {
            callBack?.onCancel(CreatorThirdAuthType.DOU_YIN)
        }
        finish()
    }

    override fun onBackPressed() {
        cancelAuth()
    }

    override fun onDestroy() {
        webView?.let {
            binding.flWebContainer.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroy()
        CreatorThirdAuthManager.finishAuth()
    }
}
