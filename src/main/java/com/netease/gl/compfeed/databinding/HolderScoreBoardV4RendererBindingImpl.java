/*
 * Fills the fields of HolderScoreBoardV4RendererBinding. mapBindings collects fourteen id-tagged
 * views plus the FrameLayout root under the given view, and the constructor casts each slot into
 * the superclass's parameter order. There are no variables or observable fields, so the only state
 * is mDirtyFlags under the instance lock. invalidateAll sets a bit and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether any bit remains.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderScoreBoardV4RendererBindingImpl extends HolderScoreBoardV4RendererBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id gets a slot number in the array that mapBindings fills. The constructor's
        // casts read those same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_all_board, 3);
        sViewsWithIds.put(R.id.tv_all_board_for_block, 4);
        sViewsWithIds.put(R.id.drag_hint_container, 5);
        sViewsWithIds.put(R.id.vertical_hint, 6);
        sViewsWithIds.put(R.id.iv_drag_hint_arrow, 7);
        sViewsWithIds.put(R.id.board_recycler_view, 8);
        sViewsWithIds.put(R.id.iv_loading_all_board, 9);
        sViewsWithIds.put(R.id.layout_loading, 10);
        sViewsWithIds.put(R.id.iv_loading_tab, 11);
        sViewsWithIds.put(R.id.iv_loading_1, 12);
        sViewsWithIds.put(R.id.iv_loading_2, 13);
        sViewsWithIds.put(R.id.iv_loading_3, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Begins with every bit set, so the binding is pending from construction on. A value of 0
     * means nothing to rebind.
     */
    private long mDirtyFlags = -1L;

    public HolderScoreBoardV4RendererBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 plus the fourteen ids above. A new id needs a larger count and
        // another cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HolderScoreBoardV4RendererBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order, not slot order, decides the sequence. For example, boardRecyclerView is
        // first but reads slot 8, and verticalHint is last and reads slot 6.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.widget.DragToActionRecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.netease.gl.compfeed.widget.VerticalHintView) bindings[6]
            );
        // Slot 0 is the root view. Its tag is cleared, setRootTag links root to this binding, and
        // invalidateAll then marks the first bind.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as supported, its body takes over and the flag update
        // below does not happen.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29603, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // This monitor is shared with hasPendingBindings and executeBindings. 0x1 is the single
        // bit this class sets.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Leads the base class to call executeBindings, which clears the bit set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept. Every id and value, null included, is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returns false in every case, since the constructor registered zero local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        // A rebind only zeroes the flags and applies nothing to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
