/*
 * Gives typed access to the two image views of the view_vip_act_entrace_view layout, along with
 * the static ways to inflate or bind it. Each non-deprecated factory asks PatchProxy first. When
 * the proxy does not take the call, the factory falls through to a deprecated overload using
 * DataBindingUtil's default component. Those overloads call ViewDataBinding with the layout
 * resource and cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewVipActEntraceViewBinding extends ViewDataBinding {
    /**
     * Read by every PatchProxy.proxy call in the factories and never set in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBottomBadge;
    @NonNull
    public final ImageView ivIcon;

    /**
     * The subclass passes ivBottomBadge from slot 2 and ivIcon from slot 1, with localFieldCount
     * 0.
     */
    public ViewVipActEntraceViewBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivBottomBadge, ImageView ivIcon) {
        super(bindingComponent, view, localFieldCount);
        this.ivBottomBadge = ivBottomBadge;
        this.ivIcon = ivIcon;
    }

    /**
     * Inflates with an explicit binding component. attachToRoot controls attaching to viewGroup.
     */
    @Deprecated
    @NonNull
    public static ViewVipActEntraceViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ViewVipActEntraceViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_vip_act_entrace_view, viewGroup, attachToRoot, component);
    }

    public static ViewVipActEntraceViewBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        // The proxy gets the view, its declared type and this method's number; a static call
        // passes no target.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31816, clsArr, ViewVipActEntraceViewBinding.class);
        // When supported, the proxy's result is returned as the binding and the default bind is
        // never reached.
        if (result.isSupported) {
            return (ViewVipActEntraceViewBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVipActEntraceViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31815, clsArr, ViewVipActEntraceViewBinding.class);
        if (result.isSupported) {
            return (ViewVipActEntraceViewBinding) result.result;
        }
        // Delegates to the overload that inflates with no parent and without attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVipActEntraceViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean is sent as a byte, 1 or 0, next to a type list naming boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, (byte) (attachToRoot ? 1 : 0)}, null, changeQuickRedirect, true, 31814, clsArr, ViewVipActEntraceViewBinding.class);
        if (result.isSupported) {
            return (ViewVipActEntraceViewBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewVipActEntraceViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates the layout as a detached root; the caller must add it to a parent.
        return (ViewVipActEntraceViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_vip_act_entrace_view, null, false, component);
    }

    @Deprecated
    public static ViewVipActEntraceViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewVipActEntraceViewBinding) ViewDataBinding.bind(component, view, R.layout.view_vip_act_entrace_view);
    }
}
