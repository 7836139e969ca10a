/*
 * Binds one team member row in the team "@" mention picker: the member's display name in the team,
 * avatar and identity badge, plus, in search mode, keyword highlighting and a second line saying
 * which name matched. The keyword comes from the shared TeamAitSelectViewModel, so every row
 * highlights whatever keyword its latest query call stored. findViews must run before
 * onBindViewHolder, because binding writes into the views it caches. Each method first asks
 * PatchProxy whether a patch handles the call, and runs its own body only when the result is not
 * supported.
 */
package com.netease.gl.business.ait.holder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.ait.model.TeamAitSelectViewModel;
import com.netease.gl.business.ait.session.TeamSelectSessions;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.List;

public class TeamAitSelectItemViewHolder extends BaseViewHolder<UserInfo> {
    /**
     * Shared static hook passed to every PatchProxy.proxy call in this class; the per-method
     * integer passed alongside it identifies which method is being intercepted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView ivAfterName;
    private HeadImageView userHead;
    private ImageView ivIconV;
    private TextView firstName;
    private TextView secondName;
    private View divider;
    private RelativeLayout contentlayout;
    private View vBottomMargin;
    /**
     * Set only by the four-argument constructor; when false, rows show plain names, hide the
     * second line and keep the divider invisible.
     */
    private boolean searchMode;
    /**
     * Stays null when the two-argument constructor is used, in which case getSearchKeyword falls
     * back to an empty string.
     */
    private TeamAitSelectViewModel viewModel;
    private String teamId;


    public TeamAitSelectItemViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    public TeamAitSelectItemViewHolder( ViewGroup parent, TeamAitSelectViewModel viewModel, String teamId, boolean searchMode) {
        this(parent, R.layout.item_nim_contact_select_item);
        this.viewModel = viewModel;
        this.teamId = teamId;
        this.searchMode = searchMode;
    }

    /**
     * Returns an empty tip when the user name and the keyword word are both non-empty and exactly
     * equal, so a tip never repeats the name already shown; for example "Ann" and "Ann" give "",
     * while "Ann" and "Annie" go on to getHighlightTips.
     */
    private CharSequence getHighlightTipsAfterCheckTipsRepeat(String userName, String prefix, String keyWord) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userName, prefix, keyWord}, this, changeQuickRedirect, false, 1050, new Class[]{String.class, String.class, String.class}, CharSequence.class);
        if (result.isSupported) {
            return ((CharSequence) result.result);
        } else {
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(keyWord) && userName.equals(keyWord)) {
                return "";
            }
            return getHighlightTips(prefix, keyWord);

        }
    }

    /**
     * Builds the prefix followed by keyWord, with the current search keyword highlighted in the
     * theme's primary colour; a null prefix counts as empty. With no search keyword it returns ""
     * even when a prefix is given.
     */
    private CharSequence getHighlightTips(String prefix, String keyWord) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{prefix, keyWord}, this, changeQuickRedirect, false, 1051, new Class[]{String.class, String.class}, CharSequence.class);
        if (result.isSupported) {
            return ((CharSequence) result.result);
        } else {
            String searchKeyword = getSearchKeyword();
            if (!TextUtils.isEmpty(searchKeyword)) {
                if (prefix == null) {
                    prefix = "";
                }
                SpannableString spannableString = new SpannableString(prefix);
                CharSequence highlightString = SearchMatchHelper.getHighlightString(keyWord, searchKeyword, SkinUtils.getColor(context, R.color.themeColorPrimary));
                return TextUtils.concat(spannableString, highlightString);
            } else {
                return "";
            }
        }
    }

    /**
     * Can still return null when a view model exists but its query has never run, since the view
     * model's keyword starts unset; callers that use TextUtils.isEmpty treat null and "" alike.
     */
    private String getSearchKeyword() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1052, new Class[]{}, String.class);
        if (result.isSupported) {
            return ((String) result.result);
        } else {
            String searchKeyword = "";
            if (viewModel != null) {
                searchKeyword = viewModel.getSearchKeyword();
            }
            return searchKeyword;
        }
    }

    @Override
    public void findViews() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1048, new Class[]{}, void.class);
        if (!result.isSupported) {
            userHead = (HeadImageView) itemView.findViewById(R.id.user_head);
            ivIconV = (ImageView) itemView.findViewById(R.id.iv_icon_v);
            firstName = (TextView) itemView.findViewById(R.id.tv_first_name);
            secondName = (TextView) itemView.findViewById(R.id.tv_second_name);
            divider = itemView.findViewById(R.id.divider);
            contentlayout = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            vBottomMargin = itemView.findViewById(R.id.v_bottom_margin);
            ivAfterName = (ImageView) itemView.findViewById(R.id.iv_after_name);
        }
    }

    @Override
    public void onBindViewHolder(UserInfo userInfo, List<Object> payloads) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo, payloads}, this, changeQuickRedirect, false, 1049, new Class[]{UserInfo.class, List.class}, void.class);
        if (!result.isSupported) {
            // The name shown is the member's display name within this team, resolved from teamId
            // and the account.
            String teamNick = TeamHelper.getDisplayNameWithoutMe(teamId, userInfo.getAccount());

            if (searchMode) {
                SearchMatchHelper.setHighlightDefault(firstName, teamNick, getSearchKeyword());
            } else {
                firstName.setText(teamNick);
            }

            userHead.loadBuddyAvatar(userInfo.getAccount());

            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();

            if (searchMode) {
                // A null pair means the member has no match tip, so the second line is hidden;
                // otherwise second is true when the match came from the team nickname, which picks
                // the group-nickname label over the other nickname label.
                Pair<CharSequence, Boolean> pair = TeamSelectSessions.TeamMatchHelper.getMatchTips(context, userInfo.getAccount(), teamNick, getSearchKeyword(), teamId);
                if (pair == null) {
                    secondName.setVisibility(View.GONE);
                } else {
                    CharSequence match = pair.first;
                    CharSequence tips = null;
                    boolean isTeamNick = pair.second;
                    if (isTeamNick) {
                        SpannableString teamNickTips = new SpannableString(ContextProvider.getGlobalContext().getString(R.string.main_ait_contact_select_item_view_holder_group_nickname_));
                        tips = TextUtils.concat(teamNickTips, match);
                    } else {
                        SpannableString nicknameTips = new SpannableString(ContextProvider.getGlobalContext().getString(R.string.main_ait_contact_select_item_view_holder_great_god_nickname_));
                        tips = TextUtils.concat(nicknameTips, match);
                    }
                    secondName.setText(tips);
                    secondName.setVisibility(View.VISIBLE);
                }
            } else {
                secondName.setVisibility(View.GONE);
            }
            // Updates the badge beside the name and the verified icon from the account's identity
            // data in the user-info repo.
            IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(uInfoRepo, userInfo.getAccount()), ivAfterName, firstName, ivIconV);

            // The divider shows only in search mode and not on the final row: with 5 items,
            // positions 0 to 3 show it and position 4 does not. INVISIBLE keeps the divider's
            // space, whereas GONE would collapse it.
            if (searchMode && getAdapterPosition() < mAdapter.getItemCount() - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.INVISIBLE);
            }

            boolean isLastItem = isLastItem();
            // The row background is reset on every bind, and the bottom spacer appears only when
            // isLastItem reports this row as the last one.
            contentlayout.setBackgroundResource(R.drawable.se_at_item);
            vBottomMargin.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
        }
    }
}
