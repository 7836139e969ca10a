/*
 * Builds the concrete binding for activity_video_edit. Static tables map each view id and the
 * included tool-menu layout to a slot in the array that mapBindings fills, and the constructor
 * passes those slots to the abstract parent's fields. A long of dirty flags, guarded by
 * synchronized blocks on this instance, records pending work. invalidateAll sets the flags and
 * asks for a rebind, a change reported by the included binding sets bit 0x1, and executeBindings
 * clears them and then rebinds the include. No variables are bound, so rebinding here only
 * forwards work to the included tool-menu binding.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.BR;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.DashLineView;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.EPlayerView;
import com.netease.xcrash.StringDecrept;

import me.kareluo.imaging.view.IMGView;

/**
 * Every proxied override here offers its call to PatchProxy first and skips its body when the
 * proxy reports a supported result.
 */
public class ActivityVideoEditBindingImpl extends ActivityVideoEditBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    int include_video_edit_tool_menu = R.layout.include_video_edit_tool_menu;
    // Declares that the view in slot 1 holds one included layout, include_video_edit_tool_menu,
    // whose binding is stored in slot 2; this is why the constructor reads the include binding
    // from bindings[2] and toolLayout from bindings[1].
    sIncludes.setIncludes(1, new String[] {StringDecrept.de("")}, new int[] {2}, new int[] {include_video_edit_tool_menu});
    // Maps resource ids to slot numbers; mapBindings places each found view at its slot, and the
    // constructor casts each slot to the field type at that position.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_playerview_container, 3);
    sViewsWithIds.put(R.id.player_view_exo, 4);
    sViewsWithIds.put(R.id.img_view, 5);
    sViewsWithIds.put(R.id.dl_view_horizontal, 6);
    sViewsWithIds.put(R.id.dl_view_vertical, 7);
    sViewsWithIds.put(R.id.video_control_layout, 8);
    sViewsWithIds.put(R.id.iv_play, 9);
    sViewsWithIds.put(R.id.tv_time, 10);
    sViewsWithIds.put(R.id.v_bottom_placeholder, 11);
    sViewsWithIds.put(R.id.video_seek_layout, 12);
    sViewsWithIds.put(R.id.control_progress, 13);
    sViewsWithIds.put(R.id.tv_next, 14);
    sViewsWithIds.put(R.id.fragment_container, 15);
    sViewsWithIds.put(R.id.title_bar, 16);
    sViewsWithIds.put(R.id.iv_cutout_mask, 17);
    sViewsWithIds.put(R.id.toolbar, 18);
    sViewsWithIds.put(R.id.iv_back, 19);
    sViewsWithIds.put(R.id.tv_title, 20);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  /**
   * Starts as -1 with all bits set, so a new instance reports pending bindings until the first
   * executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityVideoEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once, using the include and id tables, and returns the
    // 21-slot array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivityVideoEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves observed slot 0, which onFieldChange uses for the
    // included tool-menu binding.
    super(bindingComponent, root, 1
        , (SeekBar) bindings[13]
        , (DashLineView) bindings[6]
        , (DashLineView) bindings[7]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[15]
        , (IMGView) bindings[5]
        , (IncludeVideoEditToolMenuBinding) bindings[2]
        , (ImageView) bindings[19]
        , (ImageView) bindings[17]
        , (ImageView) bindings[9]
        , (EPlayerView) bindings[4]
        , (LinearLayout) bindings[16]
        , (FrameLayout) bindings[1]
        , (RelativeLayout) bindings[18]
        , (TextView) bindings[14]
        , (TextView) bindings[10]
        , (TextView) bindings[20]
        , (View) bindings[11]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[12]
        );
    // Registers the include as a child binding, so it shares this binding's lifecycle and rebind
    // scheduling.
    setContainedBinding(includeVideoEditToolMenu);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root and the include container are the views found without a resource id, so their tags
    // are cleared once mapBindings has located them.
    this.mboundView0.setTag(null);
    this.toolLayout.setTag(null);
    // Stores this binding on the root view, which is what a later bind on the same view finds.
    setRootTag(root);
    // Schedules the first binding pass right away.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120320, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          // Sets bit 2, separate from the 0x1 change bit; any non-zero value is enough to make
          // hasPendingBindings report true.
          mDirtyFlags = 2;
      }
      // Invalidates the include too, so a full refresh also reaches the tool-menu views.
      includeVideoEditToolMenu.invalidateAll();
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    Object[] args = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = ActivityVideoEditBindingImpl.changeQuickRedirect;
    Class[] argTypes = new Class[0];
    PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 120321, argTypes, Boolean.TYPE);
    if(proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    } else{
      synchronized(this) {
          // Checked under the lock so that executeBindings, which clears the flags while holding
          // the same lock, cannot interleave with this check.
          if(mDirtyFlags != 0) {
              return true;
          }
      }
      // Pending work in the include counts as pending here, even when this binding's own flags are
      // 0.
      if(includeVideoEditToolMenu.hasPendingBindings()) {
          return true;
      }
      return false;
    }
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    ChangeQuickRedirect changeQuickRedirect = ActivityVideoEditBindingImpl.changeQuickRedirect;
    Class[] argTypes = new Class[]{LifecycleOwner.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 120322, argTypes, Void.TYPE);
    if(proxyResult.isSupported) {
      return;
    } else{
      super.setLifecycleOwner(lifecycleOwner);
      // Passed down so that the included binding gets the same lifecycle owner as its parent.
      includeVideoEditToolMenu.setLifecycleOwner(lifecycleOwner);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both arguments and returns true for any variable id.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    Object[] args = new Object[]{localFieldId, object, fieldId};
    ChangeQuickRedirect changeQuickRedirect = ActivityVideoEditBindingImpl.changeQuickRedirect;
    Class[] argTypes = new Class[]{int.class, Object.class, int.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 120323, argTypes, Boolean.TYPE);
    if(proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    } else{
      // Only local field 0, the include reserved by the constructor, is handled; any other id
      // returns false and marks nothing dirty.
      switch(localFieldId) {
        case 0 :
            return onChangeIncludeVideoEditToolMenu((IncludeVideoEditToolMenuBinding) object, fieldId);
      }
      return false;
    }
  }
  private boolean onChangeIncludeVideoEditToolMenu(IncludeVideoEditToolMenuBinding ViewDataBinding, int fieldId) {
    switch(fieldId) {
      // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which tells the
      // framework to rebind; other field ids return false.
      case BR._all:
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120324, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          // Flags are cleared before the include is processed, so a change the include reports
          // during its own pass sets them again and stays pending.
          mDirtyFlags = 0;
      }
      // The only work in a binding pass, since this layout binds no variables of its own.
      executeBindingsOn(includeVideoEditToolMenu);
    }
  }
}
