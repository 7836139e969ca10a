/*
 * Concrete binding for the friend greet dialog. Its constructor collects the RelativeLayout root
 * and four id-tagged views into a five-slot array with mapBindings, then passes them to the
 * abstract base. No variables or observable fields exist, so mDirtyFlags is the only state.
 * invalidateAll sets it and requests a rebind, and executeBindings clears it, each under the
 * instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class DialogCircleGameFriendGreetBindingImpl extends DialogCircleGameFriendGreetBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is kept for the root, so the four ids take slots 1 to 4 and mapBindings is asked for 5
   * slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * -1 makes hasPendingBindings true before the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout mboundView0;

  static {
    sViewsWithIds.put(R.id.rl_content, 1);
    sViewsWithIds.put(R.id.top_bg, 2);
    sViewsWithIds.put(R.id.rv_friends, 3);
    sViewsWithIds.put(R.id.btn_close, 4);
  }

  public DialogCircleGameFriendGreetBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
    this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
  }

  private DialogCircleGameFriendGreetBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // The base expects btnClose, rlContent, rvFriends, topBg. So R.id.btn_close at slot 4 comes
    // first, and R.id.rl_content at slot 1 comes second.
    super(component, view, 0, (TextView)bindings[4], (RelativeLayout)bindings[1], (RecyclerView)bindings[3], (RoundedImageView)bindings[2]);
    this.mboundView0 = (RelativeLayout)bindings[0];
    this.mboundView0.setTag((Object)null);
    // The root tag is set before invalidateAll, so the binding is attached to its view before the
    // first rebind is requested.
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Nothing is bound by expression here, so the pass only clears the dirty state.
      this.mDirtyFlags = 0L;
      return;
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }

  @Override
  public void invalidateAll() {
    // Robust hotfix hook: an installed patch may replace this method
    if (PatchProxy.proxy(new Object[0], (Object)this, changeQuickRedirect, false, 28282, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
