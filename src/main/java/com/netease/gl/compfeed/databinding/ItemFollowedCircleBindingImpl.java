/*
 * Concrete binding for item_followed_circle: it collects the layout's views by id, hands them to
 * the parent constructor, and tracks whether a binding pass is pending. No variables or observable
 * fields are bound, so a pass does nothing but clear the dirty flag. invalidateAll and
 * executeBindings share mDirtyFlags under the instance lock.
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
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemFollowedCircleBindingImpl extends ItemFollowedCircleBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Non-zero means a pass is pending: it starts at -1, invalidateAll sets it to 1, and
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.ll_circle, 1);
        sViewsWithIds.put(R.id.riv_circle, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_circle_name, 4);
        sViewsWithIds.put(R.id.tv_circle_level, 5);
        sViewsWithIds.put(R.id.tv_complete_sign_in_day, 6);
        sViewsWithIds.put(R.id.ll_sign_in, 7);
        sViewsWithIds.put(R.id.iv_sign_in, 8);
        sViewsWithIds.put(R.id.tv_sign_in, 9);
    }

    public ItemFollowedCircleBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 10 is the array size: the root in slot 0 plus the nine id slots from sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ItemFollowedCircleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow the id table, not the argument order; for example, tvCircleLevel takes
        // bindings[5] from R.id.tv_circle_level, while tvCircleName takes bindings[4].
        super(dataBindingComponent, view, 0, (ImageView) bindings[8], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[7], (RoundedImageView) bindings[2], (EmojiAppCompatTextView) bindings[5], (EmojiAppCompatTextView) bindings[4], (EmojiAppCompatTextView) bindings[6], (TextView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has read the views; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Forces the first pass to count as pending, even though the field already starts
        // non-zero.
        invalidateAll();
    }

    public void invalidateAll() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // When the patch result isSupported, the flag is left as it was and no rebind is
        // requested.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30080, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Runs outside the lock and after the flag is written, so the scheduled pass finds
            // work pending.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Accepts any id and stores nothing, so every call returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so there are no observed fields whose changes
        // could trigger a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
