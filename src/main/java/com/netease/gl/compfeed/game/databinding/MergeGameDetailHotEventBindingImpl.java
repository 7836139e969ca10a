/*
 * This concrete binding works with a layout whose top level arrives as an array of views rather
 * than a single root. mapBindings walks all of those views into six slots: slot 0 is the
 * ConstraintLayout and slots 1 to 5 are the id-tagged children. The private constructor then
 * reorders those slots into the parent's parameter order. With no variables or observed fields,
 * the rebind cycle is a single dirty flag, set at construction and cleared by executeBindings.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class MergeGameDetailHotEventBindingImpl extends MergeGameDetailHotEventBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers do not follow the parent's parameter order. For example, tv_item_name is
        // slot 1 but the fourth view argument, while cardview_bg is slot 2 and the first.
        sViewsWithIds.put(R.id.tv_item_name, 1);
        sViewsWithIds.put(R.id.cardview_bg, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MergeGameDetailHotEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 6, sIncludes, sViewsWithIds));
    }
    private MergeGameDetailHotEventBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // views[0] is what the parent records as its root, even though mapBindings scanned the
        // whole array.
        super(bindingComponent, views[0], 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[1]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the views in the array, not only on views[0].
        setRootTag(views);
        // The initializer left all 64 dirty bits set. This call narrows them to 0x1 and schedules
        // a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55098, new Class[0], Void.TYPE).isSupported) {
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
            // A non-zero value means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and nothing is stored.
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
            // Nothing is bound, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
