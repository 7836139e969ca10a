package com.netease.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.R;

/**
 * Typed handles to the content text and the two actions of libpermission_dialog_common.
 */
public abstract class LibpermissionDialogCommonBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout layoutLeft;

    @NonNull
    public final FrameLayout layoutRight;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    protected LibpermissionDialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, FrameLayout layoutLeft, FrameLayout layoutRight, TextView tvContent, TextView tvLeft, TextView tvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @NonNull
    public static LibpermissionDialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.libpermission_dialog_common, root, attachToRoot);
    }

    @NonNull
    public static LibpermissionDialogCommonBinding bind(@NonNull View view) {
        return (LibpermissionDialogCommonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.libpermission_dialog_common);
    }
}
