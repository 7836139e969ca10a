/*
 * Declares the seven view fields of the second task bubble layout and the factories that inflate
 * that layout or bind an existing view into a binding of this type. Calls to the public entry
 * points go through PatchProxy.proxy, which can supply the result when it reports support.
 * Otherwise they go on to deprecated overloads that take an explicit DataBindingComponent and
 * defer to ViewDataBinding with the task bubble v2 layout id. Only the constructor sets the view
 * fields, and because they are final they stay fixed afterwards.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.ui.widget.rollingtv.RollingTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ViewIncentiveTaskBubbleV2Binding extends ViewDataBinding {

    /**
     * Static, so one redirect value serves every factory call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout layout2lines;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final RollingTextView rollingTv;

    @NonNull
    public final FakeBoldFontTextView tv1line;

    @NonNull
    public final FontTextView tvResultContent;

    @NonNull
    public final TextView tvResultTitle;

    public ViewIncentiveTaskBubbleV2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, LinearLayout layout2lines, RelativeLayout rlRoot, RollingTextView rollingTv, FakeBoldFontTextView tv1line, FontTextView tvResultContent, TextView tvResultTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.layout2lines = layout2lines;
        this.rlRoot = rlRoot;
        this.rollingTv = rollingTv;
        this.tv1line = tv1line;
        this.tvResultContent = tvResultContent;
        this.tvResultTitle = tvResultTitle;
    }

    /**
     * Falls back to bind with the default component when PatchProxy does not supply a result.
     */
    public static ViewIncentiveTaskBubbleV2Binding bind(@NonNull View view) {
        Class[] argTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31615, argTypes, ViewIncentiveTaskBubbleV2Binding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskBubbleV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewIncentiveTaskBubbleV2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewIncentiveTaskBubbleV2Binding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_incentive_task_bubble_v2);
    }

    @NonNull
    public static ViewIncentiveTaskBubbleV2Binding inflate(@NonNull LayoutInflater inflater) {
        // argTypes lists the declared parameter type for each entry of the args array, here one
        // LayoutInflater.
        Class[] argTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31614, argTypes, ViewIncentiveTaskBubbleV2Binding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskBubbleV2Binding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewIncentiveTaskBubbleV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean is wrapped as a Byte, so true travels as 1 and false as 0, while argTypes
        // names Boolean.TYPE.
        Object[] args = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 31613, argTypes, ViewIncentiveTaskBubbleV2Binding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskBubbleV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewIncentiveTaskBubbleV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast to this type fails with ClassCastException if the binding returned for the
        // layout id is of another class.
        return (ViewIncentiveTaskBubbleV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_task_bubble_v2, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewIncentiveTaskBubbleV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null as the parent and false for attaching, so the inflated root is returned
        // unattached.
        return (ViewIncentiveTaskBubbleV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_task_bubble_v2, null, false, bindingComponent);
    }
}
