/*
 * Implements the item_game_details_action_v2 binding by collecting the seven id-tagged views in
 * one mapBindings pass and passing them to the abstract parent's constructor. A single dirty flag
 * records whether a rebind is due. invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reads it, each under the instance lock. No values are pushed
 * into the views, so a rebind does nothing except reset that flag.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class ItemGameDetailsActionV2BindingImpl extends ItemGameDetailsActionV2Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings; slot 0 is the root, so the
        // ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_download, 1);
        sViewsWithIds.put(R.id.layout_sandbox, 2);
        sViewsWithIds.put(R.id.layout_action, 3);
        sViewsWithIds.put(R.id.game_action_btn, 4);
        sViewsWithIds.put(R.id.game_action_desc, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.pg_loading, 7);
    }
    /**
     * Starts with all bits set, so the binding counts as pending from the moment it is built; the
     * constructor then calls invalidateAll, which sets the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public ItemGameDetailsActionV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped ids. For example R.id.layout_download fills
        // slot 1, which the private constructor casts to GameDetailDownloadView for
        // layoutDownload.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemGameDetailsActionV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so gameActionBtn comes
        // from slot 4 and progressBar from slot 6. Swapping slots 4 and 5 would still compile and
        // run, because both hold TextViews, but it would exchange the button and the description.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.netease.gl.service.base.gamecenter.gamedetail.GameDetailDownloadView) bindings[1]
            , (com.netease.gl.service.base.gamecenter.gamedetail.GameDetailDownloadSandboxView) bindings[2]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[7]
            , (com.netease.gl.service.base.widget.progress.GameProgressBarForGameDetail) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it, then setRootTag stores this binding
        // on the root so the view can be matched back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles this call, the flag is left unchanged and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, once the flag is already set for executeBindings to
        // see.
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
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field is registered, so this returns false
        // and no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; there are no expressions to evaluate against the
            // views.
            mDirtyFlags = 0;
        }
    }
}
