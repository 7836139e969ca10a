/*
 * Lets the user pick several bound accounts, one for each QR code passed in the launch JSON, and
 * then logs each picked account in to fetch QR-login info for it. initData parses the QR codes and
 * restores the last saved picks, capped at the QR code count. populateUrsList, onItemClick and the
 * scroll bubbles keep the pick list, the count label and the above/below indicators in step.
 * confirmPick starts a chain: checkUrsToken logs in each picked account in turn, pairing the i-th
 * account with the i-th QR code. pickUrs then sends all requests in parallel and opens a result or
 * confirm screen with the combined result.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.entity.QrCodeLoginInfoResult;
import com.netease.gl.mkey.helper.IMkeyLoginHelper;
import com.netease.gl.mkey.util.SharedPrefStorage;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.qrcode.scan.model.TempStorage;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.IQrCodeLoginData;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginInfoMultiResult;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginMkeyData;
import com.netease.gl.serviceqrcode.qrcode.utils.ViewUtils;
import com.netease.xcrash.Util;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.schedulers.Schedulers;

/**
 * Shared state: mPickedUrsList holds picks in tap order, and mSortPickedUrsList holds the same
 * picks in list display order. mTokenCounter is the index of the next account to log in, and
 * mQrCodeLoginUrsDataList collects one request item per successful login. mQrCodeList holds one
 * JSON string per scanned code. Its size is the most accounts that can be picked.
 */
public class QrCodeLoginPickMultiUrsActivity extends QrCodeUrsActivity {//多设备登录增加多次选中

    //已选中列表
    protected List<BoundUrsInfo> mPickedUrsList = new ArrayList<>();

    //用于拉取token队列的索引
    protected AtomicInteger mTokenCounter = new AtomicInteger();
    // 选中列表排序
    protected List<BoundUrsInfo> mSortPickedUrsList  = new ArrayList<>();
    //用于拉取mkeyInfo的队列
    protected List<IQrCodeLoginData> mQrCodeLoginUrsDataList = new ArrayList<>();
    //二维码列表
    protected List<String> mQrCodeList = new ArrayList<>();
    /**
     * Product value read from the launch JSON. It goes into every QR code entry and is passed on
     * to the confirm screen.
     */
    protected String mProduct;

    private TextView tvUpSelectedTip, tvDownSelectedTip;//向上向下提示个数
    private LinearLayout layoutUpSelectedTip, layoutDownSelectedTip;//向上向下容器

    /**
     * Created lazily by checkStorage. Every method that reads or writes it calls checkStorage
     * first.
     */
    private SharedPrefStorage mStorage; //上次选中urs存储

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the parent's setup is done before picks and the count label
        // are restored.
        initData();
    }

    @Override
    public boolean isSupportMulti() {
        return true;
    }

    /**
     * Packs the raw JSON into the intent extra that initData reads back under the same key.
     */
    public static void start(Context context, String jsonString) {
        Intent starter = new Intent(context, QrCodeLoginPickMultiUrsActivity.class);
        starter.putExtra(Util.d(""), jsonString);
        starter.setAction(Util.d(""));
        context.startActivity(starter);
    }

    public void initData() {
        checkStorage();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Without this extra, or if parsing throws, mQrCodeList stays empty. The pick cap is then
        // zero and no account can be picked.
        String  json = intent.getStringExtra(Util.d(""));
        try {
            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
            if (jsonObject != null && jsonObject.has(Util.d(""))) {
                JsonObject data = jsonObject.getAsJsonObject(Util.d(""));
                if (data == null)
                    return;
                mProduct = JsonUtil.getString(data, Util.d(""));
                JsonArray qrcodes = data.getAsJsonArray(Util.d(""));
                // Each array element becomes its own JSON string, wrapping the element and
                // mProduct. The order of these strings decides which QR code each sorted pick is
                // paired with later.
                for (JsonElement element : qrcodes) {
                    JsonObject q = new JsonObject();
                    q.addProperty(Util.d(""),Util.d(""));
                    q.addProperty(Util.d(""), Util.d(""));
                    JsonObject qrcodeData = new JsonObject();
                    qrcodeData.addProperty(Util.d(""), mProduct);
                    qrcodeData.addProperty(Util.d(""),element.getAsString());
                    q.add(Util.d(""), qrcodeData);
                    mQrCodeList.add(q.toString());
                }
                // Restoring happens only after mQrCodeList is filled, because syncPickUrsRecord
                // caps restored picks at its size.
                syncPickUrsRecord();
                updatePickCount();
            }
        } catch (Exception e) {
            // Any parse failure is printed and swallowed, leaving whatever was parsed up to that
            // point.
            e.printStackTrace();
        }
    }

    @Override
    public void populateUrsList() {
        super.populateUrsList();
        // Drops picks whose account is no longer bound, before bubbles and counts are computed
        // from the list.
        syncPickedUrs();
        initScrollTipBubbles();

        // The confirm button shows only while the account list is visible. Its label is refreshed
        // here, and it is wired to confirmPick.
        if (mBinding.boundUrsList.getVisibility() == View.VISIBLE) {
            mBinding.bottomAction.setVisibility(View.VISIBLE);
            updatePickCount();
            mBinding.bottomAction.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                @Override
                public void onUnShiveringClick(View v) {
                    confirmPick();
                }
            });
        } else {
            mBinding.bottomAction.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isItemPicked(BoundUrsInfo bui) {//判断urs是否已选择
        // Picks are matched by urs string, not by object identity. A reloaded BoundUrsInfo for the
        // same account therefore still counts as picked.
        return getItemPickedPosition(bui) != -1;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public void onItemClick(BoundUrsInfo bui) {//urs点击选中
        if (bui == null) {
            return;
        }
        // Tapping toggles the pick. A picked account is removed. An unpicked one is added only
        // while fewer accounts are picked than there are QR codes. Example: with 3 codes and 3
        // picks, a fourth tap shows the max toast and changes nothing.
        int pickedPos = getItemPickedPosition(bui);
        if (pickedPos != -1) {
            mPickedUrsList.remove(pickedPos);
        } else {//判断已选数量是否等于二维码数量
            if (mPickedUrsList.size() >= mQrCodeList.size()) {
                ToastUtil.showToast(AppProfile.getContext(), String.format(AppProfile.getContext().getString(R.string.qrcode_pick_max), mQrCodeList.size()));
            } else {
                mPickedUrsList.add(bui);
            }
        }
        mAdapter.notifyDataSetChanged();
        updatePickCount();
        // Posted so the bubbles are recomputed on a later main-loop pass, after the adapter
        // refresh has laid out the rows, so visible positions are current.
        mBinding.boundUrsList.post(this::updateTipBubbles);
    }

    @Override
    public int getItemPickedPosition(BoundUrsInfo bui) {
        if (bui == null) {
            return -1;
        }
        for (int i = 0; i < mPickedUrsList.size(); i++) {
            if (TextUtils.equals(mPickedUrsList.get(i).urs, bui.urs)) {
                return i;
            }
        }
        return -1;
    }

    public void updatePickCount() {
        // Label shows picked count against QR code count, for example 2 of 3.
        mBinding.bottomAction.setText(String.format(AppProfile.getContext().getString(R.string.qrcode_confirm_pick), mPickedUrsList.size(), mQrCodeList.size()));
    }

    /**
     * Caches the bubble views and refreshes the bubbles while scrolling and again when scrolling
     * settles.
     */
    private void initScrollTipBubbles() {
        if (mBinding.boundUrsList != null) {
            layoutUpSelectedTip = mBinding.layoutUpSelectedTip;
            layoutDownSelectedTip = mBinding.layoutDownSelectedTip;
            tvUpSelectedTip = mBinding.tvUpSelectedTip;
            tvDownSelectedTip = mBinding.tvDownSelectedTip;
            mBinding.boundUrsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateTipBubbles();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    updateTipBubbles();
                }
            });
        }
    }

    private void updateTipBubbles() {//气泡文字显示
        if (layoutUpSelectedTip == null || layoutDownSelectedTip == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.boundUrsList.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        // Bubble positions come from sortUrsList, the list in display order, not from tap order.
        List<BoundUrsInfo> dataList = sortUrsList();
        // With nothing picked or no rows, both bubbles are hidden. Otherwise each is computed
        // against the current visible range.
        if (dataList == null || dataList.isEmpty() || mPickedUrsList.isEmpty()) {//已选urs列表为空
            layoutUpSelectedTip.setVisibility(View.GONE);
            layoutDownSelectedTip.setVisibility(View.GONE);
        } else {
            int firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
            updateUpSelectedTip(dataList, firstVisiblePos);
            updateDownSelectedTip(dataList, lastVisiblePos);
        }
    }

    private void updateUpSelectedTip(List<BoundUrsInfo> finalDataList, int firstPos) {
        if (layoutUpSelectedTip == null || tvUpSelectedTip == null) {
            return;
        }
        int upCount = 0;
        for (BoundUrsInfo pickedUrs : mPickedUrsList) {
            if (pickedUrs != null) {
                // Sorted index plus one is compared with adapter positions, so sorted item i is
                // taken to sit at adapter position i+1. Example: index 2 maps to position 3. With
                // the first visible position 5, 3 < 5, so that pick counts as above the screen.
                int pos = findUrsIndexInList(pickedUrs.urs, finalDataList);
                if (pos >= 0) {
                    if (pos + 1 < firstPos) {
                        upCount++;
                    }
                }
            }
        }
        if (upCount > 0) {
            // The count is prefixed to the tip text. The red span covers the start through the
            // first occurrence of the searched substring.
            String text = upCount + Util.d("");
            SpannableString spannableString = new SpannableString(text);
            int index = text.indexOf(Util.d(""));
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUpSelectedTip.setText(spannableString);
            layoutUpSelectedTip.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                @Override
                public void onUnShiveringClick(View v) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.boundUrsList.getLayoutManager();
                    if (linearLayoutManager != null) {
                        int firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
                        // Picks the largest pick position still above the first visible row, which
                        // is the nearest hidden pick upward. Example: picks at positions 2 and 4,
                        // first visible 6, so it scrolls to 4. It uses the list captured when the
                        // bubble was last updated.
                        int target = -1;
                        for (BoundUrsInfo pickedUrs : mPickedUrsList) {
                            if (pickedUrs != null) {
                                int pos = findUrsIndexInList(pickedUrs.urs, finalDataList);
                                if (pos >= 0) {
                                    if (pos + 1 < firstVisiblePos && pos + 1 > target) {
                                        target = pos + 1;
                                    }
                                }
                            }
                        }
                        if (target >= 0) {
                            mBinding.boundUrsList.smoothScrollToPosition(target);
                        }
                    }
                }
            });
            layoutUpSelectedTip.setVisibility(View.VISIBLE);
        } else {
            layoutUpSelectedTip.setVisibility(View.GONE);
        }
    }

    private void updateDownSelectedTip(List<BoundUrsInfo> finalDataList, int lastPos) {
        if (layoutDownSelectedTip == null || tvDownSelectedTip == null) {
            return;
        }
        int downCount = 0;
        for (BoundUrsInfo pickedUrs : mPickedUrsList) {
            if (pickedUrs != null) {
                int pos = findUrsIndexInList(pickedUrs.urs, finalDataList);
                if (pos >= 0) {
                    // Mirror of the up count: a pick counts as below when its position, index plus
                    // one, is past the last visible position. Example: last visible 4 and index 4
                    // gives position 5, which counts as below.
                    if (pos + 1 > lastPos) {
                        downCount++;
                    }
                }
            }
        }
        if (downCount > 0) {
            String text = downCount + Util.d("");
            SpannableString spannableString = new SpannableString(text);
            int index = text.indexOf(Util.d(""));
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDownSelectedTip.setText(spannableString);
            layoutDownSelectedTip.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                @Override
                public void onUnShiveringClick(View v) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.boundUrsList.getLayoutManager();
                    if (linearLayoutManager != null) {
                        int lastVisibliePos = linearLayoutManager.findLastVisibleItemPosition();
                        // Starts at MAX_VALUE so any hidden pick below is smaller. It keeps the
                        // smallest one, the nearest hidden pick downward. If none is found, no
                        // scroll happens.
                        int target = Integer.MAX_VALUE;
                        for (BoundUrsInfo pickedUrs : mPickedUrsList) {
                            if (pickedUrs != null) {
                                int pos = findUrsIndexInList(pickedUrs.urs, finalDataList);
                                if (pos >= 0) {
                                    if (pos + 1 > lastVisibliePos && pos + 1 < target) {
                                        target = pos + 1;
                                    }
                                }
                            }
                        }
                        if (target != Integer.MAX_VALUE) {
                            mBinding.boundUrsList.smoothScrollToPosition(target);
                        }
                    }
                }
            });
            layoutDownSelectedTip.setVisibility(View.VISIBLE);
        } else {
            layoutDownSelectedTip.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan by urs. Returns -1 for an empty urs, a null list or no match, and callers skip
     * -1.
     */
    private int findUrsIndexInList(String urs, List<BoundUrsInfo> dataList) {
        if (TextUtils.isEmpty(urs) || dataList == null) {
            return -1;
        }
        for (int i = 0; i < dataList.size(); i++) {
            BoundUrsInfo bui = dataList.get(i);
            if (bui != null && TextUtils.equals(bui.urs, urs)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes each pick whose urs is absent from the SDK's current bound list. If that list is
     * null, every pick is removed.
     */
    private void syncPickedUrs() {
        if (!mPickedUrsList.isEmpty()) {
            Iterator<BoundUrsInfo> iterator = mPickedUrsList.iterator();
            while (iterator.hasNext()) {
                BoundUrsInfo bui = iterator.next();
                boolean notExist = true;
                List<BoundUrsInfo> boundUrsList = Sdks.compMKeySdk.getBoundInfoList();
                if (boundUrsList != null) {
                    Iterator<BoundUrsInfo> iterator2 = boundUrsList.iterator();
                    while (true) {
                        if (!iterator2.hasNext()) {
                            break;
                        } else if (TextUtils.equals(iterator2.next().urs, bui.urs)) {
                            notExist = false;
                            break;
                        }
                    }
                }
                if (notExist)
                    iterator.remove();
            }
        }
    }

    /**
     * Joins the urs values with the separator for the event log. An empty or null list yields the
     * constant instead.
     */
    private String getUrsForLog(List<BoundUrsInfo> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return Util.d("");
        }
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            ret.append(dataList.get(i).urs);
            if (i < dataList.size() - 1) {
                ret.append(Util.d(""));
            }
        }
        return ret.toString();
    }

    @Override
    public PageViewInfo buildPageInfo() {//重写page
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    @Override
    public void beginManageUrsList() {
        super.beginManageUrsList();
        // Bubbles are hidden while the list is being managed and recomputed in
        // finishManageUrsList.
        layoutUpSelectedTip.setVisibility(View.GONE);
        layoutDownSelectedTip.setVisibility(View.GONE);
    }

    @Override
    public void finishManageUrsList() {
        super.finishManageUrsList();
        updateTipBubbles();
    }

    @Override
    public void goBindUrs() {
        super.goBindUrs();
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(this));
    }

    public void confirmPick() {
        // Works on display order, so QR codes are assigned to accounts in the order they appear on
        // screen, not the order they were tapped.
        mSortPickedUrsList = sortPickedUrsList();
        if (mSortPickedUrsList.isEmpty()) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                PageUtils.findPageId(this),
                Util.d(""),
                String.valueOf(mSortPickedUrsList.size()),
                Util.d(""),
                mProduct,
                Util.d(""),
                getUrsForLog(mSortPickedUrsList));
        // Clears the previous run's temp result, request items and counter, so a repeated confirm
        // does not append to old data.
        resetData();//清理上次取值
        // Saved before login starts, so the selection is restored on the next open even if login
        // is cancelled.
        savePickUrsRecord(mSortPickedUrsList);
        checkUrsToken();
    }

    /**
     * Stores the urs values joined with the separator under one key. syncPickUrsRecord splits them
     * back on the same separator.
     */
    public void savePickUrsRecord(final List<BoundUrsInfo> dataList) {
        checkStorage();
        StringBuilder ursBuilder = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            ursBuilder.append(dataList.get(i).urs);
            if (i < dataList.size() - 1) {
                ursBuilder.append(Util.d(""));
            }
        }
        mStorage.putString(Util.d(""), ursBuilder.toString());
    }

    public void syncPickUrsRecord() {
        checkStorage();
        String record = mStorage.getString(Util.d(""));
        if (!TextUtils.isEmpty(record)) {
            // Each saved urs is restored only if it is still bound, not already picked, and the
            // pick count is below the QR code count. Saved accounts that are unbound now are
            // skipped.
            String[] records = record.split(Util.d(""));
            for (String r : records) {
                List<BoundUrsInfo> boundUrsList = Sdks.compMKeySdk.getBoundInfoList();
                if (boundUrsList != null) {
                    for (BoundUrsInfo bui : boundUrsList) {
                        if (TextUtils.equals(bui.urs, r)) {
                            // Once the cap is reached, later matches stop the scan for that
                            // record, so extra saved picks are dropped in saved order.
                            if (mPickedUrsList.size() < mQrCodeList.size() && getItemPickedPosition(bui) == -1) {
                                mPickedUrsList.add(bui);
                                continue;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Query type passed to the info API and to both follow-up screens. Subclasses can override it.
     */
    public String getQueryType() {
        return "";
    }

    public void checkStorage() {
        if (mStorage == null) {
            mStorage = new SharedPrefStorage(AppProfile.getContext());
        }
    }

    public ArrayList<BoundUrsInfo> sortPickedUrsList() {//已选中urs
        if (mPickedUrsList.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<BoundUrsInfo> sortedList = sortUrsList();
        // Starts from the full display-ordered list and drops every non-null entry that is not
        // picked. What is left is the picks in display order.
        sortedList.removeIf(bui -> bui != null && getItemPickedPosition(bui) == -1);
        return sortedList;
    }

    private void resetData() {
        // Removes the combined result that pickUrs stores in TempStorage.
        TempStorage.remove(Util.d(""));
        mQrCodeLoginUrsDataList.clear();
        mTokenCounter.set(0);
    }

    /**
     * Called once per account, each time from the previous login's success callback, so logins run
     * one after another. Example with 2 picks: counter 0 logs in the first, and success moves it
     * to 1. Counter 1 logs in the second, and success moves it to 2. 2 > 1, so pickUrs runs.
     */
    private void checkUrsToken() {
        final QrCodeLoginPickMultiUrsActivity activity = this;
        DialogMaker.showLoadingDialog(activity);
        int counter = mTokenCounter.get();
        if (counter <= mSortPickedUrsList.size() - 1) {
            BoundUrsInfo bui = mSortPickedUrsList.get(counter);
            Sdks.compMKeySdk.newMkeyLoginHelper().login(activity, bui.urs, bui.display_name, new IMkeyLoginHelper.SimpleCallback(activity) {
                @Override
                public void onLoginSuccess(String ursAccount, String cookie, String token, boolean isNewUser) {//回调
                    // getAndAdd returns the index before incrementing, so the account at sorted
                    // index i is paired with QR code i.
                    int position = mTokenCounter.getAndAdd(1);
                    mQrCodeLoginUrsDataList.add(new QrCodeLoginMkeyData(ursAccount, bui, token, mQrCodeList.get(position)));
                    checkUrsToken();
                }

                @Override
                public void onLoginCancel() {
                    // Cancel drops the partial results and resets the counter, so the next confirm
                    // starts from the first account.
                    resetData();
                    DialogMaker.dismissProgressDialog();
                }

                @Override
                public void onJumpLoginActivity() {
                    // Only the dialog is dismissed here. The counter and collected items are left
                    // as they were.
                    DialogMaker.dismissProgressDialog();
                }
            });
        } else {
            pickUrs();
        }
    }

    private void pickUrs() {
        // Each collected item becomes one info request on its own new thread. flatMap merges the
        // replies in the order they arrive.
        Observable.fromIterable(new Iterable<IQrCodeLoginData>() {
            @NonNull
            @Override
            public Iterator<IQrCodeLoginData> iterator() {
                return mQrCodeLoginUrsDataList.iterator();
            }
        }).flatMap(qrCodeLoginUrsData -> getQrCodeLoginInfoObservable(qrCodeLoginUrsData))
                .buffer(mQrCodeLoginUrsDataList.size()).map(list -> new QrCodeLoginInfoMultiResult(list))
                .compose(Rx2Schedulers.observableNewThreadToMain()).subscribeWith(new io.reactivex.observers.DisposableObserver<QrCodeLoginInfoMultiResult>() {
            @Override
            public void onComplete() {//mkey接口全部返回
                DialogMaker.dismissProgressDialog();
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                DialogMaker.dismissProgressDialog();
                dispose();
            }

            @Override
            public void onNext(QrCodeLoginInfoMultiResult qrCodeLoginInfoMultiResult) {//mkey接口返回（1个或多个）
                // The result is put in TempStorage for the next screen. If any entry failed, the
                // result screen opens. Otherwise the confirm screen opens with mProduct.
                TempStorage.set(Util.d(""), qrCodeLoginInfoMultiResult);
                if (qrCodeLoginInfoMultiResult.isExistFailed()) {
                    QrCodeMultiResultActivity.startFromPickUrs(QrCodeLoginPickMultiUrsActivity.this, getQueryType(), false);
                } else {
                    QrCodeLoginConfirmMultiActivity.start(QrCodeLoginPickMultiUrsActivity.this, mProduct, getQueryType(), false);
                }
            }
        });
    }

    private Observable<Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>> getQrCodeLoginInfoObservable(IQrCodeLoginData qrCodeLoginUrsData) {
        return Observable.just(qrCodeLoginUrsData).flatMap((Function<IQrCodeLoginData, ObservableSource<Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>>>) iQrCodeLoginData -> {
            // A synchronous SDK call. It runs on a new thread because of subscribeOn, and pairs
            // each request item with its status reply so replies can be matched back after
            // merging.
            StInfo<QrCodeLoginInfoResult> stInfo = Sdks.compMKeySdk.newMkeyAPIHelper().getQrCodeLoginInfo(QrCodeLoginPickMultiUrsActivity.this, iQrCodeLoginData.getQrcode(), iQrCodeLoginData.getDevId(), iQrCodeLoginData.getUrs(), iQrCodeLoginData.getType(), iQrCodeLoginData.getToken(), getQueryType());
            return Observable.just(new Pair<>(iQrCodeLoginData, stInfo));
        }).subscribeOn(Schedulers.newThread());
    }
}
