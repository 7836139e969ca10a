/*
 * Connects the inflated circle red packet screen layout to typed view references, with no bound
 * variables. A static id-to-slot table drives mapBindings, which walks the root view and fills a
 * 29-slot array. The private constructor casts those slots into the superclass view fields and
 * keeps slot 0 as the root RelativeLayout. It ends with invalidateAll, which sets one dirty bit
 * and asks for a rebind; executeBindings only clears the flags, because no expression writes to
 * any view. Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivitySendCircleRedPacketBindingImpl extends ActivitySendCircleRedPacketBinding  {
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
        sViewsWithIds.put(R.id.tv_bind_title, 18);
        sViewsWithIds.put(R.id.ll_bind_role, 19);
        sViewsWithIds.put(R.id.iv_role, 20);
        sViewsWithIds.put(R.id.tv_role_name, 21);
        sViewsWithIds.put(R.id.tv_bind_team, 22);
        sViewsWithIds.put(R.id.ll_bind_team, 23);
        sViewsWithIds.put(R.id.iv_team, 24);
        sViewsWithIds.put(R.id.tv_team_name, 25);
        sViewsWithIds.put(R.id.tv_red_packet_quota, 26);
        sViewsWithIds.put(R.id.tv_send_packet, 27);
        sViewsWithIds.put(R.id.tv_toast, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySendCircleRedPacketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 29 is one root slot plus the 28 table entries; a slot number above 28 in
        // the table would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivitySendCircleRedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so
        // bindings[17], the et_content view, comes first. Changing the table means checking every
        // cast against its slot. The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag on the root once mapping is done; setRootTag then stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after super() and the field initialisers, so it replaces the all-ones start value
        // with 1 and queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the PatchProxy lookup reports isSupported, the redirected call replaces this body
        // and nothing is marked dirty.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77578, new Class[0], Void.TYPE).isSupported) {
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
            // Any nonzero bit, including the all-ones start value, counts as pending until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class holds no variable fields, so the value is dropped, yet the call still reports
        // true for every id.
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
            // With no binding expressions, executing only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
