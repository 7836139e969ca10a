/*
 * Holds typed references to the views of layout home_pop_filter_layout: a LinearLayout container,
 * three TextViews and two plain Views. The public factories first pass the call to the Robust
 * PatchProxy and return its result when the proxy reports the call as supported. Otherwise each
 * forwards to an overload that adds DataBindingUtil.getDefaultComponent(). Those deprecated
 * overloads call ViewDataBinding.bind or inflateInternal with the layout id and cast what comes
 * back. A subclass supplies the views through the constructor, and the final fields keep them for
 * the life of the binding.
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

/**
 * 首页筛选浮层
 */
public abstract class HomePopFilterLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final TextView bottom;
    @NonNull
    public final View bottomTriandle;
    @NonNull
    public final TextView middle;
    @NonNull
    public final TextView top;
    @NonNull
    public final View topTriandle;

    /**
     * Arguments are stored unchanged, so their order after _localFieldCount must match what the
     * subclass passes. Three parameters share the TextView type and two share View, so swapping
     * two of them would still compile but point a field at the wrong view.
     */
    public HomePopFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout actionContainer, TextView bottom, View bottomTriandle, TextView middle,
            TextView top, View topTriandle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionContainer = actionContainer;
        this.bottom = bottom;
        this.bottomTriandle = bottomTriandle;
        this.middle = middle;
        this.top = top;
        this.topTriandle = topTriandle;
    }
    public static com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29642, new Class[] {View.class}, com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding) result.result;
        }
        return com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.home_pop_filter_layout);
    }
    @NonNull
    public static com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29641, new Class[] {LayoutInflater.class}, com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding) result.result;
        }
        return com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed into a Byte so that it fits in the Object[] argument array, while
        // the Class array still names the primitive boolean parameter type.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29640, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding) result.result;
        }
        return com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters, and a null root gives none.
        return (com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_pop_filter_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_pop_filter_layout, null, false, bindingComponent);
    }
    /**
     * This is the static redirect slot that every PatchProxy call in this class passes. While it
     * is null, the proxy reports calls as unsupported and the normal method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
