/*
 * Concrete binding for fragment_video_red_packet. In one pass over the view tree it locates the
 * FrameLayout root and twenty id-bearing views, then passes the twenty views to the parent
 * constructor in the parent's field order. No variables or observable fields are bound. The dirty
 * flag is therefore only ever fully set at start, set to 1 by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.discovery.springRedPacket.WidgetRedPacketMileStone;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public class FragmentVideoRedPacketBindingImpl extends FragmentVideoRedPacketBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each of the twenty view ids its own slot from 1 to 20; slot 0 is reserved for the
        // root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_panel, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.v_content_bg, 3);
        sViewsWithIds.put(R.id.iv_bottom_bg, 4);
        sViewsWithIds.put(R.id.iv_top_bg, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.layout_role, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.tv_bind_role, 11);
        sViewsWithIds.put(R.id.iv_arrow, 12);
        sViewsWithIds.put(R.id.iv_top_more, 13);
        sViewsWithIds.put(R.id.iv_bg_red_packet_to_open, 14);
        sViewsWithIds.put(R.id.tv_remain_red_packet, 15);
        sViewsWithIds.put(R.id.iv_btn_red_packet_to_open, 16);
        sViewsWithIds.put(R.id.widget_mile_stone, 17);
        sViewsWithIds.put(R.id.recycler_view, 18);
        sViewsWithIds.put(R.id.tv_btn_more, 19);
        sViewsWithIds.put(R.id.tv_remind, 20);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentVideoRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of 21, one slot per mapped id plus the
        // root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentVideoRedPacketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by id, not by position. ivArrow comes first in the parent's list but is
        // read from slot 12, because R.id.iv_arrow maps to 12 above. Each cast must match the
        // view's actual class in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (RoundedImageView) bindings[10]
            , (ImageView) bindings[14]
            , (ImageView) bindings[4]
            , (ImageView) bindings[16]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[13]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[18]
            , (DragDownToolbar) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
            , (TextView) bindings[20]
            , (TextView) bindings[7]
            , (View) bindings[3]
            , (WidgetRedPacketMileStone) bindings[17]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on root for later
        // lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and a rebind scheduled once construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29108, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    // Set under the lock on this so it cannot interleave with hasPendingBindings
                    // or executeBindings.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    return mDirtyFlags != 0;
            }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views receive values here; resetting the flag is the only effect, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
