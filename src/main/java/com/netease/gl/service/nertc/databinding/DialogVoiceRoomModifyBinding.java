package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class DialogVoiceRoomModifyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvGameTitle;
    @NonNull
    public final TextView tvModifyVoiceRoom;

    public final com.netease.gl.service.nertc.ui.widget.VoiceRoomSelectGameWidget voiceRoomSelectGame;

    public final com.netease.gl.service.nertc.ui.widget.VoiceRoomSelectThemeWidget voiceRoomSelectTheme;

    public final com.netease.gl.service.nertc.ui.widget.VoiceRoomTitleWidget voiceRoomTitle;

    protected DialogVoiceRoomModifyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRoot, TextView tvGameTitle, TextView tvModifyVoiceRoom, com.netease.gl.service.nertc.ui.widget.VoiceRoomSelectGameWidget voiceRoomSelectGame, com.netease.gl.service.nertc.ui.widget.VoiceRoomSelectThemeWidget voiceRoomSelectTheme, com.netease.gl.service.nertc.ui.widget.VoiceRoomTitleWidget voiceRoomTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.tvGameTitle = tvGameTitle;
        this.tvModifyVoiceRoom = tvModifyVoiceRoom;
        this.voiceRoomSelectGame = voiceRoomSelectGame;
        this.voiceRoomSelectTheme = voiceRoomSelectTheme;
        this.voiceRoomTitle = voiceRoomTitle;
    }

    @NonNull
    public static DialogVoiceRoomModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceRoomModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogVoiceRoomModifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_voice_room_modify, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVoiceRoomModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceRoomModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogVoiceRoomModifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_voice_room_modify, null, false, component);
    }

    public static DialogVoiceRoomModifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVoiceRoomModifyBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVoiceRoomModifyBinding) ViewDataBinding.bind(component, view, R.layout.dialog_voice_room_modify);
    }
}
