/*
 * Binds a screen whose root is a FrameLayout to seven views found by id, and uses one dirty-flag
 * word to track whether a rebind is pending. The public constructor has mapBindings fill an
 * eight-slot array: slot 0 is the root and slots 1 to 7 come from sViewsWithIds. The private
 * constructor casts those slots and hands them to the superclass. invalidateAll sets the flags and
 * requests a rebind, executeBindings clears them, and hasPendingBindings reports whether they are
 * non-zero, each under this instance's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentMatchZoneSkinBindingImpl extends FragmentMatchZoneSkinBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; for example R.id.comp_recycler_view
     * goes to slot 4, which the private constructor casts to RecyclerView and passes first to the
     * superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_promotion_bg, 1);
        sViewsWithIds.put(R.id.ns_root, 2);
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.comp_recycler_view, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.v_nav_bar_mask, 6);
        sViewsWithIds.put(R.id.load_widget, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMatchZoneSkinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are needed: the root at 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMatchZoneSkinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.netease.gl.compfeed.match.view.MatchZoneHeaderSkinLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[7]
            , (com.netease.gl.compfeed.match.view.MatchNestedScrollView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Slot 0 is the root FrameLayout, kept here because none of the superclass arguments
        // receive it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags non-zero and requests a rebind, so a first bind is pending once
        // construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch proxy reports the call as supported, the patched code handles it and
        // neither the flags nor the rebind request are touched here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28885, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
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
            // There are no variables or observed fields, so binding only clears the flags, and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
