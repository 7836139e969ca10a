/*
 * Lists followed users as UserInfo rows, all of one view type drawn by FollowedHolder.
 * updateAll(ContactSelectSessions) keeps the sessions for getSessions, flattens them into a user
 * list and replaces the rows with it. update(List) merges fresh profile fields into existing rows
 * matched by uid and refreshes only those positions, and clean empties the list.
 */
package com.netease.gl.compfeed.home.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.home.adapter.holder.FollowedHolder;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.service.base.model.ContactSelectSessions;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowedListAdapter extends BaseAdapter<UserInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Fragment mFragment;
    /**
     * Null until the first updateAll(ContactSelectSessions); afterwards the last sessions passed
     * in.
     */
    private ContactSelectSessions sessions;

    public FollowedListAdapter(Fragment fragment, OnItemClickListener itemClickListener) {
        super(new ArrayList<>(), itemClickListener);
        mFragment = fragment;
        setDelegate(new FollowedListDelegate());
    }

    public ContactSelectSessions getSessions() {
        return sessions;
    }

    public final class FollowedListDelegate extends BaseDelegate {
        private static final int VIEW_TYPE_ITEM = 1;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 58632, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
            if (proxyResult.isSupported) return (BaseViewHolder) proxyResult.result;
            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    // Each holder gets mFragment.
                    return new FollowedHolder(parent, mFragment);
            }
            return null;
        }

        @Override
        public int getItemViewType(Object data, int position) {
            // Every row gets the same type whatever its data, so only FollowedHolder is created.
            return VIEW_TYPE_ITEM;
        }
    }

    private void updateAll(List<UserInfo> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 58629, new Class[]{List.class}, Void.TYPE).isSupported) return;
        // A null list leaves the rows as they are, while an empty list clears them.
        if (dataList == null) {
            return;
        }
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void update(List<UserInfo> infos) {
        if (PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 58630, new Class[]{List.class}, Void.TYPE).isSupported) return;
        // Returns when there is nothing to merge or no rows to merge into.
        if (infos == null || infos.isEmpty() || dataList.isEmpty()) {
            return;
        }
        // Keyed by uid; if two infos share a uid, the later one in the list wins.
        HashMap<String, UserInfo> infoMap = new HashMap<>(infos.size());
        for (UserInfo info : infos) {
            infoMap.put(info.getUid(), info);
        }
        for (int i = 0; i < dataList.size(); i++) {
            UserInfo info = dataList.get(i);
            if (infoMap.containsKey(info.getUid())) {
                UserInfo userInfo = infoMap.get(info.getUid());
                // Only infos with a profile carrying a non-empty uid are merged; others leave the
                // row unchanged and unrefreshed.
                if (userInfo != null && userInfo.getUinfo() != null && !TextUtils.isEmpty(userInfo.getUinfo().getUid())) {
                    UserInfoEntity userInfoEntity = userInfo.getUinfo();
                    // A row without its own profile gets nothing copied but is still refreshed.
                    // Example: rows A, B, C with infos [C'] copy into and refresh only position 2.
                    if (info.getUinfo() != null) {
                        UserInfoEntity userInfoEntity2 = info.getUinfo();
                        // Copies nine profile fields into the row's existing entity in place; its
                        // uid and any other fields are kept.
                        userInfoEntity2.setBirth(userInfoEntity.getBirth());
                        userInfoEntity2.setCreateTime(userInfoEntity.getCreateTime());
                        userInfoEntity2.setDeleteTime(userInfoEntity.getDeleteTime());
                        userInfoEntity2.setGender(userInfoEntity.getGender());
                        userInfoEntity2.setIcon(userInfoEntity.getIcon());
                        userInfoEntity2.setIntro(userInfoEntity.getIntro());
                        userInfoEntity2.setLocation(userInfoEntity.getLocation());
                        userInfoEntity2.setNick(userInfoEntity.getNick());
                        userInfoEntity2.setUpdateTime(userInfoEntity.getUpdateTime());
                    }
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void updateAll(ContactSelectSessions sessions) {
        if (PatchProxy.proxy(new Object[]{sessions}, this, changeQuickRedirect, false, 58628, new Class[]{ContactSelectSessions.class}, Void.TYPE).isSupported) return;
        this.sessions = sessions;
        // sessions is dereferenced here, so it must not be null.
        updateAll(sessions.flatten());
    }

    public void clean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58631, new Class[0], Void.TYPE).isSupported) return;
        // Clears and refreshes only when the list exists.
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }
}
