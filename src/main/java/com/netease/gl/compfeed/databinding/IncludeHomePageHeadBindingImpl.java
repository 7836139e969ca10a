/*
 * Binds the home page header layout to its superclass's view fields. A static table gives each
 * view with an id a slot, mapBindings fills a 47-slot array from the root, and the private
 * constructor casts each slot and passes it to the superclass in that class's parameter order. No
 * variables or observable fields are bound. The only state is a dirty-flag long guarded by
 * synchronized(this): construction and invalidateAll set it, requestRebind leads to
 * executeBindings, which clears it, and hasPendingBindings reports whether it is still nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class IncludeHomePageHeadBindingImpl extends IncludeHomePageHeadBinding {

    /**
     * Read by each PatchProxy.proxy call in this class; a method skips its own body only when that
     * call reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No included sub-layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The slots run 1 to 46 with no gaps,
        // and slot 0 is left for the root, which is why mapBindings is asked for 47 slots. Adding
        // a view needs a new slot, a larger count in the constructor and a matching cast argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_loopviewpager, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_indicator, 3);
        sViewsWithIds.put(R.id.ll_avatar, 4);
        sViewsWithIds.put(R.id.fl_avatar, 5);
        sViewsWithIds.put(R.id.svgaLiving, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.liveTag, 8);
        sViewsWithIds.put(R.id.iv_privilege_head, 9);
        sViewsWithIds.put(R.id.ll_guest_option, 10);
        sViewsWithIds.put(R.id.tv_follow_state, 11);
        sViewsWithIds.put(R.id.tv_msg, 12);
        sViewsWithIds.put(R.id.iv_edit, 13);
        sViewsWithIds.put(R.id.name_layout, 14);
        sViewsWithIds.put(R.id.textView_name, 15);
        sViewsWithIds.put(R.id.layout_name_icn, 16);
        sViewsWithIds.put(R.id.tv_user_blocked, 17);
        sViewsWithIds.put(R.id.iv_after_name, 18);
        sViewsWithIds.put(R.id.fl_medal, 19);
        sViewsWithIds.put(R.id.ll_wear_medal, 20);
        sViewsWithIds.put(R.id.tag_medal, 21);
        sViewsWithIds.put(R.id.tv_medal, 22);
        sViewsWithIds.put(R.id.sheild, 23);
        sViewsWithIds.put(R.id.rv_identity_authentic_info, 24);
        sViewsWithIds.put(R.id.rl_sign, 25);
        sViewsWithIds.put(R.id.textView_signature, 26);
        sViewsWithIds.put(R.id.rl_ip_location, 27);
        sViewsWithIds.put(R.id.tv_ip_location, 28);
        sViewsWithIds.put(R.id.relation_layout, 29);
        sViewsWithIds.put(R.id.rl_follow_count_wrapper, 30);
        sViewsWithIds.put(R.id.tv_follow_tag, 31);
        // For example, follow_count is put at 32, so bindings[32] is cast to FontTextView and
        // becomes the fifth view passed to the superclass.
        sViewsWithIds.put(R.id.follow_count, 32);
        sViewsWithIds.put(R.id.v_divider, 33);
        sViewsWithIds.put(R.id.rl_fans_count_wrapper, 34);
        sViewsWithIds.put(R.id.tv_fan_tag, 35);
        sViewsWithIds.put(R.id.fans_count, 36);
        sViewsWithIds.put(R.id.authentication_chat_entrance, 37);
        sViewsWithIds.put(R.id.kol_personal_entrance, 38);
        sViewsWithIds.put(R.id.u5_map_creator_card, 39);
        sViewsWithIds.put(R.id.honor_layout, 40);
        sViewsWithIds.put(R.id.honor_medal_list, 41);
        sViewsWithIds.put(R.id.rl_draft_box, 42);
        sViewsWithIds.put(R.id.iv_draft_icon, 43);
        sViewsWithIds.put(R.id.tv_draft_num, 44);
        sViewsWithIds.put(R.id.v_red_dot, 45);
        sViewsWithIds.put(R.id.view_header_divider, 46);
    }

    public IncludeHomePageHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the highest slot, 46, plus one for the root at slot 0; a smaller count would leave
        // the top slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private IncludeHomePageHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, which is why onFieldChange has nothing to
        // watch. Each cast assumes the view found for that slot has the listed type, so a type
        // change in the layout fails here with ClassCastException. Arguments follow the superclass
        // parameter order, not slot order: slot 37 comes first, and slot 0, the root LinearLayout,
        // is twentieth.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.home.view.AuthenticationChatEntranceView) bindings[37]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[36]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[19]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[40]
            , (com.netease.gl.compfeed.circle.medal.RecycleViewerParent) bindings[41]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.netease.gl.compfeed.home.view.KolSellerWindowView) bindings[38]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (com.netease.gl.service.base.ui.widget.shape.ShapeTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[35]
            , (com.netease.gl.service.base.widget.FollowBtnV2) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (com.netease.gl.compfeed.home.view.U5MapCreatorCardView) bindings[39]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[46]
            );
        // Clears the layout tag by which mapBindings placed the root at slot 0.
        this.llHeader.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and lowers it to 1,
        // still nonzero, so a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Returns early only when the patch proxy reports it handled the call; otherwise the flags
        // are reset and a rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Locks on this, as hasPendingBindings and executeBindings do, so writes and reads of the
        // flag from different threads see each other.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule a rebind, which ends in executeBindings clearing the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts: both 0x1L after invalidateAll and the all-ones initial
            // value give true, and only executeBindings sets 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variableId, known or not, as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered there is nothing to react to, so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole binding step, since no variables or expressions are applied;
            // afterwards hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
