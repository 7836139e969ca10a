/*
 * Concrete binding for the chatroom user role info layout. It finds the layout's views once, hands
 * them to the parent's fields, and then keeps only a dirty flag, because it carries no variables
 * and observes no fields. The public constructor scans the view tree with mapBindings, using the
 * static id-to-slot table. The private constructor casts the slots into the parent's fields, and
 * invalidateAll then marks the binding dirty and requests a rebind. executeBindings only clears
 * the flag, so a rebind changes no view.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ViewChatroomUserRoleInfoBindingImpl extends ViewChatroomUserRoleInfoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending. After construction, every read and write goes through
     * synchronized(this).
     */
    private long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.iv_game_avatar, 1);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_game_name, 2);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.riv_role_avatar, 3);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.ll_role_name, 4);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_name, 5);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.iv_copy_role_name, 6);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_server, 7);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.ll_role_info_action, 8);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_info_action, 9);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.ll_role_info_container, 10);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.ll_role_info1, 11);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_info_value1, 12);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_info_tag1, 13);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.ll_role_info2, 14);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_info_value2, 15);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_info_tag2, 16);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.ll_role_info3, 17);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_info_value3, 18);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_info_tag3, 19);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.ll_role_info4, 20);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_info_value4, 21);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_info_tag4, 22);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.tv_role_info_detail, 23);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.guideline_role_info_start, 24);
        ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds.put(R.id.guideline_role_info_end, 25);
    }
    
    public ViewChatroomUserRoleInfoBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // Asks for 26 slots: the root plus the 25 ids in sViewsWithIds. For example,
        // guideline_role_info_end is put at 25, so bindings[25] is later cast to Guideline.
        this(component, view, ViewDataBinding.mapBindings(component, view, 26, ViewChatroomUserRoleInfoBindingImpl.sIncludes, ViewChatroomUserRoleInfoBindingImpl.sViewsWithIds));
    }
    
    private ViewChatroomUserRoleInfoBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in slot order. bindings[25]
        // becomes guidelineRoleInfoEnd and bindings[24] becomes guidelineRoleInfoStart, so these
        // casts must stay aligned with sViewsWithIds if either changes. localFieldCount is 0
        // because nothing is observed.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (Guideline)bindings[25], (Guideline)bindings[24], (ImageView)bindings[6], (RoundedImageView)bindings[1], (LinearLayout)bindings[11], (LinearLayout)bindings[14], (LinearLayout)bindings[17], (LinearLayout)bindings[20], (LinearLayout)bindings[8], (LinearLayout)bindings[10], (LinearLayout)bindings[4], (RoundedImageView)bindings[3], (TextView)bindings[2], (TextView)bindings[9], (TextView)bindings[23], (TextView)bindings[13], (TextView)bindings[16], (TextView)bindings[19], (TextView)bindings[22], (FontTextView)bindings[12], (FontTextView)bindings[15], (FontTextView)bindings[18], (FontTextView)bindings[21], (TextView)bindings[5], (TextView)bindings[7]);
        // Starts with every bit set, so the binding counts as pending even before invalidateAll
        // runs. invalidateAll then narrows the flag to 1, unless a PatchProxy hook takes that call
        // and leaves -1 in place.
        this.mDirtyFlags = -1L;
        // Clears the root's tag now that mapBindings has read it. setRootTag then records this
        // binding on the root view, so the binding can be found from the view later.
        this.clRootBg.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only marks the binding clean, and
            // hasPendingBindings then reports false.
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        // When the PatchProxy hook supports this call, nothing here runs: the flag keeps its value
        // and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, ViewChatroomUserRoleInfoBindingImpl.changeQuickRedirect, false, 78744, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }
            // Called after the lock is released, so the monitor is not held while the rebind is
            // scheduled.
            this.requestRebind();
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so a change callback never leads to a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports every variable id as handled and stores nothing, since this binding has no
        // variable fields.
        return true;
    }
}
