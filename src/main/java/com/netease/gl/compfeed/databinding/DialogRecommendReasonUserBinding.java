/*
 * Typed holder for R.layout.dialog_recommend_reason_user: a DragDownToolbar, a close ImageView, a
 * CustomRecycleView, a title TextView and a plain View, held in public final fields. Each static
 * entry point either inflates that layout or binds to an existing root, and ViewDataBinding builds
 * the concrete subclass whose constructor assigns the fields. The non-deprecated overloads route
 * through PatchProxy first. When its result is not supported, they call the deprecated,
 * component-taking overloads with DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class DialogRecommendReasonUserBinding extends ViewDataBinding {
    /**
     * Passed into each PatchProxy.proxy call here; only a result marked supported bypasses the
     * normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views looked up by id and assigned once by the constructor. The non-null annotation lets
     * callers skip null checks.
     */
    @NonNull
    public final DragDownToolbar dragToolbar;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final CustomRecycleView rvList;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewTopMask;

    /**
     * Finds the binding for an inflated view by layout id; the cast is valid only when the view is
     * this layout's root.
     */
    @Deprecated
    public static DialogRecommendReasonUserBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogRecommendReasonUserBinding) ViewDataBinding.bind(component, view, R.layout.dialog_recommend_reason_user);
    }

    /**
     * Inflates with no parent and attachToRoot false, leaving the caller to attach getRoot().
     */
    @Deprecated
    @NonNull
    public static DialogRecommendReasonUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (DialogRecommendReasonUserBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_recommend_reason_user, null, false, component);
    }

    /**
     * The viewGroup gives layout params, and it also adopts the root as a child when attachToRoot
     * is true.
     */
    @Deprecated
    @NonNull
    public static DialogRecommendReasonUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (DialogRecommendReasonUserBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_recommend_reason_user, viewGroup, attachToRoot, component);
    }

    /**
     * Invoked by the concrete subclass with its typed views; localFieldCount goes to the base
     * class, which uses it to size its observed-field tracking.
     */
    public DialogRecommendReasonUserBinding(Object bindingComponent, View view, int localFieldCount, DragDownToolbar dragToolbar, ImageView ivClose, CustomRecycleView rvList, TextView tvTitle, View viewTopMask) {
        super(bindingComponent, view, localFieldCount);
        this.dragToolbar = dragToolbar;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
        this.viewTopMask = viewTopMask;
    }

    /**
     * Checks the patch hook, then inflates a detached root with the default component.
     */
    @NonNull
    public static DialogRecommendReasonUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28420, clsArr, DialogRecommendReasonUserBinding.class);
        if (patchProxyResult.isSupported) {
            return (DialogRecommendReasonUserBinding) patchProxyResult.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Checks the patch hook, then binds to an existing root with the default component.
     */
    public static DialogRecommendReasonUserBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28421, clsArr, DialogRecommendReasonUserBinding.class);
        if (patchProxyResult.isSupported) {
            return (DialogRecommendReasonUserBinding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRecommendReasonUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte holding 1 or 0 for the argument array, while clsArr lists
        // the parameter as Boolean.TYPE.
        Byte valueOf = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 28419, clsArr, DialogRecommendReasonUserBinding.class);
        if (patchProxyResult.isSupported) {
            return (DialogRecommendReasonUserBinding) patchProxyResult.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
