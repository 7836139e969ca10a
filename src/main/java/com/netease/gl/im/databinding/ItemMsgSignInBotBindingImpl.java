/*
 * Binds the sign-in bot message item layout, a ConstraintLayout root holding a background image,
 * an avatar, a loading image and a content text. The constructor maps the inflated tree into a
 * five-slot array, hands the four child views to the parent class and marks the binding dirty. The
 * layout has no variables, so a rebind only clears the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemMsgSignInBotBindingImpl extends ItemMsgSignInBotBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is taken by the root, so
     * the four ids fill slots 1 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending; it is read and cleared under this object's lock.
     */
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout boundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_background, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.riv_avatar, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_header_loading, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_content, 4);
    }

    public ItemMsgSignInBotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is the root plus the four ids above; for example, the view with id
        // riv_avatar lands in bindings[2] and is passed third, as the HeadImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMsgSignInBotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[2]
            , (com.netease.gl.business.bot.ui.EllipsisTextView) bindings[4]
            );
        // Starts with every bit set so the binding counts as pending even before invalidateAll
        // narrows it to a single bit.
        this.mDirtyFlags = -1L;
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch proxy reports isSupported, the patched code has run instead, and neither
        // the flag nor the rebind request happens here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78171, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so any id is reported as handled and nothing is
        // stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views; clearing the flag is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
