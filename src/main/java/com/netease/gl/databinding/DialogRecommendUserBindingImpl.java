/*
 * Binds the recommend-user dialog layout to three view handles. A static table maps each view id
 * to a slot in the array that mapBindings fills, and the private constructor casts those slots
 * into the base class's view fields. A dirty flag records whether a rebind is pending. The layout
 * has no variables or observable fields, so executing bindings only clears that flag.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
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
import com.netease.gl.R;

public class DialogRecommendUserBindingImpl extends DialogRecommendUserBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to -1 in the constructor and then 1 by invalidateAll. Any non-zero value means a rebind
     * is pending, and executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Slot numbers index the bindings array. Slot 0 holds the root layout, so the ids take
        // slots 1 to 3 and mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.user_rv, 2);
        sViewsWithIds.put(R.id.close_tv, 3);
    }

    public DialogRecommendUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogRecommendUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (close_tv) is passed first to match the base constructor's parameter order; slot
        // 1 is title_tv and slot 2 is the RecyclerView user_rv.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[1], (RecyclerView) bindings[2]);
        mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag so the inflated tree is not matched as an unbound layout
        // again; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and keeps nothing, because this layout declares no
        // variables.
        return true;
    }

    @Override
    public void invalidateAll() {
        // If a Robust patch claims this method, the patch runs instead and the flag keeps the -1
        // from the constructor, which still counts as pending.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72452, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is evaluated here; the only effect is that hasPendingBindings turns false.
            this.mDirtyFlags = 0;
        }
    }
}
