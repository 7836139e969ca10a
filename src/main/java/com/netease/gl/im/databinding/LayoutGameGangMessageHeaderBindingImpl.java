/*
 * Concrete binding for the header layout. The constructor looks up the views by id once, passes
 * them to the parent and keeps the ConstraintLayout root privately. A binding pass only resets the
 * dirty flags, because no variables or observable fields exist.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.bot.ui.EllipsisTextView;
import com.netease.gl.common.ui.widget.NotificationEventsContainer;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.CircleImageView;

public class LayoutGameGangMessageHeaderBindingImpl extends LayoutGameGangMessageHeaderBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Guarded by synchronized(this): -1 before construction finishes, 1 after invalidateAll, 0 once
   * a pass has run.
   */
  private long mDirtyFlags = -1L;
  
  /**
   * The parent exposes no field for the root, so it is kept here; only its tag is changed.
   */
  @NonNull
  private final ConstraintLayout mboundView0;
  
  static {
    sViewsWithIds.put(R.id.ll_expand_mask, 1);
    sViewsWithIds.put(R.id.top_gradient_view, 2);
    sViewsWithIds.put(R.id.iv_avatar, 3);
    sViewsWithIds.put(R.id.ll_badges, 4);
    sViewsWithIds.put(R.id.tv_gang_name, 5);
    sViewsWithIds.put(R.id.tv_member_count, 6);
    sViewsWithIds.put(R.id.tv_u5_gang, 7);
    sViewsWithIds.put(R.id.iv_mute, 8);
    sViewsWithIds.put(R.id.notification_container, 9);
    sViewsWithIds.put(R.id.barrier_notification_bottom, 10);
    sViewsWithIds.put(R.id.v_mask_anchor, 11);
  }
  
  public LayoutGameGangMessageHeaderBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
    // Twelve slots: the root at 0 plus the eleven ids registered above.
    this(component, view, mapBindings(component, view, 12, sIncludes, sViewsWithIds));
  }
  
  private LayoutGameGangMessageHeaderBindingImpl(DataBindingComponent component, View view, Object[] boundViews) {
    // Indexes follow sViewsWithIds; for example, barrier_notification_bottom is 10, so
    // boundViews[10] becomes barrierNotificationBottom, and each cast must match the view's type
    // in the layout.
    super(component, view, 0, (Barrier)boundViews[10], (CircleImageView)boundViews[3], (ImageView)boundViews[8], (LinearLayout)boundViews[4], (LinearLayout)boundViews[1], (NotificationEventsContainer)boundViews[9], (View)boundViews[2], (EllipsisTextView)boundViews[5], (TextView)boundViews[6], (TextView)boundViews[7], (View)boundViews[11]);
    this.mboundView0 = (ConstraintLayout)boundViews[0];
    // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding on
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(view);
    // Sets the dirty bit and requests a rebind, so hasPendingBindings reports true until the first
    // pass.
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // With nothing to bind, a pass only clears the flags.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    // Robust hot-patch dispatch
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78435, new Class[0], void.class).isSupported)
      return;
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never asks for a rebind.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any variable id as set; the value is not stored.
    return true;
  }
}
