/*
 * Runs the screen for one voice room: it resolves the channel and the current user's member record
 * from the launch intent, makes sure the audio engine is initialised, loads room details, then
 * fetches speakers and listeners into one adapter. After the first speaker list arrives, it
 * subscribes to IM voice commands and to engine member events. Their handlers either re-render
 * through updateData or re-query member changes from the last known timestamp. Room and member
 * state live in mRoomInfo and mMyInfo and are mirrored into VoiceRoomCache and the floating-window
 * manager. finishClearFloating resets the floating window when the room is deleted, the user is
 * kicked or leaves, or loading fails. Each Rx subscription is collected in mCompositeDisposable
 * and disposed in onDestroy.
 */
package com.netease.gl.service.nertc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.helper.BuildConfigHelper;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.cache.VoiceRoomCache;
import com.netease.gl.service.nertc.component.Sdks;
import com.netease.gl.service.nertc.databinding.ActivityVoiceRoomBinding;
import com.netease.gl.service.nertc.engine.DefaultEngine;
import com.netease.gl.service.nertc.exception.DialogException;
import com.netease.gl.service.nertc.interfaces.BehaviorResult;
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult;
import com.netease.gl.service.nertc.interfaces.LogCloseVoiceRoomCallback;
import com.netease.gl.service.nertc.interfaces.listener.OnRoomMemberChangeListener;
import com.netease.gl.service.nertc.log.ForwardSendLogCallback;
import com.netease.gl.service.nertc.log.LogHelper;
import com.netease.gl.service.nertc.log.VoiceRoomLogHelper;
import com.netease.gl.service.nertc.log.param.VoiceRoomParam;
import com.netease.gl.service.nertc.proto.model.FloatRoomInfo;
import com.netease.gl.service.nertc.exception.VoiceRoomServerException;
import com.netease.gl.service.nertc.repo.VoiceRoomRepoImp;
import com.netease.gl.service.nertc.ui.adapter.VoiceRoomAdapter;
import com.netease.gl.service.nertc.ui.dialog.VoiceRoomChangeTypeDialog;
import com.netease.gl.service.nertc.ui.event.DismissHandsUpDialog;
import com.netease.gl.service.nertc.ui.event.FinishAndClearFloatVoiceRoomEvent;
import com.netease.gl.service.nertc.ui.event.ShowHandsUpDialog;
import com.netease.gl.service.nertc.ui.event.VoiceRoomEmptySpeakerClickEvent;
import com.netease.gl.service.nertc.ui.floating.VoiceRoomFloatingManager;
import com.netease.gl.service.nertc.ui.fragment.VoiceRoomHandUpManageDialogFragment;
import com.netease.gl.service.nertc.ui.fragment.VoiceRoomInviteFriendDialogFragment;
import com.netease.gl.service.nertc.ui.fragment.VoiceRoomModifyDialogFragment;
import com.netease.gl.service.nertc.ui.fragment.VoiceRoomMoreDialogFragment;
import com.netease.gl.service.nertc.ui.fragment.VoiceRoomPrivateOpenDialogFragment;
import com.netease.gl.service.nertc.ui.viewmodel.NeRtcViewModel;
import com.netease.gl.service.nertc.ui.viewmodel.VoiceRoomCreateViewModel;
import com.netease.gl.service.nertc.ui.viewmodel.VoiceRoomHandsUpViewModel;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.log.IFeedPostShareLogHelper;
import com.netease.gl.servicefeed.viewmodel.IRecommendViewModel;
import com.netease.gl.serviceim.business.voiceroom.attach.VoiceRoomAttachment;
import com.netease.gl.serviceim.business.voiceroom.model.KickMemberNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomApplyHandUpNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomDelNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomHostChangeNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomInfoChangeNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomLeaveNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomMemChangeNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomMicChangeNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomRemoveHandUpNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomToastNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.serviceim.event.ChatSocketOnOpenEvent;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenertc.NertcBusinessProxy;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import io.reactivex.Observable;

/**
 * Also acts as the callback for the more-actions and private-room dialogs, and as the click
 * listener for every toolbar view, dispatching on view id in onClick.
 */
public class VoiceRoomActivity extends GLActivity implements VoiceRoomMoreDialogFragment.ActionCallback, VoiceRoomPrivateOpenDialogFragment.ActionCallback, View.OnClickListener {

    public static final String TAG = "VoiceRoomActivity";

    public static final String ROOM_INFO = "room_info";
    public static final String MY_MEMBER_INFO = "my_member_info";
    public static final String NIM_UID = "";
    public static final String IN_ROOM = "in_room";
    public static final String CHANNEL_ID = "channel_id";
    public static final String INVITER_ID = "inviter_id";

    private static final String VOICE_ROOM_SHARE_URL_TEST = "https://share-test.example/voice-room/?type=voiceRoom&channelId=%s";
    private static final String VOICE_ROOM_SHARE_URL_RELEASE = "https://share.example/voice-room/?type=voiceRoom&channelId=%s";
    private static final String VOICE_ROOM_SHARE_IMAGE_URL_3X = "https://static.example/images/voice_room_share.png";

    private ActivityVoiceRoomBinding mBinding;
    private NeRtcViewModel mViewModel;
    private VoiceRoomCreateViewModel mCreateViewModel;
    private VoiceRoomHandsUpViewModel mHandUpViewModel;
    private IRecommendViewModel mRecommendViewModel;
    private VoiceRoomInfo mRoomInfo;
    private VoiceRoomMember mMyInfo;
    /**
     * Guard so that only one listener fetch runs at a time; it is cleared on both success and
     * error.
     */
    private boolean mAudienceLoading;
    /**
     * Pending hand-up requests counted from IM notifications; it is reset to zero when the manage
     * dialog is opened and shown as a badge only while above zero.
     */
    private int mApplyHandUpCount;
    /**
     * Owns every Rx subscription started here, so that onDestroy can cancel pending requests and
     * timers in one call.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Local copy of the microphone state; the mic button requests the opposite of this value and
     * flips it only after the server confirms.
     */
    private boolean mMyMicrophoneOn;
    private LinearLayoutManager mLayoutManager;
    private VoiceRoomAdapter mAdapter;
    /**
     * Debounce flag for member refreshes: while a delayed query is pending, further change events
     * are dropped.
     */
    private boolean mIgnoreMemberChange;
    /**
     * Prevents a second mic toggle request while one is in flight.
     */
    private boolean mChangingMicStatus;
    /**
     * Server time of the last member list received; incremental member queries pass it so that
     * only newer changes come back.
     */
    private long mLatestTimeStamp;
    /**
     * Stays -1 when the intent carries no uid extra.
     */
    private long mNimUid;
    /**
     * Makes the hand-up success toast appear only for the first successful request in this
     * activity instance.
     */
    private boolean mShowHandUpSuccess = true;
    /**
     * Kept after the first open so that the Show/DismissHandsUpDialog events can show or hide the
     * same fragment again.
     */
    private VoiceRoomHandUpManageDialogFragment mVoiceRoomHandUpManageDialogFragment;
    private String mChannelId;
    /**
     * Timer that hides the private-room tips; it is created at most once per activity, so later
     * updateData calls do not restart the countdown.
     */
    private Disposable dismissPrivateTipsTimer;
    /**
     * Set from the boolean extra used by startForInRoom; when true, the private-room tips are not
     * shown again.
     */
    private boolean mLastInRoom;
    /**
     * Held so that onDestroy can unregister the same observer instance from the IM voice service.
     */
    private Observer<VoiceCommandEntity> mCommandObserver;

    /**
     * Opens the room knowing only the user's own member record, so the room details are fetched by
     * loadRoomDetailJust; the start happens only when the risk check for forbidden voice-room
     * speech returns true.
     */
    public static void start(Context context, VoiceRoomMember self) {
        if (GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_VOICE_ROOM_SPEAK)) {
            Intent intent = new Intent(context, VoiceRoomActivity.class);
            intent.putExtra(Util.d(""), self);
            context.startActivity(intent);
        }
    }

    /**
     * Used right after a room is created: both the room and the member record are passed, so
     * loadRoomDetail can skip the detail request and go straight to onLoadSuccess.
     */
    public static void startForCreate(Context context, VoiceRoomInfo info, VoiceRoomMember self) {
        if (GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_VOICE_ROOM_SPEAK)) {
            Intent intent = new Intent(context, VoiceRoomActivity.class);
            // The cast to Parcelable selects the putExtra overload for Parcelable, which matters
            // if VoiceRoomInfo also satisfies another overload such as Serializable.
            intent.putExtra(Util.d(""), (Parcelable) info);
            intent.putExtra(Util.d(""), self);
            context.startActivity(intent);
        }
    }

    /**
     * Reopens a room the user is already in, from a channel id and IM uid; the activity then loads
     * both room and member record, and the in-room flag suppresses the private-room tips.
     */
    public static void startForInRoom(Context context, String channelId, long nimUid) {
        if (GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_VOICE_ROOM_SPEAK)) {
            Intent intent = new Intent(context, VoiceRoomActivity.class);
            intent.putExtra(Util.d(""), channelId);
            intent.putExtra(Util.d(""), nimUid);
            intent.putExtra(Util.d(""), true);
            context.startActivity(intent);
        }
    }

    /**
     * Order matters here: the binding and view models must exist before parseIntent, initView
     * needs mChannelId to build the adapter, and init starts the permission request and join flow
     * last.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state but the engine permission is no longer
        // granted, it hands over to the welcome screen instead of rebuilding the room; if the
        // proxy is missing, setup continues normally.
        if (savedInstanceState != null && !GLPermissionUtils.check(this, DefaultEngine.INSTANCE.getRequestEnginePermission())) {
            //销毁界面恢复
            NertcBusinessProxy nertcBusinessProxy = Sdks.getNertcBusinessProxy();
            if (nertcBusinessProxy != null) {
                nertcBusinessProxy.startWelcomeActivity(this);
                return;
            }
        }
        // A logged-out user is sent to login, and this screen closes before any view or
        // subscription is set up.
        if (!RepoHelper.isLogined()) {
            Sdks.getServiceAccountSdk().ui().startLogin(LoginIntentBuilder.with(this));
            finish();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_voice_room);
        mViewModel = getViewModel(NeRtcViewModel.class);
        mCreateViewModel = getViewModel(VoiceRoomCreateViewModel.class);
        mHandUpViewModel = getViewModel(VoiceRoomHandsUpViewModel.class);
        NertcBusinessProxy nertcBusinessProxy = Sdks.getNertcBusinessProxy();
        if (nertcBusinessProxy != null) {
            mRecommendViewModel = nertcBusinessProxy.getRecommendViewModel(this);
        }
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Registered before the room loads, so finish and hands-up events posted during loading
        // are already received.
        EventbusUtil.register(this);
        parseIntent(getIntent());
        initView();
        init();
        // Marks the room screen as open in the shared cache; onDestroy clears the mark.
        VoiceRoomCache.getInstance().setIsInRoomActivity(true);
    }

    /**
     * Tears down in reverse of setup: the cache flag, the event bus, the IM command observer,
     * pending Rx work, the engine member listener, and then the adapter's own resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VoiceRoomCache.getInstance().setIsInRoomActivity(false);
        EventbusUtil.unregister(this);
        Sdks.getServiceImSdk().voiceService().observeCommand(mCommandObserver, false);
        mCompositeDisposable.dispose();
        DefaultEngine.INSTANCE.setOnRoomMemberChangeListener(null);
        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    /**
     * Instead of reusing this instance, the activity finishes itself and starts a fresh one with
     * the new intent, so parseIntent and the join flow run from a clean state; a failure to start
     * is only printed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!isFinishing()){
            finish();
        }
        try {
            intent.setClass(this, VoiceRoomActivity.class);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    /**
     * After re-authentication the follow data is refreshed, which reaches the adapter through the
     * followedDataChanges observer set in init.
     */
    @Override
    public void onAuth() {
        super.onAuth();
        if (null != mRecommendViewModel) {
            mRecommendViewModel.refreshRepo();
        }
    }

    /**
     * Losing authentication closes the room and clears the floating window.
     */
    @Override
    public void onUnAuth() {
        super.onUnAuth();
        finishClearFloating();
        mRecommendViewModel.refreshRepo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Clearing the floating room info before finishing keeps a floating window from pointing at a
     * room this screen has left; minimizeRoom finishes without this step.
     */
    private void finishClearFloating() {
        VoiceRoomFloatingManager.getInstance().setRoomInfo(null);
        finish();
    }

    /**
     * Reads the channel id, room, own member record, IM uid and in-room flag from the launch
     * intent. When no channel id was passed, it falls back to the room's channel and then the
     * member's channel; with none of these, the join fails and the activity finishes.
     */
    private void parseIntent(Intent intent) {
        if (intent == null) return;
        mChannelId = getIntent().getStringExtra(Util.d(""));
        mRoomInfo = getIntent().getParcelableExtra(Util.d(""));
        mMyInfo = getIntent().getParcelableExtra(Util.d(""));
        mNimUid = getIntent().getLongExtra(Util.d(""), -1);
        mLastInRoom = getIntent().getBooleanExtra(Util.d(""), false);
        if (TextUtils.isEmpty(mChannelId) && null != mRoomInfo) {
            mChannelId = mRoomInfo.channelId;
        }
        if (TextUtils.isEmpty(mChannelId) && null != mMyInfo) {
            mChannelId = mMyInfo.getChannelId();
        }
        if (TextUtils.isEmpty(mChannelId)) {
            onJoinRoomFail("");
        }
    }

    /**
     * Sets up the loading widget's error states and keeps it in the loading state until the
     * speaker list arrives; its retry action re-runs loadRoomDetail.
     */
    private void initView() {
        // loading widget states: 16 no network, 8 server busy, 2 loading
        mBinding.loadingWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadingWidget.putActionText(16, R.string.retry);
        mBinding.loadingWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadingWidget.putActionText(8, R.string.retry);
        mBinding.loadingWidget.putStateText(8, R.string.load_system_busy_retry);
        mBinding.loadingWidget.onStateChanged(2);
        mBinding.loadingWidget.setOnActionClickedListener(state -> loadRoomDetail());
        mAdapter = new VoiceRoomAdapter(this, getSupportFragmentManager(), mChannelId);
        mBinding.rvVoiceRoom.setFocusableInTouchMode(false);
        mBinding.rvVoiceRoom.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        mBinding.rvVoiceRoom.setAdapter(mAdapter);
        // With the item animator removed, frequent member list updates redraw in place without
        // change animations.
        mBinding.rvVoiceRoom.setItemAnimator(null);
        mBinding.ivVoiceRoomShare.setOnClickListener(this);
        mBinding.ivHandUp.setOnClickListener(this);
        mBinding.ivHandUpManage.setOnClickListener(this);
        mBinding.tvLeaveRoom.setOnClickListener(this);
        mBinding.ivVoiceRoomColl.setOnClickListener(this);
    }

    /**
     * Joins the room once the engine permission request has been answered. A denial only shows a
     * toast, and the join still proceeds, so a user can listen without granting it.
     */
    private void init() {
        // Initialises the engine first if needed and loads details from its success callback;
        // enableRecord runs right after, without waiting for asynchronous engine initialisation.
        Runnable toJoinRoom = () -> {
            if (!DefaultEngine.INSTANCE.isEngineOk()) {
                DefaultEngine.INSTANCE.initEngine(this, new BehaviorResult() {
                    @Override
                    public void onSuccess() {
                        loadRoomDetail();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        if (t != null) {
                            t.printStackTrace();
                        }
                        // Engine start-up failure ends the screen just like a failed room load.
                        onJoinRoomFail("");
                    }
                }, true);
            } else {
                loadRoomDetail();
            }
            mViewModel.enableRecord(true);
        };
        GLPermissionManager.get()
                .inject(this)
                .request(
                        new SimpleResultCall() {
                            @Override
                            public void granted() {
                                toJoinRoom.run();
                            }

                            @Override
                            public void denied(boolean alwaysDeny) {
                                ToastUtil.showToast(VoiceRoomActivity.this, Util.d(""));
                                toJoinRoom.run();
                            }
                        },
                        new PermissionConfig.Builder()
                                .addPermission(DefaultEngine.INSTANCE.getRequestEnginePermission())
                                .build());
        if (null != mRecommendViewModel) {
            // Follow-state changes from the recommend view model are pushed to the adapter to
            // refresh the speaker follow buttons.
            mRecommendViewModel.followedDataChanges().observe(this, aBoolean -> mAdapter.notifySpeakerFollowChange());
        }
    }

    /**
     * Chooses the request by what the intent supplied. With both room and self already known
     * (startForCreate), nothing is fetched. Without a member record, room and member are fetched
     * together by channel and IM uid. With only the member record, only the room is fetched.
     */
    private void loadRoomDetail() {
        if (mRoomInfo != null && mMyInfo != null) {
            onLoadSuccess();
        } else if (mMyInfo == null) {
            loadRoomDetailWithSelfInfo();
        } else {
            loadRoomDetailJust();
        }
    }

    private void loadRoomDetailJust() {
        Disposable disposable = mViewModel.loadRoomDetail(mChannelId, false).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(entity -> {
                    // An empty room in the response is treated as a failed join.
                    if (entity.getRoom() == null) {
                        onJoinRoomFail("");
                        return;
                    }
                    mRoomInfo = entity.getRoom();
                    onLoadSuccess();
                }, e -> {
                    // Server-side errors mean the room is gone or the user is no longer a member,
                    // so the cached membership is cleared as well; other errors only show the
                    // generic failure toast.
                    if (e instanceof VoiceRoomServerException) {
                        onRoomDismissOrMemberNotExist(e.getMessage());
                    } else {
                        onJoinRoomFail("");
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void loadRoomDetailWithSelfInfo() {
        Disposable disposable = mViewModel.loadRoomDetailWithMemberInfo(mChannelId, mNimUid).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(wrapper -> {
                    // Both parts are required; if either is missing, the join is abandoned.
                    if (wrapper.voiceRoomInfo == null || wrapper.voiceRoomMember == null) {
                        onJoinRoomFail("");
                        return;
                    }
                    mRoomInfo = wrapper.voiceRoomInfo;
                    mMyInfo = wrapper.voiceRoomMember;
                    onLoadSuccess();
                }, e -> {
                    if (e instanceof VoiceRoomServerException) {
                        onRoomDismissOrMemberNotExist(e.getMessage());
                    } else {
                        onJoinRoomFail("");
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Fetches the speakers. On success, the latest time is stored for later incremental queries,
     * content is shown, and only then are the IM and engine listeners attached and listeners
     * fetched, so change events cannot arrive before the base list. updateData runs at once with
     * the room and self info, without waiting for the speakers.
     */
    private void onLoadSuccess() {
        Disposable disposable = mViewModel.fetchSpeakVoiceRoomMembers(mChannelId).compose(Rx2Schedulers.flowableIoToMain())
                .subscribe(r -> {
                    mLatestTimeStamp = r.getLatestTime();
                    mBinding.loadingWidget.onStateChanged(1);
                    mBinding.contentGroup.setVisibility(View.VISIBLE);
                    mAdapter.notifyMemberChange(r.getRoomMemberList());
                    initNotifyListener();
                    initSpeakerMemberListener();
                    fetchAudience();
                }, e -> {
                    // An IllegalStateException carries a message meant for the user, which is
                    // shown; other errors get the generic toast.
                    onJoinRoomFail(e instanceof IllegalStateException ? e.getMessage() : "");
                });
        mCompositeDisposable.add(disposable);
        updateData();
    }

    /**
     * Every failure path shows a toast, using the generic text when msg is empty, then closes the
     * room and clears the floating window.
     */
    private void onJoinRoomFail(String msg) {
        ToastUtil.showToast(this, TextUtils.isEmpty(msg) ? Util.d("") : msg);
        finishClearFloating();
    }

    private void onRoomDismissOrMemberNotExist(String msg) {
        VoiceRoomCache.getInstance().setMyVoiceRoomMemberInfo(null, null);
        onJoinRoomFail(msg);
    }


    /**
     * Listener fetch results go into the same adapter through notifyMemberChange, after the
     * speakers are already in.
     */
    private void fetchAudience() {
        if (mAudienceLoading) return;
        mAudienceLoading = true;
        Disposable disposable = mViewModel.fetchListener(mChannelId).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(r -> {
                    mAudienceLoading = false;
                    mAdapter.notifyMemberChange(r);
                }, e -> mAudienceLoading = false);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Re-renders everything derived from mRoomInfo and mMyInfo and publishes them to
     * VoiceRoomCache and the floating manager. It does nothing until both are known, and is called
     * again after every room-info, role or self-member change.
     */
    private void updateData() {
        if (mRoomInfo == null || mMyInfo == null) return;
        VoiceRoomCache.getInstance().setMyVoiceRoomMemberInfo(mMyInfo, mRoomInfo);
        updateTheme();
        if (mAdapter != null) {
            mAdapter.notifySelfRoomChange(mRoomInfo, mMyInfo);
        }
        GLImageLoader.build(this)
                .displayAvatar(mMyInfo.getIcon())
                .into(mBinding.ivVoiceRoomAvatar);
        mBinding.ivVoiceRoomAvatar.setOnClickListener(this);
        // The private-room tips appear only to the owner of a private room; everyone else has them
        // hidden.
        if (mRoomInfo.isPrivateRoomType() && mMyInfo.isOwner()) {
            showPrivateTips();
        } else {
            mBinding.groupPrivateTips.setVisibility(View.GONE);
        }
        //群主能看处理申请按钮
        if (mMyInfo.isCharger()) {
            mBinding.ivHandUpManage.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivHandUpManage.setVisibility(View.GONE);
        }

        //发言者能看麦克风按钮 听众可以看到上麦申请按钮
        if (mMyInfo.isSpeaker()) {
            mBinding.ivMicSwitch.setVisibility(View.VISIBLE);
            mBinding.ivHandUp.setVisibility(View.GONE);
        } else { //听众
            mBinding.ivMicSwitch.setVisibility(View.GONE);
            mBinding.ivHandUp.setVisibility(View.VISIBLE);
        }
        mMyMicrophoneOn = mMyInfo.isMicrophoneOn();
        // Without the engine permission, the mic icon shows off even when the member record says
        // the microphone is on.
        if (!GLPermissionUtils.check(this, DefaultEngine.INSTANCE.getRequestEnginePermission())) {
            mBinding.ivMicSwitch.setImageResource(R.drawable.ic_voice_room_mic_off);
        } else {
            mBinding.ivMicSwitch.setImageResource(mMyInfo.isMicrophoneOn() ? R.drawable.ic_voice_room_mic : R.drawable.ic_voice_room_mic_off);
        }
        mBinding.ivMicSwitch.setOnClickListener(this);

        mBinding.layoutPrivateRoomTips.setOnClickListener(this);
        mBinding.ivInvite.setOnClickListener(this);
        buildPageInfoAfterInit();
        // The floating window gets the current mic state, so a minimised room shows the same mic
        // status.
        VoiceRoomFloatingManager.getInstance().setRoomInfo(new FloatRoomInfo(mMyInfo.getNimUid(), mChannelId, mMyMicrophoneOn));
    }

    /**
     * Fills the page log parameters with the channel id, house type and member type. It does
     * nothing before room and self are loaded, or when the page info was built with another
     * parameter type.
     */
    private void buildPageInfoAfterInit() {
        if (null == mRoomInfo || null == mMyInfo) {
            return;
        }
        if (!(getSinglePageInfo().param instanceof VoiceRoomParam)) {
            return;
        }
        VoiceRoomParam param = (VoiceRoomParam) getSinglePageInfo().param;
        // the same log values serve for the house type and for the member type
        String socialOrHost = Util.d("");
        String privateOrSpeaker = Util.d("");
        String publicOrOwner = Util.d("");
        String houseType;
        // Public rooms map to the first shared value, social rooms to the second, and any other
        // type to the private value.
        if (mRoomInfo.isPublicRoomType()) {
            houseType = publicOrOwner;
        } else if (mRoomInfo.isSocialRoomType()) {
            houseType = socialOrHost;
        } else {
            houseType = privateOrSpeaker;
        }
        String type;
        if (mMyInfo.isOwner()) {
            type = publicOrOwner;
        } else if (mMyInfo.isHost()) {
            type = socialOrHost;
        } else {
            // A member who is neither owner nor host gets the speaker value only when
            // isJustSpeaker holds, and otherwise a separate listener value.
            type = mMyInfo.isJustSpeaker() ? privateOrSpeaker : Util.d("");
        }
        param.houseId = mChannelId;
        param.houseType = houseType;
        param.type = type;
    }

    /**
     * Shows the tips and, the first time only, schedules them to hide after 10 seconds; the timer
     * is added to the composite so it is cancelled if the activity is destroyed first.
     */
    private void showPrivateTips() {
        if (mLastInRoom) return;
        mBinding.groupPrivateTips.setVisibility(View.VISIBLE);
        if (dismissPrivateTipsTimer == null) {
            dismissPrivateTipsTimer = Observable.timer(10, TimeUnit.SECONDS)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(r -> mBinding.groupPrivateTips.setVisibility(View.GONE));
            mCompositeDisposable.add(dismissPrivateTipsTimer);
        }
    }

    /**
     * Builds the header theme from room settings and game config. The room theme is used when it
     * is set and differs from the default theme. The name of the game whose id equals squareId is
     * appended after a separator, or used alone when no room theme is set. For example, theme
     * "Chat" with game "Chess" gives "Chat" plus separator plus "Chess", and a default theme with
     * "Chess" gives "Chess". Errors are ignored, leaving the old theme.
     */
    private void updateTheme() {
        if (mRoomInfo == null) return;
        Disposable disposable = mCreateViewModel.getData()
                .subscribe(data -> {
                    String theme = "";
                    if (data != null) {
                        if (!TextUtils.isEmpty(mRoomInfo.theme) && !TextUtils.equals(mRoomInfo.theme, mViewModel.getDefaultTheme()))
                            theme = mRoomInfo.theme;
                        if (data.isHasGame()) {
                            AppConfigEntity entity = ListUtils.find(data.getGame(), new ListUtils.Queryable<AppConfigEntity>() {
                                @Override
                                public boolean hit(AppConfigEntity item) {
                                    return TextUtils.equals(mRoomInfo.squareId, item.id);
                                }
                            });
                            if (entity != null && !TextUtils.isEmpty(entity.name) && !TextUtils.equals(entity.name, mViewModel.getDefaultTheme())) {
                                if (TextUtils.isEmpty(theme)) {
                                    theme = entity.name;
                                } else {
                                    theme = theme + Util.d("") + entity.name;
                                }
                            }
                        }
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyThemeChange(theme);
                    }
                }, e -> {
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Leaves without clearing the floating room info, so the room can keep running as a floating
     * window.
     */
    private void minimizeRoom() {
        finish();
    }

    /**
     * Applies a mic state to the member record, the mic icon and the floating window. It does
     * nothing before the member record is loaded.
     */
    private void handleMyMicChange(boolean microphoneOn) {
        if (mMyInfo != null) {
            mMyInfo.setMicrophoneOn(microphoneOn);
            mBinding.ivMicSwitch.setImageResource(microphoneOn ? R.drawable.ic_voice_room_mic : R.drawable.ic_voice_room_mic_off);
            VoiceRoomFloatingManager.getInstance().setRoomInfo(new FloatRoomInfo(mMyInfo.getNimUid(), mChannelId, microphoneOn));
        }
    }

    /**
     * Dispatches each IM voice command to a handler by its notify type; commands without a type
     * are ignored. Each handler checks the channel id itself, since the observer receives commands
     * for any room.
     */
    private void initNotifyListener() {
        mCommandObserver = new Observer<VoiceCommandEntity>() {
            @Override
            public void onEvent(VoiceCommandEntity entity) {
                if (TextUtils.isEmpty(entity.getVoiceNotifyType())) return;
                String notifyType = entity.getVoiceNotifyType();
                if (notifyType.equals(Util.d(""))) {
                    //房间成员变动
                    handleRoomMemberChange(false, entity.getMemberChangeNotifyData());
                } else if (notifyType.equals(Util.d(""))) {
                    //房间信息变动
                    handleRoomInfoChange(entity.getRoomInfoChangeNotifyData());
                } else if (notifyType.equals(Util.d(""))) {
                    //被踢
                    handleKickMember(entity.getKickMemberNotifyData());
                } else if (notifyType.equals(Util.d(""))) {
                    //提示信息
                    handleToastNotify(entity.getRoomToastNotifyData());
                } else if (notifyType.equals(Util.d(""))) {
                    //房主转让
                    handleHostChange(entity.roomHostChangeNotifyData());
                } else if (notifyType.equals(Util.d(""))) {
                    //申请上麦
                    handleApplyHandUp(entity.roomApplyHandUpNotifyData());
                } else if (notifyType.equals(Util.d(""))) {
                    //取消上麦申请
                    handleApplyHandUpRemove(entity.roomRemoveHandUpNotifyData());
                } else if (notifyType.equals(Util.d(""))) {
                    //修改麦克风
                    handleRoomMicChange(entity.roomMicChangeNotifyData());
                } else if (notifyType.equals(Util.d(""))) {
                    //房间解散
                    handleRoomDel(entity.roomDelNotifyData());
                } else if (notifyType.equals(Util.d(""))) {
                    //退出房间
                    handleRoomLeave(entity.getRoomLeaveNotifyData());
                }
            }
        };
        Sdks.getServiceImSdk().voiceService().observeCommand(mCommandObserver, true);
    }

    /**
     * Closes the room only if the leave notice is for this channel and names the current user
     * among its targets.
     */
    private void handleRoomLeave(RoomLeaveNotifyData entity) {
        if (mMyInfo == null
                || entity == null
                || !TextUtils.equals(entity.channelId, mChannelId)
                || !CollectionUtil.isNoEmpty(entity.targets)
                || !entity.targets.contains(mMyInfo.getUid())) {
            return;
        }
        finishClearFloating();
    }

    /**
     * Room type and name are replaced only with non-empty values, while theme and square id are
     * always overwritten, so a cleared theme in the notice clears it here; updateData then
     * re-renders the header, theme and tips.
     */
    private void handleRoomInfoChange(RoomInfoChangeNotifyData wrapper) {
        if (null == wrapper) return;
        if (null == wrapper.updateMeta) return;
        if (!TextUtils.isEmpty(wrapper.updateMeta.roomType)) {
            mRoomInfo.roomType = wrapper.updateMeta.roomType;
        }
        mRoomInfo.theme = wrapper.updateMeta.theme;
        mRoomInfo.squareId = wrapper.updateMeta.square;

        if (!TextUtils.isEmpty(wrapper.updateMeta.name)) {
            mRoomInfo.channelName = wrapper.updateMeta.name;
        }
        updateData();
    }

    /**
     * Picks the current user's entry (same uid and channel) from a member change batch and, if
     * present, adopts it as the new self record so that role and mic changes update the toolbar.
     */
    private void handleMySelfInfoChange(List<VoiceRoomMember> list) {
        if (CollectionUtil.isEmpty(list) || mMyInfo == null) return;
        VoiceRoomMember me = ListUtils.find(list, new ListUtils.Queryable<VoiceRoomMember>() {
            @Override
            public boolean hit(VoiceRoomMember item) {
                return TextUtils.equals(item.getUid(), mMyInfo.getUid())
                        && TextUtils.equals(item.getChannelId(), mMyInfo.getChannelId());
            }
        });
        if (me != null) {
            mMyInfo = me;
            updateData();
        }
    }

    /**
     * Debounced incremental member refresh. The first event schedules a query after 3000 ms for IM
     * notices, or 100 ms for engine and socket events (ignoreTimeStamp true); events in between
     * are dropped by mIgnoreMemberChange. For example, three IM notices within 2 seconds produce
     * one query at the 3-second mark. The query sends mLatestTimeStamp, stores the new latest
     * time, and clears the flag on success or error.
     */
    private void handleRoomMemberChange(boolean ignoreTimeStamp, RoomMemChangeNotifyData entity) {
        // Engine-triggered calls pass a null entity, so the channel check applies only to IM
        // notices.
        if (!ignoreTimeStamp && (entity == null || !TextUtils.equals(entity.channelId, mChannelId))) {
            return;
        }
        if (mIgnoreMemberChange) return;
        mIgnoreMemberChange = true;
        Disposable disposable = Observable.timer(ignoreTimeStamp ? 100 : 3000, TimeUnit.MILLISECONDS)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(v -> {
                    Disposable d = mViewModel.queryVoiceRoomMembersChange(mChannelId, mLatestTimeStamp)
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(r -> {
                                mIgnoreMemberChange = false;
                                mLatestTimeStamp = r.getLatestTime();
                                mAdapter.notifyMemberChange(r.getRoomMemberList());
                                handleMySelfInfoChange(r.getRoomMemberList());
                            }, e -> {
                                mIgnoreMemberChange = false;
                                e.printStackTrace();
                            });
                    mCompositeDisposable.add(d);
                }, e -> mIgnoreMemberChange = false);
        mCompositeDisposable.add(disposable);
    }

    /**
     * The adapter always learns of the host change for this channel; the user's own role is
     * switched between the host and non-host values only when they are among the targets.
     */
    private void handleHostChange(RoomHostChangeNotifyData entity) {
        if (mAdapter == null) return;
        if (entity == null || !TextUtils.equals(entity.channelId, mChannelId)) {
            return;
        }
        mAdapter.notifyHostChange(entity);
        if (entity.targets != null && mMyInfo != null && entity.targets.contains(mMyInfo.getUid())) {
            mMyInfo.setRole(entity.in ? Util.d("") : Util.d(""));
            updateData();
        }
    }

    /**
     * The adapter is updated for every mic change in this channel. The user's own state changes
     * only when someone else changed it, because changes made by the user were already applied
     * locally by the mic button.
     */
    private void handleRoomMicChange(RoomMicChangeNotifyData entity) {
        if (entity == null || !TextUtils.equals(entity.channelId, mChannelId)) {
            return;
        }
        if (mAdapter == null) return;
        mAdapter.notifyMicChange(entity);
        if (entity.targets == null
                || entity.from == null
                || mMyInfo == null
                || !entity.targets.contains(mMyInfo.getUid())
                || TextUtils.equals(mMyInfo.getUid(), entity.from)) {
            return;
        }
        handleMyMicChange(entity.status);
    }

    /**
     * Shows a server-sent toast to targeted members, but not to the sender and not when the
     * message is empty.
     */
    private void handleToastNotify(RoomToastNotifyData entity) {
        if (entity == null || !TextUtils.equals(entity.channelId, mChannelId)) {
            return;
        }
        if (entity.targets == null
                || entity.from == null
                || mMyInfo == null
                || !entity.targets.contains(mMyInfo.getUid())
                || TextUtils.equals(mMyInfo.getUid(), entity.from)
                || TextUtils.isEmpty(entity.toastMsg)) {
            return;
        }
        ToastUtil.showToast(this, entity.toastMsg);
    }

    /**
     * Removes the current user from the room when the kick targets their account uid.
     */
    private void handleKickMember(KickMemberNotifyData entity) {
        if (entity == null || !TextUtils.equals(entity.channelId, mChannelId)) {
            return;
        }
        if (entity.targets.contains(RepoHelper.getUid())) {
            finishClearFloating();
        }
    }

    /**
     * Any deletion notice for this channel closes the room.
     */
    private void handleRoomDel(RoomDelNotifyData entity) {
        if (entity == null || !TextUtils.equals(entity.channelId, mChannelId)) {
            return;
        }
        finishClearFloating();
    }

    /**
     * Lowers the pending count by the number of targets, or by one when no target list is given.
     * For example, 3 pending and a notice with 2 targets leave 1; updateApplyHandUpCount hides the
     * badge once the count is zero or below.
     */
    private void handleApplyHandUpRemove(RoomRemoveHandUpNotifyData entity) {
        if (entity == null || !TextUtils.equals(entity.channelId, mChannelId)) {
            return;
        }
        mApplyHandUpCount = mApplyHandUpCount - (entity.targets == null ? 1 : entity.targets.size());
        updateApplyHandUpCount();
    }

    /**
     * Each application notice for this channel adds one pending request, whatever the user's role;
     * the badge decides who sees it.
     */
    private void handleApplyHandUp(RoomApplyHandUpNotifyData entity) {
        if (entity == null || !TextUtils.equals(entity.channelId, mChannelId)) {
            return;
        }
        mApplyHandUpCount++;
        updateApplyHandUpCount();
    }

    /**
     * Only chargers see the badge, and only while the count is positive.
     */
    private void updateApplyHandUpCount() {
        if (mMyInfo == null) return;
        if (!mMyInfo.isCharger()) {
            mBinding.tvHandUpCount.setVisibility(View.GONE);
        } else {
            if (mApplyHandUpCount > 0) {
                mBinding.tvHandUpCount.setText("" + mApplyHandUpCount);
                mBinding.tvHandUpCount.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvHandUpCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The mic toggle needs the engine permission and no request in flight. It asks the server
        // for the opposite of mMyMicrophoneOn and flips local state only on a true reply. A false
        // or null reply shows a failure toast; an error only releases the guard.
        if (id == R.id.iv_mic_switch) {
            if (!GLPermissionUtils.check(this, DefaultEngine.INSTANCE.getRequestEnginePermission())) {
                ToastUtil.showToast(this, Util.d(""));
                return;
            }
            if (mChangingMicStatus) return;
            mChangingMicStatus = true;
            Disposable disposable = mViewModel.modifyMic(mChannelId, !mMyMicrophoneOn, mMyInfo.getUid())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(us -> {
                        mChangingMicStatus = false;
                        if (us != null && us) {
                            mMyMicrophoneOn = !mMyMicrophoneOn;
                            handleMyMicChange(mMyMicrophoneOn);
                        } else {
                            ToastUtil.showToast(this, Util.d(""));
                        }
                    }, e -> {
                        mChangingMicStatus = false;
                    });
            mCompositeDisposable.add(disposable);
            VoiceRoomLogHelper.getInstance().clkVoiceHouseOperateMic(PageUtils.findPageId(this));
        } else if (id == R.id.iv_invite) {
            VoiceRoomLogHelper.getInstance().clkVoiceHouseOperateInvite(PageUtils.findPageId(this));
            // Private rooms allow only the owner to invite, and social rooms only chargers; public
            // rooms have no restriction.
            if (mRoomInfo.isPrivateRoomType() && !mMyInfo.isOwner()) {
                ToastUtil.showToast(this, Util.d(""));
                return;
            }
            if (mRoomInfo.isSocialRoomType() && !mMyInfo.isCharger()) {
                ToastUtil.showToast(this, Util.d(""));
                return;
            }
            VoiceRoomInviteFriendDialogFragment.show(this, mChannelId);
        } else if (id == R.id.iv_hand_up_manage) {
            if (mRoomInfo == null || mMyInfo == null) return;
            mApplyHandUpCount = 0;
            updateApplyHandUpCount();
            mVoiceRoomHandUpManageDialogFragment = VoiceRoomHandUpManageDialogFragment.instance(mRoomInfo, mMyInfo);
            mVoiceRoomHandUpManageDialogFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
            VoiceRoomLogHelper.getInstance().clkVoiceHouseOperateHandsupManage(PageUtils.findPageId(this));
        } else if (id == R.id.layout_private_room_tips) {
            mBinding.groupPrivateTips.setVisibility(View.GONE);
            onClickChangeRoomType(false);
            VoiceRoomLogHelper.getInstance().clkVoiceHouseBroadcast(PageUtils.findPageId(this));
        } else if (id == R.id.iv_voice_room_coll) {
            minimizeRoom();
        } else if (id == R.id.iv_voice_room_avatar) {
            Sdks.getCompFeedSdk().startHomePageActivity(this, mMyInfo.getUid());
            VoiceRoomLogHelper.getInstance().clkVoiceHouseUserIcon(PageUtils.findPageId(this), Util.d(""), Util.d(""), mMyInfo.getUid(), mMyInfo);
        } else if (id == R.id.iv_voice_room_share) {
            if (mRoomInfo == null || mMyInfo == null) {
                return;
            }
            // Private rooms can be shared only by their owner; other room types can be shared by
            // anyone.
            if (mRoomInfo.isPrivateRoomType()) {
                if (mMyInfo.isOwner()) {
                    doShare();
                } else {
                    ToastUtil.showToast(this, Util.d(""));
                }
                return;
            }
            doShare();
        } else if (id == R.id.iv_hand_up) {
            handUpApply();
        } else if (id == R.id.tv_leave_room) {
            leaveRoom();
            VoiceRoomLogHelper.getInstance().clkVoiceHouseOperateQuit(PageUtils.findPageId(this));
        }
    }

    /**
     * Sends a hand-up request. A null response or a success result counts as success, and the
     * success toast appears only once per activity; other results show the server's message.
     */
    private void handUpApply() {
        Disposable disposable = mHandUpViewModel.handsUpApply(mChannelId).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(v -> {
                    if (v == null || v.getResult().isSuccess()) {
                        if (mShowHandUpSuccess) {
                            mShowHandUpSuccess = false;
                            ToastUtil.showToast(this, Util.d(""));
                        }
                        return;
                    }
                    ToastUtil.showToast(this, v.getResult().getMessage());
                });
        mCompositeDisposable.add(disposable);
        VoiceRoomLogHelper.getInstance().clkVoiceHouseOperateHandsup(PageUtils.findPageId(this));
    }

    public void doShare() {
        ShareOption option = createShareOption(Util.d(""));
        if (null != option) {
            Sdks.getServiceShareSdk().shareUtil().share(this, option);
        }
        VoiceRoomLogHelper.getInstance().clk_share(this);
    }

    /**
     * Returns null before room info is loaded. The share URL uses the test or release format
     * depending on the build. Private rooms get no repost-to-feed action and cannot be shared to
     * third-party apps.
     */
    public ShareOption createShareOption(String location) {
        if (null == mRoomInfo) return null;
        String title = String.format(getString(R.string.share_voice_room_title), mRoomInfo.channelName);
        String content = String.format(getString(R.string.share_voice_room_content), mRoomInfo.channelName);
        String url = String.format(BuildConfigHelper.getInstance().isTest() ? Util.d("") : Util.d(""), mRoomInfo.channelId);
        ViewGroup actionView = null;
        if (!mRoomInfo.isPrivateRoomType()) {
            actionView = getActionMoreDialog();
        }
        return new ShareOption.Builder()
                .setTitle(title)
                .setText(content)
                .setImageUrl(Util.d(""))
                .setUrl(url)
                .setAppIconUrl(Sdks.getServiceShareSdk().shareUtil().getAppLogoUrl())
                .setBottomLayout(actionView)
                .setSupportGameType(false)
                .setShareToThird(!mRoomInfo.isPrivateRoomType())
                .setShareToContactListener(new ShareToContactListener() {
                    @Override
                    public void postShareToContact(ShareItem item, ShareOption shareOption) {
                        // Contacts of type 0 are checked for a silent restriction first, and
                        // sharing to them stops if it applies.
                        if (item.type == 0) {
                            boolean res = Sdks.getServiceImSdk().silentHelper().isSilentAction(VoiceRoomActivity.this, item.contactId);
                            if (res) return;
                        }
                        // Each share target gets a fresh attachment built from the current speaker
                        // list and total member count, so it reflects the room at the moment of
                        // sharing.
                        List<VoiceRoomMember> memberList = getSpeakerMemberInRoom();
                        VoiceRoomAttachment attachment = getVoiceRoomAttachment(mRoomInfo, memberList, getAllMemberInRoom().size());
                        IMMessage selectMessage = CustomMessageBuilder.createCustomMessage(item.contactId, SessionTypeEnum.typeOfValue(item.sessionType), attachment);
                        // The log callback is told whether the target is of type 2.
                        Sdks.getServiceImSdk().forwardDialogHelper().doForwardAttachment(VoiceRoomActivity.this, item.contactId, SessionTypeEnum.typeOfValue(item.sessionType), selectMessage, new ForwardSendLogCallback(VoiceRoomActivity.this, shareOption, item.type == 2));
                    }

                    @Override
                    public void postShareToChatroom() {
                        List<VoiceRoomMember> memberList = getSpeakerMemberInRoom();
                        VoiceRoomAttachment attachment = getVoiceRoomAttachment(mRoomInfo, memberList, getAllMemberInRoom().size());
                        // Request code 41 for the chatroom picker is not handled in
                        // onActivityResult.
                        Sdks.getNertcBusinessProxy().startChatroomSelectActivity(VoiceRoomActivity.this, attachment, 41);
                    }

                    @Override
                    public void postShareMore() {
                        List<VoiceRoomMember> memberList = getSpeakerMemberInRoom();
                        VoiceRoomAttachment attachment = getVoiceRoomAttachment(mRoomInfo, memberList, getAllMemberInRoom().size());
                        // Request code 33 is matched in onActivityResult to log the result of this
                        // picker.
                        Sdks.getNertcBusinessProxy().startChatSelectActivity(VoiceRoomActivity.this, attachment, 33);
                    }
                })
                .setContentTypeForLog(Util.d(""))
                .setContentDetailForLog(log_voice_room_content_detail_json())
                .setLocationForLog(location)
                .build();
    }

    /**
     * Builds the IM card for the room: channel fields come from roomInfo when present, and
     * memberCount is always set. Speaker info comes from the non-null members in the list; the
     * inviter uid is taken from the members whose role matches one value, the last match winning.
     * With 3 entries of which 1 is null, the speaker count is 2.
     */
    @NonNull
    private VoiceRoomAttachment getVoiceRoomAttachment(VoiceRoomInfo roomInfo, List<VoiceRoomMember> memberList, int memberCount) {
        VoiceRoomAttachment attachment = new VoiceRoomAttachment();
        if (roomInfo != null) {
            attachment.setChannelId(roomInfo.channelId);
            attachment.setChannelName(roomInfo.channelName);
            attachment.setRoomType(roomInfo.roomType);
            attachment.setNimChannelName(roomInfo.nimChannelName);
        }
        attachment.setMemberCount(memberCount);
        if (CollectionUtil.isNoEmpty(memberList)) {
            List<VoiceRoomAttachment.MemberInfo> memberInfoList = new ArrayList<>();
            for (VoiceRoomMember member : memberList) {
                if (member == null) continue;
                if (TextUtils.equals(member.getRole(), Util.d(""))) {
                    attachment.setInviterUid(member.getUid());
                }
                memberInfoList.add(VoiceRoomAttachment.MemberInfo.convert(member.getIcon(), member.getNick()));
            }
            attachment.setMemberInfos(memberInfoList);
            attachment.setSpeakerCount(memberInfoList.size());
        }
        return attachment;
    }

    /**
     * Returns null until room and self are known, which putWithoutEmpty then skips.
     */
    private String log_voice_room_content_detail_json() {
        return (null == mRoomInfo || null == mMyInfo) ? null : JsonUtil.toJsonString(VoiceRoomLogHelper.getInstance().getShareContentDetail(mRoomInfo, mMyInfo));
    }

    @NonNull
    public List<VoiceRoomMember> getSpeakerMemberInRoom() {
        return (mAdapter != null) ? mAdapter.getSpeakerMemberList() : new ArrayList<>();
    }

    @NonNull
    public List<VoiceRoomMember> getAllMemberInRoom() {
        return (mAdapter != null) ? mAdapter.getAllRoomMemberList() : new ArrayList<>();
    }

    /**
     * Builds the share sheet's bottom row, holding a single action that reposts the room to the
     * feed.
     */
    private ViewGroup getActionMoreDialog() {
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ActionItem actionItem = new ActionItem(this);
        actionItem.setImage(R.drawable.icon_share_to_feed);
        actionItem.setTitle(Util.d(""));
        actionItem.setOnActionClickListener(() -> VoiceRoomActivity.this.doRepost());
        Sdks.getServiceFeedSdk().feedUtil();
        actionItem.setTag(Util.d(""));
        ll.addView(actionItem);
        return ll;
    }

    /**
     * Builds a feed draft that links to the room and opens the post editor with it. The draft's
     * creation time is set first because it is the key under which the post log callbacks are
     * registered and the begin event is reported.
     */
    private void doRepost() {
        if (!RepoHelper.isLogined()) return;
        if (mRoomInfo == null) return;
        String content = String.format(getString(R.string.share_voice_room_content), mRoomInfo.channelName);
        String topic = String.format(BuildConfigHelper.getInstance().isTest() ? Util.d("") : Util.d(""), mRoomInfo.channelId);
        String linkText = getString(R.string.share_voice_room_title);
        FeedDraftEntity feedDraftEntity = FeedDraftEntity.buildDraftEntity(1,
                null,
                content,
                null,
                null,
                topic,
                Util.d(""),
                null,
                String.format(linkText, mRoomInfo.channelName),
                null,
                null,
                null);

        feedDraftEntity.setCreateTimeForLog(System.currentTimeMillis());
        Sdks.getServiceFeedSdk().feedPostShareLogHelper().addRunable(
                feedDraftEntity.getCreateTimeForLog(),
                new IFeedPostShareLogHelper.FeedPostShareRun() {
                    @Override
                    public void onPostBegin() {
                        VoiceRoomActivity.this.logFeedShare(Util.d(""));
                    }

                    @Override
                    public void onPostSuccess() {
                        VoiceRoomActivity.this.logFeedShare(Util.d(""));
                    }

                    @Override
                    public void onPostFail() {
                        VoiceRoomActivity.this.logFeedShare(Util.d(""));
                    }

                    @Override
                    public void onPostCancel() {
                        VoiceRoomActivity.this.logFeedShare(Util.d(""));
                    }
                });
        Sdks.getServiceFeedSdk().feedPostShareLogHelper().onPostBegin(feedDraftEntity.getCreateTimeForLog());

        PostParams postParams = new PostParams(this)
                .setFeedDraftEntity(feedDraftEntity);
        Sdks.getNertcBusinessProxy().startPostFeedActivity(postParams);
    }

    /**
     * Tracks one stage of the feed repost, adding the post status and page id to the shared share
     * map.
     */
    private void logFeedShare(String postStatus) {
        IEventTracker.MapBuilder mapBuilder = getShareMap(Util.d(""));
        mapBuilder.putWithoutEmpty(Util.d(""), postStatus);
        mapBuilder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(this));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Logs the result of the chat picker opened for share-more. A confirmed pick records whether
     * the target was a one-to-one session or another kind, along with its id; cancelling logs with
     * no target.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33: request code of the chat select page opened by postShareMore
        if (requestCode == 33) {
            if (resultCode == RESULT_OK && data != null) {
                int sessionTypeValue = data.getIntExtra(Util.d(""), -1);
                log((sessionTypeValue == SessionTypeEnum.P2P.getValue()) ? Util.d("") : Util.d(""), data.getStringExtra(Util.d(""))
                        , Util.d(""));
            } else {
                log(null, null, Util.d(""));
            }
        }
    }

    /**
     * Builds and tracks the share-result event; a null target or id leaves the platform field
     * empty, which putWithoutEmpty skips.
     */
    private void log(String target, String targetID, String uiPlacement) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        String contentDetailKey = Util.d("");
        mapBuilder.putWithoutEmpty(contentDetailKey, log_voice_room_content_detail_json());
        mapBuilder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(this));
        mapBuilder.putWithoutEmpty(Util.d(""), Util.d(""));
        mapBuilder.putWithoutEmpty(Util.d(""), Util.d(""));
        mapBuilder.putWithoutEmpty(Util.d(""), Util.d(""));
        mapBuilder.putWithoutEmpty(contentDetailKey, log_voice_room_content_detail_json());
        mapBuilder.putWithoutEmpty(Util.d(""), getSharePlatformInfoLog(target, targetID));
        mapBuilder.putWithoutEmpty(Util.d(""), uiPlacement);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    private IEventTracker.MapBuilder getShareMap(String type) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.putWithoutEmpty(Util.d(""), Util.d(""));
        mapBuilder.putWithoutEmpty(Util.d(""), log_voice_room_content_detail_json());
        mapBuilder.putWithoutEmpty(Util.d(""), type);
        mapBuilder.putWithoutEmpty(Util.d(""), Util.d(""));
        return mapBuilder;
    }

    /**
     * Returns an empty string when either argument is null; otherwise returns a two-field JSON
     * object. JSON errors are swallowed, so a partly filled object may be returned.
     */
    public String getSharePlatformInfoLog(String targetType, String targetID) {
        if (targetType == null || targetID == null) return "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Util.d(""), targetType);
            jsonObject.put(Util.d(""), targetID);
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }

    @Override
    public void onClickToPublic(boolean auto) {
        changeRoomType(Util.d(""));
        VoiceRoomLogHelper.getInstance().clkVoiceHouseChangePrivateHouseTypePopups(
                mChannelId, mMyInfo, auto ? Util.d("") : Util.d(""), Util.d(""), Util.d(""), Util.d(""));
    }

    /**
     * Confirms before closing. A close failure ends the screen unless it is a DialogException,
     * which leaves the user in the room; success always ends it. The confirm dialog is dismissed
     * right after the request is sent, without waiting for the result.
     */
    @Override
    public void onClickQuitRoom() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(R.string.sure_to_close_room);
        dialog.setLeftAction(getString(R.string.cancel), v -> dialog.dismiss());
        dialog.setRightAction(Util.d(""), R.color.themeColorPrimary, v -> {
            mViewModel.closeRoom(this, mChannelId, new EmptyBehaviorResult(), builder -> {
                builder.onFail(t -> {
                    if (!(t instanceof DialogException)) {
                        finishClearFloating();
                    }
                    return null;
                });
                builder.onSuccess(entity -> {
                    finishClearFloating();
                    return null;
                });
                return null;
            }, new LogCloseVoiceRoomCallback() {
                @Override
                public void onCloseComplete(boolean success, VoiceRoomInfo info) {
                    LogHelper.INSTANCE.logCloseNewHouseResult(success, Util.d(""), info);
                }
            });
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        VoiceRoomLogHelper.getInstance().clkVoiceHouseHeadlineOption(PageUtils.findPageId(this), Util.d(""));
    }

    /**
     * Ignores fast repeated clicks and shows a loading dialog while leaving. Cancel only hides the
     * dialog. Failures other than DialogException are logged and close the screen like a success
     * does.
     */
    private void leaveRoom() {
        if (Utils.isFastClick()) return;
        DialogMaker.showLoadingDialog(this);
        mViewModel.leaveRoom(this, new EmptyBehaviorResult(), true, builder -> {
            builder.onCancel(() -> {
                DialogMaker.dismissProgressDialog();
                return null;
            });
            builder.onFail(t -> {
                if (!(t instanceof DialogException)) {
                    DialogMaker.dismissProgressDialog();
                    LogHelper.INSTANCE.logExitNewHouseResult(Util.d(""), Util.d(""));
                    finishClearFloating();
                }
                return null;
            });
            builder.onSuccess(entity -> {
                DialogMaker.dismissProgressDialog();
                String result = Util.d("");
                LogHelper.INSTANCE.logExitNewHouseResult(result, result);
                finishClearFloating();
                return null;
            });
            builder.onGetData(proto -> null);
            return null;
        });
    }

    /**
     * Social rooms get a confirmation dialog whose right button switches the type and whose left
     * button only logs. Private rooms open the private-open fragment with this activity as its
     * callback. Other room types do nothing here. auto marks whether the flow started
     * automatically, which selects the logged source.
     */
    @Override
    public void onClickChangeRoomType(boolean auto) {
        if (mRoomInfo == null) return;
        String changeTypeOption = Util.d("");
        VoiceRoomLogHelper.getInstance().clkVoiceHouseHeadlineOption(PageUtils.findPageId(this), changeTypeOption);
        String autoSource = Util.d("");
        if (mRoomInfo.isSocialRoomType()) {
            VoiceRoomChangeTypeDialog dialog = new VoiceRoomChangeTypeDialog(this);
            dialog.setLeftAction(v -> {
                dialog.dismiss();
                VoiceRoomLogHelper.getInstance().clkVoiceHouseChangeSocialHouseTypePopups(
                        mChannelId, mMyInfo, Util.d(""), Util.d(""), Util.d(""), Util.d(""));
            });
            dialog.setRightAction(v -> {
                changeRoomType(Util.d(""));
                dialog.dismiss();
                VoiceRoomLogHelper.getInstance().clkVoiceHouseChangeSocialHouseTypePopups(
                        mChannelId, mMyInfo, Util.d(""), Util.d(""), Util.d(""), Util.d(""));
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            VoiceRoomLogHelper.getInstance().exposureVoiceHouseChangeSocialHouseTypePopups(mChannelId, mMyInfo, changeTypeOption, autoSource);
        } else if (mRoomInfo.isPrivateRoomType()) {
            VoiceRoomLogHelper.getInstance().exposureVoiceHouseChangePrivateHouseTypePopups(
                    mChannelId, mMyInfo, Util.d(""), auto ? autoSource : changeTypeOption);
            VoiceRoomPrivateOpenDialogFragment fragment = VoiceRoomPrivateOpenDialogFragment.show(getSupportFragmentManager());
            fragment.setCallback(this);
            fragment.setFrom(auto);
        }
    }

    @Override
    public void onClickToSocial(boolean auto) {
        changeRoomType(Util.d(""));
        VoiceRoomLogHelper.getInstance().clkVoiceHouseChangePrivateHouseTypePopups(
                mChannelId, mMyInfo, auto ? Util.d("") : Util.d(""), Util.d(""), Util.d(""), Util.d(""));
    }

    @Override
    public void onClickCancel(boolean auto) {
        VoiceRoomLogHelper.getInstance().clkVoiceHouseChangePrivateHouseTypePopups(
                mChannelId, mMyInfo, auto ? Util.d("") : Util.d(""), Util.d(""), Util.d(""), Util.d(""));
    }

    @Override
    public void onClickChangeTitleTheme() {
        if (mRoomInfo == null) return;
        VoiceRoomModifyDialogFragment.show(this, mChannelId, mRoomInfo.roomType, mRoomInfo.channelName, mRoomInfo.theme, mRoomInfo.squareId);
        VoiceRoomLogHelper.getInstance().clkVoiceHouseHeadlineOption(PageUtils.findPageId(this), Util.d(""));
    }

    /**
     * Requests a type change that keeps the current name, theme and square id. A toast appears
     * only for a true reply and one of the two recognised target types; the room info itself is
     * updated later by the room-info change notice.
     */
    private void changeRoomType(String roomType) {
        if (mRoomInfo == null) {
            return;
        }
        Disposable disposable = mViewModel.modifyRoom(mChannelId, mRoomInfo.channelName, roomType, mRoomInfo.theme, mRoomInfo.squareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(aBoolean -> {
                    if (aBoolean == null || !aBoolean) {
                        return;
                    }
                    if (TextUtils.equals(roomType, Util.d(""))) {
                        ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.voice_room_modify_social));
                    } else if (TextUtils.equals(roomType, Util.d(""))) {
                        ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.voice_room_modify_open));
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void initSpeakerMemberListener() {
        DefaultEngine.INSTANCE.setOnRoomMemberChangeListener(mMemberChangeListener);
    }

    /**
     * All three engine events trigger the short-delay member refresh, since the engine signal is
     * only a prompt to re-query the server.
     */
    private OnRoomMemberChangeListener mMemberChangeListener = new OnRoomMemberChangeListener() {
        @Override
        public void onRoleChange(int role) {
            handleRoomMemberChange(true, null);
        }

        @Override
        public void userJoined(long uid) {
            handleRoomMemberChange(true, null);
        }

        @Override
        public void userLeave(long uid) {
            handleRoomMemberChange(true, null);
        }
    };

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new VoiceRoomParam(Util.d("")));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishAndClearFloatVoiceRoomEvent entity) {
        finishClearFloating();
    }

    /**
     * Subscribed without a thread mode, so it runs on the posting thread; it acts only once the
     * manage fragment has been created by a click.
     */
    @Subscribe
    public void onEvent(DismissHandsUpDialog entity) {
        if (mVoiceRoomHandUpManageDialogFragment != null && mVoiceRoomHandUpManageDialogFragment.isVisible()) {
            mVoiceRoomHandUpManageDialogFragment.dismiss();
        }
    }

    @Subscribe
    public void onEvent(ShowHandsUpDialog entity) {
        if (mVoiceRoomHandUpManageDialogFragment != null && !mVoiceRoomHandUpManageDialogFragment.isVisible()) {
            mVoiceRoomHandUpManageDialogFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    /**
     * The click is logged for everyone, but only listeners actually apply to speak.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceRoomEmptySpeakerClickEvent entity) {
        VoiceRoomLogHelper.getInstance().clkVoiceHouseApplyToSpeaker(PageUtils.findPageId(this));
        if (mMyInfo == null || !mMyInfo.isListener()) return;
        handUpApply();
    }

    /**
     * After the chat socket reconnects, members and room details are reloaded to catch changes
     * missed while it was down; before the first load completes, this is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatSocketOnOpenEvent event) {
        if (null == mRoomInfo || null == mMyInfo) {
            return;
        }
        handleRoomMemberChange(true, null);
        loadRoomDetailOnOpen();
    }

    /**
     * Unlike the initial load, an empty room here is ignored and the current state kept, while
     * server errors still close the room.
     */
    public void loadRoomDetailOnOpen() {
        Disposable disposable = mViewModel.loadRoomDetail(mChannelId, false).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(b -> {
                    if (null == b.getRoom()) {
                        return;
                    }
                    mRoomInfo = b.getRoom();
                    updateData();
                }, e -> {
                    if (e instanceof VoiceRoomServerException) {
                        onRoomDismissOrMemberNotExist(e.getMessage());
                    } else {
                        onJoinRoomFail("");
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
