/*
 * Wraps the dialog_profile_tips layout, whose only exposed view is a single text view. inflate
 * creates the tree from the layout and bind adopts one that already exists. The public
 * undeprecated methods check PatchProxy.proxy first and return its result when supported.
 * Otherwise they call a deprecated overload that passes the default component to ViewDataBinding.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class DialogProfileTipsBinding extends ViewDataBinding {
    /**
     * Redirect hook shared by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView dialogProfileTipsSure;

    /**
     * The single view comes from the subclass, which finds it through the layout's id table.
     */
    public DialogProfileTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dialogProfileTipsSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogProfileTipsSure = dialogProfileTipsSure;
    }

    @NonNull
    public static DialogProfileTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result is returned directly, and no layout is inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72446, new Class[]{LayoutInflater.class}, DialogProfileTipsBinding.class);
        if (result.isSupported) {
            return (DialogProfileTipsBinding) result.result;
        }
        // Uses the overload that inflates with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogProfileTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean flag is boxed as a Byte of 1 or 0 inside the argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72445, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogProfileTipsBinding.class);
        if (result.isSupported) {
            return (DialogProfileTipsBinding) result.result;
        }
        // Keeps the caller's root and attachToRoot but adds DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogProfileTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Performs the inflation without consulting the proxy; the result must be a
        // DialogProfileTipsBinding or the cast throws.
        return (DialogProfileTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_profile_tips, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogProfileTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and no attaching.
        return (DialogProfileTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_profile_tips, (ViewGroup) null, false, component);
    }

    /**
     * Adopts a view that is already the root of dialog_profile_tips instead of inflating.
     */
    public static DialogProfileTipsBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72447, new Class[]{View.class}, DialogProfileTipsBinding.class);
        if (result.isSupported) {
            return (DialogProfileTipsBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogProfileTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // Argument order differs: the component comes first in ViewDataBinding.bind.
        return (DialogProfileTipsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_profile_tips);
    }
}
