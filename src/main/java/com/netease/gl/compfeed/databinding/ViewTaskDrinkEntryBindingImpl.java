/*
 * Binds the drink task entry layout: a static table maps eighteen view ids to slots 1 to 18 of a
 * 19-slot array that mapBindings fills by walking the root view, with slot 0 holding the root
 * RelativeLayout. The private constructor casts each slot and hands the views to the superclass,
 * then tags the root and calls invalidateAll. The layout has no variables and no observed fields.
 * The dirty-flag cycle therefore only moves mDirtyFlags from all ones to 1 in invalidateAll and to
 * 0 in executeBindings, each step under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewTaskDrinkEntryBindingImpl extends ViewTaskDrinkEntryBinding  {

    /**
     * When PatchProxy.proxy reports a call to invalidateAll as supported through this hook,
     * invalidateAll returns before touching the flags or requesting a rebind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array; for example,
        // R.id.svga_drink_result goes to slot 2, so bindings[2] is the value cast to SVGAImageView
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_result_container, 1);
        sViewsWithIds.put(R.id.svga_drink_result, 2);
        sViewsWithIds.put(R.id.iv_bg_drink_result, 3);
        sViewsWithIds.put(R.id.layout_result, 4);
        sViewsWithIds.put(R.id.tv_result_got, 5);
        sViewsWithIds.put(R.id.iv_result_reward_icon, 6);
        sViewsWithIds.put(R.id.tv_result_reward_value, 7);
        sViewsWithIds.put(R.id.iv_task_entry_background, 8);
        sViewsWithIds.put(R.id.iv_task_center_entry, 9);
        sViewsWithIds.put(R.id.tv_remain_value_1, 10);
        sViewsWithIds.put(R.id.tv_remain_value_2, 11);
        sViewsWithIds.put(R.id.layout_animator_content, 12);
        sViewsWithIds.put(R.id.tv_content_status_value, 13);
        sViewsWithIds.put(R.id.layout_reward, 14);
        sViewsWithIds.put(R.id.iv_reward_icon, 15);
        sViewsWithIds.put(R.id.tv_reward, 16);
        sViewsWithIds.put(R.id.iv_vip_badge, 17);
        sViewsWithIds.put(R.id.iv_close, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundView;

    public ViewTaskDrinkEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: slot 0 for the root plus the 18 slots named in sViewsWithIds.
        // sIncludes is null because no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewTaskDrinkEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts follow the superclass
        // constructor's parameter order, not slot order, which is why bindings[3] comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[10]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            );
        this.boundView = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.boundView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones; this leaves it at 1
        // with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31764, new Class[0], Void.TYPE).isSupported) {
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
            // The layout has no variables, so nothing is stored and true is returned for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the flags, and
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
