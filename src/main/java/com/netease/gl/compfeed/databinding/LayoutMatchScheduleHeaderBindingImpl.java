/*
 * Fills the abstract binding's view fields from one inflated tree of layout_match_schedule_header.
 * The public constructor has mapBindings collect 14 views into an array: the ids in sViewsWithIds
 * fill slots 3 to 13, and the views' binding tags fill slots 0 to 2. The private constructor then
 * casts each slot to its field's type. The layout declares no variables and no observed fields, so
 * the dirty-flag cycle only records that a rebind was requested. invalidateAll sets a flag and
 * requests a rebind, and executeBindings clears the flag without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchLivingAnimView;
import com.netease.gl.compfeed.match.view.MatchScheduleInfoLayout;
import com.netease.gl.glbase.ui.nuptboyzhb.PullDownLoadingView;

public class LayoutMatchScheduleHeaderBindingImpl extends LayoutMatchScheduleHeaderBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_loading, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.ll_loading, 5);
        sViewsWithIds.put(R.id.iv_ccLiv_loading, 6);
        sViewsWithIds.put(R.id.fl_cc_live, 7);
        sViewsWithIds.put(R.id.fl_live_player, 8);
        sViewsWithIds.put(R.id.tv_schedule_info, 9);
        sViewsWithIds.put(R.id.v_enter_living, 10);
        sViewsWithIds.put(R.id.iv_volume_switch, 11);
        sViewsWithIds.put(R.id.v_schedule_info, 12);
        sViewsWithIds.put(R.id.v_schedule_more, 13);
    }

    public LayoutMatchScheduleHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 14 is the array size, covering slots 0 through 13; 13 is the highest slot registered in
        // sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
    }
    private LayoutMatchScheduleHeaderBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the root and becomes flLiveContainer, slot 1 becomes rvSchedules and slot 2
        // becomes flScheduleMore. Every other slot matches its sViewsWithIds entry.
        super(bindingComponent, roots[0]
            , 0
            , (RelativeLayout) bindings[7]

            , (FrameLayout) bindings[0]

            , (FrameLayout) bindings[8]

            , (RelativeLayout) bindings[3]

            , (FrameLayout) bindings[2]

            , (PullDownLoadingView) bindings[6]

            , (ImageView) bindings[4]

            , (ImageView) bindings[11]

            , (LinearLayout) bindings[5]

            , (RecyclerView) bindings[1]

            , (TextView) bindings[9]

            , (MatchLivingAnimView) bindings[10]

            , (MatchScheduleInfoLayout) bindings[12]

            , (View) bindings[13]

            );
        // These are the three views found by tag; their tags are cleared once they have been read.
        this.flLiveContainer.setTag(null);
        this.flScheduleMore.setTag(null);
        this.rvSchedules.setTag(null);
        // Tags the root with this binding so a later bind() on the same view can find it.
        setRootTag(roots);
        // By this point the field initializer has set mDirtyFlags to all ones. This call replaces
        // it with 1 and schedules the first binding pass, which has nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31135, new Class[0], Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
                // Bit 0 is the only flag in use; any nonzero value means a rebind is pending.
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
        // No observable fields are registered (_localFieldCount is 0), so no change ever marks
        // this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a binding pass only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Java runs this initializer after super() returns, so the constructor's invalidateAll then
     * overwrites the all-ones value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
