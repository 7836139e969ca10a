/*
 * Lists recommended users with a single row type and hands each row holder the view model, the
 * fragment and this adapter. It stores the list last given to setData and a snapshot of follow
 * state for the first ten rows. It observes the view model's followed-data changes for the
 * fragment's lifecycle. When the follow cache differs from the snapshot for any listed uid, it
 * redraws all rows and takes a new snapshot.
 */
package com.netease.gl.compfeed.widget.userrecommend;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecommendUserAdapter extends BaseAdapter<UserDataWrapper> {
    String pageIdForLog;
    /**
     * Copied into each holder only when the holder is created, so it must be set before rows are
     * built to reach them.
     */
    UserRecommendCardWidget.OnFollowedListener onFollowedListener;
    private RecommendViewModel mRecommendViewModel;
    /**
     * The list reference last passed to setData; isOldData compares against it, while rows come
     * from the inherited dataList copy.
     */
    private List<UserDataWrapper> data;

    /**
     * Maps uid to follow state for at most the first ten rows; a row whose uid cannot be read is
     * stored under a null key.
     */
    private HashMap<String, Boolean> currentFollowStatus = new HashMap<>();

    RecommendUserAdapter(RecommendViewModel mRecommendViewModel, GLFragment mGLFragment, OnItemClickListener mListener) {
        super(new ArrayList<>(), mListener);

        this.setDelegate(new BaseDelegate() {
            static final int VIEW_ITEM = 1;

            @Override
            public int getItemViewType(Object model, int position) {
                return VIEW_ITEM;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                UserHolder userHolder = new UserHolder(parent, mRecommendViewModel, mGLFragment, RecommendUserAdapter.this);
                userHolder.onFollowedListener = RecommendUserAdapter.this.onFollowedListener;
                return userHolder;
            }
        });

        this.mRecommendViewModel = mRecommendViewModel;
        this.mRecommendViewModel.followedDataChanges_2().observe(mGLFragment, b -> {
            boolean needRefresh = false;

            // A uid with no snapshot entry, such as one at index 12, counts as not followed, so if
            // that user is followed every change event triggers a refresh.
            for (int i = 0; i < dataList.size(); i++) {
                UserDataWrapper wrapper = CollectionUtil.getItemOrNull(dataList, i);
                String uid = null;
                if (wrapper != null && wrapper.getUserInfoEntity() != null) {
                    uid = wrapper.getUserInfoEntity().getUid();
                }
                if (uid == null) {
                    continue;
                }
                boolean isFollow = false;
                if (currentFollowStatus.get(uid) == Boolean.TRUE) {
                    isFollow = true;
                }
                if (queryIsFollow(uid) != isFollow) {
                    needRefresh = true;
                    break;
                }
            }

            if (!needRefresh) {
                return;
            }

            // Rows are redrawn before the snapshot is retaken, so the next event is compared with
            // what is now shown.
            notifyDataSetChanged();

            updateCurrentFollowStatus();
        });
    }

    /**
     * Returns true when both lists have the same size and every uid in the stored list also
     * appears in the new one, ignoring order. For example, [a,b] then [b,a] is true, and [a,a]
     * then [a,b] is also true, because the set holds only {a}.
     */
    private boolean isOldData(List<UserDataWrapper> mData) {
        int size = this.data == null ? 0 : this.data.size();
        int newSize = mData == null ? 0 : mData.size();
        if (size != newSize) {
            return false;
        } else {
            Set<String> uids = new HashSet<>(size);
            if (this.data != null) {
                for (UserDataWrapper data : this.data) {
                    if (data == null || data.getUserInfoEntity() == null) {
                        continue;
                    }
                    uids.add(data.getUserInfoEntity().getUid());
                }
            }

            if (mData != null) {
                for (UserDataWrapper data : mData) {
                    String uid = null;
                    if (data != null && data.getUserInfoEntity() != null) {
                        uid = data.getUserInfoEntity().getUid();
                    }
                    uids.remove(uid);
                }
            }
            return uids.isEmpty();
        }
    }

    /**
     * A null or non-TRUE cache result counts as not followed.
     */
    private boolean queryIsFollow(@Nullable String uid) {
        if (Sdks.serviceUserSdk.followedDataCache().getIsFollow(uid) == Boolean.TRUE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A list judged the same as the stored one is ignored entirely, so its entries are not copied
     * and no redraw happens.
     */
    public void setData(@Nullable List<UserDataWrapper> data) {
        if (isOldData(data)) {
            return;
        }

        this.data = data;
        this.dataList.clear();
        this.currentFollowStatus.clear();

        if (data != null) {
            dataList.addAll(data);
        }

        updateCurrentFollowStatus();

        notifyDataSetChanged();
    }

    public void updateCurrentFollowStatus() {
        currentFollowStatus.clear();

        if (dataList != null) {
            // Only the first ten rows are recorded; later rows are compared as not followed in the
            // change observer.
            for (int i = 0; i < dataList.size() && i < 10; i++) {
                String uid = null;

                // Any null along the chain leaves uid null, and the state is still stored under
                // that null key.
                try {
                    uid = dataList.get(i).getUserInfoEntity().getUid();
                } catch (Throwable ignored) {
                }

                currentFollowStatus.put(uid, queryIsFollow(uid));
            }
        }
    }
}
