/*
 * Loads a square's glog data and this device's stored read records together. It fingerprints the
 * feed list and matches it against the records to find the feed id remembered for the same square
 * and feed set, then posts the data with that id to a LiveData. initWithSquareId stores the square
 * id and starts fetchGlogData, which zips the network result with records read from settings after
 * dropping those older than one day. The matching or newly created record becomes mCurrRecord.
 * updateReadRecord changes that record in place and saves the whole list, so it writes only after
 * a fetch has set mCurrRecord and mDataMd5 and a square id is stored.
 */
package com.netease.gl.compfeed.feed.detail.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.GlogReadRecord;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.xcrash.Util;

import io.reactivex.functions.BiFunction;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.schedulers.Schedulers;

public class GlogDetailViewModel extends GLViewModel {

    private static final String TAG = "GlogDetailViewModel";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by initWithSquareId; updateReadRecord refuses to write while it is empty, even if
     * fetchGlogData was called directly.
     */
    private String mSquareId;

    /**
     * MD5 of the concatenated feed ids from the last successful fetch; a read record applies only
     * when its md5 equals this value.
     */
    private String mDataMd5;

    /**
     * Either an element found in mReadRecordList or one appended to it, so updating it in place
     * changes the list that updateReadRecord serializes.
     */
    private GlogReadRecord mCurrRecord;

    /**
     * Collects the subscription created by each fetchGlogData call.
     */
    private List<Disposable> mDisposableList = new ArrayList<>();

    /**
     * Receives null when there was nothing to fetch, (null, null) when the response failed or had
     * no feeds, and otherwise the data with the remembered feed id, which may be null.
     */
    private MutableLiveData<Pair<AdGlogData, String>> mGlogDataLd = new MutableLiveData<>();

    /**
     * In-memory copy of the stored records after aging, refilled on every load and serialized
     * whole by updateReadRecord.
     */
    private List<GlogReadRecord> mReadRecordList = new ArrayList<>();

    public GlogDetailViewModel(Application application) {
        super(application);
    }

    /**
     * Drops null records and records older than one day.
     *
     * @return true if any record was removed
     */
    private boolean removeAgingRecords(List<GlogReadRecord> list) {
        // When an installed patch reports the call as supported, its result is returned and the
        // body below is skipped; the same check opens the other methods.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 39471, new Class[]{List.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // A null or empty list has nothing to remove, so nothing is reported as changed.
        if (!CollectionUtil.isNoEmpty(list)) {
            return false;
        }
        boolean dataChanged = false;
        // 86_400_000 ms is one day: with now = 100_000_000, a record stamped 13_600_000 is kept
        // and one stamped 13_599_999 is removed, as is any null entry.
        long now = System.currentTimeMillis();
        // Iterator.remove drops elements during the walk without a
        // ConcurrentModificationException.
        for (Iterator<GlogReadRecord> it = list.iterator(); it.hasNext();) {
            GlogReadRecord item = it.next();
            if (item != null && item.timestamp >= now - 86_400_000L) {
                continue;
            }
            dataChanged = true;
            it.remove();
        }
        return dataChanged;
    }

    public void initWithSquareId(String squareId) {
        if (PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 39470, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Stored before fetching so updateReadRecord can check it; fetchGlogData itself works only
        // from its argument.
        mSquareId = squareId;
        fetchGlogData(mSquareId);
    }

    /**
     * Hands out the mutable LiveData itself; values are delivered with postValue from a background
     * thread.
     */
    public MutableLiveData<Pair<AdGlogData, String> > observeGlogData() {
        return mGlogDataLd;
    }

    public void updateReadRecord(String handpickedFeedId) {
        if (PatchProxy.proxy(new Object[]{handpickedFeedId}, this, changeQuickRedirect, false, 39472, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        // mCurrRecord is an element of mReadRecordList, so updating it here changes the list
        // serialized below.
        if (mCurrRecord != null && homeRepo != null && !TextUtils.isEmpty(mDataMd5) && !TextUtils.isEmpty(mSquareId)) {
            mCurrRecord.update(handpickedFeedId);
            // The whole list, not just the changed record, is written back as one JSON setting
            // value.
            homeRepo.updateSetting(
                    Util.d(""),
                    JsonUtil.toJsonString(
                            mReadRecordList,
                            new TypeToken<List<GlogReadRecord>>() {
                            }
                    )
            );
        }
    }

    public void fetchGlogData(String squareId) {
        if (PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 39473, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (TextUtils.isEmpty(squareId) || feedRepo == null) {
            // Null, not a Pair, so observers can tell a skipped fetch from a failed or empty
            // response.
            mGlogDataLd.postValue(null);
            return;
        }
        Observable<GLResult<AdGlogData>> getGlogDataObservable = feedRepo.getGlogData(squareId);
        // Wraps the settings read in an Observable so it can be zipped with the network request.
        Observable<List<GlogReadRecord>> getReadRecordsObservable = Rx2Creator.createObservable(
                new Callable<List<GlogReadRecord>>() {
                    @Override
                    public List<GlogReadRecord> call() throws Exception {
                        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39478, new Class[0], Object.class);
                        if (patchResult.isSupported) {
                            return (List<GlogReadRecord>) patchResult.result;
                        }
                        return loadReadRecords();
                    }

                    private List<GlogReadRecord> loadReadRecords() throws Exception {
                        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39477, new Class[0], List.class);
                        if (patchResult.isSupported) {
                            return (List<GlogReadRecord>) patchResult.result;
                        }
                        List<GlogReadRecord> records = new ArrayList<>();
                        HomeRepo homeRepo = RepoHelper.getHomeRepo();
                        String settingKey = Util.d("");
                        List<SettingEntity> settings = null;
                        if (homeRepo != null) {
                            settings = homeRepo.querySettingsBlock(settingKey);
                        }
                        // Only the first setting row returned for the key is used.
                        SettingEntity settingEntity = CollectionUtil.isNoEmpty(settings) ? settings.get(0) : null;
                        if (settingEntity != null) {
                            // The stored value is a JSON list of records; a null or empty parse
                            // leaves records empty.
                            List<GlogReadRecord> list = JsonUtil.fromJson(settingEntity.getValue(), GlogReadRecord.LIST_TYPE_TOKEN);
                            if (CollectionUtil.isNoEmpty(list)) {
                                records.addAll(list);
                            }
                            // homeRepo cannot be null here, since settingEntity is set only when
                            // the query ran; trimmed records are written back so aged entries
                            // leave storage.
                            if (removeAgingRecords(records)) {
                                homeRepo.updateSetting(
                                        settingKey,
                                        JsonUtil.toJsonString(
                                                records,
                                                new TypeToken<List<GlogReadRecord>>() {
                                                }
                                        )
                                );
                            }
                        }

                        // Refilled in place rather than reassigned, keeping the same list object
                        // that mCurrRecord is added to and that updateReadRecord serializes.
                        mReadRecordList.clear();
                        mReadRecordList.addAll(records);
                        return records;
                    }
                }
        );
        // zip pairs the first item of each source, so the function below runs only once both the
        // network result and the records have arrived.
        mDisposableList.add(Observable.zip(
                getGlogDataObservable,
                getReadRecordsObservable,
                new BiFunction<GLResult<AdGlogData>, List<GlogReadRecord>, Pair<AdGlogData, String>>() {
                    @Override
                    public Pair<AdGlogData, String> apply(GLResult<AdGlogData> result, List<GlogReadRecord> records) throws Exception {
                        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{result, records}, this, changeQuickRedirect, false, 39479, new Class[]{GLResult.class, List.class}, Pair.class);
                        if (patchResult.isSupported) {
                            return (Pair<AdGlogData, String>) patchResult.result;
                        }
                        // A failed result, or a success with no feeds, yields (null, null) and
                        // leaves mDataMd5 and mCurrRecord unchanged.
                        AdGlogData glogData = result.isSuccess() ? result.getSpecific() : null;
                        if (glogData == null || CollectionUtil.isEmpty(glogData.feeds)) {
                            return new Pair<>(null, null);
                        }

                        // Example: feeds with ids "a", "b", "c" build "abc" and its MD5;
                        // reordering or changing the feeds gives another value, so no old record
                        // matches.
                        StringBuilder builder = new StringBuilder();
                        for (FeedEntity feed : glogData.feeds) {
                            builder.append(feed.getId());
                        }
                        mDataMd5 = MD5Util.getMD5Str(builder.toString());
                        String handpickedFeedId = null;
                        // If several records match, the last one in the list supplies both the
                        // feed id and mCurrRecord.
                        for (GlogReadRecord item : records) {
                            if (item != null && !TextUtils.isEmpty(squareId) && TextUtils.equals(squareId, item.squareId) && TextUtils.equals(mDataMd5, item.md5)) {
                                handpickedFeedId = item.feedId;
                                mCurrRecord = item;
                            }
                        }
                        // A record is appended only while mCurrRecord is still null; the loop
                        // found no match then, so its feed id is null.
                        if (mCurrRecord == null) {
                            mCurrRecord = new GlogReadRecord(squareId, mDataMd5, handpickedFeedId);
                            mReadRecordList.add(mCurrRecord);
                        }
                        return new Pair<>(glogData, handpickedFeedId);
                    }

                }
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        pair -> {
                            if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 39475, new Class[]{Pair.class}, void.class).isSupported) {
                                return;
                            }
                            mGlogDataLd.postValue(pair);
                        },
                        e -> {
                            if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 39474, new Class[]{Throwable.class}, void.class).isSupported) {
                                return;
                            }
                            // Errors are only logged, so mGlogDataLd gets no value when the
                            // request or the settings read fails.
                            Log.e(Util.d(""), Util.d(""), e);
                        }
                )
        );
    }

}
