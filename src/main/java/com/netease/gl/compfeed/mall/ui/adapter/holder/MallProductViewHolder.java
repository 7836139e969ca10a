/*
 * Binds a Product into the item_mall_product data-binding layout and reports exposure as a
 * CardLogFeed unit. findViews creates the binding that onBindViewHolder fills. onBindViewHolder
 * also stores the product, which logExposure reads later. Clicks go to an optional
 * OnProductSelectListener with the bound product and its adapter position.
 */
package com.netease.gl.compfeed.mall.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.databinding.ItemMallProductBinding;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.compfeed.mall.log.MallLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.widget.product.utils.ProductUtils;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;

import tracking.ViewClickTracker;

import java.util.List;

public class MallProductViewHolder extends BaseViewHolder<Product> implements CardLogFeed {
    private ItemMallProductBinding mBinding;
    private GLFragment fragment;
    private OnProductSelectListener mOnProductSelectListener;
    private Product product;

    /**
     * This constructor leaves fragment null, so logExposure never logs for such holders.
     */
    public MallProductViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    public MallProductViewHolder(ViewGroup parent, GLFragment fragment) {
        this(parent, R.layout.item_mall_product);
        this.fragment = fragment;
    }

    @Override
    public void findViews() {
        // The binding is only as good as itemView's root; bind needs a data-binding layout there,
        // and onBindViewHolder uses the result.
        mBinding = DataBindingUtil.bind(itemView);
    }


    @Override
    public void onBindViewHolder(Product product, List<Object> payloads) {
        // The product is stored before the null check. Binding null stops exposure logging, but
        // the views keep the earlier content and click listener.
        this.product = product;
        if (product == null) {
            return;
        }

        GLImageLoader.build(fragment).displayImage(product.getThumbnailUrl()).setPlaceHolder(R.drawable.ic_mall_item_default).into(mBinding.ivProduct);
        ProductUtils.priceCompatShowing(product, mBinding.tvPrice, mBinding.ivPrice);

        mBinding.tvPrice.setText(ProductUtils.priceCompatString(product));
        mBinding.tvDownloadCount.setText(ProductUtils.formatValue(product.getDownloadCnt()));
        mBinding.tvProductDesc.setText(product.getTitle());

        mBinding.tvTag.setText(product.getSubName());
        // The tag is hidden when subName is null or empty.
        mBinding.tvTag.setVisibility(TextUtils.isEmpty(product.getSubName()) ? View.GONE : View.VISIBLE);

        // A new listener is set on each bind. The listener field and adapter position are read at
        // click time, so a listener set after binding still gets clicks. The position can be
        // RecyclerView.NO_POSITION (-1) if the item has been removed.
        mBinding.getRoot().setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (mOnProductSelectListener != null) {
                mOnProductSelectListener.onProductSelected(product, getAdapterPosition());
            }
        });


    }


    @Override
    public void logExposure() {
        // Logs only when both the fragment and a bound product are present.
        if (fragment != null && product != null) {
            MallLogger.exposeGoodsExpose(PageUtils.findPageId(fragment), product.getId(), product.getTitle());
        }

    }

    @Override
    public void logConsume(long mills) {

    }

    @Nullable
    @Override
    public FeedLogInfo logFeedLogInfo() {
        return null;
    }

    @Override
    public boolean isVailLogUnit(){
        // Leaves the validity check to FeedContentUtil, based on the item view.
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    public interface OnProductSelectListener {
        void onProductSelected(Product item, int position);
    }

    public void setOnProductSelectedListener(OnProductSelectListener listener) {
        mOnProductSelectListener = listener;
    }
}
