/*
 * Supplies the emoji keyboard panel for a message comment box, typing into the given EditText.
 * onCreateView inflates the panel layout. After the base class's own setup, onInit finds the
 * EmojiMultiPanel in the panel's view, binds it to the EditText, attaches an action callback and
 * configures it. The style flags passed to initConfig come from an app config entry. Each method
 * except getId first offers its call to PatchProxy and returns the patch's result when a patch
 * handles it.
 */
package com.netease.gl.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.ImSdks
import com.netease.gl.R
import com.netease.gl.emoji.util.EmotionParameter
import com.netease.gl.service.base.keyboard.YXKeyboardPanel
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.share.sticker.model.StickerCategory
import com.netease.share.sticker.model.v2.StickerManagerNew
import com.netease.share.sticker.view.IEmojiActionCallBack
import com.netease.xcrash.Util

class MsgCommentEmojiKeyboard(viewGroup: ViewGroup, private val editText: EditText) :
    YXKeyboardPanel(viewGroup) {
    /**
     * Stays null until onInit. It also stays null if the layout has no view with that id, and then
     * the safe calls in onInit skip binding and configuration.
     */
    private var emojiMultiPanel: EmojiMultiPanel? = null
    /**
     * Taken from the container at construction, for the config lookup in onInit.
     */
    private val context: Context = viewGroup.context


    private fun createEmojiActionCallBack(): IEmojiActionCallBack {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            136168,
            arrayOfNulls<Class<*>>(0),
            IEmojiActionCallBack::class.java
        )
        if (result.isSupported) {
            return result.result as IEmojiActionCallBack
        }
        // Only the two category clicks consult PatchProxy; the other three methods have empty
        // bodies.
        return object : IEmojiActionCallBack {
            override fun onCategoryAddClick(stickerCategory: StickerCategory) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(stickerCategory),
                        this,
                        callbackChangeQuickRedirect,
                        false,
                        136170,
                        arrayOf<Class<*>>(StickerCategory::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
            }

            override fun onCategoryDetailClick(stickerCategory: StickerCategory) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(stickerCategory),
                        this,
                        callbackChangeQuickRedirect,
                        false,
                        136169,
                        arrayOf<Class<*>>(StickerCategory::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
            }

            override fun onTabSelect(
                position: Int,
                emotionType: Int,
                category: StickerCategory?
            ) {
            }

            override fun onManagerCategorySelect() {

            }

            override fun onStickerSelect(
                categoryPosition: Int,
                stickerPosition: Int,
                emotionType: Int,
                stickerItem: Any?
            ) {

            }
        }
    }

    override fun getId(): Int {
        return 7
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            136166,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            View::class.java
        )
        if (result.isSupported) {
            return result.result as View
        }
        // attachToRoot is false, so the view gets the parent's layout params but is not added to
        // the parent here.
        return inflater.inflate(R.layout.layout_msg_comment_emoji_keyword, parent, false)
    }

    override fun onInit() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                136167,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onInit()
        this.emojiMultiPanel = view.findViewById(R.id.emoji_panel)
        this.emojiMultiPanel?.bindInputText(editText, null)
        this.emojiMultiPanel?.setEmojiActionCallBack(createEmojiActionCallBack())
        val parameter: EmotionParameter = EmotionParameter.createDefault().setDefaultType(1)
        // Reset on the sticker manager singleton before the panel is configured.
        StickerManagerNew.getInstance().clearLastShowIndex()
        // setDefaultType is called twice on the same parameter; this later call, with 4, is the
        // last one before initConfig.
        parameter.setDefaultType(4)


        val configEntity: AppConfigEntity? = ImSdks.serviceConfigSdk.configManager()
            .getConfigEntity(context, 217)

        // True only when entry 217 exists and its value equals the string Util.d returns; a
        // missing entry selects the other style.
        val isNewStyle: Boolean = configEntity != null && Util.d("") == configEntity.value

        // isNewStyle and its negation are passed as a pair, so exactly one of the third and fourth
        // flags is true.
        emojiMultiPanel?.initConfig(
            false,
            false,
            !isNewStyle,
            isNewStyle,
            parameter
        )
    }

    companion object {
        private val TAG: String = MsgCommentEmojiKeyboard::class.java.simpleName
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        // Robust patch slot of the emoji action callback
        @JvmField
        var callbackChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
