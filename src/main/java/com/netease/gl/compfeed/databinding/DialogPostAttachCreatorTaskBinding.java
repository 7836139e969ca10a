/*
 * Typed holder for the views of the R.layout.dialog_post_attach_creator_task layout, built on the
 * data-binding library's ViewDataBinding. The static inflate and bind entry points either inflate
 * that layout or attach to a view hierarchy that already exists. ViewDataBinding then builds the
 * concrete subclass, whose constructor fills the six public view fields. The non-deprecated
 * overloads first offer the call to PatchProxy, and they fall through to the deprecated overloads
 * with DataBindingUtil's default component only when the proxy result is not supported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogPostAttachCreatorTaskBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result is not marked
     * supported, the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views found by id in the layout. Each is assigned once in the constructor and marked
     * non-null, so callers can use it without a null check.
     */
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RelativeLayout layoutMain;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    /**
     * Looks up the binding for a view that is already inflated, by layout id; the cast assumes the
     * view is the root of this layout.
     */
    @Deprecated
    public static DialogPostAttachCreatorTaskBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPostAttachCreatorTaskBinding) ViewDataBinding.bind(component, view, R.layout.dialog_post_attach_creator_task);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
     * hierarchy itself.
     */
    @Deprecated
    @NonNull
    public static DialogPostAttachCreatorTaskBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (DialogPostAttachCreatorTaskBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_post_attach_creator_task, null, false, component);
    }

    /**
     * The viewGroup supplies layout params; when attachToRoot is true, it also receives the
     * inflated root as a child.
     */
    @Deprecated
    @NonNull
    public static DialogPostAttachCreatorTaskBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (DialogPostAttachCreatorTaskBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_post_attach_creator_task, viewGroup, attachToRoot, component);
    }

    /**
     * Only the concrete subclass calls this, passing views it has already found by id;
     * localFieldCount is the number of observed fields the base class tracks.
     */
    public DialogPostAttachCreatorTaskBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivClose, RelativeLayout layoutMain, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.ivClose = ivClose;
        this.layoutMain = layoutMain;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Lets PatchProxy answer first, then inflates a detached root with the default binding
     * component.
     */
    @NonNull
    public static DialogPostAttachCreatorTaskBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28412, clsArr, DialogPostAttachCreatorTaskBinding.class);
        if (patchProxyResult.isSupported) {
            return (DialogPostAttachCreatorTaskBinding) patchProxyResult.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to an existing root with the default component; a supported patch result skips the
     * lookup entirely.
     */
    public static DialogPostAttachCreatorTaskBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28413, clsArr, DialogPostAttachCreatorTaskBinding.class);
        if (patchProxyResult.isSupported) {
            return (DialogPostAttachCreatorTaskBinding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPostAttachCreatorTaskBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while clsArr still
        // declares the parameter as Boolean.TYPE.
        Byte valueOf = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 28411, clsArr, DialogPostAttachCreatorTaskBinding.class);
        if (patchProxyResult.isSupported) {
            return (DialogPostAttachCreatorTaskBinding) patchProxyResult.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
