/*
 * Concrete binding for holder_dual_group_rank_layout. The static block assigns six view ids to
 * slots 1 to 6, and mapBindings fills a seven-slot array with those views plus the
 * ConstraintLayout root at slot 0. The private constructor then hands the slots to the abstract
 * binding. The layout has no bound data, so the methods only manage mDirtyFlags and requestRebind.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.dual.DualGroupRankView;

public class HolderDualGroupRankLayoutBindingImpl extends HolderDualGroupRankLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    // ========== 数据绑定初始化 ==========
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;// 数据绑定视图包含布局，这里为null
    
    // 视图ID映射
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // ========== 静态代码块 ==========
    static {
        sViewsWithIds = new SparseIntArray();
        // 视图ID与绑定索引对应
        sViewsWithIds.put(R.id.tv_title, 1);        // 标题文本视图
        sViewsWithIds.put(R.id.tv_more, 2);         // 更多按钮
        sViewsWithIds.put(R.id.ll_group_container, 3); // 分组容器布局
        sViewsWithIds.put(R.id.view_group_1, 4);    // 第一个分组视图
        sViewsWithIds.put(R.id.view_group_2, 5);    // 第二个分组视图
        sViewsWithIds.put(R.id.view_group_3, 6);    // 第三个分组视图
    }

    // ========== 成员变量 ==========
    private long mDirtyFlags = -1L; // 脏标签
    
    // ========== 根布局 ==========
    @NonNull
    private final ConstraintLayout mboundView0;// 根布局

    // ========== 构造方法 ==========
    public HolderDualGroupRankLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 equals the root slot plus the six mapped ids. Each slot in the static block must
        // stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)); // 调用另一个构造函数
    }
    
    private HolderDualGroupRankLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by the static block, not by parameter order. For example, the
        // container parameter comes first but reads bindings[3], and title reads bindings[1].
        super(bindingComponent, root, 0, 
                (LinearLayout) bindings[3],  // 分组容器布局
                (TextView) bindings[2],       // 更多按钮
                (TextView) bindings[1],       // 标题文本视图
                (DualGroupRankView) bindings[4],  // 第一个分组视图
                (DualGroupRankView) bindings[5],  // 第二个分组视图
                (DualGroupRankView) bindings[6]); // 第三个分组视图
        
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root); // 设置根标记
        invalidateAll(); // 进行首次绑定和更新，把所有状态设为脏，即第一次执行数据绑定
    }

    // ========== 数据绑定方法 ==========
    @Override
    public boolean setVariable(int variableIndex, @Nullable Object variable) {
        // Returns true for any index and drops the value, since no field stores a variable.
        return true; // 本布局没有变量需要设置
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result returns early, leaving mDirtyFlags and the pending rebind
        // untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29397, new Class[0], Void.TYPE).isSupported)
            return;
        synchronized (this) {
            // 0x1L replaces the initial -1L. hasPendingBindings only checks for nonzero, so either
            // value reports pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the whole binding step; nothing is written to the views.
            mDirtyFlags = 0;
        }
    }

}
