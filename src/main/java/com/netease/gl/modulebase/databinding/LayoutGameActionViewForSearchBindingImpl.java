/*
 * Concrete binding for the search action layout. It has no variables and no observed fields, so
 * binding work only clears a dirty flag. The constructor maps the inflated tree into a six-slot
 * array using the id table, passes five slots to the base class, keeps slot 0 as the root frame
 * and then marks everything dirty.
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

public class LayoutGameActionViewForSearchBindingImpl extends LayoutGameActionViewForSearchBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which is nonzero, so a new binding reports pending work until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Slot numbers drive the casts in the private constructor: progress_bar takes slot 1, so
        // bindings[1] is cast to GameProgressBar, and tv_game_status takes slot 5, which is read
        // as a TextView.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.pg_loading, 2);
        sViewsWithIds.put(R.id.layout_action, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_game_status, 5);
    }

    public LayoutGameActionViewForSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutGameActionViewForSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (FrameLayout) bindings[3], (GameMergeLoading) bindings[2], (GameProgressBar) bindings[1], (TextView) bindings[5]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag the layout set on the root frame; setRootTag then links this binding to
        // root.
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
            // Nothing is bound, so running bindings only clears the dirty flag.
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        // When the redirect handles the call, neither the flag update nor the rebind request takes
        // place.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80564, new Class[0], Void.TYPE).isSupported) {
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
        // Accepts any variable id and stores nothing.
        return true;
    }
}
