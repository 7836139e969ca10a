/*
 * Cleans nickname input after each edit. Text matching one pattern is stripped, then text matching
 * a second pattern is stripped from what remains. IsMatchCallBack is told whether either pattern
 * was found, and the cleaned text is written back only in that case. The parent watcher then runs
 * on the field's current text.
 */
package com.netease.gl.service.base.util;

import android.text.Editable;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NickNameTextWatcher extends ChineseLengthTextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    String regEx;
    private Pattern specialPattern = Pattern.compile(regEx = Util.d(""));
    private Pattern spacePattern = Pattern.compile(Util.d(""));

    private IsMatchCallBack isMatchCallBack;

    public interface IsMatchCallBack {
        void isMatch(boolean match);
    }

    public void setMatchCallBack(IsMatchCallBack isMatchCallBack) {
        this.isMatchCallBack = isMatchCallBack;
    }

    public NickNameTextWatcher(int maxLen, EditText text) {
        super(maxLen, text);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 92043, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (editable != null && editable.length() > 0) {
            String text = editable.toString();
            Matcher matcher = this.specialPattern.matcher(text);
            // find runs before replaceAll, so matched records whether the first pattern occurs at
            // all; replaceAll then resets the matcher and removes every occurrence.
            boolean matched = matcher.find();
            String withoutSpecial = matcher.replaceAll("");
            Matcher spaceMatcher = this.spacePattern.matcher(withoutSpecial);
            // The second pattern is applied to text already stripped by the first, so matched ends
            // up true if either pattern occurred.
            if (spaceMatcher.find()) {
                matched = true;
            }
            IsMatchCallBack callBack = this.isMatchCallBack;
            if (callBack != null) {
                callBack.isMatch(matched);
            }
            String cleaned = spaceMatcher.replaceAll("");
            if (matched) {
                // The field is rewritten only when something was found; otherwise the typed text
                // is left untouched.
                setNewContentToEdittext(cleaned);
            }
        }
        // Runs for null or empty input too, and reads the field's current text rather than
        // editable, so the parent sees the text after any rewrite above.
        super.afterTextChanged(this.mEditText.getText());
    }
}
