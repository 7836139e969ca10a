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
 * Base binding for the vip_week layout. It has the same seven view fields as the month variant but
 * is tied to its own layout id, so the two types cannot bind each other's views.
 */
public abstract class HolderComponentWelfareVipWeekBinding extends ViewDataBinding {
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
     * The subclass passes bindings[2], [5], [6], [4], [1], [3] and [7] in this parameter order.
     * Both sides must change together.
     */
    public HolderComponentWelfareVipWeekBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBackground
        , ImageView ivBtn
        , LinearLayout llRewardList
        , RelativeLayout rlBtnLayout
        , RelativeLayout rlMain
        , TextView tvTitle
        , View vFramework
        ) {
        // The parent is built before the fields are assigned, so it must not touch them.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.ivBtn = ivBtn;
        this.llRewardList = llRewardList;
        this.rlBtnLayout = rlBtnLayout;
        this.rlMain = rlMain;
        this.tvTitle = tvTitle;
        this.vFramework = vFramework;
    }
    public static HolderComponentWelfareVipWeekBinding bind(@NonNull View root) {
        // If a patch is installed, its returned binding is used and the body is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {root}, null, changeQuickRedirect, true, 29296, new Class[] { View.class }, HolderComponentWelfareVipWeekBinding.class);
        if (proxyResult.isSupported) {
            return (HolderComponentWelfareVipWeekBinding) proxyResult.result;
        }
        // Falls back to the process-wide default binding component.
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
    * This assumes that the root has one of the layouts with the correct root ID.
    * @param root The view to bind to
    * @param bindingComponent The binding component to use.
    * @return The resulting binding.
    */
    @Deprecated
    public static HolderComponentWelfareVipWeekBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The week layout id makes the lookup expect this layout; a root from another layout does
        // not produce this type.
        return (HolderComponentWelfareVipWeekBinding)bind(bindingComponent, root, R.layout.holder_component_welfare_vip_week);
    }

    @NonNull
    public static HolderComponentWelfareVipWeekBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported patch result short-circuits the inflate below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 29295, new Class[] { LayoutInflater.class }, HolderComponentWelfareVipWeekBinding.class);
        if (proxyResult.isSupported) {
            return (HolderComponentWelfareVipWeekBinding) proxyResult.result;
        }
        // Ends in inflateInternal with a null parent and attachToRoot false, so no LayoutParams
        // are taken from a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderComponentWelfareVipWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 to fit the Object array, with Boolean.TYPE
        // naming the real parameter type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29294, new Class[] { LayoutInflater.class,ViewGroup.class,Boolean.TYPE }, HolderComponentWelfareVipWeekBinding.class);
        if (proxyResult.isSupported) {
            return (HolderComponentWelfareVipWeekBinding) proxyResult.result;
        }
        // Parent and attach flag pass through unchanged, with the default component added.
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
    public static HolderComponentWelfareVipWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HolderComponentWelfareVipWeekBinding)inflateInternal(inflater, R.layout.holder_component_welfare_vip_week, root, attachToRoot, bindingComponent);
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
    public static HolderComponentWelfareVipWeekBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (HolderComponentWelfareVipWeekBinding)inflateInternal(inflater, R.layout.holder_component_welfare_vip_week, null, false, bindingComponent);
    }

}
