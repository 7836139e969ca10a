/*
 * Supplies the concrete settings binding, which maps the inflated view tree into a 42-slot array
 * and feeds those slots to the abstract base constructor. A static table ties each view id to a
 * slot, and slot 0 holds the root LinearLayout. The binding declares no bound expressions. Its
 * only state is a dirty-flag word guarded by synchronized(this), which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because no layouts are included, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. For example, R.id.tv_about goes to slot 38,
     * and mapBindings stores the view found with that id at bindings[38].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll. invalidateAll then sets it to 1 and executeBindings sets it to
     * 0.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout, taken from slot 0 rather than from the id table.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rl_acount_manage, 2);
        sViewsWithIds.put(R.id.rl_teen_mode, 3);
        sViewsWithIds.put(R.id.tv_teen_mode_status, 4);
        sViewsWithIds.put(R.id.iv_teen_mode_arrow, 5);
        sViewsWithIds.put(R.id.rl_common, 6);
        sViewsWithIds.put(R.id.rl_message, 7);
        sViewsWithIds.put(R.id.rl_chat_setting, 8);
        sViewsWithIds.put(R.id.tv_chat_setting, 9);
        sViewsWithIds.put(R.id.rl_privacy, 10);
        sViewsWithIds.put(R.id.rl_recharge_setting, 11);
        sViewsWithIds.put(R.id.rl_game_card_manage, 12);
        sViewsWithIds.put(R.id.rl_custom_card, 13);
        sViewsWithIds.put(R.id.tv_card_title, 14);
        sViewsWithIds.put(R.id.tv_card_bg_tip, 15);
        sViewsWithIds.put(R.id.view_card_red_dot, 16);
        sViewsWithIds.put(R.id.iv_card_arrow, 17);
        sViewsWithIds.put(R.id.rl_game_download_manage, 18);
        sViewsWithIds.put(R.id.rl_cache, 19);
        sViewsWithIds.put(R.id.tv_cache, 20);
        sViewsWithIds.put(R.id.clear_loading, 21);
        sViewsWithIds.put(R.id.rl_punish_charge, 22);
        sViewsWithIds.put(R.id.rl_blacklist, 23);
        sViewsWithIds.put(R.id.rl_address_manager, 24);
        sViewsWithIds.put(R.id.tv_address_manager, 25);
        sViewsWithIds.put(R.id.rl_question, 26);
        sViewsWithIds.put(R.id.rl_registered_role_manage, 27);
        sViewsWithIds.put(R.id.tv_registered_role_manage, 28);
        sViewsWithIds.put(R.id.rl_mobile_email, 29);
        sViewsWithIds.put(R.id.tv_mobile_email, 30);
        sViewsWithIds.put(R.id.view_mobile_email_red_dot, 31);
        sViewsWithIds.put(R.id.iv_mobile_email_arrow, 32);
        sViewsWithIds.put(R.id.rl_personal_info_collect_use, 33);
        sViewsWithIds.put(R.id.tv_personal_info_collect_use, 34);
        sViewsWithIds.put(R.id.rl_personal_info_third_share, 35);
        sViewsWithIds.put(R.id.tv_personal_info_third_share, 36);
        sViewsWithIds.put(R.id.about, 37);
        sViewsWithIds.put(R.id.tv_about, 38);
        sViewsWithIds.put(R.id.iv_about_arrow, 39);
        sViewsWithIds.put(R.id.tv_new_version, 40);
        sViewsWithIds.put(R.id.unauth, 41);
    }

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 42 slots are slot 0 for the root plus the 41 ids numbered 1 to 41 in the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. The first argument,
        // about, comes from slot 37 and the second, clearLoading, from slot 21. tvAbout reads
        // bindings[38], the slot that R.id.tv_about filled.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[37], (ImageView) bindings[21], (ImageView) bindings[39], (ImageView) bindings[17], (ImageView) bindings[32], (ImageView) bindings[5], (RelativeLayout) bindings[2], (RelativeLayout) bindings[24], (RelativeLayout) bindings[23], (RelativeLayout) bindings[19], (RelativeLayout) bindings[8], (RelativeLayout) bindings[6], (RelativeLayout) bindings[13], (RelativeLayout) bindings[12], (RelativeLayout) bindings[18], (RelativeLayout) bindings[7], (RelativeLayout) bindings[29], (RelativeLayout) bindings[33], (RelativeLayout) bindings[35], (RelativeLayout) bindings[10], (RelativeLayout) bindings[22], (RelativeLayout) bindings[26], (RelativeLayout) bindings[11], (RelativeLayout) bindings[27], (RelativeLayout) bindings[3], (Toolbar) bindings[1], (TextView) bindings[38], (TextView) bindings[25], (TextView) bindings[20], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[9], (TextView) bindings[30], (TextView) bindings[40], (TextView) bindings[34], (TextView) bindings[36], (TextView) bindings[28], (TextView) bindings[4], (Button) bindings[41], (View) bindings[16], (View) bindings[31]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root. This lets
        // the view be traced back to its binding, and invalidateAll runs last, once all fields
        // exist, to schedule the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flag is set and a rebind requested only when the patch proxy does not take the
        // call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132298, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any variable id.
        return true;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flag to zero under the
        // same lock its writers use.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observable change ever marks this binding dirty.
        return false;
    }
}
