/*
 * Concrete binding for the game task list dialog layout. It finds 44 id'd views plus the root
 * FrameLayout, passes them to the base class constructor, and keeps a single dirty flag. The
 * layout has no variables or observed fields, so setVariable stores nothing and onFieldChange
 * never asks for a rebind. executeBindings only clears the flag that invalidateAll set.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentGameTaskListDialogBindingImpl extends FragmentGameTaskListDialogBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null tells mapBindings there are no included layouts to bind, so slots come only from
     * sViewsWithIds and the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot per view id. The root FrameLayout is slot 0 with no entry, so ids run 1 to 44.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 1);
        sViewsWithIds.put(R.id.iv_top_bg, 2);
        sViewsWithIds.put(R.id.iv_left_bg_blur, 3);
        sViewsWithIds.put(R.id.iv_guide_pic, 4);
        sViewsWithIds.put(R.id.tv_task_tips, 5);
        sViewsWithIds.put(R.id.iv_bottom_bg_blur, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.v_content_bg, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.iv_introduce, 10);
        sViewsWithIds.put(R.id.layout_role, 11);
        sViewsWithIds.put(R.id.iv_avatar, 12);
        sViewsWithIds.put(R.id.tv_bind_role, 13);
        sViewsWithIds.put(R.id.iv_arrow, 14);
        sViewsWithIds.put(R.id.tv_get_reward_record, 15);
        sViewsWithIds.put(R.id.task_awards_progress, 16);
        sViewsWithIds.put(R.id.banner_view, 17);
        sViewsWithIds.put(R.id.recycler_view, 18);
        sViewsWithIds.put(R.id.rv_task_list, 19);
        sViewsWithIds.put(R.id.rv_finished_task_list, 20);
        sViewsWithIds.put(R.id.tv_helper, 21);
        sViewsWithIds.put(R.id.tv_game_icon, 22);
        sViewsWithIds.put(R.id.iv_close, 23);
        sViewsWithIds.put(R.id.pb, 24);
        sViewsWithIds.put(R.id.tv_completed_task_title, 25);
        sViewsWithIds.put(R.id.tv_game_name, 26);
        sViewsWithIds.put(R.id.iv_game_icon, 27);
        sViewsWithIds.put(R.id.tv_stamp_time, 28);
        sViewsWithIds.put(R.id.tv_stamp_action, 29);
        sViewsWithIds.put(R.id.tv_stamp_action_go, 30);
        sViewsWithIds.put(R.id.v_stamp_time_bg, 31);
        sViewsWithIds.put(R.id.iv_stamp_done, 32);
        sViewsWithIds.put(R.id.iv_banner, 33);
        sViewsWithIds.put(R.id.iv_stamp, 34);
        sViewsWithIds.put(R.id.tv_content, 35);
        sViewsWithIds.put(R.id.tv_detail, 36);
        sViewsWithIds.put(R.id.tv_title_head_icon, 37);
        sViewsWithIds.put(R.id.tv_title_detail_icon, 38);
        sViewsWithIds.put(R.id.iv_title_detail_icon, 39);
        sViewsWithIds.put(R.id.iv_content, 40);
        sViewsWithIds.put(R.id.iv_title_rule, 41);
        sViewsWithIds.put(R.id.fl_content, 42);
        sViewsWithIds.put(R.id.cv_rule, 43);
        sViewsWithIds.put(R.id.ll_rule, 44);
    }
    /**
     * Starts at -1, all bits set, so a rebind is pending even if invalidateAll returns early on a
     * PatchProxy redirect. Otherwise the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Kept apart because the base class has no field for the root; it is slot 0 of the mapped
     * array.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentGameTaskListDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is one more than the highest slot (ll_rule at 44). Adding an id means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentGameTaskListDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first eighteen casts follow the base constructor's alphabetical parameters, so their
        // slots jump around: banner_view at 17 comes first, guideline_top at 1 second. From
        // rv_task_list at 19 onward, slots run in order up to ll_rule at 44. Each cast fails with
        // ClassCastException if a found view has another class.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.immerseVideo.GameTaskBannerView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.netease.gl.compfeed.immerseVideo.view.TaskAwardsProgressView) bindings[16]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[19], (androidx.recyclerview.widget.RecyclerView) bindings[20], (android.widget.TextView) bindings[21], (android.widget.ImageView) bindings[22], (android.widget.ImageView) bindings[23], (android.widget.ProgressBar) bindings[24], (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[26], (android.widget.ImageView) bindings[27], (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[29], (android.widget.TextView) bindings[30], (android.view.View) bindings[31], (android.widget.ImageView) bindings[32], (android.widget.ImageView) bindings[33], (android.widget.ImageView) bindings[34], (android.widget.TextView) bindings[35], (android.widget.TextView) bindings[36], (android.widget.TextView) bindings[37], (android.widget.TextView) bindings[38], (android.widget.ImageView) bindings[39], (android.widget.ImageView) bindings[40], (android.widget.ImageView) bindings[41], (android.widget.FrameLayout) bindings[42], (androidx.cardview.widget.CardView) bindings[43], (android.widget.LinearLayout) bindings[44]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings read on the root; setRootTag then records this binding on
        // root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call handled, both the flag update and the rebind request are
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lock guards mDirtyFlags against hasPendingBindings and executeBindings on other
        // threads; requestRebind runs after it is released.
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
        // The layout has no variables, so the id and value are ignored and every call reports
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind, since there are no expressions to evaluate;
        // hasPendingBindings then reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
