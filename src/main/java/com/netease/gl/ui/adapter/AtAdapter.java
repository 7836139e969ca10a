/*
 * Builds the rows of a sticky-header RecyclerView list from three blocks in order: an optional
 * search row, an optional block of recent UserInfo contacts led by a label row, and the header and
 * item rows of an AtSessions object. getItemViewType, onBindViewHolder, getData, getHeaderId and
 * onBindHeaderViewHolder each repeat the same offset arithmetic from position to block index, so a
 * change to the block layout has to be made in all of them and in getItemCount and getLetterIndex.
 * The two update overloads may arrive in either order, because a last-session flag given before
 * any sessions exist is held and applied when they arrive. AtDelegate turns each view type into
 * its holder.
 */
package com.netease.gl.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.model.AtSessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.adapter.holder.AtEmptyTabTitleHolder;
import com.netease.gl.ui.adapter.holder.AtItemViewHolder;
import com.netease.gl.ui.adapter.holder.AtTabTitleHolder;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 列表适配器
 *
 */
public class AtAdapter extends BaseAdapter implements StickyRecyclerHeadersAdapter {

    /**
     * Static and public so it can be set from outside; each nested class has its own copy, read
     * only by that class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the stored AtSessions after an update overload has applied the last-session flag to
     * it; update(List, boolean) calls it only when sessions already exist.
     */
    public interface Listener {
        void onSessionUpdate(AtSessions sessions);
    }

    public final class SearchViewHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SearchViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_at_search);
        }

        public SearchViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            View searchViewGroup = itemView.findViewById(R.id.ll_search_view_group);
            if (searchViewGroup != null) {
                searchViewGroup.getBackground();
            }
        }

        @Override
        public void findViews() {
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            // If PatchProxy reports that it handles this method, the call and its arguments go to
            // PatchProxy.accessDispatch and the body below is skipped; every non-trivial method in
            // this file opens with the same guard.
            if (PatchProxy.isSupport(new Object[]{data, payloads}, this, changeQuickRedirect, false, 133331, new Class[]{Object.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data, payloads}, this, changeQuickRedirect, false, 133331, new Class[]{Object.class, List.class}, Void.TYPE);
                return;
            }
            // Narrows the data to String; a null value passes the cast, and the adapter binds the
            // search row with null.
            onBindViewHolder((String) data, payloads);
        }

        public void onBindViewHolder(String s, List<Object> payloads) {

        }
    }

    public final class HeaderViewHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView headTv;

        public HeaderViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_at_header);
        }

        public HeaderViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public boolean enable() {
            return false;
        }

        @Override
        public void findViews() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 133328, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 133328, new Class[0], Void.TYPE);
                return;
            }
            // headTv stays null until this runs, and the String overload below writes into it.
            headTv = (TextView) itemView.findViewById(R.id.header_tv);
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            if (PatchProxy.isSupport(new Object[]{data, payloads}, this, changeQuickRedirect, false, 133330, new Class[]{Object.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data, payloads}, this, changeQuickRedirect, false, 133330, new Class[]{Object.class, List.class}, Void.TYPE);
                return;
            }
            onBindViewHolder((String) data, payloads);
        }

        public void onBindViewHolder(String s, List<Object> payloads) {
            if (PatchProxy.isSupport(new Object[]{s, payloads}, this, changeQuickRedirect, false, 133329, new Class[]{String.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s, payloads}, this, changeQuickRedirect, false, 133329, new Class[]{String.class, List.class}, Void.TYPE);
                return;
            }
            // Null and empty labels both become an empty string, so a recycled header never keeps
            // a previous row's text.
            if (TextUtils.isEmpty(s)) {
                headTv.setText("");
            } else {
                headTv.setText(s);
            }
        }
    }

    public final class EmptyViewHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EmptyViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_at_empty);
        }

        public EmptyViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public boolean enable() {
            return false;
        }

        @Override
        public void findViews() {
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            if (PatchProxy.isSupport(new Object[]{data, payloads}, this, changeQuickRedirect, false, 133327, new Class[]{Object.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data, payloads}, this, changeQuickRedirect, false, 133327, new Class[]{Object.class, List.class}, Void.TYPE);
                return;
            }
            onBindViewHolder((String) data, payloads);
        }

        public void onBindViewHolder(String s, List<Object> payloads) {

        }
    }

    /**
     * getData returns a fresh instance for the search row, so code reading row data can tell that
     * row apart by its type.
     */
    public final class AtSearch {
        //仅用于标识
    }

    public final class AtDelegate extends BaseDelegate {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Created once per delegate from the application and handed to every AtItemViewHolder this
         * delegate builds, so all item rows share it.
         */
        private DefaultViewModel defaultViewModel;

        /**
         * Values returned by the adapter's getItemViewType and mapped back to holders in
         * onCreateViewHolder; the search type is -1, apart from the 0 to 4 of the other rows.
         */
        private static final int VIEW_TYPE_SEARCH = -1;
        private static final int VIEW_TYPE_EMPTY = 0;
        private static final int VIEW_TYPE_HEADER = 1;
        private static final int VIEW_TYPE_ITEM = 2;
        private static final int VIEW_TYPE_RECENT_HEADER = 3;
        private static final int VIEW_TYPE_RECENT_ITEM = 4;

        public AtDelegate() {
            defaultViewModel = new DefaultViewModel(BaseApplication.getApplication());
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 133326, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class)) {
                return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 133326, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            }
            // Both header types get an AtEmptyTabTitleHolder and both item types an
            // AtItemViewHolder, so the recent-contact and session blocks share layouts; any type
            // outside these six yields null.
            switch (viewType) {
                case VIEW_TYPE_SEARCH:
                    return new SearchViewHolder(parent);
                case VIEW_TYPE_EMPTY:
                    return new EmptyViewHolder(parent);
                case VIEW_TYPE_HEADER:
                    return new AtEmptyTabTitleHolder(parent);
                case VIEW_TYPE_RECENT_HEADER:
                    return new AtEmptyTabTitleHolder(parent);
                case VIEW_TYPE_ITEM:
                    return new AtItemViewHolder(parent, false, defaultViewModel);
                case VIEW_TYPE_RECENT_ITEM:
                    return new AtItemViewHolder(parent, false, defaultViewModel);
                default:
                    return null;
            }
        }

        @Override
        public int getItemViewType(Object data, int position) {
            return 0;
        }
    }

    private final boolean includeSearch;
    private AtSessions sessions;
    private List<? extends UserInfo> recentContact;
    private Listener mListener;
    /**
     * Last-session flag requested before any sessions were stored; null means nothing is pending.
     */
    private Boolean requestLastSessionEnable = null;

    /**
     * Passes null data to the base class; row counts and contents come from sessions and
     * recentContact instead, set later through the update overloads.
     */
    public AtAdapter(boolean includeSearch, com.netease.gl.glbase.ui.adpter.OnItemClickListener onItemClickListener) {
        super(null, onItemClickListener);
        this.includeSearch = includeSearch;
        setDelegate(new AtDelegate());
    }

    public final void update(AtSessions sessions) {
        if (PatchProxy.isSupport(new Object[]{sessions}, this, changeQuickRedirect, false, 133316, new Class[]{AtSessions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessions}, this, changeQuickRedirect, false, 133316, new Class[]{AtSessions.class}, Void.TYPE);
            return;
        }
        // The flag applied here was left by update(List, boolean) when it ran while sessions was
        // still null; it is cleared so it is applied only once.
        this.sessions = sessions;
        if (requestLastSessionEnable != null) {
            sessions.setLastSession(requestLastSessionEnable);
            requestLastSessionEnable = null;
        }
        if (mListener != null) {
            mListener.onSessionUpdate(this.sessions);
        }
        notifyDataSetChanged();
    }

    public final void update(List<? extends UserInfo> recentContact, boolean isMuc) {
        if (PatchProxy.isSupport(new Object[]{recentContact, new Byte(isMuc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133317, new Class[]{List.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recentContact, new Byte(isMuc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133317, new Class[]{List.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The new list replaces the previous one; a null or empty list removes the whole recent
        // block, including its label row.
        this.recentContact = recentContact;
        // With sessions present the flag goes straight to them and the listener hears of it;
        // otherwise it waits in requestLastSessionEnable for the next update(AtSessions).
        if (sessions != null) {
            sessions.setLastSession(isMuc);
            if (mListener != null) {
                mListener.onSessionUpdate(sessions);
            }
        } else {
            requestLastSessionEnable = isMuc;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 133318, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 133318, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Example with the search row on and 3 recent contacts: position 0 is search, position 1
        // gives index 0 and the recent label, positions 2 to 4 give contacts 0 to 2, and position
        // 5 gives index 4, which is not below 4, so it becomes 4 - 3 - 1 = 0, the first session
        // row.
        if (includeSearch && position == 0) {
            holder.bindViewHolder(null);
        } else {
            int index = includeSearch ? position - 1 : position;
            if (recentContact != null && !recentContact.isEmpty()) {
                if (index < recentContact.size() + 1) {
                    if (index == 0) {
                        holder.bindViewHolder(ContextProvider.getGlobalContext().getString(R.string.main_at_adapter_the_god_of_recent_contact));
                        // Each early return calls listenClick itself because it skips the call at
                        // the end of the method.
                        listenClick(holder);
                        return;
                    } else {
                        holder.bindViewHolder(recentContact.get(index - 1));
                        listenClick(holder);
                        return;
                    }
                } else {
                    index = index - recentContact.size() - 1;
                }
            }
            // With no sessions stored, a session row is left unbound but still passes through
            // listenClick.
            if (sessions != null) {
                if (sessions.isSessionHeader(index)) {
                    holder.bindViewHolder(sessions.getSessionHeader(index));
                } else {
                    holder.bindViewHolder(sessions.getItem(index));
                }
            }
        }
        listenClick(holder);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 133323, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 133323, new Class[0], Integer.TYPE)).intValue();
        }
        // Sum of the blocks: sessions.getCount() rows, one for search, and the recent contacts
        // plus their label row; for example 10 session rows, search on and 3 contacts give 10 + 1
        // + 4 = 15.
        int num = 0;
        if (sessions != null) {
            num += sessions.getCount();
        }
        if (includeSearch) {
            ++num;
        }
        if (recentContact != null && !recentContact.isEmpty()) {
            num += recentContact.size() + 1;
        }
        return num;
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 133319, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 133319, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Same mapping as onBindViewHolder: index is the position with the search row removed,
        // then shifted past the recent block.
        int index = includeSearch ? position - 1 : position;
        if (position == 0 && includeSearch) {
            return AtDelegate.VIEW_TYPE_SEARCH;
        }
        if (recentContact != null && !recentContact.isEmpty()) {
            if (index < recentContact.size() + 1) {
                return index == 0 ? AtDelegate.VIEW_TYPE_RECENT_HEADER : AtDelegate.VIEW_TYPE_RECENT_ITEM;
            } else {
                index = index - recentContact.size() - 1;
            }
        }
        // index here is already relative to the sessions, so session header rows report
        // VIEW_TYPE_HEADER and the rest VIEW_TYPE_ITEM.
        return sessions.isSessionHeader(index) ? AtDelegate.VIEW_TYPE_HEADER : AtDelegate.VIEW_TYPE_ITEM;
    }

    @Override
    public long getHeaderId(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 133320, new Class[]{Integer.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 133320, new Class[]{Integer.TYPE}, Long.TYPE)).longValue();
        }
        // The search row, the recent label row and session header rows return -1; every recent
        // contact shares one id, the first character of the string Util.d returns for its
        // constant, so they group under a single sticky header.
        int index = includeSearch ? position - 1 : position;
        if (position == 0 && includeSearch) {
            return -1;
        }
        if (recentContact != null && !recentContact.isEmpty()) {
            if (index < recentContact.size() + 1) {
                return index == 0 ? -1 : Util.d("1g==\n").charAt(0);
            } else {
                index = index - recentContact.size() - 1;
            }
        }
        // Without sessions or with an empty session list every row past the recent block returns
        // -1.
        if (sessions == null || sessions.getCount() <= 0 || sessions.isSessionHeader(index)) {
            return -1;
        } else {
            // A session row takes the first character of its session key as its id, so rows whose
            // keys start with the same character share a header; for example keys starting with
            // 'B' all give 66.
            String key = sessions.getSessionAt(index);
            //TODO：如果不以字母作为头文件分组,需要更改此处
            return key.charAt(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, 133321, new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, 133321, new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class);
        }
        return new AtTabTitleHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 133322, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 133322, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            // findViews runs on every header bind, before any data is bound.
            baseViewHolder.findViews();
            int index = includeSearch ? position - 1 : position;
            if (recentContact != null && !recentContact.isEmpty()) {
                // Any index inside the recent block, label row or contact, gets the
                // recent-contacts label as its sticky header text.
                if (index < recentContact.size() + 1) {
                    baseViewHolder.bindViewHolder(ContextProvider.getGlobalContext().getString(R.string.main_at_adapter_the_god_of_recent_contact));
                    return;
                }
                index = index - recentContact.size() - 1;
            }
            // Past the recent block, the header text is the session key at the shifted index.
            baseViewHolder.bindViewHolder(sessions.getSessionAt(index));
        }
    }

    public int getLetterIndex(String letter) {
        if (PatchProxy.isSupport(new Object[]{letter}, this, changeQuickRedirect, false, 133324, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{letter}, this, changeQuickRedirect, false, 133324, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        // Turns a session index into an adapter position: one is added for the search row and,
        // when recent contacts exist, their count plus the label row; for example session index 5
        // with 3 contacts gives 5 + 1 + 4 = 10.
        int index = sessions.getSessionIndex(letter);
        index++;
        if (recentContact != null && !recentContact.isEmpty()) {
            index += recentContact.size() + 1;
        }
        return index;
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public AtSessions getSessions() {
        return sessions;
    }

    public List<? extends UserInfo> getRecentContact() {
        return recentContact;
    }

    @Override
    public Object getData(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 133325, new Class[]{Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 133325, new Class[]{Integer.TYPE}, Object.class);
        }
        // Mirrors onBindViewHolder's mapping so each position yields the object its row binds,
        // except that the search row returns an AtSearch instead of null.
        int index = includeSearch ? position - 1 : position;
        if (position == 0 && includeSearch) {
            return new AtSearch();
        }
        if (recentContact != null && !recentContact.isEmpty()) {
            if (index < recentContact.size() + 1) {
                return index == 0 ? ContextProvider.getGlobalContext().getString(R.string.main_at_adapter_the_god_of_recent_contact) : recentContact.get(index - 1);
            } else {
                index = index - recentContact.size() - 1;
            }
        }
        return sessions.isSessionHeader(index) ? sessions.getSessionHeader(index) : sessions.getItem(index);
    }

}
