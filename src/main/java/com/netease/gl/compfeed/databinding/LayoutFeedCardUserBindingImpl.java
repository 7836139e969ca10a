/*
 * Wires the feed card user layout, whose views arrive as an array of top-level roots, into the
 * fields of LayoutFeedCardUserBinding. mapBindings fills a 20-slot array from all roots: three
 * slots come from the id table in the static block and the rest from binding tags on the views,
 * which the constructor then clears. No expressions are bound, so the only state is mDirtyFlags,
 * set by invalidateAll and cleared by executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class LayoutFeedCardUserBindingImpl extends LayoutFeedCardUserBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Stays -1 until the first executeBindings; any nonzero value makes hasPendingBindings return
     * true.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 17 to 19, the top of the 20 slots; slots 0 to 16 are left for
        // tagged views.
        sViewsWithIds.put(R.id.tv_creator, 17);
        sViewsWithIds.put(R.id.textView_game_identify_label, 18);
        sViewsWithIds.put(R.id.textView_source, 19);
    }

    /**
     * roots holds every top-level view of the layout, and mapBindings searches all of them.
     */
    public LayoutFeedCardUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 20, sIncludes, sViewsWithIds));
    }
    private LayoutFeedCardUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is passed on as the root view; slot 0 here is the Barrier, an ordinary mapped
        // view rather than a root.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Barrier) bindings[0]
            , (com.netease.gl.service.base.widget.FollowBtnV2) bindings[6]
            , (com.netease.gl.service.base.medal.UserHonorWidget) bindings[15]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (com.netease.gl.compfeed.feed.post.view.PostingActionView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            );
        // The seventeen tag-mapped views lose their tags; tvCreator, textViewGameIdentifyLabel and
        // textViewSource, found by id, are left alone.
        this.barrierEnd.setTag(null);
        this.followBtn.setTag(null);
        this.honorWidget.setTag(null);
        this.imageViewHead.setTag(null);
        this.imageViewHeadNotCircle.setTag(null);
        this.imageViewUnfold.setTag(null);
        this.inGroupBtn.setTag(null);
        this.ivAfterAfterName.setTag(null);
        this.ivAfterName.setTag(null);
        this.ivGameDetailsTop.setTag(null);
        this.ivHandpicked.setTag(null);
        this.ivPrivilegeHead.setTag(null);
        this.ivVip.setTag(null);
        this.llTagInfo.setTag(null);
        this.postingAction.setTag(null);
        this.textViewName.setTag(null);
        this.tvUserBlocked.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled redirect leaves both the flags and the rebind request untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever dirties this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Resets the flags to 0 and sets no view properties.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
