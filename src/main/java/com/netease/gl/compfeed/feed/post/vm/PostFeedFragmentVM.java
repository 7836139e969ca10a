/*
 * Base fragment for the post-composing screens. It reads its launch arguments into a
 * FeedDraftEntity and sets up the title bar, the bottom post button, the editor's text and
 * selection watchers, the tool and widget wrappers and the emoji/keyboard panel switcher. It then
 * loads square config, role info and the suit entry asynchronously. Edits in the editor drive two
 * small state machines: one makes backspacing over a topic a two-step delete, the other protects
 * tag spans from partial deletion. Each edit also re-highlights topics, refreshes the character
 * counter and may open the @ or topic picker. Picker results return through onActivityResult and
 * are spliced in at the cursor. Back presses build the draft, then either save it, ask the user,
 * hand the draft back to the caller, or finish.
 */
package com.netease.gl.compfeed.feed.post.vm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.emoji2.text.SpannableBuilder;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.service.base.util.UISpecialHelper;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.bean.TopicAndPostion;
import com.netease.gl.compfeed.feed.event.AtActivityFinishEvent;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLocationHolder;
import com.netease.gl.compfeed.feed.log.PostFeedParam;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedTaskLogger;
import com.netease.gl.compfeed.feed.post.FeedPostCurrentSquareHolder;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.post.activity.PostSelectRoleActivity;
import com.netease.gl.compfeed.feed.post.fragment.PostRichFeedFragment;
import com.netease.gl.compfeed.feed.post.helper.PubFeedClickLogHelper;
import com.netease.gl.compfeed.feed.post.tool.PostToolListener;
import com.netease.gl.compfeed.feed.post.tool.PostToolWrapper;
import com.netease.gl.compfeed.feed.post.tool.PostWidgetListener;
import com.netease.gl.compfeed.feed.post.tool.PostWidgetWrapper;
import com.netease.gl.compfeed.feed.post.util.AiPostHelper;
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils;
import com.netease.gl.compfeed.feed.post.view.PostSelectRoleOrUserView;
import com.netease.gl.compfeed.feed.util.FeedBunUtil;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.util.SuitHelper;
import com.netease.gl.compfeed.feed.viewmodel.MountingVideoWidgetModel;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.compfeed.post.event.FeedPostSelectSquareEvent;
import com.netease.gl.compfeed.post.event.PostFeedCancelEvent;
import com.netease.gl.compfeed.search.activity.SearchTopicActivity;
import com.netease.gl.compfeed.search.event.SearchTopicFinishEvent;
import com.netease.gl.compfeed.widget.TopicForegroundColorSpan;
import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostOpinionData;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.CoverStyle;
import com.netease.gl.servicefeed.feed.model.FeedAttributeData;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.model.FeedInteractOption;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig;
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.imagepicker.event.CopyMediasEvent;
import com.netease.gl.serviceoauth.open.ShareAppInfo;
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.PanelHeightMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the views, content body and validation through the abstract methods below.
 * Binding is the data-binding type kept in dataBinding, whose root view is the anchor for the
 * cancel popup.
 */
public abstract class PostFeedFragmentVM<Binding extends ViewDataBinding> extends GLFragment {

    /**
     * Topic cap used in three places: the topic picker is not opened once this many topics exist,
     * setupTopicHighLight colours only this many, and handleAiTemplateTopic stops adding topics at
     * this count.
     */
    public static final int TOPIC_MAX_COUNT = 10;
    /**
     * Only isTopicFlagMatch uses this pattern. An even number of matches in the content is read as
     * "topic flags are paired".
     */
    private static final Pattern TOPIC_FLAG_PATTERN = Pattern.compile(StringDecrept.de(""));

    public static final String TOPIC_START = "#";
    public static final String AT = "@";

    protected String mFromPage;
    protected String mMusicId;
    /**
     * Entry type from the arguments. It is copied into the draft's fromTag before posting, and it
     * hides the map icon when equal to the U5_MAP_DETAIL ordinal.
     */
    protected int from;
    protected boolean selectionStart;
    protected boolean allowEditLink;
    protected String circleId;
    protected String mDefaultText;
    protected FeedDraftEntity feedDraftEntity;
    protected MediaDraftEntity mediaDraftEntity;
    protected boolean fromDraft;
    protected Binding dataBinding;
    protected Bundle mCoverData;
    protected PostFeedViewModel viewModel;
    /**
     * Set by the selection listener when the cursor lands inside a topic. The next
     * afterTextChanged consumes it once, stripping every topic colour span before
     * setupTopicHighLight recolours from scratch.
     */
    protected boolean removeTopicSpanBeforeSetupTopicHighLight = false;
    protected boolean isMediaLock = false;
    protected EmojiMultiPanel emojiMultiPanel;
    protected PanelSwitchHelper panelSwitchHelper;
    protected MountingVideoWidgetModel mountingVideoWidgetModel;
    protected CycleGameViewModel cycleGameViewModel;
    /**
     * Built lazily by showCancelDialog and reset to null on dismiss, so each cancel after a
     * dismissal builds a fresh popup.
     */
    protected SafePopupWindow postFinishPopupWindow;
    protected AppConfigEntity hearthstonePublishConfig;
    protected String mHearthstoneChooseUrl;

    /**
     * Debounce for the post buttons: a click less than POST_FEED_INTERVAL ms after the last
     * accepted one is ignored. For example, clicks at 1000 and 2600 ms are both accepted, but a
     * click at 2200 ms is dropped because only 1200 ms have passed.
     */
    private long lastClickPostFeedTime = 0;
    private final long POST_FEED_INTERVAL = 1500L;

    public AppConfigEntity appConfigEntity;
    protected Product mProduct;

    protected PostToolWrapper postToolWrapper;
    protected PostWidgetWrapper postWidgetWrapper;

    protected String mSquareId;
    protected String mSuitId;
    protected String mSuitAppKey;
    protected String mStoreId;

    protected List<YixinImage> mYixinMediaList;

    //用来记录输入字符串默认保存帖子信息
    private FeedDraftEntity backupDraftEntity;

    /**
     * Last selection reported by the editor. The selection listener compares against it to notice
     * the cursor moving away from a topic that is pending deletion.
     */
    private int currentStart;
    private int currentEnd;

    /**
     * Observed once in initSquareData, where the observer removes itself after the first value.
     * Any observers left are removed in onDestroyView.
     */
    LiveData<AppConfigEntity> configEntityLiveData;

    /**
     * Limit measured with ChineseCharUtil.getLength on the tag-expanded content. postFeed refuses
     * to post above it, and updateContentTextCount recolours the counter past 1000.
     */
    private static final int POST_CONTENT_MAX_SIZE = 1000;
    protected static final int POST_TITLE_MAX_SIZE = 20;

    /**
     * Three states: null while the suit query is pending or has just been reset, then TRUE or
     * FALSE from the query. handleProductRecommendEnable treats null as false.
     */
    protected Boolean mSuitEntryVisible = null;
    protected AppInfoEntity mSelectSquareGame;

    /**
     * Text seen by the previous afterTextChanged. If the new text is contained in it (for example
     * after a deletion), the @ and topic pickers are not opened.
     */
    private String last = "";
    /**
     * 需要删除的话题
     */
    private int delStart = -1;
    /**
     * Bounds of a topic that is going through the two-step delete. delStart is the index of the
     * topic's opening '#'. delEnd is the index of the '#' that was backspaced.
     */
    private int delEnd = -1;
    /**
     * State of the two-step topic delete. BEFORE moves to CONFIRM_FIRST when a single '#' is
     * backspaced. CONFIRM_FIRST moves to STR_FIRST once the topic text is removed, and STR_FIRST
     * moves to APPEND_LIGHT_STR once the delete-highlight spannable is inserted. From there a
     * second backspace over '#' gives CONFIRM_SECOND, which deletes for good and returns to
     * BEFORE. A cursor move instead gives REVERT, which restores the topic and returns to BEFORE.
     */
    private int delTopicStatus = DEL_TOPIC_BEFORE;
    private static final int DEL_TOPIC_BEFORE = 0;
    private static final int DEL_CHAT_CONFIRM_FIRST = 1;
    private static final int DEL_TOPIC_STR_FIRST = 2;
    private static final int DEL_TOPIC_APPEND_LIGHT_STR = 3;
    private static final int DEL_CHAT_CONFIRM_SECOND = 4;
    private static final int DEL_CHAT_REVERT = 5;
    /**
     * Topic text with the topic flag stripped, saved when the first delete happens. It is
     * reinserted either as a delete-highlight spannable or, on revert, as a normal topic
     * spannable.
     */
    private String appendString;

    /**
     * 草稿框页面退出，是否直接返回草稿
     */
    protected boolean storeTempFeedDraft = false;

    public abstract boolean isReadyPost(boolean addToast);

    public abstract boolean isPostParamIllegal(boolean addToast);

    public abstract void afterReviewContentToPost();

    public abstract boolean hasContent();

    public abstract YXEditText getTXEditText();

    public abstract TitleWrapper getTitleWrapper();

    public abstract EmojiMultiPanel getEmojiPanel();

    @Nullable
    public abstract PostSelectRoleOrUserView getPostSelectRoleView();

    public abstract FeedContentBody getContentBody();

    public abstract int getContentType();

    public abstract TextView getBottomPostBtn();

    public abstract String getPageTitle();

    /**
     * Fills the draft from the current UI just before posting, and onBackPressed also calls it.
     * Tags come from the selected square's tag, which also sets squareId. Only when there is no
     * such tag are the non-empty tags of a vertical comic group used. The role is serialized only
     * when the interact option is not handpick. A feed location wins over a game location.
     */
    public void buildContentBeforePost() {
        feedDraftEntity.fromTag = from;
        feedDraftEntity.type = getContentType();
        feedDraftEntity.circle = appConfigEntity;
        FeedContent draftContent = feedDraftEntity.getDraftContent();
        draftContent.type = getContentType();
        // The tag list is rebuilt on every call, so repeated back presses or posts never pile up
        // duplicate tags.
        draftContent.tagList = new ArrayList<>();
        if (appConfigEntity != null && !TextUtils.isEmpty(appConfigEntity.getTag())) {
            draftContent.tagList.add(appConfigEntity.getTag());
            draftContent.squareId = appConfigEntity.id;
        } else if (isFromVerticalComic() && feedDraftEntity.getPostVerticalComicData() != null
                && feedDraftEntity.getPostVerticalComicData().getComicGroup() != null) {
            List<String> tags = feedDraftEntity.getPostVerticalComicData().getComicGroup().getTags();
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    String tag = tags.get(i);
                    if (!TextUtils.isEmpty(tag)) {
                        draftContent.tagList.add(tag);
                    }
                }
            }
        }
        draftContent.setBody(getContentBody());
        feedDraftEntity.setRepostOriginString(getOriginContentBodyText());
        // A handpick interact option forces appRole to null even when a role is selected.
        FeedInteractOption interactOption = feedDraftEntity.getFeedInteractOption();
        if (interactOption != null && interactOption.handpick) {
            draftContent.appRole = null;
        } else if (feedDraftEntity.getRoleEntity() != null) {
            draftContent.appRole = JsonUtil.toJsonString(feedDraftEntity.getRoleEntity());
        } else {
            draftContent.appRole = null;
        }
        if (feedDraftEntity.getFeedLocation() != null) {
            draftContent.setFeedLocation(feedDraftEntity.getFeedLocation());
        } else if (feedDraftEntity.getGameLocation() != null) {
            draftContent.setGameLocation(feedDraftEntity.getGameLocation());
        }
        PostOpinionData debateData = feedDraftEntity.debateData;
        if (debateData != null) {
            draftContent.debateId = debateData.getDebateId();
        }
        if (feedDraftEntity.getCorrelationExtInfo() != null) {
            draftContent.correlationExtInfo = feedDraftEntity.getCorrelationExtInfo();
        }
        Product product = feedDraftEntity.product;
        if (product != null) {
            draftContent.product = product;
        }
        feedDraftEntity.setDraftContent(draftContent);
        // The uid comes from the view model, so viewModel must already exist (it is set in
        // onActivityCreated).
        feedDraftEntity.setUid(viewModel.getUid());
    }

    public abstract String getOriginContentBodyText();

    public abstract @Nullable
    TextView getContentCountTextView();

    public abstract PostToolWrapper getPostToolWrapper(PostToolListener listener);

    public abstract PostWidgetWrapper getPostWidgetWrapper(PostWidgetListener listener);

    public abstract boolean isFromShare();

    public abstract boolean isFromVerticalComic();

    public boolean isHideUserRoleView() {
        return false;
    }

    public boolean canSaveDraft() {
        return true;
    }

    /**
     * Inserts the draft through the view model and listens with observeForever. The observer
     * removes itself on the first emission, so it acts once and does not depend on the fragment's
     * lifecycle. A null or -1 id means the insert failed, and only a log line is printed. On
     * success a toast is shown. If a media draft exists, it gets the new row id and is saved on
     * the IO thread, and the entity takes that row id once the save returns on the main thread.
     */
    public void asyncInsertDraft(FeedDraftEntity entity) {
        LiveData<Long> result = viewModel.insertFeedDraft(entity);
        result.observeForever(new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                result.removeObserver(this);
                if (aLong == null || aLong == -1) {
                    PostFeedTaskLogger.print(Util.d("") + entity.hashCode());
                } else {
                    PostFeedTaskLogger.print(Util.d("") + entity.hashCode());
                    ToastUtil.showLongToast(BaseApplication.getApplication(), Util.d(""));
                    if (mediaDraftEntity != null) {
                        Disposable disposable = Rx2Creator.createObservable(() -> {
                            mediaDraftEntity.setRowId(aLong);
                            return Sdks.serviceShortVideoSdk.mediaDraftManager().saveDraftData(AppProfile.getContext(), mediaDraftEntity);
                        }).compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(saved -> entity.setRowId(aLong));
                        addDispose(disposable);
                    }
                }
            }
        });
    }

    /**
     * Hides the soft keyboard, then runs the callback 100 ms later on the editor's handler, so the
     * callback's UI (for example the cancel popup) appears after the keyboard has started closing.
     */
    public void hideKeyboard(Runnable callback) {
        KeyboardUtils.hideKeyboard(getTXEditText());
        getTXEditText().postDelayed(callback, 100);
    }

    public void onSelectPromote() {

    }

    public void onSelectQrCode() {

    }

    public void onSelectMerchandise() {

    }

    public void onSelectU5Map() {

    }

    public void onReplyPanelOpen() {

    }

    public void onImage() {

    }

    public void onVote() {
        //do nothing
    }

    public void onSelectInteract() {
        //do nothing
    }

    public void onSelectVisibility() {

    }

    public boolean needSaveDraft() {
        return true;
    }

    public void fillEditTextDefaultContent() {
        //do nothing
    }

    public void onSelectedTopic(TopicEntity topic) {
        //do nothing
    }

    /**
     * Finishes the host activity. Every exit path in this class (cancel, save draft, temp draft)
     * ends here, and subclasses may override it.
     */
    public void notifyCancelPost() {
        PostFeedFragmentVM.this.getActivity().finish();
    }

    /**
     * Chooses how to leave the screen. A share request reports RESULT_CANCELED to the requesting
     * app and finishes. Content that should be saved either goes straight back as a temp draft
     * (when storeTempFeedDraft is set) or triggers the save/discard popup after the keyboard
     * hides. A draft flagged savePostGenerateText also goes back as a temp draft. Anything else
     * just finishes.
     */
    private void onCancel() {
        if (isFromShare()) {
            int code = Activity.RESULT_CANCELED;
            Sdks.serviceOauthSdk.openSdkShareHandler().callbackToRequestApp(getActivity(), code, null);
            notifyCancelPost();
        } else if (hasContent() && needSaveDraft()) {
            if (storeTempFeedDraft) {
                tyrStoreTempFeedDraft();
            } else {
                hideKeyboard(this::showCancelDialog);
            }
        } else if (feedDraftEntity.getDraftBody().savePostGenerateText) {
            tyrStoreTempFeedDraft();
        } else {
            notifyCancelPost();
        }
    }

    /**
     * Reopens the keyboard on the editor after 200 ms. It is used when the topic or @ picker
     * screens finish.
     */
    private void showKeyboardDelay(){
        YXEditText editText = getTXEditText();
        if(editText != null){
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(editText);
                }
            }, 200L);
        }
    }

    /**
     * Resolves which square (circle) the post belongs to and loads its config once. The first
     * draft tag is the fallback key when no circleId was passed. For shared posts without a
     * circleId, the share request's squareId is used.
     */
    public void initSquareData() {
        String tempSquareId = "";

        FeedDraftEntity draft = feedDraftEntity;
        if (draft != null) {
            final List<String> list = draft.getDraftContent().tagList;
            if (list != null && !list.isEmpty()) {
                tempSquareId = list.get(0);
            }
        }

        if (TextUtils.isEmpty(this.circleId) && feedDraftEntity != null && !TextUtils.isEmpty(feedDraftEntity.shareAppInfo)) {
            ShareAppInfo shareAppInfo = Sdks.serviceOauthSdk.shareRequestHolder().getShareAppInfo();
            if (shareAppInfo != null) {
                this.circleId = shareAppInfo.squareId;
            }
        }
        configEntityLiveData = null;

        // With no circleId the config is looked up by tag, which may be the empty string when the
        // draft has no tags. Otherwise it is looked up by id.
        if (TextUtils.isEmpty(this.circleId)) {
            configEntityLiveData = cycleGameViewModel.loadGameCycleByTag(tempSquareId);
        } else {
            configEntityLiveData = cycleGameViewModel.loadGameCycle(this.circleId);
        }
        PostFeedParam logParam = getParentLogParam();
        if (logParam != null) {
            logParam.communityId = circleId != null ? circleId : Util.d("");
        }
        // The observer updates the global current-square holder, the video-mount lookup and the
        // entrance params. Only when hasSquareWidget() is true (false in this base class) does it
        // replace appConfigEntity and reset the role. It then always refreshes the role view and
        // the suit entry, and removes itself so this runs once per initSquareData call.
        configEntityLiveData.observe(tryGetLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(@Nullable AppConfigEntity appConfigEntity) {
                if (appConfigEntity == null) {
                    FeedPostCurrentSquareHolder.getInstance().resetSelectSquareInPost();

                } else {
                    FeedPostCurrentSquareHolder.getInstance().setSelectSquareInPost(appConfigEntity);
                    mountingVideoWidgetModel.loadMountingTypeOfUserSelectBySquareId(appConfigEntity.id);
                    PostEntranceUtils.getPostEntranceParams().setSquareId(appConfigEntity.id);
                }
                if (hasSquareWidget()) {
                    PostFeedFragmentVM.this.appConfigEntity = appConfigEntity;
                    resetRoleDataForSelectSquare(appConfigEntity);
                }
                initRoleData(FeedPostCurrentSquareHolder.getInstance().getSelectSquareInPost());
                final String squareId = appConfigEntity != null ? appConfigEntity.id : null;
                initSuitEntry(squareId);
                configEntityLiveData.removeObserver(this);//只听一次，然后remove，防止多次调用
            }
        });

        // Toggles widget icons from the mounting types loaded for the square. The promote icon
        // shows when either of two codes is present, and the merchandise icon when a third one is.
        // A null or empty list leaves the icons as they were.
        mountingVideoWidgetModel.getMountingVideoWidgetTypeLiveData().observe(tryGetLifecycleOwner(), list -> {
            if (postWidgetWrapper == null) {
                return;
            }
            if (list == null || list.isEmpty()) {
                return;
            }
            postWidgetWrapper.setPromoteIconVisible(
                    (list.contains(Util.d("")) || list.contains(Util.d("")))
            );
            postWidgetWrapper.setMerchandiseIconVisible(
                    (list.contains(Util.d("")))
            );
        });
    }

    /**
     * Clears the draft's role before rebuilding the role view, so a role picked for the previous
     * square's game is not kept for the new one. It then asks the view model to load the square
     * config, which feeds initInputPanelIcon.
     */
    public void resetRoleDataForSelectSquare(@Nullable AppConfigEntity entity) {
        if (feedDraftEntity != null) {
            feedDraftEntity.setRoleEntity(null);
        }
        initRoleData(entity);
        viewModel.loadSquareConfig(entity);
    }

    /**
     * Opens the role picker with the current role and the selected square game's app key (empty
     * when no game is known). initRoleData installs it only when the user has more than one role
     * for that game.
     */
    private View.OnClickListener selectRolesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (null == feedDraftEntity) {
                return;
            }
            final String appKey = mSelectSquareGame == null ? "" : mSelectSquareGame.getAppKey();
            PostSelectRoleActivity.start(PostFeedFragmentVM.this, feedDraftEntity.getRoleEntity(), appKey);
        }
    };

    /**
     * Rebuilds the role/user view. A draft role with roleId, appKey and server all set is shown
     * directly. Otherwise the user info is observed: null hides the view, no square shows the
     * plain user info, and a square triggers an app-info lookup. The user's roles matching that
     * app's key are collected, the first becomes the draft role, and tapping is enabled only when
     * several match. It also re-runs itself whenever the user info is reported updated.
     */
    public void initRoleData(@Nullable AppConfigEntity selectSquare) {
        if (getPostSelectRoleView() == null) {
            return;
        }

        // Visibility, click listener and selected game are reset first so that a re-run does not
        // keep state from a previous square.
        getPostSelectRoleView().setVisibility(View.VISIBLE);
        getPostSelectRoleView().setOnClickListener(null);
        mSelectSquareGame = null;

        if (isHideUserRoleView()) {
            getPostSelectRoleView().setVisibility(View.GONE);
            return;
        }

        if (feedDraftEntity != null && feedDraftEntity.getRoleEntity() != null && !TextUtils.isEmpty(feedDraftEntity.getRoleEntity().getRoleId()) && !TextUtils.isEmpty(feedDraftEntity.getRoleEntity().getAppKey()) && !TextUtils.isEmpty(feedDraftEntity.getRoleEntity().getServer())) {
            getPostSelectRoleView().showRoleInfo(this, feedDraftEntity, false);
        } else {
            viewModel.getUserInfo().observe(PostFeedFragmentVM.this, new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    if (userInfo != null) {
                        if (selectSquare == null) {
                            getPostSelectRoleView().setUserInfo(userInfo);
                        } else {
                            final List<RoleEntity> list = new ArrayList<>();
                            Disposable disposable = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(selectSquare.id)
                                    .compose(Rx2Schedulers.observableIoToMain())
                                    .subscribe(appInfo -> {
                                        AppInfoEntity appInfoEntity = appInfo.getSecond();
                                        if (appInfoEntity != null && appInfoEntity.getAppKey() != null) {
                                            mSelectSquareGame = appInfoEntity;
                                            for (int i = 0; i < userInfo.getRoleCount(); i++) {
                                                RoleEntity roleEntity = userInfo.getRole(i);
                                                if (StringUtil.safeEquals(roleEntity.getAppKey(), appInfoEntity.getAppKey())) {
                                                    list.add(roleEntity);
                                                }
                                            }
                                        }

                                        // No matching role, or no app info with an app key, falls
                                        // back to showing the user's own info.
                                        if (list.size() > 0) {
                                            feedDraftEntity.setRoleEntity(list.get(0));
                                            final boolean manyRole = list.size() > 1;
                                            getPostSelectRoleView().showRoleInfo(PostFeedFragmentVM.this, feedDraftEntity, manyRole);
                                            if (manyRole) {
                                                getPostSelectRoleView().setOnClickListener(selectRolesClickListener);
                                            }
                                        } else {
                                            getPostSelectRoleView().setUserInfo(userInfo);
                                        }
                                    });
                            addDispose(disposable);
                        }
                    } else {
                        getPostSelectRoleView().setVisibility(View.GONE);
                    }
                }
            });
        }
        getDefaultViewModel().getMyUserInfoUpdated().observe(PostFeedFragmentVM.this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object obj) {
                initRoleData(FeedPostCurrentSquareHolder.getInstance().getSelectSquareInPost());
            }
        });
    }

    public void initFeedClassifyData() {
        //do nothing
    }

    /**
     * Returns the page's PostFeedParam only when the host is a LogActivity whose single page info
     * carries that param type. Otherwise it returns null, and callers must check.
     */
    public PostFeedParam getParentLogParam() {
        if ((getActivity() instanceof LogActivity)) {
            PageViewInfo pageViewInfo = ((LogActivity) getActivity()).getSinglePageInfo();
            if (pageViewInfo != null && pageViewInfo.param != null) {
                if (pageViewInfo.param instanceof PostFeedParam) {
                    return (PostFeedParam) pageViewInfo.param;
                }
            }
        }
        return null;
    }

    /**
     * Sets up all views. The initial post-button state is computed before any listener is
     * installed. Default text is filled after the text watcher is attached, so any text set there
     * passes through the watcher. The tool and widget wrappers are created before initPanelSwitch,
     * whose callbacks use postToolWrapper.
     */
    public void initViews() {
        /*初始化顶端元素*/
        getTitleWrapper().setBackActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                getActivity().onBackPressed();
            }
        });
        getTitleWrapper().setRightActionBackgroundResource(R.drawable.se_post_feed_button);
        getTitleWrapper().setRightActionTextColorSelector(R.color.se_post_feed_titlebar_btn_text_color);
        getTitleWrapper().setTitle(getPageTitle());
        updatePostAction();
        initPostAction();
        /*初始化输入框*/
        getTXEditText().setOnSelectionChangeListener(new YXEditText.OnSelectionChangeListener() {
            private int lastSelectStart = -1;
            private int lastSelectEnd = -1;

            @Override
            public void onChange(int selectStart, int selectEnd) {
                // Both ends of the selection moved away from the last reported ones while a topic
                // is shown in delete-highlight form, so the pending delete is cancelled. The state
                // becomes REVERT and the highlighted text from delStart through delEnd inclusive
                // (hence the pre-increment) is removed. The afterTextChanged that follows
                // reinserts the normal topic spannable.
                if (selectStart != currentStart && currentEnd != selectEnd) {
                    if (delTopicStatus == DEL_TOPIC_APPEND_LIGHT_STR) {
                        delTopicStatus = DEL_CHAT_REVERT;
                        getTXEditText().getEditableText().delete(delStart, ++delEnd);
                    }
                }
                currentStart = selectStart;
                currentEnd = selectEnd;
                setupIsNeedRemoveTopicSpan(selectStart, selectEnd);
                // A non-empty selection that overlaps tag spans is widened to cover each of them
                // whole. For example, selecting 7..9 inside a tag at 5..10 becomes 5..10. The
                // lastSelect fields record that range, so the callback triggered by setSelection
                // sees no change and does not loop.
                if (selectStart != selectEnd) {
                    if (lastSelectStart == selectStart && lastSelectEnd == selectEnd) {
                        //游标范围没有调整
                    } else {
                        Spanned spanned = getTXEditText().getText();
                        FeedContentUtil.TagSpan[] tagSpans = spanned.getSpans(selectStart, selectEnd, FeedContentUtil.TagSpan.class);
                        if (tagSpans.length > 0) {
                            int minFront = selectStart;
                            int maxBack = selectEnd;
                            for (int i = 0; i < tagSpans.length; i++) {
                                minFront = Math.min(minFront, spanned.getSpanStart(tagSpans[i]));
                                maxBack = Math.max(maxBack, spanned.getSpanEnd(tagSpans[i]));
                            }
                            //需要调整选择范围，因为选择范围在tag范围内部了
                            lastSelectStart = minFront;
                            lastSelectEnd = maxBack;
                            getTXEditText().setSelection(lastSelectStart, lastSelectEnd);
                        } else {
                            lastSelectStart = selectStart;
                            lastSelectEnd = selectEnd;
                        }
                    }
                }
            }
        });
        try {
            // The editor is drawn in a software layer only on API 26 and 27, that is, from Android
            // O up to but not including P.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                    getTXEditText().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTXEditText().addTextChangedListener(new TextWatcher() {
            private boolean addTopicStart = false;
            private final int CONFIRM_DEL_BLOCK_HIGH_LIGHT = 10087;
            private final int CONFIRM_DEL_BLOCK_DONE_DEL = 10088;
            private int delTagSpanStatus = CONFIRM_DEL_BLOCK_DONE_DEL;
            private Pair<Integer, String> wantDelSpans = null;

            @SuppressLint("RestrictedApi")
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                // True only when the coming change inserts exactly one character. Later this lets
                // a typed topic flag open the topic picker, while pasted text does not.
                addTopicStart = after == 1;
                if (delTopicStatus == DEL_TOPIC_BEFORE) {
                    //允许下一个节点能够删除
                    delEnd = -1;
                    // A single-character backspace: delEnd becomes the index of the removed
                    // character. If that character is '#', the two-step topic delete starts.
                    if (count == 1 && after == 0) {

                        //将要删除一个字符
                        delEnd = start + count - 1;// delEnd管后面，就和一般删除字符串一样
                        if (sequence.charAt(delEnd) == '#') {
                            delTopicStatus = DEL_CHAT_CONFIRM_FIRST;
                        }
                    }
                }
                // While a topic is shown in delete-highlight form, backspacing another '#'
                // confirms the deletion.
                if (delTopicStatus == DEL_TOPIC_APPEND_LIGHT_STR && count == 1 && after == 0) {
                    int index = start + count - 1;
                    if (sequence.charAt(index) == '#') {
                        delTopicStatus = DEL_CHAT_CONFIRM_SECOND;
                    }
                }
                // A single-character delete touching a tag span that is not fully selected is
                // recorded as the span's start and full text, and the state switches to
                // HIGH_LIGHT. afterTextChanged then restores the span. This code reads the editor
                // text as an emoji2 SpannableBuilder.
                if (after == 0 && count == 1 && delTagSpanStatus == CONFIRM_DEL_BLOCK_DONE_DEL) {
                    if (wantDelSpans == null) {
                        SpannableBuilder builder = (SpannableBuilder) sequence;
                        FeedContentUtil.TagSpan[] spans = builder.getSpans(start + 1, start + 1, FeedContentUtil.TagSpan.class);
                        if (spans.length > 0) {
                            FeedContentUtil.TagSpan span = spans[0];
                            int startSpan = builder.getSpanStart(span);
                            int endSpan = builder.getSpanEnd(span);
                            // Deleting a fully selected span takes the normal path and removes the
                            // whole tag.
                            if (startSpan == getTXEditText().getSelectionStart() && endSpan == getTXEditText().getSelectionEnd()) {
                                //全选中了，咱要走老逻辑了
                            } else {
                                //部分删除，防误操作，给用户确认
                                wantDelSpans = new Pair<>(startSpan, sequence.subSequence(startSpan, endSpan).toString());
                                delTagSpanStatus = CONFIRM_DEL_BLOCK_HIGH_LIGHT;
                            }
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {//do nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updatePostAction();
                // Restores a partially deleted tag and selects it whole, so the next delete
                // removes the entire tag. Example: a span of length 5 at 5..10 loses one character
                // and shrinks to 5..9. replace(5, 9, t) puts the full 5 characters back and the
                // selection becomes 5..10. The method returns early, so the topic and picker logic
                // is skipped for this edit.
                if (delTagSpanStatus == CONFIRM_DEL_BLOCK_HIGH_LIGHT && wantDelSpans != null) {
                    int start = wantDelSpans.first;
                    String t = wantDelSpans.second;
                    wantDelSpans = null;
                    editable.replace(start, start + t.length() - 1, t);
                    getTXEditText().setSelection(start, start + t.length());
                    delTagSpanStatus = CONFIRM_DEL_BLOCK_DONE_DEL;
                    updateContentTextCount();
                    return;
                }


                String text = null;
                if (editable != null) {
                    text = editable.toString();
                }
                String topicFlag = Util.d("");
                // First confirmation. After the '#' at delEnd has been removed, the topic's
                // opening '#' is found by scanning backward. Example: "hi #abc#" with the last '#'
                // backspaced gives "hi #abc", delEnd 7 and delStart 3. appendString becomes "#abc"
                // with the topic flag stripped, and deleting 3..7 leaves "hi ". The delete
                // re-enters this watcher, which inserts the delete-highlight text.
                if (delTopicStatus == DEL_CHAT_CONFIRM_FIRST) {
                    delStart = getNeedDeleteTopic(editable.toString(), delEnd);
                    if (delStart == -1) {
                        delTopicStatus = DEL_TOPIC_BEFORE;
                    } else {
                        appendString = editable.toString().substring(delStart, delEnd).replaceAll(topicFlag, "");
                        delTopicStatus = DEL_TOPIC_STR_FIRST;
                        editable.delete(delStart, delEnd);
                    }

                } else if (delTopicStatus == DEL_CHAT_CONFIRM_SECOND) {
                    delTopicStatus = DEL_TOPIC_BEFORE;
                    editable.delete(delStart, delEnd);
                } else if (delTopicStatus == DEL_TOPIC_STR_FIRST) {
                    delTopicStatus = DEL_TOPIC_APPEND_LIGHT_STR;
                    editable.insert(delStart, FeedContentUtil.getTopicDeleteSpannable(getContext(), appendString));
                } else if (delTopicStatus == DEL_CHAT_REVERT) {
                    delTopicStatus = DEL_TOPIC_BEFORE;
                    editable.insert(delStart, FeedContentUtil.getTopicSpannable(PostFeedFragmentVM.this.getContext(), appendString));
                }
                if (removeTopicSpanBeforeSetupTopicHighLight) {
                    removeTopicSpanBeforeSetupTopicHighLight = false;
                    removeAllTopicSpan();
                }
                setupTopicHighLight();
                updateContentTextCount();

                // Picker triggers. When the text grew in a way that is not a substring of the
                // previous text, the character just before the cursor decides. The first trigger
                // string opens the @ picker (request 22). The topic flag, typed as a single
                // character while under TOPIC_MAX_COUNT topics, opens the topic search (request
                // 1).
                if (TextUtils.isEmpty(editable)) {
                    last = "";
                    return;
                } else {
                    if (last.contains(editable.toString())) {
                        last = editable.toString();
                        return;
                    }
                    last = editable.toString();
                    int selectionEnd = getTXEditText().getSelectionEnd();
                    // selectionEnd - 1 is the index of the character just typed. An empty editor
                    // returns earlier, so this only runs on non-empty text.
                    selectionEnd -= 1;


                    if (text.startsWith(Util.d(""), selectionEnd)) {
                        FeedRouter.router.startATActivity(PostFeedFragmentVM.this, 22);
                    } else if (text.startsWith(topicFlag, selectionEnd) && addTopicStart && getTopicSpanCount(editable) < TOPIC_MAX_COUNT) {
                        SearchTopicActivity.start(PostFeedFragmentVM.this, 1);
                    }
                    return;
                }
            }
        });

        fillEditTextDefaultContent();

        //由继承类决定需要添加哪些按钮
        postToolWrapper = getPostToolWrapper(new PostToolListener() {
            @Override
            public void onVote() {
                if (panelSwitchHelper != null) {
                    if (!panelSwitchHelper.isResetState()) {
                        panelSwitchHelper.resetState();
                    }
                }
                PostFeedFragmentVM.this.onVote();
            }

            @Override
            public void onTopic() {
                //#
                if (getTopicSpanCount(getPostContent()) >= TOPIC_MAX_COUNT) {
                    showTopicOverSizeDialog();
                } else {
                    SearchTopicActivity.start(PostFeedFragmentVM.this, 1);
                    if (feedDraftEntity != null) {
                        PubFeedClickLogHelper.log_clk_topic(feedDraftEntity.type == 4 ? Util.d("") : Util.d(""));
                    }
                }
            }

            @Override
            public void finishInput() {
                if (panelSwitchHelper != null) {
                    if (!panelSwitchHelper.isResetState()) {
                        panelSwitchHelper.resetState();
                    }
                }
            }

            @Override
            public void onAt() {
                //@
                FeedRouter.router.startATActivity(PostFeedFragmentVM.this, 22);
                if (feedDraftEntity != null) {
                    PubFeedClickLogHelper.log_clk_at(feedDraftEntity.type == 4 ? Util.d("") : Util.d(""));
                }
            }
        });

        // Widget actions are forwarded to overridable hooks. Hearthstone only acts once
        // isHearthstoneConfigOpen has filled mHearthstoneChooseUrl, and product recommend only
        // acts once a suit app key is known.
        postWidgetWrapper = getPostWidgetWrapper(new PostWidgetListener() {

            @Override
            public void onPromote() {
                PostFeedFragmentVM.this.onSelectPromote();
            }

            @Override
            public void onU5Map() {
                PostFeedFragmentVM.this.onSelectU5Map();
            }

            @Override
            public void onQrCode() {
                PostFeedFragmentVM.this.onSelectQrCode();

                String pageId = PageUtils.findPageId(getActivity());
                IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
                eventTracker.trackEventWithAttributes(Util.d(""), Util.d(""), pageId);
            }

            @Override
            public void onHearthstoneCardPack() {
                if (null != mHearthstoneChooseUrl) {
                    PostFeedFragmentVM.this.onHearthstoneCardPack(mHearthstoneChooseUrl);

                    String pageId = PageUtils.findPageId(getActivity());
                    IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
                    eventTracker.trackEventWithAttributes(Util.d(""), Util.d(""), pageId);
                }
            }

            @Override
            public void onProductRecommend() {
                if (!TextUtils.isEmpty(mSuitAppKey)) {
                    PubFeedClickLogHelper.log_clk_product_recommend(PageUtils.findPageId(getActivity()));
                    SuitHelper.jumpToSuitEditor(getContext(), mSquareId, mSuitAppKey, mSuitId);
                }
            }

            @Override
            public void onMerchandise() {
                onSelectMerchandise();
            }
        });

        initPanelSwitch();
    }

    public void onHearthstoneCardPack(String s) {
    }

    /**
     * The has* checks below all read the draft and return false when the draft (or its inner feed
     * entity) is null.
     */
    public boolean hasHearthstoneInfo() {
        if (feedDraftEntity != null && feedDraftEntity.draftEntity != null && feedDraftEntity.draftEntity.isFeedContentRelateHearthstoneFeed()) {
            return true;
        }
        return false;
    }

    public boolean hasU5MapInfo() {
        if (feedDraftEntity != null && feedDraftEntity.draftEntity != null && feedDraftEntity.draftEntity.isFeedContentRelateU5MapFeed()) {
            return true;
        }
        return false;
    }

    public boolean hasFeedVote() {
        return feedDraftEntity != null && feedDraftEntity.feedVoteCard != null;
    }

    public boolean hasLink() {
        return feedDraftEntity != null && feedDraftEntity.draftLink != null;
    }

    public boolean hasMedia() {
        if (feedDraftEntity != null && feedDraftEntity.getDraftMedias() != null && feedDraftEntity.getDraftMedias().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * True as soon as any draft media reports isVideo(). A null media list counts as no video.
     */
    public boolean hasVideo() {
        boolean hasVideo = false;
        if (feedDraftEntity != null && feedDraftEntity.getDraftMedias() != null) {
            for (int i = 0; i < feedDraftEntity.getDraftMedias().size(); i++) {
                if (feedDraftEntity.getDraftMedias().get(i).isVideo()) {
                    hasVideo = true;
                    break;
                }
            }
        }
        return hasVideo;
    }

    public boolean hasCbgVideoWidget() {
        if (feedDraftEntity != null && feedDraftEntity.draftEntity != null && feedDraftEntity.draftEntity.isFeedContentHasCbgVideoWidget()) {
            return true;
        }
        return false;
    }

    public boolean hasSquareWidget() {
        return false;
    }

    public boolean hasVideoWidget() {
        if (feedDraftEntity != null && feedDraftEntity.draftEntity != null && feedDraftEntity.draftEntity.isFeedContentHasVideoWidget()) {
            return true;
        }
        return false;
    }

    public boolean hasVerticalComic() {
        return feedDraftEntity != null && feedDraftEntity.postVerticalComicData != null;
    }

    /**
     * Builds the panel switcher for keyboard and emoji panel. With no panel, the input bar and the
     * title's right action are hidden. With the emoji panel, the panel is refreshed, the emoticon
     * icon hidden and the right action shown. With the keyboard, the input bar shows only if the
     * editor has focus.
     */
    public void initPanelSwitch() {
        panelSwitchHelper = new PanelSwitchHelper.Builder(this)
                .addPanelChangeListener(
                        new OnPanelChangeListener() {
                            @Override
                            public void onPanelSizeChange(@Nullable IPanelView panel, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                            }

                            @Override
                            public void onNone() {
                                if (null != postToolWrapper) {
                                    postToolWrapper.hideInputBar();
                                }

                                getTitleWrapper().setRightActionHide();
                            }

                            @Override
                            public void onPanel(@Nullable IPanelView panel) {
                                if (panel instanceof EmojiMultiPanel) {
                                    ((EmojiMultiPanel) panel).refresh();
                                    if (null != postToolWrapper) {
                                        postToolWrapper.showEmoticonIcon(false);
                                    }
                                    getTitleWrapper().setRightActionShow();
                                }
                            }

                            @Override
                            public void onKeyboard() {
                                if (null != postToolWrapper) {
                                    if (getTXEditText().isFocused()) {
                                        postToolWrapper.showInputBar();
                                    }
                                    postToolWrapper.showEmoticonIcon(true);
                                }
                                getTitleWrapper().setRightActionShow();
                            }
                        })
                .addPanelHeightMeasurer(new PanelHeightMeasurer() {
                    // The emoji panel opens from the iv_emotion view with a fixed default height
                    // of 304 dp, independent of the measured keyboard height.
                    @Override
                    public int getPanelTriggerId() {
                        return R.id.iv_emotion;
                    }

                    @Override
                    public int getTargetPanelDefaultHeight() {
                        return ScreenUtil.dip2px(304);
                    }

                    @Override
                    public boolean synchronizeKeyboardHeight() {
                        return false;
                    }
                })
                .addContentScrollMeasurer(new ContentScrollMeasurer() {

                    @Override
                    public int getScrollDistance(int availableWidth) {
                        return 0;
                    }

                    @Override
                    public int getScrollViewId() {
                        return R.id.sv_post_body;
                    }
                })
                .addContentScrollMeasurer(new ContentScrollMeasurer() {

                    @Override
                    public int getScrollDistance(int availableWidth) {
                        return 0;
                    }

                    @Override
                    public int getScrollViewId() {
                        return R.id.layout_bottom_post;
                    }
                })
                .build();

        emojiMultiPanel = getEmojiPanel();

        // Binds the emoji panel to the editor. The default emotion type is 1, or 2 when the
        // current circle is the default bun square per FeedBunUtil. The sticker manager's last
        // shown index is cleared first.
        if (null != emojiMultiPanel) {
            emojiMultiPanel.bindInputText(getTXEditText(), null);
            EmotionParameter emotionParameter = EmotionParameter.createDefault().setDefaultType(1);
            StickerManagerNew.getInstance().clearLastShowIndex();
            if (FeedBunUtil.getInstance(getContext()).isDefaultBunSquare(circleId)) {
                emotionParameter.setDefaultType(2);
            }
            //初始化表情
            emojiMultiPanel.initConfig(false, true, false, true, emotionParameter);
        }

        // Rich-text posts start with no keyboard. Every other subclass opens the keyboard right
        // away and shows the title's right action.
        if (isNeedShowKeyboardOnInit()) {
            //初始化表情面板，要展示键盘
            panelSwitchHelper.toKeyboardState(true);
            getTitleWrapper().setRightActionShow();
        } else {
            //默认不展示任何键盘
            getTitleWrapper().setRightActionHide();
        }
    }

    public boolean isNeedShowKeyboardOnInit() {
        return !(this instanceof PostRichFeedFragment);
    }

    /**
     * 在点击发送时被触发
     */
    public void postFeed() {
        if (isPostContentOverSize()) {
            ToastUtil.showToast(getContext(), Util.d(""));
            return;
        }
        if (isReadyPost(true) && isAdded()) {
            afterReviewContentToPost();
            String pageId = PageUtils.findPageId(getActivity());
            PostFeedLogger.clkPublishFeed(pageId);
        }
    }

    /**
     * One listener serves both the title's right action and the bottom post button. It applies the
     * debounce, tracks content type 8, stops on illegal params, reports short-video edit data and
     * Hearthstone card-pack events, and then calls postFeed.
     */
    public void initPostAction() {
        View.OnClickListener postFeedListener = (view) -> {
            ViewClickTracker.trackClick(view);
            if (System.currentTimeMillis() - lastClickPostFeedTime < POST_FEED_INTERVAL) {
                return;
            }
            lastClickPostFeedTime = System.currentTimeMillis();

            //点击发送统计
            if (getContentType() == 8) {
                IEventTracker tracker = Sdks.serviceLogSdk.eventTracker();
                HashMap<String, String> props = new HashMap<>();
                tracker.trackEvent(Util.d(""), props);
            }

            if (isPostParamIllegal(true)) {
                return;
            }

            // Only a rich-feed fragment hosted in PostFeedActivity reports edit-finish data.
            // comeFrom is 1, 2 or 3 depending on which of three page markers mFromPage equals, and
            // -1 for anything else.
            if (this instanceof PostRichFeedFragment) {
                if (getActivity() instanceof PostFeedActivity) {
                    int comeFrom = -1;
                    if (TextUtils.equals(mFromPage, Util.d(""))) {
                        comeFrom = 1;
                    } else if (TextUtils.equals(mFromPage, Util.d(""))) {
                        comeFrom = 2;
                    } else if (TextUtils.equals(mFromPage, Util.d(""))) {
                        comeFrom = 3;
                    }
                    Sdks.serviceShortVideoSdk.dataReportHelper().setClickEditFinishData(PageUtils.getPageKey((PostFeedActivity) getActivity()), PageUtils.getPageParam((PostFeedActivity) getActivity()), feedDraftEntity.getDraftMedias(), Sdks.serviceShortVideoSdk.videoCache().getVideos() != null ? Sdks.serviceShortVideoSdk.videoCache().getVideos() : null, comeFrom, fromDraft);
                }
            }

            // Material report data is attached to the draft on every accepted click, before
            // validation in postFeed, so it is present whether or not the post goes through.
            if (null != feedDraftEntity) {
                feedDraftEntity.materDataArray = Sdks.serviceShortVideoSdk.dataReportHelper().getFeedMaterReport().toJsonArray();
                FeedExternalInfo feedExternalInfo = feedDraftEntity.getFeedExternalInfoToFeedContent();
                if (null != feedExternalInfo && feedExternalInfo.isHearthstoneType() && null != feedExternalInfo.getExternalData()) {
                    HearthstoneCardPack hearthstoneCardPack = feedExternalInfo.getExternalData().ld2Card;
                    if (null != hearthstoneCardPack) {
                        HashMap<String, String> props = new HashMap<>();
                        props.put(Util.d(""), hearthstoneCardPack.getGroupId());
                        props.put(Util.d(""), hearthstoneCardPack.getGroupName());
                        String featureId = PageUtils.findPageId(getActivity());
                        props.put(Util.d(""), featureId);
                        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), props);
                    }
                }
            }

            postFeed();
        };
        getTitleWrapper().setRightActionListener(postFeedListener);
        getBottomPostBtn().setOnClickListener(postFeedListener);
    }

    /**
     * Enables both post actions only when isReadyPost(false), which shows no toast, is true. The
     * bottom button is also dimmed to half alpha while disabled.
     */
    public void updatePostAction() {
        boolean isReady = isReadyPost(false);
        getTitleWrapper().setRightActionEnable(isReady);
        if (isReady) {
            getBottomPostBtn().setEnabled(true);
            getBottomPostBtn().setAlpha(1f);
        } else {
            getBottomPostBtn().setEnabled(false);
            getBottomPostBtn().setAlpha(0.5f);
        }
    }

    /**
     * Uses the tag-expanded, trimmed content from getPostContent. Empty content is never over
     * size, and only a length strictly above 1000 counts.
     */
    public boolean isPostContentOverSize() {
        boolean isContentOverSize = false;
        String content = getPostContent();
        if (!TextUtils.isEmpty(content)) {
            int contentSize = ChineseCharUtil.getLength(content);
            if (contentSize > POST_CONTENT_MAX_SIZE) {
                isContentOverSize = true;
            }
        }
        return isContentOverSize;
    }

    /**
     * 更新帖子字数显示
     */
    public void updateContentTextCount() {
        YXEditText postEditText = getTXEditText();
        TextView contentCountTextView = getContentCountTextView();
        if (postEditText != null && postEditText.getText() != null && contentCountTextView != null) {
            int contentLength = ChineseCharUtil.getLength(postEditText.getText().toString());
            if (contentLength >= 980) {
                contentCountTextView.setVisibility(View.VISIBLE);
            } else {
                contentCountTextView.setVisibility(View.GONE);
            }
            String waitMax = String.format(Util.d(""), String.valueOf(contentLength));
            SpannableString spannableString = new SpannableString(waitMax);
            if (contentLength > 1000) {
                try {
                    int beizhuStart = waitMax.indexOf(Util.d(""));
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor(Util.d("")))
                            , 0,
                            beizhuStart,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            contentCountTextView.setText(spannableString);
        }
    }

    /**
     * Applies a cover chosen for a video. The first image's path becomes the cover and the
     * bundle's CoverStyle is stored with it. An existing cover file is deleted first, but only
     * when not editing a saved draft, whose file may still be needed. An empty image list shows a
     * failure toast, and a null bundle does nothing.
     */
    public void updateDraftVideoCoverInfo(Bundle bundle) {
        if (bundle != null) {
            ArrayList<YixinImage> mImages = (ArrayList<YixinImage>) bundle.getSerializable(Util.d(""));
            if (mImages != null && !mImages.isEmpty()) {
                YixinImage image = mImages.get(0);
                if (image != null && !TextUtils.isEmpty(image.getPath())) {
                    String coverPath = mImages.get(0).getPath();
                    if (!TextUtils.isEmpty(coverPath) && feedDraftEntity != null) {
                        //如果原有封面，需要删除
                        if (!TextUtils.isEmpty(feedDraftEntity.getCoverImg()) && FileUtil.isFileExists(feedDraftEntity.coverImg) && !fromDraft) {
                            FileUtil.deleteFile(feedDraftEntity.getCoverImg());
                        }

                        CoverStyle coverStyle = bundle.getParcelable(Util.d(""));
                        feedDraftEntity.setCoverStyle(coverStyle);
                        feedDraftEntity.setCoverImg(coverPath);
                    }
                }
            } else {
                ToastUtil.showToast(getContext(), getString(R.string.photo_choose_fail));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 22 inserts an @ mention, 1 inserts a selected topic, 26 applies a role
        // returned as a serialized RoleEntity. Other codes are ignored.
        switch (requestCode) {
            case 22:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String result = data.getStringExtra(Util.d(""));
                    if (!TextUtils.isEmpty(result)) {
                        updateContent(result);
                    }
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    TopicEntity topicEntity = data.getParcelableExtra(Util.d(""));
                    try {
                        // When the post has no topic and no square yet, the first square cached
                        // for this topic is announced through EventBus so the square selection can
                        // follow the topic. Lookup errors are printed and the topic is still
                        // added.
                        boolean postHasSquare = getTopicSpanCount(getTXEditText().getText().toString()) > 0 || appConfigEntity != null;
                        if (!postHasSquare) {
                            AppConfigEntity entity = Sdks.serviceFeedSdk.squareCache().getFirstSquareByTopicTagFromCache(topicEntity);
                            if (entity != null) {
                                //只在第一个发布的topic tag有对应的圈子的时候更新夸圈选择
                                FeedPostSelectSquareEvent event = new FeedPostSelectSquareEvent(entity);
                                EventbusUtil.post(event);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    addTopicToContent(topicEntity.topicName);
                    onSelectedTopic(topicEntity);
                }
                break;
            case 26:
                if (null != data) {
                    feedDraftEntity.setRoleEntity((RoleEntity) data.getSerializableExtra(Util.d("")));
                    FeedLocationHolder.getInstance().setPostSelectedRole(feedDraftEntity.getRoleEntity());

                    if (getPostSelectRoleView() != null) {
                        getPostSelectRoleView().showRoleInfo(PostFeedFragmentVM.this, feedDraftEntity, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the current selection with a topic spannable. When the character before the cursor
     * is the trigger and isTopicFlagMatch is false, the start moves back one, so the typed trigger
     * is replaced too. Example: cursor at 4 after typing the trigger gives replace(3, 4, topic).
     * Errors are printed and the text is left unchanged.
     */
    public void addTopicToContent(String topicStr) {
        try {
            String contentStr = getTXEditText().getText().toString();
            int selectionStart = getTXEditText().getSelectionEnd();
            if (!TextUtils.isEmpty(contentStr) && contentStr.startsWith(Util.d(""), selectionStart - 1)) {
                if (!isTopicFlagMatch(contentStr)) {
                    //如果‘#’成对，说明当前光标在话题中间不用再自动补全了。
                    selectionStart = selectionStart - 1;
                }
            }
            getTXEditText().getEditableText().replace(selectionStart, getTXEditText().getSelectionEnd(), FeedContentUtil.getTopicSpannable(getContext(), topicStr, true, null, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts pattern matches over the whole content and returns true for an even count, zero
     * included. Empty content and errors give false.
     */
    private boolean isTopicFlagMatch(String contentStr) {
        try {
            if (TextUtils.isEmpty(contentStr)) {
                return false;
            }
            int total = 0;
            Matcher matcher = TOPIC_FLAG_PATTERN.matcher(contentStr);
            while (matcher.find()) {
                total++;
            }
            if (total % 2 == 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inserts an @ nickname spannable at the cursor, replacing the typed trigger character just
     * before it when present. The displayed text is the name plus a suffix string. The draft's
     * feed entity is passed along when a draft exists.
     */
    private void updateContent(String contentStr) {
        String content = getTXEditText().getText().toString();
        int selectionStart = getTXEditText().getSelectionEnd();
        if (!TextUtils.isEmpty(content) && content.startsWith(Util.d(""), selectionStart - 1)) {
            selectionStart = selectionStart - 1;
        }
        FeedEntity draftEntity = null;
        if (feedDraftEntity != null) {
            draftEntity = feedDraftEntity.getDraftEntityNoNull();
        }
        getTXEditText().getEditableText().replace(selectionStart, getTXEditText().getSelectionEnd(), FeedContentUtil.getPrefixAtNickSpannable(draftEntity, this, contentStr + Util.d(""), contentStr, null, R.color.link_color));
    }

    /**
     * Reads every launch argument; the arguments bundle is required. Passed media replace the
     * draft's media list, and the draft must be present for that. The cover bundle is applied
     * after the media. For an existing draft, content is built and copied into backupDraftEntity
     * before any edits. EventBus registration is balanced by onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        feedDraftEntity = (FeedDraftEntity) arguments.getParcelable(Util.d(""));
        fromDraft = arguments.getBoolean(Util.d(""));
        selectionStart = arguments.getBoolean(Util.d(""));
        allowEditLink = arguments.getBoolean(Util.d(""));
        from = arguments.getInt(Util.d(""));
        circleId = arguments.getString(Util.d(""));
        mFromPage = getArguments().getString(Util.d(""));
        mProduct = (Product) arguments.getParcelable(Util.d(""));
        mStoreId = arguments.getString(Util.d(""));
        mDefaultText = arguments.getString(Util.d(""));
        isMediaLock = arguments.getBoolean(Util.d(""));
        storeTempFeedDraft = arguments.getBoolean(Util.d(""));
        mYixinMediaList = (List<YixinImage>) arguments.getSerializable(Util.d(""));
        if (mYixinMediaList != null) {
            feedDraftEntity.getDraftMedias().clear();
            feedDraftEntity.getDraftMedias().addAll(mYixinMediaList);
        }
        mCoverData = arguments.getBundle(Util.d(""));
        updateDraftVideoCoverInfo(mCoverData);
        mMusicId = arguments.getString(Util.d(""));
        if (fromDraft) {
            feedDraftEntity.buildContentBeforeStore();
            backupDraftEntity = feedDraftEntity.copy();
        }
        EventbusUtil.register(this);
    }

    /**
     * View models must exist before initViews and initData, which both use them. The short-video
     * data report helper is reset so each composing session starts with empty report data.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = getViewModel(PostFeedViewModel.class);
        cycleGameViewModel = getViewModel(CycleGameViewModel.class);
        mountingVideoWidgetModel = getViewModel(MountingVideoWidgetModel.class);
        Sdks.serviceShortVideoSdk.dataReportHelper().reset();
        initViews();
        initData();
    }

    /**
     * The suit is read from the draft before initSquareData, so mSuitId is already set when the
     * square observer calls initSuitEntry.
     */
    public void initData() {
        initSuitFromDrat();
        initSquareData();
        initFeedClassifyData();
        initInputPanelIcon();
    }

    private void initInputPanelIcon() {
        // The square config arrives as a pair of app config and QR-code import config. A null pair
        // passes nulls to both handlers, which hides the config-dependent icons.
        viewModel.getSquareConfigLd().observe(getViewLifecycleOwner(), p -> {
            AppConfigEntity entity = p != null ? p.first : null;
            ImportQrCodeConfig config = p != null ? p.second : null;
            setInputPanelEnable(entity, config);
            onAfterSetupInputPanelIcon(entity, config);
        });
    }

    public void onAfterSetupInputPanelIcon(AppConfigEntity config, ImportQrCodeConfig importQrCodeConfig) {
    }

    /**
     * The map icon shows for an egg-party square unless the screen was entered from the U5 map
     * detail. The Hearthstone icon needs both a Hearthstone square and the config switch. The
     * QR-code icon follows the import config's open flag. Nothing changes if the widget wrapper is
     * absent.
     */
    public void setInputPanelEnable(AppConfigEntity config, ImportQrCodeConfig importQrCodeConfig) {
        boolean isMapFeed = UISpecialHelper.isEggParty(null != config ? config.id : null) && from != PostEnterType.U5_MAP_DETAIL.ordinal();
        boolean isOpenQRCode = importQrCodeConfig != null && importQrCodeConfig.getOpen();
        // 卡包配置开关只在炉石圈子时检查
        boolean isMatchHearthstone = GameCircleHelper.isHearthstone(null != config ? config.id : null) && isHearthstoneConfigOpen();

        if (null != postWidgetWrapper) {
            postWidgetWrapper.setMapIconVisible(isMapFeed);
            postWidgetWrapper.setHearthstoneIconVisible(isMatchHearthstone);
            postWidgetWrapper.setQrCodeIconVisible(isOpenQRCode);
        }
    }

    /**
     * Fetches config 242 once and caches it in the field. Its ext JSON supplies
     * mHearthstoneChooseUrl as a side effect. The switch is on when the config value equals a
     * specific marker (open to all), or when the current uid appears in the ext's uid array. A
     * missing config or ext, no uid match, or a JSON error all give false.
     */
    private boolean isHearthstoneConfigOpen() {
        if (hearthstonePublishConfig == null) {
            //炉石配置
            hearthstonePublishConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(getContext(), 242);
        }

        if (hearthstonePublishConfig == null || hearthstonePublishConfig.getExt() == null) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(hearthstonePublishConfig.getExtString());
            mHearthstoneChooseUrl = jsonObject.optString(Util.d(""));
            final JSONArray uidArray = jsonObject.optJSONArray(Util.d(""));
            if (Util.d("").equals(hearthstonePublishConfig.getValue())) {
                //是否全量
                return true;
            } else if (uidArray != null) {
                //是否是特定用户配置专享
                for (int i = 0; i < uidArray.length(); i++) {
                    if (TextUtils.equals(uidArray.getString(i), RepoHelper.getUid())) {
                        return true;
                    }
                }
                return false;
            } else {
                //任何其他情况均视为假
                return false;
            }
        } catch (JSONException e) {
            LogUtil.d(Util.d(""), Util.d("") + e.getMessage());
        }
        return false;
    }

    /**
     * Only a resumed draft carries a saved suit. Its external id becomes mSuitId and its data's
     * app key becomes mSuitAppKey.
     */
    private void initSuitFromDrat() {
        if (fromDraft && feedDraftEntity != null) {
            FeedAttributeInfo info = feedDraftEntity.getAttributeInfoByType(Util.d(""));
            if (info != null) {
                mSuitId = info.getExternalId();
                FeedAttributeData data = info.getExternalData();
                if (data != null) {
                    mSuitAppKey = data.appKey;
                }
            }
        }
    }

    /**
     * Decides whether the product-recommend (suit) entry is shown for the square. Visibility
     * resets to null first. An empty square id resolves immediately as hidden. Otherwise uids are
     * collected from each config item's value, split on a separator. No uids means visible to
     * everyone; otherwise the repo decides whether this user is among them. Errors become FALSE,
     * and TRUE also loads the square app's key into mSuitAppKey.
     */
    public void initSuitEntry(final String squareId) {
        if (feedDraftEntity == null) {
            return;
        }
        mSquareId = squareId; //用于后续进编辑页
        mSuitEntryVisible = null; //置空

        if (TextUtils.isEmpty(squareId)) {
            handleProductRecommendEnable();
            return;
        }

        addDispose(SuitHelper.queryConfig(AppProfile.getContext(), squareId)
                .flatMap(entity -> {
                    List<String> uids = new ArrayList<>();
                    for (AppConfigEntity appConfigEntity : entity.getItemList()) {
                        if (TextUtils.isEmpty(appConfigEntity.value)) {
                            continue;
                        }
                        String[] arr = appConfigEntity.value.split(Util.d(""));
                        if (arr.length > 0) {
                            uids.addAll(Arrays.asList(arr));
                        }
                    }
                    return uids.isEmpty()
                            ? Observable.just(Boolean.TRUE)
                            : Observable.just(viewModel.getUserRepos().getUInfoRepo().isBdUser(uids));
                })
                .onErrorReturn(throwable -> Boolean.FALSE)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            final AppInfoEntity appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId);
                            if (appInfoEntity != null) {
                                mSuitAppKey = appInfoEntity.getAppKey();
                            }
                        }
                    }
                })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean visible) throws Exception {
                                   mSuitEntryVisible = visible;
                                   handleProductRecommendEnable();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mSuitEntryVisible = false;
                                handleProductRecommendEnable();
                            }
                        }
                ));
    }

    /**
     * A null or false visibility clears any chosen suit before the entry is hidden. The wrapper is
     * told whether a suit is set, and gets a callback that clears the suit when the user removes
     * it.
     */
    public void handleProductRecommendEnable() {
        if (postWidgetWrapper != null && feedDraftEntity != null) {
            boolean enableSuitEntry = (mSuitEntryVisible == null) ? false : mSuitEntryVisible;

            if (!enableSuitEntry) {
                cleanSuit();
            }
            postWidgetWrapper.setProductRecommendVisible(enableSuitEntry);
            postWidgetWrapper.setProductRecommendData(!TextUtils.isEmpty(mSuitId), () -> {
                cleanSuit();
                return null;
            });
        }
    }

    /**
     * Requires a non-null draft. It empties the id and app key and removes the suit attribute from
     * the draft.
     */
    public void cleanSuit() {
        mSuitId = "";
        mSuitAppKey = "";
        feedDraftEntity.removeAttributeInfoByType(Util.d(""));
    }

    public void showTopicOverSizeDialog() {
        final CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setContent(getContext().getResources().getString(R.string.post_feed_topic_over_size));
        commonDialog.setLeftAction(ContextProvider.getGlobalContext().getString(R.string.main_post_feed_fragment_v_m_determine), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }


    /**
     * Lazily builds the leave-confirmation popup. Its first callback discards and finishes, and
     * its second saves the draft through onSaveDraft. It is shown centered on the binding root, so
     * dataBinding must be set by the subclass. Nothing happens if the fragment is detached.
     */
    public void showCancelDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (postFinishPopupWindow == null) {
                postFinishPopupWindow = Sdks.serviceShortVideoSdk.getPostFinishCheckPopupWindow(activity, getTitleWrapper().getLayout(), () -> {
                    notifyCancelPost();
                    return null;
                }, () -> {
                    PostFeedFragmentVM.this.onSaveDraft();
                    return null;
                });
            }
            postFinishPopupWindow.showAtLocation(dataBinding.getRoot(), Gravity.CENTER, 0, 0);
            postFinishPopupWindow.setOnDismissListener(() -> {
                postFinishPopupWindow = null;
            });
        }

    }

    /**
     * Saves only when canSaveDraft() allows. The draft is stamped with uid, update time and
     * category 0 and stored asynchronously. In every case the activity result is RESULT_OK, the
     * screen finishes and the cancel is logged.
     */
    public void onSaveDraft() {
        if (canSaveDraft()) {
            feedDraftEntity.setUid(viewModel.getUid());
            feedDraftEntity.setUpdateTime(System.currentTimeMillis());
            feedDraftEntity.setCategory(0);
            feedDraftEntity.buildContentBeforeStore();
            asyncInsertDraft(feedDraftEntity);
        }
        getActivity().setResult(Activity.RESULT_OK);
        notifyCancelPost();
        Sdks.serviceFeedSdk.feedPostShareLogHelper().onPostCancel(feedDraftEntity.getCreateTimeForLog());

    }

    /**
     * Stores copies of the media reported by the image picker as the draft's original copy media.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CopyMediasEvent event) {
        feedDraftEntity.setDraftOriginalCopyMedias(((ArrayList<YixinImage>) Sdks.serviceMediaSdk.mediaFileUtils().yixinMediaToYixinImg(event.getImages())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchTopicFinishEvent event) {
        showKeyboardDelay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AtActivityFinishEvent event) {
        showKeyboardDelay();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (configEntityLiveData != null) {
            configEntityLiveData.removeObservers(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
        FeedContentUtil.forAllGifDrawable(getTXEditText().getText(), true, false, false);
    }

    /**
     * Decides whether to intercept back. New content counts only when not editing a draft. A draft
     * counts as edited when it differs from backupDraftEntity. Share posts and drafts flagged
     * savePostGenerateText are always intercepted. Intercepted cases go through onCancel and
     * return true; otherwise false lets the host go back normally. The draft is rebuilt and a
     * cancel event posted before the decision.
     */
    @Override
    public boolean onBackPressed() {
        buildContentBeforePost();
        feedDraftEntity.buildContentBeforeStore();
        EventbusUtil.post(new PostFeedCancelEvent());
        boolean hasContent = hasContent() && !fromDraft;
        boolean editContent = !feedDraftEntity.isContentSameOfOther(backupDraftEntity) && fromDraft;

        //注意：分享页面必须得可以直接退出
        boolean fromShare = feedDraftEntity.isFromShare();

        boolean shouldSaveTempDraft = feedDraftEntity.getDraftBody().savePostGenerateText;
        if (hasContent || editContent || fromShare || shouldSaveTempDraft) {
            onCancel();
            return true;
        }
        return false;
    }

    /**
     * Empty or null content has 0 topics. Otherwise FeedContentUtil counts them.
     */
    public int getTopicSpanCount(CharSequence postContent) {
        if (!TextUtils.isEmpty(postContent)) {
            return FeedContentUtil.getTopicCount(postContent.toString(), false);
        }
        return 0;
    }

    public List<String> getAllTopicName(CharSequence postContent) {
        return FeedContentUtil.getAllTopicName(postContent != null ? postContent.toString() : null, false);
    }

    /**
     * Adds the topics of AI-template images that are not yet in the post, keeping the total at or
     * under TOPIC_MAX_COUNT. Only images of one generate type are read, and a template's topic
     * string is split on a separator. Each name is trimmed of '#' and compared wrapped in the
     * topic flag. Example: with 9 existing topics and 3 new template topics, only the first new
     * one is added.
     */
    public void handleAiTemplateTopic(List<YixinImage> images) {
        List<String> allTopicName = getAllTopicName(getPostContent());
        int topicCount = allTopicName.size();
        List<String> templateTopics = new ArrayList<>();
        // 收集 AI 模板生成图片对应的话题
        ListUtils.foreach(images, image -> {
            if (TextUtils.equals(image.getGenerateType(), Util.d(""))) {
                AiImageTemplate template = AiPostHelper.INSTANCE.getAiImageTemplateCache(image.getGenerateAssociation());
                String topic = template != null ? template.getTopic() : null;
                String[] topics = topic != null ? topic.split(Util.d("")) : null;
                if (topics != null) {
                    templateTopics.addAll(Arrays.asList(topics));
                }
            }
        });
        for (String topic : templateTopics) {
            if (!TextUtils.isEmpty(topic) && topicCount < TOPIC_MAX_COUNT) {
                String topicName = FeedContentUtil.trimHash(topic);
                String topicFlag = Util.d("");
                if (!allTopicName.contains(topicFlag + topicName + topicFlag)) {
                    addTopicToContent(topicName);
                    topicCount++;
                }
            }
        }
    }


    /**
     * Rebuilds the text with each tag span's visible text replaced by its tagStr, then trims it.
     * Example: with a span over 3..7 whose tagStr is T, the result is text[0..3] + T + text[7..].
     * Without spans it is just the trimmed text.
     */
    @NonNull
    public String getPostContent() {
        Spanned spanned = getTXEditText().getText();
        String text = spanned.toString();
        FeedContentUtil.TagSpan[] tagSpans = spanned.getSpans(0, text.length(), FeedContentUtil.TagSpan.class);
        if (tagSpans.length > 0) {
            StringBuilder builder = new StringBuilder();
            int offset = 0;
            for (int i = 0; i < tagSpans.length; i++) {
                FeedContentUtil.TagSpan tagSpan = tagSpans[i];
                int start = spanned.getSpanStart(tagSpan);
                int end = spanned.getSpanEnd(tagSpan);
                builder.append(text.subSequence(offset, start));
                builder.append(tagSpan.tagStr);
                //offset指向下一个区间
                offset = end;
            }
            builder.append(text.substring(offset));
            text = builder.toString();
        }
        return text.trim();
    }

    /**
     * Searches backward from delEnd - 1 for the nearest '#', which is the topic's opening flag. It
     * returns -1 for empty text, for delEnd of 1 or less, or when no '#' is found.
     */
    private int getNeedDeleteTopic(String src, int delEnd) {
        if (!TextUtils.isEmpty(src) && delEnd > 1) {
            //逆向考虑，从此时的位置逐个向前查询
            char[] chars = src.toCharArray();
            for (int i = delEnd - 1; i >= 0; i--) {
                if (chars[i] == '#') {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Hands the unsaved draft and media draft back to the caller as RESULT_CANCELED extras, then
     * finishes without storing anything here.
     */
    private void tyrStoreTempFeedDraft() {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), feedDraftEntity);
        intent.putExtra(Util.d(""), (Parcelable) mediaDraftEntity);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED, intent);
        }
        notifyCancelPost();

    }


    public String getmFromPage() {
        return mFromPage;
    }

    /**
     * marks that topic spans must be removed when the cursor is inside a topic
     */
    private void setupIsNeedRemoveTopicSpan(int selectStart, int selectEnd) {
        // Flags a cleanup when the selection start lies inside any topic, bounds inclusive. For a
        // topic at 3..8, positions 3 through 8 all count. Errors are printed and leave the flag
        // unchanged.
        try {
            AppCompatEditText editText = getTXEditText();
            if (editText == null || editText.getText() == null) {
                return;
            }
            List<TopicAndPostion> allTopicNameAndPosition = FeedContentUtil.getAllTopicNameAndPosition(editText.getText().toString(), true);
            if (allTopicNameAndPosition != null && allTopicNameAndPosition.size() > 0) {
                for (int i = 0; i < allTopicNameAndPosition.size(); i++) {
                    TopicAndPostion topicAndPostion = allTopicNameAndPosition.get(i);
                    if (selectStart >= topicAndPostion.getStart() && selectStart <= topicAndPostion.getEnd()) {
                        removeTopicSpanBeforeSetupTopicHighLight = true;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * removes all topic highlight spans
     */
    private void removeAllTopicSpan() {
        // Only TopicForegroundColorSpan instances are removed; tag spans and other spans stay.
        try {
            AppCompatEditText editText = getTXEditText();
            if (editText != null && editText.getText() != null) {
                Editable editable = editText.getText();
                TopicForegroundColorSpan[] topicSpans = editable.getSpans(0, editable.toString().length(), TopicForegroundColorSpan.class);
                if (topicSpans != null && topicSpans.length > 0) {
                    for (int i = 0; i < topicSpans.length; i++) {
                        editable.removeSpan(topicSpans[i]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recolours topics in text order. A topic longer than the maximum topic text length loses its
     * colour and does not use up the cap. Valid topics are coloured up to TOPIC_MAX_COUNT, and
     * later ones lose their colour. Example: 12 valid topics leave the first 10 coloured. An
     * existing span is kept rather than duplicated.
     */
    private void setupTopicHighLight() {
        try {
            AppCompatEditText editText = getTXEditText();
            if (editText == null || editText.getText() == null) {
                return;
            }
            Editable editable = editText.getText();
            List<TopicAndPostion> allTopicNameAndPosition = FeedContentUtil.getAllTopicNameAndPosition(editable.toString(), true);
            //如果话题为空则不获取位置
            if (allTopicNameAndPosition != null && allTopicNameAndPosition.size() > 0) {
                int topicCount = 0;
                for (int i = 0; i < allTopicNameAndPosition.size(); i++) {
                    TopicAndPostion topicAndPostion = allTopicNameAndPosition.get(i);
                    TopicForegroundColorSpan[] topicSpans = editable.getSpans(topicAndPostion.getStart(), topicAndPostion.getEnd(), TopicForegroundColorSpan.class);
                    if (topicAndPostion.getEnd() - topicAndPostion.getStart() > FeedContentUtil.getTopicTextMaxCount(true) || topicCount >= TOPIC_MAX_COUNT) {
                        //去掉颜色
                        if (topicSpans != null && topicSpans.length > 0) {
                            for (int j = 0; j < topicSpans.length; j++) {
                                editable.removeSpan(topicSpans[j]);
                            }
                        }
                    } else {
                        topicCount++;
                        if (topicSpans == null || topicSpans.length == 0) {
                            editable.setSpan(new TopicForegroundColorSpan(SkinUtils.getColor(getContext(), R.color.feed_at_color)), topicAndPostion.getStart(), topicAndPostion.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
