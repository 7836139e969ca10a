/*
 * Exposes the views of the holder_dual_group_rank_layout layout as final public fields set once in
 * the constructor: the title and more TextViews, the LinearLayout group container and three
 * DualGroupRankView children. Bindings are created only through the static inflate and bind
 * overloads. The overloads without a component try PatchProxy first. Otherwise they add
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads, which hand the layout
 * id to ViewDataBinding and cast the result to this type.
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
import com.netease.gl.compfeed.circle2025.dual.DualGroupRankView;

public abstract class HolderDualGroupRankLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final LinearLayout llGroupContainer; // 分组容器布局，用于放置所有分组视图
    
    @NonNull
    public final TextView tvMore; // 更多按钮
    
    @NonNull
    public final TextView tvTitle; // 标题文本视图
    
    @NonNull
    public final DualGroupRankView viewGroup1; // 第一个分组视图
    
    @NonNull
    public final DualGroupRankView viewGroup2; // 第二个分组视图
    
    @NonNull
    public final DualGroupRankView viewGroup3; // 第三个分组视图

   // ========== 构造函数 ==========
    public HolderDualGroupRankLayoutBinding(Object component, View root, int flags, LinearLayout llGroupContainer,
                                                          TextView tvMore, TextView tvTitle,
                                                          DualGroupRankView viewGroup1,
                                                          DualGroupRankView viewGroup2,
                                                          DualGroupRankView viewGroup3) {
        // flags is forwarded to ViewDataBinding as its observed-field count. The fields are marked
        // NonNull, so a subclass must supply every view.
        super(component, root, flags);
        this.llGroupContainer = llGroupContainer;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.viewGroup1 = viewGroup1;
        this.viewGroup2 = viewGroup2;
        this.viewGroup3 = viewGroup3;
    }

    @NonNull
    public static HolderDualGroupRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29395, new Class[]{LayoutInflater.class}, HolderDualGroupRankLayoutBinding.class);
        // The fallback goes through the two-argument overload, which inflates with a null parent
        // and does not attach.
        return proxyResult.isSupported ? (HolderDualGroupRankLayoutBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    // ========== 静态绑定方法 ==========
    @NonNull
    public static HolderDualGroupRankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Class<?>[] clsArr = new Class<?>[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToParent is boxed as a Byte of 1 or 0 to fit the Object array, while clsArr
        // records the primitive boolean type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29394, clsArr, HolderDualGroupRankLayoutBinding.class);
        // parent may be null here; it is only passed on.
        return proxyResult.isSupported ? (HolderDualGroupRankLayoutBinding) proxyResult.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderDualGroupRankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the inflated layout is added to parent, so the caller must
        // not add the root again.
        return (HolderDualGroupRankLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_group_rank_layout, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static HolderDualGroupRankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and attachToParent false.
        return (HolderDualGroupRankLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_group_rank_layout, null, false, component);
    }

    // ========== 静态view绑定参考 ==========
    // 这里是绑定view到holder_dual_group_rank_layout.xml文件对应的binding中
    public static HolderDualGroupRankLayoutBinding bind(@NonNull View view) {
        // A supported PatchProxy result is returned as it is; otherwise bind uses the default
        // component.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29396, new Class[]{View.class}, HolderDualGroupRankLayoutBinding.class);
        return proxyResult.isSupported ? (HolderDualGroupRankLayoutBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderDualGroupRankLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root inflated from holder_dual_group_rank_layout.
        return (HolderDualGroupRankLayoutBinding) ViewDataBinding.bind(component, view, R.layout.holder_dual_group_rank_layout);
    }
}
