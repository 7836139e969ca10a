/*
 * Maps the inflated view tree onto the base class's fields and tracks pending work with a
 * dirty-flag bitmask. The static block places the one included title layout at slot 1 and eleven
 * views with ids at slots 2 to 12. mapBindings fills a 13-slot array by these slots, and the
 * private constructor casts each slot into the matching super argument. No variable is stored and
 * no expression is applied, so executeBindings only clears the flags and rebinds the title layout.
 * Invalidation, pending checks and the lifecycle owner are all forwarded to the title binding, and
 * every override except setVariable first gives the patch proxy a chance to replace it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class FragmentPostRepostFeedBindingImpl extends FragmentPostRepostFeedBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set; the constructor's invalidateAll then narrows it to 0b10.
   */
  private long mDirtyFlags = -1L;

  /**
   * Slot 0 of the bindings array, the root RelativeLayout of the layout.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  static {
    // The 13 slots are slot 0 for the root, slot 1 for the include and slots 2 to 12 for views
    // with ids. setIncludes(0, ...) declares that the include sits inside the view at slot 0,
    // fills slot 1 and uses post_feed_include_custom_title.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
        new String[] {StringDecrept.de("")},
        new int[] {1},
        new int[] {R.layout.post_feed_include_custom_title});
    // Each put maps a view id to a slot; for example R.id.tv_post goes to slot 11, which the
    // constructor passes on as tvPost.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.sv_post_body, 2);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.feed_content_edit_text, 3);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.target_head, 4);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.target_nick, 5);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.target_content, 6);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.comment_to_feed, 7);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.post_option_view, 8);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.post_input_bar, 9);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_bottom_post, 10);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_post, 11);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.emoji_panel, 12);
  }

  public FragmentPostRepostFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once using sIncludes and sViewsWithIds, and returns the 13-element
    // array that the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentPostRepostFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, because the title binding is observed as local field 0, the
    // one case onFieldChange handles.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
        , (com.netease.gl.compfeed.widget.emoji.FeedEmojiMultiPanel) bindings[12]
        , (com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText) bindings[3]
        , (android.widget.RelativeLayout) bindings[10]
        , (com.netease.gl.compfeed.feed.post.view.PostFeedInputBar) bindings[9]
        , (com.netease.gl.compfeed.feed.post.view.PostOptionView) bindings[8]
        , (android.widget.ScrollView) bindings[2]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[6]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.netease.gl.compfeed.databinding.PostFeedIncludeCustomTitleBinding) bindings[1]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears this view's tag; setRootTag below then records the binding on root so that
    // DataBindingUtil can look it up from that view.
    this.mboundView0.setTag(null);
    // Links the title binding as contained in this one before invalidateAll runs, since
    // invalidateAll calls into titleLayout.
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    // Leaves the binding dirty, so the first executeBindings call is not skipped.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    Class[] argClasses = new Class[0];
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,28929,argClasses,Void.TYPE);
    if (proxyResult.isSupported) {
      return;
    }
    synchronized(this) {
        // Assigns rather than ORs: 0b10 marks a full rebind and drops the title-change bit 0b1,
        // which a full rebind covers anyway.
        mDirtyFlags = 0b10L;
    }
    // The title binding keeps its own flags, so it must be invalidated separately.
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    Class[] argClasses = new Class[0];
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,28930,argClasses,Boolean.TYPE);
    if (proxyResult.isSupported) {
      return ((Boolean)proxyResult.result).booleanValue();
    }
    synchronized(this) {
        // Checks this binding's own flags under the lock first, then asks the title binding
        // outside the lock; pending work in either one returns true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored: whatever variableId and value are passed, the call reports true.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    Class[] argClasses = new Class[]{Integer.TYPE, Object.class, Integer.TYPE};
    Object[] args = new Object[]{Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)};
    PatchProxyResult proxyResult = PatchProxy.proxy(args,this,changeQuickRedirect,false,28932,argClasses,Boolean.TYPE);
    if (proxyResult.isSupported) {
      return ((Boolean)proxyResult.result).booleanValue();
    }
    // Local field 0 is the title binding, the only field sized by the count of 1; any other id
    // returns false and leaves the flags unchanged.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLayout((com.netease.gl.compfeed.databinding.PostFeedIncludeCustomTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(PostFeedIncludeCustomTitleBinding TitleLayout, int fieldId) {
    // Only a BR._all change sets bit 0b1 and reports true; a change to a single property of the
    // title binding returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0b1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    Class[] argClasses = new Class[0];
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,28933,argClasses,Void.TYPE);
    if (proxyResult.isSupported) {
      return;
    }
    synchronized(this) {
      // No expression reads the flags, so clearing them is only what makes hasPendingBindings
      // return false for this binding afterwards.
      mDirtyFlags = 0;
    }
    // Runs any pending work of the included title binding; this binding has nothing else to apply.
    executeBindingsOn(titleLayout);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    Class[] argClasses = new Class[]{LifecycleOwner.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lifecycleOwner},this,changeQuickRedirect,false,28931,argClasses,Void.TYPE);
    if (proxyResult.isSupported) {
      return;
    }
    // The owner is set on this binding through super and then forwarded, so the title binding
    // observes the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }
}
