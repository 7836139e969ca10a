package com.netease.gl.service.nertc.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper;
import com.netease.gl.service.nertc.ui.viewmodel.VoiceRoomHomeViewModel;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

/**
 * Invites friends into the voice room: lists the user's social relations (first page) and sends the
 * room's invitation to the one tapped.
 */
public class VoiceRoomInviteFriendDialogFragment extends DialogFragment {

    private static final String TAG = "VoiceRoomInviteFriendDialogFragment";
    private static final String ARG_CHANNEL_ID = "channel_id";

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private VoiceRoomHomeViewModel mViewModel;
    private LinearLayout mList;

    public static VoiceRoomInviteFriendDialogFragment show(GLActivity activity, String channelId) {
        VoiceRoomInviteFriendDialogFragment fragment = new VoiceRoomInviteFriendDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        fragment.mViewModel = activity.getViewModel(VoiceRoomHomeViewModel.class);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mList = new LinearLayout(requireContext());
        mList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(mList);
        loadFriends();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.nertc_invite_friend_title)
                .setView(scroll)
                .setNegativeButton(R.string.cancel, (d, w) -> dismiss())
                .create();
    }

    private void loadFriends() {
        if (mViewModel == null && getActivity() instanceof GLActivity) {
            mViewModel = ((GLActivity) getActivity()).getViewModel(VoiceRoomHomeViewModel.class);
        }
        if (mViewModel == null) return;
        mDisposables.add(mViewModel.fetchSocialRelationPage(0)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(this::showFriends, e -> ToastUtil.showToast(getContext(), e.getMessage())));
    }

    private void showFriends(GLResult<List<RecommendUserEntity>> result) {
        if (mList == null || result == null || !result.isSuccess() || result.getSpecific() == null) return;
        mList.removeAllViews();
        for (RecommendUserEntity friend : result.getSpecific()) {
            if (friend == null || friend.userInfo == null) continue;
            TextView row = new TextView(mList.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(48, 24, 48, 24);
            row.setText(friend.userInfo.getNick());
            row.setOnClickListener(v -> invite(friend, row));
            mList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void invite(RecommendUserEntity friend, TextView row) {
        String channelId = getArguments() == null ? null : getArguments().getString(ARG_CHANNEL_ID);
        VoiceRoomRepoHelper.INSTANCE.voiceRoomRepo().invite(channelId, Collections.singletonList(friend.getUid()));
        row.setEnabled(false);
        ToastUtil.showToast(getContext(), getString(R.string.nertc_invite_friend_sent));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
    }
}
