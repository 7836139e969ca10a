/*
 * Concrete binding for the pounce-face currency layout, which declares no variables and no binding
 * expressions. The constructor maps the inflated tree into a seven-slot array, hands the slots to
 * the base-class fields, tags the root and calls invalidateAll. From then on the dirty flag only
 * records that a rebind pass is pending, and executeBindings simply clears it because there is
 * nothing to write into the views.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogVideoStreamPounceFaceCurrencyBindingImpl extends DialogVideoStreamPounceFaceCurrencyBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 6 and the array needs 7 entries.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        sparseIntArray.put(R.id.iv_icon, 2);
        sparseIntArray.put(R.id.tv_title, 3);
        sparseIntArray.put(R.id.tv_reward, 4);
        sparseIntArray.put(R.id.tv_action, 5);
        sparseIntArray.put(R.id.iv_close, 6);
    }

    /**
     * Starts at -1, all bits set, so hasPendingBindings is true until the first executeBindings;
     * only 0 means clean.
     */
    private long mDirtyFlags = -1;

    public DialogVideoStreamPounceFaceCurrencyBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 7 counts the root plus the six ids in sViewsWithIds; sIncludes is null because no
        // included layouts are mapped.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private DialogVideoStreamPounceFaceCurrencyBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Argument order follows sViewsWithIds, e.g. iv_close was put at 6, so bindings[6] becomes
        // ivClose; bindings[0] is the root, and it is passed on as llBody.
        super(dataBindingComponent, view, 0, (ImageView) bindings[6], (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        // Clears the tag the root carried when the tree was mapped, and setRootTag then links the
        // root view to this binding.
        this.llBody.setTag((Object) null);
        setRootTag(view);
        // Marks the binding dirty and requests a rebind, so one bind pass is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only resets the flag to clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // When a hot patch handles this call, neither the flag change nor the rebind request
        // happens here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock; it only schedules the pass that later clears the flag.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so a change never triggers a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables; any id is accepted and ignored, and true is returned.
        return true;
    }
}
