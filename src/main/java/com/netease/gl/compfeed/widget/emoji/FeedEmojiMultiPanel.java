/*
 * Extends the emoji panel so that picking an emoji inserts a text tag into the bound EditText, and
 * later turns the tagged text back into image spans. EmojiListener looks up the tag, from a static
 * map it loads once in the background on first use, and inserts it at the cursor. bindInputText
 * adds a watcher that runs after each larger insertion, such as a paste. The watcher clears the
 * image spans in the changed range, recycles their GIF drawables and re-scans the text for tags to
 * attach fresh spans.
 */
package com.netease.gl.compfeed.widget.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.netease.gl.compfeed.feed.util.FeedBunUtil;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.emoji.YXAbsEmojiWidget;
import com.netease.gl.glbase.app.AppProfile;
import pl.droidsonroids.gif.GifDrawable;
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel;
import com.netease.gl.service.base.keyboard.sub.YXKeyboardPanelEmoMulti;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedEmojiMultiPanel extends EmojiMultiPanel {
    private static final String TAG = "";

    public FeedEmojiMultiPanel(@NonNull Context context) {
        super(context);
    }

    public FeedEmojiMultiPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedEmojiMultiPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedEmojiMultiPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static class EmojiListener extends DefaultEmojiListener {

        /**
         * Shared by every listener instance; it stays null until the first non-delete selection
         * loads it on the io scheduler, and later selections then look up tags synchronously.
         */
        private static Map<String, String> bunFeedTagMap = null;


        public EmojiListener(@NonNull Context context, @NonNull EditText inputText, int limitLength, @Nullable YXKeyboardPanelEmoMulti.IStickerListener stickerListener) {
            super(context, inputText, limitLength, stickerListener);
        }

        @Override
        public void onEmojiSelected(int position, @Nullable String content) {
            // Delete keys keep the parent's handling; every other selection is inserted as text by
            // this class.
            if (!isDel(content)) {
                addEmotionToTextAsync(content);
            } else {
                super.onEmojiSelected(position, content);
            }
        }

        private void addEmotionToTextAsync(@Nullable String content) {
            // On the first selection the tag comes from getBunStr on the background thread, not
            // from the map, and is inserted only once the result arrives on the main thread.
            if (bunFeedTagMap != null) {
                String bunTag = bunFeedTagMap.get(content);
                doAddEmotionToText(content, bunTag);
            } else {
                Observable.just(content)
                        .map(input -> {
                            FeedBunUtil feedBunUtil = FeedBunUtil.getInstance(AppProfile.getContext());
                            bunFeedTagMap = feedBunUtil.getTagBunMap();
                            return feedBunUtil.getBunStr(content);
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bunTag -> {
                            doAddEmotionToText(content, bunTag);
                        }, err -> {
                           Log.e(TAG, Util.d(""), err);
                        });
            }
        }

        private void doAddEmotionToText(@Nullable String content, @Nullable String bunTag) {
            // A null emoji is ignored, while an empty or missing tag falls back to inserting the
            // raw emoji content.
            if (content == null) return;
            try {
                Editable editable = getInputText().getText();
                int cursor = getInputText().getSelectionStart();
                String toBeInput;
                if (!TextUtils.isEmpty(bunTag)) {
                    toBeInput = bunTag;
                } else {
                    toBeInput = content;
                }
                // If insert fails, for example when there is no selection and the cursor is -1,
                // the exception is logged and the text is left as it was.
                editable.insert(cursor, toBeInput);
            } catch (Exception e) {
                Log.e(TAG, Util.d(""), e);
            }

        }
    }

    @Override
    public void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The limit is set before the parent's initView runs; getEmojiListener later passes
        // getLimitLength() to each new EmojiListener.
        setLimitLength(10086);
        super.initView(context, attrs, defStyleAttr, defStyleRes);
    }

    @NonNull
    @Override
    public YXAbsEmojiWidget.IEmojiListener getEmojiListener(@Nullable YXKeyboardPanelEmoMulti.IStickerListener stickerListener) {
        return new EmojiListener(getContext(), inputText, getLimitLength(), stickerListener);
    }

    @Override
    public void bindInputText(@NonNull EditText inputText, @Nullable YXKeyboardPanelEmoMulti.IStickerListener stickerListener) {
        super.bindInputText(inputText, stickerListener);
        this.inputText.addTextChangedListener(new TextWatcher() {
            private int start;
            private int before;
            private int count;
            private Pattern pattern = null;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the latest change's range is kept, so afterTextChanged always works on the
                // most recent edit.
                this.start = start;
                this.before = before;
                this.count = count;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when the replaced length differs from the inserted length and more
                // than 2 chars were inserted. Pasting 5 chars at position 3 gives start 3, before
                // 0, count 5, so the range is 3 to 8; a single typed char is skipped.
                if (before != count && count > 2) {
                    int start = this.start;
                    int end = this.start + count;
                    try {
                        Context context = FeedEmojiMultiPanel.this.inputText.getContext();
                        Editable editable = FeedEmojiMultiPanel.this.inputText.getText();
                        // 此处遍历获取整个区间内所有图标span，并删除，再解析图标文本
                        ImageSpan[] imageSpans = editable.getSpans(start + 1, end, ImageSpan.class);
                        if (imageSpans != null && imageSpans.length > 0) {
                            for (ImageSpan imageSpan : imageSpans) {
                                // The range grows to cover every span it touches, so a tag cut
                                // across the range edge is still removed whole and parsed again.
                                start = Math.min(editable.getSpanStart(imageSpan), start);
                                end = Math.max(editable.getSpanEnd(imageSpan), end);
                                editable.removeSpan(imageSpan);
                                // Removed GIF drawables are recycled because their spans are no
                                // longer attached to the text.
                                if (imageSpan.getDrawable() instanceof GifDrawable) {
                                    ((GifDrawable) (imageSpan.getDrawable())).recycle();
                                }
                            }
                        }
                        CharSequence subSequence = s.subSequence(start, end);
                        Matcher matcher = getPattern().matcher(subSequence);
                        int offset = 0;
                        // Match positions are relative to subSequence, so start is added back; a
                        // tag at 0 to 4 in a range starting at 3 is spanned at 3 to 7.
                        while (matcher.find(offset)) {
                            String content = matcher.group();
                            int offsetStart = matcher.start();
                            offset = matcher.end();
                            ImageSpan span = FeedContentUtil.getBunSpan(context, content, false);
                            // Text that matches the pattern but yields no span from getBunSpan
                            // stays plain text.
                            if (span != null) {
                                editable.setSpan(span, start + offsetStart, start + offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    } catch (Throwable ignored) {
                    }


                }

            }

            public Pattern getPattern() {
                // The pattern is compiled once per watcher, on the first edit that reaches the
                // scan.
                if (pattern == null) {
                    pattern = Pattern.compile(Util.d(""));
                }
                return pattern;
            }
        });
    }
}
