/*
 * Concrete binding for item_followed_column: it maps the layout's views into an array by id and
 * passes them to the parent constructor. Because no variables or observed fields exist, a binding
 * pass only resets mDirtyFlags, which invalidateAll and executeBindings guard with the instance
 * lock.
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

public class ItemFollowedColumnBindingImpl extends ItemFollowedColumnBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Zero means nothing is pending; the initial -1 and the 1 set by invalidateAll both count as
     * pending.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.column_cover_iv, 1);
        sViewsWithIds.put(R.id.column_icon, 2);
        sViewsWithIds.put(R.id.column_num_tv, 3);
        sViewsWithIds.put(R.id.column_title_tv, 4);
        sViewsWithIds.put(R.id.column_update_time_tv, 5);
        sViewsWithIds.put(R.id.column_tag_tv, 6);
    }

    public ItemFollowedColumnBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 7 slots: the root at index 0 plus six ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemFollowedColumnBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The root at bindings[0] becomes clColumn; argument order differs from slot order, for
        // example columnTagTv is bindings[6] and columnTitleTv is bindings[4].
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[6], (EllipsisTextView) bindings[4], (TextView) bindings[5]);
        // Clears the tag on the root, which here is clColumn, after mapBindings has read it;
        // setRootTag then records this binding on the view.
        this.clColumn.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // If the patch result isSupported, the dirty flag is not touched and no rebind is
        // scheduled.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30084, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called after the flag is set and outside the lock, so the requested pass sees
            // pending work.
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
     * Returns true for any id without storing the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, there is nothing observed that could change.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
