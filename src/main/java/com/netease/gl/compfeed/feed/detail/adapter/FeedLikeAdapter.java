/*
 * Shows the users who liked a feed as a list of rows, each holding a LikeWrap that pairs a Like
 * with that user's follow info and is drawn by FeedLikeHolder. Rows are replaced wholesale by
 * updateData or added at the end by appendData. Three replaceDataAndNotify overloads then patch or
 * refresh rows in place after follow and alias changes, each scanning dataList and notifying only
 * the matching positions. getLikeData reads the Like objects back out in list order.
 */
package com.netease.gl.compfeed.feed.detail.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.detail.holder.FeedLikeHolder;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class FeedLikeAdapter extends AdvancedAdapter {

    /**
     * onCreateViewHolder compares the view type against a literal 1 rather than this constant, so
     * changing the value here also means changing that check.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedLikeAdapter(GLFragment fragment, GodlikeViewModel godlikeViewModel, FeedDetailViewModel feedDetailViewModel, String mUid, FeedEntity feedEntity) {
        // The delegate captures the constructor arguments, so every like row holder gets the same
        // fragment, view models, uid and feed entity.
        setDelegate(new GLAdvancedDelegate(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 38149, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (proxy.isSupported) {
                    return (BaseViewHolder) proxy.result;
                }
                if (viewType == 1) {
                    return new FeedLikeHolder(parent, fragment, godlikeViewModel, feedDetailViewModel, mUid, feedEntity);
                } else {
                    // Any view type other than 1 falls through to the base delegate.
                    return super.onCreateViewHolder(parent, viewType);
                }
            }

        });
    }

    public void appendData(List<FeedLikeHolder.LikeWrap> datas) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 38143, new Class[]{List.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The size is read before adding, so the inserted range starts at the old end. For
        // example, 10 rows plus 5 new ones notifies positions 10 to 14, and an empty list notifies
        // 0 items.
        int size = this.dataList.size();
        for (FeedLikeHolder.LikeWrap likeWrap : datas) {
            add(VIEW_TYPE_ITEM, likeWrap);
        }
        notifyItemRangeInserted(size, datas.size());
    }

    public void updateData(List<FeedLikeHolder.LikeWrap> datas) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 38142, new Class[]{List.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Unlike appendData, this drops every existing row and issues one full refresh.
        clear();
        for (FeedLikeHolder.LikeWrap like : datas) {
            add(VIEW_TYPE_ITEM, like);
        }
        notifyDataSetChanged();
    }

    public List<Like> getLikeData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38144, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<Like> likeDatas = new ArrayList<>();
        // Entries whose data is not a LikeWrap are skipped.
        for (BaseViewHolderData datas : this.dataList) {
            if (datas.getData() instanceof FeedLikeHolder.LikeWrap) {
                likeDatas.add(((FeedLikeHolder.LikeWrap) datas.getData()).getLike());
            }
        }
        return likeDatas;
    }

    public void replaceDataAndNotify(FollowActionEvent event, boolean isBlack) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, new Byte(isBlack ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 38145, new Class[]{FollowActionEvent.class, Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Stops at the first row whose uid matches the event. For flag 1 with isBlack true,
        // each-follow becomes true. For flag 2 with isBlack false, it becomes false. Any other
        // combination leaves each-follow as it was but still writes the new flag.
        if (event == null || getItemCount() == 0) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            BaseViewHolderData data = getData(i);
            if (data.getData() instanceof FeedLikeHolder.LikeWrap) {
                FeedLikeHolder.LikeWrap wrap = (FeedLikeHolder.LikeWrap) data.getData();
                FollowInfo followInfo = wrap.getFollowInfo();
                // The uid helper prefers the user-info uid and only falls back to the follow fid,
                // so a row is matched on whichever of the two is present.
                String followUid = uid(followInfo);
                if (followUid != null && followUid.equals(event.uid)) {
                    followInfo.getFollow().setFlag(event.followFlag);
                    long followFlag = event.followFlag;
                    if (followFlag == 1L && isBlack) {
                        followInfo.getFollow().setEachFollow(true);
                    } else if (followFlag == 2L && !isBlack) {
                        followInfo.getFollow().setEachFollow(false);
                    }
                    // The new wrap reuses the same follow info and like, now with the updated
                    // flag, and only this row is redrawn before the method returns.
                    data.setData(new FeedLikeHolder.LikeWrap(followInfo, wrap.getLike()));
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Matches each row's like uid against each entry's follow fid. There is no break, so if the
     * list holds several matching entries for one row, the last one wins and the row is notified
     * once per match. Null entries and entries without follow data are skipped.
     */
    public void replaceDataAndNotify(List<? extends FollowInfo> followInfoList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{followInfoList}, this, changeQuickRedirect, false, 38146, new Class[]{List.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (followInfoList == null || followInfoList.isEmpty() || getItemCount() == 0) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            BaseViewHolderData data = getData(i);
            if(data.getData() instanceof FeedLikeHolder.LikeWrap) {
                FeedLikeHolder.LikeWrap wrap = (FeedLikeHolder.LikeWrap) data.getData();
                for (FollowInfo followInfo : followInfoList) {
                    if (followInfo != null && followInfo.getFollow() != null) {
                        if(TextUtils.equals(wrap.getLike().uid,followInfo.getFollow().getFid())){
                            wrap.setFollowInfo(followInfo);
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * No row data is changed here. The first row whose user-info uid equals the event uid is only
     * notified so its holder rebinds, and rows without user info are never matched.
     */
    public void replaceDataAndNotify(AliasUpdateEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 38147, new Class[]{AliasUpdateEvent.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (event == null || getItemCount() == 0) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            BaseViewHolderData data = getData(i);
            if(data.getData() instanceof FeedLikeHolder.LikeWrap) {
                FeedLikeHolder.LikeWrap wrap = (FeedLikeHolder.LikeWrap) data.getData();
                if (wrap != null && wrap.getFollowInfo() != null && wrap.getFollowInfo().getUinfo() != null) {
                    if(event.uid != null && event.uid.equals(wrap.getFollowInfo().getUinfo().getUid())){
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Prefers the user info uid. A null or empty uid falls back to the follow fid, and the result
     * is null when neither is present.
     */
    private String uid(FollowInfo data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 38148, new Class[]{FollowInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (data == null) {
            return null;
        }
        UserInfoEntity uinfo = data.getUinfo();
        String uid = uinfo != null ? uinfo.getUid() : null;
        if (TextUtils.isEmpty(uid)) {
            FollowEntity follow = data.getFollow();
            return follow != null ? follow.getFid() : null;
        }
        return uid;
    }
}
