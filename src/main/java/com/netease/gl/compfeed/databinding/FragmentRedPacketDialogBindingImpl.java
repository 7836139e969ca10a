/*
 * Concrete binding for the red packet dialog layout, which has no variables or expressions to
 * evaluate. The constructor collects the eleven id-bearing views plus the root into a twelve-slot
 * array and hands them to the base class in its parameter order. It then marks the binding dirty,
 * and a rebind only clears that dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentRedPacketDialogBindingImpl extends FragmentRedPacketDialogBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 hold the views found by these ids; slot 0 is left for the root, giving the
        // twelve slots requested below.
        sViewsWithIds.put(R.id.v_background, 1);
        sViewsWithIds.put(R.id.v_background_top, 2);
        sViewsWithIds.put(R.id.v_background_bottom, 3);
        sViewsWithIds.put(R.id.iv_btn_open, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.tv_name_sender, 6);
        sViewsWithIds.put(R.id.tv_text_red_packet, 7);
        sViewsWithIds.put(R.id.tv_title_text, 8);
        sViewsWithIds.put(R.id.tv_view_detail, 9);
        sViewsWithIds.put(R.id.v_view_detail_arrow, 10);
        sViewsWithIds.put(R.id.v_btn_close, 11);
    }

    public FragmentRedPacketDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRedPacketDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field declares; if the layout's view class and the
        // cast disagree, construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.netease.gl.compfeed.widget.ExpandableTextView) bindings[6]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[10]
            );
        // The root doubles as the public vRoot field, so its tag is cleared through that field
        // before setRootTag stores this binding on the root view.
        this.vRoot.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 1, leaving a single pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28969, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the initial all-ones value, counts as pending.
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
        // No observable fields are tracked (the base class was given zero local fields), so no
        // field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
