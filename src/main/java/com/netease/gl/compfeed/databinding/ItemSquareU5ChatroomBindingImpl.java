/*
 * Completes the chatroom binding. mapBindings gathers eight views from the root into slots indexed
 * by sViewsWithIds. Slots 1 to 7 go to the parent constructor, and slot 0 is kept as the root
 * ConstraintLayout. Nothing is data-bound, so the only state is mDirtyFlags. invalidateAll sets it
 * to 1 and requests a rebind, executeBindings resets it to 0, and hasPendingBindings reports it as
 * non-zero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;

public class ItemSquareU5ChatroomBindingImpl extends ItemSquareU5ChatroomBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 makes the binding count as pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemSquareU5ChatroomBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 8 covers slot 0 for the root and the seven ids in sViewsWithIds.
        this(component, view, mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private ItemSquareU5ChatroomBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot numbers come from the static table. For example, header_layout sits at 1 and
        // becomes headerLayout, while rl_framework at 2 becomes rlFramework, the sixth view
        // argument. The table and this argument list must change together.
        super(component, view, 0, (View)bindings[3], (View)bindings[4], (SquareBlockHeaderLayout)bindings[1], (ImageView)bindings[6], (RecyclerView)bindings[5], (FrameLayout)bindings[2], (View)bindings[7]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Removes any tag on the root before setRootTag associates this binding with view.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        // Passes this and false, marking an instance call. When the redirect supports it, neither
        // the flag update nor requestRebind happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30903, new Class[0], Void.TYPE);
        if (!result.isSupported) {
            synchronized(this) {
                // Set under the lock on this, the same lock hasPendingBindings and executeBindings
                // use.
                this.mDirtyFlags = 1L;
            }

            this.requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, since the layout has no variables.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change can request a rebind.
        return false;
    }

    public void executeBindings() {
        // Clearing the flags is all a bind pass does here. No view is updated.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Each entry maps a view id to its slot in mapBindings' result. Slot 0 is reserved for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.rl_framework, 2);
        sViewsWithIds.put(R.id.framework_title_left, 3);
        sViewsWithIds.put(R.id.framework_title_right, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.iv_channel_icon, 6);
        sViewsWithIds.put(R.id.v_framework, 7);
    }
}
