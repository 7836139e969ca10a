/*
 * Declares the page indicator and pager views of the holder_dual_column_welfare_container layout,
 * along with the static ways to get a binding for it. Each overload without a component argument
 * first offers the call to PatchProxy. When the returned result is not supported, it calls the
 * deprecated overload with DataBindingUtil.getDefaultComponent(). Those deprecated overloads pass
 * the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the returned
 * binding to this type. The cast holds only if the layout maps to a subclass such as
 * HolderDualColumnWelfareContainerBindingImpl.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.view.DualColumnPageIndicatorView;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class HolderDualColumnWelfareContainerBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final DualColumnPageIndicatorView indicatorView; // 页面指示器视图

    @NonNull
    public final ViewPagerFixed viewPager; // 页面滑动视图

    // ========== 构造方法 ==========
    public HolderDualColumnWelfareContainerBinding(Object component, View root, int flags,
                                                          DualColumnPageIndicatorView indicatorView,
                                                          ViewPagerFixed viewPager) {
        // flags goes unchanged to the ViewDataBinding constructor, where it is the count of
        // observed local fields. The subclass passes 0.
        super(component, root, flags);
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }

    // ========== 静态绑定方法 ==========
    @NonNull
    public static HolderDualColumnWelfareContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Static methods pass a null target with true, unlike invalidateAll in the subclasses,
        // which passes this with false. Each overload uses its own numeric key.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29391, new Class[]{LayoutInflater.class}, HolderDualColumnWelfareContainerBinding.class);
        return proxyResult.isSupported ? (HolderDualColumnWelfareContainerBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent()); // 默认组件
    }

    @NonNull
    public static HolderDualColumnWelfareContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Boolean.TYPE names the primitive parameter, while the value itself travels boxed as a
        // Byte. So attachToParent true becomes (byte) 1 and false becomes (byte) 0.
        Class<?>[] clsArr = new Class<?>[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29390, clsArr, HolderDualColumnWelfareContainerBinding.class);
        return proxyResult.isSupported ? (HolderDualColumnWelfareContainerBinding) proxyResult.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderDualColumnWelfareContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (HolderDualColumnWelfareContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_column_welfare_container, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static HolderDualColumnWelfareContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This is the same inflation with a null parent and attachToParent false, so the view is
        // returned detached.
        return (HolderDualColumnWelfareContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_column_welfare_container, null, false, component);
    }

    public static HolderDualColumnWelfareContainerBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29392, new Class[]{View.class}, HolderDualColumnWelfareContainerBinding.class);
        return proxyResult.isSupported ? (HolderDualColumnWelfareContainerBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderDualColumnWelfareContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a hierarchy inflated from this layout.
        return (HolderDualColumnWelfareContainerBinding) ViewDataBinding.bind(component, view, R.layout.holder_dual_column_welfare_container);
    }


}
