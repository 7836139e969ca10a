package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class LayoutVoiceRoomRecommedDialogBinding extends ViewDataBinding {

    @NonNull
    public final com.netease.gl.service.nertc.ui.view.VoiceRoomCardView voiceRoomCard;

    @NonNull
    public final android.widget.TextView tvIgnore;

    @NonNull
    public final android.widget.TextView tvJoin;

    @NonNull
    public final android.widget.TextView tvRecommendReason;

    protected LayoutVoiceRoomRecommedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.service.nertc.ui.view.VoiceRoomCardView voiceRoomCard, android.widget.TextView tvIgnore, android.widget.TextView tvJoin, android.widget.TextView tvRecommendReason) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voiceRoomCard = voiceRoomCard;
        this.tvIgnore = tvIgnore;
        this.tvJoin = tvJoin;
        this.tvRecommendReason = tvRecommendReason;
    }

    @NonNull
    public static LayoutVoiceRoomRecommedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutVoiceRoomRecommedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutVoiceRoomRecommedDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_room_recommed_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutVoiceRoomRecommedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutVoiceRoomRecommedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutVoiceRoomRecommedDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_voice_room_recommed_dialog, null, false, component);
    }

    public static LayoutVoiceRoomRecommedDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVoiceRoomRecommedDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutVoiceRoomRecommedDialogBinding) ViewDataBinding.bind(component, view, R.layout.layout_voice_room_recommed_dialog);
    }
}
