/*
 * Provides an emoji keyboard widget that inflates its layout, picks which emoticon tabs to show
 * and forwards selections to a caller's listener. onViewCreated must run before open, because it
 * sets vp and the three has* flags. A remote config entry decides popo versus emoji, and bun asset
 * readiness decides whether bun is offered. Popo survives only when bun is ready. The resulting
 * flags become an EmoticonStyle and a default type for the picker view.
 */
package com.netease.gl.common.module

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.ImSdks
import com.netease.gl.emoji.YXAbsEmojiWidget
import com.netease.gl.emoji.util.EmotionParameter
import com.netease.gl.im.R
import com.netease.share.sticker.model.EmoticonStyle
import com.netease.share.sticker.model.v2.EmoticonPickerViewBase
import com.netease.share.sticker.view.IEmojiSelectedListener
import com.netease.share.sticker.model.StickerItem
import com.netease.xcrash.Util

class GlEmojiWidgetNew(val context: Context) : YXAbsEmojiWidget() {

    var vp: EmoticonPickerViewBase? = null

    var hasBun = false
    var hasEmoji = true
    var hasPopo = false

    lateinit var listener: IEmojiListener

    /**
     * Popo appears only together with bun; without bun the result is ONLY_EMOJI whatever hasEmoji
     * holds. For example, (true, false, false) gives ONLY_BUN and (true, true, false) gives
     * EMOJI_BUN.
     */
    private fun getEmoticonStyleEnum(
        hasBun: Boolean,
        hasEmoji: Boolean,
        hasPopo: Boolean
    ): EmoticonStyle {
        return if (hasBun && hasPopo) {
            EmoticonStyle.POPO_BUN
        } else if (hasEmoji && hasBun) {
            EmoticonStyle.EMOJI_BUN
        } else if (hasBun) {
            EmoticonStyle.ONLY_BUN
        } else {
            EmoticonStyle.ONLY_EMOJI
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup): View {
        // Passing false returns the view without attaching it to viewGroup.
        return inflater.inflate(R.layout.widget_emoji_keyboard_v1, viewGroup, false)
    }

    override fun onViewCreated(view: View) {
        val configEntity =
            ImSdks.serviceConfigSdk.configManager().getConfigEntity(context, 217)
        // Popo replaces emoji only when the entry exists and its value matches; a missing entry
        // falls back to emoji.
        if (configEntity != null && Util.d("") == configEntity.getValue()) {
            hasPopo = true
            hasEmoji = false
        } else {
            hasPopo = false
            hasEmoji = true
        }

        // step 1, check bun download
        if (ImSdks.serviceAssetsSdk
                .bunEmotion().hasDownload() && !ImSdks.serviceAssetsSdk
                .bunEmotion().needUpdated()
        ) {
            hasBun = true
        } else {
            // When bun is absent or outdated, a sync is started but bun still counts as
            // unavailable for this view, and nothing here re-checks it afterwards.
            ImSdks.serviceAssetsSdk.bunEmotion().syncRx()
            hasBun = false
            // 兜底,bun未就绪时不显示popo,改为显示emoji
            if (hasPopo) {
                hasEmoji = true
                hasPopo = false
            }
        }
        var parameter = EmotionParameter.createDefault()
        // Uses 4 for popo and 1 otherwise; it runs after the bun fallback, so a downgraded popo
        // yields 1.
        parameter = parameter.setDefaultType(if (hasPopo) 4 else 1)
        vp = view.findViewById(R.id.emoticon_picker_view)
        vp?.let {
            it.visibility = View.VISIBLE
            it.setEmoticonStyle(getEmoticonStyleEnum(hasBun, hasEmoji, hasPopo))
            it.setEmotionGameType(parameter)
        }
    }

    override fun open(listener: IEmojiListener) {
        // Skipped entirely while vp is null, so no selection reaches the listener; the sticker
        // callback's boolean is passed back unchanged.
        vp?.show(object: IEmojiSelectedListener{
            override fun onEmojiSelected(emojiType: Int, key: String?) {
                listener.onEmojiSelected(emojiType,key);
            }

            override fun onStickerSelected(sticker: StickerItem?): Boolean {
                return  listener.onStickerSelected(sticker);
            }
        });
    }

}
