/*
 * Concrete binding for dialog_milestone_slide_up. ViewDataBinding.mapBindings fills a nine-slot
 * array from the inflated tree using the id table built in the static block. Slots 1 to 8 are
 * routed to the parent's eight view fields, and slot 0 keeps the root LinearLayout. No variables
 * exist, so binding work amounts to toggling one dirty flag: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings tests it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class DialogMilestoneSlideUpBindingImpl extends DialogMilestoneSlideUpBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table consulted by mapBindings; filled once, in the static block at the end of the
   * class.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, all bits set, so a binding counts as pending before its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogMilestoneSlideUpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root plus the eight ids registered in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogMilestoneSlideUpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parameter order differs from slot order: for example, iv_close is slot 8 but comes first,
    // and tv_action is slot 7 but fourth; tv_title, slot 1, comes last.
    super(bindingComponent, root, 0, (ImageView)bindings[8], (ImageView)bindings[4], (RelativeLayout)bindings[3], (FakeBoldFontTextView)bindings[7], (FakeBoldFontTextView)bindings[5], (TextView)bindings[6], (TextView)bindings[2], (TextView)bindings[1]);
    this.mboundView0 = (LinearLayout)bindings[0];
    // Removes the layout tag mapBindings relied on, then setRootTag records this binding on the
    // root.
    this.mboundView0.setTag((Object)null);
    this.setRootTag(root);
    // Invoked after all fields are set, so the rebind it schedules sees a complete object.
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    ChangeQuickRedirect changeQuickRedirect = DialogMilestoneSlideUpBindingImpl.changeQuickRedirect;
    Class[] paramTypes = new Class[0];
    // Only a proxy that declines the call lets the flag be set and the rebind be requested.
    if(!PatchProxy.proxy((new Object[0]), this, changeQuickRedirect, false, 28398, paramTypes, Void.TYPE).isSupported) {
      synchronized(this) {
        this.mDirtyFlags = 1L;
      }

      this.requestRebind();
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id is reported as accepted, yet nothing is stored.
    return true;
  }

  static {
    // Slot numbers must stay distinct and between 1 and 8, because they index the nine-slot array
    // that the constructor reads.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_desc, 2);
    sViewsWithIds.put(R.id.rl_body, 3);
    sViewsWithIds.put(R.id.iv_img, 4);
    sViewsWithIds.put(R.id.tv_body_1, 5);
    sViewsWithIds.put(R.id.tv_body_2, 6);
    sViewsWithIds.put(R.id.tv_action, 7);
    sViewsWithIds.put(R.id.iv_close, 8);
  }
}
