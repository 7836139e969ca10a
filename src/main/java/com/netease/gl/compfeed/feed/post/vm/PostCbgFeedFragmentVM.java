/*
 * Shared base for the feed post editor screens: it turns fragment arguments into a
 * FeedDraftEntity, builds the title bar, editor and PostPanel input bar, then loads the square,
 * role, suit and icon settings that decide what the bar offers. onCreate reads the draft and
 * registers for EventBus; onActivityCreated then gets the view models and calls initViews before
 * initData, because initData's observers write to the inputPanel that initViews creates. While
 * typing, a selection listener and a TextWatcher share delStart, delEnd and delTopicStatus to run
 * a multi-step topic deletion. Leaving goes through onBackPressed, which may open the save-draft
 * sheet.
 */
package com.netease.gl.compfeed.feed.post.vm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji2.text.SpannableBuilder;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.service.base.util.UISpecialHelper;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.bean.TopicAndPostion;
import com.netease.gl.compfeed.feed.detail.draft25.FeedDraftActivity25;
import com.netease.gl.compfeed.feed.event.AtActivityFinishEvent;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLocationHolder;
import com.netease.gl.compfeed.feed.log.PostFeedParam;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedTaskLogger;
import com.netease.gl.compfeed.feed.post.FeedPostCurrentSquareHolder;
import com.netease.gl.compfeed.feed.post.activity.PostSelectRoleActivity;
import com.netease.gl.compfeed.feed.post.helper.PubFeedClickLogHelper;
import com.netease.gl.compfeed.feed.post.view.PostFeedTipView;
import com.netease.gl.compfeed.feed.post.view.PostSelectProductView;
import com.netease.gl.compfeed.feed.post.view.PostSelectRoleOrUserView;
import com.netease.gl.compfeed.feed.post.view.PostSelectSquare;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.util.SuitHelper;
import com.netease.gl.compfeed.feed.viewmodel.MountingVideoWidgetModel;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.compfeed.post.event.FeedPostSelectSquareEvent;
import com.netease.gl.compfeed.post.event.PostFeedCancelEvent;
import com.netease.gl.compfeed.search.activity.SearchTopicActivity;
import com.netease.gl.compfeed.search.event.SearchTopicFinishEvent;
import com.netease.gl.compfeed.widget.TopicForegroundColorSpan;
import com.netease.gl.compfeed.widget.emoji.PostPanel;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedAttributeData;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.model.FeedInteractOption;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicemedia.imagepicker.event.CopyMediasEvent;
import com.netease.gl.serviceoauth.open.ShareAppInfo;
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binding is the subclass's data-binding type kept in dataBinding. Subclasses provide every view,
 * the post body and the readiness checks through the abstract methods below; this class only
 * coordinates them and owns the draft and editing state.
 */
public abstract class PostCbgFeedFragmentVM<Binding extends ViewDataBinding> extends GLFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String AT = "@";
    public static final String TOPIC_START = "#";
    /**
     * Caps topics per post: onTopic shows a dialog at this count, the watcher only opens topic
     * search below it, and setupTopicHighLight colours only this many topics.
     */
    public static final int TOPIC_MAX_COUNT = 3;
    /**
     * Measured with ChineseCharUtil.getLength, not String.length. At a length of 1003,
     * isPostContentOverSize reports 3 characters too many and updateContentTextCount colours part
     * of the counter.
     */
    private static final int POST_CONTENT_MAX_SIZE = 1000;
    /**
     * Used only by isTopicFlagMatch, which counts its matches and treats an even count as
     * balanced.
     */
    private static final Pattern TOPIC_FLAG_PATTERN = Pattern.compile(StringDecrept.de(""));
    protected Binding dataBinding;
    protected PostFeedViewModel viewModel;
    protected boolean autoEnterVideoEdit = false;
    protected boolean isMediaLock = false;
    /**
     * Time of the last accepted tap on the post button; with POST_FEED_INTERVAL it drops taps that
     * come under 1500 ms apart. Example: taps at 10000 and 11000 ms give a gap of 1000, so the
     * second is ignored and the stored time stays 10000.
     */
    private long lastClickPostFeedTime = 0;

    private final long POST_FEED_INTERVAL = 1500;
    public AppConfigEntity appConfigEntity;
    LiveData<AppConfigEntity> configEntityLiveData;
    /**
     * Read from the arguments in onCreate and used without a null check in several places
     * (onBackPressed, buildContentBeforePost, the save sheet), so those paths expect the arguments
     * to carry a draft.
     */
    protected FeedDraftEntity feedDraftEntity;
    /**
     * Copy taken in onCreate only when fromDraft is set, after buildContentBeforeStore;
     * onBackPressed compares the current draft against it to decide whether the draft was edited.
     */
    private FeedDraftEntity backupDraftEntity;
    protected MediaDraftEntity mediaDraftEntity;
    protected boolean fromDraft;
    protected boolean selectionStart;
    /**
     * Game resolved for the current square in initRoleData; reset to null on each initRoleData
     * call so the role picker never receives an app key from an earlier square.
     */
    protected AppInfoEntity mSelectSquareGame;


    protected boolean allowEditLink;
    protected int from;
    protected String circleId;

    protected PostPanel inputPanel;

    protected CycleGameViewModel cycleGameViewModel;
    protected MountingVideoWidgetModel mountingVideoWidgetModel;

    protected String mFromPage;
    protected String mSquareId;
    protected String mSuitAppKey;
    protected String mSuitId;
    protected String mDefaultText;
    protected Product mProduct;
    /**
     * Last selection reported to the selection listener; a later change that moves both ends away
     * from these values counts as the cursor leaving the highlighted topic.
     */
    private int currentStart;
    private int currentEnd;
    /**
     * Text seen by the previous afterTextChanged. When the new text is contained in it, as after
     * most deletions, the @ and topic pickers are not opened.
     */
    private String last = "";
    /**
     * Range of the topic being removed by the delete state machine: delEnd is the index of the
     * deleted '#' and delStart the opening '#' found by getNeedDeleteTopic. -1 means no range.
     */
    private int delStart = -1;
    private int delEnd = -1;
    /**
     * State of the topic delete machine shared by beforeTextChanged, afterTextChanged and the
     * selection listener. A single backspace over '#' runs CONFIRM_FIRST, STR_FIRST and
     * APPEND_LIGHT_STR in one go, because each afterTextChanged edit fires the watcher again. From
     * APPEND_LIGHT_STR, another '#' deletion leads to CONFIRM_SECOND and moving the cursor leads
     * to REVERT; both end at DEL_TOPIC_BEFORE.
     */
    private int delTopicStatus = DEL_TOPIC_BEFORE;
    private static final int DEL_TOPIC_BEFORE = 0;  // 初始状态
    private static final int DEL_TOPIC_STR_FIRST = 2;  // 话题文本已删除,等待插入删除高亮
    private static final int DEL_TOPIC_APPEND_LIGHT_STR = 3; //已插入待删除的高亮话题
    private static final int DEL_CHAT_CONFIRM_FIRST = 1; // 删掉了"#",等待定位话题起点并删除话题文本
    private static final int DEL_CHAT_CONFIRM_SECOND = 4; //高亮状态下再次删除"#",需要删除整个高亮话题
    private static final int DEL_CHAT_REVERT = 5; //光标移出高亮话题,需要把已删除的话题文本还原

    // img template bar
    protected LinkedHashMap<String, String> mTemplateTopicMap;
    /**
     * Maps a media path to the template id it came from; onCreate fills it only when both a topic
     * name and a template id are passed and the first draft media has a path.
     */
    protected HashMap<String, String> mImageTemplateMap;
    protected String mTemplateTabInfo;
    protected String mTemplateId;
    protected String mTopicName;

    protected String mStoreId;
    /**
     * Topic text cut out in the CONFIRM_FIRST step; it is re-inserted as the delete-highlight
     * span, or as a normal topic span on REVERT.
     */
    private String appendString;

    /**
     * Three states: null while initSuitEntry is resolving or before it runs, then TRUE or FALSE.
     * handleProductRecommendEnable treats null like FALSE.
     */
    protected Boolean mSuitEntryVisible = null;
    /**
     * Loaded lazily from config id 242 by isHearthstoneConfigOpen and cached for later calls.
     */
    protected AppConfigEntity hearthstonePublishConfig;
    protected String mHearthstoneChooseUrl;
    //光标落在话题内时,高亮前需要先清除编辑器中的全部话题span
    protected boolean removeTopicSpanBeforeSetupTopicHighLight = false;

    /**
     * Hook checked by the save action of the cancel sheet; returning false skips the database
     * insert but the sheet still closes the page.
     */
    public boolean canSaveDraft() {
        return true;
    }

    /**
     * Inserts the draft and reacts to the new row id. observeForever is not bound to a lifecycle,
     * so the callback still runs after the save action has finished the activity. A null id or -1
     * counts as a failure: only the log line is printed and no toast is shown.
     */
    private void asyncInsertDraft(FeedDraftEntity feedDraftEntity) {
        LiveData<Long> result = viewModel.insertFeedDraft(feedDraftEntity);
        result.observeForever(new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long id) {
                // The observer removes itself on the first value, so the insert result is handled
                // exactly once.
                result.removeObserver(this);
                if (id != null && id != -1) {
                    PostFeedTaskLogger.print(Util.d("") + feedDraftEntity.hashCode());
                    ToastUtil.showLongToast(BaseApplication.getApplication(), ContextProvider.getGlobalContext().getString(R.string.main_post_feed_fragment_v_m_save_successfully));
                    if (mediaDraftEntity != null) {
                        // When there is a media draft, it is saved with the same row id as the
                        // feed draft, and only after that save emits is the row id copied onto
                        // feedDraftEntity. The disposable goes to addDispose so it is released
                        // with the fragment.
                        Disposable disposable = Rx2Creator.createObservable(() -> {
                            mediaDraftEntity.setRowId(id);
                            return Sdks.serviceShortVideoSdk.mediaDraftManager().saveDraftData(AppProfile.getContext(), mediaDraftEntity);
                        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(b -> {
                            feedDraftEntity.setRowId(id);
                        });
                        addDispose(disposable);
                    }
                } else {
                    PostFeedTaskLogger.print(Util.d("") + feedDraftEntity.hashCode());
                }
            }
        });

    }

    /**
     * Finds the opening '#' of the topic whose closing '#' was just deleted by scanning left from
     * delEnd - 1. Returns -1 for empty text, for delEnd below 2, or when no '#' exists to the
     * left. Example: after deleting the '#' at 5 in "a#abc#", the text is "a#abc", the scan starts
     * at 4 and returns 1. delEnd must not exceed the text length.
     */
    private int getNeedDeleteTopic(@Nullable String chatStr, int delEnd) {
        if (!TextUtils.isEmpty(chatStr) && delEnd > 1) {
            char[] chars = chatStr.toCharArray();
            for (int start = delEnd - 1; start >= 0; start--) {
                if (chars[start] == '#') {
                    return start;
                }
            }
        }
        return -1;
    }

    /**
     * Each emission carries the square config and the QR import config as a pair; a null pair is
     * passed on as two nulls. The icons are set first and the subclass hook runs after them, so
     * the hook sees the final visibility.
     */
    private void initInputPanelIcon() {
        viewModel.getSquareConfigLd().observe(getViewLifecycleOwner(), data -> {
            AppConfigEntity configEntity = data != null ? data.first : null;
            ImportQrCodeConfig qrCodeConfig = data != null ? data.second : null;
            setInputPanelEnable(configEntity, qrCodeConfig);
            onAfterSetupInputPanelIcon(configEntity, qrCodeConfig);
        });
    }

    /**
     * Restores the suit id and app key stored on a reopened draft. It runs before initSquareData
     * so that the later handleProductRecommendEnable call already knows whether a suit is
     * attached.
     */
    private void initSuitFromDrat() {
        if (fromDraft && feedDraftEntity != null) {
            FeedAttributeInfo suitInfo = feedDraftEntity.getAttributeInfoByType(Util.d(""));
            if (suitInfo != null) {
                mSuitId = suitInfo.getExternalId();
                FeedAttributeData data = suitInfo.getExternalData();
                if (data != null) {
                    mSuitAppKey = data.appKey;
                }
            }
        }
    }

    public abstract int getContentType();


    /**
     * Order matters: initSuitFromDrat fills mSuitId before initSquareData starts the async chain
     * that reads it, and the icon observer comes last once inputPanel exists.
     */
    public void initData() {
        initProductData();
        initSuitFromDrat();
        initSquareData();
        initLocationData();
        initFeedClassifyData();
        initInputPanelIcon();
    }


    public void initLocationData() {
        //do nothing
    }

    public void initFeedClassifyData() {
        //do nothing
    }

    /**
     * The product row is shown only when the page was opened from the mall entry. A product passed
     * in the arguments wins over one stored in the draft, and the two calls pass different last
     * flags; every other entry type hides the row.
     */
    public void initProductData() {
        PostSelectProductView selectMerchandiseView = getPostSelectProductView();
        if (selectMerchandiseView != null) {
            if (from == PostEnterType.MALL.ordinal()) {
                selectMerchandiseView.init(this, feedDraftEntity);
                selectMerchandiseView.setStoreId(mStoreId);
                if (mProduct != null) {
                    selectMerchandiseView.showProductInfo(this, feedDraftEntity, mProduct, false);
                } else if (feedDraftEntity.getDraftEntityNoNull().getFeedContent().product != null) {
                    selectMerchandiseView.showProductInfo(this, feedDraftEntity, feedDraftEntity.getDraftEntityNoNull().getFeedContent().product, true);
                }
                selectMerchandiseView.setVisibility(View.VISIBLE);
            } else {
                selectMerchandiseView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the role row. A draft role with role id, app key and server is shown as is. Otherwise
     * the user's info is loaded, and if a square is known its game is looked up and the user's
     * roles for that game are filtered. The first match becomes the draft role, and the row opens
     * the picker only when there are several matches. A user-info update re-runs the whole method
     * with the square held by FeedPostCurrentSquareHolder.
     */
    public void initRoleData(@Nullable AppConfigEntity appConfigEntity) {
        if (getPostSelectRoleView() != null) {
            getPostSelectRoleView().setVisibility(View.VISIBLE);
            getPostSelectRoleView().setOnClickListener(null);
            // Clears the click listener and the cached game so a square without roles does not
            // keep a picker from an earlier square.
            mSelectSquareGame = null;
            if (isHideUserRoleView()) {
                getPostSelectRoleView().setVisibility(View.GONE);
            } else {
                // All three of role id, app key and server must be non-empty for the stored role
                // to be shown without a lookup.
                if (feedDraftEntity != null && feedDraftEntity.getRoleEntity() != null && !TextUtils.isEmpty(feedDraftEntity.getRoleEntity().getRoleId()) && !TextUtils.isEmpty(feedDraftEntity.getRoleEntity().getAppKey()) && !TextUtils.isEmpty(feedDraftEntity.getRoleEntity().getServer())) {
                    getPostSelectRoleView().showRoleInfo(this, feedDraftEntity, false);
                } else {
                    viewModel.getUserInfo().observe(this, new Observer<UserInfo>() {
                        @Override
                        public void onChanged(@Nullable UserInfo userInfo) {
                            if (userInfo != null) {
                                if (appConfigEntity != null) {
                                    List<RoleEntity> roleEntityList = new ArrayList<>();
                                    // roleEntityList is created outside the subscription and
                                    // filled inside it, so it reflects only this one lookup.
                                    Disposable disposable = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(appConfigEntity.id).compose(Rx2Schedulers.observableIoToMain())
                                            .subscribe(pair -> {
                                                AppInfoEntity game = pair.getSecond();
                                                if (game != null && game.getAppKey() != null) {
                                                    mSelectSquareGame = game;
                                                    for (int i = 0; i < userInfo.getRoleCount(); i++) {
                                                        RoleEntity roleEntity = userInfo.getRole(i);
                                                        if (StringUtil.safeEquals(roleEntity.getAppKey(), game.getAppKey())) {
                                                            roleEntityList.add(roleEntity);
                                                        }
                                                    }
                                                }
                                                // Example: roles A (game X), B (game Y) and C (game
                                                // X) with square game X give [A, C]; A is stored on
                                                // the draft, hasMultiRole is true and tapping the
                                                // row opens the picker. With no match, the row falls
                                                // back to plain user info.
                                                if (roleEntityList.size() > 0) {
                                                    feedDraftEntity.setRoleEntity(roleEntityList.get(0));
                                                    boolean hasMultiRole = roleEntityList.size() > 1;
                                                    getPostSelectRoleView().showRoleInfo(PostCbgFeedFragmentVM.this, feedDraftEntity, hasMultiRole);
                                                    if (hasMultiRole) {
                                                        getPostSelectRoleView().setOnClickListener(selectRolesClickListener);
                                                    }
                                                } else {
                                                    getPostSelectRoleView().setUserInfo(userInfo);
                                                }
                                            });
                                    addDispose(disposable);
                                } else {
                                    getPostSelectRoleView().setUserInfo(userInfo);
                                }
                            } else {
                                // With no user info at all, the role row is hidden.
                                getPostSelectRoleView().setVisibility(View.GONE);
                            }
                        }
                    });
                }
                // Any later change to the signed-in user's info rebuilds the row for the square
                // currently selected in the post.
                getDefaultViewModel().getMyUserInfoUpdated().observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        AppConfigEntity selectSquareInPost = FeedPostCurrentSquareHolder.getInstance().getSelectSquareInPost();
                        initRoleData(selectSquareInPost);
                    }
                });
            }
        }
    }

    //是否隐藏用户角色view,默认false
    public boolean isHideUserRoleView() {
        return false;
    }

    /**
     * Opens the role picker with the current role and the app key of the resolved game, or an
     * empty key when no game was found. Does nothing without a draft.
     */
    private View.OnClickListener selectRolesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (feedDraftEntity == null) {
                return;
            }
            String appKey = mSelectSquareGame != null ? mSelectSquareGame.getAppKey() : "";
            PostSelectRoleActivity.start(PostCbgFeedFragmentVM.this, feedDraftEntity.getRoleEntity(), appKey);
        }
    };

    //获取圈子信息
    public void initSquareData() {
        // Chooses the square to load: an explicit circleId first, then, for shared drafts, the
        // square id of the pending share request, and otherwise the first tag in the draft's tag
        // list, which may be empty. The loaded config is stored in FeedPostCurrentSquareHolder and
        // drives the role row and the suit entry.
        FeedDraftEntity feedDraftEntity = this.feedDraftEntity;
        String square = "";
        List<String> tags;
        if (feedDraftEntity != null && (tags = feedDraftEntity.getDraftContent().tagList) != null && !tags.isEmpty()) {
            square = tags.get(0);
        }
        // The share lookup only fills circleId when none was passed in, so an explicit circle
        // always wins over the share request.
        if (TextUtils.isEmpty(circleId) && feedDraftEntity != null && !TextUtils.isEmpty(feedDraftEntity.shareAppInfo)) {
            ShareAppInfo shareAppInfo = Sdks.serviceOauthSdk.shareRequestHolder().getShareAppInfo();
            if (shareAppInfo != null)
                circleId = shareAppInfo.squareId;
        }
        configEntityLiveData = null;
        if (!TextUtils.isEmpty(circleId)) {
            configEntityLiveData = cycleGameViewModel.loadGameCycle(circleId);
        } else {
            configEntityLiveData = cycleGameViewModel.loadGameCycleByTag(square);
        }
        PostFeedParam parentParam = getParentLogParam();
        if (parentParam != null) {
            // Copies the chosen circle id into the page's log param when the host activity exposes
            // one.
            parentParam.communityId = (circleId != null) ? circleId : Util.d("");
        }
        // One-shot observer: the first emission, null or not, resets or sets the holder, starts
        // loading mounting types for a real square, and refreshes the role and suit UI, then
        // removes itself.
        configEntityLiveData.observe(tryGetLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(@Nullable AppConfigEntity data) {
                if (data == null) {
                    FeedPostCurrentSquareHolder.getInstance().resetSelectSquareInPost();
                } else {
                    FeedPostCurrentSquareHolder.getInstance().setSelectSquareInPost(data);
                    //加载挂载视频
                    mountingVideoWidgetModel.loadMountingTypeOfUserSelectBySquareId(data.id);
                }
                initRoleData(FeedPostCurrentSquareHolder.getInstance().getSelectSquareInPost());
                initSuitEntry(data != null ? data.id : null);
                // Removing itself keeps later emissions of the same LiveData from re-running role
                // and suit setup.
                configEntityLiveData.removeObserver(this);
            }
        });
        // An empty or null list leaves the promote and merchandise icons as they were; only a
        // non-empty list sets them.
        mountingVideoWidgetModel.getMountingVideoWidgetTypeLiveData().observe(tryGetLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                if (strings != null && !strings.isEmpty()) {
                    inputPanel.setPromoteIconVisible(strings.contains(Util.d("")) || strings.contains(Util.d("")));
                    inputPanel.setMerchandiseIconVisible(strings.contains(Util.d("")));
                }
            }
        });

    }

    public void onAfterSetupInputPanelIcon(AppConfigEntity appConfigEntity, ImportQrCodeConfig qrCodeConfig) {
    }

    /**
     * Decides whether the product-recommend entry is offered for square pid. An empty pid hides it
     * at once. Otherwise the square's suit config is read: values are split into uid lists, an
     * empty list means every user qualifies, and a non-empty one asks isBdUser. The result is
     * stored in mSuitEntryVisible and applied by handleProductRecommendEnable.
     */
    public void initSuitEntry(String pid) {
        if (feedDraftEntity == null) {
            return;
        }
        mSquareId = pid;
        // Resets to the unknown state so a result from an earlier square cannot show through while
        // this query runs.
        mSuitEntryVisible = null;
        if (TextUtils.isEmpty(pid)) {
            handleProductRecommendEnable();
            return;
        }
        Disposable disposable = SuitHelper.queryConfig(AppProfile.getContext(), pid).flatMap(entity -> {
            List<AppConfigEntity> list = entity.getItemList();
            List<String> uidList = new ArrayList<>();
            for (AppConfigEntity item : list) {
                if (!TextUtils.isEmpty(item.value)) {
                    String[] parts = item.value.split(Util.d(""));
                    if (parts.length > 0) {
                        uidList.addAll(Arrays.asList(parts));
                    }
                }
            }
            // No uids configured means the entry is open to all users.
            if (uidList.isEmpty()) {
                return Observable.just(Boolean.TRUE);
            } else {
                boolean isBd = viewModel.getUserRepos().getUInfoRepo().isBdUser(uidList);
                return Observable.just(isBd);
            }

        }).onErrorReturn(e -> {
            // Errors in the query or the uid check become FALSE here, so the error consumer below
            // only sees failures that come after this point.
            return Boolean.FALSE; //出错时按false处理
        }).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Only when the entry will be shown is the square's app key looked up; the editor
                // opened by onProductRecommend needs it. This step sits before the scheduler
                // compose, so it runs upstream of the subscriber.
                if (aBoolean) {
                    AppInfoEntity entity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(pid);
                    if (entity != null) {
                        mSuitAppKey = entity.getAppKey();
                    }
                }
            }
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean visible) throws Exception {
                mSuitEntryVisible = visible;
                handleProductRecommendEnable();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any remaining failure hides the entry and also clears the suit through
                // handleProductRecommendEnable.
                mSuitEntryVisible = false;
                handleProductRecommendEnable();
            }
        });
        addDispose(disposable);
    }

    /**
     * Applies the suit state to the bar: the entry is enabled only for TRUE, and the second flag
     * tells the panel whether a suit is already attached. Does nothing until both inputPanel and
     * the draft exist.
     */
    public void handleProductRecommendEnable() {
        if (inputPanel == null || feedDraftEntity == null) {
            return;
        }
        // Hiding the entry also drops any suit already attached, so a post never keeps a suit the
        // user can no longer edit.
        boolean visible = mSuitEntryVisible != null && mSuitEntryVisible;
        if (!visible) {
            cleanSuit();
        }
        inputPanel.setProductRecommendEnable(visible, !TextUtils.isEmpty(mSuitId));
    }

    /**
     * Clears the id, the app key and the suit attribute on the draft; callers have already checked
     * that the draft is not null.
     */
    public void cleanSuit() {
        mSuitId = "";
        mSuitAppKey = "";
        feedDraftEntity.removeAttributeInfoByType(Util.d(""));
    }

    /**
     * Hides the soft keyboard, then runs runnable 100 ms later so something such as the cancel
     * sheet opens after the keyboard starts to close.
     */
    public void hideKeyboard(Runnable runnable) {
        KeyboardUtils.hideKeyboard(getTXEditText());
        getTXEditText().postDelayed(runnable, 100);
    }

    public abstract PostPanel getInputPanel(PostPanel.PostListener listener);

    public ReplyTarget getReplyTarget() {
        return new ReplyTarget();
    }

    public abstract void afterReviewContentToPost();

    /**
     * The query returns a pair: first is the number of saved drafts, second the number that still
     * need a red dot. anim is false on the first layout and true when called from onResume.
     */
    private void updateDraftLayout(boolean anim) {
        if (viewModel.getUserRepos() != null) {
            viewModel.queryDraftsCount(viewModel.getUid()).observe(tryGetLifecycleOwner(), new Observer<Pair<Integer, Integer>>() {
                @Override
                public void onChanged(@Nullable Pair<Integer, Integer> pair) {
                    if (pair != null) {
                        int draftTotal = pair.first;
                        int draftRed = pair.second;
                        inputPanel.setDraftIconVisible(draftTotal > 0);
                        inputPanel.setDraftRedDotVisible(draftRed > 0);

                        // The subclass hook gets only whether any draft exists, plus the animation
                        // flag.
                        onDraftLayoutUpdated(draftTotal > 0, anim);
                    }
                }
            });
        }
    }

    /**
     * 草稿数量查询完成后回调
     *
     * @param hasDraft 是否存在草稿
     */
    public void onDraftLayoutUpdated(boolean hasDraft, boolean anim) {

    }

    /**
     * These has* checks are all null-safe and read only the draft: each returns false when
     * feedDraftEntity or the nested object it needs is missing.
     */
    public boolean hasU5MapInfo() {
        if (feedDraftEntity != null
                && feedDraftEntity.draftEntity != null
                && feedDraftEntity.draftEntity.isFeedContentRelateU5MapFeed()) {
            return true;
        }
        return false;
    }

    public boolean hasCbgVideoWidget() {
        if (feedDraftEntity != null
                && feedDraftEntity.draftEntity != null
                && feedDraftEntity.draftEntity.isFeedContentHasCbgVideoWidget()) {
            return true;
        }
        return false;
    }

    public boolean hasHearthstoneInfo() {
        if (feedDraftEntity != null
                && feedDraftEntity.draftEntity != null
                && feedDraftEntity.draftEntity.isFeedContentRelateHearthstoneFeed()) {
            return true;
        }
        return false;
    }


    public boolean hasVideoWidget() {
        if (feedDraftEntity != null
                && feedDraftEntity.draftEntity != null
                && feedDraftEntity.draftEntity.isFeedContentHasVideoWidget()) {
            return true;
        }
        return false;
    }

    public boolean hasFeedVote() {
        if (feedDraftEntity != null && feedDraftEntity.feedVoteCard != null) {
            return true;
        }
        return false;
    }

    public boolean hasGroupInfo() {
        if (feedDraftEntity != null && feedDraftEntity.groupInfo != null) {
            return true;
        }
        return false;
    }

    public boolean hasMedia() {
        if (feedDraftEntity != null && feedDraftEntity.getDraftMedias() != null && feedDraftEntity.getDraftMedias().size() > 0) {
            return true;
        }
        return false;
    }

    public boolean hasVerticalComic() {
        if (feedDraftEntity != null && feedDraftEntity.postVerticalComicData != null) {
            return true;
        }
        return false;
    }

    /**
     * True as soon as one draft media reports isVideo; an empty media list gives false.
     */
    public boolean hasVideo() {
        if (feedDraftEntity != null && feedDraftEntity.getDraftMedias() != null) {
            for (int i = 0; i < feedDraftEntity.getDraftMedias().size(); i++) {
                if (feedDraftEntity.getDraftMedias().get(i).isVideo()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean hasLink() {
        return feedDraftEntity != null && feedDraftEntity.draftLink != null;
    }

    public abstract YXEditText getTXEditText();

    public abstract TextView getTitleView();

    public abstract String getPageTitle();

    public abstract TitleWrapper getTitleWrapper();

    public abstract @Nullable
    PostSelectRoleOrUserView getPostSelectRoleView();

    public abstract @Nullable
    PostSelectSquare getPostSelectSquareView();

    public abstract @Nullable
    PostSelectProductView getPostSelectProductView();

    @Nullable
    public PostFeedTipView getPostFeedTipView() {
        return null;
    }

    public abstract @Nullable
    TextView getContentCountTextView();

    public abstract boolean hasContent();

    public abstract boolean isFromShare();

    public abstract boolean isFromVerticalComic();

    public abstract void logCancelClick();

    /**
     * Returns the page's log param only when the host activity is a LogActivity whose page info
     * carries a PostFeedParam; every other case gives null.
     */
    public PostFeedParam getParentLogParam() {
        if (getActivity() instanceof LogActivity) {
            PageViewInfo pageViewInfo = ((LogActivity) getActivity()).getSinglePageInfo();
            if (pageViewInfo != null) {
                Param param = pageViewInfo.param;
                if (param instanceof PostFeedParam) {
                    return (PostFeedParam) param;
                }
            }
        }
        return null;
    }

    /**
     * Wires the title bar, the editor listeners and the input panel. It must run before initData,
     * because inputPanel is assigned here and the data observers use it.
     */
    public void initViews() {
        getTitleWrapper().setLeftActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logCancelClick();
                // onBackPressed returns true when it has taken over the exit (dialog or share
                // callback); only otherwise is the page closed here.
                if (!onBackPressed()) {
                    notifyCancelPost();
                }
            }
        });
        getTitleWrapper().setRightActionBackgroundResource(R.drawable.se_post_feed_button);
        getTitleWrapper().setRightActionTextColorSelector(R.color.se_post_feed_titlebar_btn_text_color);
        getTitleWrapper().setTitle(getPageTitle());
        updateRightAction();
        getTitleWrapper().setRightActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a second tap within POST_FEED_INTERVAL of the last accepted tap is
                // dropped.
                if (System.currentTimeMillis() - lastClickPostFeedTime < POST_FEED_INTERVAL) {
                    return;
                }
                lastClickPostFeedTime = System.currentTimeMillis();
                // Content type 8 sends one extra tracking event on every accepted tap, before
                // validation.
                if (getContentType() == 8) {
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), new HashMap<>());
                }
                // isPostParamIllegal(true) may block the post entirely. postFeed then checks
                // isReadyPost(true) and isAdded before handing over to afterReviewContentToPost.
                if (!isPostParamIllegal(true)) {
                    if (feedDraftEntity != null) {
                        // Material usage gathered by the short-video data report helper, which
                        // onActivityCreated resets, is stored on the draft just before posting.
                        feedDraftEntity.materDataArray = Sdks.serviceShortVideoSdk.dataReportHelper().getFeedMaterReport().toJsonArray();
                        FeedExternalInfo externalInfo = feedDraftEntity.getFeedExternalInfoToFeedContent();
                        // A card-pack tracking event is sent only when the external info is of
                        // that type and carries card data.
                        if (externalInfo != null && externalInfo.isHearthstoneType() && externalInfo.getExternalData() != null && externalInfo.getExternalData().ld2Card != null) {
                            HearthstoneCardPack ld2Card = externalInfo.getExternalData().ld2Card;
                            HashMap<String, String> params = new HashMap<>();
                            params.put(Util.d(""), ld2Card.getGroupId());
                            params.put(Util.d(""), ld2Card.getGroupName());
                            params.put(Util.d(""), PageUtils.findPageId(getActivity()));
                            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
                        }

                    }
                    postFeed();
                }
            }
        });

        getTXEditText().setOnSelectionChangeListener(new YXEditText.OnSelectionChangeListener() {
            private int lastSelectStart = -1;
            private int lastSelectEnd = -1;

            @Override
            public void onChange(int selectStart, int selectEnd) {
                // Both ends must move (the check uses &&) while the delete highlight is shown.
                // Then the highlight text is removed here, and the REVERT step in afterTextChanged
                // puts the original topic back. Note the pre-increment: the range deleted ends one
                // past the stored delEnd, and delEnd keeps the larger value.
                if (selectStart != currentStart && currentEnd != selectEnd) {
                    if (delTopicStatus == DEL_TOPIC_APPEND_LIGHT_STR) {
                        delTopicStatus = DEL_CHAT_REVERT;
                        getTXEditText().getEditableText().delete(delStart, ++delEnd);
                    }
                }
                // Stored before the span checks so that a later change can compare against this
                // selection.
                currentStart = selectStart;
                currentEnd = selectEnd;
                //当点击光标到已经设置的topic span内部时，需要清除话题的全部span
                setupIsNeedRemoveTopicSpan(currentStart, currentEnd);
                // 当前选中一块匹配的TAG，禁止其他方式光标移动到TAG内部
                if (selectStart != selectEnd && (lastSelectStart != selectStart || lastSelectEnd != selectEnd)) {
                    // A range selection that touches a TagSpan is widened to cover every such span
                    // in full. Example: selecting 3..6 inside a tag spanning 2..8 becomes 2..8.
                    // The widened range is remembered first, so the callback fired by setSelection
                    // with the same values does nothing.
                    Spanned text = getTXEditText().getText();
                    FeedContentUtil.TagSpan[] tagSpans = text.getSpans(selectStart, selectEnd, FeedContentUtil.TagSpan.class);
                    if (tagSpans.length > 0) {
                        for (int i = 0; i < tagSpans.length; i++) {
                            selectStart = Math.min(selectStart, text.getSpanStart(tagSpans[i]));
                            selectEnd = Math.max(selectEnd, text.getSpanEnd(tagSpans[i]));
                        }
                        this.lastSelectStart = selectStart;
                        this.lastSelectEnd = selectEnd;
                        getTXEditText().setSelection(lastSelectStart, lastSelectEnd);
                    } else {
                        this.lastSelectStart = selectStart;
                        this.lastSelectEnd = selectEnd;
                    }
                }
            }
        });

        try {
            // Applies only on API 26 and 27; any exception from this call is printed and ignored.
            if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
                getTXEditText().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // beforeTextChanged only classifies single-character deletions, and afterTextChanged makes
        // the follow-up edits. Those edits fire this watcher again, so each state must be set
        // before the edit that moves it on.
        getTXEditText().addTextChangedListener(new TextWatcher() {
            //本次输入是否为单个字符
            private boolean addTopicStart = false;
            // Tag deletion takes two presses. The first backspace into a TagSpan records the span
            // in wantDelSpans and switches to HIGH_LIGHT. afterTextChanged then restores the span
            // and selects it. The next deletion removes the whole selection, which is not a
            // one-character deletion, so the span is not restored again.
            private final int CONFIRM_DEL_BLOCK_HIGH_LIGHT = 10087;
            private final int CONFIRM_DEL_BLOCK_DONE_DEL = 10088;
            private int delTagSpanStatus = CONFIRM_DEL_BLOCK_DONE_DEL;
            private Pair<Integer, String> wantDelSpans = null;

            @Override
            public void afterTextChanged(Editable s) {
                updateRightAction();

                // Example: a tag of 5 chars at 3..8, backspace at 8. The remnant occupies 3..7,
                // which equals start..start + length - 1, so replacing it with the saved text
                // restores 3..8 and selects it. The return skips topic handling and picker checks
                // for this pass.
                if (delTagSpanStatus == CONFIRM_DEL_BLOCK_HIGH_LIGHT && wantDelSpans != null) {
                    int start = wantDelSpans.first;
                    String delText = wantDelSpans.second;
                    wantDelSpans = null;
                    s.replace(start, start + delText.length() - 1, delText);
                    getTXEditText().setSelection(start, start + delText.length());
                    delTagSpanStatus = CONFIRM_DEL_BLOCK_DONE_DEL;
                    updateContentTextCount();
                    return;
                }
                String chatStr = (s != null) ? s.toString() : null;

                switch (delTopicStatus) {
                    case DEL_CHAT_CONFIRM_FIRST: {
                        // CONFIRM_FIRST: the closing '#' at delEnd is gone. Example: "a#abc#"
                        // becomes "a#abc" with delEnd 5; the scan finds delStart 1, so "#abc" is
                        // taken as the topic text.
                        delStart = getNeedDeleteTopic(s.toString(), delEnd);
                        if (delStart == -1) {
                            // 前面没有找到话题起点,不删除
                            delTopicStatus = DEL_TOPIC_BEFORE;
                            break;
                        }
                        // The text between the two '#' marks, less whatever the pattern removes,
                        // is kept for re-insertion.
                        appendString = s.toString().substring(delStart, delEnd).replaceAll(Util.d(""), "");
                        delTopicStatus = DEL_TOPIC_STR_FIRST;
                        // The state is set to STR_FIRST before deleting, so the watcher pass fired
                        // by this delete inserts the delete-highlight version.
                        s.delete(delStart, delEnd);
                        break;
                    }
                    case DEL_TOPIC_STR_FIRST: {
                        delTopicStatus = DEL_TOPIC_APPEND_LIGHT_STR;
                        // After this insert the state is APPEND_LIGHT_STR, which has no case here,
                        // so the chain of nested edits stops.
                        s.insert(delStart, FeedContentUtil.getTopicDeleteSpannable(getContext(), appendString));
                        break;
                    }
                    case DEL_CHAT_CONFIRM_SECOND: {
                        delTopicStatus = DEL_TOPIC_BEFORE;
                        // CONFIRM_SECOND: the highlighted topic is removed for good and the
                        // machine is reset.
                        s.delete(delStart, delEnd);
                        break;
                    }
                    case DEL_CHAT_REVERT: {
                        delTopicStatus = DEL_TOPIC_BEFORE;
                        // REVERT: the selection listener has removed the highlight text; this puts
                        // the topic back as a normal topic span.
                        s.insert(delStart, FeedContentUtil.getTopicSpannable(getContext(), appendString));
                        break;
                    }
                }

                /**
                 * 输入文字若含有话题,需要重新判断
                 */
                if (removeTopicSpanBeforeSetupTopicHighLight) {
                    // The flag is cleared before removal because the edits below may fire the
                    // watcher again.
                    removeTopicSpanBeforeSetupTopicHighLight = false;
                    removeAllTopicSpan();
                }
                // Re-applied after every change so that the topic count and length limits track
                // the current text.
                setupTopicHighLight();
                updateContentTextCount();

                if (TextUtils.isEmpty(s)) {
                    last = "";
                } else {
                    // If the new text is part of the previous one, as after a deletion, no picker
                    // is opened.
                    if (last.contains(s.toString())) {
                        last = s.toString();
                    } else {
                        last = s.toString();
                        // pidx is the index of the character just before the cursor. A matching
                        // character there opens the @ picker with request code 22, handled in
                        // onActivityResult.
                        int pidx = getTXEditText().getSelectionEnd() - 1;
                        if (chatStr.startsWith(Util.d(""), pidx)) {
                            FeedRouter.router.startATActivity(PostCbgFeedFragmentVM.this, 22);
                        } else if (chatStr.startsWith(Util.d(""), pidx) && addTopicStart) {
                            // Topic search, request code 1, opens only for a single-character
                            // insertion and while fewer than TOPIC_MAX_COUNT topics are in the
                            // text.
                            if (getTopicSpanCount(s) < TOPIC_MAX_COUNT) {
                                SearchTopicActivity.start(PostCbgFeedFragmentVM.this, 1);
                            }
                        }
                    }
                }


            }

            @SuppressLint("RestrictedApi")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Set on every change: only an insertion of exactly one character may open topic
                // search.
                addTopicStart = (after == 1);
                // Only from the idle state can a deletion start the topic machine, which keeps a
                // machine already running from being restarted.
                if (delTopicStatus == DEL_TOPIC_BEFORE) {
                    delEnd = -1;
                    if (count == 1 && after == 0) {
                        // 删除单个字符时start+count-1得到被删字符的位置
                        delEnd = start + count - 1;
                        // delEnd is kept even when the deleted character is not '#'; it is reset
                        // to -1 at the start of the next idle deletion.
                        if (s.charAt(delEnd) == '#') {
                            //可能会删掉话题
                            delTopicStatus = DEL_CHAT_CONFIRM_FIRST;
                        }
                    }
                }

                // A second '#' deletion while the delete highlight is shown moves the machine to
                // the final delete.
                if (delTopicStatus == DEL_TOPIC_APPEND_LIGHT_STR) {
                    if (count == 1 && after == 0) {
                        if (s.charAt(start + count - 1) == '#') {
                            delTopicStatus = DEL_CHAT_CONFIRM_SECOND;
                        }
                    }
                }

                //判断用户是否要删除TagSpan
                if (after == 0 && count == 1 && delTagSpanStatus == CONFIRM_DEL_BLOCK_DONE_DEL && wantDelSpans == null) {
                    //xxxx[]|xxxx
                    SpannableBuilder spannable = (SpannableBuilder) s;
                    // Queries spans at start + 1, the position right after the deleted character.
                    // It relies on the editor text being an emoji2 SpannableBuilder for the cast.
                    FeedContentUtil.TagSpan[] tagSpans = spannable.getSpans(start + 1, start + 1, FeedContentUtil.TagSpan.class);
                    if (tagSpans.length > 0) {
                        FeedContentUtil.TagSpan tagSpan = tagSpans[0];
                        int spanStart = spannable.getSpanStart(tagSpan);
                        int spanEnd = spannable.getSpanEnd(tagSpan);
                        // If the whole span is already selected, the deletion goes ahead and
                        // removes it.
                        if (spanStart != getTXEditText().getSelectionStart() || spanEnd != getTXEditText().getSelectionEnd()) {
                            wantDelSpans = new Pair<>(spanStart, s.subSequence(spanStart, spanEnd).toString());
                            delTagSpanStatus = CONFIRM_DEL_BLOCK_HIGH_LIGHT;
                        }
                    }

                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Runs after the watcher is attached, so default text gets topic highlighting, the counter
        // and the post-button state like typed text.
        fillEditTextDefaultContent();

        // Every bar action either opens a screen directly or calls an overridable hook of the same
        // name; the returned panel is stored for the rest of the fragment.
        inputPanel = getInputPanel(new PostPanel.PostListener() {

            @Override
            public void onImage() {
                PostCbgFeedFragmentVM.this.onImage();
                inputPanel.openKeyBoard();
            }

            @Override
            public void onAt() {
                FeedRouter.router.startATActivity(PostCbgFeedFragmentVM.this, 22);
                inputPanel.openKeyBoard();

                if (feedDraftEntity != null) {
                    // log
                    PubFeedClickLogHelper.log_clk_at(feedDraftEntity.type == 4 ? Util.d("") : Util.d(""));
                }
            }

            @Override
            public void onTopic() {
                // At the topic limit only a dialog is shown and the search screen is not opened.
                if (getTopicSpanCount(getPostContent()) >= TOPIC_MAX_COUNT) {
                    showTopicOverSizeDialog();
                } else {
                    SearchTopicActivity.start(PostCbgFeedFragmentVM.this, 1);
                    inputPanel.openKeyBoard();

                    if (feedDraftEntity != null) {
                        //  log
                        PubFeedClickLogHelper.log_clk_topic(feedDraftEntity.type == 4 ? Util.d("") : Util.d(""));
                    }

                }
            }

            @Override
            public void onEmoji(boolean isEmoji) {
                if (feedDraftEntity != null) {
                    PubFeedClickLogHelper.log_clk_emoji(feedDraftEntity.type == 4 ? Util.d("") : Util.d(""), isEmoji);
                }
            }

            @Override
            public void onDraft() {
                FeedDraftActivity25.startForResult(getActivity());
            }

            @Override
            public void onLink() {
                PostCbgFeedFragmentVM.this.onLink();
            }

            @Override
            public void onVideo() {
                PostCbgFeedFragmentVM.this.onVideo();
            }

            @Override
            public void onVote() {
                if (inputPanel != null) {
                    inputPanel.hideAllKeyboard();
                }
                PostCbgFeedFragmentVM.this.onVote();
            }

            @Override
            public void onMore(boolean isMore) {
                PostCbgFeedFragmentVM.this.onMore(isMore);
            }

            @Override
            public void onU5Map() {
                PostCbgFeedFragmentVM.this.onSelectU5Map();
            }

            @Override
            public void onMerchandise() {
                PostCbgFeedFragmentVM.this.onSelectMerchandise();
            }

            @Override
            public void onVisibility() {
                PostCbgFeedFragmentVM.this.onSelectVisibility();
            }

            @Override
            public void onPromote() {
                PostCbgFeedFragmentVM.this.onSelectPromote();
            }

            @Override
            public void onInteract() {
                PostCbgFeedFragmentVM.this.onSelectInteract();
            }

            @Override
            public void onReplyPanelOpen() {
                PostCbgFeedFragmentVM.this.onReplyPanelOpen();
            }

            @Override
            public void onHearthstoneCardPack() {
                // The card-pack action works only after isHearthstoneConfigOpen has filled
                // mHearthstoneChooseUrl.
                if (mHearthstoneChooseUrl != null) {
                    PostCbgFeedFragmentVM.this.onHearthstoneCardPack(mHearthstoneChooseUrl);
                    String pageId = PageUtils.findPageId(getActivity());
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageId);
                }
            }

            @Override
            public void onProductRecommend() {
                // The suit editor opens only once an app key is known, from the draft or from
                // initSuitEntry.
                if (!TextUtils.isEmpty(mSuitAppKey)) {
                    PubFeedClickLogHelper.log_clk_product_recommend(PageUtils.findPageId(getActivity()));
                    SuitHelper.jumpToSuitEditor(getContext(), mSquareId, mSuitAppKey, mSuitId);
                }
            }

            @Override
            public void onQrCode() {
                PostCbgFeedFragmentVM.this.onSelectQrCode();
                String pageId = PageUtils.findPageId(getActivity());
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageId);
            }
        });
        inputPanel.attachTarget(getReplyTarget());
        inputPanel.keyboardFix(getActivity().getWindow());
        inputPanel.showBar();

        // The keyboard opens after 500 ms unless a subclass turns this off.
        if (isNeedShowKeyboardOnInit()) {
            inputPanel.openKeyboardDelay(500);
        }
        // Draft icons are first shown without animation; onResume refreshes them with animation.
        updateDraftLayout(false);

    }

    public void fillEditTextDefaultContent() {
    }

    public boolean isNeedShowKeyboardOnInit() {
        return true;
    }

    public void onMore(boolean show) {

    }

    public void onSelectU5Map() {

    }

    public void onSelectMerchandise() {
        //do nothing
    }

    public void onSelectVisibility() {
        //do nothing
    }

    public void onSelectPromote() {
    }

    public void onSelectInteract() {
    }

    public void onReplyPanelOpen() {
        //do nothing
    }

    public void onSelectQrCode() {

    }

    public void onHearthstoneCardPack(String url) {

    }

    public void onReviewFailed() {
    }

    /**
     * Decides which optional bar icons are shown for the current square. The map icon needs the
     * square to pass UISpecialHelper.isEggParty and the page not to come from the map detail
     * entry. The QR icon needs an open QR config. The card-pack icon needs a matching circle and
     * an open config.
     */
    public void setInputPanelEnable(AppConfigEntity appConfigEntity, ImportQrCodeConfig qrCodeConfig) {
        boolean enableU5Map = UISpecialHelper.isEggParty(appConfigEntity != null ? appConfigEntity.id : null)
                && from != PostEnterType.U5_MAP_DETAIL.ordinal();
        boolean enableQr = (qrCodeConfig == null || !qrCodeConfig.getOpen()) ? false : isQrCodeIconOpen();
        boolean enableAt;
        boolean enableTopic;
        //炉石传说圈子显示小图标
        boolean enableHearthstone = GameCircleHelper.isHearthstone(appConfigEntity != null ? appConfigEntity.id : null)
                && isHearthstoneConfigOpen();
        // The @ icon is hidden when any of the three special icons shows, while the topic icon is
        // hidden only when map and QR both show. Example: map on and QR off hides @ but keeps
        // topic.
        enableAt = !(enableU5Map || enableQr || enableHearthstone);
        enableTopic = !(enableU5Map && enableQr);


        inputPanel.setMapIconVisible(enableU5Map);
        inputPanel.setHearthstoneIconVisible(enableHearthstone);
        inputPanel.setQrCodeIconVisible(enableQr);
        inputPanel.setAtIconVisible(enableAt);
        inputPanel.setTopicIconVisible(enableTopic);

    }

    /**
     * Reads config 242 once, then reuses it. Its ext JSON gives the choose URL, stored as a side
     * effect, and a uid list. The config is open for everyone when its value equals the expected
     * value, otherwise only for listed uids. Invalid JSON is logged and counts as closed.
     */
    private boolean isHearthstoneConfigOpen() {
        boolean isHearthstoneInputPanelConfigOpen = false;
        if (hearthstonePublishConfig == null)
            hearthstonePublishConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(getContext(), 242);
        if (hearthstonePublishConfig != null && hearthstonePublishConfig.getExt() != null) {
            try {
                JSONObject jsonObject = new JSONObject(hearthstonePublishConfig.getExtString());
                mHearthstoneChooseUrl = jsonObject.optString(Util.d(""));
                JSONArray uids = jsonObject.optJSONArray(Util.d(""));
                if (Util.d("").equals(hearthstonePublishConfig.getValue())) {
                    isHearthstoneInputPanelConfigOpen = true;
                } else if (uids != null) {
                    for (int i = 0; i < uids.length(); i++) {
                        if (TextUtils.equals(uids.getString(i), RepoHelper.getUid())) {
                            isHearthstoneInputPanelConfigOpen = true;
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                LogUtil.d(Util.d(""), Util.d("") + e.getMessage());
            }
        }

        return isHearthstoneInputPanelConfigOpen;
    }

    private boolean isQrCodeIconOpen() {
        return true;
    }

    public void onImage() {

    }

    public void onVideo() {

    }

    public void onLink() {

    }

    public void onVote() {
        //圈子投票
    }

    /**
     * Null or empty text counts as zero topics.
     */
    public int getTopicSpanCount(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            return FeedContentUtil.getTopicCount(text.toString(), false);
        }
        return 0;
    }

    /**
     * Inserts a topic span at the cursor. If the character before the cursor matches the marker
     * and isTopicFlagMatch is false, the replaced range starts one character earlier, so a typed
     * marker is replaced rather than left behind. Exceptions are printed and the text stays as it
     * was.
     */
    public void addTopicToContent(String topicName) {
        try {
            String text = getTXEditText().getText().toString();
            int start = getTXEditText().getSelectionEnd();
            if (!TextUtils.isEmpty(text) && text.startsWith(Util.d(""), start - 1) && !isTopicFlagMatch(text)) {
                --start;
            }
            int end = getTXEditText().getSelectionEnd();
            getTXEditText().getEditableText().replace(start, end, FeedContentUtil.getTopicSpannable(getContext(), topicName, true, null, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts matches of TOPIC_FLAG_PATTERN and returns true for an even count, including zero.
     * Example: 3 matches give false, so addTopicToContent consumes the marker before the cursor.
     * Empty text or an exception gives false.
     */
    private boolean isTopicFlagMatch(final String text) {
        int matchCount = 0;
        try {
            if (TextUtils.isEmpty(text))
                return false;
            Matcher matcher = TOPIC_FLAG_PATTERN.matcher(text);
            while (matcher.find()) {
                matchCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return (matchCount % 2 == 0);
    }

    public void showTopicOverSizeDialog() {
        final CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setContent(getContext().getResources().getString(R.string.post_feed_topic_over_size));
        commonDialog.setLeftAction(ContextProvider.getGlobalContext().getString(R.string.main_post_feed_fragment_v_m_determine), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Enables the post button from isReadyPost(false); afterTextChanged calls this on every edit.
     */
    public void updateRightAction() {
        getTitleWrapper().setRightActionEnable(isReadyPost(false));
    }

    public abstract boolean isReadyPost(boolean isClick);

    /**
     * Builds the text to send. Each TagSpan's shown range is replaced by its tagStr, the plain
     * text between spans is copied as is, and the result is trimmed. Example: "hi [x] yo" with one
     * span over "[x]" and tagStr "T" gives "hi T yo".
     */
    @NonNull
    public String getPostContent() {
        Spanned text = getTXEditText().getText();
        String content = text.toString();
        FeedContentUtil.TagSpan[] tagSpans = text.getSpans(0, content.length(), FeedContentUtil.TagSpan.class);
        if (tagSpans.length > 0) {
            StringBuilder sb = new StringBuilder();
            int end = 0;
            for (FeedContentUtil.TagSpan tagSpan : tagSpans) {
                int start = text.getSpanStart(tagSpan);
                int spanEnd = text.getSpanEnd(tagSpan);
                // The spans are walked in the order getSpans returns them, with end marking where
                // the previous span stopped.
                sb.append(content.subSequence(end, start));
                sb.append(tagSpan.tagStr);
                end = spanEnd;
            }
            sb.append(content.substring(end));
            content = sb.toString();
        }
        return content.trim();
    }


    /**
     * 校验帖子文本长度
     *
     * @return true => fail; false => success
     */
    public boolean isPostContentOverSize(boolean needTitleTips) {
        // Empty content never counts as too long. When needTitleTips is true, the title shows how
        // many characters are over the limit.
        String postContent = getPostContent();
        if (TextUtils.isEmpty(postContent)) {
            return false;
        }
        int postLength = ChineseCharUtil.getLength(postContent);
        if (postLength > POST_CONTENT_MAX_SIZE) {
            if (needTitleTips) {
                tipsPostContentOverSizeOnTitle(String.format(getString(R.string.beyond_words), String.valueOf(postLength - POST_CONTENT_MAX_SIZE)));
            }
            return true;
        }
        return false;
    }

    /**
     * Animates only when the title still shows the page title, so an existing tip is replaced
     * without fading in again.
     */
    public void tipsPostContentOverSizeOnTitle(String msg) {
        updateTitleContent(msg, isTitleSame());
    }

    /**
     * True only when the title view and the page title are both non-empty and equal.
     */
    public boolean isTitleSame() {
        if (getTitleView() != null && !TextUtils.isEmpty(getTitleView().getText()) && !TextUtils.isEmpty(getPageTitle()) && getTitleView().getText().equals(getPageTitle())) {
            return true;
        } else {
            return false;
        }
    }

    public abstract boolean isPostParamIllegal(boolean isClick);

    public void postFeed() {
        // isAdded guards against handing over to the subclass after the fragment is detached.
        if (isReadyPost(true) && isAdded()) {
            afterReviewContentToPost();
        }
    }

    public void notifyCancelPost() {
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View models are created here, before initViews and initData, which both use them.
        viewModel = getViewModel(PostFeedViewModel.class);
        cycleGameViewModel = getViewModel(CycleGameViewModel.class);
        mountingVideoWidgetModel = getViewModel(MountingVideoWidgetModel.class);

        // Resets the material report that the post button later reads into the draft.
        Sdks.serviceShortVideoSdk.dataReportHelper().reset();
        initViews();
        initData();
    }

    /**
     * Reopens the keyboard 200 ms after the @ or topic screens finish; no-op without an editor.
     */
    private void showKeyboardDelay() {
        final YXEditText editText = getTXEditText();
        if (editText != null) {
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(editText);
                }
            }, 200);
        }
    }

    /**
     * Reads the draft, flags and template data from the arguments, which must be present. The
     * template maps start empty and are filled only when both topic name and template id are
     * given.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        feedDraftEntity = bundle.getParcelable(Util.d(""));
        fromDraft = bundle.getBoolean(Util.d(""));
        selectionStart = bundle.getBoolean(Util.d(""));
        allowEditLink = bundle.getBoolean(Util.d(""));
        this.from = bundle.getInt(Util.d(""));
        this.circleId = bundle.getString(Util.d(""));
        autoEnterVideoEdit = bundle.getBoolean(Util.d(""), false);
        mFromPage = getArguments().getString(Util.d(""));
        mProduct = (Product) bundle.getParcelable(Util.d(""));
        mStoreId = bundle.getString(Util.d(""));
        mTemplateTabInfo = bundle.getString(Util.d(""));
        mTopicName = bundle.getString(Util.d(""));
        mTemplateId = bundle.getString(Util.d(""));
        mDefaultText = bundle.getString(Util.d(""));
        isMediaLock = bundle.getBoolean(Util.d(""));
        mTemplateTopicMap = new LinkedHashMap<>();
        mImageTemplateMap = new HashMap<>();
        if (mTopicName != null && mTemplateId != null) {
            mTemplateTopicMap.put(mTemplateId, mTopicName);
            // The template id is linked to the first media path only when the draft has media and
            // that path is non-empty.
            if (!feedDraftEntity.getDraftMedias().isEmpty() && !TextUtils.isEmpty(feedDraftEntity.getDraftMedias().get(0).getPath())) {
                mImageTemplateMap.put(feedDraftEntity.getDraftMedias().get(0).getPath(), mTemplateId);
            }
        }
        //编辑草稿时,保存编辑前的草稿,用来判断编辑后是否有变更来提示用户是否要保存
        if (fromDraft) {
            // The draft content is built before copying, so the copy and the later onBackPressed
            // build are compared in the same shape.
            feedDraftEntity.buildContentBeforeStore();
            backupDraftEntity = feedDraftEntity.copy();
        }
        // Paired with the unregister in onDestroy; the onEvent methods below depend on it.
        EventbusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
        // Runs after super.onDestroy and reads the editor text, so getTXEditText must still return
        // the editor at this point.
        FeedContentUtil.forAllGifDrawable(getTXEditText().getText(), true, false, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the square-config observers owned by this fragment when its view goes away.
        if (configEntityLiveData != null) {
            configEntityLiveData.removeObservers(this);
        }
    }


    /**
     * Counts the raw editor text, including TagSpan display text, not getPostContent. Above
     * POST_CONTENT_MAX_SIZE the range between two markers in the formatted string is coloured. If
     * a marker is missing the resulting error is printed and the plain text is still shown.
     */
    public void updateContentTextCount() {
        AppCompatEditText editText = getTXEditText();
        TextView textView = getContentCountTextView();
        if (editText != null && editText.getText() != null && textView != null) {
            int count = ChineseCharUtil.getLength(editText.getText().toString());
            String content = String.format(Util.d(""), String.valueOf(count));
            SpannableString spannable = new SpannableString(content);
            if (count > POST_CONTENT_MAX_SIZE) {
                try {
                    int begin = content.indexOf(Util.d(""));
                    int end = content.indexOf(Util.d(""));
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor(Util.d(""))), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            textView.setText(spannable);
        }
    }

    /**
     * Sends a local broadcast with a save or cancel action, but only when the draft has
     * vertical-comic data still to upload.
     */
    private void postSaveOrCancelVerticalComic(boolean isSave) {
        if (feedDraftEntity != null && feedDraftEntity.needUploadVerticalComicData()) {
            String op;
            if (isSave) {
                op = Util.d("");
            } else {
                op = Util.d("");
            }
            Intent intent = new Intent(op);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the draft icon and red dot each time the page comes back, for example after
        // the draft list closes.
        updateDraftLayout(true);
    }

    private void onCancel() {
        // A share-started post returns RESULT_CANCELED to the requesting app and closes without
        // offering a draft.
        if (isFromShare()) {
            Sdks.serviceOauthSdk.openSdkShareHandler().callbackToRequestApp(getActivity(), Activity.RESULT_CANCELED, null);
            notifyCancelPost();
            return;
        }
        // The sheet opens only when there is content and the subclass allows drafts, and only
        // after the keyboard has been asked to hide.
        if (hasContent() && needSaveDraft()) {
            hideKeyboard(new Runnable() {
                @Override
                public void run() {
                    showCancelDialog();
                }
            });
        } else {
            notifyCancelPost();
        }
    }

    private void showCancelDialog() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            final ActionSheetDialog dialog = new ActionSheetDialog(fragmentActivity);
            // Action codes: 110 saves a new draft; 112 (when editing a draft) or 111 (otherwise)
            // leaves without saving; 0 only dismisses the sheet.
            dialog.addAction(110, getString(R.string.save_feed_draft));
            if (fromDraft) {
                dialog.addAction(112, getString(R.string.update_feed_draft));
            } else {
                dialog.addAction(111, getString(R.string.dont_save_feed_draft));
            }
            dialog.addAction(0, getString(R.string.cancel));
            dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                @Override
                public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                    dialog.dismiss();
                    switch (item.action) {
                        case 110: {
                            // The save path stamps the update time, sets category 0 and builds the
                            // stored content before the async insert. The page is finished right
                            // away; the insert result arrives through observeForever.
                            if (canSaveDraft()) {
                                feedDraftEntity.setUpdateTime(System.currentTimeMillis());
                                feedDraftEntity.setCategory(0);
                                feedDraftEntity.buildContentBeforeStore();
                                asyncInsertDraft(feedDraftEntity);
                            }
                            postSaveOrCancelVerticalComic(canSaveDraft());
                            notifyCancelPost();
                            Sdks.serviceFeedSdk.feedPostShareLogHelper().onPostCancel(feedDraftEntity.getCreateTimeForLog());
                            break;
                        }
                        case 111: {
                            postSaveOrCancelVerticalComic(false);
                            notifyCancelPost();
                            // Discarding deletes the copied media and the media draft directory
                            // unless the page was opened from one particular source.
                            if (!TextUtils.equals(mFromPage, Util.d(""))) {
                                Sdks.serviceMediaSdk.mediaFileUtils().clearCopyFile(feedDraftEntity.getDraftOriginalCopyMedias());
                                FileUtil.deleteFile(Sdks.serviceShortVideoSdk.mediaDraftManager().getDraftPath(getContext(), feedDraftEntity.getRowId()));
                            }
                            if (feedDraftEntity != null) {
                                Sdks.serviceFeedSdk.feedPostShareLogHelper().onPostCancel(feedDraftEntity.getCreateTimeForLog());
                            }
                            break;
                        }
                        case 112: {
                            postSaveOrCancelVerticalComic(false);
                            notifyCancelPost();
                            if (feedDraftEntity != null) {
                                Sdks.serviceFeedSdk.feedPostShareLogHelper().onPostCancel(feedDraftEntity.getCreateTimeForLog());
                            }
                            break;
                        }
                    }
                }

                @Override
                public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                    return false;
                }
            });
            dialog.show();
        }
    }

    //用户触发取消操作
    @Override
    public boolean onBackPressed() {
        // Decides whether leaving needs the cancel flow. The content is built first so hasContent
        // and the draft comparison see the latest edits, and PostFeedCancelEvent is posted every
        // time. The flow runs for new content, edited drafts and shared posts. Example: an
        // unchanged draft returns false, so the title bar listener just closes the page.
        boolean isCancelOperation = false;

        buildContentBeforePost();
        feedDraftEntity.buildContentBeforeStore();
        EventbusUtil.post(new PostFeedCancelEvent());

        boolean isContentInputed = hasContent() && !fromDraft;
        boolean isDraftEdited = !(feedDraftEntity.isContentSameOfOther(backupDraftEntity)) && fromDraft;
        boolean isFromShare = feedDraftEntity.isFromShare();

        if (isContentInputed || isDraftEdited || isFromShare) {
            onCancel();
            isCancelOperation = true;
        }

        return isCancelOperation;
    }

    /**
     * Copies the editor state into the draft before posting or comparing. The tag list is rebuilt
     * on each call, so repeated calls never add tags twice.
     */
    public void buildContentBeforePost() {
        feedDraftEntity.fromTag = from;
        feedDraftEntity.type = getContentType();
        feedDraftEntity.circle = appConfigEntity;

        FeedContent content = feedDraftEntity.getDraftContent();
        content.type = getContentType();
        content.tagList = new ArrayList<>();
        // A square with a tag wins; the comic group's non-empty tags are used only when there is
        // no square tag and the page is in vertical-comic mode.
        if (appConfigEntity != null && !TextUtils.isEmpty(appConfigEntity.getTag())) {
            content.tagList.add(appConfigEntity.getTag());
            content.squareId = appConfigEntity.id;
        } else if (isFromVerticalComic()) {
            if (feedDraftEntity.getPostVerticalComicData() != null && feedDraftEntity.getPostVerticalComicData().getComicGroup() != null) {
                List<String> tagList = feedDraftEntity.getPostVerticalComicData().getComicGroup().getTags();
                if (tagList != null && tagList.size() > 0) {
                    for (int i = 0; i < tagList.size(); ++i) {
                        String tag = tagList.get(i);
                        if (!TextUtils.isEmpty(tag)) {
                            content.tagList.add(tag);
                        }
                    }
                }
            }
        }
        // The body and the repost origin text come from the subclass.
        content.setBody(getContentBody());
        feedDraftEntity.setRepostOriginString(getOriginContentBodyText());
        FeedInteractOption interactOption = feedDraftEntity.getFeedInteractOption();
        // A handpicked post never carries a role; otherwise the draft role is stored as JSON, or
        // null when none is set.
        if (interactOption != null && interactOption.handpick) {
            // 选择为精选帖情况下, 用户角色信息置为空
            content.appRole = null;
        } else if (feedDraftEntity.getRoleEntity() != null) {
            content.appRole = JsonUtil.toJsonString(feedDraftEntity.getRoleEntity());
        } else {
            content.appRole = null;
        }
        // A feed location takes precedence; a game location is used only when no feed location
        // exists.
        if (feedDraftEntity.getFeedLocation() != null) {
            content.setFeedLocation(feedDraftEntity.getFeedLocation());
        } else if (feedDraftEntity.getGameLocation() != null) {
            content.setGameLocation(feedDraftEntity.getGameLocation());
        }
        if (feedDraftEntity.debateData != null) {
            content.debateId = feedDraftEntity.debateData.getDebateId();
        }
        if (feedDraftEntity.getCorrelationExtInfo() != null) {
            content.correlationExtInfo = feedDraftEntity.getCorrelationExtInfo();
        }
        if (feedDraftEntity.product != null) {
            content.product = feedDraftEntity.product;
        }
        feedDraftEntity.setDraftContent(content);
        feedDraftEntity.setUid(viewModel.getUid());
    }

    public abstract FeedContentBody getContentBody();

    public abstract String getOriginContentBodyText();

    public boolean needSaveDraft() {
        return true;
    }

    public void updateTitleContent(final String title) {
        if (getTitleView() == null) {
            return;
        }
        // A non-empty title shows as a tip in the TextCountLimit style; null or empty restores the
        // page title in TitleTheme.
        if (!TextUtils.isEmpty(title)) {
            getTitleView().setText(title);
            TextViewCompat.setTextAppearance(getTitleView(), R.style.TextCountLimit);
        } else {
            getTitleView().setText(getPageTitle());
            TextViewCompat.setTextAppearance(getTitleView(), R.style.TitleTheme);
        }

    }

    public void updateTitleContent(final String title, boolean needAnim) {
        if (getTitleView() == null) {
            return;
        }
        // The fade keeps its end state and is cleared once finished, so the title does not stay
        // under a finished animation.
        if (needAnim) {
            updateTitleContent(title);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.post_tips_fade_in);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getTitleView() != null) {
                        getTitleView().clearAnimation();
                    }
                }
            });
            getTitleView().setAnimation(animation);
        } else {
            updateTitleContent(title);
        }
    }

    public void removePostContentOverSizeTips() {
        // Animates the return to the page title only when a tip is currently shown.
        updateTitleContent(null, !isTitleSame());
    }

    public String getmFromPage() {
        return mFromPage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CopyMediasEvent event) {
        // Keeps the copied media list on the draft so that the discard action can delete those
        // copies.
        feedDraftEntity.setDraftOriginalCopyMedias((ArrayList<YixinImage>) Sdks.serviceMediaSdk.mediaFileUtils().yixinMediaToYixinImg(event.getImages()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AtActivityFinishEvent event) {
        showKeyboardDelay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchTopicFinishEvent event) {
        showKeyboardDelay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the screens started here: 22 for @, 1 for topic search, 26 for role,
        // 65 for product.
        switch (requestCode) {
            case 22:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String at = data.getStringExtra(Util.d(""));
                    if (!TextUtils.isEmpty(at)) {
                        updateContent(at);
                    }
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    TopicEntity entity = data.getParcelableExtra(Util.d(""));
                    try {
                        // The empty branch means nothing happens when the text already has a topic
                        // or a square is set. Only the first topic on a post without a square can
                        // pick a square, through FeedPostSelectSquareEvent.
                        if (getTopicSpanCount(getTXEditText().getText().toString()) > 0 || appConfigEntity != null) {

                        } else {
                            AppConfigEntity circle = Sdks.serviceFeedSdk.squareCache().getFirstSquareByTopicTagFromCache(entity);
                            if (circle != null) {//根据话题，获取第一个关联圈子
                                EventbusUtil.post(new FeedPostSelectSquareEvent(circle));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The topic is inserted whether or not a square was chosen; lookup errors are
                    // printed and ignored.
                    addTopicToContent(entity.topicName);
                    onSelectedTopic(entity);
                }
                break;
            case 26:
                if (data != null) {
                    RoleEntity roleEntity = (RoleEntity) data.getSerializableExtra(Util.d(""));
                    // The chosen role is also shared with FeedLocationHolder. The keyboard reopens
                    // after 500 ms even when no data came back.
                    feedDraftEntity.setRoleEntity(roleEntity);
                    FeedLocationHolder.getInstance().setPostSelectedRole(feedDraftEntity.getRoleEntity());
                    if (getPostSelectRoleView() != null) {
                        getPostSelectRoleView().showRoleInfo(PostCbgFeedFragmentVM.this, feedDraftEntity, true);
                    }
                }
                inputPanel.openKeyboardDelay(500);
                break;
            case 65:
                if (data != null) {
                    Product p = data.getParcelableExtra(Util.d(""));
                    if (getPostSelectProductView() != null) {
                        getPostSelectProductView().showProductInfo(this, feedDraftEntity, p, true);
                    }
                }
                break;
        }

    }

    public void onSelectedTopic(TopicEntity entity) {
    }

    public void resetRoleDataForSelectSquare(@Nullable AppConfigEntity appConfigEntity) {
        // Clears the draft role, rebuilds the role row for the new square and reloads the square
        // config, which drives the panel icons through initInputPanelIcon.
        if (feedDraftEntity != null) {
            feedDraftEntity.setRoleEntity(null);
        }
        initRoleData(appConfigEntity);
        viewModel.loadSquareConfig(appConfigEntity);
    }

    /**
     * Inserts the chosen @ name at the cursor. If the character before the cursor matches the
     * trigger, it is replaced as well. Example: cursor at 3 with a match at index 2 replaces 2..3
     * with the name span.
     */
    private void updateContent(String at) {
        String text = getTXEditText().getText().toString();
        int end = getTXEditText().getSelectionEnd();
        int start = end;
        int pidx = end - 1;
        if (!TextUtils.isEmpty(text)) {
            if (text.startsWith(Util.d(""), pidx)) {
                start -= 1;
            }
        }

        FeedEntity entity = feedDraftEntity != null ? feedDraftEntity.getDraftEntityNoNull() : null;
        CharSequence at_to = FeedContentUtil.getPrefixAtNickSpannable(entity, this, at + Util.d(""), at, null, R.color.link_color);
        getTXEditText().getEditableText().replace(start, end, at_to);
    }


    /**
     * Colours at most TOPIC_MAX_COUNT topics. A topic longer than the limit, or any topic after
     * the count is reached, loses its colour spans and is not counted. Example: four valid topics
     * colour the first three and clear the fourth, while a too-long second topic lets the fourth
     * be coloured. Existing spans are kept, so new ones are added only where none are present.
     */
    private void setupTopicHighLight() {
        try {
            final AppCompatEditText editText = getTXEditText();
            if (editText != null && editText.getText() != null) {
                Editable editable = editText.getText();

                List<TopicAndPostion> allTopicNameAndPosition = FeedContentUtil.getAllTopicNameAndPosition(editable.toString(), true);
                if (allTopicNameAndPosition != null && allTopicNameAndPosition.size() > 0) {
                    int topicCount = 0;
                    for (int i = 0; i < allTopicNameAndPosition.size(); i++) {
                        TopicAndPostion tmp = allTopicNameAndPosition.get(i);
                        TopicForegroundColorSpan[] spans = editable.getSpans(tmp.getStart(), tmp.getEnd(), TopicForegroundColorSpan.class);
                        if (((tmp.getEnd() - tmp.getStart()) > FeedContentUtil.getTopicTextMaxCount(true)) || (topicCount >= TOPIC_MAX_COUNT)) {
                            /**
                             * 超过限制字数或超过限制数量直接清除话题高亮
                             */
                            if (spans != null && spans.length > 0) {
                                for (int j = 0; j < spans.length; j++) {
                                    editable.removeSpan(spans[j]);
                                }
                            }
                            continue;
                        } else {
                            /**
                             * 限制字数以下并且挂载话题数量低于设定值则统计话题数量
                             */
                            topicCount++;
                        }
                        if (spans == null || spans.length == 0) {
                            editable.setSpan(new TopicForegroundColorSpan(SkinUtils.getColor(getContext(), R.color.feed_at_color)), tmp.getStart(), tmp.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag when the selection start falls inside any topic, ends included. The next
     * afterTextChanged then clears all topic spans before highlighting again.
     */
    private void setupIsNeedRemoveTopicSpan(int selectStart, int selectEnd) {
        try {
            final AppCompatEditText editText = getTXEditText();
            if (editText != null && editText.getText() != null) {
                List<TopicAndPostion> allTopicNameAndPosition = FeedContentUtil.getAllTopicNameAndPosition(editText.getText().toString(), true);
                if (allTopicNameAndPosition != null && allTopicNameAndPosition.size() > 0) {
                    for (int i = 0; i < allTopicNameAndPosition.size(); i++) {
                        TopicAndPostion tmp = allTopicNameAndPosition.get(i);
                        if (selectStart >= tmp.getStart() && selectStart <= tmp.getEnd()) {
                            removeTopicSpanBeforeSetupTopicHighLight = true;
                            return;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every topic colour span over the whole text; setupTopicHighLight then adds them back
     * for topics that still qualify.
     */
    private void removeAllTopicSpan() {
        try {
            final AppCompatEditText editText = getTXEditText();
            if (editText != null && editText.getText() != null) {
                Editable editable = editText.getText();
                TopicForegroundColorSpan[] spans = editable.getSpans(0, editable.toString().length(), TopicForegroundColorSpan.class);
                if (spans != null && spans.length > 0) {
                    for (int i = 0; i < spans.length; i++) {
                        editable.removeSpan(spans[i]);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
