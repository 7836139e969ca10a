/*
 * Implements the comment input dialog with an emoticon button, quick-comment chips, an achievement
 * tip header and a character counter, built on BaseFeedCommentDialog. initView binds the optional
 * bars, and show() decides which bar and whether the header appear before the base class displays
 * the dialog. The panel-switch callbacks show or hide the emoticon bar as the keyboard or panel
 * changes. Emoticon taps resolve a tag to text through a static map that is filled once, on an IO
 * thread, and shared by all instances.
 */
package com.netease.gl.compfeed.input.scene.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.view.AchievementTipHeader;
import com.netease.gl.compfeed.feed.detail.view.QuickCommentBar;
import com.netease.gl.compfeed.feed.detail.view.QuickEmoticonCommentBar;
import com.netease.gl.compfeed.feed.log.loggers.CommentLogger;
import com.netease.gl.compfeed.feed.util.FeedBunUtil;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.serviceuser.bean.MedalStatusInfo;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import inputmethod.InputMethodUtil;
import panelwindow.WindowUtils;

import com.effective.android.panel.view.panel.IPanelView;

/**
 * 动态评论框（包含表情按钮）
 */
public class FeedCommentDialogV2 extends BaseFeedCommentDialog {
    private PanelSwitchLayout mPanelSwitchLayout;
    private TextView mTvTextCount;
    private QuickCommentBar quickCommentBar;
    private QuickEmoticonCommentBar quickEmoticonBar;
    private AchievementTipHeader achievementTipHeader;

    /**
     * Delegates with a null pageId.
     */
    public FeedCommentDialogV2(Context context) {
        this(context, null);
    }

    public FeedCommentDialogV2(Context context, @Nullable String pageId) {
        super(context, pageId);
    }

    @Override
    public int getDialogLayout() {
        return R.layout.dialog_feed_comment_layout_v2;
    }

    /**
     * Every bar lookup is null-checked because the layout may omit it.
     */
    @Override
    public void initView(Context context) {
        super.initView(context);
        setMaxInputLines(8);

        mTvTextCount = rootView.findViewById(R.id.tv_text_count);
        mPanelSwitchLayout = rootView.findViewById(R.id.panel_switch_layout);
        quickCommentBar = rootView.findViewById(R.id.quick_comment_bar);
        if (quickCommentBar != null) {
            // A chip tap sends a Comment built from the chip text alone, bypassing editText;
            // nothing is sent when mListener is null.
            quickCommentBar.setCallback(content -> {
                if (mListener != null) {
                    Comment comment = new Comment();
                    comment.content = content;
                    // With feedEntity null, firstComment keeps its default.
                    if (this.feedEntity != null && this.feedEntity.getCommentCount() == 0){
						comment.firstComment = true;
					}
                    comment.quickComment = true;
                    mListener.onSendCommit(comment);
					CommentLogger.clk_feed_detail_comment_board(getPageId(), true, getHonorTitle(), Util.d(""));
                }
            });
        }
        achievementTipHeader = rootView.findViewById(R.id.achievement_tip_header);

        quickEmoticonBar = rootView.findViewById(R.id.quick_emoticon_bar);
        if (quickEmoticonBar != null) {
            // Logs first, then inserts the tag's text at the cursor, possibly after an
            // asynchronous lookup.
            quickEmoticonBar.setCallback((bunVersion, tag) -> {
				CommentLogger.clk_feed_detail_comment_board(getPageId(), isQuickCommentShow(), getHonorTitle(), Util.d(""));
                addEmotionToTextAsync(tag, editText);
            });
            // Recent emotions are loaded only in portrait; show() reloads them when the
            // quick-comment bar is not used.
            if (isPortrait) {
                quickEmoticonBar.setData(EmotionUtil.getRecentEmotions(context, supportPopo));
            }
        }
    }

    @Override
    public boolean isQuickCommentShow() {
        return quickCommentBar != null && quickCommentBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public String getHonorTitle() {
        // Returns null while the header is hidden, so the logging calls then receive a null title.
        return achievementTipHeader != null && achievementTipHeader.getVisibility() == View.VISIBLE ? achievementTipHeader.getHonorTitle() : null;
    }

    @Override
    public void notifyInputTextChanged(CharSequence s, int max) {
        super.notifyInputTextChanged(s, max);
        int length = s != null ? s.length() : 0;
        // Thresholds trace as: length 290 shows "10" in the first colour, length 310 shows "10" in
        // red, and length 280 or less hides the counter.
        if (length > 280 && length <= 300) {
            mTvTextCount.setText(String.valueOf(300 - length));
            mTvTextCount.setTextColor(0x28324880);
            mTvTextCount.setVisibility(View.VISIBLE);
        } else if (length > 300) {
            mTvTextCount.setText(String.valueOf(length - 300));
            mTvTextCount.setTextColor(0xfffa4a4a);
            mTvTextCount.setVisibility(View.VISIBLE);
        } else {
            mTvTextCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void show(String pageId, @Nullable ReplyTarget replyTarget, String content, final CommentPanelListener listener) {
        // listener is dereferenced here before super.show, so it must be non-null.
        LiveData<List<String>> quickCommentWordListLD = listener.getQuickCommentWordListLD();
        // The quick-comment bar wins only with a non-empty word list in portrait; otherwise only
        // the emoticon bar is refreshed.
        if (quickCommentBar != null && quickCommentWordListLD != null && quickCommentWordListLD.getValue() != null && quickCommentWordListLD.getValue().size() > 0 && isPortrait) {
            quickCommentBar.setVisibility(View.VISIBLE);
            quickCommentBar.setData(quickCommentWordListLD.getValue());
        } else if (quickEmoticonBar != null && isPortrait) {
            quickEmoticonBar.setData(EmotionUtil.getRecentEmotions(context, supportPopo));
        }
        if (achievementTipHeader != null && isPortrait) {
            MedalStatusInfo shouldShowMedalInfo = Sdks.serviceFeedSdk.myAchievementStatusHelper().getShouldShowMedalInfo();
            boolean display ;
            // With zero comments, either A/B flag enables the header; otherwise only
            // isMatchCommentAchievement does. For example, if only the first-comment flag is on, a
            // feed with 0 comments shows it and one with 3 does not.
            if ((shouldShowMedalInfo != null && Util.d("").equals(shouldShowMedalInfo.getIdentifier())
                    && this.feedEntity != null && this.feedEntity.getCommentCount() == 0)
				&&
					(Sdks.serviceConfigSdk.abtestHelper().isMatchCommentAchievement()
							|| Sdks.serviceConfigSdk.abtestHelper().isMatchCommentAchievementOnlyFirstComment())){
				display = true;
			} else if (shouldShowMedalInfo != null && Util.d("").equals(shouldShowMedalInfo.getIdentifier())){
				// 非首评
				display = Sdks.serviceConfigSdk.abtestHelper().isMatchCommentAchievement() ;
			} else{
				display = false;
			}
			if (display){
				achievementTipHeader.setVisibility(View.VISIBLE);
				achievementTipHeader.setData(shouldShowMedalInfo);
				// The rounded background is paired with the header being shown.
				contentRoot.setBackground(getContext().getDrawable(R.drawable.sh_top_round_8dp));
			}
        }
        // Called last so the bars and header are set up before the base dialog shows.
        super.show(pageId, replyTarget, content, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // With a visible navigation bar, the stored keyboard height is passed to
        // mPanelSwitchLayout.
        if (window != null && WindowUtils.isNavigationBarShown(window)) {
            int keyboardHeight = InputMethodUtil.getKeyboardHeight(context);
            mPanelSwitchLayout.fromArray(keyboardHeight);
        }
        // The emoticon bar appears on start only when openActionWhenShow is 0, the quick-comment
        // bar is hidden, and the screen is portrait.
        if (openActionWhenShow == 0 && !isQuickCommentShow() && isPortrait) {
            quickEmoticonBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The emoticon bar is hidden when no panel is open and when an emoji panel opens, and shown
     * again only with the keyboard.
     */
    @Override
    public void onPanelSwitchNone() {
        quickEmoticonBar.setVisibility(View.GONE);
    }

    @Override
    public void onPanelSwitchPanel(IPanelView type) {
        quickEmoticonBar.setVisibility(View.GONE);
    }

    @Override
    public void onPanelSwitchKeyboard() {
        if (!isQuickCommentShow() && isPortrait) {
            quickEmoticonBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null until the first lookup completes; later lookups from any instance read it
     * synchronously.
     */
    private static Map<String, String> bunFeedTagMap;
    private void addEmotionToTextAsync(@Nullable String tag, EditText editText) {
        // A tag missing from the map gives null, which doAddEmotionToText turns into the raw tag.
        if (bunFeedTagMap != null) {
            doAddEmotionToText(tag, bunFeedTagMap.get(tag), editText);
        } else {
            Disposable disposable = Observable.just(tag)
                    .map(s -> {
                        FeedBunUtil instance = FeedBunUtil.getInstance(AppProfile.getContext());
                        // Written on the IO thread during the first lookup, while the result for
                        // this tag is also returned.
                        FeedCommentDialogV2.bunFeedTagMap = instance.getTagBunMap();
                        return instance.getBunStr(tag);
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadPoster.main())
                    .subscribe(bunStr -> doAddEmotionToText(tag, bunStr, editText), e -> {
                        Log.e(getClass().getSimpleName(), Util.d(""), e);
                    });
            // Tracked so the pending lookup can be disposed together with the dialog's other
            // subscriptions.
            compositeDisposable.add(disposable);
        }
    }

    private void doAddEmotionToText(@Nullable String tag, @Nullable String bunStr, EditText editText) {
        // Null tags insert nothing.
        if(tag == null) return;
        try {
            // An empty or null bunStr falls back to the tag itself, so an unmapped tag is inserted
            // literally.
            String emoText = TextUtils.isEmpty(bunStr) ? tag : bunStr;
            // Inserts at the cursor; any failure, such as an invalid selection index, is logged
            // and the text is left unchanged.
            editText.getText().insert(editText.getSelectionStart(), emoText);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }
}
