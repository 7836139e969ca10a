/*
 * Shows a slide-up panel with one voice-room member's profile and the actions the viewer's room
 * role allows, then carries those actions out. onActivityCreated reads the member from the
 * arguments, wires the clickable views to onClick, slides the panel in and requests the member's
 * user info; when that arrives, the header is filled and initFunctionList picks the action buttons
 * by comparing the viewer's cached role with the member's. Follow state lives in followState and
 * isBeingFollowed, fed by follow-repository LiveData and drawn by updateFollowState. Room actions
 * go through RxJava calls that report back on the main thread, and zone moves and host changes
 * close the panel on success through finish, which slides it out and then removes the fragment.
 * The methods and callbacks here open with a PatchProxy.isSupport check; when it reports a patch,
 * accessDispatch runs the patch and the body below is skipped.
 */
package com.netease.gl.service.nertc.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.cache.VoiceRoomCache;
import com.netease.gl.service.nertc.component.Sdks;
import com.netease.gl.service.nertc.databinding.ActivityVoicePersonalInfoBinding;
import com.netease.gl.service.nertc.exception.CreateRoomGoLeaveRoomException;
import com.netease.gl.service.nertc.exception.CreateVoiceRoomException;
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder;
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult;
import com.netease.gl.service.nertc.log.VoiceRoomLogHelper;
import com.netease.gl.service.nertc.proto.CreateVoiceRoomProto;
import com.netease.gl.service.nertc.proto.VoiceRoomCancelRoomHostProto;
import com.netease.gl.service.nertc.proto.VoiceRoomInviteToSpeakerZoneProto;
import com.netease.gl.service.nertc.proto.VoiceRoomKickProto;
import com.netease.gl.service.nertc.proto.VoiceRoomMoveToListenerZoneProto;
import com.netease.gl.service.nertc.proto.VoiceRoomSetRoomHostProto;
import com.netease.gl.service.nertc.ui.activity.VoiceRoomActivity;
import com.netease.gl.service.nertc.ui.event.FinishAndClearFloatVoiceRoomEvent;
import com.netease.gl.service.nertc.ui.event.ShowHandsUpDialog;
import com.netease.gl.service.nertc.ui.viewmodel.NeRtcViewModel;
import com.netease.gl.service.nertc.ui.viewmodel.VoiceRoomCreateViewModel;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.cache.IFollowedDataCache;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.NertcBusinessProxy;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.gl.servicenet.Callback;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.xcrash.Util;

import kotlin.Unit;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import tracking.ViewClickTracker;

public class VoiceUserInfoFragment extends GLFragment implements View.OnClickListener {
    public static final String TAG = "";
    /**
     * Static hook passed to each PatchProxy.isSupport call in this class; when isSupport returns
     * false, the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Item ids for the action sheet built by onMore, matched in its click switch; 0 marks the
     * cancel item, and ACTION_NONE tags the nickname header row, which has no case in that switch,
     * so tapping it does nothing.
     */
    private final int ACTION_NONE = 1000;
    private final int ACTION_ADD_BLACK_LIST = 1001;
    private final int ACTION_REMOVE_ROOM = 1002;
    private final int ACTION_REPORT = 1003;
    private final int ACTION_REMOVE_AND_REPORT = 1004;
    private final int ACTION_REMOVE_BLACK_LIST = 1005;
    private static final String MEMBER_INFO = "";
    private static final String KEY_FROM = "";
    /**
     * Value of mFrom meaning the panel was opened from the hands-up window; onDestroy posts
     * ShowHandsUpDialog on the event bus only for this value.
     */
    public static final int FROM_HANDS_UP_WINDOW = 1;

    /**
     * Error code carried in the second slot of the blacklist LiveData pairs; addBlackList and
     * removeBlackList show a separate failure toast when it matches.
     */
    private static final int NETWORK_IS_NOT_AVAILABLE = 408;


    /**
     * Member whose profile is shown, read from the arguments in initExtras; the kick, zone, host
     * and mic requests take their channel id and uid from it.
     */
    private VoiceRoomMember mVoiceRoomMember;
    /**
     * The viewer's own member entry from VoiceRoomCache, loaded in initData; its role selects the
     * buttons in initFunctionList and the entries in onMore, and a null value leaves the button
     * container hidden and makes onMore return.
     */
    private VoiceRoomMember mMyInfo;
    private ActivityVoicePersonalInfoBinding mBinding;
    private VoiceRoomCreateViewModel mViewModel;
    /**
     * Whether the member follows the viewer, per the comment on reqIsBeingFollowed; written only
     * through setIsBeingFollowed and combined with followState into the follow button state.
     */
    private boolean isBeingFollowed;
    /**
     * Whether the viewer follows the member; set by queryFollowStateAndUpdate, sendFollowReq and
     * sendUnfollowReq, and read by onFollowClick to choose between following and the unfollow
     * sheet.
     */
    private boolean followState;
    /**
     * Member uid copied from mVoiceRoomMember; null when the arguments carry no member, which
     * makes reqUserInfo, gotoChat, goHomePage, onMore and the count links return early.
     */
    private String mUid;
    private UserInfoEntity mUinfo;
    /**
     * Display name built in updateUserInfo and formatted into dialog titles and toasts; it stays
     * null until user info has arrived.
     */
    private String mNick;
    /**
     * Source of the following and fan counts shown in the header; null leaves both counts at 0.
     */
    private RecordEntity record;
    /**
     * State shown on the mic button, written only by switchMicState; a mic click sends its
     * negation to modifyMic.
     */
    private boolean mMicOn;
    /**
     * View model used for room creation and the listener-zone move, obtained through getViewModel
     * in onActivityCreated.
     */
    private NeRtcViewModel neRtcViewModel;
    /**
     * Room and owner captured by the onGetData callback in createRoomAndInvite; onSuccess opens
     * the room only when both are set.
     */
    private VoiceRoomInfo mCreateVoiceRoomInfo;
    private VoiceRoomMember mCreateVoiceRoomMember;
    /**
     * Source flag read from the arguments; compared with FROM_HANDS_UP_WINDOW in onDestroy.
     */
    private int mFrom;

    /**
     * Builds the panel for one member without a source flag; the member goes into the arguments as
     * a Parcelable, and since no int is stored, initExtras reads mFrom as 0 and onDestroy posts
     * nothing.
     */
    public static VoiceUserInfoFragment newInstance(VoiceRoomMember member) {
        if(PatchProxy.isSupport(new Object[]{member},null,changeQuickRedirect,true,82567,new Class[]{VoiceRoomMember.class},VoiceUserInfoFragment.class)){
            return (VoiceUserInfoFragment) PatchProxy.accessDispatch(new Object[]{member},null,changeQuickRedirect,true,82567,new Class[]{VoiceRoomMember.class},VoiceUserInfoFragment.class);
        }

        VoiceUserInfoFragment fragment = new VoiceUserInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(Util.d(""), member);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument factory but also stores from; passing FROM_HANDS_UP_WINDOW makes
     * onDestroy post ShowHandsUpDialog when the panel goes away.
     */
    public static VoiceUserInfoFragment newInstance(VoiceRoomMember member, int from) {
        if(PatchProxy.isSupport(new Object[]{member,from},null,changeQuickRedirect,true,82566,new Class[]{VoiceRoomMember.class,int.class},VoiceUserInfoFragment.class)){
            return (VoiceUserInfoFragment) PatchProxy.accessDispatch(new Object[]{member,from},null,changeQuickRedirect,true,82566,new Class[]{VoiceRoomMember.class,int.class},VoiceUserInfoFragment.class);
        }

        VoiceUserInfoFragment fragment = new VoiceUserInfoFragment();
        Bundle args = new Bundle();
        args.putInt(Util.d(""), from);
        args.putParcelable(Util.d(""), member);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the panel layout through data binding and keeps the binding in mBinding; every
     * later view access goes through mBinding, so none of it may run before this.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         if(PatchProxy.isSupport(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,82568,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class)){
            return (View) PatchProxy.accessDispatch(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,82568,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class);
        }

        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_voice_personal_info, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,false,82569,new Class[]{Bundle.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState},this,changeQuickRedirect,false,82569,new Class[]{Bundle.class},void.class);
            return;
        }

        // Order matters below: initExtras must fill mVoiceRoomMember before initViews calls isSelf
        // and reads the mic flag, and both view models must exist before initData, whose requests
        // go through mViewModel.
        super.onActivityCreated(savedInstanceState);
        initExtras();
        initViews();
        // mViewModel is scoped to this fragment through ViewModelProviders.of(this), so it lives
        // as long as the panel does.
        mViewModel = ViewModelProviders.of(this).get(VoiceRoomCreateViewModel.class);
        neRtcViewModel = getViewModel(NeRtcViewModel.class);
        initData();
    }

    /**
     * Reads the member and source flag from the arguments; with no arguments every field stays
     * null, mUid included, so the later requests return early.
     */
    private void initExtras() {
        if(PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,false,82574,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,false,82574,new Class[]{},void.class);
            return;
        }

        if (getArguments() == null) {
            return;
        }
        mVoiceRoomMember = getArguments().getParcelable(Util.d("")); 
        mUid = mVoiceRoomMember == null ? null : mVoiceRoomMember.getUid();
        // getInt yields 0 when no int was stored, which is the case for the one-argument factory.
        mFrom = getArguments().getInt(Util.d(""));
    }

    /**
     * Registers this fragment as click handler for the panel's views, hides the social buttons on
     * the viewer's own card, seeds the mic button, and schedules the enter animation for after the
     * first layout.
     */
    private void initViews() {
        if(PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,false,82577,new Class[]{},void.class)){
            PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,false,82577,new Class[]{},void.class);
            return;
        }

        // rlContainer has no branch in onClick, so tapping it only passes the click to
        // ViewClickTracker, while a tap on llRoot closes the panel.
        mBinding.llRoot.setOnClickListener(this);
        mBinding.rlContainer.setOnClickListener(this);
        mBinding.ivClose.setOnClickListener(this);
        mBinding.flHead.setOnClickListener(this);
        mBinding.tvName.setOnClickListener(this);
        mBinding.vLayout.setOnClickListener(this);
        mBinding.tvSignature.setOnClickListener(this);
        mBinding.rlFollowCountWrapper.setOnClickListener(this);
        mBinding.rlFansCountWrapper.setOnClickListener(this);

        mBinding.tvCreateVoiceRoom.setOnClickListener(this);
        mBinding.tvViewProfile.setOnClickListener(this);
        mBinding.tvSetAsHost.setOnClickListener(this);
        mBinding.tvCancelHost.setOnClickListener(this);
        mBinding.tvInviteSpeak.setOnClickListener(this);
        mBinding.tvMoveToAudience.setOnClickListener(this);
        mBinding.tvMicState.setOnClickListener(this);
        mBinding.ivChat.setOnClickListener(this);
        mBinding.tvFollowState.setOnClickListener(this);
        // On the viewer's own card chat, follow and more are hidden; ivMore still gets its
        // listener below, but a GONE view receives no taps.
        if (isSelf()) {
            mBinding.ivChat.setVisibility(View.GONE);
            mBinding.tvFollowState.setVisibility(View.GONE);
            mBinding.ivMore.setVisibility(View.GONE);
        } else {
            mBinding.ivChat.setVisibility(View.VISIBLE);
            mBinding.tvFollowState.setVisibility(View.VISIBLE);
            mBinding.ivMore.setVisibility(View.VISIBLE);
        }
        mBinding.ivMore.setOnClickListener(this);

        // Seeds the mic button and mMicOn from the member's microphone flag, defaulting to false
        // when no member was passed.
        boolean micMute = mVoiceRoomMember == null ? false : mVoiceRoomMember.isMicrophoneOn();
        switchMicState(micMute);

        // Waits for the first layout pass because getHeight is 0 before it; the enter animation
        // then starts from the measured container height.
        mBinding.rlContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,false,82678,new Class[0],void.class)){
                    PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82678,new Class[0],void.class);
                    return;
                }
                 // The listener removes itself before animating, so later layout passes do not
                 // replay the enter animation.
                 mBinding.rlContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                playEnterAnim(mBinding.rlContainer, mBinding.rlContainer.getHeight());
            }
        });

    }

    /**
     * Loads the viewer's member entry and starts the user-info request.
     */
    private void initData() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82588,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82588,new Class[0],void.class);
            return;
        }
        // mMyInfo must be read before reqUserInfo, because the user-info callback calls
        // initFunctionList, which needs the viewer's role.
        mMyInfo = VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo();
        reqUserInfo();
    }

    /**
     * Runs once user info has arrived and picks which action buttons to show from the viewer's
     * role and the member's role, then sizes and shows or hides the scroll container.
     */
    private void initFunctionList() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82591,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82591,new Class[0],void.class);
            return;
        }
        // count is the number of action buttons shown for my role towards the selected member
        int count = 0;
        // Both roles must be non-empty; otherwise count stays 0 and the container is hidden at the
        // end. Apart from tvMicState, buttons are only switched on here, so any not named in a
        // branch keep the visibility the layout gave them.
        if (mMyInfo != null && mVoiceRoomMember != null && !TextUtils.isEmpty(mMyInfo.getRole()) && !TextUtils.isEmpty(mVoiceRoomMember.getRole())) {
            String myRole = mMyInfo.getRole();
            // Role names compared against both roles below; a viewer role matching none of them,
            // or a member role with no case in the viewer's branch, leaves count at 0.
            String ownerRole = Util.d("");
            String hostRole = Util.d("");
            String speakerRole = Util.d("");
            String listenerRole = Util.d("");
            // A speaker viewer gets profile and move-to-audience on their own card; on any other
            // card only profile and the follow-based create-room button apply, whatever the
            // member's role.
            if (speakerRole.equals(myRole)) {
                if (isSelf()) {
                    mBinding.tvMicState.setVisibility(View.GONE);
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    mBinding.tvMoveToAudience.setVisibility(View.VISIBLE);
                    count = 2;
                } else if (listenerRole.equals(mVoiceRoomMember.getRole())) {
                    mBinding.tvMicState.setVisibility(View.GONE);
                    // Create-room visibility arrives later from initCreatePrivateRoom and is not
                    // counted in count, so it never affects the container height.
                    initCreatePrivateRoom();
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    count = 2;
                } else {
                    mBinding.tvMicState.setVisibility(View.GONE);
                    initCreatePrivateRoom();
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    count = 2;
                }
            } else if (hostRole.equals(myRole)) {
                if (isSelf()) {
                    mBinding.tvMicState.setVisibility(View.GONE);
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    mBinding.tvMoveToAudience.setVisibility(View.VISIBLE);
                    count = 2;
                } else if (ownerRole.equals(mVoiceRoomMember.getRole())) {
                    mBinding.tvMicState.setVisibility(View.GONE);
                    initCreatePrivateRoom();
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    count = 2;
                } else if (speakerRole.equals(mVoiceRoomMember.getRole())) {
                    mBinding.tvMicState.setVisibility(View.VISIBLE);
                    initCreatePrivateRoom();
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    mBinding.tvMoveToAudience.setVisibility(View.VISIBLE);
                    count = 3;
                } else if (hostRole.equals(mVoiceRoomMember.getRole())) {
                    mBinding.tvMicState.setVisibility(View.VISIBLE);
                    initCreatePrivateRoom();
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    count = 2;
                } else if (listenerRole.equals(mVoiceRoomMember.getRole())) {
                    mBinding.tvMicState.setVisibility(View.GONE);
                    initCreatePrivateRoom();
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    mBinding.tvInviteSpeak.setVisibility(View.VISIBLE);
                    count = 3;
                }
            } else if (ownerRole.equals(myRole)) {
                if (isSelf()) {
                    mBinding.tvMicState.setVisibility(View.GONE);
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    count = 1;
                } else if (hostRole.equals(mVoiceRoomMember.getRole())) {
                    mBinding.tvMicState.setVisibility(View.VISIBLE);
                    initCreatePrivateRoom();
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    mBinding.tvMoveToAudience.setVisibility(View.VISIBLE);
                    mBinding.tvCancelHost.setVisibility(View.VISIBLE);
                    count = 4;
                } else if (speakerRole.equals(mVoiceRoomMember.getRole())) {
                    mBinding.tvMicState.setVisibility(View.VISIBLE);
                    initCreatePrivateRoom();
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    mBinding.tvSetAsHost.setVisibility(View.VISIBLE);
                    mBinding.tvMoveToAudience.setVisibility(View.VISIBLE);
                    count = 4;
                } else if (listenerRole.equals(mVoiceRoomMember.getRole())) {
                    mBinding.tvMicState.setVisibility(View.GONE);
                    initCreatePrivateRoom();
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    mBinding.tvInviteSpeak.setVisibility(View.VISIBLE);
                    count = 3;
                }
            } else if (listenerRole.equals(myRole)) {
                if (isSelf()) {
                    mBinding.tvMicState.setVisibility(View.GONE);
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    count = 1;
                } else {
                    mBinding.tvMicState.setVisibility(View.GONE);
                    initCreatePrivateRoom();
                    mBinding.tvViewProfile.setVisibility(View.VISIBLE);
                    count = 2;
                }
            }

            // With more than three counted buttons the container height is set to 170dp converted
            // to pixels. Example: an owner viewing a host counts mic, profile, move-to-audience
            // and cancel-host, giving 4 and a fixed height, while a host viewing a listener gives
            // 3 and keeps the layout height.
            if (count > 3) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.svContainer.getLayoutParams();
                layoutParams.height = DisplayUtil.dip2px(AppProfile.getContext(), 170);
                mBinding.svContainer.requestLayout();
            }
        }

        // count 0 covers a missing member, missing roles and unmatched role pairs; the container
        // is then removed from the layout.
        mBinding.svContainer.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the create-room button when the list from getFollowEachOther has an entry whose follow
     * fid equals mUid; the button is never hidden here, so a false result leaves it as the layout
     * set it.
     */
    private void initCreatePrivateRoom() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82590,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82590,new Class[0],void.class);
            return;
        }
        mViewModel.getFollowRepo().getFollowEachOther()
                .map(new io.reactivex.functions.Function<List<FollowInfo>, Boolean>() {
                    @Override
                    public Boolean apply(List<FollowInfo> followInfos) throws Exception {
                        if(PatchProxy.isSupport(new Object[]{followInfos},this,changeQuickRedirect,false,82643,new Class[]{List.class},Boolean.class)){
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{followInfos},this,changeQuickRedirect,false,82643,new Class[]{List.class},Boolean.class);
                        }

                        // A null list, null entries, null follow data or a null mUid all count as
                        // no match, so the mapped result is false instead of an error.
                        if (followInfos != null) {
                            for (FollowInfo followInfo : followInfos) {
                                if (mUid != null && followInfo != null && followInfo.getFollow() != null && mUid.equals(followInfo.getFollow().getFid())) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(PatchProxy.isSupport(new Object[]{aBoolean},this,changeQuickRedirect,false,82704,new Class[]{Boolean.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{aBoolean},this,changeQuickRedirect,false,82704,new Class[]{Boolean.class},void.class);
                            return;
                        }
                        // Only true makes the button visible; null or false leaves it untouched.
                        if (aBoolean != null && aBoolean) {
                            mBinding.tvCreateVoiceRoom.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(PatchProxy.isSupport(new Object[]{e},this,changeQuickRedirect,false,82705,new Class[]{Throwable.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{e},this,changeQuickRedirect,false,82705,new Class[]{Throwable.class},void.class);
                            return;
                        }
                        // An error disposes the observer without any message, leaving the button
                        // as it was.
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82706,new Class[0],void.class)){
                            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82706,new Class[0],void.class);
                            return;
                        }
                        dispose();
                    }
                });
    }

    /**
     * Dispatches each registered view by id; many branches log the click through
     * VoiceRoomLogHelper first, and every exit path, including the patched and null-view returns,
     * ends with ViewClickTracker.trackViewClick.
     */
    @Override
    public void onClick(View v) {
        if(PatchProxy.isSupport(new Object[]{v},this,changeQuickRedirect,false,82576,new Class[]{View.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{v},this,changeQuickRedirect,false,82576,new Class[]{View.class},void.class);
            ViewClickTracker.trackViewClick(v);
            return;
        }
        // A null view cannot be matched by id, so it is only tracked.
        if (v == null) {
            ViewClickTracker.trackViewClick(v);
            return;
        }
        int id = v.getId();
        // finish only starts the exit animation; the fragment is removed when that animation ends.
        if (id == R.id.iv_close) {
            VoiceRoomLogHelper.getInstance().clkUserInfoPageClose(this);
            finish();
        } else if (id == R.id.ll_root) {
            finish();
        } else if (id == R.id.tv_view_profile) {
            VoiceRoomLogHelper.getInstance().clkUserInfoPageFunctionButton(this, Util.d(""));
            goHomePage();
        } else if (id == R.id.fl_head
                || id == R.id.tv_name
                || id == R.id.v_layout
                || id == R.id.tv_signature) {
            VoiceRoomLogHelper.getInstance().clkUserInfoPageUserinfo(this);
            goHomePage();
        } else if (id == R.id.rl_follow_count_wrapper) {
            // Both count links open the tabbed follow screen for the member, passing the nickname
            // or an empty string when user info has not loaded yet; nothing opens without a member
            // and uid.
            if (mVoiceRoomMember != null && mUid != null)
                Sdks.getNertcBusinessProxy().startTabbedFollowInfoActivity(getContext(), mUid, mUinfo != null ? mUinfo.getNick() : "",
                        true, Util.d(""));
        } else if (id == R.id.rl_fans_count_wrapper) {
            if (mVoiceRoomMember != null && mUid != null)
                Sdks.getNertcBusinessProxy().startTabbedFollowInfoActivity(getContext(), mUid, mUinfo != null ? mUinfo.getNick() : "",
                        true, Util.d(""));
        } else if (id == R.id.iv_more) {
            // The sheet is shown before the click is logged; onMore itself returns early without a
            // uid or the viewer's member entry.
            onMore(getContext());
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMore(this);
        } else if (id == R.id.tv_create_voice_room) {
            // Starts room creation with the member invited; see createRoomAndInvite.
            createRoomAndInvite();
        } else if (id == R.id.tv_set_as_host) {
            setAsHost();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageFunctionButton(this, Util.d(""));
        } else if (id == R.id.tv_cancel_host) {
            cancelHost();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageFunctionButton(this, Util.d(""));
        } else if (id == R.id.tv_move_to_audience) {
            moveToListenerZone();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageFunctionButton(this, Util.d(""));
        } else if (id == R.id.tv_invite_speak) {
            inviteToSpeakerZone();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageFunctionButton(this, Util.d(""));
        } else if (id == R.id.tv_mic_state) {
            // Sends the opposite of the shown mic state; the button only changes after the request
            // reports true, in modifyMic's onNext.
            modifyMic(!mMicOn);
        } else if (id == R.id.iv_chat) {
            gotoChat();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageChatEntry(this);
        } else if (id == R.id.tv_follow_state) {
            onFollowClick();
        }
        ViewClickTracker.trackViewClick(v);
    }

    /**
     * Opens a one-to-one session with the member; without a uid nothing happens.
     */
    private void gotoChat() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82614,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82614,new Class[0],void.class);
            return;
        }
        if (mUid == null) {
            return;
        }
        Sdks.getNertcBusinessProxy().startP2PSession(getContext(), mUid);
    }

    /**
     * Asks the user repository to remove mUid from the blacklist and reports the outcome once; the
     * pair holds the success flag first and an error code second.
     */
    private void removeBlackList() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82613,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82613,new Class[0],void.class);
            return;
        }
        LiveData<Pair<Boolean, Integer>> liveData = mViewModel.getUInfoRepo().removeFromBlackList(mUid);
        liveData.observe(this, new Observer<Pair<Boolean, Integer>>() {
            @Override
            public void onChanged(@Nullable Pair<Boolean, Integer> listPair) {
                if(PatchProxy.isSupport(new Object[]{listPair},this,changeQuickRedirect,false,82689,new Class[]{Pair.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{listPair},this,changeQuickRedirect,false,82689,new Class[]{Pair.class},void.class);
                    return;
                }
                // Removing the observer on the first value makes this a one-shot listener, so
                // later emissions of the same LiveData show no further toasts.
                liveData.removeObserver(this);
                if (listPair == null) {
                    return;
                }
                // Success shows the resource toast; a false flag shows one of two long toasts
                // depending on whether the code is 408; a null pair or null flag shows nothing.
                if (listPair.first != null && listPair.first) {
                    ToastUtil.showToast(AppProfile.getContext(), R.string.voice_room_remove_black_list_suc);
                } else if (listPair.first != null && !listPair.first) {
                    if (listPair.second != null && listPair.second == NETWORK_IS_NOT_AVAILABLE) {
                        ToastUtil.showLongToast(AppProfile.getContext(), Util.d(""));
                    } else {
                        ToastUtil.showLongToast(AppProfile.getContext(), Util.d(""));
                    }
                }
            }
        });
    }

    /**
     * Mirror of removeBlackList that adds mUid to the blacklist, but uses short toasts for every
     * outcome.
     */
    private void addBlackList() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82612,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82612,new Class[0],void.class);
            return;
        }
        LiveData<Pair<Boolean, Integer>> liveData = mViewModel.getUInfoRepo().addToBlackList(mUid);
        liveData.observe(this, new Observer<Pair<Boolean, Integer>>() {
            @Override
            public void onChanged(Pair<Boolean, Integer> listPair) {
                if(PatchProxy.isSupport(new Object[]{listPair},this,changeQuickRedirect,false,82687,new Class[]{Pair.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{listPair},this,changeQuickRedirect,false,82687,new Class[]{Pair.class},void.class);
                    return;
                }
                liveData.removeObserver(this);
                if (listPair == null) {
                    return;
                }
                // Same outcome split as removeBlackList: success toast, a distinct failure toast
                // for code 408, another for other codes, and nothing for a null flag.
                if (listPair.first != null && listPair.first) {
                    ToastUtil.showToast(AppProfile.getContext(), R.string.voice_room_add_black_list_suc);
                } else if (listPair.first != null && !listPair.first) {
                    if (listPair.second != null && listPair.second == NETWORK_IS_NOT_AVAILABLE) {
                        ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
                    } else {
                        ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
                    }
                }
            }
        });
    }

    /**
     * Confirmation dialog for blacklisting, opened from the more sheet; the title is formatted
     * with mNick, cancel only dismisses, and confirm dismisses, calls addBlackList and logs.
     */
    private void showAddBlackDialog(Context context) {
        if(PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,false,82599,new Class[]{Context.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,false,82599,new Class[]{Context.class},void.class);
            return;
        }
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(String.format(Util.d(""), mNick));
        dialog.setContent(Util.d(""));
        dialog.setLeftAction(R.string.cancel, view -> {
            if(PatchProxy.isSupport(new Object[]{dialog,view},this,changeQuickRedirect,false,82625,new Class[]{CommonDialog.class,View.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{dialog,view},this,changeQuickRedirect,false,82625,new Class[]{CommonDialog.class,View.class},void.class);
                ViewClickTracker.trackViewClick(view);
                return;
            }
            // The log call records the cancel choice with false here; the confirm button below
            // logs with true.
            dialog.dismiss();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(mUid, Util.d(""), false);
            ViewClickTracker.trackViewClick(view);
        });
        dialog.setRightAction(R.string.voice_room_add_black_list, R.color.textColorEmphasize, view -> {
            if(PatchProxy.isSupport(new Object[]{dialog,view},this,changeQuickRedirect,false,82624,new Class[]{CommonDialog.class,View.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{dialog,view},this,changeQuickRedirect,false,82624,new Class[]{CommonDialog.class,View.class},void.class);
                ViewClickTracker.trackViewClick(view);
                return;
            }
            // The dialog is dismissed before addBlackList, whose result arrives later as a toast.
            dialog.dismiss();
            addBlackList();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(mUid, Util.d(""), true);
            ViewClickTracker.trackViewClick(view);
        });
        dialog.show();
    }

    /**
     * Confirmation dialog for removing the member from the blacklist; confirm dismisses, calls
     * removeBlackList and logs with true, cancel dismisses and logs with false.
     */
    private void showRemoveBlackDialog(Context context) {
        if(PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,false,82600,new Class[]{Context.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,false,82600,new Class[]{Context.class},void.class);
            return;
        }
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(String.format(Util.d(""), mNick));
        dialog.setContent(Util.d(""));
        dialog.setLeftAction(R.string.cancel, view -> {
            if(PatchProxy.isSupport(new Object[]{dialog,view},this,changeQuickRedirect,false,82623,new Class[]{CommonDialog.class,View.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{dialog,view},this,changeQuickRedirect,false,82623,new Class[]{CommonDialog.class,View.class},void.class);
                ViewClickTracker.trackViewClick(view);
                return;
            }
            dialog.dismiss();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(mUid, Util.d(""), false);
            ViewClickTracker.trackViewClick(view);
        });
        dialog.setRightAction(R.string.voice_room_remove_black_list, R.color.textColorEmphasize, view -> {
            if(PatchProxy.isSupport(new Object[]{dialog,view},this,changeQuickRedirect,false,82622,new Class[]{CommonDialog.class,View.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{dialog,view},this,changeQuickRedirect,false,82622,new Class[]{CommonDialog.class,View.class},void.class);
                ViewClickTracker.trackViewClick(view);
                return;
            }
            dialog.dismiss();
            removeBlackList();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(mUid, Util.d(""), true);
            ViewClickTracker.trackViewClick(view);
        });
        dialog.show();
    }

    /**
     * Confirmation dialog for removing the member from the room; the content names mNick, and
     * confirm runs kickRoom, whose result is a toast while the panel stays open.
     */
    private void showRemoveRoomDialog(Context context) {
        if(PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,false,82601,new Class[]{Context.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,false,82601,new Class[]{Context.class},void.class);
            return;
        }
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(Util.d(""));
        dialog.setContent(String.format(Util.d(""), mNick));
        dialog.setLeftAction(R.string.cancel, view -> {
            if(PatchProxy.isSupport(new Object[]{dialog,view},this,changeQuickRedirect,false,82621,new Class[]{CommonDialog.class,View.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{dialog,view},this,changeQuickRedirect,false,82621,new Class[]{CommonDialog.class,View.class},void.class);
                ViewClickTracker.trackViewClick(view);
                return;
            }
            dialog.dismiss();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(mUid, Util.d(""), false);
            ViewClickTracker.trackViewClick(view);
        });
        dialog.setRightAction(Util.d(""), R.color.textColorEmphasize, view -> {
            if(PatchProxy.isSupport(new Object[]{dialog,view},this,changeQuickRedirect,false,82620,new Class[]{CommonDialog.class,View.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{dialog,view},this,changeQuickRedirect,false,82620,new Class[]{CommonDialog.class,View.class},void.class);
                ViewClickTracker.trackViewClick(view);
                return;
            }
            // The kick request starts after the dialog is gone; its outcome is reported only by
            // toast.
            dialog.dismiss();
            kickRoom();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(mUid, Util.d(""), true);
            ViewClickTracker.trackViewClick(view);
        });
        dialog.show();
    }

    /**
     * Confirmation dialog for reporting the member; confirm opens the report screen directly
     * without a kick.
     */
    private void showReportDialog(Context context) {
        if(PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,false,82602,new Class[]{Context.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,false,82602,new Class[]{Context.class},void.class);
            return;
        }
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(Util.d(""));
        dialog.setContent(String.format(Util.d(""), mNick));
        dialog.setLeftAction(R.string.cancel, view -> {
            if(PatchProxy.isSupport(new Object[]{dialog,view},this,changeQuickRedirect,false,82619,new Class[]{CommonDialog.class,View.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{dialog,view},this,changeQuickRedirect,false,82619,new Class[]{CommonDialog.class,View.class},void.class);
                ViewClickTracker.trackViewClick(view);
                return;
            }
            dialog.dismiss();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(mUid, Util.d(""), false);
            ViewClickTracker.trackViewClick(view);
        });
        dialog.setRightAction(Util.d(""), R.color.textColorEmphasize, view -> {
            if(PatchProxy.isSupport(new Object[]{dialog,context,view},this,changeQuickRedirect,false,82618,new Class[]{CommonDialog.class,Context.class,View.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{dialog,context,view},this,changeQuickRedirect,false,82618,new Class[]{CommonDialog.class,Context.class,View.class},void.class);
                ViewClickTracker.trackViewClick(view);
                return;
            }
            dialog.dismiss();
            // The report screen gets the member's channel id, or an empty string when no member
            // was passed.
            Sdks.getNertcBusinessProxy().startReportedForVoice(context, mUid, mVoiceRoomMember != null ? mVoiceRoomMember.getChannelId() : "");
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(mUid, Util.d(""), true);
            ViewClickTracker.trackViewClick(view);
        });
        dialog.show();
    }

    /**
     * Confirmation dialog for removing and reporting; confirm hands the dialog's context to
     * kickRoomAndReport so the report screen can open from it after the kick succeeds.
     */
    private void showRemoveAndReportDialog(Context context) {
        if(PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,false,82603,new Class[]{Context.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,false,82603,new Class[]{Context.class},void.class);
            return;
        }
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(Util.d(""));
        dialog.setContent(String.format(Util.d(""), mNick));
        dialog.setLeftAction(R.string.cancel, view -> {
            if(PatchProxy.isSupport(new Object[]{dialog,view},this,changeQuickRedirect,false,82617,new Class[]{CommonDialog.class,View.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{dialog,view},this,changeQuickRedirect,false,82617,new Class[]{CommonDialog.class,View.class},void.class);
                ViewClickTracker.trackViewClick(view);
                return;
            }
            dialog.dismiss();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(mUid, Util.d(""), false);
            ViewClickTracker.trackViewClick(view);
        });
        dialog.setRightAction(Util.d(""), R.color.textColorEmphasize, view -> {
            if(PatchProxy.isSupport(new Object[]{dialog,context,view},this,changeQuickRedirect,false,82616,new Class[]{CommonDialog.class,Context.class,View.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{dialog,context,view},this,changeQuickRedirect,false,82616,new Class[]{CommonDialog.class,Context.class,View.class},void.class);
                ViewClickTracker.trackViewClick(view);
                return;
            }
            // The report screen opens only after the kick succeeds, inside kickRoomAndReport's
            // onNext.
            dialog.dismiss();
            kickRoomAndReport(context);
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(mUid, Util.d(""), true);
            ViewClickTracker.trackViewClick(view);
        });
        dialog.show();
    }

    /**
     * Kicks the member from their channel and, only when the server reports success, opens the
     * report screen with the given context; failures toast instead.
     */
    private void kickRoomAndReport(Context context) {
        if(PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,false,82610,new Class[]{Context.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,false,82610,new Class[]{Context.class},void.class);
            return;
        }
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the toasts and the screen start below run on the UI thread.
        mViewModel.getVoiceRoomRepoImpl().kick(mVoiceRoomMember.getChannelId(), mVoiceRoomMember.getUid(), mVoiceRoomMember.getNimUid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VoiceRoomKickProto>() {
                    @Override
                    public void onNext(VoiceRoomKickProto proto) {
                        if(PatchProxy.isSupport(new Object[]{proto},this,changeQuickRedirect,false,82679,new Class[]{VoiceRoomKickProto.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{proto},this,changeQuickRedirect,false,82679,new Class[]{VoiceRoomKickProto.class},void.class);
                            return;
                        }
                        // A missing proto or result, or a failure without a message, falls back to
                        // the generic toast; a failure that carries a message shows that message.
                        if (proto == null || proto.getResult() == null || (!proto.getResult().isSuccess() && TextUtils.isEmpty(proto.getResult().getMessage()))) {
                            ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
                        } else {
                            // Success shows a toast and then opens the report screen for mUid with
                            // the member's channel id.
                            if(proto.getResult().isSuccess()){
                                ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
                                Sdks.getNertcBusinessProxy().startReportedForVoice(context, mUid, mVoiceRoomMember != null ? mVoiceRoomMember.getChannelId() : "");
                            }else {
                                ToastUtil.showToast(AppProfile.getContext(), proto.getResult().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(PatchProxy.isSupport(new Object[]{e},this,changeQuickRedirect,false,82680,new Class[]{Throwable.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{e},this,changeQuickRedirect,false,82680,new Class[]{Throwable.class},void.class);
                            return;
                        }
                        // A transport error disposes the observer with no toast, so the user sees
                        // no result.
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82681,new Class[0],void.class)){
                            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82681,new Class[0],void.class);
                            return;
                        }
                        dispose();
                    }
                });
    }

    /**
     * Stores whether the member follows the viewer and redraws the follow button without
     * animation.
     */
    private void setIsBeingFollowed(Boolean follow) {
        if(PatchProxy.isSupport(new Object[]{follow},this,changeQuickRedirect,false,82586,new Class[]{Boolean.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{follow},this,changeQuickRedirect,false,82586,new Class[]{Boolean.class},void.class);
            return;
        }
        // Only Boolean.TRUE counts as followed; null and false both give false.
        isBeingFollowed = follow == Boolean.TRUE;
        updateFollowState(false);
    }

    /**
     * Opens the member's home page; without a uid nothing happens.
     */
    private void goHomePage() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82596,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82596,new Class[0],void.class);
            return;
        }
        if (mUid == null) {
            return;
        }
        Sdks.getCompFeedSdk().startHomePageActivity(getContext(), mUid);
    }


    /**
     * Posts ShowHandsUpDialog after the superclass teardown when the panel came from the hands-up
     * window; other sources post nothing.
     */
    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82575,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82575,new Class[0],void.class);
            return;
        }
        super.onDestroy();
        if(mFrom == FROM_HANDS_UP_WINDOW){
            EventbusUtil.post(new ShowHandsUpDialog());
        }
    }


    /**
     * Needs an attached activity. When the viewer already follows the member it offers the
     * unfollow sheet; otherwise it follows, the callback toasts on success, and the follow click
     * is logged.
     */
    @SuppressLint("CheckResult")
    private void onFollowClick() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82580,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82580,new Class[0],void.class);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // followState decides the path, so it must be current; queryFollowStateAndUpdate and the
        // follow requests keep it so.
        if (followState) {
            showCancelDialog();
        } else {
            // The callback is run by sendFollowReq only on success, and returns null because the
            // Callback it implements yields a value.
            follow(() -> {
                if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82627,new Class[0],Object.class)){
                    return PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82627,new Class[0],Object.class);
                }

                ToastUtil.showToast(getContext(), Util.d(""));
                return null;
            });
            VoiceRoomLogHelper.getInstance().logClkFollowVip(this, mUid);
        }
    }

    /**
     * Sends the follow request; this observer is not removed, so it reacts to each value the
     * returned LiveData emits, and both outcomes end by redrawing the button.
     */
    private void sendFollowReq(Callback callback) {
        if(PatchProxy.isSupport(new Object[]{callback},this,changeQuickRedirect,false,82587,new Class[]{Callback.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{callback},this,changeQuickRedirect,false,82587,new Class[]{Callback.class},void.class);
            return;
        }
        mViewModel.getFollowRepo().follow(mUid).observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(GLProtoResult classifyResult) {
                if(PatchProxy.isSupport(new Object[]{classifyResult},this,changeQuickRedirect,false,82702,new Class[]{GLProtoResult.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{classifyResult},this,changeQuickRedirect,false,82702,new Class[]{GLProtoResult.class},void.class);
                    return;
                }
                // A null result counts as failure: followState is cleared and the server message,
                // or follow_fail when there is none, is shown.
                if (classifyResult == null || !classifyResult.isSuccess()) {
                    followState = false;
                    String msg = classifyResult != null && !TextUtils.isEmpty(classifyResult.getMessage())
                            ? classifyResult.getMessage() : getString(R.string.follow_fail);
                    // The toast is skipped while the activity is finishing.
                    if (!isActivityFinishing()) {
                        ToastUtil.showLongToast(getActivity(), msg);
                    }
                } else {
                    // Success sets followState before running the callback, so the redraw below
                    // already shows the followed state.
                    followState = true;
                    if (callback != null) {
                        callback.get();
                    }
                }
                updateFollowState(true);
            }
        });
    }

    /**
     * Maps followState and isBeingFollowed to the follow button state value.
     */
    private void updateFollowState(boolean animate) {
        if(PatchProxy.isSupport(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,82578,new Class[]{boolean.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,82578,new Class[]{boolean.class},void.class);
            return;
        }
        // Following and followed back gives 4, following only gives 3, and not following gives 1
        // whatever isBeingFollowed holds; e.g. followState true and isBeingFollowed false give 3.
        int state = 0;
        if (followState) {
            state = isBeingFollowed ? 4 : 3;
        } else {
            state = 1;
        }
        mBinding.tvFollowState.setState(state);
    }

    /**
     * Loads the member's details and, from that result, fills the header and builds the function
     * list; the two follow queries start right after and do not wait for it.
     */
    private void reqUserInfo() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82592,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82592,new Class[0],void.class);
            return;
        }
        // An empty uid leaves the loading widget untouched and the function list never built, so
        // the button container keeps its layout visibility.
        if (TextUtils.isEmpty(mUid)) {
            return;
        }
        // The widget is set to state 2 before the request and to state 1 once the result arrives.
        mBinding.loadWidget.onStateChanged(2);
        LiveData<UserInfo> liveData = mViewModel.getUInfoRepo().getUserDetailWithLocation(mUid,null);
        // observeForever is not bound to a lifecycle, so the removeObserver inside onChanged is
        // what ends the observation after the first value.
        liveData.observeForever(new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                if(PatchProxy.isSupport(new Object[]{userInfo},this,changeQuickRedirect,false,82645,new Class[]{UserInfo.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{userInfo},this,changeQuickRedirect,false,82645,new Class[]{UserInfo.class},void.class);
                    return;
                }
                liveData.removeObserver(this);
                mBinding.loadWidget.onStateChanged(1);
                // updateUserInfo runs before initFunctionList, and a null userInfo still builds
                // the function list from the cached roles.
                updateUserInfo(userInfo);
                initFunctionList();
                RecentContactIdentityAuthHelper.updateAccount(userInfo);
            }
        });
        // isBeingFollowed and followState are loaded separately; each redraws the follow button
        // when its value arrives.
        reqIsBeingFollowed();
        queryFollowStateAndUpdate();
    }

    /*
     * "我"是否被"uid"关注
     */
    private void reqIsBeingFollowed() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82585,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82585,new Class[0],void.class);
            return;
        }
        // Observed with the view lifecycle and never removed, so later changes keep updating the
        // flag; a null value or one equal to the current flag causes no redraw.
        mViewModel.getFollowRepo().isFollow(mUid).observe(getViewLifecycleOwner(), aBoolean -> {
            if(PatchProxy.isSupport(new Object[]{aBoolean},this,changeQuickRedirect,false,82626,new Class[]{Boolean.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{aBoolean},this,changeQuickRedirect,false,82626,new Class[]{Boolean.class},void.class);
                return;
            }
            if (aBoolean == null || isBeingFollowed == aBoolean) {
                return;
            }
            setIsBeingFollowed(aBoolean);
        });
    }

    /**
     * Copies the user entity and record out of userInfo and fills avatar, frame, name, signature,
     * identity badge and counts; a null userInfo gives the placeholder avatar, no frame and zero
     * counts.
     */
    private void updateUserInfo(UserInfo userInfo) {
        if(PatchProxy.isSupport(new Object[]{userInfo},this,changeQuickRedirect,false,82593,new Class[]{UserInfo.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{userInfo},this,changeQuickRedirect,false,82593,new Class[]{UserInfo.class},void.class);
            return;
        }
        // Both fields stay null when userInfo is null, and every read below checks for that.
        mUinfo = userInfo == null ? null : userInfo.getUinfo();
        record = userInfo == null ? null : userInfo.getRecord();

        // The avatar loads with avatar_default_head as placeholder, which also shows when there is
        // no icon.
        GLImageLoader.build(this)
                .displayAvatar(mUinfo != null ? mUinfo.getIcon() : null)
                .setPlaceHolder(R.drawable.avatar_default_head)
                .into(mBinding.ivHead);

        // getIcon returns null without a frame, which clears any earlier overlay image.
        final String frame = getIcon(mUinfo);
        if (TextUtils.isEmpty(frame)) {
            mBinding.ivPrivilegeHead.setImageDrawable(null);
        } else {
            // A frame loads center-cropped with SizeType.Nop, no placeholder and ARGB_8888
            // decoding.
            GLImageLoader.build(mBinding.ivPrivilegeHead)
                    .options()
                    .setTransformations(new CenterCrop())
                    .setNosSizeType(NosURLStrategy.SizeType.Nop)
                    .setPlaceHolder(null)
                    .setFormat(DecodeFormat.PREFER_ARGB_8888)
                    .load(frame)
                    .into(mBinding.ivPrivilegeHead);
        }

        // The alias comes from the followed-data cache, keyed by the user's uid or an empty string
        // when userInfo is null.
        IFollowedDataCache followedDataCache = Sdks.getServiceUserSdk().followedDataCache();
        mNick = followedDataCache.getAlias(userInfo != null ? userInfo.getUid() : "");
        // With no alias the user name alone is shown; with both alias and user name present, the
        // two go through the Util.d format string, alias first and name second.
        if (TextUtils.isEmpty(mNick)) {
            mNick = Sdks.getServiceFeedSdk().feedUtil().getUserName(mUinfo);
        } else if (!TextUtils.isEmpty(Sdks.getServiceFeedSdk().feedUtil().getUserName(mUinfo))) {
            mNick = String.format(Util.d(""), mNick, Sdks.getServiceFeedSdk().feedUtil().getUserName(mUinfo));
        }
        mBinding.tvName.setText(mNick);

        // An empty signature falls back to signature_not_set; either text is then cut by
        // processLongText at 16 characters.
        String signature = mUinfo != null ? mUinfo.getIntro() : "";
        if (TextUtils.isEmpty(signature)) {
            signature = ContextProvider.getGlobalContext().getString(R.string.signature_not_set);
        }
        mBinding.tvSignature.setText(processLongText(signature, 16));

        // An authed identity updates the badge and shows the identity text cut at 16 characters;
        // otherwise the whole identity row is hidden.
        RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(mUinfo);
        if (identityData != null && identityData.isIdentityAuthed()) {
            IdentityUiHelper.updateIdentityUi(identityData, mBinding.ivTvV);
            mBinding.occupationName.setText(mUinfo != null ? processLongText(mUinfo.getIdentityAuthenticInfo(), 16) : "");
        } else {
            mBinding.vLayout.setVisibility(View.GONE);
        }
        // Counts default to 0 without a record; following uses formatFollowingNumber and fans use
        // formatUserProfileNumber.
        long followedCount = 0L;
        long fansCount = 0L;
        if (record != null) {
            followedCount = record.getFollowingCount();
            fansCount = record.getFollowerCount();
        }
        // replaceAll treats the ten_thousand1 resource text as a regular expression and swaps each
        // match for the Util.d string; null or empty formatted text is set as is.
        String fc = ProfileNumberFormatUtil.formatFollowingNumber(followedCount);
        if (!TextUtils.isEmpty(fc)) {
            fc = fc.replaceAll(ContextProvider.getGlobalContext().getString(R.string.ten_thousand1), Util.d(""));
        }
        mBinding.followCount.setText(fc);
        fc = ProfileNumberFormatUtil.formatUserProfileNumber(fansCount);
        if (!TextUtils.isEmpty(fc)) {
            fc = fc.replaceAll(ContextProvider.getGlobalContext().getString(R.string.ten_thousand1), Util.d(""));
        }
        mBinding.fansCount.setText(fc);
    }

    /**
     * Shortens text for one-line fields by keeping the first maxLen characters and appending a
     * suffix.
     */
    private String processLongText(String text, int maxLen) {
        if (PatchProxy.isSupport(new Object[]{text, new Integer(maxLen)}, this, changeQuickRedirect, false, 82597, new Class[]{String.class, int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{text, new Integer(maxLen)}, this, changeQuickRedirect, false, 82597, new Class[]{String.class, int.class}, String.class);
        }

        // Null, empty or shorter-than-maxLen text comes back unchanged. With maxLen 16, a
        // 15-character text is kept whole, while a 16-character one is cut to the same 16
        // characters plus the suffix.
        if (TextUtils.isEmpty(text) || text.length() < maxLen) {
            return text;
        }
        return text.substring(0, maxLen) + Util.d("");
    }

    /**
     * Builds the frame image address by formatting the entity's frame into a template; a null
     * entity or an empty frame gives null, which updateUserInfo treats as no frame.
     */
    public static String getIcon(UserInfoEntity userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, null, changeQuickRedirect, true, 82594, new Class[]{UserInfoEntity.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{userInfo}, null, changeQuickRedirect, true, 82594, new Class[]{UserInfoEntity.class}, String.class);
        }

        String iconStr = null;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getFrame())) {
            iconStr = String.format(Util.d(""), userInfo.getFrame());
        }
        return iconStr;
    }

    /**
     * Tells whether the shown member is the logged-in user.
     */
    private boolean isSelf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 82589, new Class[0], boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 82589, new Class[0], boolean.class);
        }

        // True only when a member was passed, the logged-in uid is known, and the two uids are
        // equal.
        return mVoiceRoomMember != null && RepoHelper.getUid() != null && TextUtils.equals(RepoHelper.getUid(), mVoiceRoomMember.getUid());
    }

    /**
     * Creates a new voice room with mUid in the invite list once the big-scenes check lets it go
     * on, then opens that room when creation succeeds.
     */
    private void createRoomAndInvite() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82604,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82604,new Class[0],void.class);
            return;
        }

        // An empty uid would give an invite list without the member, so nothing starts.
        if (TextUtils.isEmpty(mUid)) {
            return;
        }
        // checkBigScenes calls hasDisposeOtherScenesAndContinue to go on and hasCancel to stop.
        Sdks.getServiceRuntime().bigScenesManager().checkBigScenes(getContext(), Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
            @Override
            public void hasDisposeOtherScenesAndContinue(boolean hasDisposeOtherScenes) {
                if (PatchProxy.isSupport(new Object[]{new Byte(hasDisposeOtherScenes ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82652, new Class[]{boolean.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(hasDisposeOtherScenes ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82652, new Class[]{boolean.class}, void.class);
                    return;
                }
                // The loading dialog is dismissed by whichever of onFail, onSuccess or onCancel
                // runs.
                DialogMaker.showLoadingDialog(getContext());
                // The invite list holds only the shown member.
                List<String> listeners = new ArrayList<>();
                listeners.add(mUid);
                // Room name and theme come from neRtcViewModel defaults, and the current
                // foreground activity from BaseActivityManager is passed rather than this
                // fragment's activity.
                neRtcViewModel.createRoomAndInvite(neRtcViewModel.getDefaultRoomName(), Util.d(""), "",
                        neRtcViewModel.getDefaultTheme(), BaseActivityManager.getInstance().getCurrentActivity(),
                        new EmptyBehaviorResult(), (builder) ->{
                            if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, 82653, new Class[]{CommandResponseBuilder.class}, Unit.class)) {
                                return (Unit) PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, 82653, new Class[]{CommandResponseBuilder.class}, Unit.class);
                            }

                            // onGetData stores owner and room only for a CreateVoiceRoomProto;
                            // onSuccess needs it to have run first to find both fields set.
                            builder.onGetData(proto -> {
                                if (PatchProxy.isSupport(new Object[]{proto}, this, changeQuickRedirect, false, 82657, new Class[]{GLBaseProto.class}, Unit.class)) {
                                    return (Unit) PatchProxy.accessDispatch(new Object[]{proto}, this, changeQuickRedirect, false, 82657, new Class[]{GLBaseProto.class}, Unit.class);
                                }

                                if (proto instanceof CreateVoiceRoomProto) {
                                    mCreateVoiceRoomMember = ((CreateVoiceRoomProto) proto).getOwner();
                                    mCreateVoiceRoomInfo = ((CreateVoiceRoomProto) proto).getRoom();
                                }
                                return null;
                            });
                            // Failure handling: the dialog is dismissed in every case, but only
                            // failures other than CreateRoomGoLeaveRoomException are logged.
                            builder.onFail(throwable -> {
                                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 82656, new Class[]{Throwable.class}, Unit.class)) {
                                    return (Unit) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 82656, new Class[]{Throwable.class}, Unit.class);
                                }
                                DialogMaker.dismissProgressDialog();
                                // CreateRoomGoLeaveRoomException gets no log and no event; only
                                // the dismiss above applies.
                                if (throwable instanceof CreateRoomGoLeaveRoomException) {
                                } else {
                                    // The failure log records the captured channel id, or an empty
                                    // string when no room data arrived; the try/catch keeps a
                                    // logging exception from skipping the event post below.
                                    try {
                                        VoiceRoomLogHelper.getInstance().logCreateRoom(false, neRtcViewModel.getDefaultRoomName(),
                                                neRtcViewModel.getDefaultTheme(), "", "", Util.d(""), mCreateVoiceRoomInfo == null ? "" : mCreateVoiceRoomInfo.channelId, Util.d(""), Util.d(""), Util.d(""));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // CreateVoiceRoomException additionally posts
                                    // FinishAndClearFloatVoiceRoomEvent on the event bus.
                                    if (throwable instanceof CreateVoiceRoomException) {
                                        EventbusUtil.post(new FinishAndClearFloatVoiceRoomEvent());
                                    }
                                }
                                return null;
                            });
                            // Success handling runs on the callback the builder receives; it
                            // dismisses the dialog before deciding whether to open the room.
                            builder.onSuccess(entity -> {
                                if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 82655, new Class[]{VoiceCommandEntity.class}, Unit.class)) {
                                    return (Unit) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 82655, new Class[]{VoiceCommandEntity.class}, Unit.class);
                                }

                                DialogMaker.dismissProgressDialog();
                                // Success without captured room data only toasts; otherwise the
                                // creation is logged and the room starts.
                                if (mCreateVoiceRoomInfo == null || mCreateVoiceRoomMember == null) {
                                    ToastUtil.showLongToast(AppProfile.getContext(), Util.d(""));
                                } else {
                                    try {
                                        VoiceRoomLogHelper.getInstance().logCreateRoom(false, mCreateVoiceRoomInfo.channelName,
                                        mCreateVoiceRoomInfo.theme, mCreateVoiceRoomInfo.squareId, "", mCreateVoiceRoomInfo.roomType, mCreateVoiceRoomInfo.channelId, Util.d(""), Util.d(""), Util.d(""));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The room opens from the current foreground activity with the
                                    // captured room and owner.
                                    VoiceRoomActivity.startForCreate(BaseActivityManager.getInstance().getCurrentActivity(),
                                            mCreateVoiceRoomInfo, mCreateVoiceRoomMember);
                                }
                                return null;
                            });
                            // Cancelling creation only dismisses the loading dialog.
                            builder.onCancel(() -> {
                                if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 82654, new Class[0], Unit.class)) {
                                    return (Unit) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 82654, new Class[0], Unit.class);
                                }

                                DialogMaker.dismissProgressDialog();
                                return null;
                            });
                            return null;
                        }, listeners);
                // Set right after creation is started, before any of its callbacks run.
                neRtcViewModel.setDelayUnRegistListener(true);
            }

            // Nothing happens when the big-scenes check is cancelled, and no loading dialog was
            // shown yet.
            @Override
            public void hasCancel() {

            }
        });

    }

    /**
     * Moves the member to the listener zone through neRtcViewModel; success toasts and closes the
     * panel, failure toasts the server message and keeps it open.
     */
    private void moveToListenerZone() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82607,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82607,new Class[0],void.class);
            return;
        }
        // The request runs on the io scheduler and reports on the main thread.
        neRtcViewModel.moveToListenerZone(mVoiceRoomMember.getChannelId(), mVoiceRoomMember.getUid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VoiceRoomMoveToListenerZoneProto>() {
                    @Override
                    public void onNext(VoiceRoomMoveToListenerZoneProto proto) {
                        if(PatchProxy.isSupport(new Object[]{proto},this,changeQuickRedirect,false,82666,new Class[]{VoiceRoomMoveToListenerZoneProto.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{proto},this,changeQuickRedirect,false,82666,new Class[]{VoiceRoomMoveToListenerZoneProto.class},void.class);
                            return;
                        }
                        // A null proto or result shows nothing and keeps the panel open.
                        if(proto!=null&&proto.getResult()!=null){
                            String tips;
                            // The success text names mNick when the member is someone else, and
                            // uses a separate message when the viewer moved themselves.
                            if(!TextUtils.equals(mVoiceRoomMember.getUid(), RepoHelper.getUid())){
                                tips = String.format(Util.d(""), mNick);
                            } else {
                                tips = Util.d("");
                            }
                            ToastUtil.showToast(AppProfile.getContext(), proto.getResult().isSuccess() ? tips : proto.getResult().getMessage());
                            // Only success closes the panel, through the exit animation.
                            if(proto.getResult().isSuccess()){
                                finish();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(PatchProxy.isSupport(new Object[]{e},this,changeQuickRedirect,false,82667,new Class[]{Throwable.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{e},this,changeQuickRedirect,false,82667,new Class[]{Throwable.class},void.class);
                            return;
                        }
                        // A transport error disposes the observer with no toast.
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82668,new Class[0],void.class)){
                            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82668,new Class[0],void.class);
                            return;
                        }
                        dispose();
                    }
                });
    }

    /**
     * Invites the member from the listener zone to the speaker zone; success toasts and closes the
     * panel, failure toasts the server message.
     */
    private void inviteToSpeakerZone() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82608,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82608,new Class[0],void.class);
            return;
        }
        mViewModel.getVoiceRoomRepoImpl().inviteToSpeakerZone(mVoiceRoomMember.getChannelId(),
                mVoiceRoomMember.getUid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VoiceRoomInviteToSpeakerZoneProto>() {
                    @Override
                    public void onNext(VoiceRoomInviteToSpeakerZoneProto proto) {
                        if(PatchProxy.isSupport(new Object[]{proto},this,changeQuickRedirect,false,82670,new Class[]{VoiceRoomInviteToSpeakerZoneProto.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{proto},this,changeQuickRedirect,false,82670,new Class[]{VoiceRoomInviteToSpeakerZoneProto.class},void.class);
                            return;
                        }
                        // A null proto or result shows nothing; otherwise the toast is the fixed
                        // success text or the server's failure message.
                        if(proto!=null&&proto.getResult()!=null){
                            Context context = AppProfile.getContext();
                            String msg = proto.getResult().isSuccess()?
                                    Util.d("") : proto.getResult().getMessage();
                            ToastUtil.showToast(context, msg);
                            // Only success closes the panel.
                            if(proto.getResult().isSuccess()){
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(PatchProxy.isSupport(new Object[]{e},this,changeQuickRedirect,false,82671,new Class[]{Throwable.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{e},this,changeQuickRedirect,false,82671,new Class[]{Throwable.class},void.class);
                            return;
                        }
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82672,new Class[0],void.class)){
                            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82672,new Class[0],void.class);
                            return;
                        }
                        dispose();
                    }
                });
    }

    /**
     * Makes the member a room host; success toasts a message naming mNick and closes the panel,
     * failure toasts the server message.
     */
    private void setAsHost() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82605,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82605,new Class[0],void.class);
            return;
        }

        // The request carries the member's channel id, uid and NIM uid.
        mViewModel.getVoiceRoomRepoImpl().setRoomHost(
                mVoiceRoomMember.getChannelId(),
                mVoiceRoomMember.getUid(),
                mVoiceRoomMember.getNimUid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VoiceRoomSetRoomHostProto>() {
                    @Override
                    public void onNext(VoiceRoomSetRoomHostProto proto) {
                        if(PatchProxy.isSupport(new Object[]{proto},this,changeQuickRedirect,false,82658,new Class[]{VoiceRoomSetRoomHostProto.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{proto},this,changeQuickRedirect,false,82658,new Class[]{VoiceRoomSetRoomHostProto.class},void.class);
                            return;
                        }
                        // A null proto or result shows nothing and keeps the panel open.
                        if(proto!=null&&proto.getResult()!=null){
                            Context context = AppProfile.getContext();
                            String msg = proto.getResult().isSuccess() ?
                                    String.format(Util.d(""), mNick) : proto.getResult().getMessage();
                            ToastUtil.showToast(context, msg);
                            if(proto.getResult().isSuccess()){
                                finish();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(PatchProxy.isSupport(new Object[]{e},this,changeQuickRedirect,false,82659,new Class[]{Throwable.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{e},this,changeQuickRedirect,false,82659,new Class[]{Throwable.class},void.class);
                            return;
                        }
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82660,new Class[0],void.class)){
                            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82660,new Class[0],void.class);
                            return;
                        }
                        dispose();
                    }
                });
    }

    /**
     * Removes the member's host role; success toasts a message naming mNick and closes the panel,
     * failure toasts the server message.
     */
    private void cancelHost() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82606,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82606,new Class[0],void.class);
            return;
        }

        mViewModel.getVoiceRoomRepoImpl().cancelRoomHost(
                mVoiceRoomMember.getChannelId(),
                mVoiceRoomMember.getUid(),
                mVoiceRoomMember.getNimUid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VoiceRoomCancelRoomHostProto>() {
                    @Override
                    public void onNext(VoiceRoomCancelRoomHostProto proto) {
                        if(PatchProxy.isSupport(new Object[]{proto},this,changeQuickRedirect,false,82662,new Class[]{VoiceRoomCancelRoomHostProto.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{proto},this,changeQuickRedirect,false,82662,new Class[]{VoiceRoomCancelRoomHostProto.class},void.class);
                            return;
                        }
                        // A null proto or result shows nothing and keeps the panel open.
                        if(proto!=null&&proto.getResult()!=null){
                            Context context = AppProfile.getContext();
                            String msg = proto.getResult().isSuccess() ?
                                    String.format(Util.d(""), mNick) : proto.getResult().getMessage();
                            ToastUtil.showToast(context, msg);
                            if(proto.getResult().isSuccess()){
                                finish();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(PatchProxy.isSupport(new Object[]{e},this,changeQuickRedirect,false,82663,new Class[]{Throwable.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{e},this,changeQuickRedirect,false,82663,new Class[]{Throwable.class},void.class);
                            return;
                        }
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82664,new Class[0],void.class)){
                            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82664,new Class[0],void.class);
                            return;
                        }
                        dispose();
                    }
                });
    }

    /**
     * Kicks the member without reporting; unlike the host and zone actions, the panel stays open
     * after success.
     */
    private void kickRoom() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82609,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82609,new Class[0],void.class);
            return;
        }
        mViewModel.getVoiceRoomRepoImpl().kick(mVoiceRoomMember.getChannelId(), mVoiceRoomMember.getUid(), mVoiceRoomMember.getNimUid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VoiceRoomKickProto>() {
                    @Override
                    public void onNext(VoiceRoomKickProto proto) {
                        if(PatchProxy.isSupport(new Object[]{proto},this,changeQuickRedirect,false,82674,new Class[]{VoiceRoomKickProto.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{proto},this,changeQuickRedirect,false,82674,new Class[]{VoiceRoomKickProto.class},void.class);
                            return;
                        }
                        // A missing proto or result, or a failure without a message, falls back to
                        // the generic toast.
                        if (proto == null || proto.getResult() == null || (!proto.getResult().isSuccess() && TextUtils.isEmpty(proto.getResult().getMessage()))) {
                            ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
                        } else {
                            // Success shows the fixed text; a failure with a message shows that
                            // message.
                            ToastUtil.showToast(AppProfile.getContext(), proto.getResult().isSuccess() ? Util.d("") : proto.getResult().getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(PatchProxy.isSupport(new Object[]{e},this,changeQuickRedirect,false,82675,new Class[]{Throwable.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{e},this,changeQuickRedirect,false,82675,new Class[]{Throwable.class},void.class);
                            return;
                        }
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82676,new Class[0],void.class)){
                            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82676,new Class[0],void.class);
                            return;
                        }
                        dispose();
                    }
                });
    }

    /**
     * Sends mute with the member's channel and uid; the button changes and the click is logged
     * only when the request returns true. Example: with mMicOn true a click passes false, and on
     * success switchMicState(false) shows the open-mic text.
     */
    private void modifyMic(boolean mute) {
        if(PatchProxy.isSupport(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,82611,new Class[]{boolean.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,82611,new Class[]{boolean.class},void.class);
            return;
        }

        // The request runs on the io scheduler and reports on the main thread, where the button is
        // updated.
        mViewModel.getVoiceRoomRepoImpl().modifyMic(mVoiceRoomMember.getChannelId(), mute, mVoiceRoomMember.getUid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if(PatchProxy.isSupport(new Object[]{success},this,changeQuickRedirect,false,82683,new Class[]{Boolean.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{success},this,changeQuickRedirect,false,82683,new Class[]{Boolean.class},void.class);
                            return;
                        }
                        // success is checked for null before it is unboxed.
                        if (success != null && Boolean.valueOf(success)) {
                            switchMicState(mute);
                            VoiceRoomLogHelper.getInstance().clkUserInfoPageMic(VoiceUserInfoFragment.this, mute);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(PatchProxy.isSupport(new Object[]{e},this,changeQuickRedirect,false,82684,new Class[]{Throwable.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{e},this,changeQuickRedirect,false,82684,new Class[]{Throwable.class},void.class);
                            return;
                        }
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82685,new Class[0],void.class)){
                            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82685,new Class[0],void.class);
                            return;
                        }
                        dispose();
                    }
                });
    }

    /**
     * Stores the flag in mMicOn and swaps the button text and icon: true shows
     * voice_room_close_mic with the close icon, false shows voice_room_open_mic with the open
     * icon.
     */
    private void switchMicState(boolean isMicro) {
        if(PatchProxy.isSupport(new Object[]{new Byte(isMicro ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,82595,new Class[]{boolean.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{new Byte(isMicro ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,82595,new Class[]{boolean.class},void.class);
            return;
        }
        this.mMicOn = isMicro;
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is sized to a
        // 15dp square first.
        int size = DisplayUtil.dip2px(AppProfile.getContext(), 15);
        if (isMicro) {
            mBinding.tvMicState.setText(R.string.voice_room_close_mic);
            Drawable speakerActive = ContextProvider.getGlobalContext().getResources().getDrawable(R.drawable.ic_voice_room_mic_close);
            speakerActive.setBounds(0, 0, size, size);
            mBinding.tvMicState.setCompoundDrawables(speakerActive, null, null, null);
        } else {
            mBinding.tvMicState.setText(R.string.voice_room_open_mic);
            Drawable speakerDefault = ContextProvider.getGlobalContext().getResources().getDrawable(R.drawable.ic_voice_room_mic_open);
            speakerDefault.setBounds(0, 0, size, size);
            mBinding.tvMicState.setCompoundDrawables(speakerDefault, null, null, null);
        }

    }

    /**
     * Closes the panel by sliding the container out; removal happens when the animation ends.
     */
    public void finish() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82572,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82572,new Class[0],void.class);
            return;
        }
        playExitAnim(mBinding.rlContainer, mBinding.rlContainer.getHeight());
    }

    /**
     * Animates the Util.d property of target from 0 to height over 350 ms and removes the fragment
     * when the animation ends.
     */
    public void playExitAnim(View target, int height) {
        if(PatchProxy.isSupport(new Object[]{target,height},this,changeQuickRedirect,false,82571,new Class[]{View.class,int.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{target,height},this,changeQuickRedirect,false,82571,new Class[]{View.class,int.class},void.class);
            return;
        }
        // llRoot's background is cleared at once, before the container starts moving.
        mBinding.llRoot.setBackground(null);
        final ObjectAnimator move = ObjectAnimator.ofFloat(target, Util.d(""), 0, height);
        move.setDuration(350);
        move.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(PatchProxy.isSupport(new Object[]{animation},this,changeQuickRedirect,false,82642,new Class[]{Animator.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{animation},this,changeQuickRedirect,false,82642,new Class[]{Animator.class},void.class);
                    return;
                }
                super.onAnimationEnd(animation);
                // commitAllowingStateLoss is requested so the removal still commits if the
                // animation ends after the state is saved.
                exitFragment(true);
            }
        });
        move.start();
    }

    /**
     * Animates the Util.d property of target from height to 0 over 350 ms with no end listener,
     * the reverse of playExitAnim.
     */
    public void playEnterAnim(View target, int height) {
        if(PatchProxy.isSupport(new Object[]{target,height},this,changeQuickRedirect,false,82570,new Class[]{View.class,int.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{target,height},this,changeQuickRedirect,false,82570,new Class[]{View.class,int.class},void.class);
            return;
        }
        final ObjectAnimator move = ObjectAnimator.ofFloat(target, Util.d(""), height, 0);
        move.setDuration(350);
        move.start();
    }

    /**
     * Removes this fragment through the parent fragment manager, committing with or without state
     * loss as asked.
     */
    private void exitFragment(boolean allowStateLoss) {
        if(PatchProxy.isSupport(new Object[]{new Byte(allowStateLoss ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,82573,new Class[]{boolean.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{new Byte(allowStateLoss ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,82573,new Class[]{boolean.class},void.class);
            return;
        }
        try {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.remove(this);
            // Any exception, such as getParentFragmentManager failing when the fragment is not
            // attached, is swallowed and the panel stays.
            if (allowStateLoss) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the page-view record carrying the page name, mUid and a follow flag.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82615,new Class[0],PageViewInfo.class)){
            return (PageViewInfo) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82615,new Class[0],PageViewInfo.class);
        }

        // A null or false cache entry for mUid selects the first Util.d string, true selects the
        // second.
        String follow = Sdks.getServiceUserSdk().followedDataCache().getIsFollow(mUid) == null
                || !Sdks.getServiceUserSdk().followedDataCache().getIsFollow(mUid) ?
                Util.d("") :
                Util.d("");
        InnerParams params = new InnerParams(Util.d(""), mUid, follow);
        PageViewInfo info = new PageViewInfo(params);
        return info;
    }

    /**
     * Loads whether the viewer follows the member and redraws the follow button once.
     */
    public void queryFollowStateAndUpdate() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82579,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82579,new Class[0],void.class);
            return;
        }
        // Skipped for a null uid and for the viewer's own card, where the follow button is hidden.
        if (mUid == null || isSelf()) {
            return;
        }
        LiveData<Boolean> liveData = mViewModel.getFollowRepo().isFollowed(mUid);
        liveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFollowedBeforeHere) {
                if(PatchProxy.isSupport(new Object[]{isFollowedBeforeHere},this,changeQuickRedirect,false,82691,new Class[]{Boolean.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{isFollowedBeforeHere},this,changeQuickRedirect,false,82691,new Class[]{Boolean.class},void.class);
                    return;
                }
                liveData.removeObserver(this);
                // A null result counts as not following; the observer is removed on the first
                // value.
                if ((isFollowedBeforeHere != null && isFollowedBeforeHere) || isSelf()) {
                    followState = true;
                } else {
                    followState = false;
                }
                updateFollowState(false);
            }
        });
    }

    /**
     * Refreshes isBeingFollowed from isFollow before sending the follow request, so the button
     * drawn after the request reflects both directions.
     */
    public void follow(Callback callback) {
        if(PatchProxy.isSupport(new Object[]{callback},this,changeQuickRedirect,false,82584,new Class[]{Callback.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{callback},this,changeQuickRedirect,false,82584,new Class[]{Callback.class},void.class);
            return;
        }

        LiveData<Boolean> liveData = mViewModel.getFollowRepo().isFollow(mUid);
        liveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFollowedBeforeHere) {
                if(PatchProxy.isSupport(new Object[]{isFollowedBeforeHere},this,changeQuickRedirect,false,82700,new Class[]{Boolean.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{isFollowedBeforeHere},this,changeQuickRedirect,false,82700,new Class[]{Boolean.class},void.class);
                    return;
                }
                liveData.removeObserver(this);
                // setIsBeingFollowed treats null as not followed, and the follow request is sent
                // whatever value arrived.
                setIsBeingFollowed(isFollowedBeforeHere);
                sendFollowReq(callback);
            }
        });

    }

    /**
     * Shows a two-item sheet to confirm unfollowing; nothing is shown while the activity is
     * finishing.
     */
    public void showCancelDialog() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82581,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82581,new Class[0],void.class);
            return;
        }
        if (isActivityFinishing()) {
            return;
        }
        FragmentActivity activity = getActivity();
        final ActionSheetDialog dialog = new ActionSheetDialog(activity);
        dialog.addAction(1, Util.d(""));
        dialog.addAction(0, getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem action) {
                if(PatchProxy.isSupport(new Object[]{view,position,action},this,changeQuickRedirect,false,82693,new Class[]{View.class,int.class,ActionSheetDialog.ActionItem.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{view,position,action},this,changeQuickRedirect,false,82693,new Class[]{View.class,int.class,ActionSheetDialog.ActionItem.class},void.class);
                    return;
                }
                // Action 1 dismisses and unfollows, action 0 only dismisses.
                switch (action.action) {

                    case 1:
                        dialog.dismiss();
                        unfollow();
                        break;
                    case 0:
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem action) {
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Refreshes isBeingFollowed first, then sends the unfollow request from the same one-shot
     * observer.
     */
    public void unfollow() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82582,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82582,new Class[0],void.class);
            return;
        }
        LiveData<Boolean> liveData = mViewModel.getFollowRepo().isFollow(mUid);
        liveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFollowedBeforeHere) {
                if(PatchProxy.isSupport(new Object[]{isFollowedBeforeHere},this,changeQuickRedirect,false,82696,new Class[]{Boolean.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{isFollowedBeforeHere},this,changeQuickRedirect,false,82696,new Class[]{Boolean.class},void.class);
                    return;
                }
                liveData.removeObserver(this);
                // A null value keeps the previous isBeingFollowed instead of clearing it, unlike
                // follow.
                if (isFollowedBeforeHere != null) {
                    setIsBeingFollowed(isFollowedBeforeHere);
                }
                sendUnfollowReq();
            }
        });

    }

    /**
     * Sends the unfollow request and handles its first result only.
     */
    private void sendUnfollowReq() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,82583,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,82583,new Class[0],void.class);
            return;
        }
        LiveData<GLProtoResult> liveData = mViewModel.getFollowRepo().unfollow(mUid);
        liveData.observe(this, new Observer<GLProtoResult>() {

            @Override
            public void onChanged(@Nullable GLProtoResult classifyResult) {
                if(PatchProxy.isSupport(new Object[]{classifyResult},this,changeQuickRedirect,false,82698,new Class[]{GLProtoResult.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{classifyResult},this,changeQuickRedirect,false,82698,new Class[]{GLProtoResult.class},void.class);
                    return;
                }
                liveData.removeObserver(this);
                // Failure keeps followState and shows cancel_follow_fail; success clears
                // followState and redraws the button.
                if (classifyResult == null || !classifyResult.isSuccess()) {
                    ToastUtil.showLongToast(AppProfile.getContext(), getString(R.string.cancel_follow_fail));
                } else {
                    followState = false;
                    updateFollowState(true);
                }
            }
        });
    }

    /**
     * Param payload of the page-view record; customPage goes to Param's constructor.
     */
    public static class InnerParams extends Param {

        /**
         * Gson writes the two fields under the keys uid and follow.
         */
        @SerializedName("uid")
        public String uid;

        @SerializedName("follow")
        public String follow;

        public InnerParams(String customPage, String uid, String follow) {
            super(customPage);
            this.uid = uid;
            this.follow = follow;
        }
    }

    /**
     * Builds and shows the more sheet for the member: a nickname header, a blacklist entry added
     * when its LiveData emits, remove and remove-and-report entries for permitted roles, report,
     * and cancel.
     */
    public void onMore(final Context context) {
        if(PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,false,82598,new Class[]{Context.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,false,82598,new Class[]{Context.class},void.class);
            return;
        }
        if (TextUtils.isEmpty(mUid) || mMyInfo == null) {
            return;
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(context);
        // The header row uses ACTION_NONE, the third text color and a 14 size.
        dialog.addAction(ACTION_NONE, mNick, R.color.textColorThird, 14.0f, false);

        NertcBusinessProxy nertcBusinessProxy = Sdks.getNertcBusinessProxy();
        if (nertcBusinessProxy != null) {
            // The blacklist state is read through the business proxy's view model; without a proxy
            // no blacklist entry is added.
            LiveData<Boolean> liveData = nertcBusinessProxy.getBlacklistAndMuteViewModel(VoiceUserInfoFragment.this).isUserInBlackList(mUid);
            liveData.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isUserInBlackList) {
                    if(PatchProxy.isSupport(new Object[]{isUserInBlackList},this,changeQuickRedirect,false,82647,new Class[]{Boolean.class},void.class)){
                        PatchProxy.accessDispatch(new Object[]{isUserInBlackList},this,changeQuickRedirect,false,82647,new Class[]{Boolean.class},void.class);
                        return;
                    }
                    // One-shot observer: it is removed on the first value.
                    liveData.removeObserver(this);

                    // A null value adds no entry; otherwise the add or remove item is inserted at
                    // index 1 and refresh redraws the sheet with it.
                    if (isUserInBlackList != null) {
                        if (isUserInBlackList) {
                            dialog.addAction(new ActionSheetDialog.ActionItem(ACTION_REMOVE_BLACK_LIST, ContextProvider.getGlobalContext().getString(R.string.voice_room_remove_black_list)), 1);
                        } else {
                            dialog.addAction(new ActionSheetDialog.ActionItem(ACTION_ADD_BLACK_LIST, ContextProvider.getGlobalContext().getString(R.string.voice_room_add_black_list)), 1);
                        }
                        dialog.refresh();
                    }
                }
            });
        }
        // isOwner is true when the viewer's role equals the first Util.d string; the remove
        // entries also appear when the viewer's role matches a second string and the member's role
        // matches either of two more.
        boolean isOwner = Util.d("").equals(mMyInfo.getRole());
        if (isOwner
                || (Util.d("").equals(mMyInfo.getRole())
                && (Util.d("").equals(mVoiceRoomMember.getRole())
                || Util.d("").equals(mVoiceRoomMember.getRole())))) {
            dialog.addAction(ACTION_REMOVE_ROOM, ContextProvider.getGlobalContext().getString(R.string.voice_room_remove_room));
        }
        // Report is added for every role that reaches this point.
        dialog.addAction(ACTION_REPORT, ContextProvider.getGlobalContext().getString(R.string.voice_room_report), R.color.textColorEmphasize);
        if (isOwner
                || (Util.d("").equals(mMyInfo.getRole())
                && (Util.d("").equals(mVoiceRoomMember.getRole())
                || Util.d("").equals(mVoiceRoomMember.getRole())))) {
            dialog.addAction(ACTION_REMOVE_AND_REPORT, ContextProvider.getGlobalContext().getString(R.string.voice_room_remove_room_and_report), R.color.textColorEmphasize);
        }
        // The cancel item uses action 0, handled in the switch below.
        dialog.addAction(0, ContextProvider.getGlobalContext().getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem action) {
                if(PatchProxy.isSupport(new Object[]{view,position,action},this,changeQuickRedirect,false,82649,new Class[]{View.class,int.class,ActionSheetDialog.ActionItem.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{view,position,action},this,changeQuickRedirect,false,82649,new Class[]{View.class,int.class,ActionSheetDialog.ActionItem.class},void.class);
                    return;
                }
                // ACTION_NONE has no case, so tapping the header neither logs nor dismisses; each
                // other case opens its confirmation dialog, logs the choice and dismisses the
                // sheet.
                switch (action.action) {
                    case 0:
                        VoiceRoomLogHelper.getInstance().clkUserInfoPageMorePopups(mUid, Util.d(""));
                        dialog.dismiss();
                        break;
                    case ACTION_ADD_BLACK_LIST:
                        showAddBlackDialog(context);
                        VoiceRoomLogHelper.getInstance().clkUserInfoPageMorePopups(mUid, Util.d(""));
                        dialog.dismiss();
                        break;
                    case ACTION_REMOVE_BLACK_LIST:
                        showRemoveBlackDialog(context);
                        VoiceRoomLogHelper.getInstance().clkUserInfoPageMorePopups(mUid, Util.d(""));
                        dialog.dismiss();
                        break;
                    case ACTION_REMOVE_ROOM:
                        showRemoveRoomDialog(context);
                        VoiceRoomLogHelper.getInstance().clkUserInfoPageMorePopups(mUid, Util.d(""));
                        dialog.dismiss();
                        break;
                    case ACTION_REPORT:
                        showReportDialog(context);
                        VoiceRoomLogHelper.getInstance().clkUserInfoPageMorePopups(mUid, Util.d(""));
                        dialog.dismiss();
                        break;
                    case ACTION_REMOVE_AND_REPORT:
                        showRemoveAndReportDialog(context);
                        VoiceRoomLogHelper.getInstance().clkUserInfoPageMorePopups(mUid, Util.d(""));
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem action) {
                return false;
            }
        });
        dialog.show();
    }
}
