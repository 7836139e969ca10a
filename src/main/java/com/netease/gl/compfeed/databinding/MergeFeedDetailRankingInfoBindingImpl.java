/*
 * Concrete binding for the ranking layout. It finds fourteen views, seven by binding tag and seven
 * by id through sViewsWithIds. It hands them to the parent in the parent's order and keeps one
 * dirty flag. With no variables or observed fields, a rebind only clears that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.view.VerticalFlipTextView;

public class MergeFeedDetailRankingInfoBindingImpl extends MergeFeedDetailRankingInfoBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block, before any instance exists, so the table is ready when
     * mapBindings reads it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending. It is -1 after construction, 1 after invalidateAll, and 0
     * after executeBindings.
     */
    private long mDirtyFlags;

    public MergeFeedDetailRankingInfoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] viewArr) {
        // mapBindings fills a fourteen-slot array. Tagged views land in slots 0 to 6, and the
        // views listed in sViewsWithIds land in slots 7 to 13.
        this(dataBindingComponent, viewArr, ViewDataBinding.mapBindings(dataBindingComponent, viewArr, 14, sIncludes, sViewsWithIds));
    }

    private MergeFeedDetailRankingInfoBindingImpl(DataBindingComponent dataBindingComponent, View[] roots, Object[] bindings) {
        // Slots map to parameters as follows: 3 is ivRanking, 9 to 13 are ivScore1 to ivScore5,
        // and 4 and 5 are the two LinearLayouts. Slots 7, 8 and 2 are the three TextViews. Slot 1
        // is vBackground, 0 is vBackgroundDefault, and 6 is verticalFlipTv.
        super(dataBindingComponent, roots[0], 0, (ImageView) bindings[3], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[2], (View) bindings[1], (View) bindings[0], (VerticalFlipTextView) bindings[6]);
        // Set before invalidateAll so a rebind stays pending even if the proxy takes over
        // invalidateAll.
        this.mDirtyFlags = -1L;
        // Only the seven tagged views in slots 0 to 6 get their tags cleared. The seven views
        // found by id have no binding tag to remove.
        this.ivRanking.setTag((Object) null);
        this.llRankInfo.setTag((Object) null);
        this.llStars.setTag((Object) null);
        this.tvScorers.setTag((Object) null);
        this.vBackground.setTag((Object) null);
        this.vBackgroundDefault.setTag((Object) null);
        this.verticalFlipTv.setTag((Object) null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag update and the rebind run only when the proxy does not report isSupported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31295, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }
            // Schedules the pass that ends in executeBindings, which sets the flag back to 0.
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the parent was given a local field count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id.
        return true;
    }

    static {
        // Each entry maps a view id to its slot in the bindings array. For example,
        // R.id.iv_score_3 goes to slot 11, which the constructor passes as ivScore3.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvRankName, 7);
        sparseIntArray.put(R.id.tvRankScore, 8);
        sparseIntArray.put(R.id.iv_score_1, 9);
        sparseIntArray.put(R.id.iv_score_2, 10);
        sparseIntArray.put(R.id.iv_score_3, 11);
        sparseIntArray.put(R.id.iv_score_4, 12);
        sparseIntArray.put(R.id.iv_score_5, 13);
    }
}
