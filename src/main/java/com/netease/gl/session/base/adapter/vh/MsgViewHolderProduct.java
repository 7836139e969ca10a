/*
 * Shows a product card in chat. It sets the title, sets price and icon through ProductUtils, loads
 * a cover with 5dp rounded corners and a placeholder, and shows a star rating. The buy button and
 * the whole card share one click listener that opens the product page by id, and nothing is bound
 * unless the attachment is a ProductAttachment.
 */
package com.netease.gl.session.base.adapter.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.widget.product.utils.ProductUtils;
import com.netease.gl.service.base.widget.product.widget.ProductLikeView;
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.netease.gl.glbase.ui.util.DisplayUtil;

/**
 * @description 服务商品项消息项
 */
public class MsgViewHolderProduct extends MsgViewHolderBase {

    private View root;
    private TextView title;
    private TextView price;
    private View icon;
    private ImageView cover;
    private ProductLikeView like;
    private View buy;

    @Keep
    public MsgViewHolderProduct(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.view_product_buy_for_chat_layout;
    }

    @Override
    public void inflateContentView() {
        root = findViewById(R.id.root);
        title = (TextView) findViewById(R.id.title);
        price = (TextView) findViewById(R.id.price);
        icon = findViewById(R.id.icon);
        cover = (ImageView) findViewById(R.id.cover);
        like = (ProductLikeView) findViewById(R.id.like);
        buy = findViewById(R.id.buy);
    }

    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof ProductAttachment) {
            final ProductAttachment product = (ProductAttachment) attachment;
            title.setText(product.title);
            // Price text and the icon view are updated together by ProductUtils from the same
            // attachment.
            ProductUtils.priceCompatShowing(product, price, icon);
            // The 5dp corner radius is converted to pixels by screen density; on a density of 3.0
            // it becomes 15px.
            GLImageLoader.build(cover)
                    .displayRoundedImage(product.thumbnail, DisplayUtil.dp2px(context, 5.0F), RoundedCornersTransformation.CornerType.ALL)
                    .setPlaceHolder(ContextCompat.getDrawable(context, R.drawable.placeholder_pic_round_rectangle))
                    .into(cover);
            like.selectMax(product.star);
            // The lambda captures this bind's product, and each bind replaces both listeners. A
            // recycled card therefore opens the product it is currently showing.
            View.OnClickListener listener = v -> ImSdks.compfeedCbgSdk.startProductActivity(context, product.id);
            buy.setOnClickListener(listener);
            root.setOnClickListener(listener);
        }
    }

    /**
     * Both sides use selector drawables, left and right variants.
     */
    @Override
    public int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_item_right_2_selector;
    }

}
