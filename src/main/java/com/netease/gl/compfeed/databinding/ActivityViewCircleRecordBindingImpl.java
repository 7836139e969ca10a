/*
 * Creates the concrete binding for the circle record layout. The base class gathers the views
 * named in a static id-to-slot map into an array, and the private constructor casts each slot into
 * the superclass's parameter order. Slot 0 is kept as the root ConstraintLayout. A long dirty
 * flag, guarded by this object's lock, records whether a rebind is pending: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

/**
 * Holds the seventeen views with ids. There are no variables or observable fields, so
 * executeBindings only clears the dirty state.
 */
public class ActivityViewCircleRecordBindingImpl extends ActivityViewCircleRecordBinding {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Uses slots 1 to 17, with slot 0 for the root ConstraintLayout. Each slot must match the
        // cast at the same index in the private constructor.
        sViewsWithIds.put(R.id.content_source_tip_card, 1);
        sViewsWithIds.put(R.id.content_source_select_bottom_bar, 2);
        sViewsWithIds.put(R.id.tool_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.right_action, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.tab_divider, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.managerBucket, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.selectedAllBucket, 11);
        sViewsWithIds.put(R.id.selectedAllStateIcon, 12);
        sViewsWithIds.put(R.id.selectedAllLabel, 13);
        sViewsWithIds.put(R.id.deleteButton, 14);
        sViewsWithIds.put(R.id.layout_empty, 15);
        sViewsWithIds.put(R.id.left_action, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
    }
    /**
     * Starts at -1 so a rebind counts as pending from construction. If a patch skips
     * invalidateAll, the value stays -1 until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityViewCircleRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot, 17, plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityViewCircleRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first,
        // contentSourceSelectBottomBar, is slot 2, and the second, contentSourceTipCard, is slot
        // 1. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[7]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.netease.gl.compfeed.circlehistory.NonSwipeableViewPager) bindings[8]
            );
        // After the root's tag is cleared, setRootTag records this binding on the root view so the
        // binding can be found from it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind for the new binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that reports the call as handled replaces the whole body, so no flag is set and
        // no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28258, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                // Bit 0 alone is enough because nothing else is tracked; hasPendingBindings only
                // tests for a nonzero value.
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
        // Any variable id returns true, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so this never reports a
        // change.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock that invalidateAll uses keeps the flag consistent when both
        // are called from different threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
