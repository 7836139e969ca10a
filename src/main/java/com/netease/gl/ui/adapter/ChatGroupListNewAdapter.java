/*
 * Backs a grouped chat-list view with one flat list of mixed objects. Slot 0 is reserved for the
 * current role (a RoleEntity or null). It is followed either by a single load-state placeholder or
 * by each session's TeamResult entries, optionally preceded by that session's id as a letter
 * header string. GroupChatListDelegate picks the holder for each element by its runtime type, and
 * letterMap records each team's session id so the letter methods can map rows to letters and back.
 * update rebuilds everything from a TeamSelectSessions, updateCurrentRole swaps only slot 0, and
 * updateItemStatus replaces the content with a placeholder.
 */
package com.netease.gl.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.compfeed.home.adapter.holder.CommonHeaderTextHolder;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.service.base.model.TeamSelectSessions;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.ui.adapter.holder.BaseGroupChatHolder;
import com.netease.gl.ui.adapter.holder.CommonItemLoadHolder;
import com.netease.gl.ui.adapter.holder.CurrentRoleHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatGroupListNewAdapter extends BaseAdapter<Object> implements LetterAdapter {

    /**
     * Group-chat row holder that reports itself as neither first nor last and asks for its line to
     * be hidden.
     */
    public static class GroupChatNewHolder extends BaseGroupChatHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GroupChatNewHolder(ViewGroup parent) {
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

        @Override
        public boolean isNeedLineGone() {
            return true;
        }

        @Override
        public void updateBackground() {
            // When an installed Robust patch handles this method, the patched body runs instead
            // and this one returns early; every other method here has the same hook.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133372, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Hides the mask view and applies the skinned contacts-item drawable as the row
            // background.
            this.maskV.setVisibility(View.GONE);
            this.rootLayout.setBackground(SkinUtils.getDrawable(this.context, R.drawable.se_contacts_item));
        }
    }

    /**
     * Maps list elements to holder types by their runtime class, not by any stored type field.
     */
    public static class GroupChatListDelegate extends BaseDelegate {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * View type ids shared by getItemViewType and onCreateViewHolder: 0 current role, 1 letter
         * header, 2 group chat, 3 load placeholder.
         */
        static final int VIEW_TYPE_LETTER = 1;
        static final int VIEW_TYPE_GROUP_CHAR = 2;
        protected static final int VIEW_TYPE_CURRENT_ROLE = 0;
        protected static final int VIEW_TYPE_ITEM_LOAD = 3;

        @Override
        public int getItemViewType(Object obj, int position) {
            // Position 0 always yields the role type, even when slot 0 holds null, because the
            // adapter always keeps that slot.
            if (position == 0) {
                return 0;
            }
            if (obj instanceof TeamResult) {
                return VIEW_TYPE_GROUP_CHAR;
            }
            if (obj instanceof String) {
                return 1;
            }
            // Elements of any other class yield -1, which onCreateViewHolder does not match.
            return obj instanceof CommonItemLoadHolder.ItemLoad ? 3 : -1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133371, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (proxy.isSupported) {
                return (BaseViewHolder) proxy.result;
            }
            switch (viewType) {
                case 0:
                    return new CurrentRoleHolder(parent);
                case 1:
                    return new LetterHeaderHolder(parent);
                case VIEW_TYPE_GROUP_CHAR /* 2 */:
                    return new GroupChatNewHolder(parent);
                case 3:
                    // The placeholder holder is built with the localized text shown when no group
                    // chats are joined.
                    return new CommonItemLoadHolder(parent, ContextProvider.getGlobalContext().getString(R.string.main_chat_group_list_new_adapter_you_haven_t_joined_any_group_chats_yet_));
                default:
                    return null;
            }
        }
    }

    /**
     * Letter header holder that never reports itself as the first item.
     */
    public static class LetterHeaderHolder extends CommonHeaderTextHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LetterHeaderHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public boolean isFirstItem() {
            return false;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each listed team to the id of the session it came from; rebuilt on every update.
     */
    private Map<TeamResult, String> letterMap = new HashMap();
    /**
     * Last sessions passed to update; getLetters and isShowLetter read from it.
     */
    private TeamSelectSessions sessions;

    public ChatGroupListNewAdapter(OnItemClickListener mListener, BaseDelegate mDelegate) {
        // Starts with an empty mutable list, so update and updateItemStatus can clear and append
        // to it.
        super(new ArrayList(), mListener);
        setDelegate(mDelegate);
    }

    @Override
    public Object getData(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 133361, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Positions outside 0 to size minus one give null instead of throwing.
        if (this.dataList == null || position >= this.dataList.size() || position < 0) {
            return null;
        }
        return this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 133362, new Class[]{Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // Stable ids come from content, so headers and teams keep their ids when rows shift.
        Object data = getData(position);
        if (position == 0) {
            // Slot 0 gets one fixed id whatever it holds.
            return 1752342523;
        }
        if (data instanceof String) {
            // A header's id is its string hash, e.g. "A" gives 65.
            return ((String) data).hashCode();
        }
        if (!(data instanceof TeamResult)) {
            // Every placeholder shares one fixed id; anything else falls back to the base class
            // id.
            return data instanceof CommonItemLoadHolder.ItemLoad ? -2110945136 : super.getItemId(position);
        }
        TeamResult teamResult = (TeamResult) data;
        IGameGroup iGameGroup = teamResult.gang;
        // A team with a gang is keyed by the hash of its group id, otherwise by the hash of its
        // team id.
        return iGameGroup != null ? GlGameChatHelper.getGroupId(iGameGroup).hashCode() : teamResult.team.getId().hashCode();
    }

    /**
     * Returns the letter for a row: a header's own text or the session id recorded for a team, and
     * an empty string for slot 0, placeholders and out-of-range rows.
     */
    public String getLetter(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 133368, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Object data = getData(i);
        if (data == null) {
            return "";
        }
        if (data instanceof String) {
            return (String) data;
        }
        // The result is whatever letterMap holds for this team, so it can be null when the team
        // has no entry.
        return data instanceof TeamResult ? this.letterMap.get(data) : "";
    }

    /**
     * Finds the row of the header equal to str by linear scan.
     */
    public int getLetterIndex(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 133369, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.dataList == null || this.dataList.isEmpty()) {
            return 0;
        }
        int i = 0;
        for (Object obj : this.dataList) {
            if ((obj instanceof String) && TextUtils.equals(str, (String) obj)) {
                return i;
            }
            i++;
        }
        // When no header matches the loop runs off the end and returns the list size; e.g. [role,
        // "A", t1, "B", t2] gives 3 for "B" and 5 for "C". Headers exist only when update chose to
        // show them.
        return i;
    }

    public String[] getLetters() {
        String[] letters;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133367, new Class[0], String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        TeamSelectSessions teamSelectSessions = this.sessions;
        if (teamSelectSessions == null) {
            // Before the first update there are no sessions, so null is returned.
            return null;
        }
        letters = teamSelectSessions.getLetters();
        return letters;
    }

    public TeamSelectSessions getSessions() {
        return this.sessions;
    }

    @Override
    public boolean isShowLetter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133370, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Letters are shown only with at least two letters and at least ten items; e.g. 2 letters
        // and 9 items gives false.
        return this.sessions != null && this.sessions.getLetters() != null && this.sessions.getLetters().length >= 2 && this.sessions.getCount() >= 10;
    }

    /**
     * Takes the object out of slot 0 and returns it only when it is a RoleEntity.
     */
    public RoleEntity removeCurrentRole() {
        RoleEntity roleEntity;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133366, new Class[0], RoleEntity.class);
        if (proxy.isSupported) {
            return (RoleEntity) proxy.result;
        }
        if (this.dataList == null || getItemCount() <= 0) {
            return null;
        }
        Object data = getData(0);
        if (data == null) {
            // A null slot 0 is removed and null is returned, so the caller can re-add it without
            // growing the list.
            this.dataList.remove(0);
            roleEntity = null;
        } else if (!(data instanceof RoleEntity)) {
            // Any other object leaves slot 0 in place and yields null.
            return null;
        } else {
            roleEntity = (RoleEntity) this.dataList.remove(0);
        }
        return roleEntity;
    }

    public void update(TeamSelectSessions teamSelectSessions) {
        boolean showLetterHeaders;
        if (PatchProxy.proxy(new Object[]{teamSelectSessions}, this, changeQuickRedirect, false, 133364, new Class[]{TeamSelectSessions.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored first so the letter methods match the rows built below.
        this.sessions = teamSelectSessions;
        // The role is pulled out before the list is cleared so it survives the rebuild in slot 0.
        RoleEntity removeCurrentRole = removeCurrentRole();
        this.letterMap.clear();
        this.dataList.clear();
        this.dataList.add(removeCurrentRole);
        if (teamSelectSessions.getCount() == 0) {
            CommonItemLoadHolder.ItemLoad itemLoad = new CommonItemLoadHolder.ItemLoad();
            // With no items, the list becomes slot 0 plus a placeholder in state 4.
            itemLoad.setState(4);
            this.dataList.add(itemLoad);
        } else {
            int i = 0;
            // letter headers are only shown with enough sections and items
            if (teamSelectSessions.getSessionCount() < 2 || teamSelectSessions.getCount() < 10) {
                showLetterHeaders = false;
            } else {
                showLetterHeaders = true;
            }
            while (i < teamSelectSessions.getSessionCount()) {
                SessionsBase.SessionBase<TeamResult> session = teamSelectSessions.getSession(i);
                String id = session.getId();
                List items = session.items();
                ArrayList arrayList = new ArrayList();
                for (SessionsBase.SessionBase.Item item : (List<SessionsBase.SessionBase.Item>) items) {
                    // Each team is mapped to its session id whether or not headers are shown, so
                    // getLetter still works without header rows.
                    this.letterMap.put((TeamResult) item.data, id);
                    arrayList.add((TeamResult) item.data);
                }
                if (showLetterHeaders) {
                    // The header goes in before its teams so getLetterIndex lands on the first row
                    // of the section.
                    this.dataList.add(id);
                }
                this.dataList.addAll(arrayList);
                i++;
            }
        }
        notifyDataSetChanged();
    }

    public void updateCurrentRole(RoleEntity roleEntity) {
        if (!PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 133365, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            // Clears slot 0 first; if it held neither null nor a RoleEntity, nothing is removed
            // and the new role is inserted ahead of it.
            removeCurrentRole();
            this.dataList.add(0, roleEntity);
            // Only row 0 is refreshed, since the list keeps its size when slot 0 was replaced.
            notifyItemChanged(0);
        }
    }

    /**
     * Replaces all content with one placeholder whose state is i, keeping the current role in slot
     * 0.
     */
    public void updateItemStatus(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 133363, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // As in update, the role is taken out before clearing, and null is re-added when slot 0
        // held no role.
        RoleEntity removeCurrentRole = removeCurrentRole();
        this.dataList.clear();
        this.dataList.add(removeCurrentRole);
        CommonItemLoadHolder.ItemLoad itemLoad = new CommonItemLoadHolder.ItemLoad();
        itemLoad.setState(i);
        this.dataList.add(itemLoad);
        notifyDataSetChanged();
    }
}
