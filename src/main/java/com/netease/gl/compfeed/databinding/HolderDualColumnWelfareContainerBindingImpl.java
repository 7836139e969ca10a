/*
 * Concrete binding for the welfare container layout. mapBindings fills a three-slot array with the
 * ConstraintLayout root and the views named in sViewsWithIds, and the private constructor passes
 * them on to the abstract binding. There are no variables or observed fields, so mDirtyFlags only
 * tracks whether invalidateAll ran since the last executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.view.DualColumnPageIndicatorView;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public class HolderDualColumnWelfareContainerBindingImpl extends HolderDualColumnWelfareContainerBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    // ========== 数据绑定初始化 ==========
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // 视图ID映射
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 静态代码块
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.indicator_view, 2);
    }

    // 成员变量
    private long mDirtyFlags = -1L;
    // 根布局
    @NonNull
    private final ConstraintLayout mboundView0;

    // 构造函数
    public HolderDualColumnWelfareContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private HolderDualColumnWelfareContainerBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The casts follow the slots set in the static block, not the parameter order:
        // indicator_view is slot 2 and view_pager is slot 1.
        super(component, view, 0, (DualColumnPageIndicatorView) bindings[2], (ViewPagerFixed) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any id and keeps nothing, since no field here holds a variable.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false; // 无字段变化
    }

    // 其他必要方法
    @Override
    public void invalidateAll() {
        // A supported PatchProxy result skips both the flag change and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29393, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
            // Any nonzero value counts as pending, so the initial -1 and this 1 both make
            // hasPendingBindings return true.
            mDirtyFlags = 1L; // 设置脏标记
        }
        requestRebind(); // 触发重绑定
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0; // 检查是否有待处理绑定
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0; // 重置脏标记
        }
    }
}
