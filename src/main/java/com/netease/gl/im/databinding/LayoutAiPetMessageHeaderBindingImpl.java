/*
 * Concrete binding for layout_ai_pet_message_header. The constructor maps the root and its eleven
 * children into a twelve-slot array and passes the children to the parent in field order. It then
 * tags the root with this binding and calls invalidateAll to schedule a first bind. Because the
 * layout has no variables or observed fields, mDirtyFlags is the only state. invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class LayoutAiPetMessageHeaderBindingImpl extends LayoutAiPetMessageHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_top_gradient_expand, 1);
        sViewsWithIds.put(R.id.top_gradient_view, 2);
        sViewsWithIds.put(R.id.ll_badges, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.tv_identity, 5);
        sViewsWithIds.put(R.id.iv_warn, 6);
        sViewsWithIds.put(R.id.riv_avatar, 7);
        sViewsWithIds.put(R.id.barrier_avatar_bottom, 8);
        sViewsWithIds.put(R.id.layout_tip, 9);
        sViewsWithIds.put(R.id.barrier_notification_bottom, 10);
        sViewsWithIds.put(R.id.v_mask_anchor, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Begins at -1 so the binding reports pending work as soon as it exists; any nonzero value
     * means a rebind is due.
     */
    private long mDirtyFlags = -1L;
    // Robust Injection
	public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Set under this lock because hasPendingBindings and executeBindings touch the
                // same field, possibly from other threads.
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
        // Returns true for every id and ignores the value, because there are no variables.
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so there is never an observed field to
        // handle.
        return false;
    }

    public LayoutAiPetMessageHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is the root plus eleven mapped ids, and it must exceed the highest slot, 11, or
        // mapBindings would have no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutAiPetMessageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: barrierAvatarBottom comes from bindings[8] and barrierNotificationBottom from
        // bindings[10], following sViewsWithIds; llTopGradientExpand, listed sixth, comes from
        // slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.business.bot.ui.EllipsisTextView) bindings[4]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag used during mapping; setRootTag then stores this binding on the
        // root view so bind(view) returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so this only clears the flag and hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
