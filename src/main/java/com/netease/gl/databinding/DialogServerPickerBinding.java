/*
 * Declares the typed fields for the server picker dialog layout, which are two text views and a
 * wheel view, and the static factories that produce a binding for it. The three-argument inflate,
 * one-argument inflate and one-argument bind each first offer the call to PatchProxy.proxy and
 * return its result when isSupported is true. Otherwise they pass
 * DataBindingUtil.getDefaultComponent() to the deprecated component overloads. Those overloads do
 * the real work through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_server_picker.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class DialogServerPickerBinding extends ViewDataBinding {
    /**
     * Redirect object handed to the PatchProxy.proxy call at the top of each non-deprecated
     * factory; it is static, so it is shared by all of them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvDone;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView wvSelectServer;

    public DialogServerPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCancel
        , android.widget.TextView tvDone
        , com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView wvSelectServer
        ) {
        // _localFieldCount is the number of observed fields the subclass tracks; the server picker
        // implementation passes 0 because nothing in the dialog is observed.
        super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.wvSelectServer = wvSelectServer;
    }

    @NonNull
    public static DialogServerPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels in the argument array as byte 1 or 0, while the parameter type list
        // still names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 62061, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogServerPickerBinding.class);
        if (result.isSupported) {
            return (DialogServerPickerBinding) result.result;
        }

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogServerPickerBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 62062, new Class[]{LayoutInflater.class}, DialogServerPickerBinding.class);
        if (result.isSupported) {
            return (DialogServerPickerBinding) result.result;
        }

        // Ends in the two-argument overload, which inflates with a null parent and attachToRoot
        // false, so the root is neither added to a ViewGroup nor given layout params from one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogServerPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogServerPickerBinding>inflateInternal(inflater, com.netease.gl.R.layout.dialog_server_picker, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogServerPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogServerPickerBinding>inflateInternal(inflater, com.netease.gl.R.layout.dialog_server_picker, null, false, component);
    }
    public static DialogServerPickerBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 62063, new Class[]{View.class}, DialogServerPickerBinding.class);
        if (result.isSupported) {
            return (DialogServerPickerBinding) result.result;
        }

        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogServerPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, looked up by the dialog_server_picker layout id,
        // and casts the returned ViewDataBinding to this type.
        return (DialogServerPickerBinding)bind(component, view, com.netease.gl.R.layout.dialog_server_picker);
    }
}
