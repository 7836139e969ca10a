package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout dialog_square_level_up: its views with ids, assigned once and non-null (DialogSquareLevelUpBindingImpl binds them).
 */
public abstract class DialogSquareLevelUpBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.RelativeLayout layoutLevelUp;

    @NonNull
    public final com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding layoutShare;

    @NonNull
    public final android.widget.TextView tvLevel;

    @NonNull
    public final android.widget.TextView tvShareBtn;

    @NonNull
    public final android.widget.TextView tvSquareName;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final View vClose;

    protected DialogSquareLevelUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivIcon,
            android.widget.RelativeLayout layoutLevelUp,
            com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding layoutShare,
            android.widget.TextView tvLevel,
            android.widget.TextView tvShareBtn,
            android.widget.TextView tvSquareName,
            android.widget.TextView tvTitle,
            View vClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.layoutLevelUp = layoutLevelUp;
        this.layoutShare = layoutShare;
        this.tvLevel = tvLevel;
        this.tvShareBtn = tvShareBtn;
        this.tvSquareName = tvSquareName;
        this.tvTitle = tvTitle;
        this.vClose = vClose;
    }
}
