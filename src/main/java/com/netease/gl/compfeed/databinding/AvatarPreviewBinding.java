/*
 * Gives typed access to the avatar preview layout's views by finding each one in the inflated view
 * tree and passing them, cast to their widget types, to the base class. The layout has no
 * variables or observed fields, so the binding logic only tracks one dirty bit: invalidateAll sets
 * it and asks for a rebind, and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

public class AvatarPreviewBinding extends AvatarPreviewBaseBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and the private constructor casts each
     * slot by number. For example, R.id.iv_head fills slot 6, which is cast to SquareImageView, so
     * a changed slot here must be changed in the cast list too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, with every bit set, so hasPendingBindings reports true before the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.preview_scroll, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.tv_modify_head, 7);
        sViewsWithIds.put(R.id.rl_modify_privilege_head, 8);
        sViewsWithIds.put(R.id.iv_bottom_head, 9);
        sViewsWithIds.put(R.id.iv_privilege_head, 10);
        sViewsWithIds.put(R.id.tv_privilege, 11);
        sViewsWithIds.put(R.id.image_anim_layout, 12);
    }

    public AvatarPreviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 13 slots, one more than the highest id slot (12), because slot 0 holds the root
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AvatarPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The views must be passed in the base constructor's
        // parameter order, and slot 0, the root, becomes rlRoot.
        super(bindingComponent, root, 0
                , (com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout) bindings[12]
                , (android.widget.ImageView) bindings[9]
                , (com.netease.gl.compfeed.widget.SquareImageView) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ScrollView) bindings[4]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[3]
                );
        this.rlRoot.setTag(null);
        // Tags the root with this binding only after the fields are set, and invalidateAll then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
