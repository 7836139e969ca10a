/*
 * Builds the row views for the GL mobile list in QrCodeLoginPickUrsMixedActivity. A view type
 * equal to the adapter's TYPE_ITEM gets an inflated ItemQrcodeMobileMixBinding wrapped in the
 * activity's GlMobileHolder. Every other type gets a bare View inside a GlMobileEmptyViewHolder.
 * Each call first goes to PatchProxy, and a supported result takes the place of the whole method.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceqrcode.databinding.ItemQrcodeMobileMixBinding

class GlMobileAdapterDelegate(
        private val adapter: QrCodeLoginPickUrsMixedActivity.GlMobileAdapter,
        private val activity: QrCodeLoginPickUrsMixedActivity) : AdvancedDelegate() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any?> {
        // If a patch set through changeQuickRedirect reports the call as supported, its holder is
        // returned and nothing is inflated here.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false,
                        106584, arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType), BaseViewHolder::class.java)
        if (result.isSupported) {
      return result.result as BaseViewHolder<out Any?>
    }

        when (viewType) {
            adapter.TYPE_ITEM -> {
                val binding: ItemQrcodeMobileMixBinding = ItemQrcodeMobileMixBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
                return activity.GlMobileHolder(binding)
            }
            else -> {
                val view = View(adapter.context)
                return GlMobileEmptyViewHolder(view)
            }
        }
    }

}
