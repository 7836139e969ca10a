/*
 * Concrete binding for the hot search item that locates eleven id-tagged views under a
 * ConstraintLayout root and passes them to ItemComicSearchHotBinding. Construction maps the tree
 * once, stores the root, tags it, and calls invalidateAll so a rebind is requested. With no
 * variables and no observed fields, each rebind only resets mDirtyFlags to zero, which ends the
 * pending state reported by hasPendingBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemComicSearchHotBindingImpl extends ItemComicSearchHotBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_order, 2);
        sViewsWithIds.put(R.id.cover_foreground, 3);
        sViewsWithIds.put(R.id.cover_mask, 4);
        sViewsWithIds.put(R.id.layout_hot, 5);
        sViewsWithIds.put(R.id.iv_hot_icon, 6);
        sViewsWithIds.put(R.id.tv_hot_text, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.layout_rank_info, 9);
        sViewsWithIds.put(R.id.tv_rank_label, 10);
        sViewsWithIds.put(R.id.tv_subtitle, 11);
    }
    /**
     * Initial -1 keeps hasPendingBindings true even if a patch skips the body of invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootView;
    public ItemComicSearchHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 12 equals one root slot plus eleven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemComicSearchHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Order follows the superclass parameters: slot 2, iv_order, becomes the fifth view
        // argument as a RoundedImageView, matching the ivOrder field.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the root carried for layout mapping, now that the views are found;
        // setRootTag then links the root view to this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the Robust redirect claims this call, the dirty flag is not touched and no rebind is
        // requested here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29852, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                mDirtyFlags = 0x1L;
            }
            // Schedules executeBindings to run later instead of running it inline.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted, though this layout has no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole of the binding work, since no view takes a bound
            // value.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never trigger a rebind.
        return false;
    }
}
