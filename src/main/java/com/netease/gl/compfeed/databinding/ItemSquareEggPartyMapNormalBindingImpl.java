/*
 * Concrete binding for the map card layout; it takes no variables and evaluates nothing, so a
 * binding pass only clears a dirty flag. A static table gives each child view id a slot index. The
 * public constructor has mapBindings fill a ten-slot array from the root, and the private one
 * casts those slots into the parent's fields and keeps slot 0 as the root ConstraintLayout.
 * invalidateAll sets one dirty bit and requests a rebind, executeBindings zeroes the flags, and
 * hasPendingBindings just tests them.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class ItemSquareEggPartyMapNormalBindingImpl extends ItemSquareEggPartyMapNormalBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;


  /**
   * Starts at -1, all bits set, so a fresh instance reports pending bindings. Every read and write
   * happens under the instance lock.
   */
  private long mDirtyFlags = -1;



  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


  static {
    sIncludes = null;
    // Slot numbers here must match the bindings[] indices cast in the private constructor. For
    // example, R.id.riv_map takes slot 1 and becomes rivMap, while slot 0 is left for the root
    // view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.riv_map, 1);
    sViewsWithIds.put(R.id.layer_bg_title, 2);
    sViewsWithIds.put(R.id.view_bg_title, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.gradient_view, 5);
    sViewsWithIds.put(R.id.fl_tag, 6);
    sViewsWithIds.put(R.id.divider, 7);
    sViewsWithIds.put(R.id.tv_like_count, 8);
    sViewsWithIds.put(R.id.tv_play_count, 9);
  }


  public ItemSquareEggPartyMapNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                @NonNull View root) {
    // The ten slots are index 0 for the root plus the nine ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemSquareEggPartyMapNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
    // Zero local observable fields. Arguments follow the parent constructor's order, not slot
    // order, so divider comes from slot 7 and rivMap from slot 1.
    super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (com.netease.gl.service.base.widget.FlowLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[2]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared first, and setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, once every field is assigned, so the first scheduled binding pass sees a complete
    // object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    Class[] paramTypes = {};
    // If a patch takes this call, neither the dirty flag nor the rebind request is touched.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 30809, paramTypes, Void.TYPE);

    if (!result.isSupported) {
      synchronized(this) {
        mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as accepted, yet nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever marks this binding dirty.
    return false;
  }


  @Override
  public void executeBindings() {
    // There are no expressions to evaluate, so clearing the flags is the whole binding pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
