/*
 * Binds the v2 match-room message item layout, whose structure matches the first version but whose
 * three included cards are the v2 mass battle, solo and match rank layouts. The constructor maps
 * the tree into 11 slots, passes typed views and card bindings to
 * NimMessageItemMatchRoomV2Binding, registers the cards as observed children and marks the binding
 * dirty. mDirtyFlags, guarded by the object lock, is shared by invalidateAll, hasPendingBindings,
 * the onChange handlers and executeBindings. Rebinding only forwards to the cards, and every
 * overridden method first offers the call to PatchProxy.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class NimMessageItemMatchRoomV2BindingImpl extends NimMessageItemMatchRoomV2Binding  {

    /**
     * Each PatchProxy.proxy call below receives this; if the result reports isSupported, the
     * method returns it without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 root, 1 FrameLayout, 2 to 4 included v2 cards, 5 to 10 views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        final String[] includeLayouts = new String[]{StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")};
        final int[] includeIds = new int[]{2, 3, 4};
        final int[] includeLayoutRes = new int[]{R.layout.item_msg_mass_battle_card_v2, R.layout.item_msg_solo_card_v2, R.layout.item_msg_match_rank_card_v2};
        // The includes sit under slot 1, and position pairs each layout with a slot: mass battle
        // v2 goes to 2, solo v2 to 3 and match rank v2 to 4, which the casts below rely on.
        sIncludes.setIncludes(1, includeLayouts, includeIds, includeLayoutRes);
        // Maps resource ids to slots; for example, R.id.riv_background becomes bindings[5] and
        // then rivBackground.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.riv_background, 5);
        sViewsWithIds.put(R.id.riv_game_icon, 6);
        sViewsWithIds.put(R.id.tv_game_name, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.ll_action, 9);
        sViewsWithIds.put(R.id.tv_action, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NimMessageItemMatchRoomV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 11-slot array in one pass over root before the private constructor
        // runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NimMessageItemMatchRoomV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three observed local fields are the three card bindings, numbered as in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[5]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.netease.gl.im.databinding.ItemMsgMassBattleCardV2Binding) bindings[2]
            , (com.netease.gl.im.databinding.ItemMsgMatchRankCardV2Binding) bindings[4]
            , (com.netease.gl.im.databinding.ItemMsgSoloCardV2Binding) bindings[3]
            );
        // Clears the tags that mapping used to identify flItem and the root.
        this.flItem.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Contained bindings report their changes through onFieldChange with their local field id.
        setContainedBinding(this.vMassCard);
        setContainedBinding(this.vRankCard);
        setContainedBinding(this.vSoloCard);
        // Attaches this binding to root for later lookup from the view.
        setRootTag(root);
        // At this point the field initializer has already set every bit; invalidateAll narrows the
        // value to 0x8 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 0x8 is the catch-all rebind bit; per-card bits are replaced because each
                // card is invalidated directly afterwards.
                mDirtyFlags = 0x8L;
        }
        vMassCard.invalidateAll();
        vSoloCard.invalidateAll();
        vRankCard.invalidateAll();
        // Queues executeBindings rather than running it synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78599, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        synchronized(this) {
            // A nonzero value, such as 0x8 after invalidateAll or 0x4 after a mass card change,
            // means work remains.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in mass, solo, rank order, and the first pending one answers true.
        if (vMassCard.hasPendingBindings()) {
            return true;
        }
        if (vSoloCard.hasPendingBindings()) {
            return true;
        }
        if (vRankCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist here, so the value is dropped and true is returned for any id.
        return true;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 78600, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each card binding has its own lifecycle observers, so the owner is forwarded to all
        // three.
        super.setLifecycleOwner(lifecycleOwner);
        vMassCard.setLifecycleOwner(lifecycleOwner);
        vSoloCard.setLifecycleOwner(lifecycleOwner);
        vRankCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localFieldId,object,fieldId}, this, changeQuickRedirect, false, 78601, new Class[]{int.class,Object.class,int.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The ids match the flag mapping: 0 rank sets 0x1, 1 solo sets 0x2, 2 mass sets 0x4, and
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVRankCard((com.netease.gl.im.databinding.ItemMsgMatchRankCardV2Binding) object, fieldId);
            case 1 :
                return onChangeVSoloCard((com.netease.gl.im.databinding.ItemMsgSoloCardV2Binding) object, fieldId);
            case 2 :
                return onChangeVMassCard((com.netease.gl.im.databinding.ItemMsgMassBattleCardV2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVRankCard(com.netease.gl.im.databinding.ItemMsgMatchRankCardV2Binding ViewDataBinding, int fieldId) {
        // Only BR._all marks the card dirty; a single-field change returns false and requests
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVSoloCard(com.netease.gl.im.databinding.ItemMsgSoloCardV2Binding ViewDataBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMassCard(com.netease.gl.im.databinding.ItemMsgMassBattleCardV2Binding ViewDataBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Resetting before the child calls lets an invalidation made during them set its bit
            // again for the next pass.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, this binding's work consists of running each card's
        // pending bindings in turn.
        executeBindingsOn(vMassCard);
        executeBindingsOn(vSoloCard);
        executeBindingsOn(vRankCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vRankCard
        flag 1 (0x2L): vSoloCard
        flag 2 (0x4L): vMassCard
        flag 3 (0x8L): null
    flag mapping end*/
}
