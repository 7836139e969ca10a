package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class DialogAbnormalSceneSelectBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView feedbackSelectTitle;
    @NonNull
    public final ListItemLoadWidget loading;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView sceneSelectCancel;
    @NonNull
    public final LinearLayout sceneSelectContent;

    public DialogAbnormalSceneSelectBinding(Object obj, View view, int i, TextView feedbackSelectTitle, ListItemLoadWidget loading, RecyclerView recyclerView, ConstraintLayout root, TextView sceneSelectCancel, LinearLayout sceneSelectContent) {
        super(obj, view, i);
        this.feedbackSelectTitle = feedbackSelectTitle;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.root = root;
        this.sceneSelectCancel = sceneSelectCancel;
        this.sceneSelectContent = sceneSelectContent;
    }

    public static DialogAbnormalSceneSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 72422, new Class[]{LayoutInflater.class}, DialogAbnormalSceneSelectBinding.class);
        if (proxy.isSupported) {
            return (DialogAbnormalSceneSelectBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAbnormalSceneSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 72421, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogAbnormalSceneSelectBinding.class);
        if (proxy.isSupported) {
            return (DialogAbnormalSceneSelectBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAbnormalSceneSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (DialogAbnormalSceneSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_abnormal_scene_select, viewGroup, z, obj);
    }

    @Deprecated
    public static DialogAbnormalSceneSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (DialogAbnormalSceneSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_abnormal_scene_select, null, false, obj);
    }

    public static DialogAbnormalSceneSelectBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72423, new Class[]{View.class}, DialogAbnormalSceneSelectBinding.class);
        if (proxy.isSupported) {
            return (DialogAbnormalSceneSelectBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAbnormalSceneSelectBinding bind(@NonNull View view, @Nullable Object obj) {
        return (DialogAbnormalSceneSelectBinding) bind(obj, view, R.layout.dialog_abnormal_scene_select);
    }
}
