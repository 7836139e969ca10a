/*
 * Shows mall products in a multi-column list whose behaviour depends on a use type read from the
 * fragment arguments: the mall home list, search results, picking a product for a post, or a
 * user's home page. newInstance and setSearchParams store settings in the arguments, and initView
 * reads them. initView then pushes the query, search parameters or uid into the data-source view
 * model and sets up spans, the load widget and pull-to-refresh. Results come back through
 * onHandleResult, which moves the load widget between loading, failure, no-network and normal
 * states. Tapping a product either returns it to the calling activity or opens its detail page,
 * while buildPageInfo and a square-config observer keep page-tracking parameters in step with the
 * mode and community.
 */
package com.netease.gl.compfeed.mall.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.databinding.FragmentProductStaggeredListBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.mall.log.MallLogger;
import com.netease.gl.compfeed.mall.log.page.MallMainParam;
import com.netease.gl.compfeed.mall.ui.adapter.holder.MallProductViewHolder;
import com.netease.gl.compfeed.mall.vm.MallViewModel;
import com.netease.gl.compfeed.mall.vm.ProductListViewModel;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

public class ProductListFragment extends FeedListBaseFragment<FragmentProductStaggeredListBinding, ProductListViewModel> {

    public static final String EXTRA_USE_TYPE = "use_type";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_STORE_ID = "storeId";
    public static final String EXTRA_SORT_FIELD = "sortField";
    public static final String EXTRA_IS_SHORT_BY_ASC = "";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_RECOMMEND_TAB_NAME = "recommendTabName";

    private MallViewModel mallViewModel;

    /**
     * Set in initView from the arguments, falling back to USE_TYPE_DEFAULT when the key is absent.
     * Every mode check reads it, so they all give the default-mode answer until initView has run.
     */
    @USE_TYPE
    private int useType = USE_TYPE.USE_TYPE_DEFAULT;

    @Override
    public void addItemDecoration(MediaList recyclerView) {
        // Gap and edge are both 15dp converted to pixels. Each interior side gets half the gap, so
        // two neighbouring cards end up about one gap apart: at density 3, 45px becomes 22px per
        // side and 44px between cards after integer division.
        int itemGap = DisplayUtil.dip2px(AppProfile.getContext(), 15f);
        int edgePadding = DisplayUtil.dip2px(AppProfile.getContext(), 15f);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                try {
                    int position = parent.getChildAdapterPosition(view);
                    // A view that is being removed or is not yet bound has no adapter position, so
                    // it keeps whatever offsets are already in outRect.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // full-width item types (569101 is the empty view) get no horizontal offsets
                    if (feedAdapter.getItemViewType(position) == 569103 ||
                        feedAdapter.getItemViewType(position) == 569101) {
                        outRect.left = 0;
                        outRect.right = 0;
                        return;
                    }

                    // The column comes from adapter position modulo span count. With 2 spans,
                    // position 4 gives 0, the left column, with edge padding on the left and half
                    // a gap on the right; position 5 gives 1, which equals spanCount-1, so it is
                    // the right column and mirrored. Only 3 or more spans produce middle columns,
                    // which get half a gap on both sides.
                    int spanCount = mBinding.feedList.getSpanCount();
                    if (position % spanCount == (spanCount - 1)) {
                        outRect.left = itemGap / 2;
                        outRect.right = edgePadding;
                    } else if (position % spanCount == 0) {
                        outRect.left = edgePadding;
                        outRect.right = itemGap / 2;
                    } else {
                        outRect.left = itemGap / 2;
                        outRect.right = itemGap / 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean isForSearch() {
        return useType == USE_TYPE.USE_TYPE_SEARCH;
    }

    private boolean isForPostFeed() {
        return useType == USE_TYPE.USE_TYPE_POST_FEED;
    }

    private boolean isForUserHomePage() {
        return useType == USE_TYPE.USE_TYPE_HOME_PAGE;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Each mode gets its own page-tracking parameters. Post-feed falls back to the base class,
        // and only the default mall list reaches the community lookup below.
        if (isForSearch()) {
            return new PageViewInfo(new NullParams(Util.d("")));
        } else if (isForUserHomePage()) {
            // Starts from the signed-in user's id. If the arguments are missing, the exception is
            // swallowed and that id is kept; a missing key yields null instead, which compares
            // unequal to the user's own id.
            String userId = RepoHelper.getUid();
            try {
                userId = getArguments().getString(Util.d(""));
            } catch (Exception e) {
                // failed to get arguments
            }
            // 当前访问的主页是否属于自己
            String relation = TextUtils.equals(userId, RepoHelper.getUid())?
                Util.d(""):
                Util.d("");

            HomePageActivity.UidExtendParams pageParam =
                new HomePageActivity.UidExtendParams(Util.d(""), userId, relation);
            PageViewInfo pageViewInfo = new PageViewInfo(pageParam);
            return pageViewInfo;
        } else if (isForPostFeed()){
            return super.buildPageInfo();
        }

        // Relies on mallViewModel, which initView sets. If the square config has not arrived yet,
        // community id and name stay empty here, and the observer registered in initView fills
        // them into the same param later.
        AppConfigEntity entityConfig = mallViewModel.observeSquareIdConfig().getValue();
        String communityId = "";
        String communityName = "";
        if (entityConfig != null) {
            communityId = entityConfig.value;
            // The name comes from the square cache, looked up by the config value. A cache miss
            // leaves the name empty but keeps the id.
            AppConfigEntity squareEntity = Sdks.getServiceFeedSdk().squareCache().getSquare(entityConfig.value);
            if (squareEntity != null) {
                communityName = squareEntity.name;
            }
        }
        return new PageViewInfo(new MallMainParam(Util.d(""), communityId, communityName, recommendTabName));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_product_staggered_list;
    }

    /**
     * Created lazily and then reused, so every product view holder shares one listener instance.
     */
    private MallProductViewHolder.OnProductSelectListener onProductSelectListener;

    public MallProductViewHolder.OnProductSelectListener getProductSelectedListener() {
        if (onProductSelectListener == null) {
            // In post-feed mode the chosen product goes back to the calling activity as a
            // Parcelable result and the activity finishes; the cast throws ClassCastException if
            // the product is not Parcelable. Every other mode opens the detail page.
            onProductSelectListener = (product, position) -> {
                if (isForPostFeed()) {
                    // Skips when detached or when the host is already finishing, so setResult and
                    // finish are never called on a missing or closing activity.
                    if (getActivity() == null || isActivityFinishing()) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra(Util.d(""), (Parcelable) product);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // 只在商城首页列表记录商品点击
                    if (!isForUserHomePage() && !isForSearch()) {
                        MallLogger.clkMallHomePageGoods(PageUtils.findPageId(ProductListFragment.this), product.getId(), product.getTitle());
                    }
                    ProductDetailActivity.start(getContext(), product.getId());
                }
            };
        }

        return onProductSelectListener;
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                // Only the product card type and the empty view type are built here; any other
                // type gets null.
                switch (type) {
                    case 19721: {
                        MallProductViewHolder viewHolder = new MallProductViewHolder(parent, ProductListFragment.this);
                        viewHolder.setOnProductSelectedListener(getProductSelectedListener());
                        return viewHolder;
                    }
                    case 569101: {
                        return new FeedEmptyVH(parent);
                    }
                }

                return null;
            }
        };
    }

    @Override
    public int getType() {
        return FeedListType.MALL_PRODUCT.type;
    }

    @Override
    public void initView() {
        super.initView();
        // Fetched before anything else uses it, since buildPageInfo in default mode and the
        // square-config observer below both depend on it.
        mallViewModel = getSharedViewModel(MallViewModel.class);
        String extraName = null;
        Bundle args = getArguments();
        if (args != null) {
            String extraCategoryId = args.getString(Util.d(""));
            extraName = args.getString(Util.d(""));
            recommendTabName = args.getString(Util.d(""));
            // Must be set here, before the mode checks below, because every one of them reads
            // useType.
            useType = args.getInt(Util.d(""), USE_TYPE.USE_TYPE_DEFAULT);

            // Pushes the tab name into the page param as well, so tracking matches the argument
            // even if the param was built before this point.
            PageViewInfo pageInfo = getSinglePageInfo();
            if (pageInfo.param instanceof MallMainParam) {
                MallMainParam param = (MallMainParam)pageInfo.param;
                param.setTabName(recommendTabName);
            }

            // The query is set only when at least one of category, name or tab name is non-empty;
            // otherwise the view model keeps whatever query it already had.
            if (!TextUtils.isEmpty(extraCategoryId) || !TextUtils.isEmpty(extraName) || !TextUtils.isEmpty(recommendTabName)) {
                dataSourceViewModel.setQuery(extraCategoryId, extraName, recommendTabName);
            }

            // for search and post feed
            if (isForSearch() || isForPostFeed()) {
                String keyword = args.getString(Util.d(""));
                boolean isShortByAsc = args.getBoolean(Util.d(""));
                String sortField = args.getString(Util.d(""));
                String [] tags = args.getStringArray(Util.d(""));
                dataSourceViewModel.setSearchParams(keyword, isShortByAsc, sortField, tags);
            }

            if (isForUserHomePage()) {
                // A missing uid becomes an empty string rather than null.
                String uid = args.getString(Util.d(""), "");
                dataSourceViewModel.setUid(uid);
            }
        }

        // The two types that the item decoration treats as full-width take the whole span count;
        // every other type gets -1.
        mBinding.feedList.setSpanCounter(position -> {
            if (feedAdapter.getItemViewType(position) == 569103) {
                return mBinding.feedList.getSpanCount();
            } else if (feedAdapter.getItemViewType(position) == 569101) {
                return mBinding.feedList.getSpanCount();
            }
            return -1;
        });

        // load widget states: 1 ok, 2 loading, 8 load failed, 16 no network
        mBinding.loadWidget.setClickable(false);
        mBinding.loadWidget.setFocusable(false);
        mBinding.loadWidget.setBackgroundColor(ContextCompat.getColor(AppProfile.getContext(), R.color.mall_product_list_bg_color));
        // Failure (8) and no-network (16) each get their own image and text but share the same
        // retry action.
        mBinding.loadWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadWidget.putActionText(8, R.string.retry);
        mBinding.loadWidget.putActionText(16, R.string.retry);
        mBinding.loadWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadWidget.putStateText(8, R.string.load_system_busy_retry);
        // Retry switches the widget to loading (2) before refreshing, so the error state
        // disappears at once.
        mBinding.loadWidget.setOnActionClickedListener(type -> {
            mBinding.loadWidget.onStateChanged(2);
            refreshData(false);
        });

        mBinding.refreshLayout.attachRefresh(this, getRefreshable());
        mBinding.refreshLayout.setBackgroundColor(ContextCompat.getColor(AppProfile.getContext(), R.color.mall_product_list_bg_color));

        // Bound to the view lifecycle. It updates the param only when the config is non-null and
        // the square cache has the entry; otherwise the previous community values stay.
        mallViewModel.observeSquareIdConfig().observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity entity) {
                if (entity == null) {
                    return;
                }

                AppConfigEntity squareEntity = Sdks.getServiceFeedSdk().squareCache().getSquare(entity.value);
                if (squareEntity == null) {
                    return;
                }

                PageViewInfo pageInfo = getSinglePageInfo();
                if (pageInfo.param instanceof MallMainParam) {
                    MallMainParam param = (MallMainParam)pageInfo.param;
                    param.setCommunityId(entity.value);
                    param.setCommunityName(squareEntity.name);
                }
            }
        });
    }

    @Override
    public void loadDataWithAuth(boolean withAuth) {
        // Shows loading (2) first; onHandleResult later moves the widget to 1, 8 or 16.
        mBinding.loadWidget.onStateChanged(2);
        refreshData(true);
    }

    @Override
    public String getEmptyTips() {
        // Search and post-feed lists share one empty text, while home and user-page lists use the
        // other.
        return isForSearch() || isForPostFeed() ? Util.d("") : Util.d("");
    }

    @Override
    public boolean isNeedToast(boolean isRefresh) {
        // No toast is shown for any result; failures surface through the load widget instead.
        return false;
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isRefresh) {
        super.onHandleResult(result, isRefresh);
        // Only refresh results touch the widget; load-more results leave it as it is.
        if (isRefresh) {
            mBinding.refreshLayout.setRefreshing(false);

            // The error state shows only when nothing is listed. A failed refresh with 3 items
            // already shown still goes to state 1 and keeps them visible, while an empty list
            // picks 8 with a network and 16 without.
            if ((result == null || !result.isSuccess()) && isListEmpty()) {
                boolean isNetworkAvailable = NetworkUtil.isNetAvailable(getContext());
                mBinding.loadWidget.onStateChanged(isNetworkAvailable ? 8 : 16);
            } else {
                mBinding.loadWidget.onStateChanged(1);
            }
        }
    }

    @NonNull
    @Override
    public Class<ProductListViewModel> modelClass() {
        return ProductListViewModel.class;
    }

    /**
     * Read from the arguments in initView and used by the query and buildPageInfo; it stays empty
     * until then.
     */
    private String recommendTabName = "";

    public static ProductListFragment newInstance(String name, String uid, String categoryId) {
        // The three-argument form always uses USE_TYPE_DEFAULT.
        return newInstance(name, uid, categoryId, USE_TYPE.USE_TYPE_DEFAULT);
    }

    public static ProductListFragment newInstance(String name, String uid, String categoryId, int useType){
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), useType);
        bundle.putString(Util.d(""), name);
        bundle.putString(Util.d(""), uid);
        bundle.putString(Util.d(""), categoryId);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works before or after the view exists. The values go into the arguments for initView to read
     * later, and are also forwarded to the view model if it already exists. With no arguments,
     * only the forwarding happens.
     */
    public void setSearchParams(String keyword,
                                boolean isShortByAsc, String sortField, String ...tags) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString(Util.d(""), keyword);
            arguments.putBoolean(Util.d(""), isShortByAsc);
            arguments.putString(Util.d(""), sortField);
            arguments.putStringArray(Util.d(""), tags);

            setArguments(arguments);
        }

        if (dataSourceViewModel != null) {
            dataSourceViewModel.setSearchParams(keyword, isShortByAsc, sortField, tags);
        }
    }

    public boolean refresh() {
        // Returns false before the data-source view model exists, so callers can tell that no
        // refresh was started.
        if (dataSourceViewModel == null) {
            return false;
        }

        return refreshSelf();
    }

    @Override
    public boolean refreshSelf() {
        // Starts the refreshable's own refresh before the base-class refresh and returns the base
        // result.
        getRefreshable().refresh();
        return super.refreshSelf();
    }

    /**
     * Only writes the uid into the arguments and forwards nothing. It takes effect only if called
     * before initView reads the uid, and only in home-page mode; with no arguments it does
     * nothing.
     */
    public void setFromUser(String uid) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString(Util.d(""), uid);
        }
    }

    @IntDef({USE_TYPE.USE_TYPE_DEFAULT, USE_TYPE.USE_TYPE_SEARCH, USE_TYPE.USE_TYPE_POST_FEED, USE_TYPE.USE_TYPE_HOME_PAGE})
    public @interface USE_TYPE {
        // 首页列表
        public int USE_TYPE_DEFAULT = 0;
        // 搜索结果列表
        public int USE_TYPE_SEARCH = 1;
        // 帖子/话题添加商品 列表
        public int USE_TYPE_POST_FEED = 2;
        // 用户主页 列表
        public int USE_TYPE_HOME_PAGE = 3;
    }
}
