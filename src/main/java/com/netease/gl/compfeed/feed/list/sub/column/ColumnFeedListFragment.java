/*
 * Shows a column's feed list and drives a ColumnViewModel that is set up with a column id and a
 * square id taken from the fragment arguments. getInstance packs both ids into arguments, and
 * onViewCreated reads them back before handing them to the view model. Pull refresh is disabled,
 * so refreshes start through onStartRefresh, and each finished refresh updates the load widget and
 * posts ChildFragmentRefreshedEvent. A sort header row posts ColumnSortEvent, which this fragment
 * handles on the main thread by flipping the sort direction and reloading; ColumnDetailParams
 * carries the page-logging fields.
 */
package com.netease.gl.compfeed.feed.list.sub.column;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent;
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding;
import com.netease.gl.compfeed.feed.detail.activity.ColumnDetailActivity;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable;
import com.netease.gl.compfeed.log.ColumnLogHelper;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

public class ColumnFeedListFragment extends FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, ColumnViewModel> implements IChildFragmentRefreshable {

    private static final String EXTRA_COLUMN_ID = "extra_column_id";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in initExtra; it stays null when the fragment has no arguments and is passed to the
     * view model unchanged.
     */
    private String mColumnId;
    private String mSquareId;

    /**
     * Build the fragment through this factory so both ids live in the argument bundle, which the
     * platform restores when it re-creates the fragment.
     */
    public static ColumnFeedListFragment getInstance(String columnId, String squareId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{columnId, squareId}, null, changeQuickRedirect, true, 47463, new Class[]{String.class, String.class}, ColumnFeedListFragment.class);
        if (proxy.isSupported) {
            return (ColumnFeedListFragment) proxy.result;
        }
        ColumnFeedListFragment fragment = new ColumnFeedListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), columnId);
        bundle.putString(Util.d(""), squareId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 47465, new Class[]{View.class, Bundle.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // initExtra must run before initViewModel, because initViewModel passes the fields that
        // initExtra fills to dataSourceViewModel.
        super.onViewCreated(view, savedInstanceState);
        initExtra();
        initViewModel();
    }

    private void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47467, new Class[0], Void.TYPE).isSupported) return;

        Bundle args = getArguments();
        // With no arguments both ids stay null, and the view model receives nulls.
        if (null == args) return;

        mColumnId = args.getString(Util.d(""));
        mSquareId = args.getString(Util.d(""));
    }

    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47468, new Class[0], Void.TYPE).isSupported)
            return;

        dataSourceViewModel.initParams(mColumnId, mSquareId);
    }

    /**
     * Optional listener from the host; initView is the only place that attaches it, so it takes
     * effect only if setSubListScrollListener is called before the view is built.
     */
    private RecyclerView.OnScrollListener subListScrollListener;

    /**
     * Creates view holders for the two row types this list adds: the sort header row and the
     * empty-feed row. Any other view type gets null from this delegate.
     */
    @Override
    public AdvancedDelegate getSpecialDelegate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47464, new Class[0], AdvancedDelegate.class);
        if (proxy.isSupported) {
            return (AdvancedDelegate) proxy.result;
        }
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 47477, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (proxy.isSupported) {
                    return (BaseViewHolder) proxy.result;
                }
                switch (viewType) {
                    case ColumnSortEntity.COLUMN_SORT_VIEW_TYPE:
                        return new ColumnSortViewHolder(parent);
                    case 569101:
                        return new FeedEmptyVH(parent);
                    default:
                        return null;
                }
            }
        };

    }

    @NonNull
    @Override
    public Class<ColumnViewModel> modelClass() {
        return ColumnViewModel.class;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isRefresh) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47470, new Class[]{GLResult.class, Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onHandleResult(result, isRefresh);
        if (isRefresh) {
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this,
                    result != null && result.isSuccess(),
                    mBinding.loadWidget);
            onStopRefresh();
        }
    }

    @Override
    public void loadDataWithAuth(boolean isRefresh) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47469, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.loadDataWithAuth(isRefresh);
        mBinding.loadWidget.onStateChanged(2);
    }

    /**
     * Toasts are suppressed for both refresh and load-more results.
     */
    @Override
    public boolean isNeedToast(boolean isRefresh) {
        return false;
    }

    @Override
    public void initView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47466, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.initView();

        feedList.resetPool();

        // The host's scroll listener is attached only if it was set before this point.
        if (null != subListScrollListener) {
            feedList.addOnScrollListener(subListScrollListener);
        }

        // A 200 dp bottom padding is added only when the host is ColumnDetailActivity; dip2px
        // converts it to pixels for the device density.
        if (getContext() instanceof ColumnDetailActivity) {
            mBinding.loadWidget.setPadding(0, 0, 0, DisplayUtil.dip2px(getContext(), 200.0f));
        }
        // Pull refresh is switched off here, so onStartRefresh is the path that triggers a
        // refresh.
        mBinding.refreshLayout.setRefreshEnabled(false);
        mBinding.refreshLayout.disablePull();
        GameCircleTabHelper.setupLoadWidget(this, mBinding.loadWidget);
        mBinding.loadWidget.putStateText(4, Util.d(""));
    }

    /**
     * Only stores the listener; it must be set before initView runs to be attached.
     */
    public void setSubListScrollListener(RecyclerView.OnScrollListener listener) {
        subListScrollListener = listener;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_feed_common_list_layout;
    }

    /**
     * Starts from logging params built without an entity, so every field holds its fallback;
     * initParams later overwrites them on this same param object.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47474, new Class[0], PageViewInfo.class);
        if (proxy.isSupported) {
            return (PageViewInfo) proxy.result;
        }
        return new PageViewInfo(new ColumnDetailParams(Util.d(""), "", null));
    }

    /**
     * columnDetailEntity must not be null because getColumn is called on it directly. A missing
     * column or a null app config falls back to default strings field by field.
     * getSinglePageInfo().param must be a ColumnDetailParams, which buildPageInfo supplies, or the
     * cast throws ClassCastException.
     */
    public void initParams(String source, ColumnDetailEntity columnDetailEntity, AppConfigEntity appConfigEntity) {
        if (PatchProxy.proxy(new Object[]{source, columnDetailEntity, appConfigEntity}, this, changeQuickRedirect, false, 47473, new Class[]{String.class, ColumnDetailEntity.class, AppConfigEntity.class}, Void.TYPE).isSupported)
            return;

        ColumnDetailParams singlePageInfoParam = (ColumnDetailParams) getSinglePageInfo().param;
        ColumnInfo columnInfo = columnDetailEntity.getColumn();
        singlePageInfoParam.source = TextUtils.isEmpty(source) ? Util.d("") : source;
        singlePageInfoParam.column_id = (columnInfo == null || TextUtils.isEmpty(columnInfo.id) ? Util.d("") : columnInfo.id);
        singlePageInfoParam.column_name = (columnInfo == null || TextUtils.isEmpty(columnInfo.columnName) ? Util.d("") : columnInfo.columnName);
        // Community fields check only whether the config is null, so a non-null config passes its
        // id and name through even when they are null.
        singlePageInfoParam.community_id = (appConfigEntity == null ? Util.d("") : appConfigEntity.id);
        singlePageInfoParam.community_name = (appConfigEntity == null ? Util.d("") : appConfigEntity.name);
    }

    public String getFeedListSortType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47472, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The view model owns the current sort direction; this only reads it.
        return dataSourceViewModel.getDirection();
    }

    public void switchSortType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47471, new Class[0], Void.TYPE).isSupported)
            return;

        // The direction is flipped before refreshData so the reload uses the new order, and the
        // log call reads the direction after the flip, so it records the new sort.
        dataSourceViewModel.changeDirection();
        refreshData(false);
        ColumnLogHelper.clickColumnSort(this, TextUtils.equals(dataSourceViewModel.getDirection(), Util.d("")));
    }

    /**
     * Receives the event posted by the sort row's click listener and runs on the main thread, so
     * the reload starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ColumnSortEvent event) {
        switchSortType();
    }

    @Override
    public void onStartRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47475, new Class[0], Void.TYPE).isSupported)
            return;

        // Scrolls the list to the top and then refreshes.
        scrollToTopAndRefresh();
    }

    @Override
    public void onStopRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47476, new Class[0], Void.TYPE).isSupported)
            return;

        // Announces that this child list finished refreshing; onHandleResult calls this after
        // every refresh result.
        EventbusUtil.post(new ChildFragmentRefreshedEvent());
    }

    public static class ColumnDetailParams extends Param {
        @SerializedName("source")
        public String source;
        @SerializedName("column_id")
        public String column_id;
        @SerializedName("column_name")
        public String column_name;
        @SerializedName("community_id")
        public String community_id;
        @SerializedName("community_name")
        public String community_name;

        /**
         * With a column present, column id and name are copied as they are and may be null, and
         * both community fields take the column's squareTag. With no entity or no column, every
         * field gets a fallback string.
         */
        public ColumnDetailParams(String pageName, String sourceName, ColumnDetailEntity columnDetailEntity) {
            super(pageName);
            source = TextUtils.isEmpty(sourceName) ? Util.d("") : sourceName;
            if (columnDetailEntity != null) {
                ColumnInfo column = columnDetailEntity.getColumn();
                column_id = column != null ? column.id : Util.d("");
                column_name = column != null ? column.columnName : Util.d("");
                community_id = column != null ? column.squareTag : Util.d("");
                community_name = column != null ? column.squareTag : Util.d("");
            } else {
                column_id = Util.d("");
                column_name = Util.d("");
                community_id = Util.d("");
                community_name = Util.d("");
            }
        }

    }
}
