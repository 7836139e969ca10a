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
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

/**
 * Base binding for the vip_month layout, exposing its seven id'd views. The static bind and
 * inflate methods return this type, while the view lookup is done by the subclass.
 */
public abstract class HolderComponentWelfareVipMonthBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivBtn;
    @NonNull
    public final LinearLayout llRewardList;
    @NonNull
    public final RelativeLayout rlBtnLayout;
    @NonNull
    public final RelativeLayout rlMain;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vFramework;
    /**
     * Parameter order is the contract with the subclass, which passes bindings[2], [5], [6], [4],
     * [1], [3] and [7] in this order. Changing it here means changing that call too.
     */
    public HolderComponentWelfareVipMonthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBackground
        , ImageView ivBtn
        , LinearLayout llRewardList
        , RelativeLayout rlBtnLayout
        , RelativeLayout rlMain
        , TextView tvTitle
        , View vFramework
        ) {
        // The parent is constructed before the view fields are assigned, so the parent constructor
        // must not read them.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.ivBtn = ivBtn;
        this.llRewardList = llRewardList;
        this.rlBtnLayout = rlBtnLayout;
        this.rlMain = rlMain;
        this.tvTitle = tvTitle;
        this.vFramework = vFramework;
    }
    public static HolderComponentWelfareVipMonthBinding bind(@NonNull View root) {
        // If a patch is installed for this method, its result is returned and the body below is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {root}, null, changeQuickRedirect, true, 29292, new Class[] { View.class }, HolderComponentWelfareVipMonthBinding.class);
        if (proxyResult.isSupported) {
            return (HolderComponentWelfareVipMonthBinding) proxyResult.result;
        }
        // Uses the process-wide default binding component.
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
    * This assumes that the root has one of the layouts with the correct root ID.
    * @param root The view to bind to
    * @param bindingComponent The binding component to use.
    * @return The resulting binding.
    */
    @Deprecated
    public static HolderComponentWelfareVipMonthBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The layout id makes the lookup expect this layout; a root inflated from another layout
        // does not yield this type.
        return (HolderComponentWelfareVipMonthBinding)bind(bindingComponent, root, R.layout.holder_component_welfare_vip_month);
    }

    @NonNull
    public static HolderComponentWelfareVipMonthBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported patch result replaces the inflate below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 29291, new Class[] { LayoutInflater.class }, HolderComponentWelfareVipMonthBinding.class);
        if (proxyResult.isSupported) {
            return (HolderComponentWelfareVipMonthBinding) proxyResult.result;
        }
        // Goes through the overload that passes a null parent and attachToRoot false, so the view
        // gets no parent LayoutParams.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderComponentWelfareVipMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so it can travel in the Object array, with
        // Boolean.TYPE naming its real type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29290, new Class[] { LayoutInflater.class,ViewGroup.class,Boolean.TYPE }, HolderComponentWelfareVipMonthBinding.class);
        if (proxyResult.isSupported) {
            return (HolderComponentWelfareVipMonthBinding) proxyResult.result;
        }
        // Delegates with the default binding component; parent and attach flag pass through
        // unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
    * This assumes that the layout contains one of the layouts with the correct root ID.
    * @param inflater The LayoutInflater used to inflate the view along with any
    *      bindings
    * @param root The parent view that the newly inflated view will be attached to.
    *      The layout will have its LayoutParams from this field if attachToRoot is
    *      false
    * @param attachToRoot Whether the newly inflated view will be attached to
    *      <code>root</code>.
    * @param bindingComponent The binding component to use.
    * @return The resulting binding.
    */
    @Deprecated
    @NonNull
    public static HolderComponentWelfareVipMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HolderComponentWelfareVipMonthBinding)inflateInternal(inflater, R.layout.holder_component_welfare_vip_month, root, attachToRoot, bindingComponent);
    }

    /**
    * This assumes that the layout contains one of the layouts with the correct root ID.
    * @param inflater The LayoutInflater used to inflate the view along with any
    *      bindings
    * @param bindingComponent The binding component to use.
    * @return The resulting binding.
    */
    @Deprecated
    @NonNull
    public static HolderComponentWelfareVipMonthBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (HolderComponentWelfareVipMonthBinding)inflateInternal(inflater, R.layout.holder_component_welfare_vip_month, null, false, bindingComponent);
    }

}
