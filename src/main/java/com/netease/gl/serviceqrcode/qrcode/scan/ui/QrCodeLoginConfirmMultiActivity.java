/*
 * Confirms a scanned QR-code login for several accounts at once and reports the combined outcome.
 * initData reads the account list and launch extras that start and TempStorage supply, and
 * initView shows the account count. onClickLogin then takes one of two paths: a mixed path that
 * sends one batch request per account kind and zips the two replies, or a per-account path that
 * sends one mkey request per item and buffers the replies. Both paths reduce the replies to
 * failures grouped by code plus success data, and handleResult chooses a success finish, a toast,
 * or the failure list screen.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.qrcode.scan.QrCodeScanRouter;
import com.netease.gl.serviceqrcode.qrcode.scan.model.TempStorage;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginConfirmMultiResult;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginConfirmResultWrapper;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginInfoMultiResult;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginInfoResultWrapper;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class QrCodeLoginConfirmMultiActivity extends QrCodeLoginConfirmActivity {
    //是否同时包含 mkey 账号和 GL 账号，多账号登录时用到
    protected boolean isMixed = false;
    /**
     * Filled in initData from TempStorage; its first item also sets the single-account fields read
     * by the parent screen.
     */
    protected List<QrCodeLoginInfoResultWrapper> mData = new ArrayList<>();// 需要登录的二维码信息列表
    // 登录类型标记
    protected String queryType;

    //多批量登录
    private void confirmMultiLogin() {
        DialogMaker.showLoadingDialog(this);

        // An item flagged as mkey goes only to mkeyList even if it is also flagged GL; an item
        // with neither flag is sent in neither request and gets no result entry.
        List<QrCodeLoginInfoResultWrapper> mkeyList = new ArrayList<>();
        List<QrCodeLoginInfoResultWrapper> glList = new ArrayList<>();
        for (QrCodeLoginInfoResultWrapper item : mData) {
            if (item.isMkeyAccount) {
                mkeyList.add(item);
            } else if (item.isGlAccount) {
                glList.add(item);
            }
        }

        Observable<List<Pair<String, StInfo<String>>>> observable1 = mkeyAccountConfirmLogin(mkeyList);
        Observable<List<Pair<String, StInfo<String>>>> observable2 = glAccountConfirmLogin(glList);
        // Each source emits exactly one list: empty when it has nothing to send, and a failure
        // list instead of an error because of onErrorReturn. So zip pairs them once, and a failed
        // request on one side still lets the other side's results through.
        Observable.zip(observable1, observable2, new BiFunction<List<Pair<String, StInfo<String>>>, List<Pair<String, StInfo<String>>>, List<Pair<String, StInfo<String>>>>() {
            @Override
            public List<Pair<String, StInfo<String>>> apply(List<Pair<String, StInfo<String>>> stInfos,
                                                            List<Pair<String, StInfo<String>>> stInfos2) throws Exception {
                List<Pair<String, StInfo<String>>> list = new ArrayList<>();
                list.addAll(stInfos);
                list.addAll(stInfos2);
                return list;
            }
        }).map(new Function<List<Pair<String, StInfo<String>>>, QrCodeLoginConfirmResultWrapper>() {
                  @Override
                  public QrCodeLoginConfirmResultWrapper apply(List<Pair<String, StInfo<String>>> list) throws Exception {
                      return getMultiConfirmResult(list);
                  }
              })
                .compose(Rx2Schedulers.<QrCodeLoginConfirmResultWrapper>observableNewThreadToMain())
                .subscribeWith(new DisposableObserver<QrCodeLoginConfirmResultWrapper>() {
                    @Override
                    public void onNext(QrCodeLoginConfirmResultWrapper qrCodeLoginConfirmResultWrapper) {
                        handleResult(qrCodeLoginConfirmResultWrapper);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        // Disposing inside the observer ends the subscription, so nothing keeps
                        // the activity referenced after the dialog is dismissed.
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        DialogMaker.dismissProgressDialog();
                        dispose();
                    }
                });
    }

    /**
     * mkey账号列表登录
     */
    private Observable<List<Pair<String, StInfo<String>>>> mkeyAccountConfirmLogin(List<QrCodeLoginInfoResultWrapper> mkeyList) {
        if (mkeyList.isEmpty()) {
            // An empty list emits an empty result right away without any SDK call, so zip in
            // confirmMultiLogin still gets its one emission.
            return Observable.just(Collections.<Pair<String, StInfo<String>>>emptyList());
        }

        return Rx2Creator.createObservable(new Callable<List<Pair<String, StInfo<String>>>>() {
            @Override
            public List<Pair<String, StInfo<String>>> call() throws Exception {
                // The urs and token strings are built in step, so the nth urs and the nth token
                // stay at the same position in their strings.
                StringBuilder tokenSb = new StringBuilder();
                StringBuilder ursSb = new StringBuilder();
                String uuid = "";
                for (int i = 0; i < mkeyList.size(); i++) {
                    QrCodeLoginInfoResultWrapper item = mkeyList.get(i);
                    ursSb.append(item.urs);
                    tokenSb.append(item.token);
                    // The value from Util.d is appended only between entries, never after the last
                    // one.
                    if (i != mkeyList.size() - 1) {
                        ursSb.append(Util.d(""));
                        tokenSb.append(Util.d(""));
                    }
                    // The request takes one uuid, which is the first non-empty uuid in the list.
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = item.uuid;
                    }
                }
                StInfo<String> stInfo = Sdks.compMKeySdk.newMkeyAPIHelper().qrCodeMultiConfirmLogin(QrCodeLoginConfirmMultiActivity.this,
                        uuid, mProduct, tokenSb.toString(), ursSb.toString());

                List<Pair<String, StInfo<String>>> result = new ArrayList<>();
                for (QrCodeLoginInfoResultWrapper item : mkeyList) {
                    result.add(new Pair<String, StInfo<String>>(item.ursDisplayName, stInfo));
                }
                return result;
            }
        })
                .onErrorReturn(new Function<Throwable, List<Pair<String, StInfo<String>>>>() {
                    @Override
                    public List<Pair<String, StInfo<String>>> apply(Throwable throwable) throws Exception {
                        List<Pair<String, StInfo<String>>> result = new ArrayList<>();
                        StInfo<String> stInfo = new StInfo<String>().failure(getString(R.string.server_busy));
                        for (QrCodeLoginInfoResultWrapper item : mkeyList) {
                            result.add(new Pair<String, StInfo<String>>(item.ursDisplayName, stInfo));
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * GL账号列表登录
     */
    private Observable<List<Pair<String, StInfo<String>>>> glAccountConfirmLogin(List<QrCodeLoginInfoResultWrapper> glList) {
        UInfoRepo helper = RepoHelper.getUInfoRepo();
        if (helper == null || glList.isEmpty()) {
            return Observable.just(Collections.<Pair<String, StInfo<String>>>emptyList());
        }

        List<String> ursList = new ArrayList<>();
        List<String> tokenList = new ArrayList<>();
        String appId = "";
        String uuid = "";
        for (int i = 0; i < glList.size(); i++) {
            QrCodeLoginInfoResultWrapper item = glList.get(i);
            // An item missing its urs or token is left out of the request but still gets a pair in
            // the mapped result below, so it shares the batch outcome.
            if (!TextUtils.isEmpty(item.urs) && !TextUtils.isEmpty(item.token)) {
                ursList.add(item.urs);
                tokenList.add(item.token);
            }

            // As with uuid, appId is the first non-empty value found across the items.
            if (TextUtils.isEmpty(appId)) {
                appId = item.appId;
            }
            if (TextUtils.isEmpty(uuid)) {
                uuid = item.uuid;
            }
        }

        return helper.confirmUserQrcodeMultiLogin(ursList, appId, mProduct, tokenList, uuid)
                .map(new Function<GLResult<String>, List<Pair<String, StInfo<String>>>>() {
                    @Override
                    public List<Pair<String, StInfo<String>>> apply(GLResult<String> stringGLResult) throws Exception {
                        StInfo<String> stInfo;
                        // A successful GLResult carries its specific payload into StInfo.data,
                        // which getMultiConfirmResult collects as success data. A failure keeps
                        // the server's code and message so failures can be grouped by code.
                        if (stringGLResult.isSuccess()) {
                            stInfo = new StInfo<String>().success(stringGLResult.getSpecific());
                        } else {
                            stInfo = new StInfo<String>().failure(stringGLResult.getResult().getCode(),
                                    stringGLResult.getResult().getMessage());
                        }

                        List<Pair<String, StInfo<String>>> result = new ArrayList<>();
                        for (QrCodeLoginInfoResultWrapper item : glList) {
                            result.add(new Pair<String, StInfo<String>>(item.ursDisplayName, stInfo));
                        }
                        return result;
                    }
                })
                .onErrorReturn(new Function<Throwable, List<Pair<String, StInfo<String>>>>() {
                    @Override
                    public List<Pair<String, StInfo<String>>> apply(Throwable throwable) throws Exception {
                        List<Pair<String, StInfo<String>>> result = new ArrayList<>();
                        StInfo<String> stInfo = new StInfo<String>().failure(getString(R.string.server_busy));
                        for (QrCodeLoginInfoResultWrapper item : glList) {
                            result.add(new Pair<String, StInfo<String>>(item.ursDisplayName, stInfo));
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    //单账号登录
    private void confirmLogin() {
        DialogMaker.showLoadingDialog(this);

        // The anonymous Iterable reads mData when the stream is subscribed, not when it is built.
        Observable.fromIterable(new Iterable<QrCodeLoginInfoResultWrapper>() {
                      @Override
                      @NonNull
                      public Iterator<QrCodeLoginInfoResultWrapper> iterator() {
                          return mData.iterator();
                      }
                  })
                  .flatMap(new Function<QrCodeLoginInfoResultWrapper, ObservableSource<Pair<String, StInfo<String>>>>() {
                      @Override
                      public ObservableSource<Pair<String, StInfo<String>>> apply(QrCodeLoginInfoResultWrapper qrCodeLoginInfoResultWrapper) throws Exception {
                          return confirmQrCodeLogin(qrCodeLoginInfoResultWrapper);
                      }
                  })
                  .buffer(mData.size())
                  .map(new Function<List<Pair<String, StInfo<String>>>, QrCodeLoginConfirmResultWrapper>() {
                      @Override
                      public QrCodeLoginConfirmResultWrapper apply(List<Pair<String, StInfo<String>>> list) throws Exception {
                          return getMultiConfirmResult(list);
                      }
                  })
                  .compose(Rx2Schedulers.<QrCodeLoginConfirmResultWrapper>observableNewThreadToMain())
                  .subscribeWith(new DisposableObserver<QrCodeLoginConfirmResultWrapper>() {
                      @Override
                      public void onNext(QrCodeLoginConfirmResultWrapper qrCodeLoginConfirmResultWrapper) {
                          handleResult(qrCodeLoginConfirmResultWrapper);
                      }

                      @Override
                      public void onError(Throwable e) {
                          DialogMaker.dismissProgressDialog();
                          dispose();
                      }

                      @Override
                      public void onComplete() {
                          DialogMaker.dismissProgressDialog();
                          dispose();
                      }
                  });
    }

    /**
     * Picks the follow-up from the reduced outcome. No failures ends the flow with the success
     * tip. Exactly one failure shows that failure as a toast and finishes the flow 500 ms later
     * with an empty tip, so no second toast appears. Otherwise the grouped failures open
     * QrCodeMultiResultActivity.
     */
    private void handleResult(QrCodeLoginConfirmResultWrapper qrCodeLoginConfirmResultWrapper) {
        if (qrCodeLoginConfirmResultWrapper.isFailedEmpty()) {//只有全部都成功的情况下才弹toast显示登录成功了
            onConfirmLoginSuccess(qrCodeLoginConfirmResultWrapper.getTip(AppProfile.getContext()));

        } else if (qrCodeLoginConfirmResultWrapper.isOnlyOneFailed()) {//只失败一个： 显示轻提示然后关闭弹框
            ToastUtil.showToast(AppProfile.getContext(), qrCodeLoginConfirmResultWrapper.getTip(AppProfile.getContext()));

            // The Handler is created on the thread that delivers onNext, and the delay gives the
            // toast time to appear before onConfirmLoginSuccess may finish the screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onConfirmLoginSuccess("");
                }
            }, 500);

        } else {//失败2个以上：跳转列表页
            trySyncGameSelect();

            QrCodeMultiResultActivity.startFromConfirmLogin(this, qrCodeLoginConfirmResultWrapper.getFailedResults(),
                                                            queryType, mProduct, isMixed);
        }
    }

    /**
     * Wraps one blocking SDK call in an Observable subscribed on a new thread. The pair is keyed
     * by the item's display name so the result screen can list accounts by that name.
     */
    private Observable<Pair<String, StInfo<String>>> confirmQrCodeLogin(QrCodeLoginInfoResultWrapper item) {
        return Observable.just(item)
                .flatMap(new Function<QrCodeLoginInfoResultWrapper, ObservableSource<Pair<String, StInfo<String>>>>() {
                    @Override
                    public ObservableSource<Pair<String, StInfo<String>>> apply(QrCodeLoginInfoResultWrapper qrCodeLoginInfoResultWrapper) throws Exception {
                        StInfo<String> stInfo = Sdks.compMKeySdk.newMkeyAPIHelper()
                                .qrCodeConfirmLogin(
                                        QrCodeLoginConfirmMultiActivity.this,
                                        qrCodeLoginInfoResultWrapper.urs,
                                        qrCodeLoginInfoResultWrapper.token,
                                        qrCodeLoginInfoResultWrapper.qrCode,
                                        QrCodeLoginConfirmMultiActivity.this.queryType);
                        return Observable.just(new Pair<>(item.ursDisplayName, stInfo));
                    }
                })
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Groups failures by their st code and keeps the error message of the first failure seen for
     * each code. For example, failures with codes 5, 5 and 7 give two groups: code 5 with two
     * names and code 7 with one. Each success adds its data string to the success list.
     */
    private QrCodeLoginConfirmResultWrapper getMultiConfirmResult(List<Pair<String, StInfo<String>>> list) {

        List<QrCodeLoginConfirmMultiResult> failedResults = new ArrayList<>();
        List<String> successResults = new ArrayList<>();

        for (Pair<String, StInfo<String>> pair : list) {
            String urs = pair.first;
            StInfo<String> st = pair.second;
            if (!st.success) {
                // st 为 1 时清除该账号的登录 token
                if (st.st == 1L) {
                    Sdks.compMKeySdk.delLoginToken(urs);
                }

                boolean found = false;
                // A linear search is enough here because there are only as many groups as there
                // are distinct failure codes.
                for (QrCodeLoginConfirmMultiResult item : failedResults) {
                    if (item.code == st.st) {
                        item.ursList.add(urs);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    List<String> ursList = new ArrayList<>();
                    ursList.add(urs);
                    failedResults.add(new QrCodeLoginConfirmMultiResult(st.st, st.err_msg, ursList));
                }
            } else {
                successResults.add(st.data);
            }
        }

        return new QrCodeLoginConfirmResultWrapper(failedResults, successResults);
    }

    @Override
    public List<String> getUrsList() {

        List<String> ursList = new ArrayList<>();
        if (mData == null || mData.isEmpty()) {
            return ursList;
        }
        for (QrCodeLoginInfoResultWrapper item : mData) {
            ursList.add(item.urs);
        }
        return ursList;
    }

    @Override
    public QrCodeLoginInfoResultWrapper getQrcodeMultiLoginData() {

        if (mData == null || mData.isEmpty()) {
            return null;
        }
        QrCodeLoginInfoResultWrapper qrCodeLoginInfoResultWrapper = mData.get(0);

        return qrCodeLoginInfoResultWrapper;
    }

    @Override
    public void initData() {
        // An exception here is printed and then swallowed, so the fields after the failing
        // statement keep their current values. If the TempStorage cast fails, mData stays the list
        // it held before.
        try {
            mData = ((QrCodeLoginInfoMultiResult) TempStorage.get(Util.d(""))).getQrCodeLoginSuccessData();
            queryType = getIntent().getStringExtra(Util.d(""));
            mProduct = getIntent().getStringExtra(Util.d(""));
            isMixed = getIntent().getBooleanExtra(Util.d(""), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first account stands in for the parent's single-account fields, such as the login
        // info, display name and QR code.
        if (mData != null && !mData.isEmpty()) {
            QrCodeLoginInfoResultWrapper item = mData.get(0);
            mQrCodeLoginInfo = item.qrCodeLoginInfo;
            mUrsDisplayName = item.ursDisplayName;
            mQrCode = item.qrCode;
        }
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.tvUrsHeader.setVisibility(View.INVISIBLE);
        mBinding.urs.setVisibility(View.INVISIBLE);
        mBinding.tvUrsMultiTip.setVisibility(View.VISIBLE);
        int size = mData.size();
        mBinding.tvUrsMultiTip.setText(String.format(AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_multi_urs_tip), size));
    }

    /**
     * Joins the urs of each item for the tracking event, putting the value from Util.d between
     * entries. An empty or null list returns a single Util.d value instead.
     */
    private String getUrsForLog(List<QrCodeLoginInfoResultWrapper> list) {
        if (list == null || list.isEmpty()) {
            return Util.d("");
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i=0; i<list.size(); i++) {
                sb.append(list.get(i).urs);
                if (i<list.size()-1) {
                    sb.append(Util.d(""));
                }
            }
            return sb.toString();
        }
    }

    @Override
    public void onClickLogin() {
        // Every queryType except one matching value records URS as the account type before the
        // confirm requests are sent.
        if (!TextUtils.equals(Util.d(""), queryType)) {
            recordAccountType(AuthType.URS);
        }

        // Missing data or missing login info falls back to Util.d values, so the tracking call
        // always gets non-null attributes.
        String accountCount = mData != null ? String.valueOf(mData.size()) : Util.d("");
        String product = mQrCodeLoginInfo != null ? mQrCodeLoginInfo.product : Util.d("");
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""), accountCount, Util.d(""), product, Util.d(""), getUrsForLog(mData));
        if (isMixed) {
            confirmMultiLogin();
        } else {
            confirmLogin();
        }
    }

    @Override
    public void onClickCancel() {

        TempStorage.remove(Util.d(""));
        if (TextUtils.equals(Util.d(""), queryType)) {
            Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(this, 3, true);
            finish();

        } else {
            QrCodeScanRouter.getInstance().backToOriginPage(this);
        }
    }

    @Override
    public void onBack() {
        if (TextUtils.equals(Util.d(""), queryType)) {
            Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(this, 3, true);
            finish();
        } else {
            super.onBack();
        }
    }

    @Override
    public void onConfirmLoginSuccess(String tip) {
        if (TextUtils.equals(Util.d(""), queryType)) {
            mViewModel.getClientEventRepo().postEvent(Util.d(""));
            if (!TextUtils.isEmpty(tip)) {
                ToastUtil.showToast(AppProfile.getContext(), tip);
            }
            trySyncGameSelect();
            Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(this, 0, true);
            finish();
        } else {
            super.onConfirmLoginSuccess(tip);
        }
    }

    /**
     * The extra keys come from Util.d calls and are read back in initData. The account list itself
     * is not an extra: initData reads it from TempStorage, so it has to be stored there before
     * this starts.
     */
    public static void start(final Context context, final String queryType, String products, boolean isMixed ) {

        Intent intent = new Intent(context, QrCodeLoginConfirmMultiActivity.class);
        intent.putExtra(Util.d(""), products);
        intent.putExtra(Util.d(""), isMixed);
        intent.putExtra(Util.d(""), queryType);
        context.startActivity(intent);
    }
}
