/*
 * Declares the view handles for the privacy-update dialog layout and the static factories that
 * produce them. Each public inflate or bind first asks the Robust patch proxy whether a patch
 * replaces it. If no patch does, it supplies the default binding component and delegates to a
 * deprecated overload. That overload inflates or binds R.layout.dialog_update_privacy through
 * ViewDataBinding. A concrete subclass builds the object, passing the views it found in the
 * inflated tree to the constructor, which stores each one once in a final field.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.MaxHeightFrameLayout;

public abstract class DialogUpdatePrivacyBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These handles are the views found by id in the inflated layout. A subclass supplies them
     * through the constructor, and they never change after that.
     */
    @NonNull
    public final RelativeLayout layoutMain;
    @NonNull
    public final MaxHeightFrameLayout llContent;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDisagree;
    @NonNull
    public final TextView tvTitle;

    public DialogUpdatePrivacyBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout layoutMain, MaxHeightFrameLayout llContent, ScrollView scrollContainer, TextView tvAgree, TextView tvContent, TextView tvDisagree, TextView tvTitle) {
        // localFieldCount is the number of observable fields the binding watches, which
        // ViewDataBinding uses to size its listener table. The implementing class passes 0.
        super(bindingComponent, root, localFieldCount);
        this.layoutMain = layoutMain;
        this.llContent = llContent;
        this.scrollContainer = scrollContainer;
        this.tvAgree = tvAgree;
        this.tvContent = tvContent;
        this.tvDisagree = tvDisagree;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogUpdatePrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the proxy's
        // Object argument array. The null receiver and the true flag mark this as a static call,
        // and the number identifies which method is being proxied.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, redirect, true, 72453, paramTypes, DialogUpdatePrivacyBinding.class);
        // A supported result means a patch handled the call, and its result is returned without
        // the layout being inflated here.
        if (proxy.isSupported) {
            return (DialogUpdatePrivacyBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUpdatePrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding created for it.
        return (DialogUpdatePrivacyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_privacy, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUpdatePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 72454, paramTypes, DialogUpdatePrivacyBinding.class);
        if (proxy.isSupported) {
            return (DialogUpdatePrivacyBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUpdatePrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (DialogUpdatePrivacyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_privacy, null, false, component);
    }

    public static DialogUpdatePrivacyBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 72455, paramTypes, DialogUpdatePrivacyBinding.class);
        if (proxy.isSupported) {
            return (DialogUpdatePrivacyBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUpdatePrivacyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree of this layout instead of inflating a new one; the view must
        // come from dialog_update_privacy.
        return (DialogUpdatePrivacyBinding) bind(component, view, R.layout.dialog_update_privacy);
    }
}
