package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class ActivityVoiceFriendBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewMask;

    protected ActivityVoiceFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, View viewMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.viewMask = viewMask;
    }

    @NonNull
    public static ActivityVoiceFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityVoiceFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_friend, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVoiceFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityVoiceFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_friend, null, false, component);
    }

    public static ActivityVoiceFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoiceFriendBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVoiceFriendBinding) ViewDataBinding.bind(component, view, R.layout.activity_voice_friend);
    }
}
