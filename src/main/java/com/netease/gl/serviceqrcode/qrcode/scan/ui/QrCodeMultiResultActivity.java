/*
 * Shows the per-account outcome of a multi-account QR-code login as a list, where each row has a
 * reason tip and the account names it applies to. There are two entry points. startFromPickUrs
 * makes init read a QrCodeLoginInfoMultiResult from TempStorage, keeping its failed results and
 * whether any account succeeded. startFromConfirmLogin instead carries the result list as JSON in
 * the intent, which init parses back and uses to mark that back navigation returns to the page
 * before scanning. The confirm button opens QrCodeLoginConfirmMultiActivity when some account
 * succeeded and otherwise behaves like back. Every method first lets PatchProxy handle the call
 * and returns its result when the call is supported.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcPickMultiResultBinding;
import com.netease.gl.serviceqrcode.qrcode.scan.QrCodeScanRouter;
import com.netease.gl.serviceqrcode.qrcode.scan.model.TempStorage;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginConfirmMultiResult;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginInfoMultiResult;
import com.netease.gl.serviceqrcode.qrcode.utils.ViewUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class QrCodeMultiResultActivity extends QrCodeBaseActivity {

    /**
     * Static hook handed to every PatchProxy.proxy call in this class; the inner classes each
     * declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_IS_FROM_PICK_USR = "extraIsFromPickUrs";
    public static final String EXTRA_QR_CODE_RESULT = "extraQrCodeResult";
    private ActivityQrcodePcPickMultiResultBinding mBinding;

    protected ResultAdapter mAdapter;
    protected List<QrCodeLoginConfirmMultiResult> mData;
    protected String mQueryType;
    protected String mProduct;
    /**
     * Read from the intent and only passed on unchanged to QrCodeLoginConfirmMultiActivity.start.
     */
    protected boolean isMixed = false;
    protected boolean isBackToScanPrePage = false; //返回是否回到扫码前页面
    protected boolean isGoToConfirmLogin = false; //是否进入到多端扫码确认页面

    /**
     * The boolean extra written here is what init later uses to pick its data source. The list is
     * serialized only when it is non-null and non-empty, so a null or empty list leaves that extra
     * absent, and init then leaves mData null and attaches no adapter.
     */
    private static Intent buildIntent(Context context, boolean isFromPickUrs, List<QrCodeLoginConfirmMultiResult> qrCodeLoginConfirmMultiResults) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Byte(isFromPickUrs ? (byte) 1 : (byte) 0), qrCodeLoginConfirmMultiResults}, null, changeQuickRedirect, true, 118843, new Class[]{Context.class, Boolean.TYPE, List.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent(context, QrCodeMultiResultActivity.class);
        intent.putExtra(Util.d(""), isFromPickUrs);
        if (qrCodeLoginConfirmMultiResults != null && !qrCodeLoginConfirmMultiResults.isEmpty()) {
            intent.putExtra(Util.d(""), JsonUtil.toJsonString(qrCodeLoginConfirmMultiResults));
        }
        return intent;
    }

    /**
     * Passes no list, so the results must already be in TempStorage under the key init reads; if
     * they are missing, mData stays null and the list shows nothing.
     */
    public static void startFromPickUrs(Context context, String queryType, boolean isMixed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, queryType, new Byte(isMixed ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118841, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        Intent intent = buildIntent(context, true, null);
        intent.putExtra(Util.d(""), queryType);
        intent.putExtra(Util.d(""), isMixed);
        context.startActivity(intent);
    }

    /**
     * Results travel inside the intent as JSON together with the product, which the confirm button
     * later forwards.
     */
    public static void startFromConfirmLogin(Context context, List<QrCodeLoginConfirmMultiResult> qrCodeLoginConfirmMultiResults, String queryType, String activityProduct, boolean isMixed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, qrCodeLoginConfirmMultiResults, queryType, activityProduct, new Byte(isMixed ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118842, new Class[]{Context.class, List.class, String.class, String.class, Boolean.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        Intent intent = buildIntent(context, false, qrCodeLoginConfirmMultiResults);
        intent.putExtra(Util.d(""), queryType);
        intent.putExtra(Util.d(""), isMixed);
        intent.putExtra(Util.d(""), activityProduct);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 118844, new Class[]{Bundle.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because init reads its toolbar, list and confirm
        // view.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_pc_pick_multi_result);
        init();
    }

    private void init() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118845, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        ToolbarHelper.layoutTitleCenter(this, mBinding.toolbar, AppProfile.getContext().getString(R.string.qrcode_login_pick_urs_activity_error_result));
        // Navigation clicks go through onBackPressed, so the toolbar arrow follows the same back
        // rules as the system back key.
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 118847, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        // With no intent, no extras are read and no adapter is set, but the confirm listener below
        // is still installed.
        if (intent != null) {
            mQueryType = intent.getStringExtra(Util.d(""));
            mProduct = intent.getStringExtra(Util.d(""));
            isMixed = intent.getBooleanExtra(Util.d(""), false);
            // This flag is the one buildIntent writes: true from startFromPickUrs and false from
            // startFromConfirmLogin.
            if (intent.getBooleanExtra(Util.d(""), false)) {
                // The cast yields null when nothing is stored under the key, and in that case
                // mData and isGoToConfirmLogin keep their defaults.
                QrCodeLoginInfoMultiResult qrCodeLoginInfoMultiResult = (QrCodeLoginInfoMultiResult) TempStorage.get(Util.d(""));
                if (qrCodeLoginInfoMultiResult != null) {
                    // Only the failed results are listed, while isExistSuccess decides whether the
                    // confirm button moves on to the confirmation page.
                    mData = qrCodeLoginInfoMultiResult.getFailedResult();
                    isGoToConfirmLogin = qrCodeLoginInfoMultiResult.isExistSuccess();
                }
            } else {
                // An absent or empty extra leaves mData null and isBackToScanPrePage false, so
                // back then returns to the scanner.
                String qrCodeResult = intent.getStringExtra(Util.d(""));
                if (!TextUtils.isEmpty(qrCodeResult)) {
                    mData = (List<QrCodeLoginConfirmMultiResult>) JsonUtil.fromJson(qrCodeResult, new TypeToken<List<QrCodeLoginConfirmMultiResult>>() {
                    }.getType());
                    // Set only when results arrived through the intent, which makes onBackPressed
                    // return to the origin page instead of the scanner.
                    isBackToScanPrePage = true;
                }
            }
            // The adapter is created only when there is data; otherwise the RecyclerView has no
            // adapter and stays empty.
            if (mData != null) {
                mAdapter = new ResultAdapter(mData);
                mBinding.list.setLayoutManager(new LinearLayoutManager(QrCodeMultiResultActivity.this));
                mBinding.list.setAdapter(mAdapter);
            }
        }
        mBinding.tvConfirm.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnShiveringClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 118848, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // The event is tracked on every confirm click, before either branch runs.
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                if (isGoToConfirmLogin) {
                    QrCodeLoginConfirmMultiActivity.start(QrCodeMultiResultActivity.this, mProduct, mQueryType, isMixed);
                } else {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118846, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // For one query type the router is bypassed: the auth-login callback is sent with 3 and
        // true, and the activity finishes and returns early.
        if (TextUtils.equals(Util.d(""), mQueryType)) {
            Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(this, 3, true);
            finish();
            return;
        }
        // Arriving through startFromConfirmLogin with results leads back to the origin page, and
        // every other path leads back to the scanner.
        if (isBackToScanPrePage) {
            QrCodeScanRouter.getInstance().backToOriginPage(this);
        } else {
            QrCodeScanRouter.getInstance().backToScan(this);
        }
    }

    /**
     * 最终结果列表adapter
     */
    public class ResultAdapter extends BaseAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Installing ResultDelegate makes every row use the ResultHolder layout.
         */
        public ResultAdapter(List<QrCodeLoginConfirmMultiResult> dataList) {
            super(dataList);
            setDelegate(new ResultDelegate());
        }

        @Override
        public Object getData(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 118851, new Class[]{Integer.TYPE}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            // Rows receive their item through getConfirmResult, so out-of-range positions give
            // null instead of throwing.
            return getConfirmResult(position);
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118849, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            // A null list counts as zero rows.
            return dataList != null ? dataList.size() : 0;
        }

        public QrCodeLoginConfirmMultiResult getConfirmResult(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 118850, new Class[]{Integer.TYPE}, QrCodeLoginConfirmMultiResult.class);
            if (proxyResult.isSupported) {
                return (QrCodeLoginConfirmMultiResult) proxyResult.result;
            }
            // Both bounds are checked. With three items, position 3 or -1 returns null, and
            // onBindViewHolder skips binding on null.
            if (dataList != null && position < dataList.size() && position >= 0) {
                return (QrCodeLoginConfirmMultiResult) dataList.get(position);
            }
            return null;
        }
    }

    /**
     * 最终结果列表delegate
     */
    public final class ResultDelegate extends BaseDelegate {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int VIEW_TYPE_ITEM = 1;

        @Override
        public int getItemViewType(Object data, int position) {
            // Every item maps to the same single view type.
            return VIEW_TYPE_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 118852, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (proxyResult.isSupported) {
                return (BaseViewHolder) proxyResult.result;
            }
            if (viewType == VIEW_TYPE_ITEM) {
                return new ResultHolder(parent);
            }
            // Not reached through getItemViewType, because it only ever returns VIEW_TYPE_ITEM.
            return null;
        }
    }

    public class ResultHolder extends BaseViewHolder<QrCodeLoginConfirmMultiResult> {

        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView reasonTipTv;
        private TextView ursTv;
        private View lineV;

        private ResultHolder(ViewGroup parent) {
            // The one-argument constructor fixes the row layout whose ids findViews looks up.
            this(parent, R.layout.item_qrcode_multi_result);
        }

        private ResultHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void findViews() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118853, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
            // These cached views are used by onBindViewHolder, so they must be found before any
            // bind happens.
            reasonTipTv = itemView.findViewById(R.id.tv_reason_tip);
            ursTv = itemView.findViewById(R.id.tv_urs);
            lineV = itemView.findViewById(R.id.v_line);
        }

        @Override
        public void onBindViewHolder(QrCodeLoginConfirmMultiResult data, List<Object> payloads) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 118854, new Class[]{QrCodeLoginConfirmMultiResult.class, List.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
            if (data == null) {
                return;
            }
            reasonTipTv.setText(data.reasonTip);
            StringBuilder usrNameListText = new StringBuilder();
            // The account names are joined with a separator after each name except the last. For
            // example, [a, b, c] becomes a, separator, b, separator, c, and a single-item list
            // gives just that name.
            for (int i = 0; i <= data.ursList.size() - 1; i++) {
                usrNameListText.append(data.ursList.get(i));
                if (i != data.ursList.size() - 1) {
                    usrNameListText.append(Util.d(""));
                }
            }
            ursTv.setText(usrNameListText.toString());
            // The divider line is hidden on the last row so that only the gaps between rows show a
            // line.
            lineV.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);
        }
    }
}
