package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class DialogFragmentVoiceFriendDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView fansCount;
    @NonNull
    public final FrameLayout flHead;
    @NonNull
    public final TextView followCount;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivPrivilegeHead;
    @NonNull
    public final ImageView ivTvV;
    @NonNull
    public final TextView occupationName;
    @NonNull
    public final RelativeLayout rlFansCountWrapper;
    @NonNull
    public final RelativeLayout rlFollowCountWrapper;
    @NonNull
    public final TextView tvCreateVoiceRoom;
    @NonNull
    public final TextView tvJoinTaVoiceRoom;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSignature;
    @NonNull
    public final TextView tvViewProfile;
    @NonNull
    public final View vLayout;

    protected DialogFragmentVoiceFriendDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fansCount, FrameLayout flHead, TextView followCount, ImageView ivClose, ImageView ivMore, ImageView ivPrivilegeHead, ImageView ivTvV, TextView occupationName, RelativeLayout rlFansCountWrapper, RelativeLayout rlFollowCountWrapper, TextView tvCreateVoiceRoom, TextView tvJoinTaVoiceRoom, TextView tvMsg, TextView tvName, TextView tvSignature, TextView tvViewProfile, View vLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fansCount = fansCount;
        this.flHead = flHead;
        this.followCount = followCount;
        this.ivClose = ivClose;
        this.ivMore = ivMore;
        this.ivPrivilegeHead = ivPrivilegeHead;
        this.ivTvV = ivTvV;
        this.occupationName = occupationName;
        this.rlFansCountWrapper = rlFansCountWrapper;
        this.rlFollowCountWrapper = rlFollowCountWrapper;
        this.tvCreateVoiceRoom = tvCreateVoiceRoom;
        this.tvJoinTaVoiceRoom = tvJoinTaVoiceRoom;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.tvSignature = tvSignature;
        this.tvViewProfile = tvViewProfile;
        this.vLayout = vLayout;
    }

    @NonNull
    public static DialogFragmentVoiceFriendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentVoiceFriendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogFragmentVoiceFriendDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_voice_friend_detail, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentVoiceFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentVoiceFriendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogFragmentVoiceFriendDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_voice_friend_detail, null, false, component);
    }

    public static DialogFragmentVoiceFriendDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFragmentVoiceFriendDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFragmentVoiceFriendDetailBinding) ViewDataBinding.bind(component, view, R.layout.dialog_fragment_voice_friend_detail);
    }
}
