/*
 * Connects the inflated red packet send layout to the view fields declared in
 * ActivitySendRedPacketBinding, with no bound variables. A static table gives each of 20 view ids
 * a slot, and mapBindings fills a 21-slot array from the root view. The private constructor passes
 * those slots, cast, to the superclass constructor in its parameter order. The dirty flag starts
 * as all ones, invalidateAll sets it to 1 at the end of construction, and executeBindings clears
 * it without writing to any view.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivitySendRedPacketBindingImpl extends ActivitySendRedPacketBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_more, 3);
        sViewsWithIds.put(R.id.layout_red_packet_count, 4);
        sViewsWithIds.put(R.id.tv_count_title, 5);
        sViewsWithIds.put(R.id.fl_red_packet_count, 6);
        sViewsWithIds.put(R.id.tv_red_packet_count_hint, 7);
        sViewsWithIds.put(R.id.et_red_packet_count, 8);
        sViewsWithIds.put(R.id.tv_count_desc, 9);
        sViewsWithIds.put(R.id.tv_team_number, 10);
        sViewsWithIds.put(R.id.layout_red_packet_quota, 11);
        sViewsWithIds.put(R.id.tv_quota_title, 12);
        sViewsWithIds.put(R.id.fl_red_packet_quota, 13);
        sViewsWithIds.put(R.id.tv_red_packet_quota_hint, 14);
        sViewsWithIds.put(R.id.tv_quota_flag, 15);
        sViewsWithIds.put(R.id.et_red_packet_quota, 16);
        sViewsWithIds.put(R.id.et_content, 17);
        // Slot 18 holds the view later cast to FontTextView for tvRedPacketQuota, so the slot and
        // the cast must stay in step.
        sViewsWithIds.put(R.id.tv_red_packet_quota, 18);
        sViewsWithIds.put(R.id.tv_send_packet, 19);
        sViewsWithIds.put(R.id.tv_toast, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySendRedPacketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 is the root slot 0 plus slots 1 to 20 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySendRedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing here is observed, which is why onFieldChange
        // always returns false. Order follows the superclass parameters: etContent takes
        // bindings[17], etRedPacketCount takes bindings[8], and so on.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's layout marker tag after mapping; setRootTag then records this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result replaces the body and leaves the flags unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings, so the flag read is consistent
        // with their writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since there are no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing to 0 is the whole bind step, because no view value depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
