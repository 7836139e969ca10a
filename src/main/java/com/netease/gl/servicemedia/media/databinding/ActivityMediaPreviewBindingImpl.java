/*
 * Concrete binding for activity_media_preview. It finds eleven id-tagged views plus the
 * ConstraintLayout root in one mapBindings pass and hands them to the abstract parent in its
 * parameter order. No variables or observable fields exist, so the only state is a dirty flag.
 * That flag is set on construction and by invalidateAll and cleared by executeBindings.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.ui.imagepicker.view.MediaGridThumbListLayout;
import com.netease.gl.service.base.ui.widget.customview.SuperCheckBox;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.video.GLVideoController;
import com.netease.gl.servicemedia.media.video.GLVideoView;

public class ActivityMediaPreviewBindingImpl extends ActivityMediaPreviewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable private static final IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table for mapBindings. Slot 0 is the root and ids fill slots 1 to 11, so the
   * bindings array has 12 entries.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, every bit set, so a fresh binding reports pending work before its first
   * invalidateAll.
   */
  private long dirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.viewpager, 2);
    sViewsWithIds.put(R.id.video_container, 3);
    sViewsWithIds.put(R.id.video_preview, 4);
    sViewsWithIds.put(R.id.video_controller, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.btn_back, 7);
    sViewsWithIds.put(R.id.rl_cb_layout, 8);
    sViewsWithIds.put(R.id.cb_check, 9);
    sViewsWithIds.put(R.id.tv_index, 10);
    sViewsWithIds.put(R.id.layout_bottom_selection, 11);
  }

  public ActivityMediaPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 12 has to cover the highest slot, 11, plus the root slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityMediaPreviewBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers follow the table above, not the parameter order. For example, btnBack comes
    // from bindings[7] and viewpager from bindings[2], so adding a view means changing both
    // places.
    super(
        bindingComponent,
        root,
        0,
        (ImageView) bindings[7],
        (SuperCheckBox) bindings[9],
        (MediaGridThumbListLayout) bindings[11],
        (FrameLayout) bindings[8],
        (StatusBarView) bindings[1],
        (FrameLayout) bindings[6],
        (TextView) bindings[10],
        (FrameLayout) bindings[3],
        (GLVideoController) bindings[5],
        (GLVideoView) bindings[4],
        (ViewPagerFixed) bindings[2]);
    // Slot 0 is cast to ConstraintLayout, so the layout's root has to be one.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Skipped entirely when a patch handles the call. Otherwise it marks bit 0 dirty under the
    // lock and then schedules a rebind.
    if (!PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 115742, new Class[] {}, Void.TYPE)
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
      // Read under the same lock that invalidateAll and executeBindings use to write the flag.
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
      // Only clears the flag, since this layout binds no expressions.
      this.dirtyFlags = 0;
    }
  }
}
