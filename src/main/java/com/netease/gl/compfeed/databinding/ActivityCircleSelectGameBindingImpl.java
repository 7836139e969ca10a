/*
 * Builds the concrete binding for the circle game-selection layout, whose root is the LinearLayout
 * kept as rootLayout. The public constructor has mapBindings fill a twelve-slot array from the
 * view tree. The private constructor casts each slot into the parent's field order and then starts
 * the dirty-flag cycle. No variables or expressions exist, so a rebind only clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public class ActivityCircleSelectGameBindingImpl extends ActivityCircleSelectGameBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 stays reserved for the root, so the eleven ids fill slots 1 to 11 in the order
        // listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.view_mask, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.group_layout, 7);
        sViewsWithIds.put(R.id.iv_group_type, 8);
        sViewsWithIds.put(R.id.tv_group_type, 9);
        sViewsWithIds.put(R.id.search_layout, 10);
        sViewsWithIds.put(R.id.fl_fragment_container, 11);
    }

    /**
     * -1 marks all bits dirty until the first executeBindings returns the flag to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityCircleSelectGameBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 12 slots cover the root plus eleven mapped ids; it must stay at least one more than the
        // highest slot number used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityCircleSelectGameBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Count 0 means nothing observable is tracked. The slots are reordered to the parent's
        // parameter list, e.g. content_layout from slot 3 leads and view_mask from slot 2 ends it.
        super(bindingComponent, root,
                0
                , (ConstraintLayout) bindings[3]
                , (FrameLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[0]
                , (FrameLayout) bindings[10]
                , (StatusBarView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (View) bindings[2]
                );
        // The root LinearLayout sits in slot 0 and is stored as rootLayout, so its tag is cleared
        // through that field before the binding marks the root with setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips both the flag reset and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Flag value 1 is the single dirty bit; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id while keeping nothing, as no variables exist for this
        // layout.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
