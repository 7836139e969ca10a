/*
 * Concrete binding for the feed action layout. A static table gives each of 13 view ids a slot
 * from 1 to 13, mapBindings fills a 14-slot array from the inflated tree, and slot 0 is the root
 * LinearLayout. The private constructor casts the slots into the parent's fields, records itself
 * on the root and marks itself dirty. Because no variables or observed fields exist, a rebind just
 * clears the flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public class LayoutMessageFeedActionBindingImpl extends LayoutMessageFeedActionBinding  {
public static  ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view id to slot; for example, R.id.tv_like maps to 13, so bindings[13] is cast to
   * TextView and becomes tvLike.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_commenter, 1);
    sViewsWithIds.put(R.id.ll_commenter_head, 2);
    sViewsWithIds.put(R.id.iv_state_machine_head_1, 3);
    sViewsWithIds.put(R.id.iv_state_machine_head_2, 4);
    sViewsWithIds.put(R.id.iv_state_machine_head_3, 5);
    sViewsWithIds.put(R.id.tv_comment, 6);
    sViewsWithIds.put(R.id.ll_action, 7);
    sViewsWithIds.put(R.id.rl_comment, 8);
    sViewsWithIds.put(R.id.iv_comment, 9);
    sViewsWithIds.put(R.id.rl_like, 10);
    sViewsWithIds.put(R.id.ll_like, 11);
    sViewsWithIds.put(R.id.iv_like, 12);
    sViewsWithIds.put(R.id.tv_like, 13);
  }
  /**
   * All bits set at the start, so a pending binding is reported until executeBindings clears it;
   * only bit 0 is used afterwards.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout mboundView0;

  public LayoutMessageFeedActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the root plus the 13 mapped views; a slot at or above it would not fit the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private LayoutMessageFeedActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are listed in the parent's parameter order, not slot order, starting with bindings[9]
    // for ivComment.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (com.netease.gl.service.base.widget.CircleImageView) bindings[3]
        , (com.netease.gl.service.base.widget.CircleImageView) bindings[4]
        , (com.netease.gl.service.base.widget.CircleImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supporting redirect returns early, leaving the dirty flag unchanged.
    PatchProxyResult proxyResult_0 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78443, new Class[]{}, void.class);if(proxyResult_0.isSupported){return;}
    synchronized(this) {
        // Sets the only dirty bit under the lock before requesting a rebind.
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
    // No variables are declared, yet true is returned for every id, and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, since no observed field exists to trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Evaluates nothing and only resets the flag, so hasPendingBindings becomes false.
        mDirtyFlags = 0x0L;
    }
  }
}
