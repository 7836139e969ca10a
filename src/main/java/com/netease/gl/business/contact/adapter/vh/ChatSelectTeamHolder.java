/*
 * Binds one team search result into a chat-select list row: the avatar, a name with the search
 * keyword highlighted, a member count filled in later, an optional tip line saying why the team
 * matched, and a background chosen by the row's place in the list. onBindViewHolder drives all of
 * this. It calls getIncludeText when the match came from a member, and isLastItem to choose the
 * bottom or middle background. The tag on nicknameCount is the only state that links a late count
 * reply to the row, so a reused row ignores replies meant for its earlier team.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.contact.adapter.ChatSelectSearchAdapter;
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.xcrash.Util;

import java.util.List;

public class ChatSelectTeamHolder extends BaseViewHolder<TeamResult> {

    private NimRecentContactAvatar avatar;
    private TextView nickname;
    private TextView tips;
    private TextView tipsShort;
    private TextView nicknameCount;
    /**
     * Set only by the three-argument constructor; onBindViewHolder and getIncludeText both call
     * getKeyWord on it, so that constructor is the one to bind with.
     */
    private ChatSelectViewModel viewModel;
    public ChatSelectTeamHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    /**
     * Keeps the adapter so that isLastItem and ChatSelectSearchAdapter.showLight can look at the
     * list this row belongs to.
     */
    public ChatSelectTeamHolder(BaseAdapter mAdapter, ViewGroup parent, ChatSelectViewModel viewModel) {
        this(parent, R.layout.item_chat_select_item);
        this.viewModel = viewModel;
        this.mAdapter = mAdapter;
    }

    /**
     * A team row is last only when the search adapter has no gang results after the teams and this
     * team's id equals the id of the final team; for example, teams [A, B] with no gangs makes B
     * last. Any other adapter, or an empty team list, falls back to the base class check.
     */
    private boolean isLastItem(TeamResult teamResult) {
        if(mAdapter instanceof  ChatSelectSearchAdapter){
            ChatSelectSearchAdapter mAdapter = (ChatSelectSearchAdapter)this.mAdapter;
            if(mAdapter.getGangs() != null && !mAdapter.getGangs().isEmpty()){
                return false;
            }
            List<TeamResult> team = mAdapter.getTeams();
            if(team != null && !team.isEmpty()){
                return teamResult.team.getId().equals(team.get(team.size() - 1).team.getId());
            }
        }
        return super.isLastItem();
    }

    @Override
    public void findViews() {
        avatar = itemView.findViewById(R.id.avatar);
        nickname = itemView.findViewById(R.id.tv_nickname);
        tips = itemView.findViewById(R.id.tv_tips);
        tipsShort = itemView.findViewById(R.id.tv_tips_short);
        nicknameCount = itemView.findViewById(R.id.tv_nickname_count);
        // Every team row shows the member count, so its visibility is set once here and not on
        // each bind.
        nicknameCount.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a pair of texts. First holds a fixed prefix plus the name to show. Second stays
     * empty unless a lower-priority field matched while a higher-priority one exists; then it
     * holds the matched field, highlighted, between two Util.d strings. Fields are tried in the
     * order alias, teamNick, userName, and only the first match is used. If nothing matches, first
     * holds only the prefix. Matching uses key, but highlighting uses the view model's keyword;
     * onBindViewHolder passes that same keyword as key.
     */
    public Pair<CharSequence,CharSequence>  getIncludeText(TeamResult result, String key){
        SpannableStringBuilder includeBuild = new SpannableStringBuilder();
        SpannableStringBuilder containBuild = new SpannableStringBuilder();
        includeBuild.append(ContextProvider.getGlobalContext()
                .getString(R.string.main_chat_select_team_holder_contain_));
        if(SearchMatchHelper.isKeyMatch(result.alias, key)){
            includeBuild.append(SearchMatchHelper.getHighlightString(result.alias, viewModel.getKeyWord(), itemView.getResources().getColor(R.color.themeColorPrimary)));
        }else if(SearchMatchHelper.isKeyMatch(result.teamNick, key)){
            // The alias exists but did not match, so the alias is shown plainly in first and the
            // matched team nickname goes, highlighted, into second.
            if(!TextUtils.isEmpty(result.alias)){
                includeBuild.append(result.alias);
                containBuild.append(Util.d("E0B0\n"));
                containBuild.append(SearchMatchHelper.getHighlightString(result.teamNick ,
                        viewModel.getKeyWord(), itemView.getResources().getColor(R.color.themeColorPrimary)));
                containBuild.append(Util.d("E0B1\n"));

            }else{
                includeBuild.append(SearchMatchHelper.getHighlightString(result.teamNick, viewModel.getKeyWord(),
                        itemView.getResources().getColor(R.color.themeColorPrimary)));
            }
        }else if(SearchMatchHelper.isKeyMatch(result.userName, key)){
            if(!TextUtils.isEmpty(result.alias)){
                includeBuild.append(result.alias);
                containBuild.append(Util.d("E0B0\n"));
                containBuild.append(SearchMatchHelper.getHighlightString(result.userName ,
                        viewModel.getKeyWord(), itemView.getResources().getColor(R.color.themeColorPrimary)));
                containBuild.append(Util.d("E0B1\n"));

            }else if(!TextUtils.isEmpty(result.teamNick)){
                includeBuild.append(result.teamNick);
                containBuild.append(Util.d("E0B0\n"));
                containBuild.append(SearchMatchHelper.getHighlightString(result.userName,
                        viewModel.getKeyWord(), itemView.getResources().getColor(R.color.themeColorPrimary)));
                containBuild.append(Util.d("E0B1\n"));
            }
            else{
                // With neither an alias nor a team nickname, the user name itself is the
                // highlighted shown name and second stays empty.
                includeBuild.append(SearchMatchHelper.getHighlightString(result.userName,
                        viewModel.getKeyWord(), itemView.getResources().getColor(R.color.themeColorPrimary)));
            }
        }
        return new Pair<>(includeBuild,containBuild);
    }

    @Override
    public void onBindViewHolder(TeamResult teamResult, List<Object> payLoads) {
        avatar.setAvatar(teamResult.team,teamResult.avatarUids);

        // Caps the name at three fifths of the screen width; for example, 1080 px gives 1080 * 3 /
        // 5 = 648. A screen width of zero leaves the view's existing limit in place.
        int maxWidth = ScreenUtil.screenWidth * 3 / 5;
        if (maxWidth > 0) {
            nickname.setMaxWidth(maxWidth);
        }
        // An unnamed team shows its member names joined with '、'. They are built from avatarUids
        // once and stored back in teamResult.memberNames, so later binds of the same result skip
        // the lookup.
        if (TextUtils.isEmpty(teamResult.team.getName())) {
            String displayName = teamResult.memberNames;
            if (TextUtils.isEmpty(displayName)) {
                displayName = CollectionUtil.join(TeamHelper.getDisplayNameWithoutTeamNick(teamResult.avatarUids), '、');
                teamResult.memberNames = displayName;
            }
            nickname.setText(displayName, TextView.BufferType.SPANNABLE);
        } else {
            SearchMatchHelper.setHighlightDefault(nickname, teamResult.team.getName(), viewModel.getKeyWord());

        }

        if (null != teamResult.team) {
            // Tagging the view with this result lets the callback check that the row still shows
            // the same item. Holders are reused, and a late reply for an earlier team must not
            // overwrite the current text.
            nicknameCount.setTag(teamResult);
            Sdks.serviceIMSdk.teamService()
                    .queryTeamMembeListCount(teamResult.team.getId(), new RequestCallbackWrapper<Integer>() {
                        @Override
                        public void onResult(int code, Integer count, Throwable exception) {
                            if (nicknameCount.getTag() != teamResult) {
                                return;
                            }
                            // A null or zero count falls back to the team's own member count; for
                            // example, a count of 0 with getMemberCount 12 shows 12 between the
                            // two Util.d strings.
                            if(count == null || count == 0){
                                nicknameCount.setText(Util.d("E0B0\n") + (null != teamResult.team ? teamResult.team.getMemberCount() : 0) + Util.d("E0B1\n"));

                            }else{
                                nicknameCount.setText(Util.d("E0B0\n") + count + Util.d("E0B1\n"));

                            }
                        }
                    });

        } else {
            // Clearing the tag makes the identity check fail in any reply still pending for this
            // view.
            nicknameCount.setTag(null);
            nicknameCount.setText("");
        }

        // Tip priority: a team-number hit shows the number with the keyword highlighted; otherwise
        // a member-name hit shows the output of getIncludeText; otherwise both tip views are
        // hidden.
        if (!TextUtils.isEmpty(teamResult.godlikeNum)) {
            // 群号
            SpannableString hint = new SpannableString(ContextProvider.getGlobalContext().getString(R.string.main_chat_select_team_holder_group_number_));
            tips.setText(TextUtils.concat(hint, SearchMatchHelper.getHighlightString(teamResult.godlikeNum, viewModel.getKeyWord(), SkinUtils.getColor(context, R.color.themeColorPrimary))));
            tipsShort.setVisibility(View.GONE);
            tips.setVisibility(View.VISIBLE);
        }
        else if(!TextUtils.isEmpty(teamResult.memberName)){
            // 群成员
            Pair<CharSequence,CharSequence> include = getIncludeText(teamResult,viewModel.getKeyWord());
            // When there is a secondary match, the short view gets the shown name and the main
            // tips view gets the highlighted matched field. Otherwise the main view alone holds
            // the name.
            if(include.second.length() > 0){
                tipsShort.setVisibility(View.VISIBLE);
                tips.setText(include.second);
                tipsShort.setText(include.first);
            }else{
                tips.setText(include.first);
                tipsShort.setVisibility(View.GONE);
            }
            tips.setVisibility(View.VISIBLE);
            // 命中群成员名字
        }
        else{
            tips.setVisibility(View.GONE);
            tipsShort.setVisibility(View.GONE);
        }
        Drawable drawable;
        if (isLastItem(teamResult)) {
            drawable = SkinUtils.getDrawable(context, R.drawable.sh_common_item_bottom);
        } else {
            drawable = SkinUtils.getDrawable(context, R.drawable.sh_common_item_center);
        }
        itemView.setBackground(drawable);
        // Runs after setBackground, so any change it makes to itemView is not overwritten by the
        // background set above.
        ChatSelectSearchAdapter.showLight(mAdapter, getAdapterPosition(), itemView);
        // When the team provider has no team for this id, a fetch is started. The callback is
        // empty, so this bind does not change when the fetch finishes.
        if (null != teamResult.team && NimUIKit.getTeamProvider().getTeamById(teamResult.team.getId()) == null) {
            NimUIKit.getTeamProvider().fetchTeamById(teamResult.team.getId(), new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                }
            });
        }
    }
}
