/*
 * Concrete binding for the join-team detail layout. Static tables map each id'd view, and the
 * included user-tags layout, to slots in the array that ViewDataBinding.mapBindings fills, and the
 * constructor hands those slots to the parent's fields. setVariable stores nothing, so the tracked
 * state is mDirtyFlags: bit 0x1 marks a change reported by the included binding and bit 0x2 marks
 * a full invalidation. invalidateAll and onFieldChange set bits and lead to a rebind.
 * executeBindings clears the bits and forwards the pass to the included binding.
 * hasPendingBindings reads the bits together with the included binding's own state.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class ActivityApplyJoinTeamDetailBindingImpl extends ActivityApplyJoinTeamDetailBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Describes the single include. In the 17-slot array it sits inside slot 1's view, and its
   * binding is stored in slot 2.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Bit 0x1 means the included tags binding reported a change, and bit 0x2 means everything was
   * invalidated. Each read and write here happens under synchronized(this).
   */
  private long mDirtyFlags;

  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final RelativeLayout mboundView1;

  static {
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
    sIncludes = includedLayouts;
    // The include is placed under the view in slot 1, and its binding, inflated from
    // include_user_tags, goes into slot 2.
    includedLayouts.setIncludes(1, new String[] {StringDecrept.de("")}, new int[] {2}, new int[] {R.layout.include_user_tags});
    sViewsWithIds.put(R.id.status_bar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.layout_content, 5);
    sViewsWithIds.put(R.id.layout_head, 6);
    sViewsWithIds.put(R.id.avatar, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.divider, 9);
    sViewsWithIds.put(R.id.tv_apply_team, 10);
    sViewsWithIds.put(R.id.tv_team_name, 11);
    sViewsWithIds.put(R.id.tv_time, 12);
    sViewsWithIds.put(R.id.tv_tip, 13);
    sViewsWithIds.put(R.id.tv_process_result, 14);
    sViewsWithIds.put(R.id.tv_btn_agree, 15);
    sViewsWithIds.put(R.id.tv_btn_reject, 16);
  }

  public ActivityApplyJoinTeamDetailBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
    // 17 matches the IncludedLayouts size: slots 0, 1 and 2 plus the 14 id mappings.
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
  }

  private ActivityApplyJoinTeamDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // Slots are passed in the parent constructor's parameter order, not slot order; for example,
    // avatar comes from slot 7 and tvName from slot 8. The 1 is the single observed field, the
    // included binding, which onFieldChange knows as local field 0.
    super(dataBindingComponent, view, 1, (NimRecentContactAvatar) bindings[7], (View) bindings[9], (IncludeUserTagsBinding) bindings[2], (RelativeLayout) bindings[5], (LinearLayout) bindings[6], (StatusBarView) bindings[3], (Toolbar) bindings[4], (TextView) bindings[10], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
    // -1 sets every bit, so the binding still counts as fully dirty even if the invalidateAll call
    // below returns early through the proxy.
    this.mDirtyFlags = -1L;
    // Links the included binding to this one, so that its rebind requests go through this binding.
    setContainedBinding(this.includeUserTags);
    RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
    this.mboundView0 = relativeLayout;
    // Clears the view's tag now that mapBindings has placed the view in its slot.
    relativeLayout.setTag(null);
    RelativeLayout relativeLayout2 = (RelativeLayout) bindings[1];
    this.mboundView1 = relativeLayout2;
    relativeLayout2.setTag(null);
    // Stores this binding on the root view, so a later lookup on the same view can find it.
    setRootTag(view);
    invalidateAll();
  }

  private boolean onChangeIncludeUserTags(IncludeUserTagsBinding includeUserTagsBinding, int fieldId) {
    // Only BR._all counts as a change here. Any specific property id returns false and leaves the
    // flags unchanged.
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override // androidx.databinding.ViewDataBinding
  public void executeBindings() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, ActivityApplyJoinTeamDetailBindingImpl.changeQuickRedirect, false, 77369, new Class[0], Void.TYPE);
    if (proxy.isSupported) {
      return;
    }
    synchronized (this) {
      // Flags are cleared before the work runs, so a change arriving during the pass sets a bit
      // again and is not lost.
      this.mDirtyFlags = 0x0L;
    }
    // No value is set on this layout's own views; the pass only runs the included binding's
    // pending bindings.
    ViewDataBinding.executeBindingsOn(this.includeUserTags);
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean hasPendingBindings() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, ActivityApplyJoinTeamDetailBindingImpl.changeQuickRedirect, false, 77366, new Class[0], Boolean.TYPE);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    synchronized (this) {
      // Own flags are checked first. For example, after invalidateAll the flags are 0x2, so this
      // returns true without asking the included binding.
      if (this.mDirtyFlags != 0x0L) {
        return true;
      }
    }
    return (this.includeUserTags.hasPendingBindings());
  }

  @Override // androidx.databinding.ViewDataBinding
  public void invalidateAll() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, ActivityApplyJoinTeamDetailBindingImpl.changeQuickRedirect, false, 77365, new Class[0], Void.TYPE);
    if (proxy.isSupported) {
      return;
    }
    synchronized (this) {
      // Assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2. Either value makes
      // hasPendingBindings return true.
      this.mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated as well, and requestRebind then schedules
    // executeBindings.
    this.includeUserTags.invalidateAll();
    requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, ActivityApplyJoinTeamDetailBindingImpl.changeQuickRedirect, false, 77368, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    // Local field 0 is the included tags binding, and any other id returns false. Example: the
    // call (0, tags, BR._all) sets bit 0x1 and returns true.
    return localFieldId != 0 ? false : onChangeIncludeUserTags((IncludeUserTagsBinding) object, fieldId);
  }

  @Override // androidx.databinding.ViewDataBinding
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lifecycleOwner}, this, ActivityApplyJoinTeamDetailBindingImpl.changeQuickRedirect, false, 77367, new Class[]{LifecycleOwner.class}, Void.TYPE);
    if (proxy.isSupported) {
      return;
    }
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so that the included layout observes the same lifecycle as this binding.
    this.includeUserTags.setLifecycleOwner(lifecycleOwner);
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every id as handled and stores nothing; executeBindings never reads a variable.
    return true;
  }
}
