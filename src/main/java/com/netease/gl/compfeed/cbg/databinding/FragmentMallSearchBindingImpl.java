/*
 * Supplies the concrete binding for the mall search layout. A static table maps view ids to slots,
 * and the public constructor has the library walk the root and fill a 21-slot array. The private
 * constructor casts slots 1 to 20 into the parent's view fields and keeps slot 0 as the root
 * ConstraintLayout. The layout binds no variables and observes no fields, so invalidateAll sets
 * one bit and requests a rebind, executeBindings only clears the flags, and hasPendingBindings
 * reports whether any bit is still set.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class FragmentMallSearchBindingImpl extends FragmentMallSearchBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Each id gets a fixed slot index; slot 0 is left for the root, so indices run 1 to 20 and
        // the array size passed to mapBindings is 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.layout_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.layout_search_input, 4);
        sViewsWithIds.put(R.id.v_ic_search, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.fl_clear, 7);
        sViewsWithIds.put(R.id.tv_cancel, 8);
        sViewsWithIds.put(R.id.layout_sort, 9);
        sViewsWithIds.put(R.id.layout_sort_download, 10);
        sViewsWithIds.put(R.id.tv_sort_download, 11);
        sViewsWithIds.put(R.id.layout_sort_comment, 12);
        sViewsWithIds.put(R.id.tv_sort_comment, 13);
        sViewsWithIds.put(R.id.layout_sort_time, 14);
        sViewsWithIds.put(R.id.tv_sort_time, 15);
        sViewsWithIds.put(R.id.layout_selector_source, 16);
        sViewsWithIds.put(R.id.tv_mall_search_filter_name, 17);
        sViewsWithIds.put(R.id.layout_user_view, 18);
        sViewsWithIds.put(R.id.user_view, 19);
        sViewsWithIds.put(R.id.product_fragment_container, 20);
    }

    public FragmentMallSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are cast in the parent constructor's parameter order, not slot order (etSearch comes
     * from slot 6, ivBack from slot 3). A slot and its id in the static table must agree or the
     * cast fails; the 0 means no observed local fields.
     */
    private FragmentMallSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.widget.SafeTouchEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (com.netease.gl.compfeed.mall.ui.view.ProductOwnerView) bindings[19]
            , (android.view.View) bindings[5]
            );
        // Starts with every bit set, so the binding counts as pending; if a patch takes over
        // invalidateAll below, the flags stay at -1 and still read as pending.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag(root) attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that handles this call returns early, leaving both the flags and the rebind
        // request untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14672, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized(this) {
                // Only bit 0x1 is ever set, because nothing else in this layout can become dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the -1 set at construction, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, yet reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to apply, executing bindings only clears the dirty flags, after
        // which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
