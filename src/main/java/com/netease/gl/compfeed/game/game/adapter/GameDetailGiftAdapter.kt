/*
 * Shows a list of gift images, with each item a string handed to GLImageLoader. The adapter
 * installs one anonymous delegate, whose only holder type is GameDetailGiftHolder. The holder
 * finds its ImageView in findViews and loads the item into it when bound. The untyped bind casts
 * the item to String? and forwards it to the typed overload. Every method first asks PatchProxy
 * whether a patch handles it, using the companion's changeQuickRedirect.
 */
package com.netease.gl.compfeed.game.game.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class GameDetailGiftAdapter : AdvancedAdapter() {

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<*> {
                // Hot-patch hook: a loaded patch may supply the view holder instead
                val args = arrayOf<Any>(parent, viewType)
                // Here this is the anonymous delegate, not the adapter, so the hook receives the
                // delegate as its receiver.
                val patchRedirect = changeQuickRedirect
                val argsClasses = arrayOf(
                    ViewGroup::class.java, Int::class.javaPrimitiveType!!
                )
                val patch = PatchProxy.proxy(
                    args,
                    this,
                    patchRedirect,
                    false,
                    56630,
                    argsClasses,
                    BaseViewHolder::class.java
                )
                if (patch.isSupported) {
                    return patch.result as BaseViewHolder<*>
                }
                return GameDetailGiftHolder(parent)
            }
        })
    }

    /**
     * Inner, so it can only be created through an adapter instance, as the delegate above does.
     */
    inner class GameDetailGiftHolder(parent: ViewGroup) :
        BaseViewHolder<Any>(parent, R.layout.item_game_detail_gift) {

        private lateinit var ivGameGift: ImageView

        /**
         * Items must be String or null; any other type throws ClassCastException at the cast
         * below.
         */
        override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>?) {
            val args = arrayOf<Any?>(data, payloads)
            val patchRedirect = changeQuickRedirect
            val argsClasses = arrayOf(Any::class.java, MutableList::class.java)
            val patch = PatchProxy.proxy(
                args,
                this,
                patchRedirect,
                false,
                56633,
                argsClasses,
                Void.TYPE
            )
            if (patch.isSupported) {
                return
            }
            onBindViewHolder(data as String?, payloads)
        }

        fun onBindViewHolder(data: String?, payloads: MutableList<Any>?) {
            val args = arrayOf<Any?>(data, payloads)
            val patchRedirect = changeQuickRedirect
            val argsClasses = arrayOf(String::class.java, MutableList::class.java)
            val patch = PatchProxy.proxy(
                args,
                this,
                patchRedirect,
                false,
                56631,
                argsClasses,
                Void.TYPE
            )
            if (patch.isSupported) {
                return
            }
            // Reads ivGameGift, so findViews must already have run on this holder; otherwise the
            // lateinit field throws UninitializedPropertyAccessException.
            GLImageLoader.build(ivGameGift).displayImage(data).into(ivGameGift)
        }

        /**
         * Its only job is assigning ivGameGift. If a patch handles this call, the field stays
         * unset unless the patch sets it.
         */
        override fun findViews() {
            val args = arrayOfNulls<Any>(0)
            val patchRedirect = changeQuickRedirect
            val argsClasses = arrayOfNulls<Class<*>>(0)
            val patch = PatchProxy.proxy(
                args,
                this,
                patchRedirect,
                false,
                56632,
                argsClasses,
                Void.TYPE
            )
            if (patch.isSupported) {
                return
            }
            ivGameGift = itemView.findViewById(R.id.iv_game_detail_gift)
        }
    }

    companion object {
        // Shared by the delegate and the holder, which cannot declare their own
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
