/*
 * Holds typed references to nine views of the dialog_create_map_sheet layout and offers static
 * entry points that inflate that layout or bind an existing view of it. Each of the three short
 * entry points first offers the call to PatchProxy and returns the patched result when isSupported
 * is set. Otherwise it supplies DataBindingUtil's default component and forwards to a deprecated
 * overload, which does the work through ViewDataBinding. A subclass fills the fields through the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;

public abstract class DialogCreateMapSheetBinding extends ViewDataBinding {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references.
     */
    @NonNull
    public final Group groupEmpty;
    @NonNull
    public final ScaleRoundedImageView ivCreateSheetBtnBg;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvCreateMapSheet;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvPlayNow;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewOuter;

    /**
     * localFieldCount goes to ViewDataBinding as the count of observed fields. The views follow in field order,
     * which subclasses must match.
     */
    public DialogCreateMapSheetBinding(Object bindingComponent, View view, int localFieldCount, Group groupEmpty, ScaleRoundedImageView ivCreateSheetBtnBg, RecyclerView rvList, TextView tvCreateMapSheet, TextView tvFinish, TextView tvPlayNow, TextView tvTip, TextView tvTitle, View viewOuter) {
        super(bindingComponent, view, localFieldCount);
        this.groupEmpty = groupEmpty;
        this.ivCreateSheetBtnBg = ivCreateSheetBtnBg;
        this.rvList = rvList;
        this.tvCreateMapSheet = tvCreateMapSheet;
        this.tvFinish = tvFinish;
        this.tvPlayNow = tvPlayNow;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.viewOuter = viewOuter;
    }

    @NonNull
    public static DialogCreateMapSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument array and the Class array must line up with this overload's parameters, and
        // the declared return class must match the cast below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28320, new Class[]{LayoutInflater.class}, DialogCreateMapSheetBinding.class);
        if (result.isSupported) {
            return (DialogCreateMapSheetBinding) result.result;
        }
        // Forwards with no root, so the view comes back detached; the overload it reaches passes
        // null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCreateMapSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte, 1 for true and 0 for false, because PatchProxy takes an
        // Object array; its declared type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28319, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogCreateMapSheetBinding.class);
        if (result.isSupported) {
            return (DialogCreateMapSheetBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static DialogCreateMapSheetBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28321, new Class[]{View.class}, DialogCreateMapSheetBinding.class);
        if (result.isSupported) {
            return (DialogCreateMapSheetBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCreateMapSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the next overload, both using
        // R.layout.dialog_create_map_sheet. LayoutInflater ignores attachToRoot when root is null.
        return (DialogCreateMapSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_create_map_sheet, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogCreateMapSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above with root null and attachToRoot false, so the caller must add the returned
        // root view to a parent itself.
        return (DialogCreateMapSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_create_map_sheet, null, false, component);
    }

    @Deprecated
    public static DialogCreateMapSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the view was inflated from dialog_create_map_sheet.
        return (DialogCreateMapSheetBinding) ViewDataBinding.bind(component, view, R.layout.dialog_create_map_sheet);
    }
}
