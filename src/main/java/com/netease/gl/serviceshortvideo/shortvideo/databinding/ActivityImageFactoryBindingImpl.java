/*
 * Concrete binding for the image factory layout. A static table gives each of nine view ids a slot
 * in the array that mapBindings fills from the view tree; the constructor casts those slots into
 * the superclass fields and tags the root; the remaining methods track a dirty flag under the
 * object's lock. The layout has no variables or observable fields, so executeBindings has nothing
 * to apply and only clears the flag that invalidateAll sets.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class ActivityImageFactoryBindingImpl extends ActivityImageFactoryBinding {
  // Robust hot-patch hook
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is kept for the root RelativeLayout, so the ids take slots 1 to 9 and mapBindings
    // asks for an array of 10. Adding a view needs a new slot, a larger count and a matching cast
    // in the constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.imgs_vp, 3);
    sViewsWithIds.put(R.id.layout_edit_bottom, 4);
    sViewsWithIds.put(R.id.preview_recycler_view, 5);
    sViewsWithIds.put(R.id.edit_tools, 6);
    sViewsWithIds.put(R.id.sticker_panel, 7);
    sViewsWithIds.put(R.id.ai_template_panel, 8);
    sViewsWithIds.put(R.id.fragment_container, 9);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityImageFactoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityImageFactoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order. For example,
    // aiTemplatePanel comes first but reads slot 8, the slot that R.id.ai_template_panel was given
    // above.
    super(bindingComponent, root, 0
        , (com.netease.gl.serviceshortvideo.shortvideo.ui.view.AiTemplatePanel) bindings[8]
        , (com.netease.gl.serviceshortvideo.shortvideo.ui.view.ImageEditOpLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[9]
        , (com.netease.gl.servicemedia.imagepicker.view.SlidableViewPager) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
        , (com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorStickerPanel) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's own tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already set every flag bit by this point; this call narrows the
    // flags to bit 0 and requests a rebind.
    invalidateAll();
  }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Guarded by the lock so that a concurrent executeBindings cannot clear the flags
            // halfway through.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because the flags start
            // non-zero and invalidateAll leaves bit 0 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and discards the value, so callers always see success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
