/*
 * Declares typed view references for the holder_dual_colum_hot_rank layout, along with the static
 * entry points that inflate it or attach a binding to it. Each overload without a component
 * argument first offers the call to PatchProxy and returns the proxy's result when it reports the
 * call as handled. Otherwise it delegates to the deprecated overload with DataBindingUtil's
 * default component. Those overloads pass the fixed layout id to ViewDataBinding, which creates
 * the concrete subclass whose constructor fills the final fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.circle2025.dual.DualHotRankView;
import com.netease.gl.service.base.widget.GlSpaceView;

public abstract class HolderDualColumHotRankBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final GlSpaceView bottomSpace;
    @NonNull
    public final ConstraintLayout clLoading;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final LinearLayout llGroupContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    /**
     * viewGroup1 to viewGroup5 are five fixed DualHotRankView slots held as separate fields rather
     * than a collection.
     */
    @NonNull
    public final DualHotRankView viewGroup1;
    @NonNull
    public final DualHotRankView viewGroup2;
    @NonNull
    public final DualHotRankView viewGroup3;
    @NonNull
    public final DualHotRankView viewGroup4;
    @NonNull
    public final DualHotRankView viewGroup5;

    /**
     * The parameters arrive in this fixed order from the subclass, which casts each one from its
     * slot in the mapped view array. Reordering them here means changing that super call too.
     * _localFieldCount is the number of observable fields tracked, and the implementation passes
     * 0.
     */
    public HolderDualColumHotRankBinding(Object _bindingComponent, View _root, int _localFieldCount, GlSpaceView bottomSpace, ConstraintLayout clLoading, LinearLayout llEmpty, LinearLayout llGroupContainer, ConstraintLayout rootLayout, TextView tvTitle, DualHotRankView viewGroup1, DualHotRankView viewGroup2, DualHotRankView viewGroup3, DualHotRankView viewGroup4, DualHotRankView viewGroup5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSpace = bottomSpace;
        this.clLoading = clLoading;
        this.llEmpty = llEmpty;
        this.llGroupContainer = llGroupContainer;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
        this.viewGroup1 = viewGroup1;
        this.viewGroup2 = viewGroup2;
        this.viewGroup3 = viewGroup3;
        this.viewGroup4 = viewGroup4;
        this.viewGroup5 = viewGroup5;
    }

    @NonNull
    public static HolderDualColumHotRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels in the argument array as a Byte, 1 for true and 0 for false, while
        // the Class array still declares it as boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29330, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderDualColumHotRankBinding.class);
        if (result.isSupported) {
            return (HolderDualColumHotRankBinding) result.result;
        }
        // Falls back to the default component installed on DataBindingUtil, which is null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderDualColumHotRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding the framework generated for that layout.
        return (HolderDualColumHotRankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_hot_rank, root, attachToRoot, component);
    }

    @NonNull
    public static HolderDualColumHotRankBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29331, new Class[]{LayoutInflater.class}, HolderDualColumHotRankBinding.class);
        if (result.isSupported) {
            return (HolderDualColumHotRankBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderDualColumHotRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root element's layout params are not resolved against a container,
        // and the view is returned unattached.
        return (HolderDualColumHotRankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_hot_rank, null, false, component);
    }

    public static HolderDualColumHotRankBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29332, new Class[]{View.class}, HolderDualColumHotRankBinding.class);
        if (result.isSupported) {
            return (HolderDualColumHotRankBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderDualColumHotRankBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for a view that was already inflated, using this layout's id to pick
        // the implementation.
        return (HolderDualColumHotRankBinding) ViewDataBinding.bind(component, view, R.layout.holder_dual_colum_hot_rank);
    }
}
