/*
 * Concrete binding for activity_cloud_game with no variables or expressions, so it only locates
 * views and keeps a single dirty bit. ViewDataBinding.mapBindings fills an array from the inflated
 * tree, and sViewsWithIds says which slot each view id goes to. The private constructor then
 * passes those slots to the parent in the parent's parameter order. invalidateAll sets the dirty
 * bit and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.netease.gl.service.cg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.cg.R;

public class ActivityZennoRioBindingImpl extends ActivityZennoRioBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is left for the root view, so the fifteen ids take slots 1 to 15. That is why
        // mapBindings is asked for 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_game_view, 1);
        sViewsWithIds.put(R.id.rl_loading_layout, 2);
        sViewsWithIds.put(R.id.iv_loading_bg, 3);
        sViewsWithIds.put(R.id.rl_process_layout, 4);
        sViewsWithIds.put(R.id.rl_game_container, 5);
        sViewsWithIds.put(R.id.iv_game, 6);
        sViewsWithIds.put(R.id.tv_game_name, 7);
        sViewsWithIds.put(R.id.pb_loading, 8);
        sViewsWithIds.put(R.id.tv_progress, 9);
        sViewsWithIds.put(R.id.v_indicate, 10);
        sViewsWithIds.put(R.id.tv_loading, 11);
        sViewsWithIds.put(R.id.rl_bottom_layout, 12);
        sViewsWithIds.put(R.id.ll_tips_layout, 13);
        sViewsWithIds.put(R.id.ts_tips, 14);
        sViewsWithIds.put(R.id.sw_toggle_yongjiewujian, 15);
    }

    private long mDirtyFlags;

    public ActivityZennoRioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array of 16 must be larger than the highest slot in sViewsWithIds. Adding a view
        // means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityZennoRioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not the slot order. For example, ivGame
        // is slot 6 and ivLoadingBg is slot 3. Any change to sViewsWithIds needs the matching
        // index changed here.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[13], (android.widget.ProgressBar) bindings[8], (android.widget.RelativeLayout) bindings[12], (android.widget.RelativeLayout) bindings[5], (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[4], (android.widget.RelativeLayout) bindings[0], (androidx.appcompat.widget.SwitchCompat) bindings[15], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[9], (android.view.View) bindings[10]);
        // All bits are set until invalidateAll, two lines below, narrows the value to the single
        // bit 0x1.
        this.mDirtyFlags = -1L;
        // Clears the layout tag left on the root view. setRootTag then stores this binding on it,
        // so the tree can be traced back to the binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is written under the instance lock because hasPendingBindings and
        // executeBindings may run on other threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout. Any id and value are ignored, and true is still
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a rebind only clears the dirty bit, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
