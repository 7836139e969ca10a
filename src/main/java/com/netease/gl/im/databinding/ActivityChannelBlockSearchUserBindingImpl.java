/*
 * Concrete binding for the search layout. It collects the root and six views in one mapBindings
 * pass and hands them to the parent constructor by slot. Pending work is tracked in one long under
 * the object's lock. setVariable stores nothing and onFieldChange reports no change, so a rebind
 * only clears that long and alters no view.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public class ActivityChannelBlockSearchUserBindingImpl extends ActivityChannelBlockSearchUserBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
     * mapBindings is asked for 7 slots: the root plus these six.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, invalidateAll sets it to 1 and executeBindings sets it to 0; any nonzero value
     * counts as pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.fl_search, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.v_ic_search, 4);
        sViewsWithIds.put(R.id.rv_result_list, 5);
        sViewsWithIds.put(R.id.v_status, 6);
    }

    public ActivityChannelBlockSearchUserBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ActivityChannelBlockSearchUserBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each slot is cast using the number given in the static block. For example, et_search is
        // 2, so bindings[2] becomes the EditText behind etSearch; changing a number there but not
        // here would cast the wrong view.
        super(dataBindingComponent, view, 0, (EditText) bindings[2], (FrameLayout) bindings[1], (RecyclerView) bindings[5], (TextView) bindings[3], (View) bindings[4], (ListItemLoadWidget) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapBindings has already walked the views. setRootTag
        // then records this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and asks for the first binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        // When the proxy reports the call as supported, the rest is skipped, so no flag is set and
        // no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, keeps nothing, and reports true.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (localFieldCount is 0), so no change is ever reported.
        return false;
    }

    public void executeBindings() {
        // Only clears the dirty flag, so hasPendingBindings turns false and no view changes.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
