/*
 * Shows a friend list in a translucent screen that can be swiped away, and turns a tap on a friend
 * into creating a voice room that invites that friend. A tap first passes through the big-scenes
 * check; if that continues, a loading dialog appears and NeRtcViewModel.createRoomAndInvite is
 * called with the friend's uid. Its callbacks store the created room and owner in fields and, on
 * success, open VoiceRoomActivity with them. The activity also listens on the event bus for
 * VoiceRoomCreateEvent and closes itself when a creation succeeds. It registers at the end of
 * onCreate and unregisters in onDestroy.
 */
package com.netease.gl.service.nertc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.component.Sdks;
import com.netease.gl.service.nertc.databinding.ActivityVoiceFriendBinding;
import com.netease.gl.service.nertc.exception.DialogException;
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder;
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult;
import com.netease.gl.service.nertc.log.VoiceRoomLogHelper;
import com.netease.gl.service.nertc.proto.CreateVoiceRoomProto;
import com.netease.gl.service.nertc.ui.adapter.VoiceRoomFriendAdapter;
import com.netease.gl.service.nertc.ui.event.VoiceRoomCreateEvent;
import com.netease.gl.service.nertc.ui.fragment.VoiceFriendFragment;
import com.netease.gl.service.nertc.ui.viewmodel.NeRtcViewModel;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.xcrash.Util;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tracking.ViewClickTracker;

public class VoiceFriendActivity extends GLActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    ActivityVoiceFriendBinding mBinding;
    VoiceFriendFragment mVoiceFriendFragment;
    private NeRtcViewModel neRtcViewModel;
    /**
     * Room and owner from the most recent CreateVoiceRoomProto received. They are written in
     * onGetData and read in onSuccess and onFail, and they are not reset between taps, so they can
     * still hold values from an earlier request.
     */
    private VoiceRoomInfo voiceRoomInfo;
    private VoiceRoomMember voiceRoomMember;
    /**
     * Read from the launch intent in onCreate. It stays null when the extra is absent and is
     * passed unchanged into room creation and logging.
     */
    private String squareId;

    /**
     * Does nothing when the fragment is detached and getActivity returns null. The square id
     * travels as an intent extra that onCreate reads back. The slide-in animation set here pairs
     * with the slide-out set in finish.
     */
    public static void start(Fragment fragment,String squareId) {
        if(!PatchProxy.proxy(new Object[]{fragment,squareId}, null, changeQuickRedirect, true, 81843, new Class[]{Fragment.class,String.class}, Void.TYPE).isSupported){
            try {
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, VoiceFriendActivity.class);
                    intent.putExtra(Util.d(""), squareId);
                    fragment.startActivity(intent);
                    activity.overridePendingTransition(R.anim.switch_right_in, R.anim.activity_no_anim);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81848, new Class[0], PageViewInfo.class);
        if(result.isSupported){
            return (PageViewInfo) result.result;
        } else {
            return new PageViewInfo(new NullParams(Util.d("")));
        }
    }

    @Override
    public void finish() {
        // The exit animation is set only after super.finish, so the screen slides out to the
        // right. A failure while setting it is printed, and the activity still finishes.
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81847, new Class[0], Void.TYPE).isSupported){
            super.finish();
            try {
                overridePendingTransition(0, R.anim.switch_right_out);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if(!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 81845, new Class[]{Bundle.class}, Void.TYPE).isSupported){
            try {
                // The theme is set before super.onCreate so the translucent dialog style is in
                // place when the window is created. If setting it throws, the exception is printed
                // and the default theme stays.
                setTheme(R.style.GLTransparentDialog);
            }catch (Exception e){
                e.printStackTrace();
            }
            super.onCreate(savedInstanceState);
            if(getIntent()!=null){
                squareId = getIntent().getStringExtra(Util.d(""));
            }
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_voice_friend);
            // initFragment must run before replaceFragment, because it is what creates
            // mVoiceFriendFragment with the tap listener attached.
            initFragment();
            replaceFragment(R.id.fragment_container, mVoiceFriendFragment);
            if(getSwipeBackLayout() != null){
                // Swipe-back may start anywhere within 90% of the window width.
                int edgeSize = (int) (DisplayUtil.getWindowWidth(this) * 0.9f);
                getSwipeBackLayout().setAllContentTrackingEnabled(1);
                getSwipeBackLayout().setEdgeSize(edgeSize);
            }
            // The view model is assigned after the fragment is attached. The tap listener reads it
            // only when a friend is tapped, not when the listener is built.
            neRtcViewModel = getViewModel(NeRtcViewModel.class);
            // Tapping viewMask finishes the activity. The click is tracked on both paths,
            // including when PatchProxy takes over and finish is skipped.
            mBinding.viewMask.setOnClickListener(v ->{
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 81850, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(v);
                } else {
                    finish();
                    ViewClickTracker.track(v);
                }
            });
            // Tapping the title only hides the soft keyboard; it does not close the screen.
            mBinding.tvTitle.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 81858, new Class[]{View.class}, Void.TYPE).isSupported){
                        ViewClickTracker.track(view);
                    } else {
                        KeyboardUtils.hideKeyboard(view);
                        ViewClickTracker.track(view);
                    }
                }
            });

            // Registering comes last, so onEvent cannot run before the binding and view model
            // exist. onDestroy undoes this registration.
            EventbusUtil.register(this);
        }
    }

    private void initFragment(){
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81844, new Class[0], Void.TYPE).isSupported){
            VoiceRoomFriendAdapter.ItemClickActionListener itemClickActionListener = new VoiceRoomFriendAdapter.ItemClickActionListener() {
                @Override
                public void onItemClick(UserInfo pUserInfo) {
                    // Each tap builds a new CheckScenesResult. The room is created only inside
                    // hasDisposeOtherScenesAndContinue; hasCancel is empty, and no loading dialog
                    // has been shown at that point.
                    if(!PatchProxy.proxy(new Object[]{pUserInfo}, VoiceFriendActivity.this, changeQuickRedirect, false, 81851, new Class[]{UserInfo.class}, Void.TYPE).isSupported){
                        BigScenesManagerSdk bigScenesManagerSdk = Sdks.getServiceRuntime().bigScenesManager();
                        BigScenesManagerSdk.CheckScenesResult checkScenesResult = new BigScenesManagerSdk.CheckScenesResult() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void hasDisposeOtherScenesAndContinue(boolean pIsDidDispose) {
                                if(!PatchProxy.proxy(new Object[]{new Byte(pIsDidDispose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 81852, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported){
                                    // The tapped user is wrapped in a list and filtered into
                                    // accountList, which drops a null user or one with an empty
                                    // uid. For example, a friend whose uid is empty yields an
                                    // empty accountList, and createRoomAndInvite is still called.
                                    List<UserInfo> pUserInfos = new ArrayList<>();
                                    pUserInfos.add(pUserInfo);
                                    // This loading dialog is dismissed in onFail, onSuccess and
                                    // onCancel, while onGetData leaves it showing.
                                    DialogMaker.showLoadingDialog(VoiceFriendActivity.this);
                                    List<String> accountList = new ArrayList<>();
                                    for (int i = 0; i < pUserInfos.size(); i++) {
                                        UserInfo userInfo = pUserInfos.get(i);
                                        if (userInfo != null) {
                                            String uid = userInfo.getUid();
                                            if (!TextUtils.isEmpty(uid)) {
                                                accountList.add(uid);
                                            }
                                        }
                                    }
                                    // The builder lambda registers four callbacks on
                                    // responseBuilder: onGetData, onFail, onSuccess and onCancel.
                                    // It returns null once they are registered, and the room is
                                    // created with the default name and theme from the view model.
                                    neRtcViewModel.createRoomAndInvite(neRtcViewModel.getDefaultRoomName(), Util.d(""),
                                            squareId, neRtcViewModel.getDefaultTheme(), VoiceFriendActivity.this, new EmptyBehaviorResult(),
                                            responseBuilder -> {
                                                PatchProxyResult builderResult = PatchProxy.proxy(new Object[]{responseBuilder}, this, changeQuickRedirect, false, 81853, new Class[]{CommandResponseBuilder.class}, Unit.class);
                                                if (builderResult.isSupported) {
                                                    return (Unit) builderResult.result;
                                                }
                                                responseBuilder.onGetData((protoData) -> {
                                                    PatchProxyResult dataResult = PatchProxy.proxy(new Object[]{protoData}, this, changeQuickRedirect, false, 81857, new Class[]{GLBaseProto.class}, Unit.class);
                                                    if (dataResult.isSupported) {
                                                        return (Unit) dataResult.result;
                                                    }
                                                    // Only a CreateVoiceRoomProto carries the owner and
                                                    // the room. Any other proto leaves both fields as
                                                    // they were.
                                                    if(protoData instanceof CreateVoiceRoomProto){
                                                        voiceRoomMember = ((CreateVoiceRoomProto)protoData).getOwner();
                                                        voiceRoomInfo = ((CreateVoiceRoomProto)protoData).getRoom();
                                                    }
                                                    return null;
                                                });
                                                responseBuilder.onFail((ex) -> {
                                                    PatchProxyResult failResult = PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 81856, new Class[]{Throwable.class}, Unit.class);
                                                    if (failResult.isSupported) {
                                                        return (Unit) failResult.result;
                                                    }
                                                    DialogMaker.dismissProgressDialog();
                                                    // A DialogException is not logged as a failed
                                                    // creation. Every other error is logged with the
                                                    // default name and theme, and with an empty channel
                                                    // id when no room has been stored.
                                                    if (!(ex instanceof DialogException)) {
                                                        try{
                                                            VoiceRoomLogHelper.getInstance().logCreateRoom(false,neRtcViewModel.getDefaultRoomName(),neRtcViewModel.getDefaultTheme(),squareId,"",Util.d(""), voiceRoomInfo==null?"":voiceRoomInfo.channelId,Util.d(""),Util.d(""),Util.d(""));
                                                        }catch(Exception e){
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    return null;
                                                });
                                                responseBuilder.onSuccess((commandEntity) -> {
                                                    PatchProxyResult successResult = PatchProxy.proxy(new Object[]{commandEntity}, this, changeQuickRedirect, false, 81855, new Class[]{VoiceCommandEntity.class}, Unit.class);
                                                    if (successResult.isSupported) {
                                                        return (Unit) successResult.result;
                                                    }
                                                    DialogMaker.dismissProgressDialog();
                                                    // The room opens only when onGetData has already
                                                    // supplied both the room and its owner. Otherwise a
                                                    // long toast is shown and this screen stays open.
                                                    if(voiceRoomInfo!=null && voiceRoomMember!=null){
                                                        try{
                                                            VoiceRoomLogHelper.getInstance().logCreateRoom(false,voiceRoomInfo.channelName,voiceRoomInfo.theme,voiceRoomInfo.squareId,"",voiceRoomInfo.roomType, voiceRoomInfo.channelId,Util.d(""),Util.d(""),Util.d(""));
                                                        }catch(Exception e){
                                                            e.printStackTrace();
                                                        }
                                                        VoiceRoomActivity.startForCreate(VoiceFriendActivity.this, voiceRoomInfo,voiceRoomMember);
                                                    }else{
                                                        ToastUtil.showLongToast(VoiceFriendActivity.this, Util.d(""));
                                                    }
                                                    return null;
                                                });
                                                // On cancel, the loading dialog is dismissed without
                                                // logging anything and without touching the stored
                                                // room fields.
                                                responseBuilder.onCancel(() -> {
                                                    PatchProxyResult cancelResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81854, new Class[0], Unit.class);
                                                    if (cancelResult.isSupported) {
                                                        return (Unit) cancelResult.result;
                                                    }
                                                    DialogMaker.dismissProgressDialog();
                                                    return null;
                                                });
                                                return null;
                                            }, accountList);
                                }
                            }

                            @Override
                            public void hasCancel() {

                            }
                        };
                        // Starts the big-scenes check for this activity. Its outcome arrives
                        // through checkScenesResult, either continuing into room creation or
                        // ending in hasCancel.
                        bigScenesManagerSdk.checkBigScenes(VoiceFriendActivity.this, Util.d(""), checkScenesResult);
                    }
                }
            };
            // The fragment is built for the friend-list entrance and receives
            // itemClickActionListener, whose onItemClick starts the flow above.
            mVoiceFriendFragment = VoiceFriendFragment.instance(VoiceFriendFragment.ENTRANCE_FRIEND_LIST, itemClickActionListener);
        }
    }

    @Override
    public void onDestroy() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81846, new Class[0], Void.TYPE).isSupported){
            super.onDestroy();
            // Removes the event-bus registration made at the end of onCreate, so no
            // VoiceRoomCreateEvent reaches this activity after it is destroyed.
            EventbusUtil.unregister(this);
        }
    }

    /**
     * Delivered on the main thread. A null event is ignored, and a failed creation leaves the
     * friend list open, so only a successful VoiceRoomCreateEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceRoomCreateEvent voiceRoomCreateEvent) {
        if(!PatchProxy.proxy(new Object[]{voiceRoomCreateEvent}, this, changeQuickRedirect, false, 81849, new Class[]{VoiceRoomCreateEvent.class}, Void.TYPE).isSupported){
            if (voiceRoomCreateEvent == null) {
                return;
            }
            try{
                if (voiceRoomCreateEvent.isSuccess()) {
                    finish();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
