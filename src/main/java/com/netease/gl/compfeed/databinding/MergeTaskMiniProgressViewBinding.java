/*
 * Holds the two counter texts and the divider of the mini progress layout and provides the static
 * inflate and bind factories for it. Every factory without a component argument gives PatchProxy
 * the first chance to answer and returns the patched binding when one is supported. Otherwise it
 * uses DataBindingUtil's default component and calls the matching deprecated overload. Those
 * overloads pass the merge_task_mini_progress_view layout id to ViewDataBinding, which builds the
 * binding that is cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class MergeTaskMiniProgressViewBinding extends ViewDataBinding {

    /**
     * Passed to every PatchProxy call in this class; each factory pairs it with its own numeric id
     * so the two inflate overloads and bind can be patched separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView tvTodayGot;
    @NonNull
    public final TextView tvTotalGot;
    @NonNull
    public final View vDivider;
    /**
     * Field order here is today, total, divider; subclasses must pass their views in this order
     * whatever slots they were read from.
     */
    public MergeTaskMiniProgressViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTodayGot
        , TextView tvTotalGot
        , View vDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTodayGot = tvTodayGot;
        this.tvTotalGot = tvTotalGot;
        this.vDivider = vDivider;
    }
    @NonNull
    public static MergeTaskMiniProgressViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = MergeTaskMiniProgressViewBinding.changeQuickRedirect;
        Class[] clsArr = {android.view.LayoutInflater.class};
        // The true flag marks the call as static, which is why null is passed where an instance
        // would go.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31398, clsArr, MergeTaskMiniProgressViewBinding.class);
        if (patchProxyResult.isSupported) {
            return (MergeTaskMiniProgressViewBinding) patchProxyResult.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MergeTaskMiniProgressViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte holding 1 or 0 to fit the Object array, while clsArr
        // keeps Boolean.TYPE so the signature still reads as a primitive boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = MergeTaskMiniProgressViewBinding.changeQuickRedirect;
        Class[] clsArr = {android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 31397, clsArr, MergeTaskMiniProgressViewBinding.class);
        if (patchProxyResult.isSupported) {
            return (MergeTaskMiniProgressViewBinding) patchProxyResult.result;
        }
        // If there is no patch, root and attachToRoot reach inflateInternal unchanged, so a null
        // root still inflates without attaching.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MergeTaskMiniProgressViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id; the cast holds because the binding returned for this layout
        // extends this class.
        return (MergeTaskMiniProgressViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.merge_task_mini_progress_view, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MergeTaskMiniProgressViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the views are not attached to any container.
        return (MergeTaskMiniProgressViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.merge_task_mini_progress_view, null, false, component);
    }
    /**
     * Binds an existing view instead of inflating one, behind the same PatchProxy check as the
     * inflate factories.
     */
    public static MergeTaskMiniProgressViewBinding bind(@NonNull android.view.View view) {
        ChangeQuickRedirect changeQuickRedirect = MergeTaskMiniProgressViewBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31399, clsArr, MergeTaskMiniProgressViewBinding.class);
        if (patchProxyResult.isSupported) {
            return (MergeTaskMiniProgressViewBinding) patchProxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MergeTaskMiniProgressViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the layout id so the binding created for the view matches the mini progress
        // layout.
        return (MergeTaskMiniProgressViewBinding)bind(component, view, R.layout.merge_task_mini_progress_view);
    }
}
