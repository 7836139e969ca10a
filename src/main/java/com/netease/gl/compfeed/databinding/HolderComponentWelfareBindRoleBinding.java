/*
 * Holds references to seven views of the holder_component_welfare_bind_role layout, among them a
 * bind button, its container and a reward list. It provides static factories that inflate the
 * layout or attach to a view built from it. The overloads lacking a component consult PatchProxy
 * first and, when it supplies no result, delegate to the component-taking overloads with the
 * default component. Those call ViewDataBinding.inflateInternal or bind with this layout id and
 * cast the returned binding to this type.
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

/**
 * This class only declares the view fields and factories; a subclass must supply the rebind
 * methods ViewDataBinding leaves abstract.
 */
public abstract class HolderComponentWelfareBindRoleBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivBindBtn;
    @NonNull
    public final LinearLayout llBindRoleRewardList;
    @NonNull
    public final RelativeLayout rlBindBtnLayout;
    @NonNull
    public final RelativeLayout rlMain;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vFramework;

    /**
     * Parameters run alphabetically by field name, from ivBackground to vFramework, so a subclass
     * must pass each already-cast view in exactly this order.
     */
    public HolderComponentWelfareBindRoleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBackground
        , ImageView ivBindBtn
        , LinearLayout llBindRoleRewardList
        , RelativeLayout rlBindBtnLayout
        , RelativeLayout rlMain
        , TextView tvTitle
        , View vFramework
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.ivBindBtn = ivBindBtn;
        this.llBindRoleRewardList = llBindRoleRewardList;
        this.rlBindBtnLayout = rlBindBtnLayout;
        this.rlMain = rlMain;
        this.tvTitle = tvTitle;
        this.vFramework = vFramework;
    }

    @NonNull
    public static HolderComponentWelfareBindRoleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29267, new Class[]{LayoutInflater.class}, HolderComponentWelfareBindRoleBinding.class);
        // Without a supported PatchProxy result, this call inflates with no parent and no attach,
        // using the default component.
        return result.isSupported ? (HolderComponentWelfareBindRoleBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderComponentWelfareBindRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean travels to PatchProxy boxed as a Byte of 1 or 0, while the type list names
        // Boolean.TYPE.
        Byte valueOf = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, valueOf}, null, changeQuickRedirect, true, 29266, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderComponentWelfareBindRoleBinding.class);
        // Example: inflate(inflater, parent, true) with no supported result becomes
        // inflateInternal(inflater, holder_component_welfare_bind_role, parent, true, default
        // component), which adds the root to parent.
        return result.isSupported ? (HolderComponentWelfareBindRoleBinding) result.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderComponentWelfareBindRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast relies on the binding made for holder_component_welfare_bind_role being of this
        // type.
        return (HolderComponentWelfareBindRoleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_welfare_bind_role, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static HolderComponentWelfareBindRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false leaves the root detached, so the caller must add
        // it.
        return (HolderComponentWelfareBindRoleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_welfare_bind_role, null, false, component);
    }
    public static HolderComponentWelfareBindRoleBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29268, new Class[]{View.class}, HolderComponentWelfareBindRoleBinding.class);
        // Wraps a view already inflated from this layout instead of creating one. The default
        // component is used unless PatchProxy returns a result.
        return result.isSupported ? (HolderComponentWelfareBindRoleBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderComponentWelfareBindRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the protected static bind of ViewDataBinding with this layout id, then
        // casts the result to this type.
        return (HolderComponentWelfareBindRoleBinding)bind(component, view, R.layout.holder_component_welfare_bind_role);
    }
}
