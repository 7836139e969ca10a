/*
 * Concrete binding for the report screen: it locates every view the parent exposes and keeps a
 * one-flag dirty state. The public constructor has mapBindings fill a 35-slot array from the root,
 * using the id table in the static block. The private constructor then casts each slot and passes
 * it to the parent constructor in the parent's parameter order. With no variables or observed
 * fields, invalidateAll sets the dirty flag and requests a rebind, and executeBindings only clears
 * the flag.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ActivityReportBindingImpl extends com.netease.gl.databinding.ActivityReportBinding  {
    /**
     * Hides the parent's static field of the same name; only invalidateAll here reads this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so views are placed only by id or by binding tag.
        sIncludes = null;
        // Maps view ids to slots 2..34. Slot 0 is the root, so the array needs 35 entries. Slot 1
        // (userInfo) has no id entry, so mapBindings locates it by its binding tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fl_commit, 3);
        sViewsWithIds.put(R.id.btn_commit, 4);
        sViewsWithIds.put(R.id.rl_container, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.ll_feed, 8);
        sViewsWithIds.put(R.id.target_head, 9);
        sViewsWithIds.put(R.id.tv_feed, 10);
        sViewsWithIds.put(R.id.ll_chat_evidence, 11);
        sViewsWithIds.put(R.id.rl_module_select, 12);
        sViewsWithIds.put(R.id.question_scene, 13);
        sViewsWithIds.put(R.id.radiogroup, 14);
        sViewsWithIds.put(R.id.rb_personal_abuse, 15);
        sViewsWithIds.put(R.id.rb_obscenity, 16);
        sViewsWithIds.put(R.id.rb_illegal_information, 17);
        sViewsWithIds.put(R.id.rb_harmful_information, 18);
        sViewsWithIds.put(R.id.rb_spam_advertisement, 19);
        sViewsWithIds.put(R.id.rb_infringing_copy, 20);
        sViewsWithIds.put(R.id.rb_cheat, 21);
        sViewsWithIds.put(R.id.rb_teen, 22);
        sViewsWithIds.put(R.id.rb_others, 23);
        sViewsWithIds.put(R.id.fl_others, 24);
        sViewsWithIds.put(R.id.et_question, 25);
        sViewsWithIds.put(R.id.tv_text_count, 26);
        sViewsWithIds.put(R.id.time_layout, 27);
        sViewsWithIds.put(R.id.tv_time, 28);
        sViewsWithIds.put(R.id.tv_upload_img, 29);
        sViewsWithIds.put(R.id.tv_picture_count, 30);
        sViewsWithIds.put(R.id.recyclerview, 31);
        sViewsWithIds.put(R.id.ll_done, 32);
        sViewsWithIds.put(R.id.tv_report_done, 33);
        sViewsWithIds.put(R.id.status_bar_view, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Any nonzero value means a rebind is pending; -1 holds until the constructor's invalidateAll
     * sets the flags to 1.
     */
    private long mDirtyFlags = -1L;

    /**
     * Example: the static table gives R.id.tv_time slot 28, so that TextView lands in bindings[28]
     * and becomes tvTime.
     */
    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order: btnCommit comes from
        // slot 4, etQuestion from slot 25 and userInfo from slot 1. Each cast must match its slot,
        // because a mismatch of types fails at run time and a mismatch between views of the same
        // type binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[25]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.gridlayout.widget.GridLayout) bindings[14]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ScrollView) bindings[6]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[34]
            );
        // Slot 0 is the root LinearLayout; its binding tag is cleared once mapping is done.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // userInfo was found through its tag, so that tag is cleared as well, and no binding tags
        // stay on the views.
        this.userInfo.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy handles the call, the flags are left unchanged and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Locked because hasPendingBindings and executeBindings use the same flags.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it immediately.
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
        // The layout declares no variables, so every id gets true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flags makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so every change is ignored.
        switch (localFieldId) {
            default :
                return false;
        }
    }
}
