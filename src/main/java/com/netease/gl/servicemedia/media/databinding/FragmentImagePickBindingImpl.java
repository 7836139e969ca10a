/*
 * Concrete binding for fragment_image_pick. It maps the root and two id-tagged views, passes the
 * two views to the abstract parent, and keeps a single dirty flag. The flag is set by
 * invalidateAll and cleared by executeBindings.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.ui.imagepicker.view.MediaGridThumbListLayout;
import com.netease.gl.servicemedia.media.R;

public class FragmentImagePickBindingImpl extends FragmentImagePickBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable private static final IncludedLayouts sIncludes = null;

  /**
   * Slot table for mapBindings: picker_container goes to 1 and layout_bottom_selection to 2, with
   * the root at 0.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull private final RelativeLayout rootLayout;

  /**
   * -1 marks the binding dirty before construction finishes.
   */
  private long dirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.picker_container, 1);
    sViewsWithIds.put(R.id.layout_bottom_selection, 2);
  }

  public FragmentImagePickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 3 covers slots 0 to 2; it must grow whenever the table gains an id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentImagePickBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] comes first because the parent takes layoutBottomSelection before
    // pickerContainer.
    super(
        bindingComponent,
        root,
        0,
        (MediaGridThumbListLayout) bindings[2],
        (FrameLayout) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests a first rebind as soon as the binding exists.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Runs its body only when no patch claims the call, then sets bit 0 under the lock and
    // requests a rebind.
    if (!PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 115746, new Class[] {}, Void.TYPE)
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
      // With nothing bound, executing just clears the flag under the lock.
      this.dirtyFlags = 0;
    }
  }
}
