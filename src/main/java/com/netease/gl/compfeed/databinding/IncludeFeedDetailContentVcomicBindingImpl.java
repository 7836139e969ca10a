/*
 * Concrete binding for the vcomic layout. It maps the layout's root and id-bearing children into
 * an eleven-slot array and hands the slots to the parent constructor. Pending work is tracked in
 * one dirty-flag word. No variables or observable fields are bound, so a rebind only clears the
 * flags. After construction, invalidateAll and executeBindings write mDirtyFlags while locking on
 * the instance.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class IncludeFeedDetailContentVcomicBindingImpl extends IncludeFeedDetailContentVcomicBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each child view id to its slot in the bindings array; slot 0 is taken by the root, so ids
   * use slots 1 through 10, filling the 11 slots requested below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.vcomic_img, 1);
    sViewsWithIds.put(R.id.image_cover, 2);
    sViewsWithIds.put(R.id.vcomic_img_cover, 3);
    sViewsWithIds.put(R.id.vcomic_title, 4);
    sViewsWithIds.put(R.id.corner_top_left, 5);
    sViewsWithIds.put(R.id.corner_top_right, 6);
    sViewsWithIds.put(R.id.corner_bottom_left, 7);
    sViewsWithIds.put(R.id.corner_bottom_right, 8);
    sViewsWithIds.put(R.id.vcomic_corner, 9);
    sViewsWithIds.put(R.id.vcomic_view_count, 10);
  }

  public IncludeFeedDetailContentVcomicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root and fills an array of 11; for example the view with
    // R.id.vcomic_img lands in bindings[1] and becomes vcomicImg.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private IncludeFeedDetailContentVcomicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments must follow the parent constructor's order, not slot order, and each cast must
    // match the view type at that slot.
    super(bindingComponent, root, 0
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[7]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[8]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[5]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[6]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        );
    // Clears the root's plain tag, then setRootTag records this binding on the root so bind() on
    // the same view can find it; invalidateAll schedules the first rebind.
    this.vcomicLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29680, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29680, new Class[0], Void.TYPE);
    }
    else {
    synchronized(this) {
        // Any non-zero value marks work as pending; for example, right after construction the
        // flags are 1 and hasPendingBindings returns true.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
    }  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; the method returns true for every id and value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to act on.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
