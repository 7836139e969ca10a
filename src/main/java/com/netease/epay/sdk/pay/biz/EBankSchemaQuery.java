/*
 * Pre-fetches bank-app launch schemas for the ebanks in PayData.ebankInfo and records progress on
 * each ebank through its schema pull state. Subclasses decide which banks match and whether the
 * app is installed. The base class matches every bank but reports no app installed, so on its own
 * it marks each untouched ebank NOT_INSTALLED_APP. Results go out as a local broadcast, which
 * EBankOpenLogic listens for.
 */
package com.netease.epay.sdk.pay.biz;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.EBankSchema;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.pay.ticket.QueryEBankSchemaTicket;
import com.netease.epay.sdk.train.IReceiver;
import com.netease.epay.sdk.train.Train;

import java.util.List;

/***
 * 网银支付时，预先查询拉起银行 app 用的 schema，结果通过本地广播通知
 */
public class EBankSchemaQuery {

    public static final String LOCAL_BC_ACTION_EBANK_SCHEMA_QUERY = "com.netease.epaysdk.EBANK_SCHEMA_QUERY";
    public static final String INTENT_KEY_SCHEMA = "schema";

    protected Context appContext;

    EBankSchemaQuery(Context context) {
        // Only the application context is kept, so broadcasts sent after the activity is gone
        // still use a live context.
        appContext = context.getApplicationContext();
    }

    /***
     * 查询招行 schema
     */
    public static void allEBankSchemaQuery(FragmentActivity activity) {
        // Only the CmbSchemaQuery subclass is run.
        EBankSchemaQuery query = new CmbSchemaQuery(activity);
        query.query(activity);
    }

    /***
     * 通过本地广播通知 schema 查询结果，失败时 schema 为 null
     */
    private void notifyOuter(Context context, String schema) {
        Intent intent = new Intent(LOCAL_BC_ACTION_EBANK_SCHEMA_QUERY);
        // On failure the extra is null, which receivers read as no schema.
        intent.putExtra(INTENT_KEY_SCHEMA, schema);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    protected boolean isTargetBank(String bankId, String bankName) {
        return true;
    }

    public void query(final FragmentActivity activity) {
        HomeData.EbankInfo ebankInfo = PayData.ebankInfo;
        if (ebankInfo != null && ebankInfo.ebanks != null) {
            for (final HomeData.EbankInfo.Ebank ebank : ebankInfo.ebanks) {
                // Only ebanks still in state NONE are touched, so repeated calls do not re-query a
                // bank that was already started, queried or found without the app.
                if (ebank.getSchemaPullState() == SCHEMA_QUERY_STATE_NONE && isTargetBank(ebank.availableAppBankId, ebank.bankName)) {
                    if (targetBankAppInstall()) {
                        ebank.setSchemaPullState(SCHEMA_QUERY_STATE_START);

                        Train.get(new QueryEBankSchemaTicket(ebank.availableAppBankId)).of(activity).exe(new IReceiver<EBankSchema>() {

                            @Override
                            protected void arrive(String bizResponse) {
                                // The state becomes SUCCESS on any business response, before
                                // super.arrive handles it.
                                ebank.setSchemaPullState(SCHEMA_QUERY_STATE_SUCCESS);
                                super.arrive(bizResponse);
                            }

                            @Override
                            protected void success(EBankSchema eBankSchema) {
                                // The schema is stored on the ebank before broadcasting, so
                                // EBankOpenLogic can read ebank.sdk$SchemaJumpUrl in notify().
                                String schema = ebank.sdk$SchemaJumpUrl = eBankSchema.schema;
                                notifyOuter(appContext, schema);
                            }

                            @Override
                            protected boolean fall(NewBaseResponse response, OtherCase otherCase) {
                                notifyOuter(appContext, null);
                                return true;
                            }
                        });
                        // Set after the request is dispatched; the ebank stays QUERYING until
                        // arrive() moves it to SUCCESS.
                        ebank.setSchemaPullState(SCHEMA_QUERY_STATE_QUERYING);
                    } else {
                        ebank.setSchemaPullState(SCHEMA_QUERY_STATE_NOT_INSTALLED_APP);
                    }
                }
            }
        }
    }

    /***
     * 子类重写，判断目标银行 app 是否已安装
     * @return
     */
    protected boolean targetBankAppInstall() {
        return false;
    }

    /***
     * 初始状态，尚未查询
     */
    public static final int SCHEMA_QUERY_STATE_NONE = 0;
    /***
     * 目标银行 app 已安装，开始请求 schema
     */
    public static final int SCHEMA_QUERY_STATE_START = 1;
    /***
     * 目标银行没有安装app
     */
    public static final int SCHEMA_QUERY_STATE_NOT_INSTALLED_APP = 2;
    /***
     * schema 请求中
     */
    public static final int SCHEMA_QUERY_STATE_QUERYING = 3;
    /***
     * schema 请求已返回
     */
    public static final int SCHEMA_QUERY_STATE_SUCCESS = 4;
}
