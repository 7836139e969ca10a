/*
 * Strips matches of the emoji pattern and of a second pattern from a text field as the user types,
 * then lets the length-limiting superclass run, and finally notifies an optional listener. Both
 * strips run on each edit, but the field is rewritten only when either pattern found something, so
 * ordinary keystrokes do not trigger a rewrite.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.text.Editable;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.EmojiHelper;
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 屏蔽游戏位置名称 的emojj表情、空格输入
 * 字数判断
 */
public class GameLocationNameTextWatcher extends ChineseLengthTextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Pattern specialPattern = Pattern.compile(EmojiHelper.EMOJI_REGEX);
    /**
     * Built from the result of Util.d; its matches are removed in the same way as emoji matches.
     */
    private Pattern spacePattern = Pattern.compile(Util.d(""));
    private TextChangeListener changeListener;


    public GameLocationNameTextWatcher(int defaultLength, EditText editText) {
        super(defaultLength, editText);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When a patch set through changeQuickRedirect handles this method, its result is used and
        // the body below is skipped.
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 53424, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (s != null && s.length() > 0) {
            String newContent = s.toString();
            boolean needSetVal = false;
            Matcher matcher = specialPattern.matcher(newContent);
            if (matcher.find()) {
                needSetVal = true;
            }
            // replaceAll resets the matcher before replacing, so the earlier find call does not
            // make it miss the first match.
            newContent = matcher.replaceAll("");
            Matcher spaceMatcher = spacePattern.matcher(newContent);
            if (spaceMatcher.find()) {
                needSetVal = true;
            }
            newContent = spaceMatcher.replaceAll("");
            if (needSetVal) {
                setNewContentToEdittext(newContent);
            }
        }

        // Passes the editor's current text rather than s, so the length check sees the content
        // after any rewrite; it also runs for null or empty input.
        super.afterTextChanged(mEditText.getText());

        // The listener fires after every edit, whether or not anything was stripped.
        if (changeListener != null) {
            changeListener.onChange();
        }
    }

    public TextChangeListener getChangeListener() {
        return changeListener;
    }

    public void setChangeListener(TextChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface TextChangeListener {
        void onChange();
    }
}
