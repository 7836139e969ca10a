/*
 * Abstract binding for the dialog_abnormal_scene_select layout, keeping final references to six
 * views: a title, a loading widget, a RecyclerView, the ConstraintLayout named root, a cancel
 * TextView and a content LinearLayout. In their short forms, the static inflate and bind factories
 * consult PatchProxy. Otherwise they pass DataBindingUtil's default component to deprecated
 * overloads that call inflateInternal or bind with this layout id.
 * DialogAbnormalSceneSelectBindingImpl supplies the views through the constructor.
 */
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
    /**
     * Used by the static factories' PatchProxy.proxy calls, with a null instance and the static
     * flag set to true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView feedbackSelectTitle;
    @NonNull
    public final ListItemLoadWidget loading;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Filled from slot 0 of the Impl's bindings array; this is also the view whose tag the Impl
     * clears.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView sceneSelectCancel;
    @NonNull
    public final LinearLayout sceneSelectContent;

    /**
     * The Impl passes its casts in exactly this parameter order, so adding or reordering a view
     * means changing both constructors.
     */
    public DialogAbnormalSceneSelectBinding(Object bindingComponent, View view, int localFieldCount, TextView feedbackSelectTitle, ListItemLoadWidget loading, RecyclerView recyclerView, ConstraintLayout root, TextView sceneSelectCancel, LinearLayout sceneSelectContent) {
        super(bindingComponent, view, localFieldCount);
        this.feedbackSelectTitle = feedbackSelectTitle;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.root = root;
        this.sceneSelectCancel = sceneSelectCancel;
        this.sceneSelectContent = sceneSelectContent;
    }

    /**
     * Inflates detached, because the chained overload passes a null parent and false.
     */
    public static DialogAbnormalSceneSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 72422, new Class[]{LayoutInflater.class}, DialogAbnormalSceneSelectBinding.class);
        if (proxy.isSupported) {
            return (DialogAbnormalSceneSelectBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAbnormalSceneSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 72421, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogAbnormalSceneSelectBinding.class);
        if (proxy.isSupported) {
            return (DialogAbnormalSceneSelectBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAbnormalSceneSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the layout being generated with this binding class.
        return (DialogAbnormalSceneSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_abnormal_scene_select, viewGroup, attachToRoot, component);
    }

    @Deprecated
    public static DialogAbnormalSceneSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (DialogAbnormalSceneSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_abnormal_scene_select, null, false, component);
    }

    /**
     * The view should be the root of an inflated dialog_abnormal_scene_select layout.
     */
    public static DialogAbnormalSceneSelectBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72423, new Class[]{View.class}, DialogAbnormalSceneSelectBinding.class);
        if (proxy.isSupported) {
            return (DialogAbnormalSceneSelectBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAbnormalSceneSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The component comes first in the superclass bind call, the reverse of this overload's
        // order.
        return (DialogAbnormalSceneSelectBinding) bind(component, view, R.layout.dialog_abnormal_scene_select);
    }
}
