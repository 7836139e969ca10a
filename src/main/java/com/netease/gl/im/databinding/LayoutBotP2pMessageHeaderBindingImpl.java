/*
 * Concrete binding for the bot one-to-one message header. A static table assigns eleven view ids
 * to slots 1 to 11 of the array that mapBindings fills; slot 0 is the root ConstraintLayout, which
 * this class keeps privately. The private constructor casts the slots into the superclass fields,
 * clears the root's tag, and requests a first rebind. With no variables or observed fields,
 * executeBindings only resets the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.bot.ui.EllipsisTextView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class LayoutBotP2pMessageHeaderBindingImpl extends LayoutBotP2pMessageHeaderBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind bits under this object's lock: -1 during construction, 1 after invalidateAll,
     * 0 after executeBindings; hasPendingBindings is true whenever they are nonzero.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_top_gradient_expand, 1);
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

    public LayoutBotP2pMessageHeaderBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Twelve slots are the root plus the eleven ids in sViewsWithIds; adding an id to the
        // table needs this count raised to match.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private LayoutBotP2pMessageHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Maps slots to parameters in signature order, for example bindings[8] is
        // barrier_avatar_bottom and comes first, and bindings[1] is ll_top_gradient_expand and
        // comes sixth; the order must match the static table.
        super(dataBindingComponent, view, 0, (Barrier) bindings[8], (Barrier) bindings[10], (ImageView) bindings[6], (FrameLayout) bindings[9], (LinearLayout) bindings[3], (LinearLayout) bindings[1], (RoundedImageView) bindings[7], (View) bindings[2], (TextView) bindings[5], (EllipsisTextView) bindings[4], (View) bindings[11]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Removes any tag on the root container before setRootTag records this binding on the
        // view.
        constraintLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag to 1 and schedules a rebind, so pending work is reported until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no change causes a
        // rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it, because the layout declares none.
        return true;
    }
}
