/*
 * Keeps a list of users with follow state: an optional search row at the top, an optional row
 * showing new and total fan counts, then one row per FollowInfo. A GLAdvancedDelegate maps each
 * row's type to its view holder. Callers load the first page with fillInitial and append pages
 * with fillMore. Follow changes come through replaceDataAndNotify, tryUpdateItem and
 * tryRemoveItem, which find rows by uid and change the wrapped FollowInfo in place. Counts from
 * setFansTips are read by fillInitial, and myselfUid and fansTab are read only when a user row
 * holder is created, so those setters should run first.
 */
package com.netease.gl.compfeed.home.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.home.adapter.holder.GodlikeSearchViewHolder;
import com.netease.gl.compfeed.home.adapter.holder.GodlikeViewHolder;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GodlikeAdapter extends AdvancedAdapter {
    /**
     * Each type code is stored with a row by add and switched on in onCreateViewHolder, so the
     * three values must stay distinct.
     */
    public static final int sTypeGodlike = 0;
    static final int sTypeSearch = 1;
    private static final int sTypeNewFansTips = 2;
    public GLAdvancedDelegate delegate;
    /**
     * Callbacks are appended and never removed, so registering the same one twice makes it run
     * twice per event.
     */
    private List<EventCallback> mEventCallbacks = new ArrayList<>();
    private boolean containSearch;
    private long mNewFansNum;     //新增粉丝数量
    private long mTotalNum;      //粉丝总数
    /**
     * This value is passed into each GodlikeViewHolder at creation, so a later change does not
     * reach holders that already exist.
     */
    private String myselfUid;
    private Fragment mFragment;
    private boolean fansTab;


    /**
     * Same as the four-argument constructor, with no search row.
     */
    public GodlikeAdapter(Fragment fragment,LifecycleOwner lifecycleOwner, GodlikeViewModel followViewModel) {
        this(fragment,lifecycleOwner, followViewModel, false);
    }

    public GodlikeAdapter(Fragment fragment,LifecycleOwner lifecycleOwner, GodlikeViewModel godlikeViewModel, boolean containSearch) {
        mFragment= fragment;
        this.containSearch = containSearch;
        // The delegate is built here so it is non-null before fillInitial, fillMore or
        // tryRemoveItem call addEmpty or removeEmpty on it.
        initDelegate(lifecycleOwner, godlikeViewModel);
    }

    /**
     * Returns the index of the first user row whose uid matches, or -1 if there is none or
     * dataList is null. The instanceof check skips the search, tips and placeholder rows.
     */
    private int findPositionByUid(String uid) {

        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                BaseViewHolderData data = dataList.get(i);

                if ((data.getData() instanceof GodlikeViewHolder.FollowInfoWrap) &&
                        TextUtils.equals(uid, uid(((GodlikeViewHolder.FollowInfoWrap) data.getData()).getFollowInfo()))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Prefers the UserInfo uid and falls back to the follow entity's fid when that is empty. For
     * example, uid "" with fid "42" gives "42". A null info gives null.
     */
    private static String uid(FollowInfo info) {
        String uid = null;
        if (info != null) {
            UserInfo userInfo = info;
            uid = userInfo != null ? userInfo.getUid() : null;
            if (TextUtils.isEmpty(uid)) {
                FollowEntity followEntity = info.getFollow();
                uid = followEntity != null ? followEntity.getFid() : null;
            }
        }

        return uid;
    }

    /**
     * Example: with search on, counts 3 and 10, and two users, the result is four rows in this
     * order: search, tips, user, user. A null or empty source gets the empty placeholder and no
     * tips row.
     */
    public void fillInitial(List<? extends FollowInfo> source) {
        clear();

        if (containSearch) {
            add(sTypeSearch, null);
        }

        if (source != null && !source.isEmpty()) {
            if (mNewFansNum>0 && mTotalNum > 0) {
                add(sTypeNewFansTips, new Pair<>(mNewFansNum, mTotalNum));
            }
            for (FollowInfo info : source) {
                add(sTypeGodlike, GodlikeViewHolder.wrap(info));
            }
        } else {
            delegate.addEmpty(ContextProvider.getGlobalContext().getString(R.string.main_godlike_adapter_no_data));
        }

        notifyDataSetChanged();
    }

    public void fillMore(List<? extends FollowInfo> source) {
        // Drops any placeholder left by an empty first page so it does not sit above the appended
        // rows. A null source only refreshes.
        delegate.removeEmpty();

        if (source != null) {
            for (FollowInfo info : source) {
                add(sTypeGodlike, GodlikeViewHolder.wrap(info));
            }
        }

        notifyDataSetChanged();
    }

    public void initDelegate(LifecycleOwner lifecycleOwner, GodlikeViewModel godlikeViewModel) {
        setDelegate(delegate = new GLAdvancedDelegate(this) {

            @Override
            public int getItemViewType(BaseViewHolderData data, int dataPosition) {
                // Returns the type stored with each row by add, unchanged.
                return super.getItemViewType(data, dataPosition);
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder;
                switch (viewType) {
                    case sTypeGodlike:
                        // The user row holder gets the current myselfUid and fansTab values.
                        viewHolder = new GodlikeViewHolder(parent, lifecycleOwner,mFragment, godlikeViewModel, myselfUid,fansTab);
                        break;
                    case sTypeSearch:
                        viewHolder = new GodlikeSearchViewHolder(parent, godlikeViewModel);
                        break;
                    case sTypeNewFansTips:
                        viewHolder = new GodlikeTopTipsViewHolder(parent);
                        break;
                    default:
                        // Any other type, such as the empty placeholder, falls back to the base
                        // delegate.
                        viewHolder = super.onCreateViewHolder(parent, viewType);
                        break;
                }
                return viewHolder;
            }
        });
    }

    public void onEvent(AliasUpdateEvent event) {
        // Forwards the event to every registered callback in the order they were registered.
        for (EventCallback callback : mEventCallbacks) {
            callback.onAliasEvent(event);
        }
    }

    /**
     * Changes only the first row whose uid matches and then returns. Flag 1 with
     * isAtomicTabNeedRePost sets eachFollow to true, and flag 2 without it sets it to false. Other
     * combinations keep the old eachFollow. The matched row must have a non-null follow entity.
     */
    public void replaceDataAndNotify(FollowActionEvent event, boolean isAtomicTabNeedRePost) {
        if (event != null && getItemCount() != 0) {
            for (int index = 0; index < dataList.size(); index++) {
                BaseViewHolderData data = getData(index);
                if (data.getData() instanceof GodlikeViewHolder.FollowInfoWrap) {
                    FollowInfo followInfo = ((GodlikeViewHolder.FollowInfoWrap) data.getData()).getFollowInfo();
                    String uid = uid(followInfo);
                    if (uid != null && uid.equals(event.uid)) {
                        followInfo.getFollow().setFlag(event.followFlag);
                        if (event.followFlag == 1L && isAtomicTabNeedRePost) {
                            followInfo.getFollow().setEachFollow(true);
                        }else if(event.followFlag == 2L && !isAtomicTabNeedRePost){
                            followInfo.getFollow().setEachFollow(false);
                        }
                        // Re-wrapping puts a new wrap object on the row before the item is
                        // redrawn.
                        data.setData(GodlikeViewHolder.wrap(followInfo));
                        notifyItemChanged(index);
                        return;
                    }
                }
            }
        }

    }


    /**
     * Treats the list as the full set of users who are followed right now. A row whose uid is in
     * the list gets flag 1. A row not in the list whose flag is 1 drops to 2. For example, a row
     * "a" with flag 1 and a list without "a" becomes flag 2.
     */
    public void replaceDataAndNotify(List<? extends FollowInfo> list) {
        if (list != null && getItemCount() != 0) {
            Map<String, FollowInfo> uidsMap = new HashMap<>(list.size());

            for (FollowInfo info : list) {
                String uid = uid(info);
                if (!TextUtils.isEmpty(uid)) {
                    uidsMap.put(uid, info);
                }
            }
            for (int index = 0; index < dataList.size(); index++) {
                BaseViewHolderData data = getData(index);
                if (data.getData() instanceof GodlikeViewHolder.FollowInfoWrap) {
                    FollowInfo followInfo = ((GodlikeViewHolder.FollowInfoWrap) data.getData()).getFollowInfo();
                    String uid = uid(followInfo);
                    // This is read before the uid check, so every user row needs a non-null follow
                    // entity.
                    FollowEntity followEntity = followInfo.getFollow();
                    // Removing the entry means a second row with the same uid gets null. If that
                    // row's flag is 1, it is set to 2.
                    FollowInfo info = uidsMap.remove(uid);
                    if (!TextUtils.isEmpty(uid)) {
                        // && binds tighter than ||, so the row changes only when the flag and the
                        // list disagree.
                        if (info == null && followEntity.getFlag() == 1L ||
                                info != null && followEntity.getFlag() != 1L) {
                            followInfo.getFollow().setFlag(info != null ? 1L : 2L);
                            data.setData(GodlikeViewHolder.wrap(followInfo));
                            notifyItemChanged(index);
                        }
                    }
                }
            }
        }
    }

    /**
     * This adds a callback and does not replace one.
     */
    public void setEventCallback(EventCallback callback) {
        mEventCallbacks.add(callback);
    }

    public void setFansTab(boolean fansTab) {
        this.fansTab = fansTab;
    }

    /**
     * The counts are always stored for the next fillInitial. A tips row is placed at index 0,
     * ahead of any search row, only when both counts are positive.
     */
    public void setFansTips(long newFansNum, long totalFansNum) {
        this.mNewFansNum = newFansNum;
        this.mTotalNum = totalFansNum;

        if (newFansNum > 0 && totalFansNum >0) {
            List<BaseViewHolderData> dataList = new ArrayList<>();
            dataList.add(new BaseViewHolderData(sTypeNewFansTips, new Pair(this.mNewFansNum, this.mTotalNum)));
            // The current rows are copied after the new tips row, and the field then points to the
            // new list.
            dataList.addAll(this.dataList);
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public void setMySelfUid(String uid) {
        this.myselfUid = uid;
    }

    /**
     * The placeholder is added only when no rows at all remain, and a search row counts as a row.
     */
    public void tryRemoveItem(String uid) {
        int position = findPositionByUid(uid);
        if (position >= 0) {
            dataList.remove(position);
            if (dataList.isEmpty()) {
                delegate.addEmpty(ContextProvider.getGlobalContext().getString(R.string.main_godlike_adapter_no_data));
            }
            notifyItemRemoved(position);
        }
    }

    public void tryUpdateItem(String uid, long followFlag) {
        int position = findPositionByUid(uid);
        if (position >= 0) {
            BaseViewHolderData data = dataList.get(position);
            if (data.getData() instanceof GodlikeViewHolder.FollowInfoWrap) {
                FollowInfo followInfo = ((GodlikeViewHolder.FollowInfoWrap) data.getData()).getFollowInfo();
                // Changes the flag in place without re-wrapping, unlike replaceDataAndNotify.
                followInfo.getFollow().setFlag(followFlag);
                notifyItemChanged(position);
            }
        }
    }

    public interface EventCallback {
        void onAliasEvent(AliasUpdateEvent event);
    }

    /**
     * Shows the tips row, whose data Pair holds the new fan count first and the total second.
     */
    public final class GodlikeTopTipsViewHolder extends BaseViewHolder<Pair<Long,Long>>{

        private TextView tvTips;
        private DecimalFormat df = new DecimalFormat(Util.d(""));

        public GodlikeTopTipsViewHolder(ViewGroup view) {
            super(view, R.layout.item_godlike_top_tips);
        }

        @Override
        public void findViews() {
            tvTips = itemView.findViewById(R.id.tv_tips);
        }

        @Override
        public void onBindViewHolder(Pair<Long,Long> data, List<Object> payloads) {

            // A row with null data is left unbound.
            if (data == null) {
                return;
            }
            String text  = String.format(Util.d(""),formatNum(data.first),formatNum(data.second));
            tvTips.setText(text);
        }

        /**
         * Counts above 100,000,000 are scaled by 1e8, counts from 10,000 up are scaled by 1e4, and
         * smaller counts are shown as is. For example, 25000 is formatted from 2.5, and exactly
         * 100,000,000 uses the 1e4 branch and is formatted from 10000.0. The 1.0 factor forces
         * double division, so 15000 gives 1.5 and not 1.
         */
        private String formatNum(long num) {
            String numStr;
            if (num > 100000000) {
                numStr = df.format(1.0 * num / 100000000) + Util.d("");
            }else if(num >= 10000) {
                numStr = df.format(1.0 * num / 10000) + Util.d("");
            }else{
                numStr = String.valueOf(num);
            }
            return numStr;
        }
    }
}
