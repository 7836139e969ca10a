/*
 * Keeps the new-friends list as NewFriendWrap rows built from notification results. update
 * rebuilds the rows from a NewFriendsViewModel.Result and keeps only type 8 and type 13
 * notifications. replaceDataAndNotify later changes the follow flags of a single row when a
 * FollowActionEvent arrives, and clean empties the list. NewFriendDelegate maps each NewFriendWrap
 * to view type 1 and builds a NewFriendHolder with the RecommendViewModel and GLFragment given to
 * the adapter.
 */
package com.netease.gl.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfo;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.adapter.holder.NewFriendHolder;
import com.netease.gl.ui.viewmodel.user.NewFriendsViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the new friend list
 */
public class NewFriendListAdapter extends BaseAdapter<Object> {
    /**
     * Robust patch hook read by the PatchProxy.proxy checks in this class; when isSupported is
     * false the method body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts with an empty list that update fills; the element type is Object, and
     * replaceDataAndNotify and the delegate both skip items that are not NewFriendWrap.
     */
    public NewFriendListAdapter(OnItemClickListener onItemClickListener, RecommendViewModel recommendViewModel, GLFragment glFragment) {
        super(new ArrayList<>(), onItemClickListener);
        setDelegate(new NewFriendDelegate(recommendViewModel, glFragment));
    }

    /**
     * Empties the rows and redraws the whole list; a null dataList is left alone and nothing is
     * notified.
     */
    public void clean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Applies a follow change to the first row whose user uid equals event.uid and redraws only
     * that row before returning. A null event or an empty adapter changes nothing, and with no
     * match every row stays as it was.
     */
    public void replaceDataAndNotify(FollowActionEvent event, boolean followedMe) {
        if (PatchProxy.proxy(new Object[]{event, new Byte(followedMe ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133530, new Class[]{FollowActionEvent.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null || getItemCount() == 0) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            NewFriendWrap newFriendWrap = null;

            // Rows of other types are skipped rather than cast.
            if (getData(i) instanceof NewFriendWrap) {
                newFriendWrap = (NewFriendWrap) getData(i);
            } else {
                continue;
            }

            // uid stays null when the wrap, its UserInfo or its uinfo is missing; TextUtils.equals
            // treats two nulls as equal, so such a row matches an event whose uid is also null.
            String uid = null;
            if (newFriendWrap != null && newFriendWrap.getUserInfo() != null && newFriendWrap.getUserInfo().getUinfo() != null) {
                uid = newFriendWrap.getUserInfo().getUinfo().getUid();
            }

            if (TextUtils.equals(uid, event.uid)) {
                // followFlag 1 sets isMyFollowed true, and any other value such as 0 sets it
                // false; isFollowedMe simply takes the followedMe argument.
                newFriendWrap.setMyFollowed(event.followFlag == 1);
                newFriendWrap.setFollowedMe(followedMe);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Replaces all rows with the notifications in result; a null or empty result returns before
     * the clear, so the old rows stay on screen.
     */
    public void update(NewFriendsViewModel.Result result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 133529, new Class[]{NewFriendsViewModel.Result.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataList == null) {
            return;
        }
        if (result == null || result.isEmpty()) {
            return;
        }
        List<GLNotificationEntity> list = result.getNotificationEntities();
        // Type 8 rows look up their user here by sender uid; a uid missing from the map gives a
        // wrap with a null UserInfo.
        Map<String, UserInfo> uinfoMap = result.getUserMap();
        NewFriendWrap newFriendWrap;
        dataList.clear();
        // Notification order is kept and entities of any other type are dropped, so three entities
        // typed 8, 5 and 13 give two rows.
        for (GLNotificationEntity e : list) {
            if (e.getType() == 8) {
                newFriendWrap = new NewFriendWrap(uinfoMap.get(e.getFromUid()), e.getType());
                dataList.add(newFriendWrap);
            } else if (e.getType() == 13) {
                // Type 13 rows build their user from the notification itself instead of from the
                // user map.
                newFriendWrap = new NewFriendWrap(RecommendUserInfo.create(e), e.getType());
                dataList.add(newFriendWrap);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Turns NewFriendWrap items into NewFriendHolder views and hands every holder the same view
     * model and fragment.
     */
    public final class NewFriendDelegate extends BaseDelegate {
        public static final int VIEW_NEW_FRIEND = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        RecommendViewModel recommendViewModel;
        GLFragment glFragment;

        public NewFriendDelegate(RecommendViewModel recommendViewModel, GLFragment glFragment) {
            this.recommendViewModel = recommendViewModel;
            this.glFragment = glFragment;
        }

        @Override
        public int getItemViewType(Object o, int position) {
            // Items that are not NewFriendWrap get -1, which onCreateViewHolder does not handle
            // and answers with null.
            if (o instanceof NewFriendWrap) {
                return VIEW_NEW_FRIEND;
            }
            return -1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133532, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (proxyResult.isSupported) {
                return (BaseViewHolder) proxyResult.result;
            }
            switch (viewType) {
                case VIEW_NEW_FRIEND:
                    return new NewFriendHolder(parent, recommendViewModel, glFragment);
                default:
                    break;
            }

            return null;
        }
    }


    /**
     * Row model that pairs a user with the notification type it came from, plus two follow flags
     * that replaceDataAndNotify changes in place.
     */
    public static class NewFriendWrap {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final int type;
        private UserInfo userInfo;
        /**
         * Public and boxed, unlike isMyFollowed; it stays null until setFollowedMe or a direct
         * assignment gives it a value.
         */
        public Boolean isFollowedMe;
        private boolean isMyFollowed;

        public NewFriendWrap(UserInfo userInfo, int notificationType) {
            this.userInfo = userInfo;
            this.type = notificationType;
        }

        public int getType() {
            return type;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public boolean isFollowedMe() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133534, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            return isFollowedMe;
        }

        public boolean isMyFollowed() {
            return isMyFollowed;
        }

        public void setFollowedMe(boolean followedMe) {
            if (PatchProxy.proxy(new Object[]{new Byte(followedMe ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133533, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            isFollowedMe = followedMe;
        }

        public void setMyFollowed(boolean myFollowed) {
            isMyFollowed = myFollowed;
        }
    }
}
