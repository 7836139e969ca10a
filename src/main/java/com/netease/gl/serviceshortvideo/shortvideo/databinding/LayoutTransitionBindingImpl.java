/*
 * Concrete binding for layout_transition that locates the root and its five id-carrying views in
 * one mapBindings pass and hands them to the abstract constructor. With no variables or
 * expressions, its binding cycle only tracks a dirty flag. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it. All three touch
 * the flag under the instance lock, so calls from different threads see a consistent value.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class LayoutTransitionBindingImpl extends LayoutTransitionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a binding slot from 1 to 5. Slot 0 holds the root, which is why
        // mapBindings is asked for an array of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surface_view, 1);
        sViewsWithIds.put(R.id.tv_select_transition, 2);
        sViewsWithIds.put(R.id.transition_recycler_View, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_complete, 5);
    }

    public LayoutTransitionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutTransitionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order. For example, bindings[3] becomes
        // transitionRecyclerView, and bindings[2] is passed last as tvSelectTransition. The 0
        // declares no observable fields.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (SurfaceView) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // Clears the layout tag that mapBindings read from the root. setRootTag then stores this
        // binding on the root view, so the binding can later be recovered from that view.
        this.root.setTag(null);
        setRootTag(root);
        // At this point mDirtyFlags holds its all-ones initial value. invalidateAll replaces it
        // with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported redirect skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120356, new Class[0], Void.TYPE).isSupported) {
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the flag, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Hides the field of the same name in LayoutTransitionBinding, so invalidateAll here consults
     * this one rather than the base class's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
