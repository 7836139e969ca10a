/*
 * Concrete binding for the quad layout: it locates twelve views by id, keeps the LinearLayout
 * root, and tracks pending work with a single dirty flag. The layout has no variables or observed
 * fields, so a rebind only clears that flag and writes nothing to the views.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;

public class ItemGameWikiQuadBindingImpl extends ItemGameWikiQuadBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each group gets three consecutive slots after the root at 0: first uses 1 to 3, second 4 to
     * 6, third 7 to 9 and fourth 10 to 12, giving the 13 slots passed below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    static {
        sViewsWithIds.put(R.id.fl_first, 1);
        sViewsWithIds.put(R.id.iv_first, 2);
        sViewsWithIds.put(R.id.tv_first, 3);
        sViewsWithIds.put(R.id.fl_second, 4);
        sViewsWithIds.put(R.id.iv_second, 5);
        sViewsWithIds.put(R.id.tv_second, 6);
        sViewsWithIds.put(R.id.fl_third, 7);
        sViewsWithIds.put(R.id.iv_third, 8);
        sViewsWithIds.put(R.id.tv_third, 9);
        sViewsWithIds.put(R.id.fl_fourth, 10);
        sViewsWithIds.put(R.id.iv_fourth, 11);
        sViewsWithIds.put(R.id.tv_fourth, 12);
    }

    public ItemGameWikiQuadBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ItemGameWikiQuadBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are reordered to match the superclass's parameter order: the frames come from
        // slots 1, 10, 4 and 7, that is first, fourth, second, third. For example, flFourth takes
        // bindings[10] because fl_fourth was put at 10.
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[10], (FrameLayout) bindings[4], (FrameLayout) bindings[7], (FixedRatioImageView) bindings[2], (FixedRatioImageView) bindings[11], (FixedRatioImageView) bindings[5], (FixedRatioImageView) bindings[8], (EllipsisTextView) bindings[3], (EllipsisTextView) bindings[12], (EllipsisTextView) bindings[6], (EllipsisTextView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag used by mapBindings, and setRootTag then ties this binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30160, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Written under the lock shared with hasPendingBindings and executeBindings,
                // before requestRebind schedules a pass.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; nothing is written to the views.
            this.mDirtyFlags = 0;
        }
    }
}
