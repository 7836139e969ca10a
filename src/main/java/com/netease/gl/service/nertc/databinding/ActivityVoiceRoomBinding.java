package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.nertc.R;

public abstract class ActivityVoiceRoomBinding extends ViewDataBinding {
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final Group groupPrivateTips;
    @NonNull
    public final ImageView ivHandUp;
    @NonNull
    public final ImageView ivHandUpManage;
    @NonNull
    public final ImageView ivInvite;
    @NonNull
    public final ImageView ivMicSwitch;
    @NonNull
    public final ImageView ivVoiceRoomAvatar;
    @NonNull
    public final ImageView ivVoiceRoomColl;
    @NonNull
    public final ImageView ivVoiceRoomShare;
    @NonNull
    public final LinearLayout layoutPrivateRoomTips;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final RecyclerView rvVoiceRoom;
    @NonNull
    public final TextView tvHandUpCount;
    @NonNull
    public final TextView tvLeaveRoom;

    protected ActivityVoiceRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, Group contentGroup, Group groupPrivateTips, ImageView ivHandUp, ImageView ivHandUpManage, ImageView ivInvite, ImageView ivMicSwitch, ImageView ivVoiceRoomAvatar, ImageView ivVoiceRoomColl, ImageView ivVoiceRoomShare, LinearLayout layoutPrivateRoomTips, ListItemLoadWidget loadingWidget, RecyclerView rvVoiceRoom, TextView tvHandUpCount, TextView tvLeaveRoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentGroup = contentGroup;
        this.groupPrivateTips = groupPrivateTips;
        this.ivHandUp = ivHandUp;
        this.ivHandUpManage = ivHandUpManage;
        this.ivInvite = ivInvite;
        this.ivMicSwitch = ivMicSwitch;
        this.ivVoiceRoomAvatar = ivVoiceRoomAvatar;
        this.ivVoiceRoomColl = ivVoiceRoomColl;
        this.ivVoiceRoomShare = ivVoiceRoomShare;
        this.layoutPrivateRoomTips = layoutPrivateRoomTips;
        this.loadingWidget = loadingWidget;
        this.rvVoiceRoom = rvVoiceRoom;
        this.tvHandUpCount = tvHandUpCount;
        this.tvLeaveRoom = tvLeaveRoom;
    }

    @NonNull
    public static ActivityVoiceRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityVoiceRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_room, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVoiceRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityVoiceRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_room, null, false, component);
    }

    public static ActivityVoiceRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoiceRoomBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVoiceRoomBinding) ViewDataBinding.bind(component, view, R.layout.activity_voice_room);
    }
}
