/*
 * Binds the header layout whose root is a LinearLayout to a data-binding object that holds no
 * variables. The constructor has mapBindings fill an eight-slot array by view id and passes the
 * typed slots to the superclass. It then marks everything dirty so that one rebind is requested.
 * The only state is mDirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentGameCircleHeaderViewU5BindingImpl extends FragmentGameCircleHeaderViewU5Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root, so
     * seven ids plus the root give the size 8 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_circle_name, 1);
        sViewsWithIds.put(R.id.view_side_bar, 2);
        sViewsWithIds.put(R.id.v_side_bar_badge, 3);
        sViewsWithIds.put(R.id.divider_side_bar, 4);
        sViewsWithIds.put(R.id.tv_circle_name, 5);
        sViewsWithIds.put(R.id.header_role, 6);
        sViewsWithIds.put(R.id.comp_recycler_view, 7);
    }

    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so every bit reads as dirty before the first invalidateAll. After that only bit
     * 0x1 is ever set.
     */
    private long mDirtyFlags = -1;

    public FragmentGameCircleHeaderViewU5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and stores each view whose id appears in
        // sViewsWithIds at its mapped index. It puts the root itself at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentGameCircleHeaderViewU5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. For
        // example, the RecyclerView in slot 7 (comp_recycler_view) comes first and the view in
        // slot 2 (view_side_bar) comes last. The 0 is the local field count, since no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[4]
            , (com.netease.gl.compfeed.feed.list.sub.gamedetail.widget.CircleHeaderRoleView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.compfeed.circle2025.view.RedBookSidebarBadgeLayout) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so it is no longer read as a layout marker. setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the patched code has handled it and none
        // of this body runs.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28797, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing only clears the dirty state that
            // requestRebind scheduled.
            mDirtyFlags = 0;
        }
    }
}
