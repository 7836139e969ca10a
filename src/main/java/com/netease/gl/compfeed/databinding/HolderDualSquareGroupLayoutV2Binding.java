/*
 * Declares the view fields of the V2 square group layout and the static ways to get a binding for
 * it, either by binding an existing view or by inflating holder_dual_square_group_layout_v2. The
 * public non-deprecated methods first ask PatchProxy. When it reports support, its result is cast
 * and returned. Otherwise they call an overload that passes DataBindingUtil's default component.
 * The deprecated overloads reach ViewDataBinding's bind or inflateInternal, which return the
 * binding cast to this type. The constructor takes the views already found and cast.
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
import com.netease.gl.compfeed.circle2025.dual.DualAdHotGroupViewV2;

public abstract class HolderDualSquareGroupLayoutV2Binding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout llGroupContainer;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vRedDot;
    @NonNull
    public final DualAdHotGroupViewV2 viewGroup1;
    @NonNull
    public final DualAdHotGroupViewV2 viewGroup2;
    @NonNull
    public final DualAdHotGroupViewV2 viewGroup3;
    /**
     * Fields are filled in argument order. The three DualAdHotGroupViewV2 arguments and the two
     * TextView arguments share types, so a caller that swaps them would still compile but would
     * bind the wrong views.
     */
    public HolderDualSquareGroupLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llGroupContainer
        , TextView tvMore
        , TextView tvTitle
        , View vRedDot
        , DualAdHotGroupViewV2 viewGroup1
        , DualAdHotGroupViewV2 viewGroup2
        , DualAdHotGroupViewV2 viewGroup3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llGroupContainer = llGroupContainer;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.vRedDot = vRedDot;
        this.viewGroup1 = viewGroup1;
        this.viewGroup2 = viewGroup2;
        this.viewGroup3 = viewGroup3;
    }

    public static HolderDualSquareGroupLayoutV2Binding bind(@NonNull View view) {
        // The argument array and the class array describe this call to PatchProxy. When it is
        // supported, the layout is never bound here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 29408, new Class[]{ View.class }, HolderDualSquareGroupLayoutV2Binding.class);
        if (proxyResult.isSupported) {
            return (HolderDualSquareGroupLayoutV2Binding) proxyResult.result;
        }
        // On the normal path the view is bound with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderDualSquareGroupLayoutV2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binding goes through ViewDataBinding.bind with the V2 layout resource, and the result is
        // cast to this type.
        return (HolderDualSquareGroupLayoutV2Binding)bind(bindingComponent, view, R.layout.holder_dual_square_group_layout_v2);
    }

    @NonNull
    public static HolderDualSquareGroupLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses the same PatchProxy check as bind. Without a supported result, inflation uses the
        // overload without a parent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 29407, new Class[]{ LayoutInflater.class }, HolderDualSquareGroupLayoutV2Binding.class);
        if (proxyResult.isSupported) {
            return (HolderDualSquareGroupLayoutV2Binding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualSquareGroupLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is carried as a Byte, 1 when attaching and 0 otherwise, and boolean.class
        // keeps the signature exact.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 29406, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, HolderDualSquareGroupLayoutV2Binding.class);
        if (proxyResult.isSupported) {
            return (HolderDualSquareGroupLayoutV2Binding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderDualSquareGroupLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the V2 layout under root, attaching only if attachToRoot is
        // true, and returns its binding.
        return (HolderDualSquareGroupLayoutV2Binding)inflateInternal(inflater, R.layout.holder_dual_square_group_layout_v2, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HolderDualSquareGroupLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and no attaching, so the returned binding's root has no parent.
        return (HolderDualSquareGroupLayoutV2Binding)inflateInternal(inflater, R.layout.holder_dual_square_group_layout_v2, null, false, bindingComponent);
    }

}
