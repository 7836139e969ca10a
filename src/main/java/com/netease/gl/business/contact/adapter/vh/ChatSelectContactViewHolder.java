/*
 * Binds one UserInfo to a row of a contact-selection list: the avatar with its identity badge, the
 * nickname or follow alias with keyword highlighting, a mutual-follow icon, a gender and age tag,
 * a chat button, and a bottom or middle background. Display data comes from the nested
 * UserInfoEntity, and the alias comes from the followed-data cache, looked up by uid. The view
 * model's keyword decides between plain text and highlighted text. The chat button opens a bot,
 * pet or ordinary peer session according to the user's identity data. The last-row check compares
 * uids with the search adapter's user list when there is one, and otherwise uses the base class
 * check.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.contact.adapter.ChatSelectSearchAdapter;
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

import java.util.List;

public class ChatSelectContactViewHolder extends BaseViewHolder {
    private NimRecentContactAvatar avatar;
    private TextView nickname;
    private TextView tvTips;
    private ImageView ivEachFollow;
    private ImageView ivAfterName;
    private TextView sexAge;
    private ImageView toChatIv;
    private ChatSelectViewModel viewModel;

    public ChatSelectContactViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    /**
     * Inflates the contact row layout and supplies the view model whose keyword is read on every
     * bind.
     */
    public ChatSelectContactViewHolder(BaseAdapter mAdapter, ViewGroup parent, ChatSelectViewModel viewModel) {
        this(parent, R.layout.item_chat_select_item);
        this.viewModel = viewModel;
        this.mAdapter = mAdapter;
    }

    @Override
    public void findViews() {
        avatar = (NimRecentContactAvatar) itemView.findViewById(R.id.avatar);
        nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        tvTips = (TextView) itemView.findViewById(R.id.tv_tips);
        ivEachFollow = (ImageView) itemView.findViewById(R.id.iv_each_follow);
        ivAfterName = (ImageView) itemView.findViewById(R.id.iv_after_name);
        sexAge = (TextView) itemView.findViewById(R.id.sex_age);
        toChatIv = (ImageView) itemView.findViewById(R.id.iv_to_chat);

        // Caps the nickname at 600dp and ends long names with an ellipsis, so the icons after the
        // name stay in the row.
        nickname.setMaxWidth(ScreenUtil.dip2px(600));
        nickname.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * 判断是否是最后一个数据
     */
    private boolean isLastItem(UserInfo bean) {
        // With a search adapter, the row is last when its uid equals the uid of the final entry in
        // getUserInfos. A null or empty list uses the base position check.
        if (mAdapter instanceof ChatSelectSearchAdapter) {
            List<UserInfo> userInfos = ((ChatSelectSearchAdapter) mAdapter).getUserInfos();
            if (userInfos == null || userInfos.isEmpty()) {
                return super.isLastItem();
            } else {
                return bean.getUid().equals(userInfos.get(userInfos.size() - 1).getUid());
            }
        }

        return super.isLastItem();
    }

    public void onBindViewHolder(UserInfo bean, List<Object> payloads) {
        UserInfo recent = bean;
        // When the bean or its nested entity is null, the icon, name and alias stay null and the
        // mutual-follow flag stays false.
        UserInfoEntity userInfo = recent != null ? recent.getUinfo() : null;
        String icon = null;
        String userName = null;
        String alias = null;
        boolean eachUserFollow = false;
        if (userInfo != null) {
            icon = userInfo.getIcon();
            userName = userInfo.getNick();
            // The alias is the name this user was given in the followed list, and it is used only
            // when a search keyword is present.
            alias = ImSdks.serviceUserSdk.followedDataCache().getAlias(userInfo.getUid());
            eachUserFollow = userInfo.isEachFollow();
        }

        // Loads into the inner image view of the custom avatar widget.
        GLImageLoader.build(avatar.getAvatar()).displayAvatar(icon).into(avatar.getAvatar());
        // The avatar's identity badge flag, the badge type, and the icon and style after the name
        // all come from the same bean.
        avatar.setIconV(RecentContactIdentityAuthHelper.isIdentityShow(bean));
        RecentContactIdentityAuthHelper.IdentityData data = RecentContactIdentityAuthHelper.getIdentityData(bean);
        avatar.setIconVType(data);
        IdentityUiHelper.updateIdentityUi(data, ivAfterName, nickname);

        ivEachFollow.setVisibility(eachUserFollow ? View.VISIBLE : View.GONE);

        // With no keyword, the plain nickname is shown and the tip is hidden. With a keyword but
        // no alias, the nickname is highlighted. With both, the alias takes the name slot and the
        // tip shows a label plus the real nickname, each highlighted, so a match in either is
        // visible. For example, alias "Ann", nickname "Anna" and keyword "An" highlight both
        // lines.
        if (TextUtils.isEmpty(viewModel.getKeyWord())) {
            tvTips.setVisibility(View.GONE);
            nickname.setText(userName);
        } else if (TextUtils.isEmpty(alias)) {
            tvTips.setVisibility(View.GONE);
            SearchMatchHelper.setHighlightDefault(nickname, userName, viewModel.getKeyWord());
        } else {
            tvTips.setVisibility(View.VISIBLE);
            SearchMatchHelper.setHighlightDefault(nickname, alias, viewModel.getKeyWord());
            String tips = ContextProvider.getGlobalContext().getString(R.string.main_chat_select_contact_view_holder_great_god_nickname_)
                    + userName;
            SearchMatchHelper.setHighlightDefault(tvTips, tips, viewModel.getKeyWord());
        }

        if (userInfo != null) {
            // The age text is set only when the entity exists. When it is null, the tag is hidden
            // just below.
            String age = TimeUtil.getAge(userInfo.getBirth());
            sexAge.setText(age.trim().equals(Util.d("")) ? "" : age);
        }

        // A gender of 0, or a missing entity, hides the tag. A gender of 2 uses the female icon
        // and background, and any other value, such as 1, uses the male ones. The tag is hidden if
        // the icon cannot be resolved.
        if (userInfo == null || userInfo.getGender() == 0) {
            sexAge.setVisibility(View.GONE);
        } else if (userInfo.getGender() == 2) {
            Drawable sexy = SkinUtils.getDrawable(context, R.drawable.ic_head_female);
            if (sexy != null) {
                sexAge.setVisibility(View.VISIBLE);
                sexAge.setBackground(SkinUtils.getDrawable(context, R.drawable.bg_head_tag_sex));
                // setCompoundDrawables draws with the drawable's own bounds, so without setting
                // them here the gender icon would not appear.
                sexy.setBounds(0, 0, sexy.getMinimumWidth(), sexy.getMinimumHeight());
                sexAge.setCompoundDrawables(sexy, null, null, null);
            } else {
                sexAge.setVisibility(View.GONE);
            }
        } else {
            Drawable sexy = SkinUtils.getDrawable(context, R.drawable.ic_head_male);
            if (sexy != null) {
                sexAge.setVisibility(View.VISIBLE);
                sexAge.setBackground(SkinUtils.getDrawable(context, R.drawable.bg_head_tag_sex_male));
                sexy.setBounds(0, 0, sexy.getMinimumWidth(), sexy.getMinimumHeight());
                sexAge.setCompoundDrawables(sexy, null, null, null);
            } else {
                sexAge.setVisibility(View.GONE);
            }
        }

        // The chat button is made visible on every bind, whatever the user's data.
        toChatIv.setVisibility(View.VISIBLE);

        toChatIv.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                // The listener reads the bean it captured when bound. It does nothing without a
                // uid, because each session call needs that uid.
                if (bean == null || bean.getUinfo() == null || TextUtils.isEmpty(bean.getUinfo().getUid())) {
                    return;
                }
                RecentContactIdentityAuthHelper.IdentityData data = RecentContactIdentityAuthHelper.getIdentityData(bean);
                // Chatbot identities open a bot session and pet identities an AI pet session.
                // Anything else, including missing identity data, opens an ordinary peer-to-peer
                // session.
                if (data != null && data.getData() == RecentContactIdentityAuthHelper.IdentityAuth.chatbot) {
                    NimUIKit.startBotP2PSession(ChatSelectContactViewHolder.this.context, bean.getUinfo().getUid());
                } else if (data != null && data.getData() == RecentContactIdentityAuthHelper.IdentityAuth.pet) {
                    NimUIKit.startAiPetSession(ChatSelectContactViewHolder.this.context, bean.getUinfo().getUid());
                } else {
                    NimUIKit.startP2PSession(ChatSelectContactViewHolder.this.context, bean.getUinfo().getUid());
                }
            }
        });

        Drawable drawable;
        // The last row gets the bottom-shaped background and every other row the middle one.
        if (isLastItem(bean)) {
            drawable = SkinUtils.getDrawable(context, R.drawable.sh_common_item_bottom);
        } else {
            drawable = SkinUtils.getDrawable(context, R.drawable.sh_common_item_center);
        }
        itemView.setBackground(drawable);

        // 搜索结果页面 需要高亮
        ChatSelectSearchAdapter.showLight(mAdapter, getAdapterPosition(), itemView);
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        // Throws ClassCastException if the adapter passes anything other than a UserInfo.
        onBindViewHolder((UserInfo) data, payloads);
    }
}
