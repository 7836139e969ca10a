/*
 * Looks up the views of the schedule list layout by id once, when the object is built: a
 * RecyclerView, two NewDragMoreView views and two RelativeLayouts under a top FrameLayout. It
 * hands them to the parent constructor. The layout has no bound variables, so the dirty-flag cycle
 * only records whether a rebind was requested. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.NewDragMoreView;

public class WidgetMatchScheduleListLayoutBindingImpl extends WidgetMatchScheduleListLayoutBinding {

    /**
     * When a patch assigns this hook, PatchProxy.proxy can run the patch in place of
     * invalidateAll's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the top view, so
        // the slots run from 1 to 5 and mapBindings needs an array of length 6.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.circle_view, 2);
        sViewsWithIds.put(R.id.action_layout, 3);
        sViewsWithIds.put(R.id.circle_view_l, 4);
        sViewsWithIds.put(R.id.action_layout_l, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public WidgetMatchScheduleListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated tree once into a 6-slot array and forwards it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetMatchScheduleListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. Slot 3
        // (action_layout) comes first and slot 1 (recycler_view) comes last. Swapping two entries
        // of the same type still compiles but binds the wrong views. The 0 means no fields are
        // observed.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[5]
            , (NewDragMoreView) bindings[2]
            , (NewDragMoreView) bindings[4]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the top view's tag before setRootTag stores this binding on root, so the binding
        // can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind so that executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If an installed patch supports this method, the patch replaces the whole body, and the
        // flag is neither set nor is a rebind requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // One bit is enough because there are no variables to track separately. Any
                // nonzero value makes hasPendingBindings return true.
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
            // With no bound expressions there is nothing to write to the views, so clearing the
            // flags is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
