/*
 * Holds typed references to the eight views of the holder_component_welfare_act layout and offers
 * static entry points that inflate that layout or attach to a view already inflated from it. The
 * overloads without a component first ask PatchProxy whether it supplies a result. Only if it does
 * not do they delegate to the component-taking overloads, passing the library's default component.
 * Those call ViewDataBinding.inflateInternal or bind with this layout id and cast the result to
 * this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderComponentWelfareActBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final HorizontalScrollView hsvExpand;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final LinearLayout llRewardList;
    @NonNull
    public final View redDot;
    @NonNull
    public final ConstraintLayout rlMain;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vHead;

    /**
     * Each view field is final and set once here. Subclasses pass every view already cast to its
     * type, and _localFieldCount tells the base class how many observable fields to track.
     */
    public HolderComponentWelfareActBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HorizontalScrollView hsvExpand
        , ImageView ivAction
        , LinearLayout llRewardList
        , View redDot
        , ConstraintLayout rlMain
        , TextView tvTitle
        , View vDivider
        , View vHead
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hsvExpand = hsvExpand;
        this.ivAction = ivAction;
        this.llRewardList = llRewardList;
        this.redDot = redDot;
        this.rlMain = rlMain;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
        this.vHead = vHead;
    }

    @NonNull
    public static HolderComponentWelfareActBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29259, new Class[]{LayoutInflater.class}, HolderComponentWelfareActBinding.class);
        // Without a supported PatchProxy result, this call becomes inflate(inflater, default
        // component), which inflates with a null parent and attachToParent false.
        return result.isSupported ? (HolderComponentWelfareActBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderComponentWelfareActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object[] handed to PatchProxy,
        // while the declared type list still names Boolean.TYPE.
        Byte valueOf = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, valueOf}, null, changeQuickRedirect, true, 29258, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderComponentWelfareActBinding.class);
        // Example: inflate(inflater, parent, true) with no supported result becomes
        // inflateInternal(inflater, holder_component_welfare_act, parent, true, default
        // component).
        return result.isSupported ? (HolderComponentWelfareActBinding) result.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderComponentWelfareActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast relies on the binding built for holder_component_welfare_act being of this
        // type.
        return (HolderComponentWelfareActBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_welfare_act, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static HolderComponentWelfareActBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false means the inflated root is not added to any
        // parent, so the caller must add the view itself.
        return (HolderComponentWelfareActBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_welfare_act, null, false, component);
    }
    public static HolderComponentWelfareActBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29260, new Class[]{View.class}, HolderComponentWelfareActBinding.class);
        // Binds to a view already inflated from this layout instead of creating one. The default
        // component is used unless PatchProxy supplies a result.
        return result.isSupported ? (HolderComponentWelfareActBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderComponentWelfareActBinding bind(@NonNull View view, @Nullable Object component) {
        // This calls the protected static bind of ViewDataBinding, keyed by this layout id.
        return (HolderComponentWelfareActBinding)bind(component, view, R.layout.holder_component_welfare_act);
    }
}
