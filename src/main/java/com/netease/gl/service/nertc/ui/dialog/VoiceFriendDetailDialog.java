/*
 * Shows a bottom-anchored profile card for another user in the multi-person voice room feature.
 * The card is filled from a serialized user entity and an optional record entity passed as
 * fragment arguments. The fragment lifecycle drives setup: onAttach keeps the context,
 * onCreateView inflates the data-bound layout, and onActivityCreated reads the arguments and only
 * then binds the views. A single onClick sends taps to the profile page, the follow and fan lists,
 * chat, room creation, room join, close, and a more-options sheet whose blacklist and report
 * choices each ask for confirmation before calling the repository or the business proxy. View
 * model results arrive through LiveData observers that detach after their first value, and most
 * methods first let PatchProxy handle the call, returning early when it reports the call as
 * supported.
 */
package com.netease.gl.service.nertc.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.component.Sdks;
import com.netease.gl.service.nertc.databinding.DialogFragmentVoiceFriendDetailBinding;
import com.netease.gl.service.nertc.exception.DialogException;
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder;
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult;
import com.netease.gl.service.nertc.log.VoiceRoomLogHelper;
import com.netease.gl.service.nertc.proto.CreateVoiceRoomProto;
import com.netease.gl.service.nertc.ui.activity.VoiceRoomActivity;
import com.netease.gl.service.nertc.ui.viewmodel.NeRtcViewModel;
import com.netease.gl.service.nertc.ui.viewmodel.VoiceRoomCreateViewModel;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.NertcBusinessProxy;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import t5.c_2;

// 多人语音房查看其他用户资料弹框
public class VoiceFriendDetailDialog extends DiskLogDialogFragment implements View.OnClickListener {

    public static final String TAG = VoiceFriendDetailDialog.class.getSimpleName();

    /**
     * Static hook that every PatchProxy.proxy call in this class receives; each anonymous listener
     * below declares its own copy for the same purpose.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static String EXTRA_USER_INFO = "extra_user_info";
    private final static String EXTRA_USER_RECORD = "extra_user_record";

    /**
     * Error code compared with the Integer in the second slot of the blacklist result pairs, to
     * choose the network-failure toast over the generic failure toast.
     */
    private final static int NETWORK_IS_NOT_AVAILABLE = 408; //network is not available

    /**
     * Created in _onCreateView and null until then, which is why setVoiceRoomInfo checks it before
     * touching any view.
     */
    private DialogFragmentVoiceFriendDetailBinding binding;
    /**
     * Read from the arguments in initExtras; mRecordEntity may stay null, and the follow and fan
     * counts then show as 0.
     */
    private UserInfoEntity mUserInfo;
    private RecordEntity mRecordEntity;

    /**
     * Room the viewed user is in, supplied from outside through setVoiceRoomInfo; it decides
     * whether the join button stays visible and provides the channel for joining and reporting.
     */
    private VoiceRoomInfo mUserVoiceRoomInfo;
    /**
     * Filled by the onGetData callback in createVoiceRoomWithTa; both this field and
     * myVoiceRoomMember must be non-null when onSuccess runs, or the new room is not opened.
     */
    private VoiceRoomInfo myVoiceRoomInfo;
    private VoiceRoomMember myVoiceRoomMember;

    /**
     * Stored in onAttach and used by _onCreateView to get the inflater, so inflation depends on
     * attach having run first.
     */
    private Context mContext;

    /**
     * Action ids for the more-options sheet rows; cancel uses 0. ACTION_NONE marks the user-name
     * header row, which the item listener does not match, so tapping it leaves the sheet open.
     */
    private final int ACTION_NONE = 1000;
    private final int ACTION_ADD_BLACK_LIST = 1001;
    private final int ACTION_REPORT = 1003;
    private final int ACTION_REMOVE_BLACK_LIST = 1005;

    /**
     * Factory that returns the patched result when PatchProxy supports the call, and otherwise
     * builds the dialog through _instance.
     */
    public static VoiceFriendDetailDialog instance(UserInfoEntity userInfoEntity, RecordEntity recordEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfoEntity, recordEntity}, null, changeQuickRedirect, true, 82209, new Class[]{UserInfoEntity.class, RecordEntity.class}, VoiceFriendDetailDialog.class);
        return result.isSupported ? (VoiceFriendDetailDialog) result.result : _instance(userInfoEntity, recordEntity);
    }

    private static VoiceFriendDetailDialog _instance(UserInfoEntity userInfoEntity, RecordEntity recordEntity) {
        final VoiceFriendDetailDialog dialog = new VoiceFriendDetailDialog();
        Bundle bundle = new Bundle();
        // The user entity is always stored, but the record only when non-null, so initExtras can
        // read back a null record.
        bundle.putSerializable(Util.d(""), userInfoEntity);
        if (recordEntity != null) {
            bundle.putSerializable(Util.d(""), recordEntity);
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Routed to dismissAllowingStateLoss so a dismissal after the host has saved its state, such
     * as from the room-creation success callback, does not throw IllegalStateException.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82218, new Class[0], void.class).isSupported) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 82216, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // initExtras must run before initView, because initView reads mUserInfo and mRecordEntity;
        // the binding already exists at this point since onCreateView runs earlier in the
        // lifecycle.
        initExtras();
        initView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 82210, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 82213, new Class[]{View.class}, void.class).isSupported) {
            c_2.b(view);
            return;
        }

        // A null view has no id to dispatch on, so only the trailing call runs before returning.
        if (view == null) {
            c_2.b(view);
            return;
        }

        int id = view.getId();
        // Avatar, name, identity row, signature and the explicit profile link all lead to the same
        // profile page and the same click log.
        if (id == R.id.fl_head
                || id == R.id.tv_name
                || id == R.id.v_layout
                || id == R.id.tv_signature
                || id == R.id.tv_view_profile) {
            //进入个人中心
            goHomePage();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageUserinfo(getActivity());
        } else if (id == R.id.rl_follow_count_wrapper) {
            //关注列表
            NertcBusinessProxy businessProxy = Sdks.getNertcBusinessProxy();
            // Opens the list only when the proxy exists and the user has a uid; otherwise the tap
            // does nothing.
            if (businessProxy != null && mUserInfo != null && mUserInfo.getUid() != null) {
                businessProxy.startTabbedFollowInfoActivity(getContext(),
                        mUserInfo.getUid(),
                        mUserInfo != null ? mUserInfo.getNick() : "",
                        true,
                        Util.d(""));
            }

        } else if (id == R.id.rl_fans_count_wrapper) {
            //粉丝列表
            NertcBusinessProxy businessProxy = Sdks.getNertcBusinessProxy();
            if (businessProxy != null && mUserInfo != null && mUserInfo.getUid() != null) {
                businessProxy.startTabbedFollowInfoActivity(getContext(),
                        mUserInfo.getUid(),
                        mUserInfo != null ? mUserInfo.getNick() : "",
                        true,
                        Util.d(""));
            }
        } else if (id == R.id.iv_more) {
            //更多
            onMore(getContext());
        } else if (id == R.id.tv_create_voice_room) {
            //开个房间邀请Ta
            createVoiceRoomWithTa();
        } else if (id == R.id.tv_join_ta_voice_room) {
            //加入Ta的房间
            joinVoiceRoom();
        } else if (id == R.id.tv_msg) {
            //去聊天
            gotoChat();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageChatEntry(getActivity());
        } else if (id == R.id.iv_close) {
            //关闭
            dismissAllowingStateLoss();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageClose(getActivity());
        }

        c_2.b(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 82207, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Applies the GlDialog theme before the dialog is created, since setStyle has to be called
        // before onCreateDialog to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.GlDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 82211, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        return result.isSupported ? (View) result.result : _onCreateView(inflater, container, savedInstanceState);
    }

    private View _onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //  获取UI
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_fragment_voice_friend_detail, null, false);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82215, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // A tap outside the card cancels and closes it.
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                final Window dialogWindow = dialog.getWindow();
                // Full width and content height, pinned to the bottom centre; the transparent
                // window background lets the layout's own shape show instead of the default dialog
                // frame.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            }
        }
    }

    /**
     * Can be called before or after the view exists. It only hides the join button, and initView
     * repeats the same check, so an early call still takes effect once the views are bound.
     */
    public void setVoiceRoomInfo(VoiceRoomInfo voiceRoomInfo) {
        if (PatchProxy.proxy(new Object[]{voiceRoomInfo}, this, changeQuickRedirect, false, 82214, new Class[]{VoiceRoomInfo.class}, void.class).isSupported) {
            return;
        }
        mUserVoiceRoomInfo = voiceRoomInfo;
        //是否显示“加入Ta的房间”
        if (mUserVoiceRoomInfo == null || TextUtils.isEmpty(mUserVoiceRoomInfo.channelId)) {
            if (binding != null) {
                binding.tvJoinTaVoiceRoom.setVisibility(View.GONE);
            }

        }
    }

    private void initExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82208, new Class[0], void.class).isSupported) {
            return;
        }
        // Without arguments both fields stay null, and initView then binds the listeners and the
        // avatar but skips all profile text.
        if (getArguments() != null) {
            mUserInfo = (UserInfoEntity) getArguments().getSerializable(Util.d(""));
            mRecordEntity = (RecordEntity) getArguments().getSerializable(Util.d(""));
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82219, new Class[0], void.class).isSupported) {
            return;
        }
        //点击事情
        binding.ivClose.setOnClickListener(this);
        binding.flHead.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.vLayout.setOnClickListener(this);
        binding.tvSignature.setOnClickListener(this);
        binding.tvViewProfile.setOnClickListener(this);
        binding.rlFollowCountWrapper.setOnClickListener(this);
        binding.rlFansCountWrapper.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvCreateVoiceRoom.setOnClickListener(this);
        binding.tvJoinTaVoiceRoom.setOnClickListener(this);
        binding.tvMsg.setOnClickListener(this);

        //头像
        String avatarUrl = mUserInfo != null ? mUserInfo.getIcon() : null;
        // Runs even when mUserInfo is null, in which case a null URL is handed to the loader.
        GLImageLoader.build(binding.ivPrivilegeHead)
                .displayAvatar(avatarUrl)
                .into(binding.ivPrivilegeHead);

        // 概要资料
        if (null != mUserInfo) {
            //名字
            binding.tvName.setText(Sdks.getServiceFeedSdk().feedUtil().getUserNameCompat(mUserInfo));
            //社会职业
            if (!TextUtils.isEmpty(mUserInfo.getIdentityAuthenticInfo())) {
                // Sets the full authentication text first; the authenticated branch below replaces
                // it with a truncated copy.
                binding.occupationName.setText(mUserInfo.getIdentityAuthenticInfo());
            }

            //  如果实名认证，显示认证标识
            RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(mUserInfo);
            // Only an authenticated identity shows the badge and keeps the identity row visible.
            if (null != identityData && identityData.isIdentityAuthed()) {
                IdentityUiHelper.updateIdentityUi(identityData, binding.ivTvV);

                //身份信息过长时截断
                binding.occupationName.setText(processLongText(mUserInfo.getIdentityAuthenticInfo(), 16));
            } else {
                // Hides the whole identity row, which also removes it as a click target for the
                // profile page.
                binding.vLayout.setVisibility(View.GONE);
            }

            //签名
            if (!TextUtils.isEmpty(mUserInfo.getIntro())) {
                binding.tvSignature.setText(mUserInfo.getIntro());
            } else {
                binding.tvSignature.setText(R.string.signature_not_set);
            }

            //关注数，粉丝数
            long followCount = mRecordEntity != null ? mRecordEntity.getFollowingCount() : 0;
            long fansCount = mRecordEntity != null ? mRecordEntity.getFollowerCount() : 0;

            String followText = ProfileNumberFormatUtil.formatFollowingNumber(followCount);
            if (!TextUtils.isEmpty(followText)) {
                // replaceAll treats the ten_thousand1 resource string as a regular expression and
                // replaces every match in the formatted number; empty or null text skips the
                // replacement.
                followText = followText.replaceAll(getString(R.string.ten_thousand1), Util.d(""));
            }
            binding.followCount.setText(followText);

            // Fans use formatUserProfileNumber while follows use formatFollowingNumber, so the two
            // counts can be formatted differently.
            String fansText = ProfileNumberFormatUtil.formatUserProfileNumber(fansCount);
            if (!TextUtils.isEmpty(fansText)) {
                fansText = fansText.replaceAll(getString(R.string.ten_thousand1), Util.d(""));
            }
            binding.fansCount.setText(fansText);

            //是否显示“加入Ta的房间”
            if (mUserVoiceRoomInfo == null || TextUtils.isEmpty(mUserVoiceRoomInfo.channelId)) {
                if (binding != null) {
                    binding.tvJoinTaVoiceRoom.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Cuts text of maxLength or more characters to its first maxLength and appends a suffix. With
     * maxLength 16, a 20-character text keeps its first 16, and a text of exactly 16 characters is
     * kept whole but still gets the suffix. Null, empty or shorter text is returned unchanged.
     */
    private String processLongText(String sourceText, int maxLength) {
        String targetText = "";
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sourceText, maxLength}, this, changeQuickRedirect, false, 82220, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            targetText = (String) result.result;
            return targetText;
        }
        if (!TextUtils.isEmpty(sourceText) && sourceText.length() >= maxLength) {
            targetText = sourceText.substring(0, maxLength) + Util.d("");
        } else {
            targetText = sourceText;
        }
        return targetText;
    }

    private void onMore(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 82221, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        final UserInfoEntity userInfo = mUserInfo;
        // The uid is required both for the blacklist query and for the click logging in the item
        // listener, so without it no sheet is shown.
        if (userInfo == null || userInfo.getUid() == null) return;

        // Rows are added in order: name header, then report, then cancel; the blacklist row is
        // inserted later from the LiveData callback.
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context);
        //用户名
        actionSheetDialog.addAction(ACTION_NONE, Sdks.getServiceFeedSdk().feedUtil().getUserNameCompat(userInfo),
                R.color.textColorThird, 14.0F, false);

        //根据是否已拉黑，插入拉黑或移除黑名单选项
        NertcBusinessProxy nertcBusinessProxy = Sdks.getNertcBusinessProxy();
        // Without the business proxy the sheet is shown with no blacklist row at all.
        if (nertcBusinessProxy != null) {
            final LiveData<Boolean> blackListLiveData = nertcBusinessProxy.getBlacklistAndMuteViewModel(this)
                    .isUserInBlackList(userInfo.getUid());
            blackListLiveData.observe(this, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Boolean isInBlackList) {
                    if (PatchProxy.proxy(new Object[]{isInBlackList}, this, changeQuickRedirect, false, 82244, new Class[]{Boolean.class}, void.class).isSupported) {
                        return;
                    }
                    // Removing itself on the first value means a later change in blacklist state
                    // cannot insert a second row into the same sheet.
                    blackListLiveData.removeObserver(this);
                    // A null answer adds no row, leaving only the name, report and cancel entries.
                    if (isInBlackList != null) {
                        if (isInBlackList) {
                            // Index 1 puts the row right under the name header, whether the value
                            // arrives before or after the report and cancel rows are added.
                            actionSheetDialog.addAction(new ActionSheetDialog.ActionItem(ACTION_REMOVE_BLACK_LIST,
                                    ContextProvider.getGlobalContext().getString(R.string.voice_room_remove_black_list)), 1);
                        } else {
                            actionSheetDialog.addAction(new ActionSheetDialog.ActionItem(ACTION_ADD_BLACK_LIST,
                                    ContextProvider.getGlobalContext().getString(R.string.voice_room_add_black_list)), 1);
                        }
                        // Redraws the sheet, which may already be on screen when the answer
                        // arrives after show().
                        actionSheetDialog.refresh();
                    }
                }
            });
        }

        //举报
        actionSheetDialog.addAction(ACTION_REPORT, ContextProvider.getGlobalContext().getString(R.string.voice_room_report),
                R.color.textColorEmphasize);
        //取消
        actionSheetDialog.addAction(0, ContextProvider.getGlobalContext().getString(R.string.cancel));

        actionSheetDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                if (PatchProxy.proxy(new Object[]{view, position, item}, this, changeQuickRedirect, false, 82246,
                        new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, void.class).isSupported) {
                    return;
                }
                // Each matched action logs the tap with the captured user's uid and dismisses the
                // sheet; ACTION_ADD_BLACK_LIST, ACTION_REPORT and ACTION_REMOVE_BLACK_LIST first
                // open their confirmation dialog on the same context.
                int action = item.action;
                if (action == 0) {
                    VoiceRoomLogHelper.getInstance().clkUserInfoPageMorePopups(userInfo.getUid(), Util.d(""));
                    actionSheetDialog.dismiss();
                } else if (action == ACTION_ADD_BLACK_LIST) {
                    showAddBlackDialog(context);
                    VoiceRoomLogHelper.getInstance().clkUserInfoPageMorePopups(userInfo.getUid(), Util.d(""));
                    actionSheetDialog.dismiss();
                } else if (action == ACTION_REPORT) {
                    showReportDialog(context);
                    VoiceRoomLogHelper.getInstance().clkUserInfoPageMorePopups(userInfo.getUid(), Util.d(""));
                    actionSheetDialog.dismiss();
                } else if (action == ACTION_REMOVE_BLACK_LIST) {
                    showRemoveBlackDialog(context);
                    VoiceRoomLogHelper.getInstance().clkUserInfoPageMorePopups(userInfo.getUid(), Util.d(""));
                    actionSheetDialog.dismiss();
                }
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        actionSheetDialog.show();
    }

    private void showRemoveBlackDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 82224, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // Without a uid there is nothing to remove, so no dialog appears.
        if (mUserInfo == null || mUserInfo.getUid() == null) return;

        final CommonDialog removeBlackListDialog = new CommonDialog(context);
        removeBlackListDialog.setTitle(String.format(Util.d(""), Sdks.getServiceFeedSdk().feedUtil().getUserNameCompat(mUserInfo)));
        removeBlackListDialog.setContent(Util.d(""));

        // Snapshot of the user taken when the dialog is built; both buttons log with this entity's
        // uid.
        final UserInfoEntity entity = mUserInfo;
        removeBlackListDialog.setLeftAction(R.string.cancel, v -> {
            if (PatchProxy.proxy(new Object[]{removeBlackListDialog, entity, v}, null, changeQuickRedirect, true, 82236,
                    new Class[]{CommonDialog.class, UserInfoEntity.class, View.class}, void.class).isSupported) {
                c_2.b(v);
                return;
            }
            // Cancel only closes the dialog and logs the choice with false.
            removeBlackListDialog.dismiss();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(entity.getUid(), Util.d(""), false);
            c_2.b(v);
        });
        removeBlackListDialog.setRightAction(R.string.voice_room_remove_black_list, R.color.textColorEmphasize, v -> {
            if (PatchProxy.proxy(new Object[]{removeBlackListDialog, entity, v}, this, changeQuickRedirect, false, 82235,
                    new Class[]{CommonDialog.class, UserInfoEntity.class, View.class}, void.class).isSupported) {
                c_2.b(v);
                return;
            }
            removeBlackListDialog.dismiss();
            // Confirm closes the dialog first, then starts the asynchronous removal whose outcome
            // is shown as a toast by removeBlackList, and logs the choice with true.
            removeBlackList();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(entity.getUid(), Util.d(""), true);
            c_2.b(v);
        });

        removeBlackListDialog.show();
    }

    private void showAddBlackDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 82223, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // Without a uid there is nothing to blacklist, so no dialog appears.
        if (mUserInfo == null || mUserInfo.getUid() == null) return;

        final CommonDialog addBlackListDialog = new CommonDialog(context);
        addBlackListDialog.setTitle(String.format(Util.d(""), Sdks.getServiceFeedSdk().feedUtil().getUserNameCompat(mUserInfo)));
        addBlackListDialog.setContent(Util.d(""));

        // Snapshot of the user taken when the dialog is built; both buttons log with this entity's
        // uid.
        final UserInfoEntity entity = mUserInfo;
        addBlackListDialog.setLeftAction(R.string.cancel, v -> {
            if (PatchProxy.proxy(new Object[]{addBlackListDialog, entity, v}, null, changeQuickRedirect, true, 82238,
                    new Class[]{CommonDialog.class, UserInfoEntity.class, View.class}, void.class).isSupported) {
                c_2.b(v);
                return;
            }
            addBlackListDialog.dismiss();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(entity.getUid(), Util.d(""), false);
            c_2.b(v);
        });
        addBlackListDialog.setRightAction(R.string.voice_room_add_black_list, R.color.textColorEmphasize, v -> {
            if (PatchProxy.proxy(new Object[]{addBlackListDialog, entity, v}, this, changeQuickRedirect, false, 82237,
                    new Class[]{CommonDialog.class, UserInfoEntity.class, View.class}, void.class).isSupported) {
                c_2.b(v);
                return;
            }
            addBlackListDialog.dismiss();
            // Confirm closes the dialog, then starts the asynchronous add whose outcome is shown
            // as a toast by addBlackList.
            addBlackList();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(entity.getUid(), Util.d(""), true);
            c_2.b(v);
        });

        addBlackListDialog.show();
    }

    private void addBlackList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82225, new Class[0], void.class).isSupported) {
            return;
        }
        if (mUserInfo == null || mUserInfo.getUid() == null) {
            return;
        }
        // The view model is scoped to this fragment and the observer uses this fragment as
        // lifecycle owner, so a result that arrives after the fragment is destroyed is not
        // delivered.
        final LiveData<Pair<Boolean, Integer>> liveData = ViewModelProviders.of(VoiceFriendDetailDialog.this)
                .get(VoiceRoomCreateViewModel.class).getUInfoRepo().addToBlackList(mUserInfo.getUid());
        liveData.observe(VoiceFriendDetailDialog.this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 82250, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // The observer is declared with a raw type, so the value is cast here to the pair
                // of success flag and error code.
                __onChanged((Pair<Boolean, Integer>) obj);
            }

            private void __onChanged(Pair<Boolean, Integer> pair) {
                if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 82249, new Class[]{Pair.class}, void.class).isSupported) {
                    return;
                }
                // Detaching on the first value limits each request to one toast.
                liveData.removeObserver(this);
                // A true flag shows the success toast, and a false flag picks a message by error
                // code, 408 meaning no network. A null pair or a null flag shows nothing.
                if (pair != null && pair.first != null && pair.first) {
                    ToastUtil.showToast(AppProfile.getContext(), R.string.voice_room_add_black_list_suc);
                } else if (pair != null && pair.first != null && !pair.first) {
                    if (pair.second != null && pair.second == NETWORK_IS_NOT_AVAILABLE) {
                        ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
                    } else {
                        ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
                    }
                }
            }
        });
    }

    private void removeBlackList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82226, new Class[0], void.class).isSupported) {
            return;
        }
        if (mUserInfo == null || mUserInfo.getUid() == null) {
            return;
        }
        // Same flow as addBlackList, using the same fragment-scoped view model and lifecycle
        // owner.
        final LiveData<Pair<Boolean, Integer>> liveData = ViewModelProviders.of(VoiceFriendDetailDialog.this)
                .get(VoiceRoomCreateViewModel.class).getUInfoRepo().removeFromBlackList(mUserInfo.getUid());
        liveData.observe(VoiceFriendDetailDialog.this, new Observer<Pair<Boolean, Integer>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable Pair<Boolean, Integer> booleanIntegerPair) {
                if (PatchProxy.proxy(new Object[]{booleanIntegerPair}, this, changeQuickRedirect, false, 82251, new Class[]{Pair.class}, void.class).isSupported) {
                    return;
                }
                // Detaching on the first value limits each request to one toast.
                liveData.removeObserver(this);
                if (booleanIntegerPair != null && booleanIntegerPair.first != null && booleanIntegerPair.first) {
                    ToastUtil.showToast(AppProfile.getContext(), R.string.voice_room_remove_black_list_suc);
                } else if (booleanIntegerPair != null && booleanIntegerPair.first != null && !booleanIntegerPair.first) {
                    // Failures here use long toasts, unlike the short toasts in addBlackList, and
                    // 408 again selects the network message.
                    if (booleanIntegerPair.second != null && booleanIntegerPair.second == NETWORK_IS_NOT_AVAILABLE) {
                        ToastUtil.showLongToast(AppProfile.getContext(), Util.d(""));
                    } else {
                        ToastUtil.showLongToast(AppProfile.getContext(), Util.d(""));
                    }
                }
            }
        });
    }

    private void showReportDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 82222, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // Without a uid there is nobody to report, so no dialog appears.
        if (mUserInfo == null || mUserInfo.getUid() == null) return;

        final CommonDialog reportDialog = new CommonDialog(context);
        reportDialog.setTitle(Util.d(""));
        // The confirmation text is built by formatting the user's display name into the content
        // string.
        reportDialog.setContent(String.format(Util.d(""), Sdks.getServiceFeedSdk().feedUtil().getUserNameCompat(mUserInfo)));

        final UserInfoEntity entity = mUserInfo;
        reportDialog.setLeftAction(R.string.cancel, v -> {
            if (PatchProxy.proxy(new Object[]{reportDialog, entity, v}, null, changeQuickRedirect, true, 82240,
                    new Class[]{CommonDialog.class, UserInfoEntity.class, View.class}, void.class).isSupported) {
                c_2.b(v);
                return;
            }
            reportDialog.dismiss();
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(entity.getUid(), Util.d(""), false);
            c_2.b(v);
        });
        reportDialog.setRightAction(Util.d(""), R.color.textColorEmphasize, v -> {
            if (PatchProxy.proxy(new Object[]{reportDialog, context, entity, v}, this, changeQuickRedirect, false, 82239,
                    new Class[]{CommonDialog.class, Context.class, UserInfoEntity.class, View.class}, void.class).isSupported) {
                c_2.b(v);
                return;
            }
            reportDialog.dismiss();

            // Passes the viewed user's room channel, or an empty string when setVoiceRoomInfo was
            // never given a room, and uses the context captured from onMore.
            Sdks.INSTANCE.getNertcBusinessProxy()
                    .startReportedForVoice(context, entity.getUid(), mUserVoiceRoomInfo != null ? mUserVoiceRoomInfo.channelId : "");
            VoiceRoomLogHelper.getInstance().clkUserInfoPageMoreSettingPopups(entity.getUid(), Util.d(""), true);
            c_2.b(v);
        });

        reportDialog.show();
    }

    /**
     * 个人中心
     */
    private void goHomePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82212, new Class[0], void.class).isSupported) {
            return;
        }
        // Without a user or uid the tap does nothing, although onClick still logs it.
        if (mUserInfo != null && mUserInfo.getUid() != null) {
            //打开个人中心
            Sdks.getCompFeedSdk()
                    .startHomePageActivity(getContext(), mUserInfo.getUid());
        }
    }

    /**
     * 创建多人语音房给Ta
     */
    private void createVoiceRoomWithTa() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82229, new Class[0], void.class).isSupported) {
            return;
        }
        // Only a user entity is required here; an entity with an empty uid is filtered out below
        // and yields an empty invite list.
        if (mUserInfo == null) {
            return;
        }
        // View model scoped to this dialog fragment, so its state lives as long as the fragment.
        final NeRtcViewModel viewModel = new ViewModelProvider(VoiceFriendDetailDialog.this).get(NeRtcViewModel.class);
        List<UserInfoEntity> inviteList = new ArrayList<>();
        inviteList.add(mUserInfo);
        // The loading dialog is shown before the request; onFail, onSuccess and onCancel each
        // dismiss it.
        DialogMaker.showLoadingDialog(getContext());
        List<String> userList = new ArrayList<String>();
        // Collects the uids to invite; with the single entity above, the list holds at most one
        // uid.
        for (int i = 0; i < inviteList.size(); i++) {
            UserInfoEntity entity = inviteList.get(i);
            if (entity != null && !TextUtils.isEmpty(entity.getUid())) {
                String aimId = entity.getUid();
                userList.add(aimId);
            }
        }

        final String roomName = viewModel.getDefaultRoomName();
        String roomTheme = viewModel.getDefaultTheme();
        // Uses the activity BaseActivityManager reports as current, not necessarily this
        // fragment's host.
        final Activity activity = BaseActivityManager.getInstance().getCurrentActivity();

        final EmptyBehaviorResult behaviorResult = new EmptyBehaviorResult();
        // Empty IM identifier passed to the request and reused in both creation logs.
        final String roomIm = "";

        viewModel.createRoomAndInvite(roomName, Util.d(""), roomIm, roomTheme,
                activity, behaviorResult, builder -> {
                    PatchProxyResult builderResult = PatchProxy.proxy(new Object[]{viewModel, builder}, this, changeQuickRedirect, false, 82230,
                            new Class[]{NeRtcViewModel.class, CommandResponseBuilder.class}, kotlin.Unit.class);
                    if (builderResult.isSupported) {
                        return (kotlin.Unit) builderResult.result;
                    }

                    // Stores the room and owner from a CreateVoiceRoomProto into the fields that
                    // onSuccess later reads; other proto types are ignored.
                    builder.onGetData(proto -> {
                                PatchProxyResult dataResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 82234,
                                        new Class[]{GLBaseProto.class}, kotlin.Unit.class);
                                if (dataResult.isSupported) {
                                    return (kotlin.Unit) dataResult.result;
                                }
                                if (proto instanceof CreateVoiceRoomProto) {
                                    myVoiceRoomMember = ((CreateVoiceRoomProto) proto).getOwner();
                                    myVoiceRoomInfo = ((CreateVoiceRoomProto) proto).getRoom();
                                }
                                return null;
                            }
                    );

                    builder.onFail(throwable -> {
                        PatchProxyResult failResult = PatchProxy.proxy(new Object[]{viewModel, throwable}, this, changeQuickRedirect, false, 82233,
                                new Class[]{NeRtcViewModel.class, Throwable.class}, kotlin.Unit.class);
                        if (failResult.isSupported) {
                            return (kotlin.Unit) failResult.result;
                        }
                        DialogMaker.dismissProgressDialog();
                        // DialogException failures are not logged; other failures log a failed
                        // creation with the default name and theme and, if onGetData already ran,
                        // the new channelId.
                        if (!(throwable instanceof DialogException)) {
                            try {
                                VoiceRoomLogHelper.getInstance().logCreateRoom(
                                        false,
                                        viewModel.getDefaultRoomName(),
                                        viewModel.getDefaultTheme(),
                                        roomIm,
                                        "",
                                        Util.d(""),
                                        myVoiceRoomInfo != null ? myVoiceRoomInfo.channelId : "",
                                        Util.d(""),
                                        Util.d(""),
                                        Util.d("")
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    });

                    builder.onSuccess(i -> {
                        PatchProxyResult successResult = PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 82232,
                                new Class[]{VoiceCommandEntity.class}, kotlin.Unit.class);
                        if (successResult.isSupported) {
                            return (kotlin.Unit) successResult.result;
                        }
                        DialogMaker.dismissProgressDialog();
                        // Closes this card before the room screen is launched.
                        dismiss();


                        // Opens the room only when onGetData delivered both room and owner;
                        // otherwise a toast is shown and no room screen starts.
                        if (myVoiceRoomInfo != null && myVoiceRoomMember != null) {
                            try {
                                VoiceRoomLogHelper.getInstance().logCreateRoom(
                                        false,
                                        myVoiceRoomInfo.channelName,
                                        myVoiceRoomInfo.theme,
                                        myVoiceRoomInfo.squareId,
                                        roomIm,
                                        myVoiceRoomInfo.roomType,
                                        myVoiceRoomInfo.channelId,
                                        Util.d(""),
                                        Util.d(""),
                                        Util.d("")
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Starts the room screen with getContext(), which at this point can
                            // belong to a fragment already being dismissed.
                            VoiceRoomActivity.startForCreate(getContext(), myVoiceRoomInfo, myVoiceRoomMember);

                        } else {
                            ToastUtil.showLongToast(getContext(), Util.d(""));
                        }

                        return null;
                    });

                    builder.onCancel(() -> {
                        PatchProxyResult cancelResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82231,
                                new Class[0], kotlin.Unit.class);
                        if (cancelResult.isSupported) {
                            return (kotlin.Unit) cancelResult.result;
                        }
                        // A cancelled creation only removes the loading dialog and logs nothing.
                        DialogMaker.dismissProgressDialog();
                        return null;
                    });
                    return null;
                }, userList);
        viewModel.setDelayUnRegistListener(true);
    }

    /**
     * 进入Ta的多人语音房
     */
    private void joinVoiceRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82228, new Class[0], void.class).isSupported) {
            return;
        }
        // Needs the room supplied through setVoiceRoomInfo; without it the join tap does nothing.
        if (mUserVoiceRoomInfo == null) {
            return;
        }
        BigScenesManagerSdk bigScenesManagerSdk = Sdks.getServiceRuntime().bigScenesManager();
        Context activity = getContext();
        // checkBigScenes runs first, and the join happens only in the continue callback; hasCancel
        // is empty, so cancelling ends the flow silently.
        bigScenesManagerSdk.checkBigScenes(activity, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void hasDisposeOtherScenesAndContinue(boolean isSDKJoined) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSDKJoined ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82253,
                        new Class[]{boolean.class}, void.class).isSupported) {
                    return;
                }

                NeRtcViewModel viewModel = new ViewModelProvider(VoiceFriendDetailDialog.this).get(NeRtcViewModel.class);
                // Joins by the room's channelId and its IM channel name, with an empty IM channel
                // id.
                String channelId = mUserVoiceRoomInfo.channelId;
                String imChannelName = mUserVoiceRoomInfo.nimChannelName;
                String imChannelId = "";
                // requireNonNull throws if the fragment has lost its activity by the time the
                // scene check calls back.
                final Activity activity = Objects.requireNonNull(getActivity());

                // The callback builder registers nothing, so join success and failure are not
                // handled here.
                viewModel.joinRoomAndStartVoiceRoom(channelId, imChannelName, imChannelId, activity, builder -> null);
            }

            @Override
            public void hasCancel() {
            }
        });
    }

    /**
     * 跳转到聊天页面
     */
    private void gotoChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82227, new Class[0], void.class).isSupported) {
            return;
        }
        NertcBusinessProxy nertcBusinessProxy = Sdks.getNertcBusinessProxy();
        // Chat opens only with the proxy, a user and a live activity; the session is keyed by the
        // user's NIM account id, not the uid.
        if (nertcBusinessProxy != null && mUserInfo != null && getActivity() != null) {
            nertcBusinessProxy.startP2PSession(getActivity(), mUserInfo.getNimAccid());
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 82217, new Class[]{FragmentManager.class, String.class}, void.class).isSupported) {
            return;
        }
        // Any exception from showing, such as one raised after the manager has saved its state, is
        // swallowed, so the caller gets no error and the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }
}
