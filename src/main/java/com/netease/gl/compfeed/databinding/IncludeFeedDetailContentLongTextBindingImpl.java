/*
 * Backs the long-text binding. A static table maps ten child view ids to slots 1 through 10,
 * mapBindings fills an eleven-slot array from the root, and the private constructor casts each
 * slot into its base-class field. No variables or observable fields are bound, so the dirty flag
 * only tracks whether a rebind is pending.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;

public class IncludeFeedDetailContentLongTextBindingImpl extends IncludeFeedDetailContentLongTextBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero means nothing is pending. It starts at -1, is set to 1 by invalidateAll and cleared by
     * executeBindings, always under synchronized (this).
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 0 stays free for the root; adding an id here needs a new slot number and a matching
        // increase of the count passed to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.long_text_img, 1);
        sViewsWithIds.put(R.id.image_cover, 2);
        sViewsWithIds.put(R.id.long_text_img_cover, 3);
        sViewsWithIds.put(R.id.long_text, 4);
        sViewsWithIds.put(R.id.lt_corner_top_left, 5);
        sViewsWithIds.put(R.id.lt_corner_top_right, 6);
        sViewsWithIds.put(R.id.lt_corner_bottom_left, 7);
        sViewsWithIds.put(R.id.lt_corner_bottom_right, 8);
        sViewsWithIds.put(R.id.long_text_corner, 9);
        sViewsWithIds.put(R.id.long_text_view_count, 10);
    }

    public IncludeFeedDetailContentLongTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the ten listed ids plus the root; for example, long_text_view_count maps to
        // bindings[10].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private IncludeFeedDetailContentLongTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must follow the static table: bindings[4] is longText, bindings[9] is
        // longTextCorner, and bindings[0] is the root longTextLayout.
        super(bindingComponent, root, 0, (View) bindings[2], (LineSpaceExtraCompatTextView) bindings[4], (TextView) bindings[9], (ImageView) bindings[1], (View) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[10], (CornerView) bindings[7], (CornerView) bindings[8], (CornerView) bindings[5], (CornerView) bindings[6]);
        // Clears the root's plain tag, then setRootTag attaches this binding to the root.
        this.longTextLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executing only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentLongTextBindingImpl.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        // If a patch takes the call, neither the flag update nor requestRebind happens.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29672, clsArr, Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
