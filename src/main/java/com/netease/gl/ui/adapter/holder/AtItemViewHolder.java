/*
 * Binds one user row in an at-mention list. Each bind fills in the avatar, a display name
 * highlighted against the current search keyword, identity badges, the divider and a width cap on
 * the name. When a view model is supplied, the row may later switch to the follower alias once it
 * arrives. showSecondName and the keyword provider are read during binding, so they must be set
 * before onBindViewHolder to take effect.
 */
package com.netease.gl.ui.adapter.holder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

public class AtItemViewHolder extends BaseViewHolder<UserInfo> {
    private ImageView userHead;
    private TextView firstName;
    private TextView secondName;
    private ImageView ivV;

    /**
     * When true and an alias exists, the nickname moves to a second line under the alias.
     */
    private boolean showSecondName = false;
    /**
     * Uid of the most recent bind. Alias callbacks compare against it, so for example a result for
     * uid A that arrives after the holder was rebound to uid B is dropped.
     */
    private String boundUid;

    /**
     * This constructor leaves showDivider false and defaultViewModel null, so rows built with it
     * never show the divider and never look up aliases.
     */
    public AtItemViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    public AtItemViewHolder(ViewGroup parent, boolean showDivider, DefaultViewModel defaultViewModel) {
        this(parent, R.layout.item_at_item);
        this.showDivider = showDivider;
        this.defaultViewModel = defaultViewModel;
    }
    private View bottomDivider;
    private boolean showDivider;
    private DefaultViewModel defaultViewModel;
    private ImageView ivAfterName;//身份等特殊标记的图标

    /**
     * With no keyword provider set, "" is used, so names are shown without any match highlighting.
     */
    private String getSearchKeyword(){
        return getSearchKeywordable ==null?"":getSearchKeywordable.getSearchKeyword();
    }

    /**
     * A null nickname is treated as "". With no alias, the nickname is highlighted in the first
     * line and the second line is hidden. With an alias, the alias takes the first line, and the
     * second line shows a fixed prefix plus the nickname highlighted in the theme color, but only
     * if showSecondName is set.
     */
    private void setUserNickName(String userNick, String aliasName){
        if (userNick == null){
            userNick = "";
        }
        boolean isEmptyAliasName = TextUtils.isEmpty(aliasName);
        if(isEmptyAliasName){
            SearchMatchHelper.setHighlightDefault(firstName, userNick, getSearchKeyword());
            secondName.setVisibility(View.GONE);
        }else{
            SearchMatchHelper.setHighlightDefault(firstName, aliasName, getSearchKeyword());
            if(showSecondName){
                secondName.setText(TextUtils.concat(new SpannableString(ContextProvider.getGlobalContext().getString(R.string.main_at_item_view_holder_great_god_nickname_)), SearchMatchHelper.getHighlightString(userNick, getSearchKeyword(), SkinUtils.getColor(context, R.color.themeColorPrimary))));
                secondName.setVisibility(View.VISIBLE);
            }else{
                secondName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void findViews() {
        userHead = itemView.findViewById(R.id.user_head);
        firstName = itemView.findViewById(R.id.tv_first_name);
        secondName = itemView.findViewById(R.id.tv_second_name);
        bottomDivider = itemView.findViewById(R.id.v_bottom_divider);
        ivV = itemView.findViewById(R.id.iv_v);
        ivAfterName=itemView.findViewById(R.id.iv_after_name);
    }

    public boolean isShowSecondName() {
        return showSecondName;
    }

    public void setShowSecondName(boolean showSecondName) {
        this.showSecondName = showSecondName;
    }

    @Override
    public void onBindViewHolder(UserInfo userInfo, List<Object> item) {
        // A null user or entity leaves avatar, nickname and uid null, which sends the row down the
        // no-lookup branch below.
        UserInfoEntity userInfoEntity = null != userInfo ? userInfo.getUinfo() : null;

        String avatar = null;
        String nickName = null;
        String uid = null;
        if(null != userInfoEntity) {
            avatar = userInfoEntity.getIcon();
            nickName = Sdks.getServiceFeedSdk().feedUtil().getUserName(userInfoEntity);
            uid=userInfoEntity.getUid();
        }
        GLImageLoader.build(userHead).displayAvatar(avatar).into(userHead);
        final String finalUserNick = nickName;
        final String finalUid = uid;
        boundUid = uid;
        // The alias lookup runs only with a view model and a non-empty uid. The nickname is shown
        // until the alias arrives. The observer removes itself on its first value, so the forever
        // observer does not linger, and it applies the name only if the row still shows this uid.
        if (null != defaultViewModel && !TextUtils.isEmpty(uid)) {
            setUserNickName(finalUserNick, null);
            final LiveData<String> aliasLd = defaultViewModel.getFollowRepo().queryFollowerAlias(uid);
            aliasLd.observeForever(new Observer<String>() {
                @Override
                public void onChanged(String aliasName) {
                    aliasLd.removeObserver(this);
                    if (TextUtils.equals(finalUid, boundUid)) {
                        setUserNickName(finalUserNick, aliasName);
                    }
                }
            });
        } else {
            setUserNickName(nickName, null);
        }

        // The width step below reads ivAfterName's visibility as it stands after this call.
        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfo), ivAfterName, firstName, ivV);

        // The divider appears only when enabled at construction and the row is not the last item.
        if (showDivider && !isLastItem()) {
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            bottomDivider.setVisibility(View.GONE);
        }

        // Six dp values summing to 82 dp (10 + 30 + 10 + 14 + 3 + 15) are each converted to pixels
        // and reserved beside the name when the badge icon shows.
        int padingRight1 = ScreenUtil.dip2px(10f);
        int mesureSpec = ScreenUtil.dip2px(30f);
        int adWidth = ScreenUtil.dip2px(10f);
        int visiableWidth = ScreenUtil.dip2px(14f);
        int padingRight2 = ScreenUtil.dip2px(3f);
        int margin = ScreenUtil.dip2px(15f);
        // Null checks let layouts that lack either view skip the width cap.
        if(ivAfterName!=null&&firstName!=null){
            if(ivAfterName.getVisibility()==View.GONE){
                // With no badge the name may use up to the full screen width.
                firstName.setMaxWidth(ScreenUtil.screenWidth);
            }else{
                firstName.setMaxWidth(ScreenUtil.screenWidth-padingRight1-mesureSpec-adWidth-visiableWidth-padingRight2-margin);
            }
        }
    }

    /**
     * Optional source of the search keyword. It stays null unless the setter below is called.
     */
    private GetSearchKeywordable getSearchKeywordable;

    public void setGetSearchKeywordable(GetSearchKeywordable getSearchKeywordable) {
        this.getSearchKeywordable = getSearchKeywordable;
    }


}
