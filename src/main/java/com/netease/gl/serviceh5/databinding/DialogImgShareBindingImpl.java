/*
 * Concrete binding for dialog_img_share that only locates views and has no variables or observed
 * fields. sViewsWithIds gives each of the fifteen ids a slot from 1 to 15. mapBindings fills a
 * sixteen-slot array whose slot 0 is the root LinearLayout, and the private constructor hands the
 * slots to the parent in its field order before marking the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package com.netease.gl.serviceh5.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.serviceh5.R;

public class DialogImgShareBindingImpl extends DialogImgShareBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the indices read in the private constructor; for example,
    // R.id.ll_qq is stored as 7, and bindings[7] becomes llQq.
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.ll_container, 3);
    sViewsWithIds.put(R.id.iv_preview, 4);
    sViewsWithIds.put(R.id.ll_bottom_container, 5);
    sViewsWithIds.put(R.id.ll_wechat, 6);
    sViewsWithIds.put(R.id.ll_qq, 7);
    sViewsWithIds.put(R.id.ll_redbook, 8);
    sViewsWithIds.put(R.id.ll_save_pic, 9);
    sViewsWithIds.put(R.id.ll_share_url, 10);
    sViewsWithIds.put(R.id.ll_share_activity, 11);
    sViewsWithIds.put(R.id.tv_share_activity, 12);
    sViewsWithIds.put(R.id.tv_share_activity_detail, 13);
    sViewsWithIds.put(R.id.iv_arrow, 14);
    sViewsWithIds.put(R.id.tv_cancel, 15);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout boundView0;

  public DialogImgShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is one root slot plus the fifteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private DialogImgShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indices jump around because the arguments follow the parent's field order: ivArrow comes
    // first but lives in slot 14, and statusBarView comes twelfth but reads slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[14]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ScrollView) bindings[2]
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        );
    this.boundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.boundView0.setTag(null);
    setRootTag(root);
    // Runs last, so every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy reports isSupported, the flag is left as it was and no rebind is requested.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111386, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Any non-zero value keeps hasPendingBindings true until executeBindings clears it.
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
    // No variables exist, so every id is reported as set and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (local field count 0), so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the entire binding pass, since no expressions are bound; after this,
      // hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
