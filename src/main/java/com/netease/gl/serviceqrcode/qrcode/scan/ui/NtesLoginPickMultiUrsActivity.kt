/*
 * Turns a login link carrying one product and a list of QR codes into one JSON payload per code,
 * queued in mQrCodeList for the multi-account picker this screen extends. start() puts the link
 * into the launching intent as its data, and initData() reads it back. initData() closes the
 * screen whenever the link, the product or the code list is missing.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.xcrash.Util

class NtesLoginPickMultiUrsActivity : QrCodeLoginPickMultiUrsActivity() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun start(context: Context, uri: Uri?) {
            // When PatchProxy reports the call as supported, the body below is skipped, as in
            // initData.
            if (PatchProxy.proxy(arrayOf<Any?>(context, uri), this, changeQuickRedirect, false, 118480, arrayOf<Class<*>>(Context::class.java, Uri::class.java), Void.TYPE).isSupported) {
                return
            }
            val intent = Intent(context, NtesLoginPickMultiUrsActivity::class.java)
            intent.data = uri
            intent.action = Util.d("")
            context.startActivity(intent)
        }
    }

    override fun getQueryType(): String {
        return Util.d("")
    }

    override fun initData() {
        // These two keys name the query parameters and are reused as property names in the nested
        // object, so each payload carries the link's own keys.
        val NTES_LOGIN_QRCODE = Util.d("")
        val NTES_LOGIN_PRODUCT = Util.d("")
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 118479, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        val uri = intent?.data
        if (uri == null) {
            finish()
        } else {
            try {
                mProduct = uri.getQueryParameter(NTES_LOGIN_PRODUCT) ?: ""
                val qrcodes = uri.getQueryParameter(NTES_LOGIN_QRCODE)?.split(Util.d(""))
                if (mProduct.isBlank()) {
                    finish()
                } else if (qrcodes.isNullOrEmpty()) {
                    // 空二维码
                    finish()
                } else {
                    // Each code yields one string: two fixed top-level properties plus a nested
                    // object holding the shared product and that code. Three codes therefore add
                    // three entries.
                    qrcodes.forEach {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty(Util.d(""), Util.d(""))
                        jsonObject.addProperty(Util.d(""), Util.d(""))

                        val essentialObject = JsonObject()
                        essentialObject.addProperty(NTES_LOGIN_PRODUCT, mProduct)
                        essentialObject.addProperty(NTES_LOGIN_QRCODE, it)
                        jsonObject.add(Util.d(""), essentialObject)

                        mQrCodeList.add(jsonObject.toString())
                    }
                    syncPickUrsRecord()
                    updatePickCount()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A parsing failure reports back to the MKey helper with the same arguments the
                // mixed confirm screen uses, then closes.
                Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(this, 4, true)
                finish()
            }
        }
    }
}
