/*
 * Binds one theme-skin row: the title, description and cover come from the wrapped GlSkinEntity,
 * and a select button is styled by the in-use flag. onBindViewHolder either binds the whole row
 * or, when the adapter sends a Boolean payload, only switches the button between showInUseMode and
 * showSelectMode. Both modes set the button text, a text colour and a rounded background from
 * getDrawable; the in-use text colour color_FA4A4A becomes the fill in select mode. setOnClick
 * wires the button to report the view and the row's adapter position. Each method first lets
 * PatchProxy handle the call and returns early if it does.
 */
package com.netease.gl.business.chatroom.adapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemThemeSkinSelectBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import tracking.ViewClickTracker

/**
 * 皮肤切换列表条目
 */
internal class ThemeSkinHolder(parent: ViewGroup, layoutId: Int) :
    BaseBindingViewHolder<ThemeSkinEntity, ItemThemeSkinSelectBinding>(parent, layoutId) {
    /**
     * 显示皮肤封面图片
     */
    private fun displayCover(url: String?) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(url), this, changeQuickRedirect, false, 2902,
                arrayOf<Class<*>>(String::class.java), Void.TYPE
            )
        if (patchProxyResult.isSupported) {
            return
        }
        // The loader is tied to the row's root view. The cover stays transparent while loading and
        // shows gl_bg_theme_skin_cover on failure, and nothing loads if the binding is null.
        GLImageLoader.build((mBinding as ItemThemeSkinSelectBinding).root)
            .displayImage(url)
            .setLoadingPlaceHolder(R.color.transparent)
            .setErrorPlaceHolder(R.drawable.gl_bg_theme_skin_cover)
            .into((mBinding as ItemThemeSkinSelectBinding?)?.rivThemeSkinCover ?: return)
    }

    /**
     * Takes a colour resource id, not a colour value, and builds a new GradientDrawable filled
     * with that colour and rounded by 24dp corners, so each call yields a fresh button background.
     */
    private fun getDrawable(@ColorRes colorInt: Int): Drawable {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(Integer.valueOf(colorInt)),
                this,
                ThemeSkinHolder.changeQuickRedirect,
                false,
                2906,
                arrayOf<Class<*>>(Integer.TYPE),
                Drawable::class.java
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Drawable
        }
        return GradientDrawable().also {
            it.setColor(ContextCompat.getColor(context, colorInt))
            it.cornerRadius =
                DisplayUtil.dpToPx(context, 24f).toFloat()
        }
    }

    /**
     * Changes only the button style: true picks the in-use look, false the selectable look.
     */
    private fun setSelectBtn(isInUse: Boolean) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>((if (isInUse) 1 else 0).toByte()),
                this,
                ThemeSkinHolder.changeQuickRedirect,
                false,
                2903,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                Void.TYPE
            )
        if (patchProxyResult.isSupported) {
            return
        }
        if (isInUse) {
            showInUseMode()
        } else {
            showSelectMode()
        }
    }

    /**
     * In-use look: text colour color_FA4A4A on a color_FFF1F1 rounded background. If context is
     * null it returns after setting the text, leaving the old colours and background in place.
     */
    private fun showInUseMode() {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                ThemeSkinHolder.changeQuickRedirect,
                false,
                2904,
                arrayOfNulls(0),
                Void.TYPE
            )
        if (patchProxyResult.isSupported) {
            return
        }
        (mBinding as ItemThemeSkinSelectBinding?)?.btnSelect?.text = Util.d("")
        (
            mBinding as ItemThemeSkinSelectBinding?
        )?.btnSelect?.setTextColor(context?.let { ContextCompat.getColor(it, R.color.color_FA4A4A) } ?: return)
        (mBinding as ItemThemeSkinSelectBinding?)?.btnSelect?.background = getDrawable(R.color.color_FFF1F1)
    }

    /**
     * Selectable look: white text on a color_FA4A4A rounded background. A null context likewise
     * stops the method right after the text is set.
     */
    private fun showSelectMode() {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                ThemeSkinHolder.changeQuickRedirect,
                false,
                2905,
                arrayOfNulls(0),
                Void.TYPE
            )
        if (patchProxyResult.isSupported) {
            return
        }
        (mBinding as ItemThemeSkinSelectBinding?)?.btnSelect?.text = Util.d("")
        (mBinding as ItemThemeSkinSelectBinding?)?.btnSelect?.setTextColor(
            context?.let {
                ContextCompat.getColor(
                    it,
                    R.color.white
                )
            } ?: return
        )
        (mBinding as ItemThemeSkinSelectBinding?)?.btnSelect?.background = getDrawable(R.color.color_FA4A4A)
    }

    override fun onBindViewHolder(data: ThemeSkinEntity?, payloads: List<Any?>?) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(data, payloads), this,
                ThemeSkinHolder.changeQuickRedirect,
                false,
                2900,
                arrayOf<Class<*>>(
                    ThemeSkinEntity::class.java,
                    MutableList::class.java
                ),
                Void.TYPE
            )
        if (patchProxyResult.isSupported) {
            return
        }
        // The adapter's notify sends the new in-use flag as the first payload. Such a rebind
        // touches just the button, and a first payload that is not a Boolean changes nothing.
        if (!payloads.isNullOrEmpty()) {
            (
                payloads.getOrNull(0) as? Boolean
                )?.let {
                setSelectBtn(it)
            }
            return
        }
        (mBinding as ItemThemeSkinSelectBinding?)?.let {
            // Null data or missing fields bind as empty texts, a null cover URL and the not-in-use
            // style.
            val themeSkinEntity = data?.entity

            val title = themeSkinEntity?.name ?: ""
            val content = themeSkinEntity?.content ?: ""

            it.tvThemeSkinTitle.text = title
            it.tvThemeSkinContent.text = content
            displayCover(themeSkinEntity?.icon)
            setSelectBtn(data?.isInUse ?: false)
        }
    }

    /**
     * Sets the select button's click listener, replacing any listener set earlier on it.
     */
    fun setOnClick(listener: (View, Int) -> Unit) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(listener), this, changeQuickRedirect, false, 2901,
                arrayOf<Class<*>>(Function2::class.java), Void.TYPE
            )
        if (patchProxyResult.isSupported) {
            return
        }
        (mBinding as ItemThemeSkinSelectBinding).btnSelect.setOnClickListener {
            // The click is tracked before the patch check, so it is recorded even when a redirect
            // takes over the handler.
            ViewClickTracker.trackClick(it)
            val patchProxyResult2 =
                PatchProxy.proxy(
                    arrayOf<Any>(it), this, changeQuickRedirect,
                    false, 2908, arrayOf<Class<*>>(View::class.java), Void.TYPE
                )
            if (patchProxyResult2.isSupported) {
                return@setOnClickListener
            }
            // adapterPosition is read at tap time, so it reflects moves since binding but may be
            // -1 for a detached row; the adapter filters that out.
            listener.invoke(it, this@ThemeSkinHolder.adapterPosition)
        }
    }

    companion object {
        /**
         * Redirect passed to the PatchProxy calls in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
