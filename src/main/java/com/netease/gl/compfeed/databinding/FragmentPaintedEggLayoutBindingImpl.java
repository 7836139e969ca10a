/*
 * Binds the painted egg layout's views to typed fields and binds no variables or expressions. The
 * public constructor has mapBindings walk the inflated tree into a 20-slot array, where slot 0
 * holds the root RelativeLayout and slots 1 to 19 hold the views listed in sViewsWithIds. The
 * private constructor then casts each slot into the parent constructor's fields. Construction ends
 * with invalidateAll, which marks the binding dirty and requests a rebind; executeBindings only
 * clears that mark.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentPaintedEggLayoutBindingImpl extends FragmentPaintedEggLayoutBinding  {

    /**
     * Checked by PatchProxy in invalidateAll; when PatchProxy routes the call elsewhere and
     * reports it as supported, the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null because this layout has no included layouts, so mapBindings has no include entries to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.barrage_view maps
        // to 5, so bindings[5] becomes the PaintedEggBarrageView passed first to the parent
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_bg_light, 2);
        sViewsWithIds.put(R.id.iv_bg_board, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.barrage_view, 5);
        sViewsWithIds.put(R.id.tv_goal, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
        sViewsWithIds.put(R.id.iv_coin, 8);
        sViewsWithIds.put(R.id.tv_reward, 9);
        sViewsWithIds.put(R.id.rl_action, 10);
        sViewsWithIds.put(R.id.iv_action_bg, 11);
        sViewsWithIds.put(R.id.tv_action, 12);
        sViewsWithIds.put(R.id.ll_next_reward, 13);
        sViewsWithIds.put(R.id.tv_next_reward_tips, 14);
        sViewsWithIds.put(R.id.iv_next_coin, 15);
        sViewsWithIds.put(R.id.tv_next_reward, 16);
        sViewsWithIds.put(R.id.v_arrow_top, 17);
        sViewsWithIds.put(R.id.tv_hint, 18);
        sViewsWithIds.put(R.id.view_space, 19);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPaintedEggLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one slot for the root plus the 19 ids in sViewsWithIds. It must grow along with
        // that table, or mapBindings has no slot for a new view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPaintedEggLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked, so onFieldChange has nothing to react to.
        // Arguments follow the parent constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.sub.discoveryvideo.PaintedEggBarrageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[4]
            , (android.view.View) bindings[17]
            , (com.netease.gl.service.base.widget.GlSpaceView) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's plain tag. setRootTag then stores this binding on the root so it
        // can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first rebind pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result replaces this body, and neither the flag reset nor
        // requestRebind runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28905, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Replaces the all-ones starting value with just bit 0. Any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // There are no expressions to evaluate, so clearing the flags is the whole rebind and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
