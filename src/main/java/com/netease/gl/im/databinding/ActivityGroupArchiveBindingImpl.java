/*
 * Binds the group archive activity layout's views into typed fields and tracks whether a rebind is
 * pending. The public constructor runs mapBindings over the root to fill a nine-slot array. The
 * private constructor passes those slots to the superclass and tags the root. A single mDirtyFlags
 * value links invalidateAll, hasPendingBindings and executeBindings. Before doing its own work,
 * invalidateAll first asks PatchProxy whether a replacement handles the call.
 */
package com.netease.gl.im.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityGroupArchiveBindingImpl extends ActivityGroupArchiveBinding {
    /**
     * Hook object that PatchProxy.proxy consults; it starts null and is not assigned anywhere in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // LinearLayout, so the ids take slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.status_bar, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.toolbar, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_back_text, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_content, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_tips, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.recycler_view, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.loading, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_tips_v2, 8);
    }

    public ActivityGroupArchiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Nine slots is the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityGroupArchiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4, the view with
        // id ll_content, goes first.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets the root be looked up to this
        // binding; invalidateAll last marks it dirty and schedules the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports isSupported, the call is handled elsewhere and the flags are
        // left unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77538, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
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
        // No variables are bound here, so executing only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
