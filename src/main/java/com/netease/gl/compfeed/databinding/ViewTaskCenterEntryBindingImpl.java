/*
 * Implements the task-center entry binding and holds its dirty state. A static table gives each of
 * 21 view ids a slot, and the constructor fills a 22-slot array with mapBindings. It passes slots
 * 1 to 21 to the parent as typed fields and keeps slot 0, the root LinearLayout, in a private
 * field. A dirty-flag long is set by invalidateAll and cleared by executeBindings, which binds no
 * data.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewTaskCenterEntryBindingImpl extends ViewTaskCenterEntryBinding {

    /**
     * This class's own patch hook for invalidateAll, separate from the parent's static field of
     * the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Worked case: R.id.tv_mine gets slot 5, so bindings[5] is cast to TextView and lands in
        // the parent's tvMine parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_task_countdown_bubble, 1);
        sViewsWithIds.put(R.id.layout_result_container, 2);
        sViewsWithIds.put(R.id.svga_result, 3);
        sViewsWithIds.put(R.id.layout_result, 4);
        sViewsWithIds.put(R.id.tv_mine, 5);
        sViewsWithIds.put(R.id.iv_reward_icon, 6);
        sViewsWithIds.put(R.id.tv_reward_value, 7);
        sViewsWithIds.put(R.id.iv_task_center_entry, 8);
        sViewsWithIds.put(R.id.pgb, 9);
        sViewsWithIds.put(R.id.svga_reward, 10);
        sViewsWithIds.put(R.id.layout_animator_container, 11);
        sViewsWithIds.put(R.id.layout_animator_content, 12);
        sViewsWithIds.put(R.id.tv_value, 13);
        sViewsWithIds.put(R.id.tv_unit, 14);
        sViewsWithIds.put(R.id.tv_countdown, 15);
        sViewsWithIds.put(R.id.tv_to_get, 16);
        sViewsWithIds.put(R.id.iv_reward_icon_animator_1, 17);
        sViewsWithIds.put(R.id.iv_reward_icon_animator_2, 18);
        sViewsWithIds.put(R.id.iv_reward_icon_animator_3, 19);
        sViewsWithIds.put(R.id.tv_number_red_dot, 20);
        sViewsWithIds.put(R.id.tv_close_task_center_entry_notify, 21);
    }
    /**
     * Root of the layout, kept here because the parent has no public field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewTaskCenterEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root slot 0 plus the 21 ids above; sIncludes is null, so no included layouts
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ViewTaskCenterEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example the first is
        // slot 6 for ivRewardIcon and the last is slot 1 for the countdown bubble.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.netease.gl.service.base.ui.widget.GlCircularProgressBar) bindings[9]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[3]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.netease.gl.compfeed.immerseVideo.view.TaskCountdownBubbleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch replaces the whole body, including the rebind request.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31760, new Class[]{}, Void.TYPE).isSupported) {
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
            // Any non-zero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the parent, so there is nothing to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
