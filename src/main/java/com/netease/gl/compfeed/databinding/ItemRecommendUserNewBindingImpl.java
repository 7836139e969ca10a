/*
 * Concrete binding for the recommended user item. It maps the layout's views once, keeps the root
 * ConstraintLayout privately, and tracks one dirty flag, with no variables or observed fields.
 * mapBindings fills an eight-slot array, where slot 0 is the root and slots 1-7 come from
 * sViewsWithIds. The private constructor reorders those slots into the parent's parameter list.
 * invalidateAll sets the flag and requests a rebind, and executeBindings only clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public class ItemRecommendUserNewBindingImpl extends ItemRecommendUserNewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view from slot 0, kept only so its tag can be cleared; it has no public field in the
     * parent.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * 0 means nothing pending and any other value means a rebind is due; it is accessed under the
     * lock on this.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.v_click_user, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.iv_user_icon, 3);
        sViewsWithIds.put(R.id.tv_username, 4);
        sViewsWithIds.put(R.id.tv_gender, 5);
        sViewsWithIds.put(R.id.tv_recommend_reason, 6);
        sViewsWithIds.put(R.id.iv_checkbox, 7);
    }

    public ItemRecommendUserNewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 8 is the slot count: the root plus the seven mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ItemRecommendUserNewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are reordered to the parent's order: avatar 2, checkbox 7, user icon 3, gender 5,
        // reason 6, username 4, click view 1.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[7], (ImageView) bindings[3], (ImageView) bindings[5], (EllipsisTextView) bindings[6], (TextView) bindings[4], (View) bindings[1]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Removes the root's tag once mapBindings has used it, before setRootTag stores this
        // binding there.
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        // If invalidateAll is taken over by the proxy, the flag keeps its -1, which
        // hasPendingBindings still counts as pending.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 30457, paramTypes, Void.TYPE).isSupported) {
            synchronized (this) {
                // Set under the lock before requestRebind, so the scheduled executeBindings sees
                // the pending work.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and ignored; there are no variables to store.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is updated.
            this.mDirtyFlags = 0;
        }
    }
}
