/*
 * Concrete binding for dialog_add_shortcut_guide: mapBindings fills seven slots, the
 * ConstraintLayout root at slot 0 and the six ids in sViewsWithIds at slots 1 to 6, which the
 * constructor casts into the parent's fields. With no variables or observed fields, mDirtyFlags
 * only records a requested rebind not yet run.
 */
package com.netease.gl.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.sandbox.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class DialogAddShortcutGuideBindingImpl extends DialogAddShortcutGuideBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slot numbers here decide where each view lands in the bindings array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_add_shortcut_guide, 2);
        sViewsWithIds.put(R.id.riv_game_icon, 3);
        sViewsWithIds.put(R.id.tv_add_shortcut, 4);
        sViewsWithIds.put(R.id.tv_cancel_add_shortcut, 5);
        sViewsWithIds.put(R.id.cb_notify, 6);
    }

    public DialogAddShortcutGuideBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The slot count of 7 covers the root and the six mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private DialogAddShortcutGuideBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Order follows the parent constructor, not the slots: bindings[6] is cb_notify and goes
        // first as cbNotify, bindings[1] is tv_title and goes last.
        super(dataBindingComponent, view, 0, (CheckBox) bindings[6], (ImageView) bindings[2], (RoundedImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // The root's tag is emptied so setRootTag can store this binding on the view.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Executing only resets the flags; there are no expressions to evaluate.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Reached only when no patch handled the call; the bit stays set until executeBindings
            // runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing it.
        return true;
    }
}
