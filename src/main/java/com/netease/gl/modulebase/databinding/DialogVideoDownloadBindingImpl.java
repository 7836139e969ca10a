/*
 * Concrete data binding for the video download dialog layout. The constructor finds the root
 * container and seven id-tagged children in one pass, hands them to the abstract parent's public
 * fields, and marks the binding dirty. The dirty flag is its only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.netease.gl.modulebase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public class DialogVideoDownloadBindingImpl extends DialogVideoDownloadBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each child view id to its slot in the array built by mapBindings; slot 0 is the root's,
    // so the ids take slots 1 to 7.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.ll_status, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.tv_status_content, 5);
    sViewsWithIds.put(R.id.fl_share_weixin, 6);
    sViewsWithIds.put(R.id.tv_share_weixin, 7);
  }

  /**
   * All bits set, so hasPendingBindings reports true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;
  public DialogVideoDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 sizes the array as the root plus the seven mapped ids; it must grow if
    // sViewsWithIds gains an entry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogVideoDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent constructor's field order, not slot order; for example, slot
    // 6, filled from fl_share_weixin, goes to flShareWeixin.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.clContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80456, new Class[0], void.class);
    if (result.isSupported) return;

    synchronized(this) {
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
    synchronized(this) {
      // There are no expressions to evaluate, so clearing the flag is the whole rebind and
      // hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
