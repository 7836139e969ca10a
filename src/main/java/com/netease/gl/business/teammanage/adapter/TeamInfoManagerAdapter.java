/*
 * Shows a list of team manager accounts as avatars only. setDataList wraps each account string in
 * a single view type and redraws the whole list. When a row is bound, its holder looks the account
 * up in the UI kit's user info provider.
 */
package com.netease.gl.business.teammanage.adapter;

import android.view.ViewGroup;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

import java.util.List;

public class TeamInfoManagerAdapter extends AdvancedAdapter {

    private static final int TYPE_NORMAL = 1;

    public TeamInfoManagerAdapter() {
        super();

        // Every row uses the same holder, so viewType is not consulted.
        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TeamManagerHolder(parent);
            }
        });
    }

    /**
     * Replaces the rows with one per account; a null or empty list returns early and leaves the
     * current rows on screen.
     */
    public void setDataList(List<String> dataList) {
        if (CollectionUtil.isEmpty(dataList)) {
            return;
        }

        clear();

        for (String itemData : dataList) {
            this.dataList.add(new BaseViewHolderData(TYPE_NORMAL, itemData));
        }

        notifyDataSetChanged();
    }

    public static class TeamManagerHolder extends BaseViewHolder<String> {
        private HeadImageView headImageView;

        public TeamManagerHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_team_info_manager);
        }

        @Override
        public void findViews() {
            headImageView = (HeadImageView) itemView.findViewById(R.id.manager_avatar);
        }

        /**
         * Loads the avatar only when the provider returns info for the account; otherwise nothing
         * is set on the view.
         */
        public void onBindViewHolder(String account, List<Object> payloads) {
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
            if(userInfo != null)
                headImageView.loadAvatar(userInfo.getAvatar());
        }
    }
}
