/*
 * Fills the search list binding from an eight-view tree that has no includes and no observed
 * fields. A nine-slot array is built from the root, with slot 0 for the root and slots 1 to 8
 * located by id. The slots are handed to the parent constructor in its parameter order. A single
 * dirty bit records whether a rebind is pending, and executeBindings only clears it, because no
 * expressions are bound.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentContactSelectSearchListBindingImpl extends FragmentContactSelectSearchListBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so this table is null and mapBindings places views by id
        // alone.
        sIncludes = null;
        // Slot numbers must match the constructor's casts; for example, R.id.empty_view maps to 8,
        // and bindings[8] becomes emptyView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.rl_search_layout, 2);
        sViewsWithIds.put(R.id.cancel_action, 3);
        sViewsWithIds.put(R.id.search_et, 4);
        sViewsWithIds.put(R.id.fl_clear, 5);
        sViewsWithIds.put(R.id.fl_content, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentContactSelectSearchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots from root using only the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentContactSelectSearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, because nothing is observed; that is why onFieldChange
        // returns false for every input.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.netease.gl.glbase.ui.widget.CustomRecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[4]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            );
        // Here the root from slot 0 is a LinearLayout; a different root type in the layout would
        // make this cast fail.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77818, new Class[0], Void.TYPE).isSupported) {
			return;
		}
        synchronized(this) {
                // Bit 0x1 is the only flag; assigning it replaces the all-ones start value and
                // marks a rebind as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read, because it has no child bindings to ask.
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
        // No local field is registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all the work there is, because no expressions are bound to these
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
