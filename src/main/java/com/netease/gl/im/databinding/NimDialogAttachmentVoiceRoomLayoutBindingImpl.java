/*
 * Concrete binding for the voice-room attachment layout. It maps eight id views to slots 1 to 8
 * around a ConstraintLayout root in slot 0 and passes them to the abstract parent in its field
 * order. Nothing is data-bound, so the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NimDialogAttachmentVoiceRoomLayoutBindingImpl extends NimDialogAttachmentVoiceRoomLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes.
        sIncludes = null;
        // The slot numbers here are the indexes the private constructor reads from the bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_name, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_room_type, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.img_head_2_1, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.img_head_2_2, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.img_head_1, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.chater_1, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.chater_2, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.chater_3, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NimDialogAttachmentVoiceRoomLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NimDialogAttachmentVoiceRoomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In parent order: slots 6, 7 and 8 are the three text rows, slot 5 the first head image,
        // slots 3 and 4 the other two, then slots 1 and 2 the name and room type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[5]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[3]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used by mapBindings to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the first dirty state so an initial rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78502, new Class[0], Void.TYPE).isSupported) {
        return;
    }
    
        synchronized(this) {
                // One bit is enough with no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings, so this flag alone decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply; the rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, though nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so there is never a change to act on.
        return false;
    }
}
