/*
 * Provides the concrete binding for the topic head layout. A static table maps 33 view ids to
 * slots 1 through 33 of the array that mapBindings fills, with slot 0 holding the root. The
 * private constructor casts those slots into the base class fields. The layout declares no
 * variables and no observed fields, so binding work is only dirty-flag bookkeeping: invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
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
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class IncludeTopicHeadLayoutBindingImpl extends IncludeTopicHeadLayoutBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * This is null because no included layouts are passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * The keys are view resource ids and the values are indices into the bindings array. Each index
   * must be unique and below the slot count of 34.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_placeholder, 1);
    sViewsWithIds.put(R.id.info_layout, 2);
    sViewsWithIds.put(R.id.topic_img, 3);
    sViewsWithIds.put(R.id.topic_icon_tip, 4);
    sViewsWithIds.put(R.id.temp_layout, 5);
    sViewsWithIds.put(R.id.topic_name, 6);
    sViewsWithIds.put(R.id.push_notice_iv, 7);
    sViewsWithIds.put(R.id.follow_view, 8);
    sViewsWithIds.put(R.id.tv_enter_circle, 9);
    sViewsWithIds.put(R.id.v_divider, 10);
    sViewsWithIds.put(R.id.layout_topic_manager, 11);
    sViewsWithIds.put(R.id.fl_head_view, 12);
    sViewsWithIds.put(R.id.iv_manager_first, 13);
    sViewsWithIds.put(R.id.iv_manager_second, 14);
    sViewsWithIds.put(R.id.iv_manager_third, 15);
    sViewsWithIds.put(R.id.tv_topic_manager_apply, 16);
    sViewsWithIds.put(R.id.column_update_time, 17);
    sViewsWithIds.put(R.id.topic_info, 18);
    sViewsWithIds.put(R.id.append_layout, 19);
    sViewsWithIds.put(R.id.divider, 20);
    sViewsWithIds.put(R.id.related_layout, 21);
    sViewsWithIds.put(R.id.related_title, 22);
    sViewsWithIds.put(R.id.related_list, 23);
    sViewsWithIds.put(R.id.related_live_layout, 24);
    sViewsWithIds.put(R.id.tv_related_live_title, 25);
    sViewsWithIds.put(R.id.related_live_ing_layout, 26);
    sViewsWithIds.put(R.id.iv_live_cover, 27);
    sViewsWithIds.put(R.id.iv_live_icon, 28);
    sViewsWithIds.put(R.id.tv_related_live_ing_title, 29);
    sViewsWithIds.put(R.id.push_bg_layout, 30);
    sViewsWithIds.put(R.id.push_layout, 31);
    sViewsWithIds.put(R.id.tv_open_push_tip, 32);
    sViewsWithIds.put(R.id.open, 33);
  }

  /**
   * The value starts at -1, with every bit set, so hasPendingBindings returns true even before any
   * rebind runs. Access to it is guarded by the instance lock.
   */
  private long mDirtyFlags = -1L;

  public IncludeTopicHeadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 34 covers slots 0 through 33, so it must be one more than the largest index in
    // sViewsWithIds, which is 33.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  private IncludeTopicHeadLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index comes from sViewsWithIds. For example, R.id.append_layout was stored as 19, so
    // bindings[19] becomes appendLayout. bindings[0] is the root and becomes topicDetailContent,
    // and the local field count is 0.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (android.widget.TextView) bindings[17]
        , (android.view.View) bindings[20]
        , (android.widget.FrameLayout) bindings[12]
        , (com.netease.gl.service.base.widget.FollowBtnV2) bindings[8]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[11]
        , (android.view.View) bindings[33]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[21]
        , (androidx.recyclerview.widget.RecyclerView) bindings[23]
        , (android.widget.RelativeLayout) bindings[26]
        , (android.widget.LinearLayout) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (android.widget.TextView) bindings[16]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[1]
        );
    // This clears the root view's tag, and then setRootTag records this binding on the root view.
    this.topicDetailContent.setTag(null);
    setRootTag(root);
    // This call marks the binding dirty and queues the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy handles the call, the method returns without touching the flags. Reached from
    // the constructor, that leaves mDirtyFlags at -1, which is still nonzero, so a bind stays
    // pending.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29748, new Class[0], Void.TYPE);
    if(proxyResult.isSupported){
      return;
    }
    synchronized(this) {
        // Only bit 0 is used, since there are no variables to track in separate bits.
        mDirtyFlags = 0x1L;
    }
    // requestRebind is called outside the lock, so the scheduled pass does not run while the lock
    // is held.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * This returns true for any variable id and stores nothing, because the layout has no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  /**
   * Returning false means a field change never triggers a rebind, which matches the zero local
   * fields passed to the base class.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There are no expressions to evaluate, so this only resets the flags, after which
   * hasPendingBindings returns false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
