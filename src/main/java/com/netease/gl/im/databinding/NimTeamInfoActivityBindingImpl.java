package com.netease.gl.im.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netease.gl.im.R;

public class NimTeamInfoActivityBindingImpl extends NimTeamInfoActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.binding_game, 1);
        sViewsWithIds.put(R.id.clear_chat_history, 2);
        sViewsWithIds.put(R.id.group_announcement, 3);
        sViewsWithIds.put(R.id.group_clock, 4);
        sViewsWithIds.put(R.id.group_label, 5);
        sViewsWithIds.put(R.id.group_management, 6);
        sViewsWithIds.put(R.id.group_qr_code, 7);
        sViewsWithIds.put(R.id.iv_announcement_arrow, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.iv_group_setting_more, 10);
        sViewsWithIds.put(R.id.iv_qr_code, 11);
        sViewsWithIds.put(R.id.iv_qr_code_arrow, 12);
        sViewsWithIds.put(R.id.iv_red, 13);
        sViewsWithIds.put(R.id.iv_team_avatar, 14);
        sViewsWithIds.put(R.id.iv_team_info_arrow, 15);
        sViewsWithIds.put(R.id.layout_group_header, 16);
        sViewsWithIds.put(R.id.layout_title_bar, 17);
        sViewsWithIds.put(R.id.ll_group_members_content, 18);
        sViewsWithIds.put(R.id.my_nickname, 19);
        sViewsWithIds.put(R.id.notify_no_attention, 20);
        sViewsWithIds.put(R.id.quit_team, 21);
        sViewsWithIds.put(R.id.rv_group_members, 22);
        sViewsWithIds.put(R.id.team_name, 23);
        sViewsWithIds.put(R.id.top_conversation, 24);
        sViewsWithIds.put(R.id.tv_finish, 25);
        sViewsWithIds.put(R.id.tv_group_announcement, 26);
        sViewsWithIds.put(R.id.tv_group_announcement_title, 27);
        sViewsWithIds.put(R.id.tv_group_introduce, 28);
        sViewsWithIds.put(R.id.tv_group_name, 29);
        sViewsWithIds.put(R.id.tv_group_num, 30);
        sViewsWithIds.put(R.id.tv_manage_team, 31);
        sViewsWithIds.put(R.id.tv_message_notify_setting, 32);
        sViewsWithIds.put(R.id.tv_team_member, 33);
        sViewsWithIds.put(R.id.tv_team_member_num, 34);
        sViewsWithIds.put(R.id.tv_team_member_tips, 35);
        sViewsWithIds.put(R.id.tv_title, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NimTeamInfoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private NimTeamInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[1]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[4]
            , (com.netease.gl.business.teammanage.widget.ChatLabelSettingItem) bindings[5]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.netease.gl.common.ui.widget.VisibilityRelativeImageView) bindings[13]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[19]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.netease.gl.glbase.ui.widget.CustomRecyclerView) bindings[22]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[23]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (com.netease.gl.common.ui.widget.VisibilityRelativeTextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
