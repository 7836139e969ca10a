/*
 * Shows new-follower notifications, each wrapped in a NewFansWrap that also carries whether the
 * user follows that fan back and the alias the user gave them. update() rebuilds the rows from
 * notifications. Two updateFollowState overloads then merge follow data into the rows and refresh
 * only the changed positions: one takes a single follow event, the other a full follow list
 * matched by uid. Rows are drawn by NewFansHolder, which the delegate builds with the follow and
 * feed repositories passed into the constructor.
 */
package com.netease.gl.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.ui.adapter.holder.NewFansHolder;
import com.netease.gl.ui.adapter.holder.NewFansHolder.NewFansWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are matched to follow data by the notification's sender uid, getFromUid.
 */
public class NewFansAdapter extends BaseAdapter<NewFansWrap> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The backing list starts as a new empty ArrayList, so dataList is non-null from the start.
     */
    public NewFansAdapter(OnItemClickListener itemClickListener, FollowRepo followRepo, FeedRepo feedRepo) {
        super(new ArrayList<>(), itemClickListener);
        setDelegate(new NewFansDelegate(followRepo, feedRepo));
    }

    /**
     * Returns the user-info uid when it is non-empty, and otherwise the follow record's fid; null
     * input, or neither value present, gives null.
     */
    private static String uid(FollowInfo followInfo){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{followInfo}, null, changeQuickRedirect, true, 133526, new Class[]{FollowInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (followInfo == null){
            return null;
        }
        UserInfoEntity userInfo = followInfo.getUinfo();
        String uid = userInfo ==null ? null : userInfo.getUid();
        // An empty user-info uid is treated like a missing one, so an empty string never becomes a
        // map key.
        if (TextUtils.isEmpty(uid)){
            FollowEntity followEntity =  followInfo.getFollow();
            uid = null;
            if (followEntity!=null){
                uid = followEntity.getFid();
            }
        }
        return uid;
    }

    /**
     * Never returns null: a missing info, follow record or alias all give an empty string.
     */
    private static String alias(FollowInfo followInfo){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{followInfo}, null, changeQuickRedirect, true, 133527, new Class[]{FollowInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (followInfo!=null && followInfo.getFollow()!=null && followInfo.getFollow().getAlias()!=null){
            return followInfo.getFollow().getAlias();
        }else{
            return "";
        }

    }

    /**
     * A null list is ignored and keeps the current rows; an empty list clears them. Each
     * notification becomes one new wrap, so follow state set earlier on old wraps is dropped.
     */
    public void update(List<GLNotificationEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 133522, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            dataList.clear();
            for (GLNotificationEntity bean : data) {
                dataList.add(new NewFansWrap(bean));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Applies one follow or unfollow event to every row from that uid, notifying each matching
     * position separately.
     */
    public void updateFollowState(FollowActionEvent event){
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 133524, new Class[]{FollowActionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i=0; i<dataList.size(); i++){
            NewFansWrap fansWrap = dataList.get(i);
            // Rows with no sender uid are skipped, which also keeps equals() from being called on
            // null.
            if (fansWrap.getNotification().getFromUid() != null && fansWrap.getNotification().getFromUid().equals(event.uid)){
                // Only a followFlag of exactly 1 counts as followed; any other value marks the row
                // as not followed.
                fansWrap.setFollow(event.followFlag == 1);
                // The alias is read from the shared followed-data cache rather than from the
                // event.
                fansWrap.setAlias(Sdks.getServiceUserSdk().followedDataCache().getAlias(event.uid));
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Reconciles every row against a complete follow list: a sender present in the list counts as
     * followed, and one absent as not followed.
     */
    public void updateFollowState(List<? extends FollowInfo> followEntities){
        if (PatchProxy.proxy(new Object[]{followEntities}, this, changeQuickRedirect, false, 133523, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataList ==null || followEntities==null){
            return;
        }
        // If two entries give the same uid, the later one wins; entries with no uid are left out.
        Map<String, FollowInfo> map = new HashMap<>(followEntities.size());
        for (FollowInfo follow : followEntities) {
            String uid = uid(follow);
            if (!TextUtils.isEmpty(uid)) {
                map.put(uid, follow);
            }
        }
        for (int i = 0; i< dataList.size(); i++) {
            NewFansWrap fansWrap = dataList.get(i);
            // remove() also takes the entry out of the map as it is used; a row with a null sender
            // uid always gets null, because null is never put as a key.
            FollowInfo follow = map.remove(fansWrap.getNotification().getFromUid());
            boolean dirty = false;
            // isFollow() may be null, meaning unknown, and then it is always set; otherwise it
            // changes only when it disagrees with whether follow info was found.
            if (fansWrap.isFollow() == null || (follow == null && fansWrap.isFollow()) || (follow!= null && !fansWrap.isFollow())){
                fansWrap.setFollow(follow != null);
                dirty = true;
            }
            // With no follow info the alias is reset to an empty string and the row is always
            // marked dirty; with info, an empty or different alias is replaced by the one in the
            // follow record.
            if (TextUtils.isEmpty(fansWrap.getAlias()) || follow == null || !fansWrap.getAlias().equals(alias(follow))){
                fansWrap.setAlias(alias(follow));
                dirty = true;
            }
            // Only rows whose follow flag or alias was rewritten are redrawn, one
            // notifyItemChanged per row.
            if (dirty) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * The map's contents are not read here; any non-null map triggers a full redraw, so holders
     * pick up user info during rebinding.
     */
    public void updateUserInfo(Map<String, ? extends UserInfo> map){
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 133525, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataList == null || map == null){
            return;
        }

        notifyDataSetChanged();
    }


    /**
     * Every row gets the same view type, so each holder is a NewFansHolder sharing this adapter's
     * repositories.
     */
    public final class NewFansDelegate extends BaseDelegate {
        /**
         * The single view type value, 1, returned for every position.
         */
        public static final int VIEW_ITEM = 0x1;
        public static ChangeQuickRedirect changeQuickRedirect;

        FollowRepo followRepo;
        FeedRepo feedRepo;

        public NewFansDelegate(FollowRepo followRepo, FeedRepo feedRepo) {
            this.followRepo = followRepo;
            this.feedRepo = feedRepo;
        }

        @Override
        public int getItemViewType(Object data, int position) {
            return VIEW_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133528, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }
            // Switches on the view type even though getItemViewType only ever returns VIEW_ITEM.
            switch (viewType) {
                case VIEW_ITEM:
                    return new NewFansHolder(parent, followRepo, feedRepo);
                // Any other view type yields no holder.
                default:
                    return null;
            }
        }
    }
}
