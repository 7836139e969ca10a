/*
 * Watches a video post's title field. Each edit strips text matching two patterns, lets the
 * length-limiting parent handle the result, and copies the title into the draft's video media.
 * afterTextChanged rewrites the field only when a pattern matched, then passes the field's current
 * text to the parent and last calls setTextToFeed. defineLength keeps the parent's measure but
 * shows a too-long toast when the limit is passed.
 */
package com.netease.gl.compfeed.feed.post.helper;

import android.text.Editable;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoTitleTextWatcher extends ChineseLengthTextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FeedDraftEntity feedDraftEntity;
    private Pattern spacePattern = Pattern.compile(Util.d(""));
    String regEx = Util.d("");
    /**
     * Both patterns are compiled once per watcher; the special pattern runs first, then the space
     * pattern runs on what is left.
     */
    private Pattern specialPattern = Pattern.compile(this.regEx);

    public VideoTitleTextWatcher(int i, EditText editText, FeedDraftEntity feedDraftEntity) {
        super(i, editText);
        this.feedDraftEntity = feedDraftEntity;
    }

    private void setTextToFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EditText editText = this.mEditText;
        if (editText != null) {
            FeedDraftEntity draftEntity = this.feedDraftEntity;
            // a single video draft takes the title as its text
            if (draftEntity != null && draftEntity.getDraftMedias() != null && this.feedDraftEntity.getDraftMedias().size() == 1 && this.feedDraftEntity.getDraftMedias().get(0).isVideo()) {
                // Only a draft with exactly one media that is a video is updated; a null Editable
                // is stored as an empty string.
                Editable text = editText.getText();
                if (text == null) {
                    this.feedDraftEntity.getDraftMedias().get(0).setText("");
                } else {
                    this.feedDraftEntity.getDraftMedias().get(0).setText(text.toString());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 47636, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            if (editable != null) {
                // An empty edit skips cleaning but still reaches the parent and the draft below.
                String obj = editable.length() > 0 ? editable.toString() : null;
                if (obj != null) {
                    Matcher matcher = this.specialPattern.matcher(obj);
                    boolean find = matcher.find();
                    // Example: if the special pattern matched, its hits are removed first and the
                    // space pattern then runs on that shorter string; the field is rewritten only
                    // if either pattern found something.
                    String replaceAll = matcher.replaceAll("");
                    Matcher spaceMatcher = this.spacePattern.matcher(replaceAll);
                    boolean changed = spaceMatcher.find() || find;
                    String replaceAll2 = spaceMatcher.replaceAll("");
                    if (changed) {
                        setNewContentToEdittext(replaceAll2);
                    }
                }
            }
            // The field's text is read again here, so the parent sees whatever
            // setNewContentToEdittext left in it.
            super.afterTextChanged(this.mEditText.getText());
            setTextToFeed();
        }
    }

    @Override
    public int defineLength(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 47637, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int defineLength = super.defineLength(text);
        // The toast shows on each call whose measured length is over the limit; the length itself
        // is returned unchanged.
        if (defineLength > this.mLitmitLength) {
            ToastUtil.showToast(AppProfile.getContext(), R.string.post_video_title_too_long_tips);
        }
        return defineLength;
    }
}
