/*
 * Shows a list of recommended users in a RecyclerView, with one RecommendUserViewHolder per entry.
 * Each holder gets the shared HomePageViewModel and a callback that reports a position. When the
 * callback fires, the adapter logs an item event for that user, removes the entry from the list it
 * was given and redraws. If one entry or fewer remains, or the position is out of range, it posts
 * a CloseDialogEvent on the event bus instead. The list is held by reference, so removals change
 * the caller's list too.
 */
package com.netease.gl.ui.userrecommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.home.event.CloseDialogEvent;
import com.netease.gl.compfeed.userrecommend.UserRecommendLog;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class DialogRecommendUserAdapter extends RecyclerView.Adapter<RecommendUserViewHolder> {
    private Context mContext;
    private HomePageViewModel mHomePageViewModel;
    private List<RecommendUserEntity> mRecommendUserList;

    public DialogRecommendUserAdapter(Context context, List<RecommendUserEntity> recommendUserList, HomePageViewModel homePageViewModel) {
        mContext = context;
        mRecommendUserList = recommendUserList;
        mHomePageViewModel = homePageViewModel;
    }

    @NonNull
    @Override
    public RecommendUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecommendUserViewHolder viewHolder = new RecommendUserViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_recommend_user_vh, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendUserViewHolder holder, int position) {
        // Binding is skipped when CollectionUtil.isNoEmpty reports false, so the holder keeps
        // whatever it showed before.
        if (!CollectionUtil.isNoEmpty(mRecommendUserList)) {
            return;
        }
        holder.initData(position, mRecommendUserList.get(position).userInfo, mHomePageViewModel, pos -> {
            if (!CollectionUtil.isNoEmpty(mRecommendUserList)) {
                return;
            }
            // An entry is only removed while more than one remains and pos is a valid index. For
            // example, size 3 with pos 1 drops the middle user, while size 1 with pos 0 posts
            // CloseDialogEvent so the dialog closes instead of emptying.
            if (mRecommendUserList.size() > 1
                    && pos >= 0 && pos < mRecommendUserList.size()) {
                UserInfoEntity info = mRecommendUserList.get(pos).userInfo;
                UserRecommendLog.recommendUserItemEvent(Util.d(""), info.getUid(), info.getNick(), info.getIntro());
                mRecommendUserList.remove(pos);
                // Rebinds every visible row so each holder gets its shifted index, which keeps
                // positions passed to later callbacks aligned with the shortened list.
                notifyDataSetChanged();
            } else {
                EventbusUtil.post(new CloseDialogEvent());
            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isNoEmpty(mRecommendUserList) ? mRecommendUserList.size() : 0;
    }
}
