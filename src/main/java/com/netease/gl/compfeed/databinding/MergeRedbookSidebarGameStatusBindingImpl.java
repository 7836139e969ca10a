/*
 * Binds the game status sidebar layout, which has several root views, to five views and holds no
 * variables. The constructor looks the views up by index, clears their tags, tags the roots and
 * calls invalidateAll. Rebinding then only resets the dirty flag, so hasPendingBindings is true
 * from construction until executeBindings runs.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MergeRedbookSidebarGameStatusBindingImpl extends MergeRedbookSidebarGameStatusBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
        private static final SparseIntArray sViewsWithIds = null;

    public MergeRedbookSidebarGameStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root and fills a five-slot array with the tagged views.
        // sIncludes and sViewsWithIds are null because no included layout or id-only view needs
        // mapping.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private MergeRedbookSidebarGameStatusBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A local field count of zero means nothing is observed, which is why onFieldChange
        // returns false. The slots are ivGame 0, ivGameBorder 1, ivStatus 2, vBottomMask 3 and
        // progressBar 4.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[4]
            , (View) bindings[3]
            );
        // Tags that the layout put on the views are cleared once the views are mapped, and
        // setRootTag then stores this binding on each root.
        this.ivGame.setTag(null);
        this.ivGameBorder.setTag(null);
        this.ivStatus.setTag(null);
        this.progressBar.setTag(null);
        this.vBottomMask.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When changeQuickRedirect is set and the proxy reports the call as supported, the proxy
        // runs instead of this body and the flag keeps its prior value.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
