/*
 * Adapts a sectioned list of team members for picking whom to mention: an optional search row
 * comes first, then an optional mention-everyone row, then the header and member rows held by
 * NimContactSelectSessions. getItemCount, getItemViewType, getData and onBindViewHolder all apply
 * the same offsets. They step past the search row when includeSearch is set and past the
 * mention-everyone row when the sessions report isAitAll, then pass the remaining index to the
 * sessions. The nested delegate turns each view type into a holder, and update swaps in new
 * sessions and redraws the whole list. When a PatchProxy result is supported, the method returns
 * that result instead of running its own body.
 */
package com.netease.gl.business.ait.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.ait.NimContactSelectSessions;
import com.netease.gl.business.ait.holder.TeamAitSelectItemViewHolder;
import com.netease.gl.business.ait.model.TeamAitSelectViewModel;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.im.R;

import java.util.List;

public class TeamAitSelectAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until update is first called; in that state count gives zero and getItemCount counts
     * only the search row, if any.
     */
    private NimContactSelectSessions sessions;
    /**
     * Fixed at construction; when true, adapter position 0 is the search row and every later
     * position is shifted down by one before any session lookup.
     */
    private final boolean includeSearch;
    private final TeamAitSelectViewModel viewModel;
    private final String teamId;

    public TeamAitSelectAdapter(boolean includeSearch, OnItemClickListener listener,
            TeamAitSelectViewModel viewModel, String teamId) {
        // Passes null as the base adapter's first argument; rows are served from the sessions
        // field instead.
        super(null, listener);
        this.includeSearch = includeSearch;
        this.viewModel = viewModel;
        this.teamId = teamId;
        // bind delegate
        setDelegate(new AitContactSelectDelegate());
    }

    /**
     * Replaces the sessions wholesale and redraws every row, so counts and offsets are recomputed
     * from the new sessions; passing null leaves no session rows.
     */
    public final void update(NimContactSelectSessions nimContactSelectSessions) {
        if (!PatchProxy.proxy(new Object[]{nimContactSelectSessions}, this, changeQuickRedirect, false, 981, new Class[]{NimContactSelectSessions.class}, Void.TYPE).isSupported) {
            sessions = nimContactSelectSessions;
            notifyDataSetChanged();
        }
    }

    /**
     * Maps the view types produced by the adapter's getItemViewType to holders; its own
     * getItemViewType always answers VIEW_TYPE_EMPTY.
     */
    public final class AitContactSelectDelegate extends BaseDelegate {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These values must match what the adapter's getItemViewType returns; the mention-everyone
         * row is returned there as the literal 4, which equals VIEW_TYPE_AIT_ALL.
         */
        private final static int VIEW_TYPE_ITEM = 2;
        private final static int VIEW_TYPE_SEARCH = -1;
        private final static int VIEW_TYPE_HEADER = 1;
        private final static int VIEW_TYPE_TEAM = 3;
        private final static int VIEW_TYPE_EMPTY = 0;
        private static final int VIEW_TYPE_AIT_ALL = 4;

        @Override
        public int getItemViewType(Object item, int position) {
            return VIEW_TYPE_EMPTY;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both branches of the conditional yield parent, so the proxied call receives the
            // parent and the view type.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(0) == null ? parent : parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 993, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }
            // Member rows get a TeamAitSelectItemViewHolder built from the view model, the team id
            // and a false flag.
            switch (viewType) {
                case VIEW_TYPE_SEARCH:
                    return new SearchViewHolder(parent);
                case VIEW_TYPE_EMPTY:
                    return new EmptyViewHolder(parent);
                case VIEW_TYPE_HEADER:
                    return new HeaderViewHolder(parent);
                case VIEW_TYPE_ITEM:
                    return new TeamAitSelectItemViewHolder(parent, viewModel, teamId, false);
                case VIEW_TYPE_TEAM:
                    return new TeamViewHolder(parent);
                case VIEW_TYPE_AIT_ALL:
                    return new AitAllViewHolder(parent, teamId);
            }
            // Any view type not listed yields null.
            return null;
        }
    }

    /**
     * The value comes from the sessions alone; no search or mention-everyone offset is added here.
     */
    public int getLetterIndex(String sessionKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionKey}, this, changeQuickRedirect, false, 986, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return sessions.getSessionIndex(sessionKey);
    }

    private int count() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 985, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Number of header and member rows in the sessions, or zero before the first update.
        return sessions != null ? sessions.getCount() : 0;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 984, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Example: 10 session rows with search on and mention-everyone on gives 12; with both off
        // it stays 10.
        int count = count();
        if (includeSearch) {
            count++;
        }
        if (sessions != null && sessions.isAitAll()) {
            count ++;
        }

        return count;
    }

    /**
     * Example with both extra rows present: position 0 gives the search type, position 1 gives 4,
     * and position 2 becomes session index 0, whose type the sessions decide.
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 983, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (includeSearch) {
            if(position == 0) {
                return AitContactSelectDelegate.VIEW_TYPE_SEARCH;
            } else {
                position --;
            }
        }
        // After the search shift, the mention-everyone row takes the next slot; whatever remains
        // is asked of the sessions as a header or member position.
        if (sessions != null && sessions.isAitAll()) {
            if (position == 0) {
                // Same value as VIEW_TYPE_AIT_ALL, so onCreateViewHolder builds an
                // AitAllViewHolder for this row.
                return 4;
            }else{
                position --;
            }
        }

        // return the correct holder by finding the view type of the view position (isSessionHeader -> true,
        // then return header type)
        return sessions.isSessionHeader(position) ? AitContactSelectDelegate.VIEW_TYPE_HEADER : AitContactSelectDelegate.VIEW_TYPE_ITEM;
    }

    /**
     * For the extra rows, returns a new Search or AitAllMember marker that holds no fields.
     * Otherwise it returns the session header or item at the shifted index, using the same offsets
     * as getItemViewType.
     */
    @Override
    public Object getData(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 987, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        if (includeSearch) {
            if (position == 0) {
                return new Search();
            } else {
                position --;
            }
        }

        if (sessions != null && sessions.isAitAll()) {
            if(position == 0) {
                return new AitAllMember();
            }else{
                position --;
            }
        }

        return sessions.isSessionHeader(position) ? sessions.getSessionHeader(position) : sessions.getItem(position);
    }

    /**
     * Binds with the same offsets, but the search and mention-everyone holders get null; both of
     * those rows still get listenClick.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 982, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // the search row is bound without data
            boolean bindData = true;
            // On the search row, position becomes -1, but that path only binds null and never
            // reads the sessions.
            if (includeSearch) {
                bindData = position != 0;
                position --;
            }
            if (!bindData) {
                holder.bindViewHolder(null);
            } else {
                // The mention-everyone holder loads its avatar from the team id it was created
                // with, so it is bound with null and the method returns early after registering
                // the click.
                if (sessions != null && sessions.isAitAll()) {
                    if (position == 0) {
                        holder.bindViewHolder(null);
                        listenClick(holder);
                        return;
                    }
                    position --;
                }
                // Header positions get the header value for HeaderViewHolder; all other positions
                // get the session item for the member holder.
                if (sessions.isSessionHeader(position)) {
                    holder.bindViewHolder(sessions.getSessionHeader(position));
                } else {
                    holder.bindViewHolder(sessions.getItem(position));
                }
            }
            // Reached by the search row and every session row; the mention-everyone row registered
            // its click above.
            listenClick(holder);
        }
    }

    /**
     * Holder for the search row, using a fixed layout; it finds no views and binds nothing.
     */
    public final class SearchViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SearchViewHolder(ViewGroup root) {
            this(root, R.layout.item_contact_select_search);
        }

        public SearchViewHolder(ViewGroup root, int layoutId) {
            super(root, layoutId);
        }

        @Override
        public void findViews() {
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {
        }
    }

    /**
     * Shows a section title in header_tv, which findViews looks up before binding.
     */
    public final class HeaderViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView headTv;

        public HeaderViewHolder(ViewGroup root) {
            this(root, R.layout.item_ait_contact_select_header);
        }

        public HeaderViewHolder(ViewGroup root, int layoutId) {
            super(root, layoutId);
        }

        /**
         * Returns false, unlike TeamViewHolder, which returns true.
         */
        @Override
        public boolean enable() {
            return false;
        }


        @Override
        public void findViews() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 995, new Class[0], Void.TYPE).isSupported) {
                headTv = itemView.findViewById(R.id.header_tv);
            }
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {
            if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 996, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                // A null or empty title is shown as an empty string, so a reused header never
                // keeps an older title.
                if (TextUtils.isEmpty(data)) {
                    headTv.setText("");
                } else {
                    headTv.setText(data);
                }
            }
        }
    }

    /**
     * Holder for VIEW_TYPE_EMPTY with its own layout; it binds no data and answers false from
     * enable.
     */
    public final class EmptyViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EmptyViewHolder(ViewGroup root) {
            this(root, R.layout.item_at_empty);
        }

        public EmptyViewHolder(ViewGroup root, int layoutId) {
            super(root, layoutId);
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

    /**
     * Holder for VIEW_TYPE_TEAM; it binds nothing and answers true from enable.
     */
    public final class TeamViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TeamViewHolder(ViewGroup root) {
            this(root, R.layout.item_contact_select_team);
        }

        public TeamViewHolder(ViewGroup root, int layoutId) {
            super(root, layoutId);
        }

        @Override
        public void findViews() {
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {
        }

        @Override
        public boolean enable() {
            return true;
        }
    }

    /**
     * Empty marker that getData returns for the search row.
     */
    public final class Search {
    }

    /**
     * Empty marker that getData returns for the mention-everyone row.
     */
    public final class AitAllMember {
    }

    /**
     * Shows the team's avatar on the mention-everyone row; it ignores the bound data and uses only
     * the team id given at creation.
     */
    public final class AitAllViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private NimRecentContactAvatar ivAvatar;

        private String teamId;

        public AitAllViewHolder(ViewGroup parent, int defaultLayoutId) {
            super(parent, defaultLayoutId);
        }

        public AitAllViewHolder(ViewGroup parent, String teamId) {
            this(parent, R.layout.item_contact_at_all);
            this.teamId = teamId;
        }

        @Override
        public void findViews() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 988, new Class[0], Void.TYPE).isSupported) {
                ivAvatar = itemView.findViewById(R.id.iv_avatar);
                // Gives the row a bottom margin of the dp_size_10 dimension; the cast expects the
                // row's layout params to be margin params.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_size_10);
            }
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {
            if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 989, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                // Uses the team from the provider's cache when it is there; otherwise it fetches
                // the team and sets the avatar in the callback.
                Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
                if (team == null) {
                    NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(boolean success, Team fetchedTeam, int code) {
                            if (!PatchProxy.proxy(new Object[]{Boolean.valueOf(success), fetchedTeam, Integer.valueOf(code)}, this, changeQuickRedirect, false, 991, new Class[]{Boolean.TYPE, Team.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                // Neither success nor code is checked; only a non-null fetched
                                // team updates the avatar, so a failed fetch leaves it unchanged.
                                if (fetchedTeam != null) {
                                    ivAvatar.setAvatar(SessionTypeEnum.Team, fetchedTeam.getId());
                                }
                            }
                        }
                    });
                } else {
                    ivAvatar.setAvatar(SessionTypeEnum.Team, team.getId());
                }
            }
        }
    }
}
