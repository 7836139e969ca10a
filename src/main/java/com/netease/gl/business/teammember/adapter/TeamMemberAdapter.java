/*
 * Backs a team member list in which fixed rows come first and the members from a
 * BaseSelectSessions follow, grouped into header and member rows. The fixed rows are an optional
 * search row, a manager title row, the owner row when the view model says to show it, and one row
 * per manager from the view model. getItemViewType, getData, onBindViewHolder, getItemCount,
 * isFirstItem and getLetterIndex each repeat the same offset arithmetic over these fixed rows, so
 * a change to the row layout has to be made in all of them. update supplies the sessions and
 * rebuilds the member-to-section map that getLetter reads. Until update has been called, no
 * session rows are counted.
 */
package com.netease.gl.business.teammember.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammember.viewmodel.TeamMemberViewModel;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.BaseSelectSessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamMemberAdapter extends BaseAdapter {
    /**
     * Maps each member to the id of the session it was listed under, so that getLetter can name a
     * member row's section; update clears and refills it.
     */
    private Map<UserInfo, String> letterMap = new HashMap<>();

    /**
     * Turns a view type into a holder; a type number outside the six constants leaves the holder
     * null.
     */
    public final class ContactSelectDelegate extends BaseDelegate {

        /**
         * These numbers match the literals returned by the adapter's getItemViewType: -1 for
         * search, 4 for title, 3 for owner and managers, 0 for empty, 1 for headers and 2 for
         * members.
         */
        private static final int VIEW_TYPE_SEARCH = -1;
        private static final int VIEW_TYPE_EMPTY = 0;
        private static final int VIEW_TYPE_HEADER = 1;
        private static final int VIEW_TYPE_ITEM = 2;
        private static final int VIEW_TYPE_MANAGER = 3;
        private static final int VIEW_TYPE_MANAGER_TITLE = 4;

        @Override
        public int getItemViewType(Object data, int position) {
            return 0;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = null;
            switch (viewType) {
                case VIEW_TYPE_EMPTY:
                    holder = new EmptyViewHolder(parent);
                    break;
                case VIEW_TYPE_SEARCH:
                    holder = new SearchViewHolder(parent);
                    break;
                case VIEW_TYPE_HEADER:
                    holder = new HeaderViewHolder(parent);
                    break;
                case VIEW_TYPE_ITEM:
                    // Member and manager holders get the adapter's includeSearch value, so they
                    // can take the search row into account in their position checks.
                    holder = new ContactSelectItemViewHolder(parent,includeSearch);
                    break;
                case VIEW_TYPE_MANAGER:
                    holder = new ManagerHolder(parent,includeSearch);
                    break;
                case VIEW_TYPE_MANAGER_TITLE:
                    holder = new ManagerTitleHolder(parent);
                    break;
            }
            return holder;
        }
    }

    public final class EmptyViewHolder extends BaseViewHolder<String> {

        public EmptyViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_team_member_empty);
        }

        public EmptyViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void findViews() {

        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {

        }

        @Override
        public boolean enable() {
            return false;
        }
    }

    public final class HeaderViewHolder extends BaseViewHolder<String> {
        private TextView headTv;
        private View vTopMargin;

        public HeaderViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_contact_select_header);
        }

        public HeaderViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void findViews() {
            headTv = itemView.findViewById(R.id.header_tv);
            vTopMargin = itemView.findViewById(R.id.v_top_margin);
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {
            // A null or empty header string clears the text, so a recycled view does not keep its
            // old header.
            if (TextUtils.isEmpty(data)) {
                headTv.setText("");
            } else {
                headTv.setText(data);
            }
            // The top margin is hidden for every header row.
            vTopMargin.setVisibility(View.GONE);
            headTv.setBackgroundResource(R.drawable.se_round_list_normal_item);
        }

        @Override
        public boolean enable() {
            return false;
        }
    }

    public final class SearchViewHolder extends BaseViewHolder<String> {

        public SearchViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_contact_select_search);
        }

        public SearchViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void findViews() {

        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {

        }

    }

    public class ContactSelectItemViewHolder extends BaseViewHolder<UserInfo> {

        private ImageView ivChoose;
        private HeadImageView userHead;
        private TextView userName;
        private ImageView ivAfterName;
        private ImageView ivIconV;
        private RelativeLayout rootLayout;
        private View divider;
        private View vTopMargin;
        protected View vBottomMargin;
        private ImageView ivOwner;
        /**
         * Holds the value passed in by the two-argument constructor; the layout-only constructor
         * leaves it false.
         */
        boolean includeSearch = false;

        public ContactSelectItemViewHolder(ViewGroup parent,int layoutRes) {
            super(parent, layoutRes);
        }

        public ContactSelectItemViewHolder(ViewGroup parent,boolean includeSearch){
            this(parent, R.layout.item_contact_select_item);
            this.includeSearch = includeSearch;
        }

        @Override
        public void findViews() {
            ivChoose = itemView.findViewById(R.id.iv_choose);
            userHead = itemView.findViewById(R.id.user_head);
            userName = itemView.findViewById(R.id.user_name);
            ivIconV = itemView.findViewById(R.id.iv_icon_v);
            rootLayout = itemView.findViewById(R.id.rl_root);
            divider = itemView.findViewById(R.id.divider);
            vTopMargin = itemView.findViewById(R.id.v_top_margin);
            vBottomMargin = itemView.findViewById(R.id.v_bottom_margin);
            ivAfterName = itemView.findViewById(R.id.iv_after_name);
            tvRightTag = itemView.findViewById(R.id.tv_right_tag);
            ivOwner = itemView.findViewById(R.id.imageViewOwner);

        }


        protected TextView tvRightTag;

        // The first member row follows the search row, the manager title, the owner and the managers.
        @Override
        public boolean isFirstItem() {
            // Worked example: with the search row, the owner shown and two managers, the offset is
            // 1 + (1 + 1 + 2) = 5, so adapter position 5 is the first member row.
            if (getAdapterPosition() == (includeSearch?1:0) + (needManager ? 1 + (mViewModel.isShowOwner() ? 1:0) + mViewModel.getManagers().size() : 0)) {
                return true;
            }
            return false;
        }

        @Override
        public void onBindViewHolder(UserInfo data, List<Object> payloads) {
            // A null UserInfo, or one with no entity, leaves both the avatar URL and the name
            // null, and the icon and tag checks below see a null uid.
            UserInfoEntity entity = data != null ? data.getUinfo() : null;
            String headImage = null;
            String name = null;
            if (entity != null) {
                headImage = entity.getIcon();
                // The name falls back in order: the follow alias first, then the nickname within
                // this team, then the user's own nick. Each is used only if the one before it is
                // empty.
                name = Sdks.getServiceUserSdk().followedDataCache().getAlias(entity.getUid());
                if (TextUtils.isEmpty(name)) {
                    name = TeamHelper.getTeamNick(mViewModel.getTeamId(), entity.getUid());
                    if (TextUtils.isEmpty(name)) {
                        name = entity.getNick();
                    }
                }
            }
            userHead.loadAvatarByUrl(headImage);

            userName.setText(name);
            ivChoose.setVisibility(View.GONE);

            IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), entity!= null? entity.getUid(): null), ivAfterName, userName, ivIconV);
            // The right-hand tag shows only on the row whose uid equals the uid from RepoHelper.
            if (entity != null && RepoHelper.getUInfoRepo() != null && entity.getUid() != null && entity.getUid().equals(RepoHelper.getUid())) {
                tvRightTag.setVisibility(View.VISIBLE);
            } else {
                tvRightTag.setVisibility(View.GONE);
            }
            // The owner badge shows only when the row's uid matches the view model owner's uid; a
            // null owner hides it.
            if (entity != null && mViewModel.getOwner() != null && entity.getUid() != null && entity.getUid().equals(mViewModel.getOwner().getUid())){
                ivOwner.setVisibility(View.VISIBLE);
            }else {
                ivOwner.setVisibility(View.GONE);
            }

            rootLayout.setBackgroundResource(R.drawable.se_round_list_normal_item);
            divider.setVisibility(View.INVISIBLE);
            // Only the row that isFirstItem reports as first gets the top margin. ManagerHolder
            // overrides that check to false, so manager rows never get it.
            vTopMargin.setVisibility(isFirstItem()?View.VISIBLE:View.GONE);
            vBottomMargin.setVisibility(View.GONE);

        }

        public boolean showAsBottom() {
            return isLastItem();
        }
    }

    private BaseSelectSessions sessions;
    private final boolean includeSearch;
    /**
     * Is never reassigned in this class, so the manager block is always laid out.
     */
    private boolean needManager = true;
    /**
     * Provides the team id, the owner, the show-owner flag and the manager list that all of the
     * offset arithmetic depends on.
     */
    private TeamMemberViewModel mViewModel;

    public TeamMemberAdapter(boolean includeSearch, OnItemClickListener listener,TeamMemberViewModel viewModel) {
        super(null, listener);
        this.includeSearch = includeSearch;
        this.mViewModel  = viewModel;
        // One delegate creates every holder for this adapter.
        setDelegate(new ContactSelectDelegate());
    }
    public TeamMemberAdapter(OnItemClickListener listener, TeamMemberViewModel viewModel) {
        this(false, listener,viewModel);
    }

    public static final String ADMIN = "admin";
    public static final String OWNER = "owner";

    public final class Search {

    }

    public final class ManagerTitle {

    }

    public final class Manager {
        public UserInfo mUserInfo;
        public Manager(UserInfo info){
            mUserInfo = info;
        }
    }

    public final class Empty {

    }
    @Override
    public int getItemViewType(int position) {
        // Each fixed block either claims the position or subtracts its size. Example, with search,
        // owner and two managers: 0 is search, 1 is the title, 2 is the owner, 3 and 4 are
        // managers, and 5 becomes session position 0.
        if (includeSearch) {
            if (position <= 0) {
                return -1;
            }
            position -= 1;
        }
        if (needManager) {
            if (position <= 0) {
                return 4;
            }
            position -= 1;
            if (mViewModel.isShowOwner()) {
                if (position <= 0) {
                    return 3;
                }
                position -= 1;
            }
            // A position inside the manager block returns 3; with an empty manager list the test
            // is position <= -1, so it never matches.
            if (position <= mViewModel.getManagers().size() - 1) {
                return 3;
            }
            position -= mViewModel.getManagers().size();
        }
        if (needEmptyView()) {
            return 0;
        }
        // What remains is an index into the sessions, which decides whether the row is a section
        // header or a member.
        return sessions.isSessionHeader(position) ? 1 : 2;
    }

    private boolean needEmptyView() {
        // Always returns false, so Empty rows and the empty view type are never produced.
        return false;
    }

    public String getLetter(int position) {
        Object data = getData(position);
        if (data == null) {
            return "";
        }
        String letter = "";
        if (data instanceof String) {
            letter = (String) data;
        } else if (data instanceof UserInfo) {
            // HashMap.get returns null for a member that is not in the map, so a member row can
            // yield null even though a missing row yields "".
            letter = letterMap.get(data);
        }
        return letter;
    }

    public BaseSelectSessions getSessions() {
        return sessions;
    }

    public int getLetterIndex(String letter){
        // Converts a section's index within the sessions into an adapter position by adding one
        // for the title, one for a shown owner, and the manager count. Example: owner shown and
        // three managers adds 5.
        return getSessions().getSessionIndex(letter)+ (needManager? (mViewModel.isShowOwner()?1:0) + 1 + mViewModel.getManagers().size():0);
    }

    @Override
    public Object getData(int position) {
        if (includeSearch) {
            if (position <= 0) {
                // A new marker object is created on each call, so the fixed rows cannot be
                // compared by identity.
                return new Search();
            } else {
                position -= 1;
            }
        }

        if (needManager) {
            if (position <= 0) {
                return new ManagerTitle();
            } else {
                position -= 1;
            }

            if (mViewModel.isShowOwner()) {
                if (position <= 0) {
                    return new Manager(mViewModel.getOwner());
                }else {
                    position -= 1;
                }

            }
            if (position <= mViewModel.getManagers().size() - 1) {
                return new Manager(mViewModel.getManagers().get(position));
            } else {
                position -= mViewModel.getManagers().size();
            }
        }

        if (needEmptyView()) {
            return new Empty();
        }
        boolean isHeader;
        // An exception from the sessions lookup is logged and turned into a null result. getLetter
        // handles that null by returning "".
        try {
            isHeader = sessions.isSessionHeader(position);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
            return null;
        }
        if (isHeader) {
            return sessions.getSessionHeader(position);
        }

        return sessions.getItem(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each fixed row shifts the position, so later rows are skipped once a row has been bound.
        if (includeSearch) {
            if (position == 0) {
                holder.bindViewHolder(null);
            }
            position -= 1;

        }
        if (needManager) {
            if (position == 0) {
                holder.bindViewHolder(null);
            }
            position -= 1;
        }

        if (needManager) {
            if (mViewModel.isShowOwner()) {
                if (position == 0) {
                    holder.bindViewHolder(mViewModel.getOwner());
                }
                position -= 1;
            }
            // Binds the UserInfo itself, not the Manager wrapper that getData returns for the same
            // position.
            if (position >= 0 && position < mViewModel.getManagers().size()) {
                holder.bindViewHolder(mViewModel.getManagers().get(position));
            }
            position -= mViewModel.getManagers().size();
        }


        if (needEmptyView()) {
            holder.bindViewHolder(null);
        } else {
            // A negative position at this point means a fixed row was already bound above.
            if (position >= 0) {
                if (sessions.isSessionHeader(position)){
                    holder.bindViewHolder(sessions.getSessionHeader(position));
                }else{
                    holder.bindViewHolder(sessions.getItem(position));
                }
            }
        }


        // Called for every row, fixed or not, after binding.
        listenClick(holder);
    }

    /**
     * Replaces the data source and notifies the list. Passing null clears the letter map, and
     * count then reports zero member rows.
     */
    public final void update(BaseSelectSessions sessions) {
        this.sessions = sessions;
        letterMap.clear();
        if (sessions != null) {
            for (int i = 0; i < sessions.getSessionCount(); i++) {
                SessionsBase.SessionBase<UserInfo> session = sessions.getSession(i);
                // Null sessions are skipped, so their items get no letter entry.
                if (session == null) {
                    continue;
                }
                String sessionId = session.getId();
                List sessionItems = session.items();
                List<UserInfo> selected = new ArrayList<>();
                for (SessionsBase.SessionBase.Item item : (List<SessionsBase.SessionBase.Item>) sessionItems) {
                    // Each item's data is assumed to be a UserInfo. A member listed under several
                    // sessions keeps the id of the last one.
                    letterMap.put((UserInfo) item.data, sessionId);
                    selected.add((UserInfo) item.data);
                }

            }
        }
        notifyDataSetChanged();
    }

    private int count() {
        // Counts every row the sessions report, headers included.
        return sessions == null ? 0 : sessions.getCount();
    }

    @Override
    public int getItemCount() {
        int itemCount = (includeSearch ? 1 : 0) + count();

        if (needManager) {
            itemCount += 1;
            // The owner row is counted only when it is both shown and non-null.
            if (mViewModel.isShowOwner() && mViewModel.getOwner()!=null) {
                itemCount += 1;
            }
            itemCount += mViewModel.getManagers().size();
        }

        if (needEmptyView()) {
            itemCount += 1;
        }
        return itemCount;
    }

    /**
     * Reuses the member row layout and binding for the owner and manager rows, with its own
     * first-row and bottom checks.
     */
    public class ManagerHolder extends ContactSelectItemViewHolder{

        public ManagerHolder(ViewGroup parent, boolean includeSearch) {
            super(parent,includeSearch);
        }

        @Override
        public boolean isFirstItem() {
            return false;
        }

        @Override
        public void onBindViewHolder(UserInfo data, List<Object> payloads) {
            // The parent binding runs first, then the bottom margin is hidden again for manager
            // rows.
            super.onBindViewHolder(data, payloads);
            vBottomMargin.setVisibility(View.GONE);
        }

        @Override
        public boolean showAsBottom() {
            // Compares against the search row, the title and a shown owner plus the managers.
            // Example: owner shown and two managers gives 3 + 2 = 5, so adapter position 4 reports
            // true.
            if (getAdapterPosition()+1 == (mViewModel.isShowOwner()?3:2) + mViewModel.getManagers().size()){
                return true;
            }
            return false;
        }
    }

    public class ManagerTitleHolder extends BaseViewHolder<String> {
        private TextView tvTitle;
        private View divider;

        public ManagerTitleHolder(ViewGroup parent) {
            super(parent, R.layout.item_team_manager_title);
        }


        @Override
        public void findViews() {
            tvTitle = itemView.findViewById(R.id.tv_title);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {
            // The title text is built from the view model at bind time, not from the bound string.
            // It uses a different prefix depending on whether the owner is shown.
            String title = mViewModel.isShowOwner()? ContextProvider.getGlobalContext().getString(R.string.main_team_member_adapter_group_master_and_administrator_): ContextProvider.getGlobalContext().getString(R.string.main_team_member_adapter_administrator__);
            // The count is the number of managers, plus one when the owner is shown. Example:
            // owner shown and two managers gives 3.
            int num = mViewModel.isShowOwner()?mViewModel.getManagers().size() + 1:mViewModel.getManagers().size() ;
            tvTitle.setText(title + num + ContextProvider.getGlobalContext().getString(R.string.main_team_member_adapter_human_));

            // With no owner shown and no managers, the count is 0 and the divider under the title
            // is hidden.
            if (num == 0){
                divider.setVisibility(View.GONE);
            }else{
                divider.setVisibility(View.VISIBLE);

            }
        }
    }
}
