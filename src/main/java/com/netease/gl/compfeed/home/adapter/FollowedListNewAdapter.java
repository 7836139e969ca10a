/*
 * Feeds a list of followed users that mixes letter header rows (String) and user rows (UserInfo)
 * in one dataList. update(ContactSelectSessions) rebuilds that list from lettered sessions and
 * records each user's letter in letterMap, which getLetter later reads; getLetterIndex finds a
 * header's position in dataList. update(List<UserInfo>) patches profile fields in place and
 * updateUserStatus refreshes online status, and both notify only the rows they touch. The inner
 * delegate picks a header or user holder by element type, and user holders receive the adapter's
 * fragment.
 */
package com.netease.gl.compfeed.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.home.adapter.holder.CommonHeaderTextHolder;
import com.netease.gl.compfeed.home.adapter.holder.FollowedHolder;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.model.ContactSelectSessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.ActiveInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowedListNewAdapter extends BaseAdapter<Object> {

    private Fragment mFragment;

    /**
     * Keys are the same UserInfo objects placed in dataList, so lookups depend on UserInfo
     * equality; only update(ContactSelectSessions) fills it.
     */
    private Map<UserInfo, String> letterMap = new HashMap<>();
    /**
     * Latest status per uid, fully replaced on each updateUserStatus call and handed out as-is by
     * getActiveMap.
     */
    private Map<String, ActiveInfoEntity> mActiveMap = new HashMap<>();
    /**
     * Status last drawn for each mutual-follow uid, compared against new data to decide which rows
     * to redraw; neither clean nor update clears it.
     */
    private Map<String, String> mOldActiveCache = new HashMap<>();
    /**
     * Source of the current rows and of getLetters; null before the first session update and after
     * clean.
     */
    private ContactSelectSessions sessions;

    public FollowedListNewAdapter(Fragment fragment, OnItemClickListener listener) {
        this(fragment, listener, false);
    }

    public FollowedListNewAdapter(Fragment fragment, OnItemClickListener listener,
                                  boolean shouldHideEachFollowTag) {
        // The adapter starts on a fresh empty list and fills it only through the update methods.
        super(new ArrayList<>(), listener);
        mFragment = fragment;
        setDelegate(new FollowedListDelegate(shouldHideEachFollowTag));
    }

    public void clean() {
        sessions = null;
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    public Map<String, ActiveInfoEntity> getActiveMap() {
        return mActiveMap;
    }

    @Override
    public Object getData(int position) {
        // Out-of-range or negative positions yield null instead of throwing, which getLetter and
        // the row loops below rely on.
        return (dataList != null && position < dataList.size() && position >= 0) ? dataList.get(position) : null;
    }

    /**
     * Header rows return their own letter and user rows the letter of their session; a user
     * missing from letterMap yields null, while null or other types yield "".
     */
    public String getLetter(int position) {
        Object object = getData(position);
        if (object == null) {
            return "";
        }
        if (object instanceof String) {
            return (String) object;
        }
        if (object instanceof UserInfo) {
            return letterMap.get(object);
        }
        return "";
    }

    /**
     * If no header equals letter, the loop runs out and returns dataList.size(), e.g. 5 for a
     * five-row list, one past the last row; a null or empty list gives 0.
     */
    public int getLetterIndex(String letter) {
        int index = 0;
        if (dataList == null || dataList.isEmpty()) {
            return index;
        }
        for (Object object : dataList) {
            if (object instanceof String && TextUtils.equals(letter, (String) object)) {
                return index;
            }
            index++;
        }
        return index;
    }

    public String[] getLetters() {
        if (sessions != null) {
            return sessions.getLetters();
        }
        return null;
    }

    public ContactSelectSessions getSessions() {
        return sessions;
    }

    /**
     * session must be non-null, since it is dereferenced straight after being stored; old rows and
     * letters are dropped before rebuilding.
     */
    public void update(ContactSelectSessions session) {
        this.sessions = session;
        dataList.clear();
        letterMap.clear();
        // Headers appear only with at least two sessions and a count of at least 10, so a single
        // session of 12 users shows no headers, though letterMap is still filled for getLetter.
        boolean visibleHeader = sessions.getSessionCount() >= 2 && sessions.getCount() >= 10;
        for (int i = 0; i < sessions.getSessionCount(); i++) {
            SessionsBase.SessionBase<UserInfo> session1 = sessions.getSession(i);
            String letter = session1.getId();
            List<? extends SessionsBase.SessionBase.Item<UserInfo>> list1 = session1.items();
            List<UserInfo> list2 = new ArrayList<>();
            // Each user is added in session order, directly after its session's header when
            // headers are shown.
            for (SessionsBase.SessionBase.Item<UserInfo> item : list1) {
                letterMap.put(item.data, letter);
                list2.add(item.data);
            }
            if (visibleHeader) {
                dataList.add(letter);
            }
            dataList.addAll(list2);
        }
        notifyDataSetChanged();
    }

    public void update(List<UserInfo> infoList) {
        // Nothing to patch without new data or existing rows. In the uid map a later duplicate uid
        // overwrites an earlier one.
        if (infoList == null || infoList.isEmpty() || dataList.isEmpty()) {
            return;
        }
        Map<String, UserInfo> map = new HashMap<>(infoList.size());
        for (UserInfo info : infoList) {
            map.put(info.getUid(), info);
        }
        for (int i = 0; i < dataList.size(); i++) {
            Object o = getData(i);
            if (o instanceof UserInfo) {
                UserInfo oldInfo = (UserInfo) o;
                if (map.containsKey(oldInfo.getUid())) {
                    UserInfo temp = map.get(oldInfo.getUid());
                    if (temp != null && temp.getUinfo() != null) {
                        // Entries whose inner uid is empty are skipped, leaving the row untouched
                        // and unnotified.
                        if (TextUtils.isEmpty(temp.getUinfo().getUid())) {
                            continue;
                        }
                        UserInfoEntity newInfo = temp.getUinfo();
                        // Fields are copied onto the existing entity, so the row object and its
                        // letterMap key stay the same; when the row has no entity nothing is
                        // copied but it is still redrawn.
                        if (null != oldInfo.getUinfo()) {
                            UserInfoEntity info = oldInfo.getUinfo();
                            info.setBirth(newInfo.getBirth());
                            info.setCreateTime(newInfo.getCreateTime());
                            info.setDeleteTime(newInfo.getDeleteTime());
                            info.setGender(newInfo.getGender());
                            info.setIcon(newInfo.getIcon());
                            info.setIntro(newInfo.getIntro());
                            info.setLocation(newInfo.getLocation());
                            info.setNick(newInfo.getNick());
                            info.setUpdateTime(newInfo.getUpdateTime());
                        }
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * A null list clears every status. Only mutual-follow rows are checked, and each is redrawn
     * only when its status appears, disappears or changes against mOldActiveCache; e.g. cached "a"
     * with new status "a" causes no redraw.
     */
    public void updateUserStatus(List<ActiveInfoEntity> activeInfoEntities) {
        mActiveMap.clear();
        if (activeInfoEntities != null) {
            for (ActiveInfoEntity data : activeInfoEntities) {
                if (data != null) {
                    mActiveMap.put(data.getUid(), data);
                }
            }
        }
        for (int i = 0; i < dataList.size(); i++) {
            Object o = getData(i);
            if (o instanceof UserInfo) {
                UserInfo oldInfo = (UserInfo) o;
                if (oldInfo != null) {
                    UserInfoEntity info = oldInfo.getUinfo();
                    if (info != null && info.isEachFollow()) {
                        String oldStatus = mOldActiveCache.get(info.getUid());
                        ActiveInfoEntity entity = mActiveMap.get(info.getUid());
                        if (oldStatus == null && entity != null) { // 由不在线至在线
                            mOldActiveCache.put(info.getUid(), entity.getStatus());
                            notifyItemChanged(i);
                        } else if (oldStatus != null && entity == null) { // 由在线至不在线
                            mOldActiveCache.remove(info.getUid());
                            notifyItemChanged(i);
                        } else if (oldStatus != null && entity != null &&
                                !TextUtils.equals(oldStatus, entity.getStatus())) { // 在线-在线
                            mOldActiveCache.put(info.getUid(), entity.getStatus());
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps row types to holders: String rows get headers, UserInfo rows get user holders, and any
     * other type gets view type -1, for which onCreateViewHolder returns null.
     */
    public final class FollowedListDelegate extends BaseDelegate<Object> {

        private static final int VIEW_TYPE_LETTER = 0;
        private static final int VIEW_TYPE_ITEM = 1;
        /**
         * Passed on to each FollowNewHolder it creates.
         */
        private boolean shouldHideEachFollowTag;

        public FollowedListDelegate(boolean shouldHideEachFollowTag) {
            this.shouldHideEachFollowTag = shouldHideEachFollowTag;
        }

        @Override
        public int getItemViewType(Object o, int position) {
            if (o instanceof String) {
                return VIEW_TYPE_LETTER;
            } else if (o instanceof UserInfo) {
                return VIEW_TYPE_ITEM;
            }
            return -1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    return new FollowNewHolder(parent, mFragment, shouldHideEachFollowTag);
                case VIEW_TYPE_LETTER:
                    return new LetterHeaderHolder(parent);
            }
            return null;
        }
    }

    /**
     * User row holder that carries the hide flag from the adapter and reuses FollowedHolder
     * binding.
     */
    public class FollowNewHolder extends FollowedHolder {

        private boolean shouldHideEachFollowTag;

        public FollowNewHolder(ViewGroup parent, Fragment fragment, boolean shouldHideEachFollowTag) {
            super(parent, fragment);
            this.shouldHideEachFollowTag = shouldHideEachFollowTag;
        }

        @Override
        public boolean shouldHideEachFollowTag() {
            return shouldHideEachFollowTag;
        }

        /**
         * Hides the mask view and applies the skinned contacts item background for every row.
         */
        @Override
        public void setBackground() {
            maskV.setVisibility(View.GONE);
            rootLayout.setBackground(SkinUtils.getDrawable(context, R.drawable.se_contacts_item));
        }

        /**
         * Reports false for every row, so no row is given last-row treatment.
         */
        @Override
        public boolean isLastItem() {
            return false;
        }
    }

    /**
     * Header row holder that shows a session letter above that session's users.
     */
    public class LetterHeaderHolder extends CommonHeaderTextHolder {

        public LetterHeaderHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void onBindViewHolder(String s, List<Object> payload) {
            super.onBindViewHolder(s, payload);
            if (TextUtils.equals(Util.d(""), s)) {
                headTv.setText(Util.d(""));
            }
        }

        /**
         * Reports false for every header, including the topmost one.
         */
        @Override
        public boolean isFirstItem() {
            return false;
        }
    }
}
