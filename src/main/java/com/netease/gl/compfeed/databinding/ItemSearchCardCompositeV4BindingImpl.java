/*
 * Concrete binding for the composite V4 card. A static table gives each view id a slot from 1 to
 * 27; ViewDataBinding.mapBindings fills a 28-slot array from the inflated tree, with slot 0 for
 * the root; the private constructor then casts each slot into the matching base-class field. No
 * variables or observable fields drive the views, so executeBindings only clears mDirtyFlags,
 * which hasPendingBindings reads and invalidateAll sets.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public class ItemSearchCardCompositeV4BindingImpl extends ItemSearchCardCompositeV4Binding {
    /**
     * This redirect is separate from the base class's, and invalidateAll is the only method here
     * that passes it to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending: -1 after construction, 1 after invalidateAll, 0 after
     * executeBindings. Outside the constructor it is only touched under the instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.v_place_holder, 1);
        sViewsWithIds.put(R.id.ll_game_immersion_v4, 2);
        sViewsWithIds.put(R.id.fl_immersion_bg_v4, 3);
        sViewsWithIds.put(R.id.iv_immersion_bg_v4, 4);
        // For example, the player id takes slot 5, and the private constructor casts bindings[5]
        // to DefaultVideoReceiver for playerImmersionV4.
        sViewsWithIds.put(R.id.player_immersion_v4, 5);
        sViewsWithIds.put(R.id.iv_immersion_play_v4, 6);
        sViewsWithIds.put(R.id.view_immersion_top_gradient_v4, 7);
        sViewsWithIds.put(R.id.view_immersion_bottom_mask_v4, 8);
        sViewsWithIds.put(R.id.iv_game_icon_immersion_v4, 9);
        sViewsWithIds.put(R.id.tv_game_name_immersion_v4, 10);
        sViewsWithIds.put(R.id.tv_enter_circle_immersion_v4, 11);
        sViewsWithIds.put(R.id.iv_mute_v4, 12);
        sViewsWithIds.put(R.id.ll_non_immersion_card_v4, 13);
        sViewsWithIds.put(R.id.iv_game_icon_non_v4, 14);
        sViewsWithIds.put(R.id.tv_enter_circle_non_v4, 15);
        sViewsWithIds.put(R.id.tv_game_name_non_v4, 16);
        sViewsWithIds.put(R.id.ll_immersion_buttons_v4, 17);
        sViewsWithIds.put(R.id.game_action_immersion_v4, 18);
        sViewsWithIds.put(R.id.fl_button1_immersion_v4, 19);
        sViewsWithIds.put(R.id.iv_button1_icon_v4, 20);
        sViewsWithIds.put(R.id.tv_button1_immersion_v4, 21);
        sViewsWithIds.put(R.id.fl_button2_immersion_v4, 22);
        sViewsWithIds.put(R.id.iv_button2_icon_v4, 23);
        sViewsWithIds.put(R.id.tv_button2_immersion_v4, 24);
        sViewsWithIds.put(R.id.fl_button3_immersion_v4, 25);
        sViewsWithIds.put(R.id.iv_button3_icon_v4, 26);
        sViewsWithIds.put(R.id.tv_button3_immersion_v4, 27);
    }

    public ItemSearchCardCompositeV4BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Delegates to the private constructor once mapBindings has walked the view tree and
        // filled the slot array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 28, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // There is nothing to push into the views, so executing only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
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
        // When PatchProxy reports support, neither the flag nor the rebind request changes here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30565, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any id and value, stores nothing and reports the variable as set.
        return true;
    }

    private ItemSearchCardCompositeV4BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow field order, not slot order: the first is bindings[19] for
        // flButton1ImmersionV4 and the last is bindings[7] for viewImmersionTopGradientV4.
        // localFieldCount is 0 because no observable fields are tracked.
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[19], (FrameLayout) bindings[22], (FrameLayout) bindings[25], (RoundClipFrameLayout) bindings[3], (ItemGameActionView) bindings[18], (ImageView) bindings[20], (ImageView) bindings[23], (ImageView) bindings[26], (ImageView) bindings[9], (ImageView) bindings[14], (ImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[12], (LinearLayout) bindings[2], (LinearLayout) bindings[17], (RelativeLayout) bindings[13], (DefaultVideoReceiver) bindings[5], (TextView) bindings[21], (TextView) bindings[24], (TextView) bindings[27], (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[10], (TextView) bindings[16], (View) bindings[1], (View) bindings[8], (View) bindings[7]);
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        // Drops the root's plain tag, so it no longer carries the value it was inflated with.
        relativeLayout.setTag((Object) null);
        // Records this binding on the root view so later lookups from that view return it.
        setRootTag(view);
        // Sets the flag to 1 and requests the first rebind. If the patch path takes over instead,
        // the flag stays at -1 and the binding still reports pending.
        invalidateAll();
    }
}
