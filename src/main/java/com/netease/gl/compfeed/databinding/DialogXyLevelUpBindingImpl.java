/*
 * Concrete binding for the level-up dialog. The constructor maps the inflated hierarchy into a
 * thirteen-slot array, keeps slot 0 as the RelativeLayout root, and passes slots 1 to 12 up as the
 * base class's twelve final view fields. The layout has no variables or observed fields, so the
 * dirty flag only marks that a rebind is pending, and executeBindings only clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogXyLevelUpBindingImpl extends DialogXyLevelUpBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers follow the rows: each rights row uses three consecutive slots of layout, icon
    // and text, for example 3, 4 and 5 for row 1.
    sViewsWithIds.put(R.id.iv_background, 1);
    sViewsWithIds.put(R.id.btn_level_up, 2);
    sViewsWithIds.put(R.id.ll_rights_layout1, 3);
    sViewsWithIds.put(R.id.iv_rights_icon1, 4);
    sViewsWithIds.put(R.id.tv_rights_content1, 5);
    sViewsWithIds.put(R.id.ll_rights_layout2, 6);
    sViewsWithIds.put(R.id.iv_rights_icon2, 7);
    sViewsWithIds.put(R.id.tv_rights_content2, 8);
    sViewsWithIds.put(R.id.ll_rights_layout3, 9);
    sViewsWithIds.put(R.id.iv_rights_icon3, 10);
    sViewsWithIds.put(R.id.tv_rights_content3, 11);
    sViewsWithIds.put(R.id.iv_close, 12);
  }
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 is nonzero, so the binding reports pending work until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public DialogXyLevelUpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: the root plus twelve id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogXyLevelUpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to the base constructor's order. For example, slot 2, the level-up
    // button, comes first, and slot 12, the close icon, comes third.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If the proxy handles the call, the method returns early, without setting the flag or
    // requesting a rebind.
    if (PatchProxy.proxy(new Object[0],this , changeQuickRedirect, false, 28522, new Class[0], Void.TYPE).isSupported ) {
      return;
    }synchronized(this) {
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed fields and every change report is
    // declined.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound to the views, so clearing the flag is all a rebind does.
      mDirtyFlags = 0;
    }
  }
}
