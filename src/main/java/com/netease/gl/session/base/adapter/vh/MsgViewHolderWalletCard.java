/*
 * Renders a wallet notification card with no avatar or nickname and opens its link when it is
 * tapped. bindContentView fills the title, brief and button text from WalletCardAttachment, and
 * hides the amount row or the freeze-time row when their strings are empty. onItemClick runs the
 * base click handling first, then sends the attachment URL either to the in-app scheme handler or
 * to the web link handler, depending on ChatMainBridge.canHandleScheme.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.serviceim.business.pay.attach.WalletCardAttachment;
import com.netease.gl.serviceim.helper.ChatMainBridge;

public class MsgViewHolderWalletCard extends MsgViewHolderBase {
    private TextView tvTitle  ;
    private TextView tvBrief;
    private TextView tvAmountName;
    private TextView tvAmount;
    private TextView tvButton;
    private TextView tvTime;
    private LinearLayout llTime;
    public MsgViewHolderWalletCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_wallet_card;
    }

    @Override
    public void inflateContentView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBrief = (TextView) findViewById(R.id.tv_brief);
        tvAmountName = (TextView) findViewById(R.id.tv_amount_name);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvButton = (TextView) findViewById(R.id.tv_button);
        tvTime = (TextView) findViewById(R.id.tv_time);
        llTime = (LinearLayout) findViewById(R.id.ll_time);

    }


    @Override
    public void bindContentView() {
        // When the message is null or its attachment is of another type, nothing is set and the
        // views keep whatever text and visibility they had before.
        if (this.message != null && this.message.getAttachment() != null && this.message.getAttachment() instanceof WalletCardAttachment) {
            WalletCardAttachment walletCardAttachment = (WalletCardAttachment) this.message.getAttachment() ;
            tvTitle.setText(walletCardAttachment.getTitle());
            tvBrief.setText(walletCardAttachment.getBrief());
            // The amount label and the amount value are hidden or shown together. For example, an
            // empty amount hides both, while "12.00" shows both with the value filled in.
            if(TextUtils.isEmpty(walletCardAttachment.getArrivalAmount())) {
                tvAmount.setVisibility(View.GONE);
                tvAmountName.setVisibility(View.GONE);
            } else {
                tvAmountName.setVisibility(View.VISIBLE);
                tvAmount.setVisibility(View.VISIBLE);
                tvAmount.setText(walletCardAttachment.getArrivalAmount());
            }
            // The whole ll_time container is toggled, so everything inside it hides together with
            // the time.
            if(TextUtils.isEmpty(walletCardAttachment.getFreezeTime())) {
                llTime.setVisibility(View.GONE);
            } else {
                llTime.setVisibility(View.VISIBLE);
                tvTime.setText(walletCardAttachment.getFreezeTime());
            }

            // The button text is set on every bind, even when it is empty.
            tvButton.setText(walletCardAttachment.getButtonText());
        }
    }

    @Override
    public boolean isMiddleItem() {
        // Together with the two overrides below, this marks the card as a middle item with no head
        // image and no nickname; the base class decides the layout from these flags.
        return true;
    }

    @Override
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public boolean shouldDisplayNick() {
        return false;
    }

    @Override
    public void onItemClick() {
        // The base click runs before the same type guard used in binding.
        super.onItemClick();
        if (this.message != null && this.message.getAttachment() != null && this.message.getAttachment() instanceof WalletCardAttachment) {
            WalletCardAttachment walletCardAttachment = (WalletCardAttachment) this.message.getAttachment() ;
            String url = walletCardAttachment.getUrl();
            // A URL that canHandleScheme accepts goes to handlerScheme; any other URL is opened
            // through webLinkClicked with an empty string as its second argument.
            if (ChatMainBridge.canHandleScheme(url)) {
                NimUIKitImpl.getSessionListener().handlerScheme(context, url);
            } else {
                NimUIKitImpl.getSessionListener().webLinkClicked(context, "", url);
            }
        }
    }
}
