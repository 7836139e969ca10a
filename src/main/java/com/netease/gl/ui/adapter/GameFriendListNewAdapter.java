/*
 * Backs a friend list whose rows mix one current-role row at position 0, optional letter header
 * strings and ChatRoleEntity friend rows, all held in the untyped dataList. updateSessions
 * rebuilds that list from a GameFriendSessions and records each friend's section letter in
 * letterMap. The letter-index methods then read the list and the map to drive a side index. clean,
 * updateSessions and updateCurrentRole each remove the current role first and reinsert it, which
 * keeps it at the head. The delegate picks a holder by position and by the runtime class of each
 * entry.
 */
package com.netease.gl.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.netease.gl.R;
import com.netease.gl.compfeed.home.adapter.holder.CommonHeaderTextHolder;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.model.GameFriendSessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.ui.adapter.holder.CurrentRoleHolder;
import com.netease.gl.ui.adapter.holder.GameFriendNewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GameFriendListNewAdapter extends BaseAdapter<Object> implements LetterAdapter{

    /**
     * Section letter of each friend, filled by updateSessions so getLetter can answer for friend
     * rows as well as for header rows.
     */
    private Map<ChatRoleEntity, String> letterMap = new HashMap<>();
    private GameFriendSessions sessions;

    public GameFriendListNewAdapter(OnItemClickListener onItemClickListener) {
        super(new ArrayList<>(), onItemClickListener);
        setDelegate(new GameFriendListNewDelegate());
    }

    public class GameFriendListNewDelegate extends BaseDelegate {
        static final int VIEW_TYPE_CURRENT_ROLE = 0;
        static final int VIEW_TYPE_GAME_FRIEND = 2;
        static final int VIEW_TYPE_LETTER = 1;

        @Override
        public int getItemViewType(Object data, int position) {
            // Position 0 is always the current-role row whatever it holds, even null. After that,
            // strings are headers and ChatRoleEntity entries are friends; anything else gets -1,
            // for which onCreateViewHolder returns null.
            return position == 0 ? VIEW_TYPE_CURRENT_ROLE : (data instanceof ChatRoleEntity ? VIEW_TYPE_GAME_FRIEND
                    : (data instanceof String ? VIEW_TYPE_LETTER : -1) );
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int virtualType) {
            if (virtualType == VIEW_TYPE_CURRENT_ROLE) {
                return new CurrentRoleHolder(parent);
            } else if (virtualType == VIEW_TYPE_LETTER) {
                return new LetterHeaderHolder(parent);
            } else if (virtualType == VIEW_TYPE_GAME_FRIEND) {
                return new GameFriendHolder(parent);
            } else {
                return null;
            }
        }
    }

    /******* 顶部字母索引 *******/
    public String[] getLetters() {
        return sessions == null ? null : sessions.getLetters();
    }

    public int getLetterIndex(String letter) {
        int index = 0;
        if (dataList == null || dataList.isEmpty()) {
            return index;
        }
        // Counts entries until the matching header string. If none matches, the loop runs out and
        // the result equals the list size: for the list [role, "A", f1] and the letter "B", the
        // result is 3.
        for (Object object : dataList) {
            if (object instanceof String && TextUtils.equals(letter, (String)object)) {
                break;
            }
            index ++;
        }
        return index;
    }

    public String getLetter(int position) {
        Object data = getData(position);
        String letter = "";
        if (data == null) {
            return letter;
        } else if (data instanceof String) {  // 字母
            letter = (String) data;
        } else if (data instanceof ChatRoleEntity) { // 好友
            // Null when the friend was not recorded by the last updateSessions.
            letter = letterMap.get(data);
        }
        return letter;
    }

    @Override
    public Object getData(int position) {
        return dataList != null && position < dataList.size() && position >= 0 ? dataList.get(position) : null;
    }

    public GameFriendSessions getSessions() {
        return sessions;
    }

    @Override
    public boolean isShowLetter() {
        // Needs at least two letters and at least ten entries as counted by getCount.
        // updateSessions checks the session count rather than the letters array when it decides
        // whether to insert headers.
        return sessions != null && sessions.getLetters() != null && sessions.getLetters().length >= 2 && sessions.getCount() >= 10;
    }

    public void clean()  {
        // Empties every row but keeps a current RoleEntity at the head. A null head is dropped
        // here rather than kept, and an empty list is left alone with no notification.
        if (dataList != null && getItemCount() > 0) {
            RoleEntity r = removeCurrentRole();
            dataList.clear();
            if (r != null) {
                dataList.add(r);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Removes index 0 only when it is null or a RoleEntity, and returns the role or null; any
     * other head stays in place.
     */
    public RoleEntity removeCurrentRole() {
        if (dataList != null && getItemCount() > 0) {
            Object first = getData(0);
            if (first == null) {
                dataList.remove(0);
            } else if (first instanceof RoleEntity) {
                return (RoleEntity) dataList.remove(0);
            }
        }
        return null;
    }

    public void updateCurrentRole(RoleEntity currentRole) {
        // Removing first keeps exactly one current-role entry at the head before the new one is
        // inserted there.
        removeCurrentRole();
        dataList.add(0, currentRole);
        notifyItemChanged(0);
    }

    public void updateSessions(GameFriendSessions sessions) {
        // sessions is dereferenced below without a null check, so callers must pass a non-null
        // value.
        this.sessions = sessions;
        RoleEntity role = removeCurrentRole();
        dataList.clear();
        // role may be null; it is still added so that position 0, which the delegate always treats
        // as the current-role row, stays reserved.
        dataList.add(role);
        letterMap.clear();
        // Headers appear only with at least two sections and at least ten entries. For example,
        // one section of twenty friends gives [role, f1..f20] with no header string.
        boolean needLetter = sessions.getSessionCount() >= 2 && sessions.getCount() >= 10;
        for (int i = 0; i < sessions.getSessionCount(); i++) {
            SessionsBase.SessionBase<ChatRoleEntity> session = sessions.getSession(i);
            String letter = session.getId();
            List<? extends SessionsBase.SessionBase.Item<ChatRoleEntity>> items = session.items();
            List<ChatRoleEntity> datList = new ArrayList<>();
            for (SessionsBase.SessionBase.Item<ChatRoleEntity> item : items) {
                // Maps every friend to its section id so getLetter can later report the section of
                // a friend row.
                letterMap.put(item.data, letter);
                datList.add(item.data);
            }
            if (needLetter) {
                dataList.add(letter);
            }
            dataList.addAll(datList);
        }
        notifyDataSetChanged();
    }

    public void updateSessionsItems(HashSet<String> data) {
        if (sessions == null || data == null || data.isEmpty()) {
            return;
        }
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            Object o  = dataList.get(i);
            if (o instanceof ChatRoleEntity) {
                String role = ((ChatRoleEntity)o).getRole();
                // Each matched role is removed from the caller's set, so a role is notified once,
                // at its first row. The scan stops as soon as the set empties, and roles never
                // found remain in the set afterward.
                if (data.contains(role)) {
                    positions.add(i);
                    data.remove(role);
                    if (data.isEmpty()) {
                        break;
                    }
                }
            }
        }
        // Example: the set {"a"} with a friend whose role is "a" at index 3 notifies only position
        // 3.
        for (int position : positions) {
            notifyItemChanged(position);
        }
    }

    /**
     * Letter header rows, never styled as the first item.
     */
    public class LetterHeaderHolder extends CommonHeaderTextHolder {

        public LetterHeaderHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public boolean isFirstItem() {
            return false;
        }

    }

    public class GameFriendHolder extends GameFriendNewHolder {

        public GameFriendHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public boolean isFirstItem() {
            return false;
        }

        @Override
        public boolean isLastItem() {
            return false;
        }

        /**
         * Friend rows are never treated as first or last, always hide the divider line, and take
         * the skinned se_contacts_item background.
         */
        @Override
        public void setBackground() {
            rootV.setBackground(SkinUtils.getDrawable(context, R.drawable.se_contacts_item));
        }

        @Override
        public boolean isNeedLineGone() {
            return true;
        }
    }

}
