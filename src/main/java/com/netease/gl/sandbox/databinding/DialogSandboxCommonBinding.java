/*
 * Typed holder for the four text views of the dialog_sandbox_common layout, each stored in a final
 * field by the constructor. Each public bind or inflate method first hands its arguments to
 * PatchProxy and returns the patched value when isSupported is true. Otherwise it forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which gives the layout id to
 * ViewDataBinding so the data binding library creates the concrete binding.
 */
package com.netease.gl.sandbox.databinding;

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
import com.netease.gl.sandbox.R;

public abstract class DialogSandboxCommonBinding extends ViewDataBinding {
    /**
     * Robust redirect consulted by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView tvActionLeft;

    @NonNull
    public final TextView tvActionRight;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Field values come from the concrete subclass, which finds them in the inflated tree.
     */
    public DialogSandboxCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvActionLeft, TextView tvActionRight, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvActionLeft = tvActionLeft;
        this.tvActionRight = tvActionRight;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Binds to views that already exist; nothing is inflated.
     */
    public static DialogSandboxCommonBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 82653, new Class[]{View.class}, DialogSandboxCommonBinding.class);
        if (result.isSupported) {
            return (DialogSandboxCommonBinding) result.result;
        }
        // No patch handled the call, so the default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSandboxCommonBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which generated binding the library creates for this view.
        return (DialogSandboxCommonBinding) bind(component, view, R.layout.dialog_sandbox_common);
    }

    @NonNull
    public static DialogSandboxCommonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 82652, new Class[]{LayoutInflater.class}, DialogSandboxCommonBinding.class);
        // Falls back to inflating with no parent container.
        return result.isSupported ? (DialogSandboxCommonBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSandboxCommonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is carried as a Byte, 1 for true and 0 for false, while Boolean.TYPE in the signature
        // identifies this overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 82651, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogSandboxCommonBinding.class);
        return result.isSupported ? (DialogSandboxCommonBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSandboxCommonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and a parent is given, the root is attached to viewGroup. When attachToRoot is
        // false, viewGroup only provides layout params.
        return (DialogSandboxCommonBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_sandbox_common, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogSandboxCommonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and attachToRoot false: the caller receives a detached root without container
        // layout params and must attach it itself.
        return (DialogSandboxCommonBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_sandbox_common, null, false, component);
    }
}
