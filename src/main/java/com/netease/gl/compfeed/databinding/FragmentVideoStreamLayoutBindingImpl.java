/*
 * Concrete binding for fragment_video_stream_layout. A static table gives each view with an id a
 * slot from 1 to 17, mapBindings fills an 18-slot array from the inflated root with the root
 * itself in slot 0, and the private constructor casts each slot into the matching base-class
 * field. The layout declares no variables, so the binding cycle tracks a single dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentVideoStreamLayoutBindingImpl extends FragmentVideoStreamLayoutBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * There are no included layouts, so mapBindings receives null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers must agree with the indexes read in the private constructor; for example
    // R.id.video_pager maps to 2, and bindings[2] becomes videoPager.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.video_pager, 2);
    sViewsWithIds.put(R.id.iv_mask_top, 3);
    sViewsWithIds.put(R.id.load_widget, 4);
    sViewsWithIds.put(R.id.app_bar, 5);
    sViewsWithIds.put(R.id.status_bar, 6);
    sViewsWithIds.put(R.id.iv_back, 7);
    sViewsWithIds.put(R.id.tv_video_title, 8);
    sViewsWithIds.put(R.id.ll_speed_more_root, 9);
    sViewsWithIds.put(R.id.ll_speed, 10);
    sViewsWithIds.put(R.id.tv_speed_label, 11);
    sViewsWithIds.put(R.id.iv_more, 12);
    sViewsWithIds.put(R.id.ll_task_container, 13);
    sViewsWithIds.put(R.id.ll_task_container_left, 14);
    sViewsWithIds.put(R.id.incentive_task_container, 15);
    sViewsWithIds.put(R.id.incentive_task_container_small, 16);
    sViewsWithIds.put(R.id.tv_toast, 17);
  }

  public FragmentVideoStreamLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the array length: slot 0 for the root plus the 17 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentVideoStreamLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are observed, and onFieldChange likewise returns false for every call.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[15]
        , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[16]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (com.netease.gl.compfeed.immerseVideo.task.TaskViewContainer) bindings[13]
        , (com.netease.gl.compfeed.immerseVideo.task.TaskViewLeftContainer) bindings[14]
        , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[4]
        , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[1]
        , (com.netease.gl.compfeed.widget.InterceptTouchFrameLayout) bindings[0]
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[8]
        , (com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager) bindings[2]
        );
    // The root is bindings[0] and is stored as rootLayout; its tag is cleared before setRootTag
    // records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initializers have already set mDirtyFlags to all ones; invalidateAll normally lowers
    // it to 1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,29112,new Class[0],Void.TYPE).isSupported){
      return;
    }
    // The lock guards mDirtyFlags, which executeBindings resets under the same monitor.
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There is nothing to write to views, so a binding pass only marks the binding clean;
    // hasPendingBindings then returns false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
