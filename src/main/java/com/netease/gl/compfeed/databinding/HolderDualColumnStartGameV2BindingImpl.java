/*
 * Binds a layout whose RoundClipRelativeLayout root holds a background RelativeLayout, a cover
 * ImageView and an ItemGameActionView, and hands each of them to the superclass. The public
 * constructor has mapBindings collect the views into a four-slot array using sViewsWithIds, and
 * the private constructor reads them back by slot. No data is bound: invalidateAll sets the dirty
 * flag and requests a rebind, and executeBindings only clears that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;

public class HolderDualColumnStartGameV2BindingImpl extends HolderDualColumnStartGameV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    // ========== 数据绑定初始化 ==========
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // 视图ID映射
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // ========== 静态代码块 ==========
    static {
        // Keys are view ids from the layout and values are slots in the array that mapBindings
        // fills. Slot 0 is not listed because the constructor reads the root from it.
        sViewsWithIds = new SparseIntArray();
        // 视图ID与绑定索引对应
        sViewsWithIds.put(R.id.rl_bg, 1);      // 背景容器
        sViewsWithIds.put(R.id.ivCover, 2);    // 封面图
        sViewsWithIds.put(R.id.btnGame, 3);    // 游戏按钮
    }

    // ========== 成员变量 ==========
    private long mDirtyFlags = -1L; // 脏标记（初始全脏）

    // ========== 构造方法 ==========
    public HolderDualColumnStartGameV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)); // 4个视图绑定
    }

    private HolderDualColumnStartGameV2BindingImpl(DataBindingComponent bindingComponent, View root,
                                                   Object[] bindings) {
        // The array order differs from the parameter order, so each cast picks its slot from the
        // map above. For example, btnGame was put at 3 and is read from bindings[3].
        super(bindingComponent, root, 0,
                (ItemGameActionView) bindings[3],       // btnGame
                (ImageView) bindings[2],             // ivCover
                (RelativeLayout) bindings[1],           // rl_bg
                (RoundClipRelativeLayout) bindings[0]); // 根容器

        rootLayout.setTag(null);
        setRootTag(root); // 设置根视图
        invalidateAll(); // 初始刷新绑定
    }

    // ========== 数据绑定方法 ==========
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true; // 本布局没有变量需要设置
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false; // 无字段变化处理
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as supported, the method returns before changing
        // mDirtyFlags or requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29389, new Class[0], Void.TYPE).isSupported)
            return;
        synchronized (this) {
            // 1 replaces the initial -1. hasPendingBindings only tests for nonzero, so both values
            // mean pending.
            mDirtyFlags = 1L; // 设置脏标记
        }
        requestRebind(); // 请求重新绑定
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0; // 检查是否有待处理绑定
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0; // 重置脏标记
        }
    }

}
