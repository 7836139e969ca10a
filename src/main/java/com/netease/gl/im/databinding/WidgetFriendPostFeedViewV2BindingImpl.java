/*
 * Binds the views of the friend post feed card layout: it finds ten child views by id once, passes
 * them to the base class's constructor, and keeps the root ShadowLayout itself. No variables or
 * observable fields are bound, so the rebind cycle only toggles a dirty flag. The constructor
 * calls invalidateAll, which sets the flag and asks for a rebind; executeBindings later clears the
 * flag, and after that hasPendingBindings reports false.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class WidgetFriendPostFeedViewV2BindingImpl extends WidgetFriendPostFeedViewV2Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child view id to its slot in the bindings array that mapBindings fills. Slot 0 is
     * the root, so the ten ids take slots 1 to 10, and the array size passed below is 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // views
    @androidx.annotation.NonNull
    private final com.lihang.ShadowLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.iv_play_icon, 3);
        sViewsWithIds.put(R.id.tv_multi_pic, 4);
        sViewsWithIds.put(R.id.iv_text_icon, 5);
        sViewsWithIds.put(R.id.barrier, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_feed_title, 8);
        sViewsWithIds.put(R.id.tv_author_label, 9);
        sViewsWithIds.put(R.id.iv_close, 10);
    }

    public WidgetFriendPostFeedViewV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WidgetFriendPostFeedViewV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the views in its own parameter order, not in slot order. For
        // example, slot 6, the barrier, comes first, and slot 1, the root layout, comes sixth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a PatchProxy redirect is installed and reports the call as supported, it replaces
        // this whole body and the dirty flag is left as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78812, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
