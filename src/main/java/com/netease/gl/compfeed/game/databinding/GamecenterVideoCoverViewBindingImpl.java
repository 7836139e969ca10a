/*
 * Concrete binding for gamecenter_video_cover_view. It finds its views once through mapBindings,
 * passes eight of them to GamecenterVideoCoverViewBinding and keeps the root RelativeLayout for
 * itself. Its binding cycle only sets and clears mDirtyFlags under synchronized(this), because it
 * reads no variable or observable field.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

@SuppressWarnings("unchecked")
public class GamecenterVideoCoverViewBindingImpl extends GamecenterVideoCoverViewBinding  {
public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 follow layout order with slot 0 kept for the root; for example
        // R.id.control_b_progress goes to 7, so bindings[7] becomes controlBProgress.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.control_bottom_layout, 1);
        sViewsWithIds.put(R.id.control_lb_play, 2);
        sViewsWithIds.put(R.id.control_rb_full_screen, 3);
        sViewsWithIds.put(R.id.control_duration, 4);
        sViewsWithIds.put(R.id.control_total_duration, 5);
        sViewsWithIds.put(R.id.control_rb_volume, 6);
        sViewsWithIds.put(R.id.control_b_progress, 7);
        sViewsWithIds.put(R.id.control_mid_video_status_img, 8);
    }
    /**
     * Root view from slot 0, held here only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public GamecenterVideoCoverViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the eight ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GamecenterVideoCoverViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root given to mapBindings; a root of any other type would throw
        // ClassCastException at this cast.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
// When the proxy handles this call, the flag stays as it was and no rebind is requested.
if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54953, new Class[0], Void.TYPE).isSupported) {
        synchronized(this) {
                // Any non-zero value counts as pending in hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
}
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
        // Accepts any id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears pending state; there is no expression to apply to the views.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
