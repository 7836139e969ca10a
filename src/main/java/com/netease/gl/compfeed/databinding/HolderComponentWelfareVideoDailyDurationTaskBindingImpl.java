/*
 * Concrete binding for R.layout.holder_component_welfare_video_daily_duration_task. mapBindings
 * walks the root using the static id table and fills a nine-slot array. The private constructor
 * passes eight of those slots to the base class and keeps slot 0 as the root, while mDirtyFlags,
 * under this object's lock, tracks whether a rebind is pending. No variables or observables exist,
 * so a rebind only clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentWelfareVideoDailyDurationTaskBindingImpl extends HolderComponentWelfareVideoDailyDurationTaskBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 follow the root in slot 0, and each id's number here is the index the
    // constructor reads that view back from.
    sViewsWithIds.put(R.id.rl_main, 1);
    sViewsWithIds.put(R.id.v_divider, 2);
    sViewsWithIds.put(R.id.tv_tips_1, 3);
    sViewsWithIds.put(R.id.iv_title_icon, 4);
    sViewsWithIds.put(R.id.tv_tips_2, 5);
    sViewsWithIds.put(R.id.fl_content, 6);
    sViewsWithIds.put(R.id.ll_reward_list, 7);
    sViewsWithIds.put(R.id.iv_get_it, 8);
  }

  // views
  @NonNull
  private final FrameLayout rootView0;

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  public HolderComponentWelfareVideoDailyDurationTaskBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private HolderComponentWelfareVideoDailyDurationTaskBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order (flContent is bindings[6] and ivGetIt is
    // bindings[8]), so any change to sViewsWithIds must be mirrored here.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[2]
        );
    this.rootView0 = (android.widget.FrameLayout) bindings[0];
    this.rootView0.setTag(null);
    // After the root's tag is cleared, setRootTag attaches this binding to root.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29285, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          // Replaces the starting -1 with one bit under the lock; requestRebind is then called
          // outside it.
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
    // Every id is accepted and the value discarded, since the layout binds no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields nothing is observed, so no change is ever reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag, because no view depends on a variable.
      mDirtyFlags = 0;
    }
  }
}
