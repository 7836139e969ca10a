/*
 * Shows a bottom dialog that loads the users who raised their hands in a voice room and lets the
 * viewer change who may raise a hand. Once the view exists, initData fires two independent
 * requests through the activity-scoped VoiceRoomHandsUpViewModel: one fills the user list through
 * HandsUpUserAdapter, the other reads the current hands-up option into mCurrentValueOption and the
 * scope label. Tapping the modify entry opens a popup of three options, and a choice is sent back
 * through the same view model. mCurrentValueOption is the state shared by the popup, the update
 * request and its callbacks. Page views are logged from PageManager.start in initData to
 * PageManager.stop in onDismiss.
 */
package com.netease.gl.service.nertc.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.log.LogDialogFragment;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.databinding.DialogVoiceRoomHandUpManageBinding;
import com.netease.gl.service.nertc.log.VoiceRoomLogHelper;
import com.netease.gl.service.nertc.log.param.VoiceRoomHandupParam;
import com.netease.gl.service.nertc.proto.VoiceRoomHandsupGetProto;
import com.netease.gl.service.nertc.proto.VoiceRoomProfileGetProto;
import com.netease.gl.service.nertc.proto.VoiceRoomProfileSetProto;
import com.netease.gl.service.nertc.ui.adapter.HandsUpUserAdapter;
import com.netease.gl.service.nertc.ui.viewmodel.VoiceRoomHandsUpViewModel;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.xcrash.Util;

import java.util.ArrayList;

import tracking.ViewClickTracker;

/**
 * Every method first passes its arguments to PatchProxy.proxy; when the result reports
 * isSupported, the body is skipped and any proxied result is returned instead.
 */
public class VoiceRoomHandUpManageDialogFragment  extends LogDialogFragment implements View.OnClickListener {
    private static final String KEY_VOICE_MEMBER_DATA = "key_voice_member_data";
    private static final String KEY_VOICE_ROOM_DATA = "key_voice_room_data";
    public static final String TAG = "VoiceRoomHandUpManageDialogFragment";
    /**
     * Static hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogVoiceRoomHandUpManageBinding mBinding;
    /**
     * Currently applied hands-up option string, compared by hash code and equals against three
     * known values to choose a label.
     */
    private String mCurrentValueOption;
    private HandsUpUserAdapter mHandsUpUserAdapter;
    /**
     * Recorded only by the show override and passed on to the adapter, so it stays null if the
     * dialog is attached some other way.
     */
    private FragmentManager mParentFm;
    /**
     * Rebuilt on each showModifyPopup call; kept so a successful update can dismiss it.
     */
    private SafePopupWindow mPopupWindow;
    private VoiceRoomMember mVoiceMember;
    private VoiceRoomHandsUpViewModel mVoiceRoomHandsUpViewModel;
    private VoiceRoomInfo mVoiceRoomInfo;

    /**
     * Starts with a default option so the hash-code checks never meet a null before the profile
     * request answers.
     */
    public VoiceRoomHandUpManageDialogFragment() {
        mCurrentValueOption = Util.d("");
    }

    /**
     * Reads the room and member from the arguments, starts page logging and fires the list and
     * profile requests; onRetryClicked calls it again.
     */
    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82471, new Class[0], Void.TYPE).isSupported) {
            // A fragment created without instance or show has no arguments, so both fields stay
            // null.
            if (getArguments() != null) {
                this.mVoiceRoomInfo = (VoiceRoomInfo) getArguments().getSerializable(Util.d(""));
                this.mVoiceMember = (VoiceRoomMember) getArguments().getParcelable(Util.d(""));
            }
            // Paired with PageManager.stop in onDismiss.
            PageManager.start(getSinglePageInfo());
            if (!(this.mVoiceRoomInfo == null)) {
                // State 2 is the loading state initView ends in; it is set again because retries
                // come back through here.
                this.mBinding.loadingWidget.onStateChanged(2);
                new ArrayList().add(Long.valueOf(this.mVoiceRoomInfo.nimUid));
                // observableIoToMain runs the request off the main thread and delivers the result
                // on it, so the callbacks may touch views.
                this.mVoiceRoomHandsUpViewModel.handsUpGet(this.mVoiceRoomInfo.channelId).compose(Rx2Schedulers.observableIoToMain()).subscribe(
                        proto -> onHandsUpLoaded(proto),
                        e -> onHandsUpLoadFailed(e));
            }
            // Runs alongside the list request; neither waits for the other, and the label can
            // update while the list is still loading.
            this.mVoiceRoomHandsUpViewModel.getRoomHandsUpProfile(this.mVoiceRoomInfo.channelId, Util.d(""), Util.d("")).compose(Rx2Schedulers.observableIoToMain()).subscribe(
                    proto -> onHandsUpProfileLoaded(proto));
        }
    }

    /**
     * Sets up click handling and the loading widget's per-state text, images and retry action.
     * States 8 (failed result) and 16 (network error) both offer a retry, state 4 is used for an
     * empty list, and 2 is loading.
     */
    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82472, new Class[0], Void.TYPE).isSupported) {
            this.mBinding.getRoot().setOnClickListener(this);
            this.mBinding.tvHandUpModify.setOnClickListener(this);
            this.mBinding.loadingWidget.putStateText(4, Util.d(""));
            this.mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
            this.mBinding.loadingWidget.putImageRes(16, R.drawable.pic_net_error);
            this.mBinding.loadingWidget.putActionText(16, R.string.retry);
            this.mBinding.loadingWidget.putActionText(8, R.string.retry);
            this.mBinding.loadingWidget.putStateText(16, R.string.not_net_tip);
            this.mBinding.loadingWidget.putStateText(8, R.string.load_system_busy_retry);
            this.mBinding.loadingWidget.onStateChanged(2);
            // The action button shown in the failure states leads to onRetryClicked.
            this.mBinding.loadingWidget.setOnActionClickedListener(i -> onRetryClicked(i));
        }
    }

    /**
     * Builds the dialog with its arguments but does not show it; the caller must call show.
     */
    public static VoiceRoomHandUpManageDialogFragment instance(VoiceRoomInfo voiceRoomInfo, VoiceRoomMember voiceRoomMember) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{voiceRoomInfo, voiceRoomMember}, null, changeQuickRedirect, true, 82464, new Class[]{VoiceRoomInfo.class, VoiceRoomMember.class}, VoiceRoomHandUpManageDialogFragment.class);
        if (proxy.isSupported) {
            return (VoiceRoomHandUpManageDialogFragment) proxy.result;
        }
        VoiceRoomHandUpManageDialogFragment voiceRoomHandUpManageDialogFragment = new VoiceRoomHandUpManageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Util.d(""), voiceRoomInfo);
        bundle.putParcelable(Util.d(""), voiceRoomMember);
        voiceRoomHandUpManageDialogFragment.setArguments(bundle);
        return voiceRoomHandUpManageDialogFragment;
    }

    /**
     * The page id comes from the PageViewInfo that buildPageInfo produced, and is passed to the
     * adapter and to every click log.
     */
    private String pageId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82477, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getSinglePageInfo().id;
    }

    /**
     * Same argument setup as instance, then shows the dialog through the overridden show, so
     * mParentFm is recorded.
     */
    public static VoiceRoomHandUpManageDialogFragment show(FragmentManager fragmentManager, VoiceRoomInfo voiceRoomInfo, VoiceRoomMember voiceRoomMember) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragmentManager, voiceRoomInfo, voiceRoomMember}, null, changeQuickRedirect, true, 82465, new Class[]{FragmentManager.class, VoiceRoomInfo.class, VoiceRoomMember.class}, VoiceRoomHandUpManageDialogFragment.class);
        if (proxy.isSupported) {
            return (VoiceRoomHandUpManageDialogFragment) proxy.result;
        }
        VoiceRoomHandUpManageDialogFragment voiceRoomHandUpManageDialogFragment = new VoiceRoomHandUpManageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Util.d(""), voiceRoomInfo);
        bundle.putParcelable(Util.d(""), voiceRoomMember);
        voiceRoomHandUpManageDialogFragment.setArguments(bundle);
        voiceRoomHandUpManageDialogFragment.show(fragmentManager, Util.d(""));
        return voiceRoomHandUpManageDialogFragment;
    }

    /**
     * Builds a new popup of the three hands-up options, shows it anchored to the dialog root, and
     * marks the entry that matches mCurrentValueOption.
     */
    private void showModifyPopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82474, new Class[0], Void.TYPE).isSupported) {
            View inflate = LayoutInflater.from(this.mBinding.getRoot().getContext()).inflate(R.layout.layout_hand_up_manage_popup, (ViewGroup) null);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_all_people);
            TextView textView2 = (TextView) inflate.findViewById(R.id.tv_no_allow);
            TextView textView3 = (TextView) inflate.findViewById(R.id.tv_only_follow);
            // 224dp wide and -2 (WRAP_CONTENT) tall; the same 224dp is used for the x offset
            // below.
            this.mPopupWindow = new SafePopupWindow(inflate, DisplayUtil.dip2px(AppProfile.getContext(), 224.0f), -2);
            textView2.setOnClickListener(this);
            textView.setOnClickListener(this);
            textView3.setOnClickListener(this);
            this.mPopupWindow.setFocusable(true);
            // The transparent background together with setOutsideTouchable lets a tap outside the
            // popup close it.
            this.mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            this.mPopupWindow.setOutsideTouchable(true);
            this.mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimStyle);
            // 8388659 = Gravity.TOP | Gravity.START
            this.mPopupWindow.showAtLocation(this.mBinding.getRoot(), 8388659, DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dip2px(AppProfile.getContext(), 224.0f), DisplayUtil.getWindowHeight(getContext()) - DisplayUtil.dip2px(AppProfile.getContext(), 355.0f) - DisplayUtil.getStatusBarHeight(getContext()) - DisplayUtil.dip2px(getContext(), 45.0f) * 3 + DisplayUtil.dip2px(getContext(), 10.0f));
            // Called after showAtLocation, on a popup that is already visible.
            this.mPopupWindow.setClippingEnabled(false);
            // 65535 is char −1, the "no match" marker; an unknown option leaves it unchanged, so
            // nothing is selected and the label stays as it is.
            char c = 65535;
            // The hash code only narrows the choice to a case; equals then confirms the exact
            // string.
            switch (this.mCurrentValueOption.hashCode()) {
                case 48:
                    if (this.mCurrentValueOption.equals(Util.d(""))) {
                        c = 0;
                        break;
                    }
                    break;
                case 49:
                    if (this.mCurrentValueOption.equals(Util.d(""))) {
                        c = 1;
                        break;
                    }
                    break;
                case 50:
                    if (this.mCurrentValueOption.equals(Util.d(""))) {
                        c = 2;
                        break;
                    }
                    break;
            }
            // Besides selecting the current entry, this also refreshes the scope label from
            // mCurrentValueOption.
            if (c == 0) {
                textView.setSelected(true);
                this.mBinding.tvHandUpScope.setText(R.string.voice_room_hands_up_all);
            } else if (c == 1) {
                this.mBinding.tvHandUpScope.setText(R.string.voice_room_no_allow_hands_up);
                textView2.setSelected(true);
            } else if (c == 2) {
                this.mBinding.tvHandUpScope.setText(R.string.voice_room_hands_up_only_following);
                textView3.setSelected(true);
            }
        }
    }

    /**
     * Choosing the option that is already applied sends no request, so the popup stays open.
     */
    private void updateVoiceRoomHandsUpProfile(String option) {
        if (!PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 82475, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.equals(option, this.mCurrentValueOption)) {
            // mCurrentValueOption is not changed here; it changes only in onHandsUpProfileUpdated
            // after the server reports success.
            this.mVoiceRoomHandsUpViewModel.setRoomHandsUpProfile(this.mVoiceRoomInfo.channelId, Util.d(""), option, Util.d("")).compose(Rx2Schedulers.observableIoToMain()).subscribe(
                    proto -> onHandsUpProfileUpdated(option, proto),
                    e -> onHandsUpProfileUpdateFailed(e));
        }
    }

    /**
     * Builds the logging parameters for this page, with the room id, the room type and the
     * viewer's role.
     */
    @Override // com.netease.gl.service.base.log.LogDialogFragment
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82476, new Class[0], PageViewInfo.class);
        if (proxy.isSupported) {
            return (PageViewInfo) proxy.result;
        }
        VoiceRoomHandupParam voiceRoomHandupParam = new VoiceRoomHandupParam(Util.d(""));
        VoiceRoomInfo voiceRoomInfo = this.mVoiceRoomInfo;
        // If either the room or the member is missing, the parameter keeps only the value given to
        // its constructor.
        if (!(voiceRoomInfo == null || this.mVoiceMember == null)) {
            boolean isPublicRoomType = voiceRoomInfo.isPublicRoomType();
            // Each value serves both as a room type and as a member role
            String hostOrSocial = Util.d("");
            String speakerOrOther = Util.d("");
            String ownerOrPublic = Util.d("");
            // The public check comes first, so a room that also counts as social is logged as
            // public.
            String houseType;
            if (isPublicRoomType) {
                houseType = ownerOrPublic;
            } else if (this.mVoiceRoomInfo.isSocialRoomType()) {
                houseType = hostOrSocial;
            } else {
                houseType = speakerOrOther;
            }
            // Role precedence is owner, then host, then speaker only, with a separate value for
            // everyone else.
            String memberType;
            if (this.mVoiceMember.isOwner()) {
                memberType = ownerOrPublic;
            } else if (this.mVoiceMember.isHost()) {
                memberType = hostOrSocial;
            } else if (this.mVoiceMember.isJustSpeaker()) {
                memberType = speakerOrOther;
            } else {
                memberType = Util.d("");
            }
            voiceRoomHandupParam.houseId = this.mVoiceRoomInfo.channelId;
            voiceRoomHandupParam.houseType = houseType;
            voiceRoomHandupParam.type = memberType;
        }
        return new PageViewInfo(voiceRoomHandupParam);
    }

    /**
     * A null proto or null result does nothing, so the widget stays in the loading state with no
     * retry offered.
     */
    private void onHandsUpLoaded(VoiceRoomHandsupGetProto voiceRoomHandsupGetProto) throws Exception {
        if (!PatchProxy.proxy(new Object[]{voiceRoomHandsupGetProto}, this, changeQuickRedirect, false, 82484, new Class[]{VoiceRoomHandsupGetProto.class}, Void.TYPE).isSupported && voiceRoomHandsupGetProto != null && !(voiceRoomHandsupGetProto.getResult() == null)) {
            // A failed result or a missing member wrapper is treated like a failure (state 8),
            // which shows the retry action.
            if (!voiceRoomHandsupGetProto.getResult().isSuccess() || voiceRoomHandsupGetProto.getRoomMembers() == null) {
                this.mBinding.loadingWidget.onStateChanged(8);
            } else if (CollectionUtil.isNoEmpty(voiceRoomHandsupGetProto.getRoomMembers().getRoomMemberList())) {
                this.mBinding.loadingWidget.onStateChanged(1);
                // A new adapter is built on every successful load, including after a retry; it
                // shares the view model and parent FragmentManager for actions on each user.
                this.mHandsUpUserAdapter = new HandsUpUserAdapter(getContext(), voiceRoomHandsupGetProto.getRoomMembers().getRoomMemberList(), this.mVoiceRoomInfo, this.mVoiceRoomHandsUpViewModel, this.mParentFm, pageId());
                this.mBinding.rvUser.setLayoutManager(new LinearLayoutManager(getContext()));
                this.mBinding.rvUser.setAdapter(this.mHandsUpUserAdapter);
            } else {
                // A successful but empty list shows the empty state.
                this.mBinding.loadingWidget.onStateChanged(4);
            }
        }
    }

    /**
     * A thrown error, such as a network failure, shows state 8 and not the network-error state 16.
     */
    private void onHandsUpLoadFailed(Throwable th) throws Exception {
        if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 82483, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            this.mBinding.loadingWidget.onStateChanged(8);
        }
    }

    /**
     * Failed or null responses are ignored, leaving mCurrentValueOption and the label unchanged.
     */
    private void onHandsUpProfileLoaded(VoiceRoomProfileGetProto voiceRoomProfileGetProto) throws Exception {
        if (!PatchProxy.proxy(new Object[]{voiceRoomProfileGetProto}, this, changeQuickRedirect, false, 82482, new Class[]{VoiceRoomProfileGetProto.class}, Void.TYPE).isSupported && voiceRoomProfileGetProto != null && !(voiceRoomProfileGetProto.getResult() == null) && voiceRoomProfileGetProto.getResult().isSuccess()) {
            String defaultOption = Util.d("");
            // No stored profile entity means the room uses the default option, which maps to the
            // "all" label.
            if (voiceRoomProfileGetProto.getVoiceRoomProfileEntity() == null) {
                this.mCurrentValueOption = defaultOption;
            } else {
                this.mCurrentValueOption = voiceRoomProfileGetProto.getVoiceRoomProfileEntity().getValue();
            }
            // Same three-way match as in showModifyPopup; any other value leaves the label text
            // untouched.
            String currentOption = this.mCurrentValueOption;
            int hashCode = currentOption.hashCode();
            char c = 65535;
            if (hashCode != 48) {
                if (hashCode != 49) {
                    if (hashCode == 50 && currentOption.equals(Util.d(""))) {
                        c = 2;
                    }
                } else if (currentOption.equals(Util.d(""))) {
                    c = 1;
                }
            } else if (currentOption.equals(defaultOption)) {
                c = 0;
            }
            if (c == 0) {
                this.mBinding.tvHandUpScope.setText(R.string.voice_room_hands_up_all);
            } else if (c == 1) {
                this.mBinding.tvHandUpScope.setText(R.string.voice_room_no_allow_hands_up);
            } else if (c == 2) {
                this.mBinding.tvHandUpScope.setText(R.string.voice_room_hands_up_only_following);
            }
        }
    }

    /**
     * Goes back to loading and reruns initData, which repeats both requests and PageManager.start.
     */
    private void onRetryClicked(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 82481, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.mBinding.loadingWidget.onStateChanged(2);
            initData();
        }
    }

    /**
     * Only a successful result commits the new option and closes the popup; on failure the popup
     * stays open so another choice can be made.
     */
    private void onHandsUpProfileUpdated(String option, VoiceRoomProfileSetProto voiceRoomProfileSetProto) throws Exception {
        if (!PatchProxy.proxy(new Object[]{option, voiceRoomProfileSetProto}, this, changeQuickRedirect, false, 82480, new Class[]{String.class, VoiceRoomProfileSetProto.class}, Void.TYPE).isSupported) {
            if (voiceRoomProfileSetProto == null || voiceRoomProfileSetProto.getResult() == null) {
                // A missing result gets a generic toast rather than a server message.
                ToastUtil.showToast(getContext(), R.string.system_error_retry);
            } else if (voiceRoomProfileSetProto.getResult().isSuccess()) {
                this.mCurrentValueOption = option;
                SafePopupWindow safePopupWindow = this.mPopupWindow;
                if (safePopupWindow != null && safePopupWindow.isShowing()) {
                    this.mPopupWindow.dismiss();
                }
                // A label is shown only for the three known options; any other option still
                // becomes mCurrentValueOption.
                char c = 65535;
                int hashCode = option.hashCode();
                if (hashCode != 48) {
                    if (hashCode != 49) {
                        if (hashCode == 50 && option.equals(Util.d(""))) {
                            c = 2;
                        }
                    } else if (option.equals(Util.d(""))) {
                        c = 1;
                    }
                } else if (option.equals(Util.d(""))) {
                    c = 0;
                }
                if (c == 0) {
                    this.mBinding.tvHandUpScope.setText(R.string.voice_room_hands_up_all);
                } else if (c != 1) {
                    if (c == 2) {
                        this.mBinding.tvHandUpScope.setText(R.string.voice_room_hands_up_only_following);
                    }
                } else {
                    this.mBinding.tvHandUpScope.setText(R.string.voice_room_no_allow_hands_up);
                }
            } else {
                // A failed result shows the server's own message.
                ToastUtil.showToast(getContext(), voiceRoomProfileSetProto.getResult().getMessage());
            }
        }
    }

    /**
     * Transport errors leave the option and the popup unchanged.
     */
    private void onHandsUpProfileUpdateFailed(Throwable th) throws Exception {
        if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 82479, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast(getContext(), R.string.system_error_retry);
        }
    }

    /**
     * Handles the dialog root, the modify entry and the three popup options; the same listener
     * serves both the dialog and the popup views.
     */
    @Override
    public void onClick(View view) {
        // Even when the patch handles the click, the click is still tracked.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 82473, new Class[]{View.class}, Void.TYPE).isSupported) {
            ViewClickTracker.trackClick(view);
            return;
        }
        int id = view.getId();
        // The root fills the full-window dialog, so tapping any area not taken by a child with its
        // own listener closes it.
        if (id == R.id.root) {
            dismiss();
        } else if (id == R.id.tv_hand_up_modify) {
            showModifyPopup();
            // Opens the popup and logs entry into the change flow.
            VoiceRoomLogHelper.getInstance().clkVoiceHouseHandsupManageChangeEntry(pageId(), Util.d(""));
        } else if (id == R.id.tv_all_people) {
            // Each option logs its change click even when the choice equals the current option and
            // no request is sent.
            updateVoiceRoomHandsUpProfile(Util.d(""));
            VoiceRoomLogHelper.getInstance().clkVoiceHouseHandsupManageChange(pageId(), Util.d(""));
        } else if (id == R.id.tv_no_allow) {
            String option = Util.d("");
            updateVoiceRoomHandsUpProfile(option);
            VoiceRoomLogHelper.getInstance().clkVoiceHouseHandsupManageChange(pageId(), option);
        } else if (id == R.id.tv_only_follow) {
            String option2 = Util.d("");
            updateVoiceRoomHandsUpProfile(option2);
            VoiceRoomLogHelper.getInstance().clkVoiceHouseHandsupManageChange(pageId(), option2);
        }
        ViewClickTracker.trackClick(view);
    }

    /**
     * The view model is fetched from the activity, so it is shared with the adapter and survives
     * this dialog; getActivity() is typed FragmentActivity, so the check only fails when there is
     * no activity, leaving the view model null.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 82467, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            setStyle(0, R.style.GlDialog);
            if (getActivity() instanceof FragmentActivity) {
                this.mVoiceRoomHandsUpViewModel = ViewModelProviders.of(getActivity()).get(VoiceRoomHandsUpViewModel.class);
            }
        }
    }

    /**
     * Creates the binding that initView, initData and all callbacks use, which is why they run
     * only after this.
     */
    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 82469, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        this.mBinding = (DialogVoiceRoomHandUpManageBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_voice_room_hand_up_manage, viewGroup, false);
        return this.mBinding.getRoot();
    }

    /**
     * Ends the page-view period that initData started.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 82478, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            super.onDismiss(dialogInterface);
            PageManager.stop(getSinglePageInfo());
        }
    }

    /**
     * Makes the dialog window fill the screen at the bottom with the bottom animation, so the root
     * click listener covers the area around the content.
     */
    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82468, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(true);
                if (dialog.getWindow() != null) {
                    Window window = dialog.getWindow();
                    window.setWindowAnimations(R.style.bottomDialogStyle);
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(attributes);
                }
            }
        }
    }

    /**
     * initView runs before initData so the loading widget's texts and retry listener exist before
     * any request result can change its state.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 82470, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.onViewCreated(view, bundle);
            initView();
            initData();
        }
    }

    /**
     * Records the FragmentManager after showing, for use by the adapter built when the list loads.
     */
    @Override // androidx.fragment.app.DialogFragment
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        if (!PatchProxy.proxy(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, 82466, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            super.show(fragmentManager, tag);
            this.mParentFm = fragmentManager;
        }
    }
}
