/*
 * Concrete binding for item_state_machine_living. It finds the root ConstraintLayout and six
 * id-bearing views, passes the six up to ItemStateMachineLivingBinding, and tracks only whether a
 * rebind has been requested. The dirty flag is set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings, always while holding the instance lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemStateMachineLivingBindingImpl extends ItemStateMachineLivingBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * No included layouts are mapped, so this stays null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers start at 1 because slot 0 holds the root, which is why mapBindings receives 7
    // for these six ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_avatar, 1);
    sViewsWithIds.put(R.id.riv_avatar, 2);
    sViewsWithIds.put(R.id.iv_living_outline_animate, 3);
    sViewsWithIds.put(R.id.layout_living_outline_still, 4);
    sViewsWithIds.put(R.id.head_bg_v, 5);
    sViewsWithIds.put(R.id.tv_nickname, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemStateMachineLivingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Example: R.id.head_bg_v is put at 5, so bindings[5] becomes headBgV.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemStateMachineLivingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order here is the parent constructor's parameter order, so slots are read out of
    // sequence: 1, 5, 3, 4, 2, 6.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 1, so hasPendingBindings is true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch takes over, the flag stays unchanged and requestRebind is not called.
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78247, new Class[0], void.class).isSupported){
            return;
        }synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          return mDirtyFlags != 0;
      }
  }
  /**
   * The variable is discarded and true is returned for any id.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag to 0 and does not touch any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
