/*
 * Concrete binding for the common-member confirm layout: it maps eight inflated views into slots,
 * hands them to the parent constructor and keeps a dirty bitmask that records whether a rebind is
 * pending. The layout binds no variables of its own, so its data work goes to the included
 * user-info binding. Invalidation, the lifecycle owner and the pending state are forwarded to that
 * child, and a full change in the child marks this binding dirty. Control flows from invalidateAll
 * or onFieldChange, which set bits, to executeBindings, which clears the mask and rebinds the
 * child. Each overridden method except setVariable first offers itself to PatchProxy.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class LayoutAnnouncementNeedConfirmForCommonBindingImpl extends LayoutAnnouncementNeedConfirmForCommonBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Describes the include held in slot 1: the user-info layout's binding is placed in slot 2 of
   * the eight-slot array.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Maps view ids to slots 3 to 7 so mapBindings can place views that carry an id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView1;

  /**
   * Bit 0x1 marks a full change reported by the user-info child and bit 0x2 marks invalidateAll.
   * The initial -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  static  {
    // Eight slots: 0 is the root, 1 the container of the include, 2 the include, and 3 to 7 the
    // id-mapped views.
    sIncludes = new IncludedLayouts(8);
    sIncludes.setIncludes(1, new String[] {StringDecrept.de("")}, new int[] {2}, new int[] {R.layout.layout_announcement_user_info});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.round_layout, 4);
    sViewsWithIds.put(R.id.anno_image, 5);
    sViewsWithIds.put(R.id.v_mask, 6);
    sViewsWithIds.put(R.id.tv_confirm, 7);
  }

  public LayoutAnnouncementNeedConfirmForCommonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root and fills the eight-slot array in the order fixed by sIncludes
    // and sViewsWithIds before the private constructor reads it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LayoutAnnouncementNeedConfirmForCommonBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes 1 local field for the included binding and casts each slot to the type its parent
    // field expects, e.g. slot 5 becomes annoImage and slot 2 userInfoLayout.
    super(bindingComponent, root, 1
        , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[5]
        , (com.netease.gl.service.base.ui.widget.customview.RoundRectLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (com.netease.gl.im.databinding.LayoutAnnouncementUserInfoBinding) bindings[2]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The tags on the root and the container were needed only to find them during mapping, so they
    // are cleared.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Registers the user-info binding as a child of this one.
    setContainedBinding(this.userInfoLayout);
    setRootTag(root);
    // Sets the mask to 0x2 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78371, new Class[0],
        Void.TYPE).isSupported) {
      synchronized(this) {
        mDirtyFlags = 0x2L;
      }
      // Invalidates the child too, so its views are refreshed on the same rebind.
      userInfoLayout.invalidateAll();
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78372, new Class[0], Boolean.TYPE);
    if (patchProxyResult.isSupported) {
      return (Boolean)patchProxyResult.result;
    }
    synchronized(this) {
      // Any set bit, such as 0x2 after invalidateAll, means a rebind is pending; with a zero mask
      // the child's pending state decides.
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    Class[] clsArray = new Class[]{LifecycleOwner.class};
    Object[] objArray = new Object[]{lifecycleOwner};
    ChangeQuickRedirect localPatchRedirect = changeQuickRedirect;
    PatchProxyResult patchProxy = PatchProxy.proxy(objArray, this, localPatchRedirect, false, 78373, clsArray, Void.TYPE);
    if (patchProxy.isSupported) {
      return;
    }
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is forwarded so the included layout observes with the same lifecycle as this one.
    this.userInfoLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    ChangeQuickRedirect localPatchRedirect = changeQuickRedirect;
    Class[] clsArray = new Class[]{Integer.TYPE, Object.class, Integer.TYPE};
    Object[] objArray = new Object[]{localFieldId, object, fieldId};
    PatchProxyResult patchProxy = PatchProxy.proxy(objArray, this, localPatchRedirect, false, 78374, clsArray, Boolean.TYPE);
    if (patchProxy.isSupported) {
      return (Boolean)patchProxy.result;
    }
    // Local field 0 is the included user-info binding, the only observed field; any other id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeUserInfoLayout((com.netease.gl.im.databinding.LayoutAnnouncementUserInfoBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeUserInfoLayout(
      LayoutAnnouncementUserInfoBinding UserInfoLayout, int fieldId) {
    // Only a whole-object change (BR._all) from the child dirties this binding, e.g. mask 0x2
    // becomes 0x3; other field ids return false and leave the mask alone.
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
    ChangeQuickRedirect localPatchRedirect = changeQuickRedirect;
    Class[] clsArray = new Class[0];
    PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, localPatchRedirect, false, 78375, clsArray, Void.TYPE);
    if (patchProxy.isSupported) {
      return;
    }
    synchronized(this) {
      // The mask is cleared under the lock before the child runs, so a change flagged during that
      // pass sets a bit again for a later rebind.
      mDirtyFlags = 0;
    }
    // No views of this layout depend on variables, so the only binding work is running the
    // included user-info binding.
    executeBindingsOn(userInfoLayout);
  }
}
