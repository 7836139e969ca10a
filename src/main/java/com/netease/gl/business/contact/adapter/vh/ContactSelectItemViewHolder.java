package com.netease.gl.business.contact.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.business.contact.viewmodel.BaseSelectViewModel;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

/**
 * One contact row of the selection screens: avatar, name, identity badges and the choose mark (hidden in
 * single-choice mode).
 */
public class ContactSelectItemViewHolder extends BaseViewHolder<UserInfo> {

    protected final BaseSelectViewModel viewModel;
    protected ImageView ivChoose;
    protected HeadImageView userHead;
    protected TextView userName;
    protected ImageView ivAfterName;
    protected ImageView ivIconV;
    protected View divider;

    public ContactSelectItemViewHolder(ViewGroup parent, BaseSelectViewModel viewModel, boolean showGroup) {
        super(parent, R.layout.item_contact_select_item);
        this.viewModel = viewModel;
    }

    @Override
    public void findViews() {
        ivChoose = itemView.findViewById(R.id.iv_choose);
        userHead = itemView.findViewById(R.id.user_head);
        userName = itemView.findViewById(R.id.user_name);
        ivAfterName = itemView.findViewById(R.id.iv_after_name);
        ivIconV = itemView.findViewById(R.id.iv_icon_v);
        divider = itemView.findViewById(R.id.divider);
    }

    @Override
    public void onBindViewHolder(UserInfo obj, List<Object> payloads) {
        UserInfoEntity entity = obj != null ? obj.getUinfo() : null;
        String uid = obj != null ? obj.getUid() : null;
        String name = uid != null ? Sdks.getServiceUserSdk().followedDataCache().getAlias(uid) : null;
        if (TextUtils.isEmpty(name) && entity != null) {
            name = entity.getNick();
        }
        userHead.loadAvatarByUrl(entity != null ? entity.getIcon() : null);
        userName.setText(name);
        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), uid), ivAfterName, userName, ivIconV);
        if (viewModel == null || viewModel.isSingleMode()) {
            ivChoose.setVisibility(View.GONE);
        } else {
            ivChoose.setVisibility(View.VISIBLE);
            boolean fixed = viewModel.isAlreadySelectedAccount(uid) || viewModel.isDefaultSelectedAccounts(uid);
            boolean picked = viewModel.isSelectedUid(uid);
            ivChoose.setSelected(fixed || picked);
            ivChoose.setEnabled(!fixed && (picked || !viewModel.isSelectedFull()));
        }
        divider.setVisibility(isLastItem() ? View.INVISIBLE : View.VISIBLE);
    }
}
