/*
 * Concrete binding for activity_js_image_crop. It locates the layout's views by id, passes them to
 * the abstract parent, and tracks pending work in one dirty flag. The layout has no variables or
 * observed fields, so a bind pass only clears that flag.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.ui.widget.customview.JsCropImageView;
import com.netease.gl.servicemedia.media.R;

public class ActivityJsImageCropBindingImpl extends ActivityJsImageCropBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so the
   * ids take slots 1 to 7 and the array needs 8 entries.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull private final RelativeLayout rootLayout;

  /**
   * -1 sets every bit, so the binding counts as dirty from the start. invalidateAll narrows it to
   * bit 0, and executeBindings clears it to 0.
   */
  private long dirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.top_layout, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.cv_crop_image, 4);
    sViewsWithIds.put(R.id.pb_loading, 5);
    sViewsWithIds.put(R.id.bottom_layout, 6);
    sViewsWithIds.put(R.id.tv_done, 7);
  }

  public ActivityJsImageCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 passed here must be one more than the highest slot in sViewsWithIds, or the slot reads
    // below would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityJsImageCropBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read by number and reordered to the parent's parameter order. For example,
    // bindings[6] holds bottom_layout and comes first, while bindings[1] holds top_layout and
    // comes fifth.
    super(
        bindingComponent,
        root,
        0,
        (FrameLayout) bindings[6],
        (JsCropImageView) bindings[4],
        (ImageView) bindings[2],
        (ProgressBar) bindings[5],
        (LinearLayout) bindings[1],
        (TextView) bindings[7],
        (TextView) bindings[3]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's own tag is cleared after mapping, and setRootTag then ties root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Runs only when no patch handles the call. It sets bit 0 under the lock, then requests a
    // rebind outside it so the lock is not held while scheduling.
    if (!PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 115738, new Class[] {}, Void.TYPE)
        .isSupported) {
      synchronized (this) {
        dirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction, and after each invalidateAll, until executeBindings runs.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // With nothing to bind, executing only resets the flag, so hasPendingBindings reports false
      // until the next invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
