/*
 * A bank card in the pay chooser that can carry bank points data. It swaps in a points-deduction
 * description while the card is usable, and offers a link text when its useable code marks the
 * platform as unsupported.
 */
package com.netease.epay.sdk.base_pay.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.IPayChooserExpand;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.R;
import com.netease.epay.sdk.base_pay.listener.PayChooserLinkListener;


public class PayCard extends Card implements PayChooserLinkListener, IPayChooserExpand {
    /**
     * Marked not to be serialized or deserialized, and filled through setJifen.
     */
    @Expose(deserialize = false, serialize = false)
    private BankJifenDto dto;

    protected PayCard(Parcel in) {
        super(in);
    }

    public static final String USABLE_RESIGN="QUICKPAY_PLATFORM_NOT_SUPPORT_PAYGATE";


    public void setJifen(BankJifenDto dto) {
        this.dto = dto;
    }

    public BankJifenDto getJifen() {
        return dto;
    }

    @Override
    public String getDesp() {
        // Points text is used only for a usable card with a non-empty deduction amount, and the
        // points figure goes through getSplitNum. Every other case falls back to Card's
        // description.
        if (isUsable()) {
            if (dto != null && !TextUtils.isEmpty(dto.getDeductionAmount())) {
                return LogicUtil.getStringByRes(R.string.epaysdk_pay_chooser_jifen_desp,
                        LogicUtil.getSplitNum(dto.getBankJifenAmount()), dto.getDeductionAmount());
            }
        }
        return super.getDesp();
    }


    @Override
    public int getLinkTextRes() {
        // Matches the same code as USABLE_RESIGN, and 0 means no link text.
        if("QUICKPAY_PLATFORM_NOT_SUPPORT_PAYGATE".equals(useable)){
            return R.string.epaysdk_forward_resolve;
        }
        return 0;
    }

    @Override
    public boolean showDesc() {
        // True for any unusable card, or once any points data is set, even with an empty
        // deduction.
        return !isUsable() || dto!=null;
    }

    @Override
    public boolean isUsable(){
        return super.isUsable();
    }
}
