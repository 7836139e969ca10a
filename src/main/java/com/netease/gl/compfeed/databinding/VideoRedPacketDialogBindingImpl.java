/*
 * Concrete binding for video_red_packet_dialog. The public constructor runs mapBindings once over
 * the root to fill a five-slot array, and the private constructor passes four of those views up,
 * clears the root LinearLayout's tag, registers itself on the root and marks everything dirty. No
 * variable or observed field exists, so executeBindings only resets mDirtyFlags, read and written
 * under synchronized(this).
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.discovery.springRedPacket.ViewRedPacketCome;
import com.netease.gl.compfeed.discovery.springRedPacket.ViewRedPacketLuckEmpty;
import com.netease.gl.compfeed.discovery.springRedPacket.ViewRedPacketResult;

public class VideoRedPacketDialogBindingImpl extends VideoRedPacketDialogBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view_red_packet_result, 1);
    sViewsWithIds.put(R.id.view_red_packet_come, 2);
    sViewsWithIds.put(R.id.view_luck_empty, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, becomes 1 in invalidateAll and 0 in executeBindings. Non-zero means a rebind is
   * pending.
   */
  private long mDirtyFlags = -1L;

  public VideoRedPacketDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private VideoRedPacketDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in reverse of their numbering to fit the base constructor's order: slot 4
    // becomes ivClose, 3 viewLuckEmpty, 2 viewRedPacketCome and 1 viewRedPacketResult.
    super(bindingComponent, root, 0, (ImageView)bindings[4], (ViewRedPacketLuckEmpty)bindings[3], (ViewRedPacketCome)bindings[2], (ViewRedPacketResult)bindings[1]);
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag((Object)null);
    this.setRootTag(root);
    // Leaves a first binding pass pending right after construction. That pass only clears the
    // flags.
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No values are copied into the views, so after this hasPendingBindings returns false.
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      boolean pending;
      if (this.mDirtyFlags != 0L) {
        pending = true;
      } else {
        pending = false;
      }
      return pending;
    }
  }

  @Override
  public void invalidateAll() {
    Class[] declaredParams = new Class[0];
    // A redirected call returns at once, leaving the flags as they were and requesting no rebind.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31504, declaredParams, (Class)Void.TYPE).isSupported) {
      synchronized(this) {
        this.mDirtyFlags = 1L;
      }
      this.requestRebind();
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports success for any id while storing nothing.
    return true;
  }
}
