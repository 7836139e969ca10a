/*
 * Binds a layout whose root is a ConstraintLayout to 24 child views found by id, and passes them
 * to the parent binding's constructor. The layout has no data variables. mapBindings fills a
 * 25-slot array, with slot 0 for the root and slots 1 to 24 from sViewsWithIds; the private
 * constructor casts each slot and passes it on. The only state is a dirty-flag long guarded by
 * this. invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without writing to any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemRedBookSquareGameNewVersionNewBindingImpl extends ItemRedBookSquareGameNewVersionNewBinding {

    /**
     * Static hook read by the PatchProxy.proxy call in invalidateAll. When that call reports
     * itself as supported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings builds. Slots must stay
        // within 1 to 24, because the constructor asks for 25 slots and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.rl_root, 2);
        sViewsWithIds.put(R.id.iv_banner, 3);
        sViewsWithIds.put(R.id.iv_banner_cover1, 4);
        sViewsWithIds.put(R.id.iv_banner_cover2, 5);
        sViewsWithIds.put(R.id.tv_tag, 6);
        sViewsWithIds.put(R.id.iv_head, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_desc, 9);
        sViewsWithIds.put(R.id.tv_game_action, 10);
        sViewsWithIds.put(R.id.ll_bottom, 11);
        sViewsWithIds.put(R.id.tv_now, 12);
        sViewsWithIds.put(R.id.tv_origin, 13);
        sViewsWithIds.put(R.id.ll_link, 14);
        sViewsWithIds.put(R.id.rl_link_1, 15);
        sViewsWithIds.put(R.id.iv_link_1, 16);
        sViewsWithIds.put(R.id.tv_link_title_1, 17);
        sViewsWithIds.put(R.id.tv_link_content_1, 18);
        sViewsWithIds.put(R.id.iv_arrow_right_1, 19);
        sViewsWithIds.put(R.id.rl_link_2, 20);
        sViewsWithIds.put(R.id.iv_link_2, 21);
        sViewsWithIds.put(R.id.tv_link_title_2, 22);
        sViewsWithIds.put(R.id.tv_link_content_2, 23);
        sViewsWithIds.put(R.id.iv_arrow_right_2, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemRedBookSquareGameNewVersionNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the highest slot in sViewsWithIds plus one for the root in slot 0. A view id given
        // a higher slot would also need this count raised, or the array has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemRedBookSquareGameNewVersionNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // react to. Slots are passed in the parent's parameter order, not in slot order: slot 19
        // (R.id.iv_arrow_right_1) goes second, and slot 1 goes first. A view whose class differs
        // from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.netease.gl.service.base.widget.RoundClipLinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.netease.gl.compfeed.circle.view.CircleGameDownloadButton) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[17]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the layout root, so this cast fails if the layout's root is not a
        // ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag stores this binding on the root
        // view so the view can be mapped back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first rebind request sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles the call, nothing below runs: the flag keeps its value and no rebind
        // is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30489, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Replaces the all-ones initial value with a single bit, so hasPendingBindings
                // answers true until executeBindings clears it.
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers take, so a flag set on another thread is seen
        // here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and discards the value; this binding stores no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled and false is returned
        // for every call.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags to 0, which turns hasPendingBindings false. No view is written, so
        // the views keep whatever the calling code sets on them directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
