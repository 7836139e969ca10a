/*
 * Concrete binding for the red packet dialog layout: it maps the inflated tree into an array of
 * views, passes the id-bearing ones to its parent's constructor and keeps a dirty flag that the
 * data binding runtime polls. The layout declares no variables and observes no fields, so marking
 * it dirty only schedules a rebind whose executeBindings clears the flag. invalidateAll asks a
 * Robust proxy first, as the parent's static factories do.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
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
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class FragmentCircleRedPacketDialogBindingImpl extends FragmentCircleRedPacketDialogBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No included layouts, so mapBindings only resolves plain views.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 stays free for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Nonzero means a rebind is pending; it starts at -1, invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    static {
        // Ids fill slots 1 to 18, which is why mapBindings below sizes the array at 19.
        sViewsWithIds.put(R.id.v_top_tip, 1);
        sViewsWithIds.put(R.id.v_background, 2);
        sViewsWithIds.put(R.id.v_background_bottom, 3);
        sViewsWithIds.put(R.id.v_background_top, 4);
        sViewsWithIds.put(R.id.iv_btn_open, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.tv_server_name, 7);
        sViewsWithIds.put(R.id.tv_name_sender, 8);
        sViewsWithIds.put(R.id.tv_text_red_packet, 9);
        sViewsWithIds.put(R.id.ll_amount_result, 10);
        sViewsWithIds.put(R.id.tv_amount, 11);
        sViewsWithIds.put(R.id.tv_title_text, 12);
        sViewsWithIds.put(R.id.tv_view_detail, 13);
        sViewsWithIds.put(R.id.v_view_detail_arrow, 14);
        sViewsWithIds.put(R.id.ll_check, 15);
        sViewsWithIds.put(R.id.cb_select, 16);
        sViewsWithIds.put(R.id.v_btn_close, 17);
        sViewsWithIds.put(R.id.tv_next_tip, 18);
    }

    public FragmentCircleRedPacketDialogBindingImpl(
            @Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 19 slots = the root in slot 0 plus the 18 mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19,
                sIncludes, sViewsWithIds));
    }

    private FragmentCircleRedPacketDialogBindingImpl(DataBindingComponent dataBindingComponent,
                                                     View view, Object[] bindings) {
        // Slot 0 becomes vRoot, so the layout's root must be a ConstraintLayout; the other casts
        // follow the id table, e.g. cb_select sits in slot 16 and is passed first as cbSelect.
        super(dataBindingComponent, view, 0, (CheckBox) bindings[16],
                (ImageView) bindings[6], (ImageView) bindings[5], (LinearLayout) bindings[10],
                (LinearLayout) bindings[15], (FakeBoldFontTextView) bindings[11], (ExpandableTextView) bindings[8],
                (TextView) bindings[18], (ExpandableTextView) bindings[7],
                (ExpandableTextView) bindings[9], (TextView) bindings[12],
                (TextView) bindings[13], (View) bindings[2], (ImageView) bindings[3],
                (ImageView) bindings[4], (ImageView) bindings[17], (ConstraintLayout) bindings[0],
                (View) bindings[1], (View) bindings[14]);
        this.mDirtyFlags = -1;
        // The root's tag is cleared, then setRootTag tags the view with this binding, and
        // invalidateAll requests the first rebind.
        this.vRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Robust hot-fix hook: skip the default work when a patch handles it
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28643, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The flag is set under the lock first, so the rebind that requestRebind schedules sees
        // pending work.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, executing bindings just clears the flag; hasPendingBindings
            // then reports false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observed field can trigger a
        // rebind.
        return false;
    }
}
