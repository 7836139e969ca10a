/*
 * Fills the apply-notice layout's binding fields from the views that mapBindings finds by id. The
 * layout has no variables, includes or observable fields. Its bindings only track a dirty flag, so
 * invalidateAll requests a rebind and executeBindings just clears the flag.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentChatroomApplyNoticeBindingImpl extends FragmentChatroomApplyNoticeBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. Slot 0 is the root and the three ids map to slots 1 to 3,
        // for a total of 4 in mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * invalidateAll sets 0x1, the only bit in use. Starting at -1 keeps a binding pending until
     * the first pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentChatroomApplyNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentChatroomApplyNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order: empty view from slot 3, recycler view from
        // slot 2 and refresh layout from slot 1. The count of 0 means no observed fields.
        super(bindingComponent, root, 0
                , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[3]
                , (com.netease.gl.glbase.ui.widget.CustomRecyclerView) bindings[2]
                , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets a later bind on the same view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77782, new Class[]{}, void.class).isSupported) {
            return;
        }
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
    public void executeBindings() {
        // There are no expressions to apply, so clearing the flags is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // No variables are declared, so every id is reported as handled without being stored.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever requests a rebind.
        return false;
    }
}
