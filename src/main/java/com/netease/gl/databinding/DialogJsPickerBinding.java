/*
 * Gives typed access to the views of the dialog_js_picker layout: cancel, done and title text
 * views plus a LinearLayout container. Callers get an instance through inflate, which builds a new
 * view tree from the layout, or through bind, which wraps a tree that already exists. The
 * undeprecated entry points first call PatchProxy.proxy and return its result when it reports
 * isSupported. Otherwise they fall through to a deprecated overload that supplies the default
 * binding component.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class DialogJsPickerBinding extends ViewDataBinding {
    /**
     * Static redirect hook passed to every PatchProxy.proxy call in this class, the static
     * factories included.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout wvContainer;

    /**
     * Subclasses pass in views already looked up from the root, and the final fields keep those
     * references for the binding's whole life. _localFieldCount tells the base class how many
     * observable fields to track.
     */
    public DialogJsPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvDone, TextView tvTitle, LinearLayout wvContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvTitle = tvTitle;
        this.wvContainer = wvContainer;
    }

    @NonNull
    public static DialogJsPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // When isSupported is set, the proxy's result is cast and returned as is, and no inflation
        // happens here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72438, new Class[]{LayoutInflater.class}, DialogJsPickerBinding.class);
        if (result.isSupported) {
            return (DialogJsPickerBinding) result.result;
        }
        // Goes through the two-argument overload, which inflates with no parent and without
        // attaching, so no parent's layout params apply to the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogJsPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed into the argument array as a Byte of 1 or 0, while the type array
        // still names Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72437, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogJsPickerBinding.class);
        if (result.isSupported) {
            return (DialogJsPickerBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogJsPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Skips the proxy check. inflateInternal inflates R.layout.dialog_js_picker through the
        // data binding library, and the cast succeeds only if that layout yields a
        // DialogJsPickerBinding.
        return (DialogJsPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_js_picker, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogJsPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogJsPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_js_picker, (ViewGroup) null, false, component);
    }

    /**
     * Wraps a view tree that already exists instead of inflating one. The view is expected to be
     * the root of dialog_js_picker.
     */
    public static DialogJsPickerBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72439, new Class[]{View.class}, DialogJsPickerBinding.class);
        if (result.isSupported) {
            return (DialogJsPickerBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogJsPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // Note the argument order: ViewDataBinding.bind takes the component first, unlike this
        // method.
        return (DialogJsPickerBinding) ViewDataBinding.bind(component, view, R.layout.dialog_js_picker);
    }
}
