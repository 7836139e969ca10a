/*
 * Builds the chat-select list: a search row and a contact-entry row always come first, and once
 * there are recent contacts a header row, an optional chat room entrance row and one row per
 * contact follow. The same position arithmetic is repeated in getItemCount, getItemViewType,
 * onBindViewHolder and getData, so all four must agree whenever a row is added or moved.
 * ChatSelectDelegate turns each view type number into a view holder. The marker classes Search,
 * Contact and ChatRoomEntrance stand for the fixed rows in getData, and update swaps in a new
 * contact list.
 */
package com.netease.gl.business.contact.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.contact.adapter.vh.ChatSelectRecentContactViewHolder;
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;

import java.util.List;

public class ChatSelectAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ChatSelectViewModel viewModel;

    /**
     * This is null until update is called; count() treats null as an empty list.
     */
    private List<RecentContact> recentContacts;

    public ChatSelectAdapter(OnItemClickListener listener, ChatSelectViewModel viewModel) {
        super(null, listener);
        this.viewModel = viewModel;
        // The delegate creates view holders for the type numbers that getItemViewType returns.
        setDelegate(new ChatSelectDelegate());
    }

    public final void update(List<RecentContact> recentContacts) {
        if (PatchProxy.proxy(new Object[]{recentContacts}, this, changeQuickRedirect, false, 4595, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's list is kept as given, so later changes to it show up on the next bind;
        // null is accepted and gives the two-row layout.
        this.recentContacts = recentContacts;
        // A full refresh is used because the row count and every offset depend on the list size.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4599, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int count = count();
        // With no recent contacts only the search and contact rows remain; the header and chat
        // room rows are dropped as well.
        if (count <= 0) {
            return 2;
        } else {
            // The three fixed rows, the contacts, and one more row when a room is joined: 4
            // contacts with a joined room give 3 + 4 + 1 = 8.
            return 3 + count + (showChatRoomEntrance() ? 1 : 0);
        }
    }

    // Rows: search, contact entry, header, optional chat room entrance, then recent contacts.
    @Override
    public int getItemViewType(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4598, new Class[]{int.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Each step peels one fixed row off the position. With a joined room, position 3 reaches
        // --i == 0; without one, position 3 falls through to the contact type.
        if (i <= 0) {
            return -1;
        }
        i -= 1;
        if (i == 0) {
            return ChatSelectDelegate.VIEW_TYPE_CONTACT;
        }
        i -= 1;
        if (i == 0) {
            return ChatSelectDelegate.VIEW_TYPE_HEADER;
        }
        // The decrement runs only when the room row is shown, because && skips it otherwise;
        // moving it out of the condition would shift every contact row by one.
        if (showChatRoomEntrance() && --i == 0) {
            return ChatSelectDelegate.VIEW_TYPE_CHATROOM;
        }
        return ChatSelectDelegate.VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, false, 4597, new Class[]{BaseViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // handledRecent ends true for the search, contact, header and chat room rows, which are
        // bound with null.
        boolean handledRecent = false;
        int pi = i - 1;
        if (i == 0 || pi == 0) {
            handledRecent = true;
        } else {
            pi -= 1;
            if (pi == 0) {
                handledRecent = true;
            } else if (showChatRoomEntrance() && --pi == 0) {
                handledRecent = true;
            }
        }
        if (!handledRecent) {
            // After the fixed rows are peeled off, pi is one past the contact index: without a
            // room, position 3 leaves pi = 1 and binds index 0; with a room, position 4 also
            // leaves pi = 1.
            holder.bindViewHolder(recentContacts.get(pi - 1));
        } else {
            holder.bindViewHolder(null);
        }
        // Click handling is attached to every row, the fixed rows included.
        listenClick(holder);
    }

    private int count() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4600, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return recentContacts != null ? recentContacts.size() : 0;
    }

    @Override
    public Object getData(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4601, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        // Position 0 gives Search and position 1 gives Contact; the remaining positions go through
        // the same peeling as getItemViewType.
        if (position <= 0) {
            return new Search();
        }
        position -= 1;
        if (position == 0) {
            return new Contact();
        }
        position -= 1;
        // With a joined room, position 3 reaches 0 here and yields ChatRoomEntrance.
        if (showChatRoomEntrance()) {
            position--;
            if (position == 0) {
                return new ChatRoomEntrance();
            }
        }
        // A contact row at position p maps to index p - 3, or p - 4 with a joined room; for
        // example, position 5 with a room gives index 1.
        return recentContacts.get(position - 1);
    }

    private boolean showChatRoomEntrance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4596, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // This is read live from the IM SDK on every call, so joining or leaving a room changes
        // the layout. This adapter itself only redraws in update.
        return Sdks.serviceIMSdk.getChatRoomManager().haveJoinedChatRoom();
    }

    public final class ChatSelectDelegate extends BaseDelegate {
        /**
         * These numbers must match the values returned by the adapter's getItemViewType; search
         * uses -1 so it cannot collide with the non-negative types.
         */
        private final static int VIEW_TYPE_SEARCH = -1;
        private final static int VIEW_TYPE_EMPTY = 0;
        private final static int VIEW_TYPE_HEADER = 1;
        private static final int VIEW_TYPE_ITEM = 2;
        private final static int VIEW_TYPE_CONTACT = 3;
        private static final int VIEW_TYPE_CHATROOM = 4;
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4603, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }

            BaseViewHolder holder = null;
            // A view type outside these cases leaves holder null.
            switch (viewType) {
                case VIEW_TYPE_SEARCH:
                    holder = new SearchViewHolder(parent);
                    break;
                case VIEW_TYPE_ITEM:
                    holder = new ChatSelectRecentContactViewHolder(ChatSelectAdapter.this, parent, null);
                    break;
                case VIEW_TYPE_HEADER:
                    holder = new HeaderViewHolder(parent);
                    break;
                case VIEW_TYPE_CONTACT:
                    holder = new ContactViewHolder(parent);
                    break;
                case VIEW_TYPE_CHATROOM:
                    holder = new ChatRoomViewHolder(parent);
                    break;
                case VIEW_TYPE_EMPTY:
                    holder = new EmptyViewHolder(parent);
                    break;
            }
            return holder;
        }

        @Override
        public int getItemViewType(Object data, int position) {
            return VIEW_TYPE_EMPTY;
        }

    }

    /**
     * Search box row that is fully defined by its layout; it looks up no views and binds nothing.
     */
    public final class SearchViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SearchViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_contact_select_search);
        }

        public SearchViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void findViews() {
        }

        @Override
        public void onBindViewHolder(@Nullable String data, @Nullable List<Object> payLoad) {
        }
    }

    /**
     * Row for the empty view type; enable() returns false, as the header's does.
     */
    public final class EmptyViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EmptyViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_at_empty);
        }

        public EmptyViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public boolean enable() {
            return false;
        }

        @Override
        public void findViews() {
        }

        @Override
        public void onBindViewHolder(@Nullable String data, @Nullable List<Object> payLoad) {
        }
    }

    /**
     * Fixed entry row; binding ignores the null data that onBindViewHolder passes in.
     */
    public final class ContactViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ContactViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_chat_select_contact);
        }

        public ContactViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public boolean enable() {
            return true;
        }

        @Override
        public void findViews() {
        }

        @Override
        public void onBindViewHolder(@Nullable String data, @Nullable List<Object> payLoad) {
        }
    }

    /**
     * Entrance row that appears only while haveJoinedChatRoom reports true; it binds no data.
     */
    public final class ChatRoomViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ChatRoomViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_chat_select_chatroom);
        }

        public ChatRoomViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public boolean enable() {
            return true;
        }

        @Override
        public void findViews() {
        }

        @Override
        public void onBindViewHolder(@Nullable String data, @Nullable List<Object> payLoad) {
        }
    }

    public final class HeaderViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView headTv;

        public HeaderViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_chat_select_header);
        }

        public HeaderViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public boolean enable() {
            return false;
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4606, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // onBindViewHolder dereferences headTv, so findViews must run first.
            headTv = itemView.findViewById(R.id.header_tv);
        }

        @Override
        public void onBindViewHolder(@Nullable String data, @Nullable List<Object> payLoad) {
            if (PatchProxy.proxy(new Object[]{data, payLoad}, this, changeQuickRedirect, false, 4607, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // The title comes from the global context, and the null data passed for this fixed row
            // is ignored.
            headTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_chat_select_adapter_recent_contact));
        }
    }

    /**
     * Empty marker types that getData returns for fixed rows. A new instance is made on each call,
     * so compare them by type, not identity; as inner classes, each instance holds a reference to
     * the adapter.
     */
    public final class Search {

    }

    public final class Contact {

    }


    public final class ChatRoomEntrance {

    }


}
