/*
 * Concrete binding for the punish/charge user layout. It records two view ids in fixed slots,
 * collects them with one mapBindings pass over the root, and passes them up to the parent
 * constructor. With no variables and no observed fields, a dirty flag guarded by this object's
 * lock is the only state: invalidateAll sets it to 1, executeBindings resets it to 0, and
 * hasPendingBindings checks it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentPunishChargeUserBindingImpl extends FragmentPunishChargeUserBinding {

    public static ChangeQuickRedirect changeQuickRedirect;// robust change

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is reserved for the root, so these ids take 1 and 2, and mapBindings is asked for
        // 3 entries.
        sViewsWithIds.put(R.id.load_state, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentPunishChargeUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPunishChargeUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (load_state) becomes loadState and slot 2 (recycler_view) becomes recyclerView.
        // The zero passed before them means no local fields are observed.
        super(bindingComponent, root, 0
            , (ListItemLoadWidget) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view after the root's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles the call, both the flag update and the rebind request are skipped.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28957, new Class[]{}, void.class).isSupported) {
            synchronized(this) {
                mDirtyFlags = 1L;
            }
            requestRebind();
        }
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
        // No variables exist for this layout, so any id and value are ignored and true is
        // returned.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated; this only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
