/*
 * Binds the views of the dialog_picker layout: a cancel text, a done text and a WheelDecreaseView.
 * A caller inflates or binds through the static methods. The non-deprecated methods try PatchProxy
 * first and otherwise pass the default binding component to the deprecated overloads, which reach
 * ViewDataBinding with this layout's id. The three view fields are final and are assigned once in
 * the constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView;

public abstract class DialogPickerBinding extends ViewDataBinding {
    /**
     * Hook read by PatchProxy in the patchable methods. When the proxy reports isSupported, its
     * result is returned in place of the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final WheelDecreaseView wvSingle;

    /**
     * Stores the views that the subclass has already found. The shown subclass passes 0 as the
     * local field count.
     */
    public DialogPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvDone, WheelDecreaseView wvSingle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.wvSingle = wvSingle;
    }

    @NonNull
    public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxes attachToRoot as a Byte for the argument array; false becomes 0.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<LayoutInflater> inflaterClass = LayoutInflater.class;
        Class<ViewGroup> groupClass = ViewGroup.class;
        Class booleanClass = Boolean.TYPE;
        Class[] paramTypes = new Class[3];
        paramTypes[0] = inflaterClass;
        paramTypes[1] = groupClass;
        paramTypes[2] = booleanClass;
        // The receiver is null because the method is static. The parameter types line up by
        // position with the three arguments.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, redirect, true, 28407, paramTypes, DialogPickerBinding.class);
        if (proxy.isSupported) {
            return (DialogPickerBinding) proxy.result;
        }
        // No patch took the call: continue with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<LayoutInflater> cls = LayoutInflater.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 28408, new Class[]{cls}, DialogPickerBinding.class);
        if (proxy.isSupported) {
            return (DialogPickerBinding) proxy.result;
        }
        // Two-argument path: no parent, not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_picker and returns its binding, adding the view to root
        // only when attachToRoot is true.
        return (DialogPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_picker, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_picker, null, false, component);
    }

    public static DialogPickerBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<View> cls = View.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 28409, new Class[]{cls}, DialogPickerBinding.class);
        if (proxy.isSupported) {
            return (DialogPickerBinding) proxy.result;
        }
        // Binds an already inflated dialog_picker view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPickerBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPickerBinding) ViewDataBinding.bind(component, view, R.layout.dialog_picker);
    }
}
