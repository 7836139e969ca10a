/*
 * Connects an emoji panel to a DanmakuInputEditor. prepareEmoticons binds the editor, loads the
 * sticker switch and the emoticon tag map on a background scheduler, then configures the panel on
 * the main thread. Until that load succeeds, ready stays false and the listener from
 * getEmojiListener drops every pick; after it, picks go into the bound editor through
 * replaceSelectionWith. deactivate clears the shared state (active, ready, editor, tagMap) and
 * cancels pending loads, and both load callbacks compare active and the bound editor so stale
 * results are dropped.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.widget.EditText
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.feed.util.EmoticonTagHelper
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.widget.emoji.FeedEmojiMultiPanel
import com.netease.gl.emoji.YXAbsEmojiWidget.IEmojiListener
import com.netease.gl.emoji.util.EmojiRepository
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel
import com.netease.gl.service.base.keyboard.sub.YXKeyboardPanelEmoMulti
import com.netease.gl.servicenet.executor.ExecutorProvider
import com.netease.share.sticker.model.EmoticonStyle
import com.netease.share.sticker.model.StickerItem
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.Callable

/** Loads whether stickers are enabled and the emoticon tag map off the main thread. */
private class PreparedDataLoader(
    private val appContext: Context,
) : Callable<Pair<Boolean, Map<String, String>>> {
    /**
     * Runs on the subscribing scheduler and returns the sticker flag paired with a copy of the tag
     * map. The flag is true only when the config entry's value is exactly "1", and a null entry
     * gives false; a null tag map becomes an empty map.
     */
    override fun call(): Pair<Boolean, Map<String, String>> {
        val supportSticker = ComponentRegistry.getInstance().getConfigProvider()
            .getConfig(appContext, 217)
        val tagMap = EmoticonTagHelper.getInstance(appContext).getTagMap()?.toMap() ?: emptyMap()
        return (supportSticker?.value == "1") to tagMap
    }
}

class DanmakuEmojiPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FeedEmojiMultiPanel(context, attrs) {
    /**
     * The editor that picks are inserted into; the load callbacks also compare it by identity to
     * detect a rebind.
     */
    private var editor: DanmakuInputEditor? = null
    /**
     * True only between a successful load and deactivate; gates all emoji insertion.
     */
    private var ready: Boolean = false
    /**
     * Holds every pending load so deactivate can cancel them together.
     */
    private val preparations = CompositeDisposable()
    /**
     * Maps emoji keys to the text inserted in their place; empty until a load succeeds.
     */
    private var tagMap: Map<String, String> = emptyMap()
    /**
     * Once deactivate clears this, the load callbacks and the emoji listener ignore everything.
     */
    private var active: Boolean = true

    /**
     * onPrepared gets true after the panel is configured and false if the load fails. It is not
     * called at all when the result arrives after deactivate or after a later call bound a
     * different editor, so rebinding makes an earlier, still pending load's result be ignored.
     */
    fun prepareEmoticons(target: DanmakuInputEditor, onPrepared: (Boolean) -> Unit) {
        editor = target
        bindInputText(target, null)
        preparations.add(
            Observable.fromCallable(PreparedDataLoader(context.applicationContext))
                .subscribeOn(ExecutorProvider.getInstance().getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { (supportPopo, tagMap) ->
                        // Ignore results that arrive after the panel was released or rebound.
                        if (!active || editor !== target) return@Consumer
                        this.tagMap = tagMap
                        initConfig(
                            false,
                            false,
                            !supportPopo,
                            supportPopo,
                            EmojiRepository.getInstance().getEmojiList(1),
                        )
                        // ONLY_POPO when hasPopo is set, otherwise ONLY_EMOJI; nothing is set when
                        // vp is null.
                        vp?.setEmoticonStyle(
                            if (hasPopo) EmoticonStyle.ONLY_POPO else EmoticonStyle.ONLY_EMOJI
                        )
                        setCurrentItem(0)
                        setDarkMode(false)
                        // Set only after configuration, so picks never reach a half-configured
                        // panel.
                        ready = true
                        onPrepared(true)
                    },
                    Consumer { throwable ->
                        Logger.error(TAG, "Prepare danmaku emoticons failed", throwable)
                        // Failures are logged even for a stale load, but the caller hears only
                        // about failures for the current binding.
                        if (!active || editor !== target) return@Consumer
                        onPrepared(false)
                    },
                )
        )
    }

    /**
     * Disposing the composite itself also means any load added to it afterwards is disposed at
     * once.
     */
    fun deactivate() {
        active = false
        ready = false
        preparations.dispose()
        editor = null
        tagMap = emptyMap()
        release()
    }

    /**
     * The sticker listener argument is ignored; the listener inserts into the bound editor.
     */
    override fun getEmojiListener(stickerListener: YXKeyboardPanelEmoMulti.IStickerListener?): IEmojiListener {
        return DanmakuEmojiListener(context, getInputText())
    }

    private inner class DanmakuEmojiListener(
        context: Context,
        mInputText: EditText?,
    ) : EmojiMultiPanel.DefaultEmojiListener(context, mInputText, Int.MAX_VALUE, null) {
        /**
         * The pick is dropped unless the panel is active and loaded, the key is non-empty, and an
         * enabled editor is bound. Delete keys fall through to the default handling; any other key
         * replaces the editor's widened selection.
         */
        override fun onEmojiSelected(emojiType: Int, key: String?) {
            if (!active || !ready || key.isNullOrEmpty()) return
            val target = editor ?: return
            if (!target.isEnabled) return
            if (isDel(key)) {
                super.onEmojiSelected(emojiType, key)
                return
            }

            // Prefer the mapped tag text for the emoji key when one is available.
            val value = tagMap[key]?.takeIf { it.isNotEmpty() } ?: key
            val content = SpannableString(value)
            // The image span covers the whole inserted text, so the editor later treats it as one
            // unit; without a span, plain text is inserted.
            FeedContentUtil.getEmojiSpan(context, value, false)?.let {
                content.setSpan(
                    it,
                    0,
                    content.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            target.replaceSelectionWith(content)
        }

        /**
         * Every sticker is refused by returning false.
         */
        override fun onStickerSelected(sticker: StickerItem?): Boolean = false
    }

    private companion object {
        const val TAG = "DanmakuEmojiPanel"
    }
}
