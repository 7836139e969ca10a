/*
 * Binds the flatbread task entry layout: twenty-five view ids map to slots 1 to 25 of a 26-slot
 * array that mapBindings fills from the root, with slot 0 holding the root LinearLayout. The
 * private constructor casts the slots into the superclass fields, tags the root and calls
 * invalidateAll. With no variables and no observed fields, the binding cycle only moves
 * mDirtyFlags from all ones to 1 on invalidateAll and to 0 on executeBindings. Each change is made
 * under the instance lock, so hasPendingBindings sees a consistent value.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewTaskFlatbreadEntryBindingImpl extends ViewTaskFlatbreadEntryBinding  {

    /**
     * Only invalidateAll checks this hook. If PatchProxy.proxy reports support, the flag reset and
     * requestRebind are skipped, so a binding built in the constructor keeps mDirtyFlags at all
     * ones and still reports pending bindings.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets the slot written beside it; for example, R.id.v_task_countdown_bubble is
        // slot 1, so bindings[1] becomes the TaskCountdownBubbleView passed last to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_task_countdown_bubble, 1);
        sViewsWithIds.put(R.id.fl_total_reward_container, 2);
        sViewsWithIds.put(R.id.iv_total_reward_bg, 3);
        sViewsWithIds.put(R.id.rl_total_reward_content, 4);
        sViewsWithIds.put(R.id.tv_total_reward_tips, 5);
        sViewsWithIds.put(R.id.ll_total_reward, 6);
        sViewsWithIds.put(R.id.iv_total_reward_icon, 7);
        sViewsWithIds.put(R.id.tv_total_reward_value, 8);
        sViewsWithIds.put(R.id.ll_exchange, 9);
        sViewsWithIds.put(R.id.tv_exchange, 10);
        sViewsWithIds.put(R.id.v_arrow, 11);
        sViewsWithIds.put(R.id.iv_entry_icon, 12);
        sViewsWithIds.put(R.id.pb_progress, 13);
        sViewsWithIds.put(R.id.svga_once_reward, 14);
        sViewsWithIds.put(R.id.fl_once_reward_container, 15);
        sViewsWithIds.put(R.id.ll_once_reward_content, 16);
        sViewsWithIds.put(R.id.tv_once_reward_value, 17);
        sViewsWithIds.put(R.id.tv_once_reward_unit, 18);
        sViewsWithIds.put(R.id.tv_countdown, 19);
        sViewsWithIds.put(R.id.tv_entry_tips, 20);
        sViewsWithIds.put(R.id.iv_reward_icon_animator_1, 21);
        sViewsWithIds.put(R.id.iv_reward_icon_animator_2, 22);
        sViewsWithIds.put(R.id.iv_reward_icon_animator_3, 23);
        sViewsWithIds.put(R.id.tv_number_red_dot, 24);
        sViewsWithIds.put(R.id.tv_close_sound_tips, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView;

    public ViewTaskFlatbreadEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 covers slot 0 for the root plus the 25 mapped ids. Adding an id to the table means
        // updating this size and the cast list together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ViewTaskFlatbreadEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the superclass's parameter order. A slot that holds a view of another type
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (com.netease.gl.service.base.ui.widget.GlCircularProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[11]
            , (com.netease.gl.compfeed.immerseVideo.view.TaskCountdownBubbleView) bindings[1]
            );
        this.boundView = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.boundView.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call leaves it at 1
        // and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31768, new Class[0], Void.TYPE).isSupported) {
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
            // Accepts any variable id and stores nothing, since the layout declares no variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so no change ever marks the binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags to 0 is the whole rebind; after it, hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
