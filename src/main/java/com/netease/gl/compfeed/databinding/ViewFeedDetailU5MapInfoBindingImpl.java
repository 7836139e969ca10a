/*
 * Fills the map info binding from a layout with several root views and tracks no data variables.
 * The public constructor has mapBindings gather twelve views across all roots. The private one
 * passes them to the superclass with roots[0] as the root, clears the tags on the eight views that
 * have no id entry, and calls invalidateAll. mDirtyFlags then records that a rebind is pending
 * until executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewFeedDetailU5MapInfoBindingImpl extends ViewFeedDetailU5MapInfoBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 8 to 11 are found by id; slots 0 to 7 hold the views whose tags the
        // constructor clears, so the count of 12 passed to mapBindings must cover both ranges.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_like, 8);
        sViewsWithIds.put(R.id.tv_like, 9);
        sViewsWithIds.put(R.id.iv_player, 10);
        sViewsWithIds.put(R.id.tv_player, 11);
    }

    public ViewFeedDetailU5MapInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }
    private ViewFeedDetailU5MapInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot indexes, not field order, decide which view each field gets: for example
        // btnEnterMap takes slot 6 and ivCover takes slot 0. A cast to the wrong widget type would
        // throw ClassCastException.
        super(bindingComponent, roots[0], 0
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        this.btnEnterMap.setTag(null);
        this.gradientView.setTag(null);
        this.icClearanceRate.setTag(null);
        this.ivCollect.setTag(null);
        this.ivCover.setTag(null);
        this.llMapInfo.setTag(null);
        this.tvClearanceRate.setTag(null);
        this.tvName.setTag(null);
        // Passes the whole roots array so that every root view is tagged, not only roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31584, new Class[0], Void.TYPE).isSupported) {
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
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 1; executeBindings sets
     * it to 0, after which hasPendingBindings returns false.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
