/*
 * Binds the map filter box layout from an array of root views, passing roots[0] to the superclass
 * as its root. mapBindings gathers fourteen views into slots. The private constructor assigns them
 * to the superclass fields and mboundView1 and clears their tags. invalidateAll marks a rebind as
 * pending, and executeBindings only clears that mark, since nothing is bound.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetSearchU5MapFilterBoxLayoutBindingImpl extends WidgetSearchU5MapFilterBoxLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 13 are found by id; slots 0 to 5 are views with no entry in this map.
        sViewsWithIds.put(R.id.tv_type_sort, 6);
        sViewsWithIds.put(R.id.tv_player_count, 7);
        sViewsWithIds.put(R.id.tv_pass_rate, 8);
        sViewsWithIds.put(R.id.recycler_view_2, 9);
        sViewsWithIds.put(R.id.ll_reset, 10);
        sViewsWithIds.put(R.id.tv_reset, 11);
        sViewsWithIds.put(R.id.ll_done, 12);
        sViewsWithIds.put(R.id.tv_done, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public WidgetSearchU5MapFilterBoxLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 14 is one more than the highest slot, 13, so every mapped view fits.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
    }
    private WidgetSearchU5MapFilterBoxLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Views are passed in superclass parameter order, not slot order: for example, slot 0
        // becomes tvMajorSort and slot 12 becomes llDone.
        super(bindingComponent, roots[0], 0
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // These six calls clear tags on exactly slots 0 to 5, the views lacking an id entry, once
        // mapping is done.
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        this.rlSwitch.setTag(null);
        this.tvMajorSort.setTag(null);
        this.vDivider.setTag(null);
        this.viewMask.setTag(null);
        // Marks every root, not only roots[0], as belonging to this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31941, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
