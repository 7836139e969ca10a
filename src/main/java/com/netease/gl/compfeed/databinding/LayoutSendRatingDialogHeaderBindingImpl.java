/*
 * Concrete binding for the rating dialog header: it maps the layout's views into an array by slot
 * and passes them to the abstract parent's constructor. The layout has no binding variables, so
 * executeBindings only clears the dirty state. mDirtyFlags, always read and written under
 * synchronized(this), is the only state shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.SkewTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class LayoutSendRatingDialogHeaderBindingImpl extends LayoutSendRatingDialogHeaderBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * No included layouts, so mapBindings has no include tags to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root ConstraintLayout,
   * so the ids take slots 1 to 12.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Nonzero means a rebind is pending; the constructor starts it at -1 (all bits set) and
   * invalidateAll resets it to 1.
   */
  private long mDirtyFlags;
  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.v_stars_beauty, 1);
    sViewsWithIds.put(R.id.v_stars_challenge, 2);
    sViewsWithIds.put(R.id.v_stars_interest, 3);
    sViewsWithIds.put(R.id.v_stars_fluency, 4);
    sViewsWithIds.put(R.id.iv_logo, 5);
    sViewsWithIds.put(R.id.tv_common_score, 6);
    sViewsWithIds.put(R.id.tv_tip, 7);
    sViewsWithIds.put(R.id.v_divider, 8);
    sViewsWithIds.put(R.id.tv_beauty, 9);
    sViewsWithIds.put(R.id.tv_challenge, 10);
    sViewsWithIds.put(R.id.tv_interest, 11);
    sViewsWithIds.put(R.id.tv_fluency, 12);
  }

  public LayoutSendRatingDialogHeaderBindingImpl(@Nullable DataBindingComponent component,
      @NonNull View root) {
    // 13 is the root slot plus the twelve ids put in sViewsWithIds.
    this(component, root, mapBindings(component, root, 13, sIncludes, sViewsWithIds));
  }

  private LayoutSendRatingDialogHeaderBindingImpl(DataBindingComponent component, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: tvBeauty comes from slot 9 and ivLogo from slot 5,
    // as put in sViewsWithIds, so a change to either must keep both in step.
    super(component, root, 0, (ImageView) bindings[5], (TextView) bindings[9], (TextView) bindings[10],
        (SkewTextView) bindings[6], (TextView) bindings[12], (TextView) bindings[11], (FakeBoldFontTextView) bindings[7], (View) bindings[8],
        (View) bindings[1], (View) bindings[2], (View) bindings[4], (View) bindings[3]);
    this.mDirtyFlags = -1L;
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    this.mboundView0 = constraintLayout;
    // The root's tag is cleared, then setRootTag tags root with this binding so that a later bind
    // on the same view can find it.
    constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variable id as accepted even though none is stored.
    return true;
  }

  @Override
  public void invalidateAll() {
    // Unless a patch handles the call, the flag is set under the lock before requestRebind, so the
    // scheduled rebind sees pending work.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31223, new Class[0], Void.TYPE).isSupported) {
      synchronized (this) {
        this.mDirtyFlags = 1L;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending, including the constructor's -1.
      if (this.mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No values flow into the views, so executing bindings only marks them clean.
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a change never asks for a rebind.
    return false;
  }
}
