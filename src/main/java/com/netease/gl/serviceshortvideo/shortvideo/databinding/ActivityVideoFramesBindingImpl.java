/*
 * Builds the concrete binding for activity_video_frames, which has no includes and binds no
 * variables. A static table maps eleven view ids to slots 1 to 11 of the 12-slot array that
 * mapBindings fills, with slot 0 for the root. The constructor casts those slots into the parent's
 * fields, tags the root and calls invalidateAll, which sets a dirty flag and requests a rebind.
 * executeBindings only clears that flag, so a binding pass changes no views.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.DashLineView;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.GestureLayout;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.SpecialTextWidgetGroup;

public class ActivityVideoFramesBindingImpl extends ActivityVideoFramesBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 11 are used here, and with slot 0 for the root this gives the 12 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.rl_cap, 3);
    sViewsWithIds.put(R.id.iv_preview, 4);
    sViewsWithIds.put(R.id.layout_text_preview, 5);
    sViewsWithIds.put(R.id.widget_preview, 6);
    sViewsWithIds.put(R.id.dl_view_horizontal, 7);
    sViewsWithIds.put(R.id.dl_view_vertical, 8);
    sViewsWithIds.put(R.id.bottom_rl, 9);
    sViewsWithIds.put(R.id.text_style_recycler_View, 10);
    sViewsWithIds.put(R.id.tv_next, 11);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Starts at -1, so the instance reports pending bindings until the first executeBindings sets it
   * to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityVideoFramesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityVideoFramesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observed fields, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[9]
        , (DashLineView) bindings[7]
        , (DashLineView) bindings[8]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (GestureLayout) bindings[5]
        , (FrameLayout) bindings[3]
        , (RecyclerView) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[11]
        , (SpecialTextWidgetGroup) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root has no resource id, so its tag is cleared once mapBindings has found it; setRootTag
    // then links this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120328, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          mDirtyFlags = 1;
      }
      // Skipped, together with setting the flag, when PatchProxy reports a supported result.
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the lock that executeBindings also holds, so a clear and a check cannot
        // overlap.
        if(mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores its arguments and returns true for every variable id.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole binding pass, since this layout has no variables and no
      // includes to update.
      mDirtyFlags = 0;
    }
  }
}
