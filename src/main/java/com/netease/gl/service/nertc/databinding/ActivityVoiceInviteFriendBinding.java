package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class ActivityVoiceInviteFriendBinding extends ViewDataBinding {

    protected ActivityVoiceInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityVoiceInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityVoiceInviteFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_invite_friend, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVoiceInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityVoiceInviteFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_invite_friend, null, false, component);
    }

    public static ActivityVoiceInviteFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoiceInviteFriendBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVoiceInviteFriendBinding) ViewDataBinding.bind(component, view, R.layout.activity_voice_invite_friend);
    }
}
