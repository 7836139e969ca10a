/*
 * Exposes the views of holder_dual_group_rank_layout_v2 through final public fields filled by the
 * constructor: a title and a more TextView, a LinearLayout container and three DualGroupRankViewV2
 * groups. Callers obtain an instance through inflate or bind. The overloads lacking a component
 * first ask PatchProxy and return its result when supported; otherwise they pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call ViewDataBinding
 * with the v2 layout id and cast the binding it returns to this type.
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
import com.netease.gl.compfeed.circle2025.dual.DualGroupRankViewV2;

public abstract class HolderDualGroupRankLayoutV2Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout llGroupContainer; // 分组容器布局

    @NonNull
    public final TextView tvMore; // 更多按钮

    @NonNull
    public final TextView tvTitle; // 标题文本视图

    @NonNull
    public final DualGroupRankViewV2 viewGroup1; // 第一个分组视图

    @NonNull
    public final DualGroupRankViewV2 viewGroup2; // 第二个分组视图

    @NonNull
    public final DualGroupRankViewV2 viewGroup3; // 第三个分组视图

    public HolderDualGroupRankLayoutV2Binding(Object component, View root, int flags, LinearLayout llGroupContainer,
                                                     TextView tvMore, TextView tvTitle,
                                                     DualGroupRankViewV2 viewGroup1,
                                                     DualGroupRankViewV2 viewGroup2,
                                                     DualGroupRankViewV2 viewGroup3) {
        // flags reaches ViewDataBinding as its count of observed local fields before any view
        // field is assigned.
        super(component, root, flags);
        this.llGroupContainer = llGroupContainer;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.viewGroup1 = viewGroup1;
        this.viewGroup2 = viewGroup2;
        this.viewGroup3 = viewGroup3;
    }

    @NonNull
    public static HolderDualGroupRankLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
        // The null target and true mark a static call, as in every static overload here, and each
        // overload uses a different key.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29399, new Class[]{LayoutInflater.class}, HolderDualGroupRankLayoutV2Binding.class);
        return proxyResult.isSupported ? (HolderDualGroupRankLayoutV2Binding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    // ========== 静态绑定方法 ==========
    @NonNull
    public static HolderDualGroupRankLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // clsArr lists the declared parameter types, including the primitive boolean, matching the
        // Object array passed next.
        Class<?>[] clsArr = new Class<?>[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToParent travels as a Byte: true becomes (byte) 1 and false becomes (byte) 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29398, clsArr, HolderDualGroupRankLayoutV2Binding.class);
        return proxyResult.isSupported ? (HolderDualGroupRankLayoutV2Binding) proxyResult.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderDualGroupRankLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // If attachToParent is true, the inflated hierarchy has already been added to parent when
        // this returns.
        return (HolderDualGroupRankLayoutV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_group_rank_layout_v2, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static HolderDualGroupRankLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the result is not attached to any view.
        return (HolderDualGroupRankLayoutV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_group_rank_layout_v2, null, false, component);
    }

    // ========== 静态view绑定参考 ==========
    public static HolderDualGroupRankLayoutV2Binding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29400, new Class[]{View.class}, HolderDualGroupRankLayoutV2Binding.class);
        // On fallback, the default component from DataBindingUtil is used.
        return proxyResult.isSupported ? (HolderDualGroupRankLayoutV2Binding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderDualGroupRankLayoutV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a hierarchy inflated from
        // holder_dual_group_rank_layout_v2.
        return (HolderDualGroupRankLayoutV2Binding) ViewDataBinding.bind(component, view, R.layout.holder_dual_group_rank_layout_v2);
    }
}
