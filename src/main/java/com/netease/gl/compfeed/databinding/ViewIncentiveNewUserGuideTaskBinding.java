/*
 * Declares the view fields of the new user guide task layout and the static factories that produce
 * a binding for it, either by inflating the layout or by binding an existing view. The
 * one-argument bind and the one- and three-argument inflate methods first ask PatchProxy.proxy,
 * and if its result is supported they return that result. Otherwise they fall through to a
 * deprecated overload that uses the default DataBindingComponent. Those overloads hand the layout
 * id to ViewDataBinding and cast the returned binding to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ViewIncentiveNewUserGuideTaskBinding extends ViewDataBinding {

    /**
     * Static and shared by every factory call in this class; it is passed to PatchProxy.proxy as
     * the redirect to consult.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final LinearLayout llBubble;

    @NonNull
    public final RelativeLayout rlEntry;

    @NonNull
    public final SVGAImageView svgaShining;

    @NonNull
    public final FakeBoldFontTextView tvResultTitle;

    /**
     * Stores the seven views in parameter order. A subclass must pass them in this same order,
     * since three share the ImageView type and swapping them would still compile.
     */
    public ViewIncentiveNewUserGuideTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, ImageView ivIcon, ImageView ivScan, LinearLayout llBubble, RelativeLayout rlEntry, SVGAImageView svgaShining, FakeBoldFontTextView tvResultTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.ivScan = ivScan;
        this.llBubble = llBubble;
        this.rlEntry = rlEntry;
        this.svgaShining = svgaShining;
        this.tvResultTitle = tvResultTitle;
    }

    public static ViewIncentiveNewUserGuideTaskBinding bind(@NonNull View view) {
        Class[] argTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31607, argTypes, ViewIncentiveNewUserGuideTaskBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveNewUserGuideTaskBinding) result.result;
        }
        // Reached only when PatchProxy does not supply a result.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewIncentiveNewUserGuideTaskBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only if ViewDataBinding returns a binding of this type for the layout
        // id; otherwise it throws ClassCastException.
        return (ViewIncentiveNewUserGuideTaskBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_incentive_new_user_guide_task);
    }

    @NonNull
    public static ViewIncentiveNewUserGuideTaskBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] argTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31606, argTypes, ViewIncentiveNewUserGuideTaskBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveNewUserGuideTaskBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewIncentiveNewUserGuideTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while argTypes still records
        // Boolean.TYPE. For example, attachToRoot true becomes Byte 1.
        Object[] args = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 31605, argTypes, ViewIncentiveNewUserGuideTaskBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveNewUserGuideTaskBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewIncentiveNewUserGuideTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewIncentiveNewUserGuideTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_new_user_guide_task, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewIncentiveNewUserGuideTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, the same as passing null and false to the
        // four-argument overload.
        return (ViewIncentiveNewUserGuideTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_new_user_guide_task, null, false, bindingComponent);
    }
}
