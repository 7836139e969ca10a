/*
 * Connects the views of a layout with several top-level views to the fields of
 * ItemGameCenterActionZennoRioGuideBinding. The constructor maps all root views at once and passes
 * the first root and four views to the base class. It then clears the tags on the three views that
 * mapBindings found by tag and registers itself on every root. The layout declares no variables,
 * so the dirty flags are the only state: invalidateAll raises them, executeBindings lowers them,
 * and hasPendingBindings reports them.
 */
package com.netease.gl.servicebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;
import com.netease.gl.servicebase.R;

public class ItemGameCenterActionZennoRioGuideBindingImpl extends ItemGameCenterActionZennoRioGuideBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the button is found by id, in slot 3. Slots 0 to 2 are filled from tagged views, so
        // no id entry is needed for them.
        sViewsWithIds.put(R.id.game_action_btn, 3);
    }

    public ItemGameCenterActionZennoRioGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Maps across every view in roots instead of a single root. The count 4 covers tagged
        // slots 0 to 2 and the id slot 3.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ItemGameCenterActionZennoRioGuideBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The base class receives only roots[0] as its root. In slot terms, slot 0 is
        // layoutAction, slot 1 progressBar, slot 2 pgLoading and slot 3 gameActionBtn.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[2]
            , (com.netease.gl.service.base.widget.progress.GameProgressBar) bindings[1]
            );
        // The three views mapBindings located by their tags have those tags cleared now that
        // mapping is complete. gameActionBtn was found by id, so it is left alone.
        this.layoutAction.setTag(null);
        this.pgLoading.setTag(null);
        this.progressBar.setTag(null);
        // Registers this binding on every root in the array, not only on roots[0].
        setRootTag(roots);
        // Marks the binding dirty so that a first executeBindings is scheduled, which here only
        // clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled PatchProxy call returns before the flags change or a rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1 is non-zero, so the binding stays pending until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing bound, a rebind consists only of resetting the flags.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
