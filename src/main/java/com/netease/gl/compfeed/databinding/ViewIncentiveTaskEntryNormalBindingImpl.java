/*
 * Concrete binding for the normal entry layout: it resolves all 22 id-bearing views once, at
 * construction, and passes them to the parent's fields. sViewsWithIds gives each view id a slot in
 * the array that mapBindings fills, with slot 0 reserved for the root. The layout binds no
 * variables or expressions, so the dirty-flag cycle only sets mDirtyFlags in invalidateAll and
 * clears it in executeBindings, and no view is ever updated from data.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveNewUserGuideView;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskBubbleView;
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;
import com.netease.gl.service.base.ui.widget.rollingtv.RollingTextView;

public class ViewIncentiveTaskEntryNormalBindingImpl extends ViewIncentiveTaskEntryNormalBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These slot numbers must agree with the indices read in the private constructor; for example
    // R.id.incentive_new_user_guide is stored as 22, and bindings[22] is cast to
    // IncentiveNewUserGuideView and passed as the second view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_task_entry, 1);
    sViewsWithIds.put(R.id.v_bubble, 2);
    sViewsWithIds.put(R.id.rl_entry, 3);
    sViewsWithIds.put(R.id.iv_task_center_entry_normal, 4);
    sViewsWithIds.put(R.id.ll_text_normal, 5);
    sViewsWithIds.put(R.id.tv_normal, 6);
    sViewsWithIds.put(R.id.rolling_tv, 7);
    sViewsWithIds.put(R.id.tv_balance_unit, 8);
    sViewsWithIds.put(R.id.bg_task_center_entry_circling, 9);
    sViewsWithIds.put(R.id.iv_task_center_entry_circling, 10);
    sViewsWithIds.put(R.id.layout_animator_container_circling, 11);
    sViewsWithIds.put(R.id.ll_text_circling, 12);
    sViewsWithIds.put(R.id.tv_value_circling, 13);
    sViewsWithIds.put(R.id.tv_unit_circling, 14);
    sViewsWithIds.put(R.id.pgb, 15);
    sViewsWithIds.put(R.id.svga_reward_normal, 16);
    sViewsWithIds.put(R.id.layout_animator_container, 17);
    sViewsWithIds.put(R.id.layout_animator_content, 18);
    sViewsWithIds.put(R.id.tv_value, 19);
    sViewsWithIds.put(R.id.tv_unit, 20);
    sViewsWithIds.put(R.id.svga_reward_circling, 21);
    sViewsWithIds.put(R.id.incentive_new_user_guide, 22);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ViewIncentiveTaskEntryNormalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 is the array length: 22 slots for the ids plus slot 0 for the root, so it must stay one
    // more than the largest slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ViewIncentiveTaskEntryNormalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's alphabetical parameter order, so slots are read out of
    // sequence, starting with 9 for bgTaskCenterEntryCircling. The 0 declares no observable
    // fields, which leaves onFieldChange with nothing to handle.
    super(bindingComponent, root, 0
        , (ImageView) bindings[9]
        , (IncentiveNewUserGuideView) bindings[22]
        , (ImageView) bindings[10]
        , (ImageView) bindings[4]
        , (FrameLayout) bindings[17]
        , (FrameLayout) bindings[11]
        , (LinearLayout) bindings[18]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[5]
        , (GlCircularProgressBar) bindings[15]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[1]
        , (RollingTextView) bindings[7]
        , (SVGAImageView) bindings[21]
        , (SVGAImageView) bindings[16]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[20]
        , (TextView) bindings[14]
        , (TextView) bindings[19]
        , (TextView) bindings[13]
        , (IncentiveTaskBubbleView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Removes the layout tag that mapBindings used to find the root, once the views have been
    // mapped.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so DataBindingUtil.getBinding or a later bind on that
    // view returns this instance.
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, even though the pass only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A hot-fix patch may take over this method
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31632, new Class[0], void.class).isSupported) {
      return;
    }
    synchronized(this) {
        // Only bit 0 is used; while it is set hasPendingBindings returns true, until
        // executeBindings resets the value to 0.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No layout variables exist, so any variableId is reported as accepted and the value is
    // ignored.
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
        // Clearing the flags completes the pass, because no view takes its content from bound data
        // here.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
