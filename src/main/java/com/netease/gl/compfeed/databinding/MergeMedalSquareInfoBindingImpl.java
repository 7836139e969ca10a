/*
 * Concrete binding for merge_medal_square_info. mapBindings fills six slots: slots 0 to 3 come
 * from view tags, and slots 4 and 5 come from the two ids listed in sViewsWithIds. The constructor
 * hands five slots to the base class, keeps slot 1 privately, and clears the tags on every slot 0
 * to 3 view. It then stores itself on the root views and invalidates. No expressions are
 * evaluated, so rebinding only clears mDirtyFlags.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.widget.FollowBtnV2;

public class MergeMedalSquareInfoBindingImpl extends MergeMedalSquareInfoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to -1 while constructing, to 1 by invalidateAll, and to 0 after executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView1;

    static {
        sViewsWithIds.put(R.id.tv_square_name, 4);
        sViewsWithIds.put(R.id.tv_fans_count, 5);
    }

    public MergeMedalSquareInfoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        // 6 is the array size, covering slots 0 to 5.
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 6, sIncludes, sViewsWithIds));
    }

    private MergeMedalSquareInfoBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // Slot-to-field mapping: 2 is btnFollow, 3 is idSquareDescription, 0 is ivGameIcon, 5 is
        // tvFansCount, and 4 is tvSquareName.
        super(dataBindingComponent, views[0], 0, (FollowBtnV2) bindings[2], (EllipsisTextView) bindings[3], (ImageView) bindings[0], (TextView) bindings[5], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        // Clears the tags on the views that were located by tag (slots 2, 3, 0 and 1) once they
        // are resolved.
        this.btnFollow.setTag(null);
        this.idSquareDescription.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root views for later bind calls.
        setRootTag(views);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so this only clears pending work.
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
        // When PatchProxy handles the call, neither the flag nor the rebind request changes.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31352, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Schedules executeBindings outside the lock instead of running it here.
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every variable id without storing anything.
        return true;
    }
}
