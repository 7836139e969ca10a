/*
 * Concrete binding for the pounce-face upgrade layout, which has no variables or expressions to
 * evaluate. The constructor maps the tree into five slots, passes four of them to the base-class
 * view fields and keeps the root privately. It then calls invalidateAll, after which the dirty
 * flag only tracks whether a no-op bind pass is still owed.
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

public class DialogVideoStreamPounceFaceUpgradeBindingImpl extends DialogVideoStreamPounceFaceUpgradeBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so the four ids take slots 1 to 4 and mapBindings is
        // asked for 5 entries.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_icon, 1);
        sparseIntArray.put(R.id.tv_title, 2);
        sparseIntArray.put(R.id.tv_amount, 3);
        sparseIntArray.put(R.id.tv_sub_title, 4);
    }

    /**
     * Begins at -1 so hasPendingBindings reports true before any executeBindings; a value of 0
     * means nothing is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogVideoStreamPounceFaceUpgradeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private DialogVideoStreamPounceFaceUpgradeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the slot numbers above, e.g. tv_amount was put at 3, so bindings[3] becomes
        // tvAmount.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag the root carried for mapping, and setRootTag then ties the root to this
        // binding.
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        // Sets the dirty flag and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to run, the pass only marks the binding clean.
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
        // If a hot patch takes over this call, the flag is not touched and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28506, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock and only schedules the pass.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, since the layout declares none.
        return true;
    }
}
