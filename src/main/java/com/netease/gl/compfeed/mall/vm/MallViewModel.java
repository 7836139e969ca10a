/*
 * Loads the mall screen's remote configuration and store categories and publishes them through
 * LiveData for the UI to observe. getConfig fetches one config entity and posts the raw result
 * first. It then routes each item into a specific LiveData by the type the config manager reports.
 * Finally it raises a completion flag whether the request succeeded or failed. getStoreCategory
 * posts the category result, or null on an error. Every callback calls setValue, which LiveData
 * allows only on the main thread, so each request's scheduler transform must deliver there.
 */
package com.netease.gl.compfeed.mall.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.mall.Category;
import com.netease.gl.servicenet.proto.result.GLResult;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

public class MallViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "MallViewModel";
    private final MutableLiveData<String> exposedCmsConfigId = new MutableLiveData<>();

    private final MutableLiveData<String> exposedStoreId = new MutableLiveData<>();

    /**
     * Holds the raw category result, or null after a failed request, so observers must handle
     * null.
     */
    private final MutableLiveData<GLResult<List<Category>>> exposedStoreCategory = new MutableLiveData<>();
    /**
     * Receives every config response before it is split, including failed or empty ones, and null
     * when the request errors.
     */
    private final MutableLiveData<GLResult<AppConfigEntity>> exposedStoreConfig = new MutableLiveData<>();
    private final MutableLiveData<AppConfigEntity> exposedTabConfig = new MutableLiveData<>();
    private final MutableLiveData<AppConfigEntity> exposedWikiConfig = new MutableLiveData<>();
    private final MutableLiveData<AppConfigEntity> exposedTalentConfig = new MutableLiveData<>();
    private final MutableLiveData<AppConfigEntity> exposedMallBannerConfig = new MutableLiveData<>();
    private final MutableLiveData<AppConfigEntity> exposedMallPlaceConfig = new MutableLiveData<>();
    /**
     * Accumulates entities across responses instead of replacing them; see compose.
     */
    private final MutableLiveData<List<AppConfigEntity>> exposedMallProductTabConfig = new MutableLiveData<>();
    private final MutableLiveData<AppConfigEntity> exposedSquareIdConfig = new MutableLiveData<>();
    /**
     * Set to true after each getConfig call ends, through either completion or error. The shown
     * code never sets it to false.
     */
    private final MutableLiveData<Boolean> exposedQueryConfigCompleted = new MutableLiveData<>();

    public MallViewModel(Application application) {
        super(application);
    }

    /**
     * Appends to the list already held and sets it again so observers are notified. The same list
     * instance is changed in place, so an observer that kept the previous value sees it change
     * too. When the value is null, the first call creates a one-element list.
     */
    private void compose(MutableLiveData<List<AppConfigEntity>> task, AppConfigEntity entity) {
        if (PatchProxy.proxy(new Object[]{task, entity}, this, changeQuickRedirect, false, 64196, new Class[]{MutableLiveData.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        List<AppConfigEntity> originList = task.getValue();
        if (originList == null)
            originList = new ArrayList<>();
        originList.add(entity);
        task.setValue(originList);
    }

    /**
     * Empties the accumulated product tab list and republishes it, leaving an empty list rather
     * than null. Call this before repeating getConfig, or compose appends the new entities after
     * the old ones.
     */
    public void clean(MutableLiveData<List<AppConfigEntity>> task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 64197, new Class[]{MutableLiveData.class}, Void.TYPE).isSupported) {
            return;
        }
        List<AppConfigEntity> originList = task.getValue();
        if (originList == null)
            originList = new ArrayList<>();
        if (!originList.isEmpty()) {
            originList.clear();
        }
        task.setValue(originList);
    }

    public void getConfig(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 64194, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call opens a new subscription, and its subscriber disposes itself on completion or
        // error.
        getUserRepos().getProductRepo().getMallConfig(id)
                .toFlowable().compose(Rx2Schedulers.flowableNewThreadToMain())
                .subscribeWith(new DisposableSubscriber<GLResult<AppConfigEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onNext(GLResult<AppConfigEntity> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 64199, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The raw result is published before it is checked, so observers of
                        // observeConfig also see failures.
                        exposedStoreConfig.setValue(result);
                        if (result == null || !result.isSuccess() || result.getSpecific() == null) {
                            return;
                        }

                        // A successful result with a specific value is assumed to carry a non-null
                        // item list.
                        List<AppConfigEntity> list = result.getSpecific().getItemList();
                        for (AppConfigEntity entity : list) {
                            // For example, an item of type 81 sets the banner config, and a second
                            // type 81 item in the same list overwrites it. Items of types 83 and
                            // 79 are both appended to the product tab list in list order. Types
                            // outside 79 to 86 are ignored.
                            int type = Sdks.serviceConfigSdk.configManager().configType(entity);
                            if (type == 80) {
                                exposedTabConfig.setValue(entity);
                            } else if (type == 81) {
                                exposedMallBannerConfig.setValue(entity);
                            } else if (type == 82) {
                                exposedMallPlaceConfig.setValue(entity);
                            } else if (type == 83) {
                                compose(exposedMallProductTabConfig, entity);
                            } else if (type == 84) {
                                exposedTalentConfig.setValue(entity);
                            } else if (type == 85) {
                                exposedWikiConfig.setValue(entity);
                            } else if (type == 86) {
                                exposedSquareIdConfig.setValue(entity);
                            } else if (type == 79) {
                                // A type 79 item also publishes its value as the store id, before
                                // it is added to the tab list.
                                exposedStoreId.setValue(entity.value);
                                compose(exposedMallProductTabConfig, entity);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 64200, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dispose();
                        t.printStackTrace();
                        // The config is reset to null before the completion flag is set, so
                        // observers see the null first and can then stop waiting.
                        exposedStoreConfig.setValue(null);
                        exposedQueryConfigCompleted.setValue(true);
                    }

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64201, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        dispose();
                        // A Single source completes right after its single onNext, so by this
                        // point every routed LiveData value has been set.
                        exposedQueryConfigCompleted.setValue(true);
                    }
                });
    }

    public void getStoreCategory(String appId) {
        if (PatchProxy.proxy(new Object[]{appId}, this, changeQuickRedirect, false, 64195, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        getUserRepos().getProductRepo().getStoreCategory(appId)
                .toFlowable().compose(Rx2Schedulers.flowableNewThreadToMain())
                .subscribeWith(new DisposableSubscriber<GLResult<List<Category>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onNext(GLResult<List<Category>> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 64203, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A non-success result is posted unchanged, and only a thrown error
                        // produces null.
                        exposedStoreCategory.setValue(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 64204, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        t.printStackTrace();
                        exposedStoreCategory.setValue(null);
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64205, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        dispose();
                    }
                });
    }

    public MutableLiveData<GLResult<List<Category>>> observeCategory() {
        return exposedStoreCategory;
    }

    public MutableLiveData<String> observeCmsConfigId() {
        return exposedCmsConfigId;
    }

    public MutableLiveData<GLResult<AppConfigEntity>> observeConfig() {
        return exposedStoreConfig;
    }

    public MutableLiveData<Boolean> observeConfigCompleted() {
        return exposedQueryConfigCompleted;
    }

    public MutableLiveData<AppConfigEntity> observeMallBannerConfig() {
        return exposedMallBannerConfig;
    }

    public MutableLiveData<AppConfigEntity> observeMallPlaceConfig() {
        return exposedMallPlaceConfig;
    }

    public MutableLiveData<List<AppConfigEntity>> observeMallProductTabConfig() {
        return exposedMallProductTabConfig;
    }

    public MutableLiveData<AppConfigEntity> observeSquareIdConfig() {
        return exposedSquareIdConfig;
    }

    public MutableLiveData<String> observeStoreId() {
        return exposedStoreId;
    }

    public MutableLiveData<AppConfigEntity> observeTabConfig() {
        return exposedTabConfig;
    }

    public MutableLiveData<AppConfigEntity> observeTalentConfig() {
        return exposedTalentConfig;
    }

    public MutableLiveData<AppConfigEntity> observeWikiConfig() {
        return exposedWikiConfig;
    }
}
