/*
 * Concrete binding for the chat status layout, built from an array of roots. mapBindings fills
 * three slots: slot 0 is the LinearLayout with no id entry, and slots 1 and 2 are the online View
 * and role TextView found by id. The first root is handed to the parent as the binding's root.
 * With nothing bound, the dirty-flag methods only track whether a rebind is pending.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ViewStateMachineStatusChatBindingImpl extends ViewStateMachineStatusChatBinding {

  public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_online, 1);
        // Slots 1 and 2 pair with the View and TextView casts below, and slot 0 goes to the
        // LinearLayout that has no id entry.
        sViewsWithIds.put(R.id.tv_status_role, 2);
    }

    public ViewStateMachineStatusChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ViewStateMachineStatusChatBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is read directly, so at least one root is required.
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the LinearLayout's marker tag; setRootTag(roots) then records this binding on the
        // roots.
        this.llState.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78776, new Class[0], Void.TYPE).isSupported) {
        return;
      }
    synchronized(this) {
            // Sets one dirty bit and asks for a rebind, which later calls executeBindings to clear
            // it.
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
        // Resets the flags to 0 and updates no view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
