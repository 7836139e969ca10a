/*
 * Concrete binding for the comment layout, with no variables or observed fields, so its binding
 * cycle only tracks a dirty flag. The public constructor has mapBindings walk the view tree into a
 * 14-slot array guided by sViewsWithIds. The private constructor casts the slots into the
 * superclass fields, tags the root and calls invalidateAll. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears the flag, and hasPendingBindings reports it.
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
import com.netease.gl.im.R;

public class NimMessageItemCommentV2BindingImpl extends NimMessageItemCommentV2Binding  {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
        sViewsWithIds.put(R.id.rl_comment_count, 1);
        sViewsWithIds.put(R.id.iv_comment_count, 2);
        sViewsWithIds.put(R.id.tv_comment_count, 3);
        sViewsWithIds.put(R.id.v_divider_1, 4);
        sViewsWithIds.put(R.id.rl_comment_origin, 5);
        sViewsWithIds.put(R.id.tv_comment_origin, 6);
        sViewsWithIds.put(R.id.rl_image, 7);
        sViewsWithIds.put(R.id.iv_comment, 8);
        sViewsWithIds.put(R.id.iv_multi_pic, 9);
        sViewsWithIds.put(R.id.iv_comment_video_cover, 10);
        sViewsWithIds.put(R.id.ic_comment_video, 11);
        sViewsWithIds.put(R.id.v_divider_2, 12);
        sViewsWithIds.put(R.id.tv_text, 13);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public NimMessageItemCommentV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size is 14: the 13 mapped views plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private NimMessageItemCommentV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed; the indices follow the static table, so
    // bindings[11] is ic_comment_video and bindings[13] is tv_text.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (com.netease.gl.common.ui.imageview.MsgThumbImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (com.netease.gl.emoji.util.CallbackFixEmotionTextView) bindings[13]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[12]
        );
    // The cast fails if the layout's root stops being a LinearLayout.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This leaves a binding pass pending right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the patch handles the call, the flag is not set and no rebind is requested.
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78570, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The flag is read and written only under this lock, here, in hasPendingBindings and in
    // executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever triggers a rebind through this path.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only the flag is reset; no view is touched, because nothing is bound.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
