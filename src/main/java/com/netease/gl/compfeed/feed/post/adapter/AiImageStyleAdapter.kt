/*
 * Lists AI image styles, each shown as a cover image with its name, and draws each row in one of
 * three looks depending on curGenerateStyleId. setStyles (setData from Kotlin) hands the new
 * styles to the adapter and refreshes the whole list. The delegate set in init builds a
 * StyleViewHolder for every view type. At bind time a holder compares curGenerateStyleId with the
 * style's id. With no id set, all rows look normal; otherwise the matching row shows one of two
 * selection overlays and the rest are dimmed. As in the other adapter, each method first passes
 * its call to PatchProxy with changeQuickRedirect and skips its own body when the proxy reports
 * isSupported.
 */
package com.netease.gl.compfeed.feed.post.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.model.ai.AiImageStyle

class AiImageStyleAdapter : AdvancedAdapter() {
    /**
     * Exposed to Java as setStyles. Each style is handed to add at index 0, one by one from the
     * start of the list, so the list's last element is the final one added at index 0. A null list
     * skips the loop, but notifyDataSetChanged still refreshes every row.
     */
    @JvmName("setStyles")
    fun setData(list: List<AiImageStyle>?) {
        if (!PatchProxy.proxy(
                        arrayOf<Any?>(list), this, changeQuickRedirect, false, 52165,
                        arrayOf<Class<*>?>(
                                MutableList::class.java
                        ), Void.TYPE
                ).isSupported
        ) {
            if (list != null) {
                for (data in list) {
                    add(0, data)
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * When this is null, every row uses setDefault; when it is set, each row's look is chosen by
     * comparing it with the style's id at bind time. Assigning it triggers no refresh by itself,
     * so rows already bound keep their look until they are bound again.
     */
    var curGenerateStyleId //当前选中的style id, 为null时显示默认样式
            : String? = null

    init {
        // viewType is not consulted: unless the proxy supplies a holder, every row is a
        // StyleViewHolder.
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
                val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(parent, viewType),
                        this,
                        changeQuickRedirect,
                        false,
                        52166,
                        arrayOf<Class<*>?>(
                                ViewGroup::class.java,
                                Int::class.javaPrimitiveType
                        ),
                        BaseViewHolder::class.java
                )
                return if (result.isSupported) {
                    result.result as BaseViewHolder<*>
                } else StyleViewHolder(parent)
            }
        })
    }

    /**
     * Declared inner so that binding can read the adapter's curGenerateStyleId.
     */
    inner class StyleViewHolder(parent: ViewGroup?) :
            BaseViewHolder<AiImageStyle>(parent, R.layout.item_ai_image_style_layout) {
        /**
         * Each view is looked up in itemView on first use and then cached by lazy. The proxy call
         * here is static (null target, true flag) and receives the holder as its argument.
         */
        private val ivStyle: ImageView by lazy {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(this),
                    null,
                    changeQuickRedirect,
                    true,
                    52175,
                    arrayOf<Class<*>?>(
                            StyleViewHolder::class.java
                    ),
                    ImageView::class.java
            )
            if (result.isSupported) {
                result.result as ImageView
            } else itemView.findViewById<ImageView>(R.id.iv_style)
        }
        private val tvName: TextView by lazy {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(this),
                    null,
                    changeQuickRedirect,
                    true,
                    52176,
                    arrayOf<Class<*>?>(
                            StyleViewHolder::class.java
                    ),
                    TextView::class.java
            )
            if (result.isSupported) {
                result.result as TextView
            } else itemView.findViewById<TextView>(R.id.tv_name)
        }
        private val layoutSelected: View by lazy {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(this),
                    null,
                    changeQuickRedirect,
                    true,
                    52177,
                    arrayOf<Class<*>?>(
                            StyleViewHolder::class.java
                    ), View::class.java
            )
            if (result.isSupported) {
                result.result as View
            } else itemView.findViewById<View>(R.id.layout_selected)
        }
        private val noPromptLayoutSelected: View by lazy {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(this),
                    null,
                    changeQuickRedirect,
                    true,
                    52178,
                    arrayOf<Class<*>?>(
                            StyleViewHolder::class.java
                    ), View::class.java
            )
            if (result.isSupported) {
                result.result as View
            } else itemView.findViewById<View>(R.id.layout_selected_no_prompt)
        }

        /**
         * Views are found lazily by the properties above rather than here.
         */
        override fun findViews() {}
        /**
         * Picks one of three looks. No current id gives setDefault, an id equal to data.id gives
         * setSelected, and any other id gives setUnSelected. For example, with curGenerateStyleId
         * set to s2, the s2 row is selected and rows s1 and s3 are dimmed.
         */
        override fun onBindViewHolder(data: AiImageStyle, payloads: List<Any?>) {
            if (!PatchProxy.proxy(
                            arrayOf<Any?>(data, payloads), this, changeQuickRedirect, false, 52171,
                            arrayOf<Class<*>?>(
                                    AiImageStyle::class.java, MutableList::class.java
                            ), Void.TYPE
                    ).isSupported
            ) {
                // The cover and name are set on every bind, so the branches below only change
                // overlay visibility, cover alpha and text colour.
                GLImageLoader.build(context).displayImage(data.cover).into(ivStyle)
                tvName.text = data.name
                if (curGenerateStyleId != null) {
                    if (curGenerateStyleId == data.id) {
                        setSelected(data)
                    } else {
                        setUnSelected(data)
                    }
                } else {
                    setDefault()
                }
            }
        }

        /**
         * Neutral look used when no style is current: both overlays hidden, cover fully opaque,
         * name in white.
         */
        private fun setDefault() {
            if (!PatchProxy.proxy(
                            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52174,
                            arrayOfNulls<Class<*>>(0),
                            Void.TYPE
                    ).isSupported
            ) {
                layoutSelected.setVisibility(View.GONE)
                noPromptLayoutSelected.setVisibility(View.GONE)
                ivStyle.alpha = 1f
                tvName.setTextColor(context.getColor(R.color.white))
            }
        }

        /**
         * Selected look: cover fully opaque and name in white, with exactly one of the two
         * overlays visible. data is forced non-null, and onBindViewHolder always passes its
         * non-null data.
         */
        private fun setSelected(data: AiImageStyle?) {
            if (!PatchProxy.proxy(
                            arrayOf<Any?>(data), this, changeQuickRedirect, false, 52172,
                            arrayOf<Class<*>?>(
                                    AiImageStyle::class.java
                            ),
                            Void.TYPE
                    ).isSupported
            ) {
                // TextUtils.isEmpty treats both null and an empty string as empty, so a style with
                // no preset prompt shows layout_selected_no_prompt, and any non-empty prompt shows
                // layout_selected.
                if (!TextUtils.isEmpty(data!!.userPresetPrompt)) {
                    layoutSelected.setVisibility(View.VISIBLE)
                    noPromptLayoutSelected.setVisibility(View.GONE)
                } else {
                    layoutSelected.setVisibility(View.GONE)
                    noPromptLayoutSelected.setVisibility(View.VISIBLE)
                }
                ivStyle.alpha = 1f
                tvName.setTextColor(context.getColor(R.color.white))
            }
        }

        /**
         * Dimmed look for each style that is not the current one: both overlays hidden, cover at
         * 0.4 alpha and name in white_alpha_60, so the selected row stands out.
         */
        private fun setUnSelected(data: AiImageStyle?) {
            if (!PatchProxy.proxy(
                            arrayOf<Any?>(data), this, changeQuickRedirect, false, 52173,
                            arrayOf<Class<*>?>(
                                    AiImageStyle::class.java
                            ),
                            Void.TYPE
                    ).isSupported
            ) {
                layoutSelected.setVisibility(View.GONE)
                noPromptLayoutSelected.setVisibility(View.GONE)
                ivStyle.alpha = 0.4f
                tvName.setTextColor(context.getColor(R.color.white_alpha_60))
            }
        }
    }

    companion object {
        // Robust 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
