/*
 * Binds the game install alert layout to typed view fields. On construction, mapBindings walks the
 * inflated tree and collects the root FrameLayout plus five views found by id. The five views go
 * to the parent binding's fields, the root is tagged with this binding, and one binding pass is
 * scheduled. The layout has no variables or observables, so the invalidateAll, hasPendingBindings
 * and executeBindings cycle only records whether that pass has run and never writes to a view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

/**
 * An implementation of {@link ViewGameInstallAlertBinding}.
 */
public class ViewGameInstallAlertBindingImpl extends ViewGameInstallAlertBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id is matched to a slot in the array that mapBindings fills. Slot 0 holds the root, so
    // riv_icon lands in bindings[1] and iv_close in bindings[5].
    sViewsWithIds.put(R.id.riv_icon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_sub_title, 3);
    sViewsWithIds.put(R.id.btn_action, 4);
    sViewsWithIds.put(R.id.iv_close, 5);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ViewGameInstallAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are needed: the root plus the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewGameInstallAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
        , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's plain tag once mapBindings has read it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When PatchProxy reports isSupported, the patch has handled the call and the body below is
    // skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31592, new Class[0], Void.TYPE).isSupported) {
       return ;
    }
    synchronized(this) {
        // A single bit is enough because there are no expressions to track. requestRebind then
        // schedules executeBindings.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no change notification ever causes a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and ignores the value, because the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flag makes hasPendingBindings return false; there is nothing to evaluate.
        mDirtyFlags = 0;
    }
  }
  /**
   * All ones until the constructor's invalidateAll narrows it to 1, so pending bindings are
   * reported from the moment super() returns.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
