/*
 * Concrete binding for the reward dialog layout. It locates each id-bearing view once through
 * ViewDataBinding.mapBindings and passes them, cast, to the parent's fields. The layout binds no
 * variables and observes no fields, so the dirty flag only records whether a rebind was requested.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it without touching
 * any view, and hasPendingBindings reports it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.netease.gl.compfeed.feed.list.view.WelfareGIftRewardCdKeyView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class DialogLargeGiftRewardApplySuccess4ComponentWelfareBindingImpl extends DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the 22 ids take slots 1 to 22.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rl_container, 1);
        sViewsWithIds.put(R.id.iv_main_bg, 2);
        sViewsWithIds.put(R.id.v_title, 3);
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rl_reward, 6);
        sViewsWithIds.put(R.id.ll_reward_list, 7);
        sViewsWithIds.put(R.id.v_cover, 8);
        sViewsWithIds.put(R.id.tv_tips, 9);
        sViewsWithIds.put(R.id.cdKeyView, 10);
        sViewsWithIds.put(R.id.iv_divider, 11);
        sViewsWithIds.put(R.id.ll_mile, 12);
        sViewsWithIds.put(R.id.tv_mile_tips_0, 13);
        sViewsWithIds.put(R.id.tv_mile_tips_day, 14);
        sViewsWithIds.put(R.id.tv_mile_tips_1, 15);
        sViewsWithIds.put(R.id.ll_reward, 16);
        sViewsWithIds.put(R.id.iv_reward_1, 17);
        sViewsWithIds.put(R.id.iv_reward_2, 18);
        sViewsWithIds.put(R.id.ll_vip_level, 19);
        sViewsWithIds.put(R.id.iv_vip_icon, 20);
        sViewsWithIds.put(R.id.tv_vip_text, 21);
        sViewsWithIds.put(R.id.v_close, 22);
    }

    /**
     * Accepts every variable id and stores nothing, matching an executeBindings that applies no
     * data.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public DialogLargeGiftRewardApplySuccess4ComponentWelfareBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 23 covers slot 0 for the root plus the 22 slots given in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    private DialogLargeGiftRewardApplySuccess4ComponentWelfareBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Each cast reads the slot that sViewsWithIds gave that id; for example, R.id.cdKeyView
        // was put at 10, so views[10] becomes cdKeyView. The argument order follows the parent
        // constructor, not the slot numbers, and 0 means no observable fields.
        super(dataBindingComponent, view, 0, (WelfareGIftRewardCdKeyView) views[10], (ImageView) views[11], (ImageView) views[2], (ImageView) views[17], (ImageView) views[18], (ImageView) views[4], (ImageView) views[20], (LinearLayout) views[12], (LinearLayout) views[16], (LinearLayout) views[7], (LinearLayout) views[19], (RelativeLayout) views[1], (RelativeLayout) views[6], (FakeBoldFontTextView) views[13], (FakeBoldFontTextView) views[15], (FakeBoldFontTextView) views[14], (TextView) views[9], (FakeBoldFontTextView) views[5], (TextView) views[21], (View) views[22], (View) views[8], (View) views[3]);
        // Starts with every bit dirty; invalidateAll below then narrows the flag to 1 and requests
        // the first rebind.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) views[0];
        this.mboundView0 = linearLayout;
        // Clears the root's tag once mapping is done, then setRootTag records this binding on the
        // root view.
        linearLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        // If a patch handles the call, neither the flag change nor the rebind request happens
        // here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28382, new Class[0], Void.TYPE).isSupported) {
            // All three flag methods lock this instance, so a set here and a clear in
            // executeBindings cannot interleave.
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void executeBindings() {
        synchronized (this) {
            // No data is bound, so clearing the flag is the entire binding pass.
            this.mDirtyFlags = 0;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever asks for a rebind.
        return false;
    }
}
