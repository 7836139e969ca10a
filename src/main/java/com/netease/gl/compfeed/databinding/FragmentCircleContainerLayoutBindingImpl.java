/*
 * Concrete binding for fragment_circle_container_layout. The constructor collects the root
 * FrameLayout and six id'd views through mapBindings and wraps the ViewStub in a ViewStubProxy
 * tied back to this binding. It then sets the root tag and marks everything dirty. With no
 * variables, a rebind clears mDirtyFlags and, once the stub has been inflated with a binding, runs
 * that nested binding's pending work. The flag is read and written under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentCircleContainerLayoutBindingImpl extends FragmentCircleContainerLayoutBinding  {
  /**
   * Hook consulted by invalidateAll and executeBindings in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fl_container, 1);
    sViewsWithIds.put(R.id.iv_back_sign_remind, 2);
    sViewsWithIds.put(R.id.ll_go_back_to_follow_circle, 3);
    sViewsWithIds.put(R.id.iv_back_to_chat_group, 4);
    sViewsWithIds.put(R.id.vs_first_select_circle, 5);
    sViewsWithIds.put(R.id.iv_playing_game, 6);
  }

  /**
   * Root FrameLayout, held privately and not exposed as a public field.
   */
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Every bit is set at creation, so a rebind counts as pending before the constructor's
   * invalidateAll sets the value to 1.
   */
  private long mDirtyFlags = -1;

  public FragmentCircleContainerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 is the root plus six id'd views; any id added to sViewsWithIds needs a larger
    // count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentCircleContainerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Fields go in alphabetical order but slots follow sViewsWithIds; for example
    // ivBackToChatGroup is slot 4 and llGoBackToFollowCircle slot 3, so a reordered table needs
    // these casts updated too.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[2]
        , (AppCompatImageView) bindings[4]
        , (ImageView) bindings[6]
        , (ImageView) bindings[3]
        , new ViewStubProxy((ViewStub) bindings[5])
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the proxy to this binding so a binding created when the stub inflates is attached to
    // this one.
    this.vsFirstSelectCircle.setContainingBinding(this);

    // Stores this binding on root so DataBindingUtil.getBinding can find it.
    setRootTag(root);
    // Dirties the new binding so its first rebind is queued.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
             ChangeQuickRedirect changeQuickRedirect = FragmentCircleContainerLayoutBindingImpl.changeQuickRedirect;
     if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28602, new Class[0], Void.TYPE).isSupported) {
                             return;
    } else {
                     synchronized(this) {
                // The single bit used; there are no variables to mark separately.
                mDirtyFlags = 1;
            }
            // Queues executeBindings for later instead of running it inline.
            requestRebind();
        }
  }

  @Override
  public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
               ChangeQuickRedirect changeQuickRedirect = FragmentCircleContainerLayoutBindingImpl.changeQuickRedirect;
     // Unlike the other bindings here, the rebind itself can be taken over through the hook, in
     // which case neither the flag nor the stub is touched.
     if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28603, new Class[0], Void.TYPE).isSupported) {
                             return;
    }
    synchronized(this) {
      // The flag is cleared before the nested work runs, so hasPendingBindings already reads false
      // at that point.
      mDirtyFlags = 0;
    }
                  // getBinding stays null until the stub is inflated, and also when its layout has
                  // no binding of its own.
                  if (this.vsFirstSelectCircle.getBinding() != null) {
                     // run the pending bindings of the inflated stub layout
         executeBindingsOn(this.vsFirstSelectCircle.getBinding());
      }
  }
}
