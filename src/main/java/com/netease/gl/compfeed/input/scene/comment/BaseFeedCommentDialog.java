/*
 * Implements a bottom comment and reply input dialog that collects text, at most one sticker or
 * picked image, or a recorded voice clip, turns them into a Comment and hands it to a
 * CommentPanelListener. The constructor runs initView, which looks up every view in rootView and
 * wires the send, mention, picture, sticker, record and layout listeners. setOnlyText can run
 * initView again, so listener fields are created once and reused. show(...) attaches a
 * ReplyTarget, restores drafts and lazily builds the PanelSwitchHelper before the window shows.
 * onStart then runs the requested open action, and dismiss snapshots the draft and resets all
 * input.
 */
package com.netease.gl.compfeed.input.scene.comment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.comment.CommentDraftHelper;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.CommentLogger;
import com.netease.gl.compfeed.feed.log.loggers.PostCommentStepLogger;
import com.netease.gl.compfeed.feed.post.helper.PubFeedClickLogHelper;
import com.netease.gl.compfeed.feed.util.FeedBunUtil;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.input.PanelDialog;
import com.netease.gl.compfeed.input.panel.FeedCommentRecordPanel;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.EmotionTabSelectEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel;
import com.netease.gl.service.base.keyboard.sub.YXKeyboardPanelEmoMulti;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.CommentMediaRich;
import com.netease.gl.servicefeed.feed.model.CommentRich;
import com.netease.gl.serviceim.api.UI;
import com.netease.gl.serviceim.event.AtEvent;
import com.netease.gl.serviceim.net.sticker.UpdateEmoticonListProto;
import com.netease.gl.servicemedia.audio.AudioRecordConfig;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.serviceuser.constant.GLUserConstants;
import com.netease.gl.serviceuser.db.entity.InfluenceEntity;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.gl.serviceuser.proto.GetExpHomeInfoV2Proto;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.share.sticker.view.IEmojiActionCallBack;
import com.netease.share.sticker.view.OnUpdateSticker;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import com.effective.android.panel.PanelSwitchHelper;

import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.PanelHeightMeasurer;
import panelwindow.WindowUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base dialog that subclasses extend through the empty hooks further down (panel switches, action
 * toggle, input changes) and through isQuickCommentShow and getHonorTitle, which feed the
 * comment-board logging.
 */
public class BaseFeedCommentDialog extends PanelDialog {

    /**
     * Open actions are read once by handleOpenAction during onStart and then reset to
     * OPEN_WITH_ACTION_NONE, so each value affects a single showing.
     */
    public static final int OPEN_WITH_ACTION_NONE = 0;
    public static final int OPEN_WITH_ACTION_EMOJI = 1;
    public static final int OPEN_WITH_ACTION_AT = 2;
    public static final int OPEN_WITH_ACTION_PIC = 3;

    public static final String AT ="@";

    /**
     * Shared by every PatchProxy.proxy guard in this class: when the proxy result reports
     * isSupported, the method returns at once, using the proxied result where it has a return
     * value, and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chooses the side padding of the text-only layout in initView and the default panel height in
     * the trigger provider; setOnlyText rebuilds the views when it changes.
     */
    protected boolean isPortrait = true;
    protected ViewGroup contentRoot;
    protected Context context;

    /**
     * Applied to the editor each time initView runs; setMaxInputLines changes it and also applies
     * it straight away.
     */
    protected int maxInputLines = 3;

    protected FeedCommentRecordPanel feedCommentRecordPanel;
    protected EmojiMultiPanel emojiMultiPanel;
    // 评论输入框
    protected YXEditText editText;
    // 发送 btn
    protected View sendBtn;
    /**
     * Built and registered only on the first initView call; the null check stops later rebuilds
     * from adding a second watcher that would trim or launch the mention picker twice.
     */
    protected TextWatcher editTextWatcher = null;
    /**
     * Draft snapshot filled by gatherDraftContent, with any replyContent prefix stripped, and
     * cleared again after a commit.
     */
    protected CharSequence lastInputContent;

    protected FeedEntity feedEntity;

    /**
     * Receives a shown callback from the root layout listener whenever the root is lifted and a
     * hidden callback with y 0 from dismiss.
     */
    protected onDialogStatus dialogStatus;
    protected PanelSwitchHelper panelSwitchHelper;
    /**
     * Posted 500 ms after showKeyboard is called; it is removed from rootView on window detach and
     * in release so it cannot run against a dismissed dialog.
     */
    private final Runnable toKeyboard = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;
        public void run() {
            if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,63040,new Class[0],Void.TYPE).isSupported) {
            } else if(BaseFeedCommentDialog.this.panelSwitchHelper != null) {
                BaseFeedCommentDialog.this.panelSwitchHelper.switchToKeyboard(true);
            }
        }
    };
    /**
     * Together with targetCommentId and the user id, this is the key under which drafts are stored
     * and looked up; it also builds the audio record key in show().
     */
    protected String feedId;
    protected String targetCommentId;
    protected ImageView rich;
    protected View richContent;
    protected View richClose;
    protected View picIcon;
    protected View atIcon;
    /**
     * Read from a config entry in initView and passed to the emoji panel as two opposite flags.
     */
    protected boolean supportPopo;
    /**
     * Sticker chosen for this comment; updateRich keeps at most one of this field and currentImage
     * non-null.
     */
    protected StickerAttachment currentStickerAttachment;
    /**
     * Copied from the ReplyTarget in attachTarget and placed into Comment.repostContent by
     * makePostComment.
     */
    protected String targetCommentRepostText;
    protected boolean onlyText;
    protected boolean isFromFeedComment = true;
    /**
     * Cleared when typing starts the mention picker, so the next AtEvent first deletes the last
     * typed character before inserting the formatted mention; set back to true afterwards.
     */
    protected boolean appendAtChar = true;
    /**
     * Set by onEvent(AtEvent) and reset after every text change; when true, an overflow in the
     * watcher removes the whole appended mention instead of truncating.
     */
    protected boolean isChooseAt = false;
    /**
     * Length of the last inserted mention, or -1 when none; used by the watcher to cut exactly
     * that many trailing characters.
     */
    protected int appendAtLength = -1;
    /**
     * When true, show() restores the in-memory snapshot from the last dismiss on top of any stored
     * draft.
     */
    protected boolean enableSaveDraft = false;

    protected StickerAttachment lastInsertedSticker = null;
    protected YixinImage lastInsertedImg = null;
    protected String replyContent = null;
    /**
     * Picked image for this comment; it and currentStickerAttachment are cleared together by
     * hideRich.
     */
    protected YixinImage currentImage;

    protected YXKeyboardPanelEmoMulti.IStickerListener stickerListener;
    /**
     * Non-null while a voice clip is attached; picture and sticker selection then first ask to
     * delete it, and makePostComment appends a voice label to the text.
     */
    protected CommentMediaRich commentMediaRich;
    /**
     * Created on first use and reused for every delete-audio or delete-picture confirmation.
     */
    protected CommonDialog alertDelAudioDialog;

    protected View emojiIcon;
    /**
     * Shown after a successful commit; its click listener only tracks the tap, so taps on it go no
     * further.
     */
    protected View cover;
    protected View emptyView;
    @Nullable
    public TextView tvAction;
    protected CommentPanelListener mListener;

    /**
     * One-shot action to run when the dialog starts; see setOpenActionWhenShow.
     */
    protected int openActionWhenShow = OPEN_WITH_ACTION_NONE;

    /**
     * Holds the influence-level request started by handlePrivilegeSticker; disposed when the
     * window detaches so a late result is dropped.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Set to true in initView; the trigger provider returns its negation from
     * synchronizeKeyboardHeight, so the panel does not take the keyboard's height.
     */
    protected boolean isEmoticonTest;

    /**
     * Held softly so the dialog does not keep a fragment alive; when it is still reachable it is
     * preferred over the context for the image picker and the page id.
     */
    private SoftReference<Fragment> mFragmentRef;

    /**
     * These listener fields are built once and reattached on each initView run, so a rebuild
     * reuses the same instances.
     */
    protected View.OnClickListener onPicIconClickListener;
    protected View.OnClickListener onAtIconClickListener;
    protected View.OnClickListener onRichCloseClickListener;
    protected View.OnLayoutChangeListener onRootLayoutChangeListener;

    /**
     * Current reply target; its content is what makePostComment sends, filled from the editor by
     * stepCollectInput.
     */
    protected ReplyTarget target;
    /**
     * True when the target has a string hint; it picks the label logged for mention clicks and
     * cancelled comments.
     */
    protected boolean isReply = false;

    /**
     * Creates the dialog without a square id, which gives the emoji panel its non-square default
     * type.
     */
    public BaseFeedCommentDialog(Context context){
        this(context, null);
    }

    /**
     * squareId is stored before initView runs because initView reads it to choose the emoji
     * panel's default type.
     */
    public BaseFeedCommentDialog(Context context, @Nullable String squareId){
        super(context, R.style.GlDialog);
        this.squareId = squareId;
        initView(context);
    }

    /**
     * Looks up all views and attaches listeners; safe to run again from setOnlyText because
     * listener fields are null-checked, the layout listener is removed before it is re-added, and
     * the send button is only moved when its parent is wrong.
     */
    public void initView(Context context) {
        if(PatchProxy.proxy(new Object[]{context},this,changeQuickRedirect,false,62978,new Class[]{Context.class},Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        Window window = getWindow();
        if(null != window) {
            // Dims the content behind the dialog to half opacity.
            window.setDimAmount(0.5f);
        }
        setCanceledOnTouchOutside(true);
        this.editText = rootView.findViewById(R.id.widget_reply_panel_editor);
        editText.setMaxLines(maxInputLines);
        isEmoticonTest = true;
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,63046,new Class[]{View.class},Void.TYPE).isSupported) {
                    return;
                }
                // Tapping the empty area resets the panel switcher before dismissing, so no
                // keyboard or panel stays open behind the closed dialog.
                BaseFeedCommentDialog.this.panelSwitchHelper.reset();
                BaseFeedCommentDialog.this.dismiss();
            }
        });

        cover = rootView.findViewById(R.id.cover);
        cover.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
        });

        tvAction = rootView.findViewById(R.id.tv_action);
        if (tvAction != null) {
            // The action toggle starts selected; each tap flips it and reports the new state to
            // the subclass hook.
            tvAction.setSelected(true);
            tvAction.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 63047, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    boolean selected = tvAction.isSelected();
                    tvAction.setSelected(!selected);
                    onActionSelectedChanged(tvAction.isSelected());
                }
            });
        }

        sendBtn = rootView.findViewById(R.id.widget_reply_send);
        sendBtn.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,63048,new Class[]{View.class},Void.TYPE).isSupported) {
                        return;
                    }
                    // A null editor text counts as zero characters.
                    int length = 0;
                    CharSequence text = editText.getText();
                    if(text != null) {
                        length = text.length();
                    }

                    // Input longer than 300 characters is rejected with a toast and nothing is
                    // sent or logged.
                    if(length > 300) {
                        ToastUtil.showToast(context, Util.d(""));
                        return;
                    } else {
                        // Must run before makePostComment, which reads the text from target rather
                        // than from the editor.
                        stepCollectInput();
                        Comment comment = makePostComment();
                        // A comment with no text, no sticker or image and no voice clip is logged
                        // as a failed step and not sent.
                        if(isInValidComment(comment)) {
                            PostCommentStepLogger.logStep(Util.d(""), comment, Util.d(""));
                            return;
                        } else {
                            // The cover is only shown when the commit reports it was sent; a
                            // failed send leaves the input editable.
                            if(onReplyCommit(comment)) {
                                coverVisible(true);
                            }
                        }
                        // Reached only after a commit attempt, so rejected over-length or empty
                        // input is not logged here.
                        CommentLogger.clk_feed_detail_comment_board(getPageId(),isQuickCommentShow(),getHonorTitle(),Util.d(""));
                    }
                }
            });
        if(editTextWatcher ==  null){
            editTextWatcher = new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Per-change state shared from beforeTextChanged to afterTextChanged for the same
                // edit.
                private boolean delCharAfterAt = false;
                private boolean addTextMeetMax = false;
                private int addTextNum = -1;
                private final int MAX_NUM = 500;

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if(PatchProxy.proxy(new Object[]{s, start, count, after},this,changeQuickRedirect,false,63049,new Class[]{CharSequence.class,Integer.TYPE,Integer.TYPE,Integer.TYPE},Void.TYPE).isSupported) {
                        return;
                    }
                    if(s  != null){
                        // Marks an insertion that would pass 500 characters, for example 498
                        // existing plus a 5-character paste gives 503, so afterTextChanged trims
                        // it.
                        if(s.length() + after > MAX_NUM && after > 0){
                            addTextMeetMax = true;
                            addTextNum = after;
                        }
                    }
                    // 检测是否删除了紧跟在 '@' 后的一个字符
                    this.delCharAfterAt = false;
                    // Only a single-character deletion qualifies; the checked index start + 1 - 2
                    // is the character just before the removed one, so deleting c in ab@c at index
                    // 3 checks index 2, finds '@' and sets the flag.
                    if(count == 1 && after == 0){
                        int selectionEnd = start + count - 2;
                        if(selectionEnd >= 0 && s.charAt(selectionEnd) == '@'){
                            this.delCharAfterAt = true;
                        }
                    }
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(PatchProxy.proxy(new Object[]{s, start, before, count},this,changeQuickRedirect,false,63050,new Class[]{CharSequence.class,Integer.TYPE,Integer.TYPE,Integer.TYPE},Void.TYPE).isSupported) {
                        return;
                    }
                    // Forwards every change and its inserted count to the subclass hook.
                    notifyInputTextChanged(s, count);
                }

                public void afterTextChanged(Editable editable) {
                    if(PatchProxy.proxy(new Object[]{editable},this,changeQuickRedirect,false,63051,new Class[]{Editable.class},Void.TYPE).isSupported) {
                        return;
                    }
                    // The overflow branch returns early, so for that edit the send button is not
                    // resynced and the mention picker is not started.
                    if(addTextMeetMax && addTextNum > 0){
                        addTextMeetMax = false;
                        if(editable.length() > MAX_NUM){
                            // A mention is always appended at the end by addAtContent, so removing
                            // appendAtLength trailing characters takes out exactly the mention
                            // that caused the overflow.
                            if(isChooseAt && appendAtLength != -1) {
                                editable.delete(editable.length() - appendAtLength, editable.length());
                            } else {
                                // Otherwise everything past 500 characters is cut off.
                                editable.delete(MAX_NUM, editable.length());
                            }
                        }
                        isChooseAt = false;
                        appendAtLength = -1;
                        return;
                    }
                    // Keeps the send button enabled state in step with the new text.
                    syncBtn(editText);
                    int selStart = editText.getSelectionEnd();
                    String text = editable != null ? editable.toString() :null;
                    if(!isOnlyText()) {
                        // When the text one position before the cursor starts with the marker
                        // string and the edit was not a deletion after '@', the mention picker
                        // opens; appendAtChar is cleared so the typed character is removed once a
                        // mention arrives.
                        if (!TextUtils.isEmpty(text) && text.startsWith(Util.d(""), selStart - 1) && !delCharAfterAt){
                            appendAtChar = false;
                            FeedRouter.router.startATActivity(getContext());
                        }
                    }
                    // Both mention flags last for one change only.
                    isChooseAt = false;
                    appendAtLength = -1;
                }
            };
            editText.addTextChangedListener(editTextWatcher);

        }
        // this.target is assigned inside the argument, so attachTarget compares the new target
        // with itself and does not call reset.
        attachTarget(this.target = new ReplyTarget());
        if(onRootLayoutChangeListener == null){
            onRootLayoutChangeListener = (layoutView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (PatchProxy.proxy(new Object[]{layoutView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}, this, changeQuickRedirect, false, 63037, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The root is treated as lifted when its bottom sits more than 200 px above the
                // screen height, for example bottom 1200 on a 2000 px screen, and reports y as
                // status bar height plus top.
                if (dialogStatus != null && bottom < ScreenUtil.screenHeight - 200) {
                    dialogStatus.onStatus(true, ScreenUtil.statusbarheight + top);
                }
            };
        }else{
            // Removing first keeps a rebuild from registering the same listener twice.
            rootView.removeOnLayoutChangeListener(onRootLayoutChangeListener);
        }
        rootView.addOnLayoutChangeListener(onRootLayoutChangeListener);


        ViewGroup sendLayout = rootView.findViewById(R.id.send_layout);
        contentRoot = rootView.findViewById(R.id.content_root);
        ViewGroup contentLayout = rootView.findViewById(R.id.content_layout);
        // In text-only mode the send button moves from the bottom send row into the content row
        // next to the editor; otherwise it moves back. Both placements use the same size.
        if(onlyText){
            sendLayout.setVisibility(View.GONE);
            if(sendBtn.getParent() == sendLayout){
                sendLayout.removeView(sendBtn);
            }
            // Only re-adds the button when its parent is not already the target container.
            if(sendBtn.getParent() != contentRoot){
                int width = context.getResources().getDimensionPixelSize(R.dimen.dp_size_52);
                int height = context.getResources().getDimensionPixelSize(R.dimen.dp_size_27);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.dp_size_14));
                contentRoot.addView(sendBtn, layoutParams);

                RelativeLayout.LayoutParams contentRootLayoutParam = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
                // Anchors the content layout before the send button so the editor and the button
                // do not overlap.
                contentRootLayoutParam.addRule(RelativeLayout.LEFT_OF, R.id.widget_reply_send);
                contentRootLayoutParam.addRule(RelativeLayout.START_OF, R.id.widget_reply_send);
                contentLayout.setLayoutParams(contentRootLayoutParam);
            }
            // Text-only padding is narrow in portrait and wide in landscape; the bottom padding is
            // the same in both.
            int padding = isPortrait ? context.getResources().getDimensionPixelSize(R.dimen.dp_size_2) :
                    context.getResources().getDimensionPixelSize(R.dimen.dp_size_80);
            int bottomPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_size_10);
            contentRoot.setPadding(padding, 0, padding, bottomPadding);
        }else{
            sendLayout.setVisibility(View.VISIBLE);
            if(sendBtn.getParent() == contentRoot){
                contentRoot.removeView(sendBtn);
            }
            if(sendBtn.getParent() != sendLayout){
                int width = context.getResources().getDimensionPixelSize(R.dimen.dp_size_52);
                int height = context.getResources().getDimensionPixelSize(R.dimen.dp_size_27);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.dp_size_10));
                sendLayout.addView(sendBtn, layoutParams);

                RelativeLayout.LayoutParams contentRootLayoutParam = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
                // Drops the before-button anchor used by text-only mode so the content layout is
                // no longer constrained by the button.
                contentRootLayoutParam.removeRule(RelativeLayout.LEFT_OF);
                contentRootLayoutParam.addRule(RelativeLayout.START_OF);
                contentLayout.setLayoutParams(contentRootLayoutParam);
            }
            // The full layout uses no content padding.
            contentRoot.setPadding(0, 0, 0, 0);
        }


        if (onPicIconClickListener == null) {
            onPicIconClickListener = v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{context, v}, this, changeQuickRedirect, false, 63036, new Class[]{Context.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With a voice clip attached, the user must confirm deleting it; the picker opens
                // only after the delete action runs.
                if (commentMediaRich != null) {
                    alertDeleteAudioOrPic(context.getString(R.string.comment_audio_alert_delete_audio), true, () -> onPickImageClicked());
                    return;
                }
                onPickImageClicked();
            };
        }
        picIcon = rootView.findViewById(R.id.widget_pic_comment);
        picIcon.setOnClickListener(onPicIconClickListener);

        // add@
        if (onAtIconClickListener == null) {
            onAtIconClickListener = v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 63035, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                FeedRouter.router.startATActivity(v.getContext());
                // The logged label depends on whether this is a reply.
                PubFeedClickLogHelper.log_clk_at(isReply ? Util.d("") : Util.d(""));
            };
        }
        atIcon = rootView.findViewById(R.id.widget_at_comment);
        atIcon.setOnClickListener(onAtIconClickListener);
        // choose emoji panel
        emojiIcon = rootView.findViewById(R.id.widget_reply_panel_icon);
        // 更新预览图
        richContent = rootView.findViewById(R.id.rich_content);
        rich = rootView.findViewById(R.id.rich);
        richClose = rootView.findViewById(R.id.rich_close);
        if (onRichCloseClickListener == null) {
            onRichCloseClickListener = v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 63034, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideRich();
            };
        }
        richClose.setOnClickListener(onRichCloseClickListener);
        // 录音面板
        feedCommentRecordPanel = rootView.findViewById(R.id.feed_comment_record_panel);
        // Recording may not start while an image or sticker is attached; the user is offered to
        // delete the picture, and since no callback is passed they must start recording again
        // afterwards.
        feedCommentRecordPanel.setOnRecordChecker(() -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 63033, new Class[]{Context.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (hasImage() || hasSticker()) {
                alertDeleteAudioOrPic(context.getString(R.string.comment_audio_alert_delete_pic), false, null);
                return false;
            }
            return true;
        });
        feedCommentRecordPanel.setRecordFileUpdateListener((duration, sectionCount, recordSizeInByte) -> {
            if (PatchProxy.proxy(new Object[]{duration, sectionCount, recordSizeInByte}, this, changeQuickRedirect, false, 63032, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            CommentMediaRich rich = null;
            // A recording with zero duration or zero sections clears the attached audio by passing
            // null, otherwise a CommentMediaRich pointing at the converted default record file is
            // attached.
            if(duration != 0 && sectionCount != 0) {
                rich = new CommentMediaRich();
                rich.duration = duration;
                rich.sectionCount = sectionCount;
                rich.localFilename = AudioRecordConfig.getTransformFilePath(AudioRecordConfig.DEFAULT_RECORD_FILE_NAME);
                rich.recordSizeInByte = recordSizeInByte;
            }
            updateAudioRecord(rich);
        });
        if (stickerListener == null) {
            // Called by the emoji panel when a sticker is tapped; it returns false when the choice
            // is deferred behind the delete-audio confirmation and true otherwise.
            stickerListener = new YXKeyboardPanelEmoMulti.IStickerListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public boolean onSelected(final StickerItem stickerItem) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{stickerItem}, this, changeQuickRedirect, false, 63053, new Class[]{StickerItem.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    CommentLogger.clk_feed_detail_comment_board(getPageId(),isQuickCommentShow(),getHonorTitle(),Util.d(""));
                    // With a voice clip attached, the sticker is attached only after the user
                    // confirms deleting the audio.
                    if (commentMediaRich != null) {
                        alertDeleteAudioOrPic(context.getString(R.string.comment_audio_alert_delete_audio), true,
                                new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63054, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        StickerAttachment attachment = new StickerAttachment(stickerItem);
                                        updateRich(attachment);
                                    }
                                });
                        return false;
                    } else {
                        // Stickers with an unlock level go through the influence-level check
                        // before they can be attached.
                        if (stickerItem.isPrivilege()) {
                            handlePrivilegeSticker(stickerItem);
                        } else {
                            StickerAttachment attachment = new StickerAttachment(stickerItem);
                            updateRich(attachment);
                        }
                    }
                    return true;
                }

                // Opens the sticker manager for the given category and logs the click with the
                // current page id.
                public void onStickManage(String categoryId) {
                    if (PatchProxy.proxy(new Object[]{categoryId}, this, changeQuickRedirect, false, 63052, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UI ui = Sdks.serviceIMSdk.ui();
                    ui.startStickerManagerActivity(context, categoryId, PageUtils.findPageId(getContext()), Util.d(""));
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), PageUtils.findPageId(getContext()));
                }
            };
        }
        emojiMultiPanel = rootView.findViewById(R.id.emoji_panel);
        // These callbacks mainly report analytics and open sticker screens; only
        // onCategoryAddClick changes state.
        emojiMultiPanel.setEmojiActionCallBack(new IEmojiActionCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelect(int selectedTabPosition, int categoryType, @Nullable StickerCategory category) {
                if (PatchProxy.proxy(new Object[]{selectedTabPosition, categoryType, category}, this, changeQuickRedirect, false, 63055, new Class[]{Integer.TYPE, Integer.TYPE, StickerCategory.class}, Void.TYPE).isSupported) {
                    return;
                }
                //@日志上报
                String tabIndex = selectedTabPosition + "";
                String subUpdateType = Util.d("");
                String updateType = Util.d("");
                String categoryId;
                String categoryName;
                // Category types 3, 1 and 2 get fixed labels; any other type uses the category's
                // own id and name, and without a category all three values are empty.
                if(categoryType == 3) {
                    categoryName = Util.d("");
                    categoryId = subUpdateType;
                }else if(categoryType == 1) {
                    categoryId = Util.d("");
                    categoryName = Util.d("");
                } else if(categoryType == 2) {
                    categoryId = Util.d("");
                    categoryName = Util.d("");
                } else if(category != null) {
                    categoryId = category.getId();
                    categoryName = category.getName();
                    updateType = subUpdateType;
                } else {
                    categoryName = "";
                    categoryId = "";
                    updateType = "";
                }
                Map<String, String> attributes = new HashMap<String, String>();
                attributes.put(Util.d(""), categoryId);
                attributes.put(Util.d(""), categoryName);
                attributes.put(Util.d(""), updateType);
                attributes.put(Util.d(""), tabIndex);
                String openType = Util.d("");
                attributes.put(Util.d(""), openType);
                attributes.put(Util.d(""), PageUtils.findPageId(getContext()));
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes);
                // Recommended-sticker tabs also get a dedicated click log under the current
                // activity's page.
                if (category != null && category.isRecommendSticker()) {
                    Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
                    Sdks.serviceIMSdk.stickerLogHelper().log_clk_emoticon_recommend_tab(
                        PageUtils.findPageId(activity), openType);
                }
            }

            @Override
            public void onStickerSelect(int index, int categoryType, int contentType, @Nullable Object extra) {
                if (PatchProxy.proxy(new Object[]{index, categoryType, contentType, extra}, this, changeQuickRedirect, false, 63056, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                //点击事件@日志上报
                String pictureIdOrUrl = "";
                String stickerIndex = index + "";
                String stickerCategoryType = categoryType + "";
                StickerItem stickerItem = null;
                // The instanceof check already rules out null, so stickerItem stays null for a
                // missing or non-sticker extra.
                if (extra != null && extra instanceof StickerItem) {
                    stickerItem = (StickerItem)extra;
                }
                String categoryUpdateStatus = Util.d("");
                String updateStatusSub = Util.d("");
                String pictureName = Util.d("");
                String categoryId;
                String categoryName;
                // Content types 3, 1 and 2 get fixed category labels; for any other type the
                // values come from the sticker item, or are empty when there is none.
                if (contentType == 3) {
                    categoryName = Util.d("");
                    if (stickerItem != null) {
                        pictureIdOrUrl = stickerItem.getEid();
                    } else {
                        pictureIdOrUrl = "";
                        pictureName = "";
                    }
                    categoryId = updateStatusSub;
                } else if(contentType == 1) {
                    // For content type 1 a String extra is escaped and prefixed; if escaping
                    // throws, the error is printed and the id stays empty.
                    if(extra != null && extra instanceof String) {
                        String res = (String)extra;
                        try {
                            pictureIdOrUrl = Util.d("") + Sdks.serviceIMSdk.stickerUtil().escape(res);
                        } catch (Exception  e) {
                            e.printStackTrace();
                        }
                    } else {
                        pictureIdOrUrl = pictureName;
                    }
                    categoryName = Util.d("");
                    categoryId = Util.d("");
                } else if(contentType == 2) {
                    categoryId = Util.d("");
                    categoryName = Util.d("");
                    pictureIdOrUrl = pictureName;
                } else if (stickerItem != null) {
                    if(stickerItem.getCategory() != null) {
                        categoryId = stickerItem.getCategory().getId();
                        categoryName = stickerItem.getCategory().getName();
                    } else {
                        categoryId = "";
                        categoryName = "";
                    }
                    pictureIdOrUrl = stickerItem.getEid();
                    pictureName = stickerItem.getName();
                    categoryUpdateStatus = updateStatusSub;
                } else {
                    categoryUpdateStatus = "";
                    categoryId = "";
                    categoryName = "";
                    pictureIdOrUrl = "";
                    pictureName = "";
                }
                Map<String, String> attributes = new HashMap<String, String>();
                attributes.put(Util.d(""), categoryId);
                attributes.put(Util.d(""), categoryName);
                attributes.put(Util.d(""), categoryUpdateStatus);
                attributes.put(Util.d(""), stickerIndex);
                attributes.put(Util.d(""), pictureIdOrUrl);
                attributes.put(Util.d(""), pictureName);
                attributes.put(Util.d(""), stickerCategoryType);
                attributes.put(Util.d(""), updateStatusSub);
                attributes.put(Util.d(""), Util.d(""));
                attributes.put(Util.d(""), PageUtils.findPageId(getContext()));
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes);
            }

            @Override
            public void onCategoryDetailClick(final StickerCategory category) {
                if (PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 63058, new Class[]{StickerCategory.class}, Void.TYPE).isSupported) {
                    return;
                }
                UI ui = Sdks.serviceIMSdk.ui();
                // A null category opens the details screen with an empty category id and skips the
                // cover log.
                String showTabCategoryId = category == null ? "" : category.getId();
                String showType = Util.d("");
                ui.startStickerDetailsActivity(getContext(), showTabCategoryId, showType);

                if(category != null) {
                    Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
                    Sdks.serviceIMSdk.stickerLogHelper().log_clk_emoticon_cover(
                        PageUtils.findPageId(activity), category.getId(),
                        category.getName(), showType);
                }
            }

            @Override
            public void onManagerCategorySelect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63057, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                UI ui = Sdks.serviceIMSdk.ui();
                ui.startStickerCategoryManagerActivity(getContext(), Util.d(""));
            }

            // Adds the category to the user's emoticons, then on success switches the panel to
            // that tab; the id is kept in a field so the delayed task reads the latest one.
            public void onCategoryAddClick(StickerCategory category){
                if(PatchProxy.proxy(new Object[]{category},this,changeQuickRedirect,false,63059,new Class[]{StickerCategory.class},Void.TYPE).isSupported) {
                    return;
                }
                UInfoRepo repo = RepoHelper.getUInfoRepo();
                // Nothing is requested without a repository or a category.
                if (repo == null || category == null) {
                    return;
                }
                selectCategoryId = category.getId();
                LiveData<UpdateEmoticonListProto> ld = repo.addEmoticon(selectCategoryId);
                ld.observeForever(new Observer<UpdateEmoticonListProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onChanged(UpdateEmoticonListProto proto) {
                        if(PatchProxy.proxy(new Object[]{proto},this,changeQuickRedirect,false,63060,new Class[]{UpdateEmoticonListProto.class},Void.TYPE).isSupported) {
                            return;
                        }
                        // Removing the observer on its first value makes this a one-shot result
                        // handler for the forever observer.
                        ld.removeObserver(this);
                        if (proto.getResult().isSuccess()) {
                            if (rootView != null) {
                                // The task is created once and reused; it reads selectCategoryId
                                // when it runs, so a quick second add selects the newer category.
                                if (updateTask == null) {
                                    updateTask = new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;
                                        public void run() {
                                            if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,63062,new Class[0],Void.TYPE).isSupported) {
                                                return;
                                            }
                                            EventbusUtil.post(new EmotionTabSelectEvent(selectCategoryId));
                                        }
                                    };
                                }
                                // The tab switch is delayed by 500 ms and goes through the event
                                // bus to onEvent(EmotionTabSelectEvent).
                                rootView.postDelayed(updateTask, 500);
                            }
                        } else {
                            // On failure a type 1 event makes onEvent(UpdateStickerEvent) reload
                            // the categories before the toast is shown.
                            EventbusUtil.post(new UpdateStickerEvent(1));
                            ToastUtil.showToast(getContext(), Util.d(""));
                        }
                    }
                });
                //@添加自定义表情
                Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
                Sdks.serviceIMSdk.stickerLogHelper().logClkEmoticonAddButton(
                    PageUtils.findPageId(activity), selectCategoryId,
                    category.getName(), Util.d(""));
            }
        });

        // The emoji panel opens with default type 1, or type 2 when squareId is the default
        // square.
        EmotionParameter emotionParameter = EmotionParameter.createDefault().setDefaultType(1);
        StickerManagerNew.getInstance().clearLastShowIndex();
        if(FeedBunUtil.getInstance(context).isDefaultBunSquare(squareId)){
            emotionParameter.setDefaultType(2);
        }
        AppConfigEntity config = Sdks.serviceConfigSdk.configManager().getConfigEntity(getContext(), 217);
        // A missing config entry counts as not supported.
        supportPopo = config != null && Util.d("").equals(config.getValue());
        emojiMultiPanel.initConfig(true, true, !supportPopo, supportPopo, emotionParameter);
        // Binds the panel to the editor so emoji input goes into the text and sticker taps reach
        // stickerListener.
        emojiMultiPanel.bindInputText(editText, stickerListener);
    }

    /**
     * The picker in this class always launches with request code 20; 21 is also accepted as a
     * media pick result.
     */
    public static boolean isPickMediaReqCode(int requestCode) {
        return requestCode == 20 || requestCode == 21;
    }

    /**
     * Passing null clears the reference so later picks and page ids fall back to the context.
     */
    public void setFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 62980, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment != null) {
            mFragmentRef = new SoftReference<>(fragment);
        } else {
            mFragmentRef = null;
        }
    }

    /**
     * Notifies the listener, then opens a single-image picker with crop and camera; the pick
     * returns through hookPickerImage with request code 20.
     */
    private void onPickImageClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(this.mListener!=null){
            this.mListener.onPic();
        }
        ImagePickerOption selectImageOption = DefaultImagePickerOption.getInstance().setCrop(true).setShowCamera(true);
        // Multi mode is on but the selection is capped at one image.
        selectImageOption.setPickType(ImagePickerOption.PickType.Image).setMultiMode(true).setSelectMax(1);
        selectImageOption.setToType(8);
        Activity activity = ActivityUtils.scanForActivity(context);
        // When the context has no activity, the listener has still been notified but no picker
        // opens.
        if (activity != null) {
            if (mFragmentRef != null && mFragmentRef.get() != null) {
                Sdks.serviceMediaSdk.imagePickerLauncher().selectImage(mFragmentRef.get(), 20, selectImageOption);
            } else {
                Sdks.serviceMediaSdk.imagePickerLauncher().selectImage(activity, 20, selectImageOption);
            }
        }
    }

    // 暴露接口给调用方
    @SuppressWarnings("unchecked")
    public static ArrayList<YixinImage> parsePickImageResult(Intent data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 62997, new Class[]{Intent.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<YixinImage>) result.result;
        }

        ArrayList<YixinImage> tmpList = null;
        if(data != null && data.hasExtra(Util.d("")) ){
            tmpList =  (ArrayList<YixinImage>)data.getSerializableExtra(Util.d(""));
        }
        if(tmpList == null || tmpList.isEmpty()){
            return null;
        }
        if(tmpList.get(0) instanceof YixinImage){
            return tmpList;
        }
        return null;
    }

    /**
     * Entry for a host's activity result: non-pick request codes are ignored, pick results are
     * parsed and forwarded.
     */
    public void hookPickerImage(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 62998, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        if(isPickMediaReqCode(requestCode)) {

            ArrayList<YixinImage> imageArray = parsePickImageResult(data);
            hookPickerImage(requestCode, resultCode, imageArray);
        }
    }

    /**
     * Variant for callers that already parsed the list; it repeats the request code check.
     */
    public void hookPickerImage(int requestCode, int resultCode, ArrayList<YixinImage> imageArray) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, imageArray}, this, changeQuickRedirect, false, 62999, new Class[]{Integer.TYPE, Integer.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        if(isPickMediaReqCode(requestCode)) {
            handleImagePickerData(resultCode, imageArray);
        }
    }

    /**
     * A result code of 0, the cancelled result, is ignored silently; a missing or empty list shows
     * a failure toast; otherwise only the first image is attached and logged.
     */
    private void handleImagePickerData(int resultCode, ArrayList<YixinImage> imageArray) {
        if (PatchProxy.proxy(new Object[]{resultCode, imageArray}, this, changeQuickRedirect, false, 63000, new Class[]{Integer.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if(resultCode == 0)
            return;
        if (imageArray == null || imageArray.isEmpty() ) {
            ToastUtil.showToast(context, context.getString(R.string.photo_choose_fail));
        } else {
            updateRich(imageArray.get(0));
            //@点击事件上报
            CommentLogger.clk_feed_detail_comment_board(getPageId(),isQuickCommentShow(),getHonorTitle(),Util.d(""));
        }
    }

    /**
     * Shows one reusable confirmation dialog; the delete action removes the audio when delAudio is
     * true or the sticker or image otherwise, and then runs callback.
     */
    public void alertDeleteAudioOrPic(String content, boolean delAudio, final Runnable callback) {
        if (PatchProxy.proxy(new Object[]{content, Byte.valueOf(delAudio ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 63017, new Class[]{String.class, Boolean.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog and its cancel action are created once; the content, dismiss listener and
        // delete action are set again on each call so they use this call's arguments.
        if (alertDelAudioDialog == null) {
            alertDelAudioDialog = new CommonDialog(context);
            alertDelAudioDialog.setLeftAction(context.getString(R.string.cancel), new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 63041, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    alertDelAudioDialog.dismiss();
                    // Marks the result as cancelled for the dismiss log.
                    alertDelAudioDialog.setWhich(0);
                }
            });
            alertDelAudioDialog.setCanceledOnTouchOutside(true);
        }
        // A second request while the confirmation is visible is dropped, along with its callback.
        if (alertDelAudioDialog.isShowing()) {
            return;
        }
        alertDelAudioDialog.setContent(content);
        alertDelAudioDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 63042, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                int which = alertDelAudioDialog.getWhich();

                // Only a result set by one of the two actions is logged, with which == 0 reported
                // as the cancel flag.
                if(which == 0 || which == 1){
                    FeedLogger.glConfirmWindowClk(delAudio ? Util.d("") : Util.d(""), which == 0, true, true, null, null, -1, null, null);
                }
            }
        });
        alertDelAudioDialog.setRightAction(context.getString(R.string.delete), R.color.textColorEmphasize, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 63043, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                alertDelAudioDialog.dismiss();
                // Marks the result as delete for the dismiss log.
                alertDelAudioDialog.setWhich(1);
                if (delAudio) {
                    // Clears the recording, which reports zero duration back and detaches the
                    // audio.
                    feedCommentRecordPanel.clear(true, false);
                } else {
                    hideRich();
                }
                if (callback != null) {
                    callback.run();
                }
            }
        });
        alertDelAudioDialog.show();
    }

    /**
     * Uses the cached influence level when present; otherwise fetches it once in the background,
     * caches it and then checks. Request errors are ignored and a null response attaches nothing.
     */
    public void handlePrivilegeSticker(StickerItem stickerItem) {
        if (PatchProxy.proxy(new Object[]{stickerItem}, this, changeQuickRedirect, false, 63025, new Class[]{StickerItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (influenceEntity != null) {
            handlePrivilegeStickerWithLevel(influenceEntity, stickerItem);
        } else {
            Disposable disposable = RepoHelper.getUInfoRepo().getExpHomeInfoProtoObservable()
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(res -> {
                        if (PatchProxy.proxy(new Object[]{stickerItem, res}, this, changeQuickRedirect, false, 63030, new Class[]{StickerItem.class, GetExpHomeInfoV2Proto.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (res != null) {
                            influenceEntity = res.getInfluenceEntity();
                            handlePrivilegeStickerWithLevel(influenceEntity, stickerItem);
                        }
                    }, throwable -> {
                    });
            // Tracked so the request is disposed when the window detaches.
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Attaches the sticker when the user's level reaches its unlock level, for example level 5
     * against unlock 5, and otherwise shows the unlock prompt; a null level does nothing.
     */
    public void handlePrivilegeStickerWithLevel(@Nullable InfluenceEntity influenceEntity, StickerItem stickerItem) {
        if (PatchProxy.proxy(new Object[]{influenceEntity, stickerItem}, this, changeQuickRedirect, false, 63026, new Class[]{InfluenceEntity.class, StickerItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (influenceEntity == null) {
            return;
        }
        if (influenceEntity.getLevel() >= stickerItem.getUnlockLevel()) {
            StickerAttachment attachment = new PrivStickerAttachment(stickerItem).getStickerAttachment();
            updateRich(attachment);
        } else {
            showPrivilegeEmoDialog(stickerItem.getUnlockLevel());
        }
    }

    /**
     * The prompt is anchored to the reply layout and content root and is skipped when either view
     * is missing.
     */
    private void showPrivilegeEmoDialog(int unlockLevel) {
        if (PatchProxy.proxy(new Object[]{unlockLevel}, this, changeQuickRedirect, false, 63027, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View contentRoot = rootView.findViewById(R.id.content_root);
        View sendLayout = rootView.findViewById(R.id.widget_layout_reply);
        if (contentRoot == null || sendLayout == null) {
            return;
        }
        Sdks.serviceIMSdk.ui().showPrivilegeSticker(context, unlockLevel, sendLayout, contentRoot);
    }

    /**
     * Only rebuilds when either flag changes, so a repeated call with the same values does
     * nothing.
     */
    public void setOnlyText(boolean isOnlyText, boolean isPortrait) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isOnlyText ? (byte) 1 : (byte) 0), Byte.valueOf(isPortrait ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 62982, new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean needReBuild = onlyText != isOnlyText || this.isPortrait != isPortrait;
        onlyText = isOnlyText;
        this.isPortrait = isPortrait;
        if (needReBuild && getContext() != null) {
            initView(getContext());
        }
    }

    public boolean isOnlyText() {
        return onlyText;
    }

    /**
     * Default for subclasses; passed into every comment-board log call.
     */
    public boolean isQuickCommentShow() {
        return false;
    }

    public String getHonorTitle() { return null; }

    /**
     * A null comment is invalid; otherwise it is invalid only when content is empty and both rich
     * parts are null, so whitespace-only text still counts as content.
     */
    private boolean isInValidComment(Comment comment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{comment},this,changeQuickRedirect,false,63011,new Class[]{Comment.class},Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        return comment != null?TextUtils.isEmpty(comment.content) && comment.commentRich == null && comment.commentMediaRich == null:true;
    }


    // 去除首尾空格后，输入内容与 replyContent 相同则返回 true
    public boolean isNoManualInput(String content){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content},this,changeQuickRedirect,false,63005,new Class[]{String.class},Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        String partReplyContent = replyContent == null ? null : replyContent.trim();
        String partContent = content == null? null : content.trim();
        return TextUtils.equals(partReplyContent,partContent);
    }

    /**
     * Empty hook called from the watcher's onTextChanged with the inserted character count.
     */
    public void notifyInputTextChanged(CharSequence text, int offset) {
    }

    /**
     * Copies the plain string into the target, dropping any spans in the editor.
     */
    public void stepCollectInput() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,63009,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        target.setContent(editText.getText().toString());
    }

    /**
     * Builds the outgoing comment from target text, the attached sticker or image, the voice clip
     * and the feed state; the preContent prefix goes before the text.
     */
    private Comment makePostComment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63010, new Class[0], Comment.class);
        if (result.isSupported) {
            return (Comment) result.result;
        }
        Comment comment = new Comment();
        comment.content = target.getContent();
        if (!TextUtils.isEmpty(target.getPreContent())) {
            comment.content = target.getPreContent() + comment.content;
        }
        CommentRich rich = new CommentRich();
        // The sticker's fields are copied into a new CommentRich so the comment carries them.
        if (currentStickerAttachment != null) {
            rich.eid = currentStickerAttachment.getEid();
            rich.cid = currentStickerAttachment.getCid();
            rich.thumbnail = currentStickerAttachment.getThumbnail();
            rich.url = currentStickerAttachment.getUrl();
            rich.name = currentStickerAttachment.getName();
            rich.mimeType = currentStickerAttachment.getMimeType();
            rich.width = currentStickerAttachment.getWidth();
            rich.height = currentStickerAttachment.getHeight();
            rich.emoticonType = currentStickerAttachment.getEmoticonType();
            comment.commentRich = rich;
        }
        // The image shares the same CommentRich object; since at most one of sticker and image is
        // set, the rich part describes only one of them.
        if (currentImage != null) {
            rich.localImage = currentImage;
            comment.commentRich = rich;
        }
        if (commentMediaRich != null) {
            comment.commentMediaRich = commentMediaRich;
            // A voice comment gets a localized voice label appended to its text.
            comment.content = comment.content + ContextProvider.getGlobalContext().getString(R.string.main_reply_panel__voice_);
        }
        // Marks the first comment only when a feed entity is known and has zero comments; after
        // setObjectId the flag is never set.
        if (feedEntity != null && feedEntity.getCommentCount() == 0) {
            comment.firstComment = true;
        }
        comment.repostContent = targetCommentRepostText;
        return comment;
    }


    /**
     * Saves the current input as a draft before sending, clears the snapshot fields, and returns
     * whether the listener accepted the comment; input is reset only when it was sent.
     */
    public boolean onReplyCommit(Comment comment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 63012, new Class[]{Comment.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasSent = false;
        gatherDraftContent();
        CommentDraftHelper.CommentContentDraft draft = new CommentDraftHelper.CommentContentDraft(lastInputContent, lastInsertedSticker, lastInsertedImg);
        CommentDraftHelper.getInstance().putDraft(feedId, targetCommentId, RepoHelper.getUid(), draft);
        lastInputContent = null;
        lastInsertedSticker = null;
        lastInsertedImg = null;
        if(mListener!=null){

            //提交评论关键节点
            if (!TextUtils.isEmpty(comment.content)) {
                // Content is trimmed only on the listener path, just before it is handed over.
                comment.content = comment.content.trim();
            }
            PostCommentStepLogger.logStep(Util.d(""), comment);
            hasSent = mListener.onSendCommit(comment);
        } else {
            PostCommentStepLogger.logStep(Util.d(""), comment, Util.d(""));
            // With no listener the commit still counts as sent, so the input is reset.
            hasSent = true;
        }
        if (feedCommentRecordPanel != null) {
            // The recording panel is cleared whether or not the send succeeded.
            feedCommentRecordPanel.clear(true, true);
        }
        if (hasSent) {
            reset();
        }
        return hasSent;
    }

    public void coverVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 63016, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        cover.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getDialogLayout() {
        return R.layout.dialog_comment_layout;
    }

    /**
     * Shifts touches up by the decor view's top offset before normal dispatch, for example top 100
     * turns y 500 into y 400, keeping touches aligned with the views.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 62994, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 按 decorView 的顶部偏移校正触摸坐标
        if (getWindow() != null && getWindow().getDecorView().getTop() != 0) {
            ev.offsetLocation(0,-getWindow().getDecorView().getTop());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs the pending open action after the window starts; panelSwitchHelper already exists
     * because show() builds it before super.show().
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        handleOpenAction();
    }

    private void handleOpenAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Emoji is opened 300 ms later through a single reused task; mention and picture open at
        // once; any other value, including none, brings up the keyboard.
        switch (openActionWhenShow) {
            case OPEN_WITH_ACTION_EMOJI:
                if (showTask == null) {
                    showTask = () -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63031, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Focus is cleared first so the keyboard does not compete with the chosen
                        // panel.
                        editText.clearFocus();
                        emojiIcon.performClick();
                    };
                }
                rootView.postDelayed(showTask, 300L);
                break;
            case OPEN_WITH_ACTION_AT:
                editText.clearFocus();
                atIcon.performClick();
                break;
            case OPEN_WITH_ACTION_PIC:
                editText.clearFocus();
                picIcon.performClick();
                break;
            default:
            case OPEN_WITH_ACTION_NONE:
                panelSwitchHelper.switchToKeyboard(true);
                break;
        }
        // Consumed here, so a later show opens the keyboard unless a new action is set.
        openActionWhenShow = OPEN_WITH_ACTION_NONE;
    }

    @Override
    public void onWindowFocusChanged(boolean isShown) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 62992, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(isShown);
        // Losing focus while the record panel is visible pauses playback; gaining focus logs an
        // exposure of the comment board.
        if (!isShown && feedCommentRecordPanel.isShowing()) {
            feedCommentRecordPanel.pausePlay();
        }
        if (isShown){
            CommentLogger.exp_feed_detail_comment_board(getPageId(),isQuickCommentShow(),getHonorTitle());
        }
    }

    /**
     * Prefers the page of a live fragment, then falls back to the dialog context.
     */
    public String getPageId(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62993, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mFragmentRef != null && mFragmentRef.get() != null) {
            return PageUtils.findPageId(mFragmentRef.get());
        }
        return PageUtils.findPageId(getContext());
    }

    /**
     * Reused by handleOpenAction and cancelled in release.
     */
    private Runnable showTask = null;

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Registration follows the window, so AtEvent, sticker and tab events are only received
        // while the dialog is attached; they arrive on the main thread.
        EventbusUtil.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Drops a pending keyboard switch so it cannot run after detach.
        rootView.removeCallbacks(toKeyboard);
        EventbusUtil.unregister(this);
        compositeDisposable.dispose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AtEvent atEvent) {
        if (PatchProxy.proxy(new Object[]{atEvent}, this, changeQuickRedirect, false, 63003, new Class[]{AtEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Mentions are ignored when the dialog is hidden or the nickname is empty.
        if (!isShowing() || TextUtils.isEmpty(atEvent.atNick)) {
            return;
        }

        // After the watcher launched the picker, the last character of the text is removed before
        // the formatted mention is appended.
        if(!appendAtChar) {
            String atCharCheck = editText.getText().toString();
            if(!TextUtils.isEmpty(atCharCheck)){
                editText.getEditableText().delete(atCharCheck.length()-1,atCharCheck.length());
            }
        }
        FeedClientContent content = new FeedClientContent.Builder().context(getContext()).source
                (new SpannableString(Util.d("") +
                        atEvent.atNick + Util.d(""))).feedEntity(feedEntity)
                .isLinkTagShowTitle(true).isMediaTagClickable(true).build();
        SpannableString rule = FeedContentUtil.getGlContent(content).first;
        if(!TextUtils.isEmpty(rule)){
            // Stores the mention length so a resulting overflow removes the whole mention.
            appendAtLength = rule.length();
        }
        appendAtChar = true;
        isChooseAt = true;
        addAtContent(rule);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateStickerEvent updateStickerEvent) {
        if (PatchProxy.proxy(new Object[]{updateStickerEvent}, this, changeQuickRedirect, false, 63028, new Class[]{UpdateStickerEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (updateStickerEvent == null) {
            return;
        }
        // Type 0 refreshes stickers through the panel's update callback when one is set; type 1
        // reloads the categories.
        if (updateStickerEvent.type == 0) {
            OnUpdateSticker updateSticker = emojiMultiPanel.updateSticker;
            if (updateSticker != null) {
                updateSticker.update();
            }
        } else if (updateStickerEvent.type == 1) {
            emojiMultiPanel.updateCategory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmotionTabSelectEvent emotionTabSelectEvent) {
        if (PatchProxy.proxy(new Object[]{emotionTabSelectEvent}, this, changeQuickRedirect, false, 63029, new Class[]{EmotionTabSelectEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (emotionTabSelectEvent == null) {
            return;
        }
        // Selects the emoji tab by category id when the event carries one, or else by index.
        if (emotionTabSelectEvent.isCid()) {
            if (emojiMultiPanel != null) {
                emojiMultiPanel.setCurrentItem(emotionTabSelectEvent.cid);
            }
        } else if (emotionTabSelectEvent.isIndex()) {
            if (emojiMultiPanel != null) {
                emojiMultiPanel.setCurrentItem(emotionTabSelectEvent.index);
            }
        }
    }

    // API
    public void resetCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        coverVisible(false);
    }

    // API
    public BaseFeedCommentDialog setFeed(FeedEntity feedEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 62983, new Class[]{FeedEntity.class}, BaseFeedCommentDialog.class);
        if (result.isSupported) {
            return (BaseFeedCommentDialog) result.result;
        }
        this.feedEntity = feedEntity;
        feedId = feedEntity != null?feedEntity.getId():"";
        return this;
    }

    // API
    public BaseFeedCommentDialog setObjectId(String objectId){
        this.feedEntity = null;
        feedId = objectId;
        return this;
    }

    /**
     * When set, it is attached each time show(...) runs, after draft restore, so it replaces any
     * restored sticker or image.
     */
    protected YixinImage outerImg = null;

    public void setRich(YixinImage richImg){
        outerImg = richImg;
    }

    /**
     * Read by initView, so setting it after construction only affects the emoji default type once
     * initView runs again.
     */
    public String squareId;

    // API
    public BaseFeedCommentDialog setAttachedSquareId(String squareId){
        this.squareId = squareId;
        return this;
    }

    // API
    public BaseFeedCommentDialog setDialogStatus(onDialogStatus dialogStatus){
        this.dialogStatus = dialogStatus;
        return this;
    }

    /**
     * The switch to the keyboard runs 500 ms after this call, through toKeyboard.
     */
    public void showKeyboard() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,63008,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        rootView.postDelayed(toKeyboard, 500);
    }

    // API
    public void show(String commentId, CommentPanelListener listener) {
        if (PatchProxy.proxy(new Object[]{commentId, listener}, this, changeQuickRedirect, false, 62986, new Class[]{String.class, CommentPanelListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ReplyTarget hintTarget = new ReplyTarget();
        show(hintTarget, commentId, listener);
    }

    public void show(ReplyTarget target, String commentId, CommentPanelListener listener){
        if(PatchProxy.proxy(new Object[]{target, commentId, listener},this,changeQuickRedirect,false,62987,new Class[]{ReplyTarget.class,String.class,CommentPanelListener.class},Void.TYPE).isSupported) {
            return;
        }

        show(null, target, commentId, listener);
    }

    // API
    public void show(String keyBroadHint, ReplyTarget target, String commentId, CommentPanelListener listener) {
        if (PatchProxy.proxy(new Object[]{keyBroadHint, target, commentId, listener}, this, changeQuickRedirect, false, 62988, new Class[]{String.class, ReplyTarget.class, String.class, CommentPanelListener.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isKidMode = MinorHelper.isMinorMode();
        if (isKidMode) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
            return;
        }
        targetCommentId = commentId;
        attachTarget(target == null ? new ReplyTarget() : target);
        mListener = listener;
        // Only a non-empty string hint makes this a reply; a resource hint alone does not.
        isReply = target != null && !TextUtils.isEmpty(target.getsHint()) ? true : false;
        if(!TextUtils.isEmpty(keyBroadHint)){
            // A custom keyboard hint overrides the hint set by attachTarget.
            editText.setHint(keyBroadHint);
        }
        replyContent = target == null ? null : target.getContent();
        // 从草稿中恢复
        CommentDraftHelper.CommentContentDraft lastDraft = CommentDraftHelper.getInstance().getDraft(feedId, commentId, RepoHelper.getUid());
        if(lastDraft != null){
            // A stored draft's text replaces the editor contents, including target content added
            // by attachTarget, and is restored without a prefix.
            restoreFromDraft(lastDraft.lastInputText, lastDraft.lastInsertedSticker, lastDraft.lastInsertedImg, null);
        }
        if(enableSaveDraft) {
            // The snapshot is left from the last dismiss; after a commit it was cleared, so
            // nothing is restored. Restored text gets the formatted replyContent in front of it.
            restoreFromDraft(lastInputContent, lastInsertedSticker, lastInsertedImg, replyContent);
        }
        if(outerImg != null){
            updateRich(outerImg);
        }
        show();
    }

    // API
    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_PUBLISH_COMMENT)) {
            return;
        }
        try{
            if(null == panelSwitchHelper){
               Window window = getWindow();
                // A full-screen dialog window drives panel switching itself; otherwise the host
                // activity's window is used.
                boolean isFullScreen = window != null && WindowUtils.isFullScreen(window);
                if(!isFullScreen){
                    window = ActivityUtils.scanForActivity(getContext()).getWindow();
                }

                panelSwitchHelper = new PanelSwitchHelper.Builder(window, rootView)
                        .setPanelListener(new OnPanelChangeListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onKeyboard() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63065, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // The emoji icon is deselected only while the emoji panel is open
                                // and selected for keyboard, none and record states.
                                emojiIcon.setSelected(true);
                                onPanelSwitchKeyboard();
                            }

                            @Override
                            public void onNone() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63066, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Closing every panel counts as a cancelled comment and is logged
                                // with the reply or comment label.
                                String pageId = isReply ? Util.d("") : Util.d("");
                                FeedLogger.logCancelComment(getPageId(), pageId);
                                emojiIcon.setSelected(true);
                                onPanelSwitchNone();
                                if(mListener!=null){
                                    mListener.onReplyPanelClosed();
                                }
                            }

                            @Override
                            public void onPanel(IPanelView panel) {
                                if (PatchProxy.proxy(new Object[]{panel}, this, changeQuickRedirect, false, 63067, new Class[]{IPanelView.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if(panel instanceof FeedCommentRecordPanel){
                                    emojiIcon.setSelected(true);
                                    if(mListener!=null){
                                        mListener.onAudio();
                                    }
                                }
                                if(panel instanceof EmojiMultiPanel){
                                    ((EmojiMultiPanel) panel).refresh();
                                    emojiIcon.setSelected(false);
                                }
                                onPanelSwitchPanel(panel);
                                if(mListener!=null){
                                    mListener.onReplyPanelOpen();
                                }
                            }

                            @Override
                            public void onPanelSizeChange(IPanelView panelBase, boolean portrait, int oldWidth, int
                                    oldHeight, int width, int height) {

                            }
                        })
                        .setTriggerProvider(new PanelHeightMeasurer() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public int getPanelTriggerId() {
                                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63064, new Class[0], Integer.TYPE);
                                if (result.isSupported) {
                                    return (Integer) result.result;
                                }
                                if (emojiIcon != null) {
                                    return emojiIcon.getId();
                                }
                                // Returns 0 when the emoji icon is missing, so no trigger view is
                                // registered.
                                return 0;
                            }

                            @Override
                            public int getTargetPanelDefaultHeight() {
                                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63063, new Class[0], Integer.TYPE);
                                if (result.isSupported) {
                                    return (Integer) result.result;
                                }
                                // Default panel height is 304 dp in portrait and 205 dp in
                                // landscape.
                                return !isPortrait ? ScreenUtil.dip2px(205) : ScreenUtil.dip2px(304);
                            }

                            @Override
                            public boolean synchronizeKeyboardHeight() {
                                return !isEmoticonTest;
                            }
                        })
                        .setFloatInput(true)
                        .build();
            }
            super.show();

            FeedLogger.recordCommentFeedId(feedId);
            String recordKey = GLUserConstants.AudioComment.getAudioRecordKey(feedId, targetCommentId);
            // The saved key marks which feed and comment has a leftover recording.
            String lastKey = GlSharePreferencesUtil.getString(ContextProvider.getGlobalContext(), Util.d(""), null);
            boolean hasRestore = !TextUtils.isEmpty(lastKey) && lastKey.equals(recordKey);
            // When the saved key matches this feed and comment, an empty CommentMediaRich marks
            // audio as present so the send button enables while the panel restores the recording;
            // otherwise audio is cleared.
            updateAudioRecord(hasRestore ? new CommentMediaRich() : null);

            if (feedCommentRecordPanel != null) {
                feedCommentRecordPanel.setRecordKey(recordKey);
                feedCommentRecordPanel.initRestoreLastRecord();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True when a picked image is attached.
     */
    public boolean hasImage() {
        return currentImage != null;
    }

    public boolean hasSticker() {
        return currentStickerAttachment != null;
    }

    // show rich content
    public void showRich(String url) {
        if(PatchProxy.proxy(new Object[]{url},this,changeQuickRedirect,false,63020,new Class[]{String.class},Void.TYPE).isSupported) {
            return;
        }
        richContent.setVisibility(View.VISIBLE);
        richClose.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).placeholder(SkinUtils.getDrawable(context, R.drawable.sticker_loading_place_holder));
        GLImageLoader.build(rich).options()
                .setFormat(DecodeFormat.PREFER_ARGB_8888)
                .setLoadingPlaceHolder(R.drawable.sticker_loading_place_holder)
                .setErrorPlaceHolder(R.drawable.sticker_loading_place_holder)
                .setRequestListener(new RequestListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, obj2, target, dataSource, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 63045, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (result.isSupported) {
                            return ((Boolean) result.result).booleanValue();
                        }
                        // Forwards the untyped callback to the Drawable overload below.
                        return onResourceReady((Drawable) obj, obj2, target, dataSource, z);
                    }

                    public boolean onResourceReady(Drawable drawable, Object obj, Target target, DataSource dataSource, boolean z) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable, obj, target, dataSource, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 63044, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        richClose.setVisibility(View.VISIBLE);
                        // Returning false lets the loader still place the image into the view.
                        return false;
                    }
                }).load(url).into(rich);
    }

    // hide rich content
    public void hideRich() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears both the sticker and the image, then resyncs the send button, which stays enabled
        // only if text or audio remains.
        richContent.setVisibility(View.GONE);
        currentStickerAttachment = null;
        currentImage = null;
        syncBtn(editText);
    }

    public void updateAudioRecord(CommentMediaRich commentMediaRich) {
        if (PatchProxy.proxy(new Object[]{commentMediaRich}, this, changeQuickRedirect, false, 63018, new Class[]{CommentMediaRich.class}, Void.TYPE).isSupported) {
            return;
        }
        // null detaches audio.
        this.commentMediaRich = commentMediaRich;
        syncBtn(editText);
    }

    public void updateRich(StickerAttachment sticker) {
        // A null sticker is ignored.
        if (PatchProxy.proxy(new Object[]{sticker}, this, changeQuickRedirect, false, 63024, new Class[]{StickerAttachment.class}, Void.TYPE).isSupported || sticker == null) {
            return;
        }
        //跟之前sticker中的eid相同，则不更新 skip updating
        if (currentStickerAttachment == null || !TextUtils.equals(currentStickerAttachment.getEid(), sticker.getEid())) {
            currentStickerAttachment = sticker;
            currentImage = null;
            showRich(sticker.getUrl());
        }
        syncBtn(editText);
    }

    public void updateRich(YixinImage image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 63019, new Class[]{YixinImage.class}, Void.TYPE).isSupported || image == null) {
            return;
        }
        // Images are compared by path; a new image replaces any sticker.
        if (currentImage == null || !TextUtils.equals(currentImage.getPath(), image.getPath())) {
            currentImage = image;
            currentStickerAttachment = null;
            showRich(image.getPath());
        }
        syncBtn(editText);
    }

    // add custom at text
    public void addAtContent(SpannableString text) {
        if(PatchProxy.proxy(new Object[]{text},this,changeQuickRedirect,false,63022,new Class[]{SpannableString.class},Void.TYPE).isSupported) {
            return;
        }
        // Appends at the end of the text regardless of the cursor position.
        editText.getEditableText().append(text);
    }

    /**
     * Switching to a different target, by equals, clears all input first; the hint comes from the
     * resource id, then the string hint, otherwise none.
     */
    public void attachTarget(ReplyTarget target) {
        if(PatchProxy.proxy(new Object[]{target},this,changeQuickRedirect,false,63021,new Class[]{ReplyTarget.class},Void.TYPE).isSupported) {
            return;
        }
        //如果target 不同，则清除编辑框中的其他内容
        if(this.target != null && !target.equals(this.target)){
            reset();
        }
        this.target = target;
        if(target.getHint() != 0){
            editText.setHint(target.getHint());
        } else if(!TextUtils.isEmpty(target.getsHint())){
            editText.setHint(target.getsHint());
        } else {
            editText.setHint(null);
        }
        // Non-empty target content is formatted and appended to the editor, so a reply can start
        // prefilled.
        if(!TextUtils.isEmpty(target.getContent())){
            FeedClientContent content = new FeedClientContent.Builder().context(context).source(new SpannableString(target.getContent())).build();
            addAtContent(FeedContentUtil.getGlContent(content).first);
        }
        targetCommentRepostText = target.getRepostContent();
    }

    /**
     * Deletes the recorded file through the record panel without touching the attached audio
     * state.
     */
    public void deleteAudioRecord(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,62995,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        if(feedCommentRecordPanel != null){
            feedCommentRecordPanel.deleteRecordFile(false);
        }
    }

    /**
     * Empty hook run when the helper switches to the keyboard.
     */
    public void onPanelSwitchKeyboard() {

    }

    /**
     * Empty hook run when every panel and the keyboard close.
     */
    public void onPanelSwitchNone() {

    }

    /**
     * Empty hook run when a panel opens.
     */
    public void onPanelSwitchPanel(IPanelView panelBase) {

    }

    /**
     * Empty hook run when the action toggle changes.
     */
    public void onActionSelectedChanged(boolean isSelected) {
    }

    /**
     * The snapshot must be taken before reset clears the editor; a stored draft is removed when
     * there is new content to keep in memory.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gatherDraftContent();
        CommentDraftHelper.CommentContentDraft oldDraft = CommentDraftHelper.getInstance().getDraft(feedId, targetCommentId, RepoHelper.getUid());
        boolean shouldPutNewDraft  = !TextUtils.isEmpty(lastInputContent) || lastInsertedSticker != null || lastInsertedImg != null;
        if(oldDraft != null && shouldPutNewDraft){
            CommentDraftHelper.getInstance().removeDraft(feedId, targetCommentId, RepoHelper.getUid());
        }
        // The listener is dropped before reset so later panel callbacks after dismiss do not reach
        // it.
        mListener = null;
        reset();

        coverVisible(false);

        if(dialogStatus != null){
            // Reports the dialog as hidden with y 0.
            dialogStatus.onStatus(false, 0);
        }
        super.dismiss();
    }

    /**
     * Clears the text, audio, sticker and image and the recording panel; clearing the text also
     * resyncs the send button through the watcher.
     */
    public void reset(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,63013,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        editText.setText("");
        commentMediaRich = null;
        hideRich();
        feedCommentRecordPanel.clear(false, false);
    }

    /**
     * Cancels every delayed task posted on rootView and frees the emoji panel, leaving its field
     * null.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (toKeyboard != null) {
            rootView.removeCallbacks(toKeyboard);
        }
        if (updateTask != null) {
            rootView.removeCallbacks(updateTask);
        }
        if (toKeyboard != null) {
            rootView.removeCallbacks(toKeyboard);
        }
        if (showTask != null) {
            rootView.removeCallbacks(showTask);
        }
        // 释放表情面板
        if (emojiMultiPanel != null) {
            emojiMultiPanel.release();
            emojiMultiPanel = null;
        }
    }

    public void gatherDraftContent(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,63006,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        // Without an editor the snapshot is an empty string.
        lastInputContent = editText == null? "" : editText.getText();
        // Strips a prefilled reply prefix, so replyContent "@Amy " with text "@Amy hi" stores
        // "hi".
        if(!TextUtils.isEmpty(replyContent) && lastInputContent.toString().startsWith(replyContent)){
            lastInputContent = lastInputContent.subSequence(replyContent.length(), lastInputContent.length());
        }
        lastInsertedSticker = currentStickerAttachment;
        lastInsertedImg = currentImage;
    }

    /**
     * Turns on restoring the last dismissed input on the next show.
     */
    public void enableSaveLastInput(boolean enable){
        this.enableSaveDraft = enable;
    }

    /**
     * Restores text, sticker and image; the formatted prefix is added only when both prefix and
     * text are non-empty.
     */
    public void restoreFromDraft(CharSequence lastInputText, StickerAttachment oldDraftSticker, YixinImage oldDraftImg, String prefix){
        if(PatchProxy.proxy(new Object[]{lastInputText, oldDraftSticker, oldDraftImg, prefix},this,changeQuickRedirect,false,63023,new Class[]{CharSequence.class,StickerAttachment.class,YixinImage.class,String.class},Void.TYPE).isSupported) {
            return;
        }
        if(!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(lastInputText)){
            FeedClientContent content = new FeedClientContent.Builder().context(context).source(new SpannableString(prefix)).build();
            lastInputText = new SpannableStringBuilder().append((CharSequence) FeedContentUtil.getGlContent(content).first).append(lastInputText);
        }
        if(!TextUtils.isEmpty(lastInputText)){
            // Restored text replaces the editor contents and the cursor moves to the end.
            editText.setText(lastInputText);
            editText.setSelection(lastInputText.length());
        }
        if(oldDraftSticker != null){
            updateRich(oldDraftSticker);
        }
        // Runs after the sticker, so when both are given the image wins and the sticker is
        // cleared.
        if(oldDraftImg != null){
            updateRich(oldDraftImg);
        }
    }

    /**
     * The send button is disabled only when there is no text, sticker, image or audio; its color
     * changes only when it is a TextView.
     */
    public void syncBtn(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 63015, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(editText.getText()) && currentStickerAttachment == null && currentImage == null && commentMediaRich == null) {
            if(sendBtn instanceof TextView){
                ((TextView)sendBtn).setTextColor(SkinUtils.getColor(context, R.color.textColorPrimary_opacity_50));
            }
            sendBtn.setEnabled(false);
        } else {
            if(sendBtn instanceof TextView){
                ((TextView)sendBtn).setTextColor(SkinUtils.getColor(context, R.color.reply_panel_text_color));
            }
            sendBtn.setEnabled(true);
        }
    }

    /**
     * Receives whether the dialog is shown and the y position reported by the root layout
     * listener.
     */
    public interface onDialogStatus{
        void onStatus(boolean show, int editTextY);
    }

    /**
     * Category id of the last add request, read later by the delayed tab-switch task.
     */
    private String selectCategoryId = null;

    private Runnable updateTask = null;

    /**
     * Cached influence level used by handlePrivilegeSticker so repeated privilege stickers skip
     * the request.
     */
    InfluenceEntity influenceEntity = null;

    public void setFromFeedComment(boolean fromFeedComment) {
        isFromFeedComment = fromFeedComment;
    }

    /**
     * A value of 1 switches the editor to single-line mode; other values set the line cap.
     */
    public void setMaxInputLines(int maxInputLines) {
        if (PatchProxy.proxy(new Object[]{maxInputLines}, this, changeQuickRedirect, false, 62981, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.maxInputLines = maxInputLines;
        if (null != editText) {
            if (maxInputLines == 1) {
                editText.setSingleLine();
            } else {
                editText.setMaxLines(maxInputLines);
            }
        }
    }

    /**
     * Toggles the mention icon between visible and gone.
     */
    public void setShowAt(boolean showAt) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(showAt ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 62984, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (showAt) {
            atIcon.setVisibility(View.VISIBLE);
        } else {
            atIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the audio icon on each call and toggles it between visible and gone.
     */
    public void setShowVoice(boolean showVoice) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(showVoice ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 62985, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (showVoice) {
            rootView.findViewById(R.id.widget_audio_comment).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.widget_audio_comment).setVisibility(View.GONE);
        }
    }

    /**
     * Must be set before the dialog starts, because handleOpenAction reads it in onStart and then
     * clears it.
     */
    public void setOpenActionWhenShow(int openActionWhenShow) {
        this.openActionWhenShow = openActionWhenShow;
    }
}
