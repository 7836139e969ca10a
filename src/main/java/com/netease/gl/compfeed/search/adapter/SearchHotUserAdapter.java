/*
 * Lists recommended users in search results. initData replaces the adapter's dataList with one
 * TYPE_HOT_USER entry per RecommendUserInfo, and the AdvancedDelegate set in the constructor
 * builds a UserHolder for that type. Each UserHolder binds the user's avatar, nickname, a one-line
 * intro and an identity badge, and opens the user's home page on tap. Methods defer to PatchProxy
 * whenever a patch claims the call.
 */
package com.netease.gl.compfeed.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemSearchHotUserBinding;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.util.List;

import tracking.ViewClickTracker;

public class SearchHotUserAdapter extends AdvancedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view type under which initData adds every user; the delegate maps only this type to
     * UserHolder.
     */
    private static final int TYPE_HOT_USER = 1;

    public SearchHotUserAdapter() {
        setDelegate(new AdvancedDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 57547, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }

                // Only TYPE_HOT_USER has a holder; any other view type yields null.
                switch (viewType) {
                    case TYPE_HOT_USER:
                        return new UserHolder(parent, R.layout.item_search_hot_user);

                    default:
                        return null;
                }
            }
        });
    }

    public void initData(List<RecommendUserInfo> userList) {
        if (PatchProxy.proxy(new Object[]{userList}, this, changeQuickRedirect, false, 57546, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // When CollectionUtil.isEmpty reports the list empty, the current rows stay in place
        // rather than being cleared, so an empty reload keeps the last users shown.
        if (CollectionUtil.isEmpty(userList)) {
            return;
        }
        // Clearing before adding makes each call replace the list: calling with 3 users after 5
        // leaves 3 rows, not 8.
        dataList.clear();
        for (RecommendUserInfo userInfo : userList) {
            add(TYPE_HOT_USER, userInfo);
        }
        // A full refresh, because the whole list may have changed.
        notifyDataSetChanged();
    }

    /**
     * Binds one RecommendUserInfo through the generated ItemSearchHotUserBinding, which the base
     * class exposes as mBinding.
     */
    public static class UserHolder extends BaseBindingViewHolder<RecommendUserInfo, ItemSearchHotUserBinding> {

        public UserHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onBindViewHolder(RecommendUserInfo item, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{item, payloads}, this, changeQuickRedirect, false, 57548, new Class[]{RecommendUserInfo.class, List.class}, Void.TYPE).isSupported) {
                return;
            }

            // Everything below depends on the nested user info; when it is null, the method binds
            // nothing and sets no click listener.
            UserInfoEntity uinfo = item.getUinfo();
            if (uinfo != null) {
                // A tap opens the home page for this user's uid; when a patch handles the click,
                // only the click tracking runs.
                itemView.setOnClickListener(v -> {
                    if (PatchProxy.proxy(new Object[]{uinfo, v}, this, changeQuickRedirect, false, 57550, new Class[]{UserInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                        ViewClickTracker.track(v);
                        return;
                    }

                    HomePageActivity.start(itemView.getContext(), uinfo.getUid());
                    ViewClickTracker.track(v);
                });

                GLImageLoader.build(mBinding.avatar)
                        .displayAvatar(uinfo.getIcon())
                        .into(mBinding.avatar);
                mBinding.nameTv.setText(uinfo.getNick());
                String intro;
                // The intro is chosen in order: identity users show their identity authentication
                // text, other users show their own intro if it is non-empty, and everyone else
                // gets a fixed fallback string.
                if (uinfo.isIdentityUser()) {
                    intro = uinfo.getIdentityAuthenticInfo();
                } else if (uinfo.getIntro() != null && !TextUtils.isEmpty(uinfo.getIntro())) {
                    intro = uinfo.getIntro();
                } else {
                    intro = Util.d("");
                }
                mBinding.desTv.setText(intro);

                // The badge is shown only when the identity data and its inner data both exist and
                // the identity is authed, with the drawable taken from getIdentityDrawable. Hiding
                // it in every other case clears a badge left by an earlier user on a reused row.
                RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(uinfo);
                if (identityData != null && identityData.getData() != null && identityData.isIdentityAuthed()) {
                    mBinding.ivFlag.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), identityData.getData().getIdentityDrawable()));
                    mBinding.ivFlag.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivFlag.setVisibility(View.GONE);
                }
            }
        }
    }
}
