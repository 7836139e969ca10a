/*
 * Concrete binding for the P2P header layout: a static table maps 15 view ids to slots 1 to 15 of
 * the array that mapBindings fills from the inflated tree, and slot 0 holds the root
 * ConstraintLayout. The public constructor builds that array, and the private one casts each slot
 * into the parent's fields, tags the root and marks everything dirty. There are no variables or
 * observed fields, so a rebind only clears the dirty flag.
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
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public class LayoutImGameP2pHeaderBindingImpl extends LayoutImGameP2pHeaderBinding  {
public static  ChangeQuickRedirect changeQuickRedirect;
  /**
   * Null because this layout includes no other layouts for mapBindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_top_gradient_expand, 1);
    sViewsWithIds.put(R.id.top_gradient_view, 2);
    sViewsWithIds.put(R.id.iv_avatar, 3);
    sViewsWithIds.put(R.id.layout_status_bubble, 4);
    sViewsWithIds.put(R.id.iv_game_logo, 5);
    sViewsWithIds.put(R.id.tv_state_bubble, 6);
    sViewsWithIds.put(R.id.iv_arrow, 7);
    sViewsWithIds.put(R.id.tv_nickname, 8);
    sViewsWithIds.put(R.id.tv_game_relation, 9);
    sViewsWithIds.put(R.id.iv_mute, 10);
    sViewsWithIds.put(R.id.tv_state_info_summary, 11);
    sViewsWithIds.put(R.id.layout_tips, 12);
    sViewsWithIds.put(R.id.game_role_tips_view, 13);
    sViewsWithIds.put(R.id.barrier_notification_bottom, 14);
    sViewsWithIds.put(R.id.v_mask_anchor, 15);
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll runs;
   * after that, only bit 0 is used. Reads and writes hold the lock on this.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public LayoutImGameP2pHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root in slot 0 plus the 15 mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private LayoutImGameP2pHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 because no fields are observed. The slot order must follow the parent's parameter
    // order, which starts with the Barrier in bindings[14].
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[14]
        , (com.netease.gl.common.ui.widget.GameRoleTipsViewV2) bindings[13]
        , (android.widget.ImageView) bindings[7]
        , (com.netease.gl.service.base.widget.HeadImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (com.netease.gl.business.bot.ui.EllipsisTextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[15]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's own tag; setRootTag then records this binding on root so a later bind call
    // can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supporting redirect replaces this method, and the flag is then left unchanged.
    PatchProxyResult proxyResult_0 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78439, new Class[]{}, void.class);if(proxyResult_0.isSupported){return;}
    synchronized(this) {
        // Marks the single dirty bit, then asks for executeBindings to run.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so this returns true for any id without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions to evaluate; clearing the flag is the whole rebind and makes
        // hasPendingBindings false.
        mDirtyFlags = 0x0L;
    }
  }
}
