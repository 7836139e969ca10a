/*
 * Exposes the two TextViews and three WheelDecreaseViews of dialog_date_picker and offers static
 * ways to inflate that layout or bind an existing view of it. The non-deprecated inflate and bind
 * methods first offer the call to PatchProxy and return its result when isSupported is set.
 * Otherwise they forward to the deprecated overloads with DataBindingUtil's default component, and
 * those overloads call ViewDataBinding with the layout id.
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

public abstract class DialogDatePickerBinding extends ViewDataBinding {
    /**
     * Static hook consulted by each PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final WheelDecreaseView wvDay;
    @NonNull
    public final WheelDecreaseView wvMonth;
    @NonNull
    public final WheelDecreaseView wvYear;

    /**
     * localFieldCount is the count of observed fields passed to ViewDataBinding. The views must arrive in the
     * declared field order.
     */
    public DialogDatePickerBinding(Object bindingComponent, View view, int localFieldCount, TextView tvCancel, TextView tvDone, WheelDecreaseView wvDay, WheelDecreaseView wvMonth, WheelDecreaseView wvYear) {
        super(bindingComponent, view, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.wvDay = wvDay;
        this.wvMonth = wvMonth;
        this.wvYear = wvYear;
    }

    @NonNull
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // When the patch result is supported its value replaces the normal path; the cast relies
        // on the declared return class given just before.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28324, new Class[]{LayoutInflater.class}, DialogDatePickerBinding.class);
        if (result.isSupported) {
            return (DialogDatePickerBinding) result.result;
        }
        // Passes through the overload that inflates with a null root and attachToRoot false, so
        // the view comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, to fit PatchProxy's Object array, while the
        // Class array still declares Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28323, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogDatePickerBinding.class);
        if (result.isSupported) {
            return (DialogDatePickerBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout rather than inflating a new one.
     */
    public static DialogDatePickerBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28325, new Class[]{View.class}, DialogDatePickerBinding.class);
        if (result.isSupported) {
            return (DialogDatePickerBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate overloads end in inflateInternal with R.layout.dialog_date_picker.
        // LayoutInflater ignores attachToRoot when root is null.
        return (DialogDatePickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_date_picker, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Root null and attachToRoot false: the caller must add the returned view to a parent.
        return (DialogDatePickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_date_picker, null, false, component);
    }

    @Deprecated
    public static DialogDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_date_picker.
        return (DialogDatePickerBinding) ViewDataBinding.bind(component, view, R.layout.dialog_date_picker);
    }
}
