/*
 * Maps the inflated circling entry layout into thirteen slots and fills the superclass fields from
 * them. Slot 0 is the root RelativeLayout, which is kept in a private field here, and slots 1 to
 * 12 come from the id table below. After the views are stored, the constructor marks the binding
 * dirty. executeBindings only clears that flag, so a rebind sets no view property.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;

public class ViewIncentiveTaskEntryCirclingBindingImpl extends ViewIncentiveTaskEntryCirclingBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The superclass has no field for the root, so it is kept here from slot 0.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, which counts as dirty; invalidateAll sets it to 1, and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        // Slot numbers have to stay below the 13 passed to mapBindings. Adding an id here means
        // raising that size and adding a matching constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_expand, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.rl_entry, 3);
        sViewsWithIds.put(R.id.bg_task_center_entry_circling, 4);
        sViewsWithIds.put(R.id.iv_task_center_entry_circling, 5);
        sViewsWithIds.put(R.id.layout_animator_container_circling, 6);
        sViewsWithIds.put(R.id.ll_text_circling, 7);
        sViewsWithIds.put(R.id.tv_value_circling, 8);
        sViewsWithIds.put(R.id.tv_unit_circling, 9);
        sViewsWithIds.put(R.id.pgb, 10);
        sViewsWithIds.put(R.id.svga_reward_circling, 11);
        sViewsWithIds.put(R.id.rl_closed, 12);
    }

    public ViewIncentiveTaskEntryCirclingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the twelve ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewIncentiveTaskEntryCirclingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field-name order, not slot order. For example, R.id.pgb is slot 10, so
        // bindings[10] is cast to GlCircularProgressBar and passed sixth, as pgb. R.id.rl_expand
        // is slot 1 and goes ninth, to rlExpand.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (GlCircularProgressBar) bindings[10]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (SVGAImageView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root tag after mapping and registers this binding on the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A redirect that reports isSupported skips both the dirty mark and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }


    @Override
    public void executeBindings() {
        // Nothing is bound, so only the pending flag is cleared.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to the superclass is 0, so this never requests a rebind.
        return false;
    }
}
