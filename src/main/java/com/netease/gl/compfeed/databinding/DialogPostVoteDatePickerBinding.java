/*
 * Typed holder for R.layout.dialog_post_vote_date_picker: two text views and three
 * WheelDecreaseView columns, held in public final fields. Each static entry point either inflates
 * the layout or binds to a root that already exists, with ViewDataBinding building the concrete
 * subclass whose constructor fills those fields. The non-deprecated overloads consult PatchProxy
 * first. When the proxy result is not supported, they delegate to the deprecated, component-taking
 * overloads using DataBindingUtil's default component.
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

public abstract class DialogPostVoteDatePickerBinding extends ViewDataBinding {
    /**
     * Hook given to each PatchProxy.proxy call below; a result marked supported replaces the
     * normal body's return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views resolved by id from the layout and set once by the constructor. They are non-null by
     * annotation, so callers use them directly.
     */
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final WheelDecreaseView wvDay;
    @NonNull
    public final WheelDecreaseView wvHour;
    @NonNull
    public final WheelDecreaseView wvMinute;

    /**
     * Resolves the binding for an inflated view by layout id; the cast holds only if the view is
     * this layout's root.
     */
    @Deprecated
    public static DialogPostVoteDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPostVoteDatePickerBinding) ViewDataBinding.bind(component, view, R.layout.dialog_post_vote_date_picker);
    }

    /**
     * Inflates detached (parent null, attachToRoot false); the caller places getRoot() into a
     * window or container.
     */
    @Deprecated
    @NonNull
    public static DialogPostVoteDatePickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (DialogPostVoteDatePickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_post_vote_date_picker, null, false, component);
    }

    /**
     * The viewGroup provides layout params, and it also becomes the parent when attachToRoot is
     * true.
     */
    @Deprecated
    @NonNull
    public static DialogPostVoteDatePickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (DialogPostVoteDatePickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_post_vote_date_picker, viewGroup, attachToRoot, component);
    }

    /**
     * Called by the concrete subclass with views already cast from its bindings array;
     * localFieldCount is forwarded to the base class unchanged.
     */
    public DialogPostVoteDatePickerBinding(Object bindingComponent, View view, int localFieldCount, TextView tvCancel, TextView tvDone, WheelDecreaseView wvDay, WheelDecreaseView wvHour, WheelDecreaseView wvMinute) {
        super(bindingComponent, view, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.wvDay = wvDay;
        this.wvHour = wvHour;
        this.wvMinute = wvMinute;
    }

    /**
     * Tries the patch hook, then inflates a detached root with the default binding component.
     */
    @NonNull
    public static DialogPostVoteDatePickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28416, clsArr, DialogPostVoteDatePickerBinding.class);
        if (patchProxyResult.isSupported) {
            return (DialogPostVoteDatePickerBinding) patchProxyResult.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Tries the patch hook, then binds to an existing root with the default component.
     */
    public static DialogPostVoteDatePickerBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28417, clsArr, DialogPostVoteDatePickerBinding.class);
        if (patchProxyResult.isSupported) {
            return (DialogPostVoteDatePickerBinding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPostVoteDatePickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, while clsArr declares it
        // as Boolean.TYPE.
        Byte valueOf = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 28415, clsArr, DialogPostVoteDatePickerBinding.class);
        if (patchProxyResult.isSupported) {
            return (DialogPostVoteDatePickerBinding) patchProxyResult.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
