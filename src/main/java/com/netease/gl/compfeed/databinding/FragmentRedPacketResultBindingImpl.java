/*
 * Binds a layout's views to typed fields. On construction it finds nineteen id-bearing views plus
 * the root in a twenty-slot array, hands them to the parent constructor, tags the root with this
 * binding and schedules a first pass. No variables or observable fields are bound, so the
 * dirty-flag cycle is bare: invalidateAll sets a bit and requests a rebind, and executeBindings
 * clears the flags without touching any view. hasPendingBindings reports whether that pass is
 * still due.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentRedPacketResultBindingImpl extends FragmentRedPacketResultBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No included layouts are mapped, so sIncludes stays null. The id table below gives each view
     * id its slot in the array that mapBindings fills, leaving slot 0 for the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.tv_save_money, 14);
        sViewsWithIds.put(R.id.tv_bind_alipay, 15);
        sViewsWithIds.put(R.id.v_divider, 16);
        sViewsWithIds.put(R.id.tv_summary, 17);
        sViewsWithIds.put(R.id.recycler_view, 18);
        sViewsWithIds.put(R.id.tv_last_tips, 19);
    }
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentRedPacketResultBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Twenty slots: index 0 for the root plus indexes 1 to 19 from sViewsWithIds. Adding an id
        // to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentRedPacketResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so slot 7 is
        // passed first. A cast type that does not match the inflated view throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout put on the root. setRootTag then stores this binding on root
        // so the view can later be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-patch hook: a patch may replace this method
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28973, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Only bit 0 is used. Any nonzero value keeps hasPendingBindings true until
                // executeBindings runs.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable id is checked, so every call returns true and nothing is stored.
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
            // With nothing bound there is no view work, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
