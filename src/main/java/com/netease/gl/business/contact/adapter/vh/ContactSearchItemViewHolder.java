package com.netease.gl.business.contact.adapter.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.R;
import com.netease.gl.business.contact.viewmodel.BaseSelectViewModel;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.im.databinding.ItemContactSearchItemBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

/**
 * One row of the contact search results: avatar, the name with the keyword highlighted, identity badges,
 * and the choose mark of the selection screens.
 */
public class ContactSearchItemViewHolder extends BaseViewHolder<UserInfo> {

    /** How a row's choose mark shows. */
    public enum ChooseState {
        NORMAL, SELECTED, ALREADY_SELECTED, UN_SELECTED_FULL
    }

    protected final ItemContactSearchItemBinding mBinding;
    protected final BaseSelectViewModel mViewModel;
    protected final Context context;
    private boolean showSecondName = false;

    protected ContactSearchItemViewHolder(ItemContactSearchItemBinding binding, BaseSelectViewModel viewModel) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mViewModel = viewModel;
        this.context = binding.getRoot().getContext();
    }

    public static ContactSearchItemViewHolder create(Context context, ViewGroup parent, BaseSelectViewModel viewModel) {
        ItemContactSearchItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_contact_search_item, parent, false);
        return new ContactSearchItemViewHolder(binding, viewModel);
    }

    @Override
    public void onBindViewHolder(UserInfo obj, List<Object> payloads) {
        UserInfoEntity entity = obj != null ? obj.getUinfo() : null;
        String uid = obj != null ? obj.getUid() : null;
        String name = uid != null ? Sdks.getServiceUserSdk().followedDataCache().getAlias(uid) : null;
        if (TextUtils.isEmpty(name) && entity != null) {
            name = entity.getNick();
        }
        RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), uid);
        IdentityUiHelper.updateIdentityUi(identityData, mBinding.ivAfterName, mBinding.tvFirstName, mBinding.ivV);
        GLImageLoader.build(mBinding.userHead).displayAvatar(entity != null ? entity.getIcon() : null).into(mBinding.userHead);
        SearchMatchHelper.setHighlightDefault(mBinding.tvFirstName, name, getSearchKeyword());
        mBinding.tvSecondName.setVisibility(View.GONE);
        if (mViewModel == null || mViewModel.isSingleMode()) {
            mBinding.ivChoose.setVisibility(View.GONE);
        } else {
            mBinding.ivChoose.setVisibility(View.VISIBLE);
            updateChooseState(chooseStateOf(uid));
        }
        mBinding.vBottomDivider.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);
    }

    /** Accounts already or by default selected show as fixed; then the picked ones; "full" greys the rest. */
    protected ChooseState chooseStateOf(String uid) {
        if (mViewModel.isAlreadySelectedAccount(uid) || mViewModel.isDefaultSelectedAccounts(uid)) {
            return ChooseState.ALREADY_SELECTED;
        } else if (mViewModel.isSelectedUid(uid)) {
            return ChooseState.SELECTED;
        } else if (mViewModel.isSelectedFull()) {
            return ChooseState.UN_SELECTED_FULL;
        }
        return ChooseState.NORMAL;
    }

    protected void updateChooseState(ChooseState state) {
        mBinding.ivChoose.setSelected(state == ChooseState.SELECTED || state == ChooseState.ALREADY_SELECTED);
        mBinding.ivChoose.setEnabled(state == ChooseState.NORMAL || state == ChooseState.SELECTED);
        mBinding.ivChoose.setAlpha(state == ChooseState.ALREADY_SELECTED || state == ChooseState.UN_SELECTED_FULL ? 0.4f : 1f);
    }

    protected String getSearchKeyword() {
        return mViewModel != null ? mViewModel.getCurrentSearchKeyword() : "";
    }

    public boolean isShowSecondName() {
        return showSecondName;
    }

    public void setShowSecondName(boolean showSecondName) {
        this.showSecondName = showSecondName;
    }
}
