package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class ItemVoiceRoomInviteFriendBinding extends ViewDataBinding {

    protected ItemVoiceRoomInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemVoiceRoomInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceRoomInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemVoiceRoomInviteFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_voice_room_invite_friend, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVoiceRoomInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceRoomInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemVoiceRoomInviteFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_voice_room_invite_friend, null, false, component);
    }

    public static ItemVoiceRoomInviteFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVoiceRoomInviteFriendBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemVoiceRoomInviteFriendBinding) ViewDataBinding.bind(component, view, R.layout.item_voice_room_invite_friend);
    }
}
