/*
 * Shows recommended-user cards in a horizontally scrolling RecyclerView, with edge margins added
 * by an item decoration. setupView creates the RecommendUserAdapter and attaches it; setData only
 * forwards the list and page id to that adapter, and drops them if setupView hasn't run yet. The
 * follow listener can be set before or after setupView, because the field is copied into the
 * adapter at both points.
 */
package com.netease.gl.compfeed.widget.userrecommend;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.userrecommend.UserRecommendLog;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import recycler.RecyclerViewHelper;

import java.util.List;

public class UserRecommendCardWidget extends RecyclerView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public UserRecommendCardWidget(@NonNull Context context) {
        this(context, null);
    }

    public UserRecommendCardWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout manager and decoration are set here, and the shorter constructors chain to this
     * one, so all three get the same horizontal layout.
     */
    public UserRecommendCardWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 70109, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }

                Context context = parent.getContext();
                int position = parent.getChildAdapterPosition(view);
                // Only the first item gets the start margin on its left; every other item has no
                // left offset.
                if (position == 0) {
                    outRect.left = (int) context.getResources().getDimension(R.dimen.feed_content_marginStart);
                } else {
                    outRect.left = 0;
                }

                final int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
                // The last item gets the same margin on its right and the others get a 6dp gap;
                // with 3 items, right offsets are 6dp, 6dp, then the margin, and a single item
                // gets the margin on both sides.
                if (position == itemCount - 1) {
                    outRect.right = (int) context.getResources().getDimension(R.dimen.feed_content_marginStart);
                } else {
                    outRect.right = DisplayUtil.dip2px(context, 6.0F);
                }
            }
        });

        RecyclerViewHelper.configure(this, 1);
    }

    /**
     * Null until setupView; setData and setOnFollowedListener both check it.
     */
    private RecommendUserAdapter adapter;
    /**
     * Kept so that a listener set before setupView is handed to the adapter created there.
     */
    private OnFollowedListener onFollowedListener;

    public void setData(List<UserDataWrapper> data, String pageForLog) {
        if (PatchProxy.proxy(new Object[]{data, pageForLog}, this, changeQuickRedirect, false, 70107, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an earlier setupView the list is dropped, though the card-level exposure log
        // below still fires.
        if (adapter != null) {
            adapter.setData(data);
            // UserHolder reads pageIdForLog for its exposure and click logs.
            adapter.pageIdForLog = pageForLog;
        }
        // A null page id skips only the card-level exposure log; the adapter still receives the
        // null id.
        if (pageForLog != null) {
            UserRecommendLog.exposure_userpage_follow_recommend_card_general(pageForLog);
        }
    }

    private void dealWithLog() {

    }

    public void setOnFollowedListener(OnFollowedListener onFollowedListener) {
        this.onFollowedListener = onFollowedListener;
        if (adapter != null) adapter.onFollowedListener = onFollowedListener;
    }

    public void setupView(RecommendViewModel recommendViewModel, GLFragment glFragment) {
        if (PatchProxy.proxy(new Object[]{recommendViewModel, glFragment}, this, changeQuickRedirect, false, 70108, new Class[]{RecommendViewModel.class, GLFragment.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each call builds a new adapter and replaces the old one, which starts without the
        // earlier list, so setData has to be called again.
        adapter = new RecommendUserAdapter(recommendViewModel, glFragment, new DefaultItemClickLister() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, int pos, Object data) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(pos), data}, this, changeQuickRedirect, false, 70110, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the fragment passed to setupView; without it or its context no page is
                // opened.
                if(glFragment==null || glFragment.getContext()==null){
                    return;
                }

                // Item data may be a bare UserInfoEntity or a UserDataWrapper; both open the home
                // page by uid, while an empty uid or any other type does nothing.
                if(data instanceof UserInfoEntity){
                    UserInfoEntity userInfo = ((UserInfoEntity) data);
                    if(userInfo!=null && !TextUtils.isEmpty(userInfo.getUid())){
                        HomePageActivity.start(glFragment, glFragment.getContext(),userInfo.getUid());
                    }
                } else if(data instanceof UserDataWrapper){
                    UserDataWrapper wrapper = (UserDataWrapper)data;
                    if(!TextUtils.isEmpty(wrapper.getUid())){
                        HomePageActivity.start(glFragment, glFragment.getContext(),wrapper.getUid());
                    }
                }
            }
        });
        // Copies whatever listener was set earlier; a later setOnFollowedListener updates this
        // adapter directly.
        adapter.onFollowedListener = onFollowedListener;
        setAdapter(adapter);
    }

    /**
     * Called by UserHolder with the bound wrapper after a follow request succeeds.
     */
    public interface OnFollowedListener {
        void onFollowed(UserDataWrapper follow);
    }
}
