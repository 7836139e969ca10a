/*
 * Declares the three view fields of the task bubble layout and the factories that create a binding
 * by inflating that layout or binding an existing view. Each non-deprecated factory first asks
 * PatchProxy.proxy and returns its result when it is supported. Otherwise the factory delegates to
 * the deprecated overload with the default DataBindingComponent, which passes the layout id to
 * ViewDataBinding and casts the outcome to this type.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ViewIncentiveTaskBubbleBinding extends ViewDataBinding {

    /**
     * Shared static redirect handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout layoutResult;

    @NonNull
    public final TextView tvResultContent;

    @NonNull
    public final FakeBoldFontTextView tvResultTitle;

    /**
     * Keeps the views in parameter order and forwards the local field count unchanged to
     * ViewDataBinding.
     */
    public ViewIncentiveTaskBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutResult, TextView tvResultContent, FakeBoldFontTextView tvResultTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutResult = layoutResult;
        this.tvResultContent = tvResultContent;
        this.tvResultTitle = tvResultTitle;
    }

    /**
     * Binds a view already inflated from the task bubble layout instead of inflating a new one.
     */
    public static ViewIncentiveTaskBubbleBinding bind(@NonNull View view) {
        Class[] argTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31611, argTypes, ViewIncentiveTaskBubbleBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskBubbleBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewIncentiveTaskBubbleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewIncentiveTaskBubbleBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_incentive_task_bubble);
    }

    @NonNull
    public static ViewIncentiveTaskBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] argTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31610, argTypes, ViewIncentiveTaskBubbleBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskBubbleBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewIncentiveTaskBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot goes to PatchProxy as a Byte, 1 for true and 0 for false, to fit the Object
        // array. It reaches the four-argument overload as the original boolean.
        Object[] args = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 31609, argTypes, ViewIncentiveTaskBubbleBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskBubbleBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewIncentiveTaskBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a null root, attachToRoot has no parent to attach to, and layout parameters from a
        // parent are not applied.
        return (ViewIncentiveTaskBubbleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_task_bubble, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewIncentiveTaskBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument overload with a null root and attachToRoot false, so the
        // result is not added to any parent.
        return (ViewIncentiveTaskBubbleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_task_bubble, null, false, bindingComponent);
    }
}
