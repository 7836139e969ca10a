/*
 * Shows an image-text template message by rebuilding a vertical container from the attachment's
 * component list on every bind. Each component type maps to its own view class, which is
 * initialised with the component data, bound, and added at full width with a top margin. The
 * holder draws no bubble and sets no background, and its click handler is empty.
 */
package com.netease.gl.session.base.adapter.vh

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.netease.gl.business.bot.ui.MsgImageTextTemplateActionView
import com.netease.gl.business.bot.ui.MsgImageTextTemplateImageView
import com.netease.gl.business.bot.ui.MsgImageTextTemplateTextView
import com.netease.gl.business.bot.ui.MsgImageTextTemplateTitleView
import com.netease.gl.business.bot.ui.MsgImageTextTemplateView
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.ImageTextTemplateAttachment
import com.netease.gl.im.R
import com.netease.gl.serviceim.business.imagetexttemplate.component.ImageTextTemplateComponentButton
import com.netease.gl.serviceim.business.imagetexttemplate.component.ImageTextTemplateComponentImage
import com.netease.gl.serviceim.business.imagetexttemplate.component.ImageTextTemplateComponentInfo
import com.netease.gl.serviceim.business.imagetexttemplate.component.ImageTextTemplateComponentText
import com.netease.gl.serviceim.business.imagetexttemplate.component.ImageTextTemplateComponentTitle
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 图文模版消息：按附件中的组件列表依次创建并添加组件视图
 */
class MsgViewHolderImageTextTemplate(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {
    /**
     * Lazy, because the pixel value needs the context. It is the default top margin whenever a
     * component reports -1.
     */
    private val dp8 by lazy { DisplayUtil.dp2px(context, 8f) }

    private var mContainer: LinearLayout? = null

    override fun getContentResId() = R.layout.nim_message_item_bot

    override fun inflateContentView() {
        // Safe call on view, so mContainer stays null if there is no view, and every later
        // container call is then skipped.
        mContainer = view?.findViewById(R.id.ll_bot_container)
    }

    override fun bindContentView() {
        // The safe cast gives null for any other attachment type; the container is still cleared
        // and stays empty.
        val item = message?.attachment as? ImageTextTemplateAttachment
        // The holder is reused across messages, so without this the views of earlier messages
        // would pile up under the new ones.
        mContainer?.removeAllViews()
        item?.components?.forEachIndexed { index, imageTextTemplateComponentInfo ->
            getAndInitComponentView(imageTextTemplateComponentInfo)?.run {
                // Each component view picks its own margin from its position in the list; -1 means
                // use the 8dp default in addComponent.
                val topMargin = topMargin(index)
                bindView()
                addComponent(getView(), topMargin)
            }
        }
    }

    private fun addComponent(view: View, topMargin: Int) {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // For example, -1 becomes dp8 (24px at density 3), 0 gives no gap, and any other value is
        // used as given in pixels.
        params.topMargin = if (topMargin == -1) dp8 else topMargin
        view.layoutParams = params
        mContainer?.addView(view)
    }

    /**
     * Only the title, text, image and button subtypes get a view; any other subtype returns null
     * and is skipped by bindContentView. When a component's data is null, its view is still
     * created, bound and added, but initView is never called on it.
     */
    private fun getAndInitComponentView(componentData: ImageTextTemplateComponentInfo): MsgImageTextTemplateView? {
        when (componentData) {
            is ImageTextTemplateComponentTitle -> {
                return MsgImageTextTemplateTitleView(context).apply {
                    componentData.data?.run {
                        initView(message, msgAdapter, this)
                    }
                }
            }
            is ImageTextTemplateComponentText -> {
                return MsgImageTextTemplateTextView(context).apply {
                    componentData.data?.run {
                        initView(message, msgAdapter, this)
                    }
                }
            }
            is ImageTextTemplateComponentImage -> {
                return MsgImageTextTemplateImageView(context).apply {
                    componentData.data?.run {
                        initView(message, msgAdapter, this)
                    }
                }
            }
            is ImageTextTemplateComponentButton -> {
                return MsgImageTextTemplateActionView(context).apply {
                    componentData.data?.run {
                        initView(message, msgAdapter, this)
                    }
                }
            }
        }
        return null
    }

    override fun isShowBubble(): Boolean {
        // Turning off the bubble, together with the background ids of 0 below, leaves the
        // components drawn with no chat bubble behind them.
        return false
    }

    /**
     * Deliberately left empty, so tapping the message itself triggers no action.
     */
    override fun onItemClick() {
    }

    override fun leftBackground() = 0

    override fun rightBackground() = 0
}
