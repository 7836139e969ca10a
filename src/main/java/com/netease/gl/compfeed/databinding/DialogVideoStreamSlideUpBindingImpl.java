/*
 * Concrete binding for the slide-up layout, which has no variables or expressions. The constructor
 * maps the inflated tree into nine slots, passes eight of them to the base-class fields and keeps
 * the root LinearLayout privately. It then tags the root and calls invalidateAll, so one bind pass
 * is scheduled even though that pass only clears the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class DialogVideoStreamSlideUpBindingImpl extends DialogVideoStreamSlideUpBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the eight view ids to slots 1 to 8, with slot 0 reserved for the root, which is why
        // mapBindings is asked for 9 entries.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sparseIntArray.put(R.id.tv_desc, 2);
        sparseIntArray.put(R.id.rl_body, 3);
        sparseIntArray.put(R.id.iv_img, 4);
        sparseIntArray.put(R.id.tv_body_1, 5);
        sparseIntArray.put(R.id.tv_body_2, 6);
        sparseIntArray.put(R.id.tv_action, 7);
        sparseIntArray.put(R.id.iv_close, 8);
    }

    /**
     * Initialised to -1, all bits set, so a fresh binding reports pending work until
     * executeBindings resets the flag to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogVideoStreamSlideUpBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 9 is the root plus the eight ids in sViewsWithIds; no included layouts are mapped, so
        // sIncludes is null.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private DialogVideoStreamSlideUpBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast uses the slot from sViewsWithIds, e.g. rl_body was put at 3, so bindings[3]
        // becomes rlBody, and tv_body_1 at 5 becomes tvBody1.
        super(dataBindingComponent, view, 0, (ImageView) bindings[8], (ImageView) bindings[4], (RelativeLayout) bindings[3], (FakeBoldFontTextView) bindings[7], (FakeBoldFontTextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag links the view to this binding.
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so executing only marks the binding clean.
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
        // When a hot patch handles invalidateAll, this method neither sets the flag nor requests a
        // rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28510, new Class[0], Void.TYPE).isSupported) {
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
        // With localFieldCount 0 there are no observed fields, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables; every id is ignored and true is returned.
        return true;
    }
}
