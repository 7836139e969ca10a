/*
 * Holds typed references to the views of the holder_dual_colum_hot_rank_v2 layout and offers
 * static inflate and bind entry points for it. The overloads without a component argument first
 * call PatchProxy and return its result if it reports the call as handled. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads, which hand the layout id to
 * ViewDataBinding. That framework instantiates the concrete subclass, whose constructor fills
 * every final field below.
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
import com.netease.gl.compfeed.circle2025.dual.DualHotRankViewV2;
import com.netease.gl.service.base.widget.GlSpaceView;

public abstract class HolderDualColumHotRankV2Binding extends ViewDataBinding {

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
     * Five DualHotRankViewV2 slots kept as separate fields. The concrete binding fills them from
     * mapped slots 4 to 8.
     */
    @NonNull
    public final DualHotRankViewV2 viewGroup1;
    @NonNull
    public final DualHotRankViewV2 viewGroup2;
    @NonNull
    public final DualHotRankViewV2 viewGroup3;
    @NonNull
    public final DualHotRankViewV2 viewGroup4;
    @NonNull
    public final DualHotRankViewV2 viewGroup5;

    /**
     * The argument order is fixed by the subclass's super call, and each view must already have
     * the declared type because the casts happen there. Passing 0 for _localFieldCount means no
     * observable fields are tracked.
     */
    public HolderDualColumHotRankV2Binding(Object _bindingComponent, View _root, int _localFieldCount, GlSpaceView bottomSpace, ConstraintLayout clLoading, LinearLayout llEmpty, LinearLayout llGroupContainer, ConstraintLayout rootLayout, TextView tvTitle, DualHotRankViewV2 viewGroup1, DualHotRankViewV2 viewGroup2, DualHotRankViewV2 viewGroup3, DualHotRankViewV2 viewGroup4, DualHotRankViewV2 viewGroup5) {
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
    public static HolderDualColumHotRankV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed as a Byte (1 or 0) for the Object[] argument list, while the
        // signature array names it through Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29334, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderDualColumHotRankV2Binding.class);
        if (result.isSupported) {
            return (HolderDualColumHotRankV2Binding) result.result;
        }
        // Delegates with the default component, which stays null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderDualColumHotRankV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the V2 layout into root and returns the binding generated for it. When root is
        // null, attachToRoot has no effect.
        return (HolderDualColumHotRankV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_hot_rank_v2, root, attachToRoot, component);
    }

    @NonNull
    public static HolderDualColumHotRankV2Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29335, new Class[]{LayoutInflater.class}, HolderDualColumHotRankV2Binding.class);
        if (result.isSupported) {
            return (HolderDualColumHotRankV2Binding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderDualColumHotRankV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller adds the returned root view to
        // a container itself.
        return (HolderDualColumHotRankV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_hot_rank_v2, null, false, component);
    }

    public static HolderDualColumHotRankV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29336, new Class[]{View.class}, HolderDualColumHotRankV2Binding.class);
        if (result.isSupported) {
            return (HolderDualColumHotRankV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderDualColumHotRankV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout instead of inflating a new one.
        return (HolderDualColumHotRankV2Binding) ViewDataBinding.bind(component, view, R.layout.holder_dual_colum_hot_rank_v2);
    }
}
