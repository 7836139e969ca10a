/*
 * Concrete binding for the dialog_delete_double_confirm layout. It walks the inflated tree once,
 * sorting views into slots by id, and passes them to the abstract parent's fields. It then tracks
 * a single dirty flag. No variables or observable fields are stored, so setVariable, onFieldChange
 * and executeBindings never touch a view. The flag only records that a rebind was requested, and
 * it is cleared when bindings run.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.servicegamecenter.R;

public class DialogDeleteDoubleConfirmBindingImpl extends DialogDeleteDoubleConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root view, so
        // the ids use slots 1 to 5 and mapBindings is sized 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }

    public DialogDeleteDoubleConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to finish before the private constructor runs, so its result is passed
        // in as an argument to this().
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogDeleteDoubleConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        // The slot numbers must match the puts above. For example, tv_cancel was put at 4, so
        // bindings[4] becomes tvCancel; changing one number would cast the wrong view.
        super(bindingComponent, root, 0, (View) bindings[3], (TextView) bindings[4], (FakeBoldEmojiTextView) bindings[5], (TextView) bindings[2], (FakeBoldEmojiTextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once the tree has been mapped; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void invalidateAll() {
        // Robust hotfix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 109012, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Narrows the flags to the one pending bit. requestRebind then asks
                // ViewDataBinding to schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock the writers use, so another thread sees the latest
        // value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing, so the result is true whatever is passed.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind here, because no view depends on bound data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
