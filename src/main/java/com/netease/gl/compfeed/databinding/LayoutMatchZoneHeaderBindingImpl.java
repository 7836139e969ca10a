/*
 * Concrete binding for the match-zone header layout. It maps the inflated root views into twelve
 * slots, passes them to the base constructor, and keeps one word of dirty flags. The layout binds
 * no variables and observes no fields, so a rebind only clears the flags. The constructor ends
 * with invalidateAll, so a fresh instance reports pending bindings until executeBindings runs.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class LayoutMatchZoneHeaderBindingImpl extends LayoutMatchZoneHeaderBinding {
    /**
     * Static hook for this class's PatchProxy calls, separate from the one in the base class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No included layouts need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource ids to binding slots 2 to 11. Slots 0 and 1, topLayout and
        // rvMatchSchedule, are not listed here; mapBindings finds them by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_live, 2);
        sViewsWithIds.put(R.id.fl_loading, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.ll_loading, 5);
        sViewsWithIds.put(R.id.iv_ccLiv_loading, 6);
        sViewsWithIds.put(R.id.fl_cc_live, 7);
        sViewsWithIds.put(R.id.fl_live_player, 8);
        sViewsWithIds.put(R.id.v_enter_living, 9);
        sViewsWithIds.put(R.id.iv_volume_switch, 10);
        sViewsWithIds.put(R.id.ccRoomTitle, 11);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first invalidateAll.
     * invalidateAll narrows the flags to bit 0, and executeBindings clears them to zero.
     */
    private long mDirtyFlags = -1L;

    public LayoutMatchZoneHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
        // 12 is the highest slot index plus one (11 + 1). A smaller count would leave the later
        // slots out of the array that the casts below read.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 12, sIncludes, sViewsWithIds));
    }
    private LayoutMatchZoneHeaderBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Each slot is cast to its declared view type. For example, slot 11 becomes ccRoomTitle
        // and slot 0, the root, becomes topLayout.
        super(bindingComponent, views[0], 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.netease.gl.glbase.ui.nuptboyzhb.PullDownLoadingView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.compfeed.match.view.MatchLivingAnimView) bindings[9]
            );
        // Removes the binding markers that mapBindings read to find these two views.
        this.rvMatchSchedule.setTag(null);
        this.topLayout.setTag(null);
        // Tags every root view with this binding, so a later bind on them finds the existing
        // binding.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the hook handles the call, the flags stay as they are and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31143, new Class[0], void.class).isSupported) {
            return;
        }
        // Guarded by this instance's lock, like the reads and resets in the other methods, so flag
        // reads and writes never interleave.
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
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
}
