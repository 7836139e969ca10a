/*
 * Concrete binding for the V4 search layout, with no variables and no observed fields, so
 * executing bindings only clears a flag. Construction maps the view tree into six slots through
 * the id table, gives slots 1 to 5 to the base class, keeps slot 0 as the root frame and marks the
 * binding dirty.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public class LayoutGameActionViewForSearchV4BindingImpl extends LayoutGameActionViewForSearchV4Binding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1, so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Here layout_action is slot 1 and progress_bar slot 5, so bindings[1] is cast to
        // FrameLayout and bindings[5] to GameProgressBar.
        sViewsWithIds.put(R.id.layout_action, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_game_status, 3);
        sViewsWithIds.put(R.id.pg_loading, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    public LayoutGameActionViewForSearchV4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutGameActionViewForSearchV4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (FrameLayout) bindings[1], (GameMergeLoading) bindings[4], (GameProgressBar) bindings[5], (TextView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag on the root frame before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate; clearing the flag is the whole bind step.
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        // The flag and the rebind request are skipped when the redirect takes the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80568, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without keeping the value.
        return true;
    }
}
