/*
 * Concrete binding for the frame-clip layout. It maps twelve views into an array by slot, hands
 * them to the parent constructor in field order and keeps one dirty flag. The constructor marks
 * the binding dirty and requests a rebind; executeBindings only clears the flag, and
 * hasPendingBindings reports whether it is still set. Flag reads and writes happen under the
 * instance lock.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class WidgetFrameClipBindingImpl extends WidgetFrameClipBinding {
  private long mDirtyFlags = -1L;
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to array slots, with 0 reserved for the root. For example, R.id.tv_time maps to 11, so
   * bindings[11] becomes tvTime.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.v_mask, 2);
    sViewsWithIds.put(R.id.layout_left, 3);
    sViewsWithIds.put(R.id.iv_left, 4);
    sViewsWithIds.put(R.id.layout_right, 5);
    sViewsWithIds.put(R.id.iv_right, 6);
    sViewsWithIds.put(R.id.layout_progress, 7);
    sViewsWithIds.put(R.id.iv_progress, 8);
    sViewsWithIds.put(R.id.frame_preview_fl, 9);
    sViewsWithIds.put(R.id.frame_preview_iv, 10);
    sViewsWithIds.put(R.id.tv_time, 11);
  }

  public WidgetFrameClipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots: the root plus eleven registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private WidgetFrameClipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order; for example, framePreviewFl
    // comes first but is read from slot 9.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[2]
        );
    // Drops the layout tag from the root after mapping, and setRootTag then records this binding
    // on the root view.
    this.layoutContainer.setTag(null);
    setRootTag(root);
    // Leaves the binding pending from construction until executeBindings clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If a patch handles the call, the flag is left as it was and no rebind is requested.
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120416, new Class[]{}, Void.TYPE).isSupported) {
      synchronized(this) {
              // Set under the lock so that hasPendingBindings and executeBindings, which take the
              // same lock, see a consistent value.
              mDirtyFlags = 1;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
          return false;
      }  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without keeping the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, since the local field count is 0, so this always reports
    // no change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
