/*
 * Concrete binding for match_subject_parent_header_layout, holding views only: no variables and no
 * observed fields. The constructor maps ten child views by id into an 11-slot array, casts each
 * slot to its declared type and passes them to the parent. It then tags the root with this binding
 * and calls invalidateAll. Dirty tracking is a single flag: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class MatchSubjectParentHeaderLayoutBindingImpl extends MatchSubjectParentHeaderLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are fixed per id, and the constructor below reads the same slots; changing
        // one here without changing its cast there hands the wrong view to a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_header_mask, 1);
        sViewsWithIds.put(R.id.view_header_mask2, 2);
        sViewsWithIds.put(R.id.live_layout, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.layout_live_tag, 5);
        sViewsWithIds.put(R.id.view_hexagon, 6);
        sViewsWithIds.put(R.id.iv_live_anim, 7);
        sViewsWithIds.put(R.id.tv_cc_live_title, 8);
        sViewsWithIds.put(R.id.iv_play, 9);
        sViewsWithIds.put(R.id.rv_match_schedule, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MatchSubjectParentHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 1 to 10 from the ids above and slot 0 with the root, hence the
        // size of 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MatchSubjectParentHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; each cast must match the real view class in the layout or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.netease.gl.compfeed.match.MatchDragMoreRecycleView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (com.netease.gl.compfeed.widget.HexagonView) bindings[6]
            );
        // The root must be a RelativeLayout; clearing its tag before setRootTag lets this binding
        // be stored on it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31259, new Class[0], void.class).isSupported) {
            return;
        }

        // If a patch intercepts this call, the flag stays at its all-ones start value, which
        // hasPendingBindings still reads as pending.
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
        // With no variables there is nothing to write into views, so a rebind only marks the
        // binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ChangeQuickRedirect changeQuickRedirect;
}
