package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.nertc.R;

public abstract class ActivityVoicePersonalInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView fansCount;
    @NonNull
    public final FrameLayout flHead;
    @NonNull
    public final TextView followCount;
    @NonNull
    public final ImageView ivChat;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivPrivilegeHead;
    @NonNull
    public final ImageView ivTvV;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final TextView occupationName;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlFansCountWrapper;
    @NonNull
    public final RelativeLayout rlFollowCountWrapper;
    @NonNull
    public final ScrollView svContainer;
    @NonNull
    public final TextView tvCancelHost;
    @NonNull
    public final TextView tvCreateVoiceRoom;
    @NonNull
    public final com.netease.gl.service.base.widget.FollowBtnV2 tvFollowState;
    @NonNull
    public final TextView tvInviteSpeak;
    @NonNull
    public final TextView tvMicState;
    @NonNull
    public final TextView tvMoveToAudience;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSetAsHost;
    @NonNull
    public final TextView tvSignature;
    @NonNull
    public final TextView tvViewProfile;
    @NonNull
    public final View vLayout;

    protected ActivityVoicePersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fansCount, FrameLayout flHead, TextView followCount, ImageView ivChat, ImageView ivClose, ImageView ivHead, ImageView ivMore, ImageView ivPrivilegeHead, ImageView ivTvV, LinearLayout llRoot, ListItemLoadWidget loadWidget, TextView occupationName, RelativeLayout rlContainer, RelativeLayout rlFansCountWrapper, RelativeLayout rlFollowCountWrapper, ScrollView svContainer, TextView tvCancelHost, TextView tvCreateVoiceRoom, com.netease.gl.service.base.widget.FollowBtnV2 tvFollowState, TextView tvInviteSpeak, TextView tvMicState, TextView tvMoveToAudience, TextView tvName, TextView tvSetAsHost, TextView tvSignature, TextView tvViewProfile, View vLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fansCount = fansCount;
        this.flHead = flHead;
        this.followCount = followCount;
        this.ivChat = ivChat;
        this.ivClose = ivClose;
        this.ivHead = ivHead;
        this.ivMore = ivMore;
        this.ivPrivilegeHead = ivPrivilegeHead;
        this.ivTvV = ivTvV;
        this.llRoot = llRoot;
        this.loadWidget = loadWidget;
        this.occupationName = occupationName;
        this.rlContainer = rlContainer;
        this.rlFansCountWrapper = rlFansCountWrapper;
        this.rlFollowCountWrapper = rlFollowCountWrapper;
        this.svContainer = svContainer;
        this.tvCancelHost = tvCancelHost;
        this.tvCreateVoiceRoom = tvCreateVoiceRoom;
        this.tvFollowState = tvFollowState;
        this.tvInviteSpeak = tvInviteSpeak;
        this.tvMicState = tvMicState;
        this.tvMoveToAudience = tvMoveToAudience;
        this.tvName = tvName;
        this.tvSetAsHost = tvSetAsHost;
        this.tvSignature = tvSignature;
        this.tvViewProfile = tvViewProfile;
        this.vLayout = vLayout;
    }

    @NonNull
    public static ActivityVoicePersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoicePersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityVoicePersonalInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_personal_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVoicePersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoicePersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityVoicePersonalInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_personal_info, null, false, component);
    }

    public static ActivityVoicePersonalInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoicePersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVoicePersonalInfoBinding) ViewDataBinding.bind(component, view, R.layout.activity_voice_personal_info);
    }
}
