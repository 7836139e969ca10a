/*
 * Concrete binding for the red packet result layout: it builds a 20-slot array of views from the
 * inflated tree, hands slots 1 to 19 to the parent's constructor and keeps the root RelativeLayout
 * privately. A dirty flag tracks pending rebinds; because the layout has no variables or observed
 * fields, executeBindings only clears it. invalidateAll is routed through a Robust proxy before
 * setting the flag and requesting a rebind.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public class FragmentCircleRedPacketResultBindingImpl extends FragmentCircleRedPacketResultBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing is included from other layouts, so only plain views are mapped.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The root RelativeLayout from slot 0; its id is not in the table, so the parent gets no field
     * for it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, set to 1 by invalidateAll and back to 0 by executeBindings; nonzero means
     * pending.
     */
    private long mDirtyFlags;

    static {
        // 19 ids fill slots 1 to 19, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.v_bg_root, 2);
        sViewsWithIds.put(R.id.v_top_arc, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.layout_header, 6);
        sViewsWithIds.put(R.id.iv_avatar_sender, 7);
        sViewsWithIds.put(R.id.tv_nick_sender, 8);
        sViewsWithIds.put(R.id.tv_text_red_packet, 9);
        sViewsWithIds.put(R.id.tv_lucky, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_coin_count, 12);
        sViewsWithIds.put(R.id.tv_yuan, 13);
        sViewsWithIds.put(R.id.tv_bind_alipay, 14);
        sViewsWithIds.put(R.id.tv_save_money, 15);
        sViewsWithIds.put(R.id.v_divider, 16);
        sViewsWithIds.put(R.id.tv_summary, 17);
        sViewsWithIds.put(R.id.recycler_view, 18);
        sViewsWithIds.put(R.id.tv_last_tips, 19);
    }

    public FragmentCircleRedPacketResultBindingImpl(
            @Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Array size 20 = root slot plus 19 mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20,
                sIncludes, sViewsWithIds));
    }

    private FragmentCircleRedPacketResultBindingImpl(DataBindingComponent dataBindingComponent,
                                                     View view, Object[] bindings) {
        // Each cast follows the id table, e.g. iv_avatar_sender is slot 7 and becomes
        // ivAvatarSender; a layout whose view types differ would fail here.
        super(dataBindingComponent, view, 0, (ImageView) bindings[7],
                (ImageView) bindings[4], (ImageView) bindings[5], (ConstraintLayout) bindings[6],
                (RecyclerView) bindings[18], (StatusBarView) bindings[1], (TextView) bindings[14],
                (TextView) bindings[12], (TextView) bindings[19], (TextView) bindings[10],
                (EmojiAppCompatTextView) bindings[8], (TextView) bindings[15],
                (TextView) bindings[17], (TextView) bindings[9],
                (EmojiAppCompatTextView) bindings[11], (TextView) bindings[13],
                (View) bindings[2], (View) bindings[16], (View) bindings[3]);
        this.mDirtyFlags = -1;
        // The root must be a RelativeLayout for this cast to succeed.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag tags the view with this binding and
        // invalidateAll schedules the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, is reported as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Robust hot-fix hook: skip the default work when a patch handles it
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28647, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the flag is set, so the scheduled executeBindings finds it dirty.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No bindings to apply, so only the flag is reset, ending the pending state.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, no change can mark this binding dirty.
        return false;
    }
}
