/*
 * Looks up the launch schema for one bank id and, once it arrives, hands it to PostBankAppTrain,
 * which then reports to the caller's BankAppReceiver. A null schema result and a failed query both
 * report an event through ExceptionUtil.uploadSentry and end in receiver.fall(null, null), so the
 * caller sees a single failure path either way.
 */
package com.netease.epay.sdk.pay.biz;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base_pay.model.EBankSchema;
import com.netease.epay.sdk.pay.ticket.QueryEBankSchemaTicket;
import com.netease.epay.sdk.pay.train.BankAppReceiver;
import com.netease.epay.sdk.pay.train.PostBankAppTrain;
import com.netease.epay.sdk.train.IReceiver;
import com.netease.epay.sdk.train.Train;

/***
 * 查询农行 schema，并据此拉起农行 app
 */
public class BankAppTokenQuery {
    public void query(FragmentActivity activity, String bankId, BankAppReceiver receiver) {
        Train.get(new QueryEBankSchemaTicket(bankId)).of(activity).exe(new IReceiver<EBankSchema>() {
            @Override
            protected void success(EBankSchema eBankSchema) {
                if (eBankSchema == null) {
                    ExceptionUtil.uploadSentry("EP1901_P", "农行 schema is null");
                    receiver.fall(null, null);
                } else {
                    String schema = eBankSchema.schema;
                    // Only the result object is null-checked here; the schema string itself is
                    // passed on as the url.
                    new PostBankAppTrain().of(activity).url(schema).exe(receiver);
                }
            }

            @Override
            protected boolean fall(NewBaseResponse response, OtherCase otherCase) {
                ExceptionUtil.uploadSentry("EP1902_P", "农行 schema 查询失败");
                receiver.fall(null, null);
                return true;
            }
        });
    }
}
