/*
 * Listens to sticker events from the imaging editor. Only removal does real work: it drops the
 * removed image sticker's material entry from the feed material report. Every callback first lets
 * a Robust patch handle it. Apart from that, the add, edit, move, scale and content-update
 * callbacks do nothing, so adding a sticker records nothing here.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceshortvideo.shortvideo.log.DataReportHelper
import me.kareluo.imaging.core.sticker.IMGStickerChangedListener
import me.kareluo.imaging.view.IMGStickerImageView
import me.kareluo.imaging.view.IMGStickerView

class ImageFactoryInitViewListener : IMGStickerChangedListener {

    override fun onStickerAdd(stickerView: IMGStickerView) {
        if (PatchProxy.proxy(arrayOf<Any>(stickerView), this, changeQuickRedirect, false, 120780, arrayOf<Class<*>>(IMGStickerView::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onStickerRemoved(stickerView: IMGStickerView) {
        if (PatchProxy.proxy(arrayOf<Any>(stickerView), this, changeQuickRedirect, false, 120777, arrayOf<Class<*>>(IMGStickerView::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only IMGStickerImageView carries a sticker with tab and sticker ids, so other sticker
        // views are skipped without any report change.
        if (stickerView is IMGStickerImageView) {
            val sticker = stickerView.sticker
            // The tabId and stickerId pair picks the entry, and removal goes through the
            // DataReportHelper singleton, so every user of that report sees the change.
            DataReportHelper.getInstance().feedMaterReport.remove(sticker.tabId, sticker.stickerId)
        }
    }

    /**
     * The start and end of an edit are accepted but ignored, so only an installed patch can act on
     * them.
     */
    override fun onEditBegin(stickerView: IMGStickerView) {
        if (PatchProxy.proxy(arrayOf<Any>(stickerView), this, changeQuickRedirect, false, 120782, arrayOf<Class<*>>(IMGStickerView::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onEditEnd(stickerView: IMGStickerView) {
        if (PatchProxy.proxy(arrayOf<Any>(stickerView), this, changeQuickRedirect, false, 120783, arrayOf<Class<*>>(IMGStickerView::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    /**
     * The translation values, the scale values and the isManual flag are boxed into the patch
     * argument array and are otherwise unused.
     */
    override fun onStickerTranslation(stickerView: IMGStickerView, translationX: Float, translationY: Float, isManual: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(stickerView, translationX, translationY, isManual), this, changeQuickRedirect, false, 120778, arrayOf<Class<*>?>(IMGStickerView::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onStickerScale(stickerView: IMGStickerView, scale: Float, rotation: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(stickerView, scale, rotation), this, changeQuickRedirect, false, 120781, arrayOf<Class<*>?>(IMGStickerView::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onStickerTranslationEnd(stickerView: IMGStickerView) {
        if (PatchProxy.proxy(arrayOf<Any>(stickerView), this, changeQuickRedirect, false, 120779, arrayOf<Class<*>>(IMGStickerView::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    /**
     * Content updates are likewise ignored unless a patch handles them.
     */
    override fun onContentUpdate(stickerView: IMGStickerView) {
        if (PatchProxy.proxy(arrayOf<Any>(stickerView), this, changeQuickRedirect, false, 120784, arrayOf<Class<*>>(IMGStickerView::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
