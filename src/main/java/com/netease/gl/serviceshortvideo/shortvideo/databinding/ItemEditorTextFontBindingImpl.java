/*
 * Concrete binding for item_editor_text_font. It resolves the root FrameLayout and three id'd
 * views from one pass over the inflated tree and passes them up to the parent's fields. Without
 * variables or observed fields, the dirty flags only mark whether a rebind is queued.
 * invalidateAll sets them and calls requestRebind, and executeBindings resets them to zero.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class ItemEditorTextFontBindingImpl extends ItemEditorTextFontBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array. Slot 0 belongs to the root, so mapBindings
        // is sized 4: the root plus these three ids.
        sViewsWithIds.put(R.id.iv_font, 1);
        sViewsWithIds.put(R.id.iv_download, 2);
        sViewsWithIds.put(R.id.progress_loading, 3);
    }
    /**
     * Initialised to -1, all bits dirty, and narrowed to one bit by the invalidateAll call in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemEditorTextFontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single mapBindings pass over root fills a 4-element array using sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEditorTextFontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent constructor: download 2, font 1, progress 3. A
        // local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.load.CircleProgressView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the tag the inflated root carried now that its children are mapped.
        this.mboundView0.setTag(null);
        // Records this binding on root so DataBindingUtil.getBinding can return it from the view.
        setRootTag(root);
        // Ensures the binding starts dirty with a rebind already requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Synchronized on the binding so flag updates are seen by hasPendingBindings on another
        // thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value, including the starting -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, execution just zeroes the flags and pending bindings read false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
