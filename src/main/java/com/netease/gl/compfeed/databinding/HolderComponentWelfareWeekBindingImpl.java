/*
 * Concrete welfare-week binding: it finds the layout's views once, passes them into the parent's
 * fields and tracks rebinding with one dirty flag. The public constructor lets mapBindings fill a
 * 19-slot array using the id table from the static block, and the private constructor casts each
 * slot into the parent constructor. No variables are stored and no fields are observed, so
 * executeBindings only clears the flag that invalidateAll sets.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public class HolderComponentWelfareWeekBindingImpl extends HolderComponentWelfareWeekBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
        // view, so the table starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.v_divider, 2);
        sViewsWithIds.put(R.id.iv_refresh, 3);
        sViewsWithIds.put(R.id.ll_state, 4);
        sViewsWithIds.put(R.id.tv_state, 5);
        sViewsWithIds.put(R.id.iv_state_arrow, 6);
        sViewsWithIds.put(R.id.tv_action, 7);
        sViewsWithIds.put(R.id.tv_tips_1, 8);
        sViewsWithIds.put(R.id.tv_day, 9);
        sViewsWithIds.put(R.id.tv_tips_2, 10);
        sViewsWithIds.put(R.id.fl_content, 11);
        sViewsWithIds.put(R.id.hsv_expand, 12);
        sViewsWithIds.put(R.id.ll_day_reward_list, 13);
        sViewsWithIds.put(R.id.sv_collapse, 14);
        sViewsWithIds.put(R.id.ll_collapse, 15);
        sViewsWithIds.put(R.id.ll_not_done, 16);
        sViewsWithIds.put(R.id.tv_done, 17);
        sViewsWithIds.put(R.id.v_framework, 18);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public HolderComponentWelfareWeekBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots means the root at index 0 plus the 18 ids above, so this count must grow
        // whenever the table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HolderComponentWelfareWeekBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must match the table: fl_content was put at 11, so bindings[11] becomes
        // flContent. The 0 means there are no observed local fields.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[11]
            , (HorizontalScrollView) bindings[12]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[15]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (ScrollView) bindings[14]
            , (CenterDrawableTextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (View) bindings[2]
            , (View) bindings[18]
            );
        // The root FrameLayout has no field in the parent, so this class keeps it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules the first rebind once every view is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    	// A supported patch replaces the whole body. Otherwise the flag is set under the lock, and
    	// requestRebind is called after the lock is released.
    	if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29301, new Class[0], Void.TYPE).isSupported) {
	        synchronized(this) {
	                mDirtyFlags = 0x1L;
	        }
	        requestRebind();
    	}
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notification never asks for a rebind.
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
