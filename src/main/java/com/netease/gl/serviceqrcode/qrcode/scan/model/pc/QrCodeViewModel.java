/*
 * Loads a map of QR-code configuration from the MKey SDK and checks whether a list of URS entries
 * may enter a circle, publishing each result through LiveData for observers. Both requests run the
 * SDK call through Rx2Schedulers.flowableIoToMain, so the call runs off the main thread and
 * results are delivered on the main thread. Each subscription is kept in mDisposableList so that
 * onCleared can dispose it. The config map is cached in a static field shared by every instance,
 * and failures post an empty map or false rather than propagating.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model.pc;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Flowable;
import io.reactivex.Single;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class QrCodeViewModel extends DefaultViewModel {

    public String mGameId;
    public QrCodeConfig mQrCodeConfig;

    public QrCodeViewModel(Application application) {
        super(application);
    }

    /**
     * Static, so it outlives any single view model and is shared by all instances; a non-empty
     * cache makes later queries skip the SDK.
     */
    private static Map<String, QrCodeConfig> cache = new HashMap<>();

    private final MutableLiveData<Map<String, QrCodeConfig>> exposedQrCodeConfig = new MutableLiveData<>();
    private final MutableLiveData<Boolean> exposedQrCodeUrsEnterCircle = new MutableLiveData<>();

    public MutableLiveData<Map<String, QrCodeConfig>> observeQrCodeConfig() {
        return exposedQrCodeConfig;
    }

    public MutableLiveData<Boolean> observeQrCodeQrCodeUrsEnterCircle() {
        return exposedQrCodeUrsEnterCircle;
    }

    /**
     * Holds every subscription started by this view model so none can post results after the view
     * model is cleared.
     */
    private final List<Disposable> mDisposableList = new ArrayList<>();

    @Override
    public void onCleared() {
        super.onCleared();
        for (Disposable mDisposable : mDisposableList) {
            if (null != mDisposable && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
        // Clearing after disposal drops references to finished streams, and an empty list makes a
        // repeated onCleared a no-op.
        mDisposableList.clear();
    }

    public static final String TAG = "QrCodeViewModel";

    public void queryQrCodeConfig() {
        // Only a non-empty cache short-circuits the request. An empty map from a previous fetch
        // therefore triggers a fresh SDK call next time.
        if (cache != null && !cache.isEmpty()) {
            exposedQrCodeConfig.postValue(cache);
            return;
        }
        Disposable mDisp = Flowable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return Sdks.compMKeySdk.newMkeyAPIHelper()
                                .getGodMkeyQrCodeConfig(AppProfile.getContext());
                    }
                })
                .map(new Function<String, Map<String, QrCodeConfig>>() {
                    @Override
                    public Map<String, QrCodeConfig> apply(String o) throws Exception {
                        // Parses the SDK's JSON string into a map keyed by string. The TypeToken
                        // keeps the generic value type so each entry becomes a QrCodeConfig.
                        return JsonUtil.fromJson(o, new TypeToken<Map<String, QrCodeConfig>>() {}.getType());
                    }
                })
                .compose(Rx2Schedulers.flowableIoToMain())
                .subscribe(new Consumer<Map<String, QrCodeConfig>>() {
                    @Override
                    public void accept(Map<String, QrCodeConfig> map) throws Exception {
                        // Replaces the cache contents rather than merging, so keys absent from the
                        // latest response disappear.
                        if (null == cache) {
                            cache = new HashMap<>();
                        } else {
                            cache.clear();
                        }
                        cache.putAll(map);
                        // Posts the freshly parsed map itself rather than the cache. Both hold the
                        // same entries at this point.
                        exposedQrCodeConfig.postValue(map);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any failure, observers still get a value: an empty map, which also
                        // leaves the cache empty so the next query retries.
                        exposedQrCodeConfig.postValue(Collections.<String, QrCodeConfig>emptyMap());
                        LogUtil.d(Util.d(""), Util.d("") + throwable);
                    }
                });
        mDisposableList.add(mDisp);
    }


    public void checkQrCodeCircleUrs(final List<String> ursList, final String productId) {
        final StringBuilder ursBuilder = new StringBuilder();
        // Joins at most the first 10 entries. For example, a 15-item list sends only items 0 to 9,
        // each followed by the separator from Util.d.
        for (int i = 0; i < ursList.size(); i++) {
            if (i >= 10) {
                break;
            }
            ursBuilder.append(ursList.get(i)).append(Util.d(""));
        }
        if (ursBuilder.length() > 0) {
            // Trims the last character left after the final entry. An empty list skips this and
            // sends an empty string.
            ursBuilder.deleteCharAt(ursBuilder.length() - 1);
        }
        Disposable mDisp = Flowable.fromCallable(new Callable<StInfo<Integer>>() {
            @Override
            public StInfo<Integer> call() throws Exception {
                return Sdks.compMKeySdk.newMkeyAPIHelper().checkQrcodeCircleUrs(AppProfile.getContext(), ursBuilder.toString(), productId);
            }
        }).compose(Rx2Schedulers.flowableIoToMain()).subscribe(new Consumer<StInfo<Integer>>() {
            @Override
            public void accept(StInfo<Integer> result) throws Exception {
                // Only a data value of exactly 1 counts as allowed to enter; any other value posts
                // false.
                exposedQrCodeUrsEnterCircle.postValue(result.data == 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are reported as not allowed rather than surfaced to observers.
                exposedQrCodeUrsEnterCircle.postValue(false);
            }
        });
        mDisposableList.add(mDisp);
    }

    public static class QrCodeConfig {
        public String icon;
        public String squareId;
        public RedirectCircleConfig qrcode_ecard_circle;
        public RedirectCircleConfig qrcode_login_circle;
        public QrcodeFreq qrcode_freq;
    }

    public static class RedirectCircleConfig implements Serializable {
        public boolean global;
        public boolean redirect_circle;
        public List<String> bdids;
    }

    public static class QrcodeFreq implements Serializable {
        public boolean check_freq;
        public String risk_msg;
    }
}
