/*
 * Base screen for mall product grids, built on the binding and view model that
 * FeedListBaseFragment provides; subclasses only read their arguments through initArguments.
 * initView wires full-row spans, load-widget images, texts and retry, and pull-to-refresh. Loads
 * go through refreshData, and onHandleResult maps each refresh outcome to a load-widget state. The
 * special delegate creates MallProductViewHolder for product items, and all of them share one
 * lazily built listener that opens ProductDetailActivity. The item decoration gives outer columns
 * wider edge padding than the gap between neighbours.
 */
package com.netease.gl.compfeed.mall.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.databinding.FragmentProductStaggeredListBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.mall.ui.adapter.holder.MallProductViewHolder;
import com.netease.gl.compfeed.mall.vm.ProductListBaseViewModel;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

/**
 * Layout, feed type, view holders and spacing are fixed here; a subclass must implement
 * initArguments and supplies its view model type as T.
 */
public abstract class ProductListBaseFragment<T extends ProductListBaseViewModel> extends FeedListBaseFragment<FragmentProductStaggeredListBinding, T> {

    /**
     * Hot-patch hook checked by each PatchProxy.proxy call below; a supported patch result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached selection listener, created on the first getProductSelectedListener call and reused
     * by every product holder.
     */
    private MallProductViewHolder.OnProductSelectListener onProductSelectListener;

    @Override
    public void initView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63858, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.initView();
        // Arguments are applied right after the base setup and before the span counter, load
        // widget and refresh layout are configured.
        initData();
        // special and footer item types span the full row
        mBinding.feedList.setSpanCounter(position -> {
            PatchProxyResult spanResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 63868, new Class[]{int.class}, Integer.TYPE);
            if (spanResult.isSupported) {
                return (int) spanResult.result;
            }
            // 569101 is the view type that the special delegate turns into FeedEmptyVH. Both
            // listed types take the full span count, and any other type gets -1.
            if (feedAdapter.getItemViewType(position) == 569103) {
                return mBinding.feedList.getSpanCount();
            } else if (feedAdapter.getItemViewType(position) == 569101) {
                return mBinding.feedList.getSpanCount();
            }
            return -1;
        });

        mBinding.loadWidget.setClickable(false);
        mBinding.loadWidget.setFocusable(false);
        mBinding.loadWidget.setBackgroundColor(ContextCompat.getColor(AppProfile.getContext(), R.color.mall_product_list_bg_color));
        // States 8 and 16 each get an image, a retry action and a message. onHandleResult picks 16
        // when the network is unavailable and 8 otherwise.
        mBinding.loadWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadWidget.putActionText(8, R.string.retry);
        mBinding.loadWidget.putActionText(16, R.string.retry);
        mBinding.loadWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadWidget.putStateText(8, R.string.load_system_busy_retry);
        // A click on the action in either state moves the widget to state 2 and reloads with
        // refreshData(false), while loadDataWithAuth uses refreshData(true).
        mBinding.loadWidget.setOnActionClickedListener(state -> {
            PatchProxyResult actionResult = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 63867, new Class[]{int.class}, Void.TYPE);
            if (actionResult.isSupported) {
                return;
            }
            mBinding.loadWidget.onStateChanged(2);
            refreshData(false);
        });

        // The same refreshable object is later triggered by refreshSelf, so pull-to-refresh and
        // programmatic refresh share one path.
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());
        mBinding.refreshLayout.setBackgroundColor(ContextCompat.getColor(AppProfile.getContext(), R.color.mall_product_list_bg_color));
    }

    public void initData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63859, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // initArguments runs only when arguments exist, so subclasses never receive a null Bundle
        // and get no call at all when none were set.
        Bundle arguments = getArguments();
        if (arguments != null) {
            initArguments(arguments);
        }
    }

    public abstract void initArguments(Bundle arguments);

    @Override
    public boolean isNeedToast(boolean isRefresh) {
        // No load result ever produces a toast; failures are shown only through the load widget
        // states set in onHandleResult.
        return false;
    }

    @Override
    public void loadDataWithAuth(boolean isRefresh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 63861, new Class[]{boolean.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Whatever isRefresh says, this shows state 2 and loads through refreshData(true).
        mBinding.loadWidget.onStateChanged(2);
        refreshData(true);
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isRefresh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 63862, new Class[]{GLResult.class, boolean.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // The base handling runs first, so isListEmpty below is checked after it has processed
        // this result.
        super.onHandleResult(result, isRefresh);
        // Results that are not refreshes leave the spinner and the load widget untouched.
        if (isRefresh) {
            mBinding.refreshLayout.setRefreshing(false);
            // A null or failed result still shows state 1 when items remain on screen, so old
            // content stays visible. On an empty list a failure shows state 8 if the network is
            // available, or state 16 if it is not.
            if ((result != null && result.isSuccess()) || !isListEmpty()) {
                mBinding.loadWidget.onStateChanged(1);
            } else {
                boolean isNetAvailable = NetworkUtil.isNetAvailable(getContext());
                mBinding.loadWidget.onStateChanged(isNetAvailable ? 8 : 16);
            }
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_product_staggered_list;
    }

    @Override
    public int getType() {
        return FeedListType.MALL_PRODUCT.type;
    }

    @Override
    public void addItemDecoration(MediaList feedList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedList}, this, changeQuickRedirect, false, 63860, new Class[]{MediaList.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Both spacings are 15dp converted to pixels. At a density of 3 each becomes 45px, so half
        // of midPadding is 22px after integer division.
        int midPadding = DisplayUtil.dip2px(AppProfile.getContext(), 15.0F); //中间间距
        int leftRightPadding = DisplayUtil.dip2px(AppProfile.getContext(), 15.0F);//左右间距

        feedList.addItemDecoration(new RecyclerView.ItemDecoration() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 63869, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                try {
                    // RecyclerView reports -1 for a view with no adapter position, and such a view
                    // keeps whatever offsets it already had.
                    int position = parent.getChildAdapterPosition(view);
                    if (position == -1) {
                        return;
                    }
                    if (feedAdapter.getItemViewType(position) == 569103
                            || feedAdapter.getItemViewType(position) == 569101) {
                        // Full-row types get no horizontal inset, so they span edge to edge.
                        outRect.left = 0;
                        outRect.right = 0;
                        return;
                    }
                    // Column is taken from the adapter position modulo the span count. With 2
                    // columns and the 45px example, position 0 gets left 45 and right 22, and
                    // position 1 gets left 22 and right 45. With 1 column the first branch always
                    // applies.
                    int numColumn = mBinding.feedList.getSpanCount();
                    if ((position % numColumn) == numColumn - 1) {
                        outRect.left = midPadding / 2;
                        outRect.right = leftRightPadding;
                    } else if ((position % numColumn) == 0) {
                        outRect.left = leftRightPadding;
                        outRect.right = midPadding / 2;
                    } else {
                        outRect.left = midPadding / 2;
                        outRect.right = midPadding / 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing when the fragment is detached and getContext returns null. Otherwise it opens
     * the product detail screen by the item's id, and subclasses may override it.
     */
    public void onProductSelected(Product item, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item, position}, this, changeQuickRedirect, false, 63866, new Class[]{Product.class, int.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        Context context = getContext();
        if (context != null) {
            ProductDetailActivity.start(context, item.getId());
        }
    }

    public MallProductViewHolder.OnProductSelectListener getProductSelectedListener() {
        if (onProductSelectListener == null) {
            // The method reference dispatches virtually, so a subclass override of
            // onProductSelected is what the shared listener calls.
            onProductSelectListener = this::onProductSelected;
        }
        return onProductSelectListener;
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63863, new Class[0], AdvancedDelegate.class);
        if (proxyResult.isSupported) {
            return (AdvancedDelegate) proxyResult.result;
        }
        // A new delegate is built on every call. It covers the product type 19721 and 569101, and
        // returns null for any other type.
        return new AdvancedDelegate() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, i}, this, changeQuickRedirect, false, 63870, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                }
                switch (i) {
                    case 19721:
                        // Each product holder gets this fragment and the single cached selection
                        // listener.
                        MallProductViewHolder holder = new MallProductViewHolder(viewGroup, ProductListBaseFragment.this);
                        holder.setOnProductSelectedListener(getProductSelectedListener());
                        return holder;
                    case 569101:
                        return new FeedEmptyVH(viewGroup);
                    default:
                        return null;
                }
            }
        };
    }

    @Override
    public boolean refreshSelf() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63865, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Triggers the refreshable attached in initView, then returns the base class's result.
        getRefreshable().refresh();
        return super.refreshSelf();
    }

    public boolean refresh() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63864, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Without a data source view model nothing refreshes and the result is false.
        if (dataSourceViewModel != null) {
            return refreshSelf();
        }
        return false;
    }
}
