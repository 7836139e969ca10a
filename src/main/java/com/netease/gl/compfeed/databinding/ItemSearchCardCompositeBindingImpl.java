/*
 * Maps the item_search_card_composite view tree into the fields of ItemSearchCardCompositeBinding
 * and runs an empty binding cycle driven by one dirty flag. A static table assigns each of 40 view
 * IDs a slot, and mapBindings fills a 41-slot array in which slot 0 is the root. The private
 * constructor casts each slot into the base constructor's argument order, clears the root's tag
 * and invalidates. The binding overrides then only set, test and clear mDirtyFlags, because the
 * layout declares no variables.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemSearchCardCompositeBindingImpl extends ItemSearchCardCompositeBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each ID gets a slot from 1 to 40; slot 0 is left for the root, hence the array size of
        // 41. Adding a view means adding an entry here, raising the size and casting the new slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_place_holder, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.rl_tool, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_tool_icon, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_tool_name, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_tool_arrow, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.view_divider_tool, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_game, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.rl_game_info, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_game_icon, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_game_name, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_enter_square, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_game_config, 12);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.game_search_action, 13);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_config0, 14);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_search_game_config0, 15);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_search_game_config0, 16);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_config1, 17);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_search_game_config1, 18);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_search_game_config1, 19);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_config2, 20);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_search_game_config2, 21);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_search_game_config2, 22);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.view_divider_game, 23);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_game_immersion, 24);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.rl_game_info_immersion, 25);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_game_icon_immersion, 26);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_game_name_immersion, 27);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_enter_square_immersion, 28);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_game_config_immersion, 29);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.game_search_action_immersion, 30);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_config0_immersion, 31);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_search_game_config0_immersion, 32);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_search_game_config0_immersion, 33);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_config1_immersion, 34);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_search_game_config1_immersion, 35);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_search_game_config1_immersion, 36);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_config2_immersion, 37);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_search_game_config2_immersion, 38);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_search_game_config2_immersion, 39);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_game_video_sound, 40);
    }

    /**
     * The size 41 must exceed the highest slot used; a smaller size would make the table's higher
     * slots fall outside the array.
     */
    public ItemSearchCardCompositeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ItemSearchCardCompositeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so slot numbers jump around.
        // For example, fl_config0 is put at slot 14 and arrives first as flConfig0, while
        // rlSearchCard is slot 0, the root. Each cast must match the view's real class, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[37]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[13]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[30]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[6]
            );
        // Clears the root's tag once mapping has used it.
        this.rlSearchCard.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings is true until the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a Robust patch claims this call, the method returns early, and neither the flag
        // update nor the rebind request below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Only one bit is used, since there are no variables whose changes need separate
                // bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is synchronized with the writes in invalidateAll and executeBindings, so a
            // flag set on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever asks
        // for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // The pass has no expressions to evaluate, so it only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
