/*
 * Binds the game-manage item layout. The root is a LinearLayout, eleven child views are reached by
 * id, and one included layout has its own binding, kept in layoutChannelGuide. The static tables
 * tell mapBindings which slot of the bindings array each view fills. The private constructor
 * passes those slots to the superclass, registers the included binding, tags the root and calls
 * invalidateAll. Every override except setVariable and onChangeLayoutChannelGuide first asks
 * PatchProxy for a supported replacement and returns its result if there is one. mDirtyFlags, read
 * and written under synchronized(this), records pending work. executeBindings clears it and
 * forwards to the included binding, since no variables are bound here.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.BR;
import com.netease.gl.servicegamecenter.R;
import com.netease.xcrash.StringDecrept;

public class ItemGameManageBindingImpl extends ItemGameManageBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Thirteen slots: 0 is the root, 1 is the included layout and 2 through 12 are the id-mapped
    // views. This count must match the 13 passed to mapBindings.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
    // Registers the included bubble layout for slot 1, nested under the root at slot 0.
    sIncludes.setIncludes(0, new String[] {StringDecrept.de("")}, new int[] {1}, new int[] {com.netease.gl.servicegamecenter.R.layout.item_channel_guide_bubble});
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id maps to a slot index, and the private constructor casts by these same indices.
    // Changing one side without the other makes a cast pick the wrong view or fail.
    sViewsWithIds.put(R.id.layout_game_card, 2);
    sViewsWithIds.put(R.id.game_img, 3);
    sViewsWithIds.put(R.id.layout_title, 4);
    sViewsWithIds.put(R.id.game_name, 5);
    sViewsWithIds.put(R.id.tv_channel_tag, 6);
    sViewsWithIds.put(R.id.tv_game_desc, 7);
    sViewsWithIds.put(R.id.layout_tip, 8);
    sViewsWithIds.put(R.id.tv_tip, 9);
    sViewsWithIds.put(R.id.iv_tip_arrow, 10);
    sViewsWithIds.put(R.id.game_action, 11);
    sViewsWithIds.put(R.id.tv_increase_update_size, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemGameManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and fills the 13-entry array from sIncludes and
    // sViewsWithIds before the private constructor runs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemGameManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: one observed field, the included binding, watched as field
    // 0. The remaining arguments are the slots cast to their view types.
    super(bindingComponent, root, 1
        , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[11]
        , (android.widget.ImageView) bindings[3]
        , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (com.netease.gl.servicegamecenter.databinding.ItemChannelGuideBubbleBinding) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        );
    // Makes the included binding report its changes back here, where they arrive in onFieldChange
    // as field 0.
    setContainedBinding(this.layoutChannelGuide);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind call on that view can find it.
    setRootTag(root);
    // Marks everything dirty so that the first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported replacement from PatchProxy skips the whole body, including requestRebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109188, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // 0x2 is flag 1 in the mapping below and stands for a full rebind with no variable. The
        // included binding is invalidated separately on the next line.
        mDirtyFlags = 0x2L;
    }
    layoutChannelGuide.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    Object obj = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109189, new Class[0], Boolean.TYPE);
    if (((PatchProxyResult)obj).isSupported) {
      return ((Boolean)((PatchProxyResult)obj).result).booleanValue();
    }
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout also counts, so this returns true even when this
    // binding's own flags are zero.
    if (layoutChannelGuide.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object mTemp, int mTempIndex) {
    Object obj = PatchProxy.proxy(new Object[]{localFieldId, mTemp, Integer.valueOf(mTempIndex)}, this, changeQuickRedirect, false, 109191, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
    if (((PatchProxyResult)obj).isSupported) {
      return ((Boolean)((PatchProxyResult)obj).result).booleanValue();
    }
    // Only field 0, the included binding, is observed. Any other id returns false and schedules
    // nothing.
    switch (localFieldId) {
        case 0 :
            return onChangeLayoutChannelGuide((com.netease.gl.servicegamecenter.databinding.ItemChannelGuideBubbleBinding) mTemp, mTempIndex);
    }
    return false;
  }
  private boolean onChangeLayoutChannelGuide(com.netease.gl.servicegamecenter.databinding.ItemChannelGuideBubbleBinding LayoutChannelGuide, int fieldId) {
    // Only a whole-object change (BR._all) sets flag 0x1 and returns true. A change to any single
    // property of the included binding returns false here.
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 109190, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
      return;
    }
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding follows the same lifecycle owner as this one.
    this.layoutChannelGuide.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so every id is reported as handled and nothing is stored.
    return true;
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109192, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Flags are cleared before the included layout binds, so a change raised during that pass
        // sets them again for a later pass.
        mDirtyFlags = 0;
    }
    // The only work is running whatever bindings are pending in the included layout.
    androidx.databinding.ViewDataBinding.executeBindingsOn(layoutChannelGuide);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): layoutChannelGuide
        flag 1 (0x2L): null
    flag mapping end*/
}
