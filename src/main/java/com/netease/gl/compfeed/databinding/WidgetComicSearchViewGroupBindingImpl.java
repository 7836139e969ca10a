/*
 * Binds the comic search bar layout: the root RelativeLayout and six child views found by id are
 * handed to the parent class, and no data variables or observable fields are bound. The
 * constructor maps the views, tags the root, then calls invalidateAll, which marks a rebind as
 * pending. executeBindings only clears that mark. The dirty flag is therefore the only state its
 * methods share, and every read or write of it holds this object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.MarqueeView;

public class WidgetComicSearchViewGroupBindingImpl extends WidgetComicSearchViewGroupBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root, so
     * six ids plus the root give the count of 7 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.search_input_container, 2);
        sViewsWithIds.put(R.id.search_et, 3);
        sViewsWithIds.put(R.id.fl_clear, 4);
        sViewsWithIds.put(R.id.tv_search_action, 5);
        sViewsWithIds.put(R.id.search_hint_mv, 6);
    }

    public WidgetComicSearchViewGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Once the views are mapped into an array, the private constructor below casts each slot
        // to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetComicSearchViewGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the parent constructor, not slot order. For
        // example, slot 4, the fl_clear view, goes first as the FrameLayout, and slot 0, the root,
        // goes third as the RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (com.netease.gl.service.base.widget.MarqueeView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The root's mapping tag is cleared now that the view is held in a field; setRootTag then
        // records this binding on the root view.
        this.rlSearchLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch proxy reports the call as supported, its handling replaces this body, and
        // neither the flag reset nor requestRebind runs here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31873, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // Only bit 0 is used, because nothing else can become dirty without variables or
                // fields.
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variable is stored; any id and value return true.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending. Both the initial all-ones value and the 0x1
            // set by invalidateAll report pending work until executeBindings sets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
