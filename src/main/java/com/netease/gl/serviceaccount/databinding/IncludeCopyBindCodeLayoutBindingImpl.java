/*
 * Binds the copy-bind-code layout's root RelativeLayout and fills in the eight view fields of the
 * base binding. The public constructor maps the views by id with mapBindings, casts each slot and
 * passes the views to the superclass, then marks the binding dirty. The layout has no variables or
 * observed fields, so executeBindings only clears mDirtyFlags, which is read and written under
 * this object's lock.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.serviceaccount.R;

public class IncludeCopyBindCodeLayoutBindingImpl extends IncludeCopyBindCodeLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids take slots 1 to 8 and slot 0 holds the root, which gives the array size of 9
        // passed to mapBindings.
        sViewsWithIds.put(R.id.ll_copy_layout, 1);
        sViewsWithIds.put(R.id.edit, 2);
        sViewsWithIds.put(R.id.tv_copy, 3);
        sViewsWithIds.put(R.id.tv_expire, 4);
        sViewsWithIds.put(R.id.sv_tips, 5);
        sViewsWithIds.put(R.id.ll_container, 6);
        sViewsWithIds.put(R.id.riv_banner, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with all bits set, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public IncludeCopyBindCodeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeCopyBindCodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order rather than slot order: for
        // example, edit comes from slot 2 and llContainer from slot 6. The local field count is 0
        // because nothing is observed.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (RoundedImageView) bindings[7]
            , (ScrollView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the redirect is supported, the method returns early and the dirty flag stays
        // unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96876, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Bit 0 is the only flag used; requestRebind then schedules a call to
                // executeBindings.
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
        // Returns true for any id without storing anything, since the layout declares no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no fields are registered, so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the entire rebind here, and hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

}
