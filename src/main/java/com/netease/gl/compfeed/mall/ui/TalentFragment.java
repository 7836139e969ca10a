/*
 * Shows a mall "talent" page: a titled toolbar with back and search buttons, a load view, a
 * publish button, and a child list fragment picked from view-model config. newInstance stores the
 * title in the arguments, and initView reads it back, wires the buttons and sets the load view to
 * state 4. initObserver watches two configs on the shared mViewModel. The talent config either
 * swaps a TalentListFragment into the container and moves the load view to state 1, or keeps state
 * 4. The square-id config fills the community fields of the page-log parameter, which
 * buildPageInfo also builds from the current values.
 */
package com.netease.gl.compfeed.mall.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.mall.log.MallLogger;
import com.netease.gl.compfeed.mall.log.page.MallTalentParam;
import com.netease.gl.compfeed.mall.ui.search.MallSearchActivity;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class TalentFragment extends CommonMallContainFragment {
    /**
     * Hot-patch redirect passed to PatchProxy.proxy at the top of each method; when the returned
     * result is isSupported, the method returns that result and skips its own body. The anonymous
     * listeners and observers below each carry their own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The title goes into the fragment arguments under MallTabFragment.EXTRA_FRAGMENT_TITLE
     * because initView reads it from there; Android restores arguments when it recreates the
     * fragment.
     */
    public static TalentFragment newInstance(String title) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{title},
                null, changeQuickRedirect, true, 63891, new Class[]{String.class}, TalentFragment.class);
        if (patchProxyResult.isSupported) {
            return (TalentFragment) patchProxyResult.result;
        }
        TalentFragment fragment = new TalentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MallTabFragment.EXTRA_FRAGMENT_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,
                63894, new Class[0], PageViewInfo.class);
        if (patchProxyResult.isSupported) {
            return (PageViewInfo) patchProxyResult.result;
        }
        // Empty defaults let the page parameter be built even before the square-id config has a
        // value.
        String communityName = "";
        String communityId = "";
        // getValue() returns the current value only, which can still be null here; the square-id
        // observer in initObserver fills the community fields later.
        AppConfigEntity talentSquareId = mViewModel.observeSquareIdConfig().getValue();
        if (talentSquareId != null) {
            communityId = talentSquareId.value;
            // The name comes from the square cache keyed by the config value; if the square is not
            // cached, the id is set but the name stays empty.
            AppConfigEntity squareEntry = Sdks.serviceFeedSdk.squareCache().getSquare(talentSquareId.value);
            if (squareEntry != null) {
                communityName = squareEntry.name;
            }
        }
        return new PageViewInfo(new MallTalentParam(Util.decode(""), communityId, communityName));
    }

    @Override
    public void initObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,
                63893, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both observers use the view lifecycle owner, so they stop when the view is destroyed and
        // never touch mBinding after that.
        mViewModel.observeTalentConfig().observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onChanged(AppConfigEntity parentConfig) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parentConfig},
                        this, changeQuickRedirect,false, 63900, new Class[]{AppConfigEntity.class},
                        Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                // A null config or a missing or empty item list shows state 4, the same state
                // initView sets before any config arrives.
                if (parentConfig == null || parentConfig.getItemList() == null
                        || parentConfig.getItemList().isEmpty()) {
                    mBinding.loadView.onStateChanged(4);
                    return;
                }

                // Only the first item is used; the publish handler in initView reads the same
                // item's value as the topic id.
                AppConfigEntity configEntity = parentConfig.getItemList().get(0);
                // The item needs both a value, used as the list key, and a type, used to choose
                // the list mode below.
                if (configEntity == null || TextUtils.isEmpty(configEntity.value)
                        || TextUtils.isEmpty(configEntity.type)) {
                    mBinding.loadView.onStateChanged(4);
                    return;
                }

                mBinding.loadView.onStateChanged(1);
                // The mode is 2 when the item type equals one fixed string, and 1 for any other
                // non-empty type.
                int type = (TextUtils.equals(configEntity.type, Util.decode("")))
                        ? 2 : 1;
                // Each config change replaces whatever list fragment the container holds, so only
                // the latest config's list is shown.
                replaceFragment(
                        mBinding.container.getId(),
                        TalentListFragment.newInstance(configEntity.value, type));
            }
        });

        mViewModel.observeSquareIdConfig().observe(getViewLifecycleOwner(),new Observer<AppConfigEntity>(){
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onChanged(AppConfigEntity talentSquareId) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{talentSquareId},
                        this, changeQuickRedirect,false, 63902, new Class[]{AppConfigEntity.class},
                        Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                // A null id or a square missing from the cache leaves the existing page parameter
                // unchanged.
                if (talentSquareId != null) {
                    AppConfigEntity squareEntry = Sdks.serviceFeedSdk.squareCache().getSquare(talentSquareId.value);
                    if (squareEntry != null) {
                        PageViewInfo singlePageInfo = getSinglePageInfo();
                        // The cast is guarded because only a MallTalentParam has community fields
                        // to update.
                        if (singlePageInfo.param instanceof MallTalentParam) {
                            MallTalentParam mallTalentParam = (MallTalentParam) singlePageInfo.param;
                            mallTalentParam.setCommunityId(talentSquareId.value);
                            mallTalentParam.setCommunityName(squareEntry.name);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,
                63892, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        Bundle arguments = getArguments();
        // Without arguments the title is empty. If the key is absent, Bundle.getString returns
        // null.
        String title = arguments != null ? arguments.getString(MallTabFragment.EXTRA_FRAGMENT_TITLE) : "";
        mBinding.layoutToolbar.tvTitle.setText(title);
        mBinding.loadView.setEmptyText(getString(R.string.mall_empty_tip));
        mBinding.loadView.setEmptyImage(R.drawable.pic_byebye);
        mBinding.layoutToolbar.ivLeft.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // handles the tap.
                ViewClickTracker.trackClick(v);
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this,
                        changeQuickRedirect,false, 63896, new Class[]{View.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                TalentFragment.this.finishActivity();
            }
        });
        // 搜索
        mBinding.layoutToolbar.ivRight.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this,
                        changeQuickRedirect,false, 63897, new Class[]{View.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                MallLogger.clkSearch(PageUtils.findPageId(TalentFragment.this));
                // Search opens only once the store id is known; before that, a tap only logs the
                // click.
                String storeId = mViewModel.observeStoreId().getValue();
                if (storeId != null) {
                    MallSearchActivity.start(getContext(), storeId, null, null, false);
                }
            }
        });
        // The load view starts in state 4 and leaves it only when the talent observer accepts a
        // valid config.
        mBinding.loadView.onStateChanged(4);
        mBinding.ivPost.setVisibility(View.VISIBLE);
        mBinding.ivPost.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this,
                        changeQuickRedirect,false, 63898, new Class[]{View.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                MallLogger.clkPublish(PageUtils.findPageId(TalentFragment.this));
                // The callback starts the login screen; the post is built only when checkAuthState
                // returns true. Inside the lambda, this is the click listener, so the patch check
                // uses the listener's redirect.
                boolean passed = checkAuthState(false, () -> {
                    PatchProxyResult patchProxyResult1 = PatchProxy.proxy(new Object[0], this,
                            changeQuickRedirect,false, 63899, new Class[0], Void.TYPE);
                    if (patchProxyResult1.isSupported) {
                        return;
                    }
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getActivity()));
                });
                if (passed) {
                    // The draft carries the mall entry type and the current store id, which may
                    // still be null.
                    PostParams params = new PostParams(getContext())
                            .setPostEnterType(PostEnterType.MALL)
                            .setMallStoreId(mViewModel.observeStoreId().getValue());
                    AppConfigEntity configEntity = mViewModel.observeTalentConfig().getValue();
                    // topicId stays null unless the talent config has a non-null first item, using
                    // the same rule as the observer.
                    String topicId = null;
                    if (configEntity != null && configEntity.getItemList() != null
                            && !configEntity.getItemList().isEmpty()
                            && configEntity.getItemList().get(0) != null) {
                        topicId = configEntity.getItemList().get(0).value;
                    }
                    // A non-empty topic id is wrapped between two fixed strings to form the draft
                    // text field. An empty or missing id passes null, so the draft starts without
                    // a topic.
                    FeedDraftEntity feedDraftEntity =
                            FeedDraftEntity.buildDraftEntity(1,
                                    null, !TextUtils.isEmpty(topicId) ?
                                            Util.decode("") + topicId
                                            + Util.decode("") : null,
                                    null, null, null);
                    params.setFeedDraftEntity(feedDraftEntity);
                    PostFeedActivity.start(params);
                }
            }
        });
    }
}
