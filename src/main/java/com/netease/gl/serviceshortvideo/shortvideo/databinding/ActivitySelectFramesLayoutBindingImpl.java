/*
 * Concrete binding for the frames-selection layout. A static table assigns sixteen view ids to
 * slots 1 to 16, mapBindings walks the root's tree into a 17-slot array, and the constructor casts
 * each slot into the superclass's constructor. The root LinearLayout sits in slot 0 and is kept as
 * a private field. With no variables or observed fields, the dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class ActivitySelectFramesLayoutBindingImpl extends ActivitySelectFramesLayoutBinding {
  // Robust hot-patch hook
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each slot number must match the index the constructor below reads for that view, and the
    // count passed to mapBindings must stay one larger than the highest slot.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_cap, 1);
    sViewsWithIds.put(R.id.iv_preview, 2);
    sViewsWithIds.put(R.id.view_space, 3);
    sViewsWithIds.put(R.id.top_layout, 4);
    sViewsWithIds.put(R.id.iv_back, 5);
    sViewsWithIds.put(R.id.title_tv, 6);
    sViewsWithIds.put(R.id.iv_crop_3_4, 7);
    sViewsWithIds.put(R.id.iv_crop_4_3, 8);
    sViewsWithIds.put(R.id.iv_crop_16_9, 9);
    sViewsWithIds.put(R.id.layout_cover_select, 10);
    sViewsWithIds.put(R.id.layout_select_custom, 11);
    sViewsWithIds.put(R.id.iv_cover, 12);
    sViewsWithIds.put(R.id.iv_delete_cover, 13);
    sViewsWithIds.put(R.id.widget_frame_clip, 14);
    sViewsWithIds.put(R.id.tv_tip, 15);
    sViewsWithIds.put(R.id.tv_next, 16);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySelectFramesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivitySelectFramesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is set by the superclass parameters. For example, ivBack is first and reads
    // slot 5 (R.id.iv_back), while ivCrop169 is third and reads slot 9 (R.id.iv_crop_16_9).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (com.netease.gl.service.base.ui.widget.customview.GlideCropImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (androidx.legacy.widget.Space) bindings[3]
        , (com.netease.gl.serviceshortvideo.shortvideo.ui.view.FrameClipWidget) bindings[14]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag so that setRootTag can store this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with bit 0 and requests the first rebind; if a patch
    // claims invalidateAll, the flags stay all ones.
    invalidateAll();
  }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Written under the lock shared with hasPendingBindings and executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, so this is true until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id reports success and the value is ignored, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields there is nothing to observe, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only effect of a binding pass: hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
