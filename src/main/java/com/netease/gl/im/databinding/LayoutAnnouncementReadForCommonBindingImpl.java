/*
 * Builds the concrete binding for the common announcement layout. The static tables describe the
 * view tree, the constructors resolve it into slots, and the dirty-flag methods decide when
 * bindings must run again. mapBindings walks the root into a six-slot array: slot 0 is the
 * ScrollView root, slot 1 the LinearLayout hosting the included user-info layout in slot 2, and
 * slots 3 to 5 the views found by id. The layout has no variables of its own, so executeBindings
 * only clears the flags and runs the nested binding. The shown methods touch mDirtyFlags only
 * inside synchronized(this).
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class LayoutAnnouncementReadForCommonBindingImpl extends LayoutAnnouncementReadForCommonBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six is the total slot count and must match the 6 passed to mapBindings. The include is
    // registered under parent slot 1 and lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
        new String[] {StringDecrept.de("")},
        new int[] {2},
        new int[] {R.layout.layout_announcement_user_info});
    // These views are reached by id rather than by binding tag, each at a fixed slot: tv_content
    // 3, round_layout 4, anno_image 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.round_layout, 4);
    sViewsWithIds.put(R.id.anno_image, 5);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public LayoutAnnouncementReadForCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutAnnouncementReadForCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, the single observed field userInfoLayout. Slot casts must
    // stay in step with the static tables, or the casts fail.
    super(bindingComponent, root, 1
      , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[5]
      , (com.netease.gl.service.base.ui.widget.customview.RoundRectLayout) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (com.netease.gl.im.databinding.LayoutAnnouncementUserInfoBinding) bindings[2]
      );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clearing the tags on the root and its container removes the markers used while mapping.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Links the nested binding to this one before invalidateAll touches it.
    setContainedBinding(this.userInfoLayout);
    setRootTag(root);
    // Marks everything dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78387, new Class[0], Void.TYPE).isSupported) {
      return ;
    }
    synchronized(this) {
        // Assigning 0x2 replaces any pending bits with the invalidate-all bit. Bit 0x1 belongs to
        // userInfoLayout, and the nested binding is invalidated too, so both rebind.
        mDirtyFlags = 0x2L;
    }
    userInfoLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78388, new Class[0], Boolean.TYPE);
    if (patchProxyResult.isSupported) {
      return (Boolean) patchProxyResult.result;
    }
    synchronized(this) {
        // Reports pending when any local bit is set, else defers to the nested binding. For
        // example, flags 0 with a dirty user-info binding still gives true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (userInfoLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 78389, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
      return ;
    }
    super.setLifecycleOwner(lifecycleOwner);
    userInfoLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 78390, new Class[]{int.class, Object.class, int.class}, Boolean.TYPE);
    if (patchProxyResult.isSupported) {
      return (Boolean) patchProxyResult.result;
    }
    // Local field 0, the user-info binding, is the only observed field, so any other id returns
    // false.
    switch (localFieldId) {
        case 0 :
            return onChangeUserInfoLayout((com.netease.gl.im.databinding.LayoutAnnouncementUserInfoBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUserInfoLayout(com.netease.gl.im.databinding.LayoutAnnouncementUserInfoBinding UserInfoLayout, int fieldId) {
    // Only a change to all fields (BR._all) sets bit 0x1 and reports true. A single-field change
    // is ignored here.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78391, new Class[0], Void.TYPE).isSupported) {
      return ;
    }
    synchronized(this) {
      // Flags are reset before the nested binding runs, so a change signalled during that run sets
      // fresh bits and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(userInfoLayout);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userInfoLayout
    flag mapping end*/
}
