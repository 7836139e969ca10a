/*
 * Builds the concrete binding for the welfare area float layout. A static map assigns eight view
 * ids to slots 1 to 8, and the base class fills a nine-element array from the root. The private
 * constructor casts each slot into the superclass's parameter order and keeps slot 0 as the root
 * RelativeLayout. The only state is a dirty flag under this object's lock, set by invalidateAll
 * and cleared by executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityWelfareAreaFloatBindingImpl extends ActivityWelfareAreaFloatBinding {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indexes cast in the private constructor; iv_close is slot 7,
        // and it becomes the first superclass argument.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.v_mask, 2);
        sViewsWithIds.put(R.id.iv_head_bg, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.iv_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.recycler_View, 8);
    }
    /**
     * Begins at -1 so a rebind is pending from construction, even if a patch skips invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityWelfareAreaFloatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the highest slot, 8, plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWelfareAreaFloatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, so the slots arrive as 7, 3, 5, 8, 1, 4, 6,
        // 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.netease.gl.service.base.widget.CustomRecycleView) bindings[8]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[4]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[6]
            , (View) bindings[2]
            );
        // Slot 0 is the root; setRootTag attaches this binding to it after the root's tag is
        // cleared.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that handles the call skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28262, new Class[0], Void.TYPE).isSupported) return;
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
        // Nothing is stored, and any variable id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, since the layout has no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
