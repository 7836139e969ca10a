/*
 * Concrete binding for activity_my_game. It maps the inflated tree into an index array, casts each
 * slot into the parent's view fields, and keeps a dirty flag that only records whether a rebind is
 * pending, because no variables or expressions are bound.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.servicegamecenter.R;

@SuppressWarnings("ALL")
public class ActivityMyGameBindingImpl extends ActivityMyGameBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
   * the ids take slots 1 to 6 and the array size passed below is 7.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.back_iv, 3);
    sViewsWithIds.put(R.id.tv_game_setting, 4);
    sViewsWithIds.put(R.id.my_game_tab, 5);
    sViewsWithIds.put(R.id.my_game_viewpager, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 (all bits set), so the binding counts as pending from construction. invalidateAll
   * sets it to 1 and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityMyGameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityMyGameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in constructor parameter order, not index order. For example, R.id.back_iv
    // was put at 3, so bindings[3] becomes backIv.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (CustomTabLayout) bindings[5], (ViewPager) bindings[6], (StatusBarView) bindings[1], (Toolbar) bindings[2], (FakeBoldFontTextView) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared only after mapBindings has read it. invalidateAll runs last, after
    // every field is set.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108992, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
        mDirtyFlags = 1L;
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With nothing to bind, executing only clears the flag, so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
