/*
 * Copies login data from an older SharedPreferences store into the SDK's own storage once, and
 * records the SDK version on each start. start() writes the version tag first and then runs the
 * migration. The migration passes every old entry, as text, to a chain of handlers picked at
 * construction: two handlers when the config asks for multi-product histories only, otherwise
 * four. The chain's result is written to five storage keys and sent to the login-result service
 * when that service is observable. A stored marker keeps the migration from running again.
 */
package com.netease.urs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.observable.IObservableService;
import com.netease.android.extension.usage.NLazy;
import com.netease.urs.constants.SpKey;
import com.netease.urs.model.LoginResult;
import com.netease.urs.model.URSConfig;
import com.netease.urs.modules.migration.MetaLoginDataFromBusiness;
import com.netease.urs.utils.GsonHelper;
import com.netease.urs.utils.LogcatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// 实际迁移过程
public class DataMigrator extends BaseModule {

    /**
     * Stays null when no config is given, and migrateLegacyData then does nothing.
     */
    private NLazy<List<ChainHandler>> migrators;

    /**
     * The callbacks read metaLoginData when they run, so they depend on the constructor having set
     * it from the config.
     */
    private NLazy<List<ChainHandler>> fullMigrators = new NLazy<>(new NFunc0R<List<ChainHandler>>() {
        @Override
        public List<ChainHandler> call() {
            List<ChainHandler> chainHandlers = new ArrayList<>();
            // 顺序很重要！！！决定历史数据遵循哪个来源的最新登录状态
            chainHandlers.add(new MultiProductHistoryHandler(serviceKeeperMaster, metaLoginData));
            chainHandlers.add(new ProductHistoryHandler(serviceKeeperMaster, metaLoginData));
            chainHandlers.add(new SecondaryMultiProductHistoryHandler(serviceKeeperMaster, metaLoginData));
            chainHandlers.add(new SecondaryProductHistoryHandler(serviceKeeperMaster, metaLoginData));

            return chainHandlers;
        }
    });

    /**
     * Holds two of the four handlers, in the same relative order.
     */
    private final NLazy<List<ChainHandler>> legacyMigrators = new NLazy<>(new NFunc0R<List<ChainHandler>>() {
        @Override
        public List<ChainHandler> call() {
            List<ChainHandler> chainHandlers = new ArrayList<>();
            // 顺序很重要！！！决定历史数据遵循哪个来源的最新登录状态
            chainHandlers.add(new MultiProductHistoryHandler(serviceKeeperMaster, metaLoginData));
            chainHandlers.add(new SecondaryMultiProductHistoryHandler(serviceKeeperMaster, metaLoginData));

            return chainHandlers;
        }
    });

    protected MetaLoginDataFromBusiness metaLoginData;

    public DataMigrator(IServiceKeeperMaster served, URSConfig cfg) {
        super(null, served);
        if (cfg != null) {
            // A null config leaves both metaLoginData and migrators null.
            metaLoginData = cfg.getMetaLoginDataFromBusiness();
            if (cfg.isMigrateMultiProductHistoriesOnly()) {
                migrators = legacyMigrators;
            } else {
                migrators = fullMigrators;
            }
        }
    }

    @Override
    public void start() {
        updateVersionTag();
        migrateLegacyData();
    }

    @Override
    public void stop() {

    }

    private void migrateLegacyData() {
        Context context = AbstractSDKInstance.APPLICATION_CONTEXT;
        // Without a context or a handler list there is nothing to read or write, so the migration
        // is skipped and the marker is not set.
        if (context == null || migrators == null) {
            return;
        }
        String migrateTag = SpUtils.getString2(serviceKeeperMaster, context, SpKey.MIGRATE_TAG);
        // Any non-empty marker value counts as done.
        if (!TextUtils.isEmpty(migrateTag)) {
            LogcatUtils.i("已存在数据迁移标记，无需重复迁移，migrateTag = " + migrateTag);
            return;
        }
        LogcatUtils.i("开始进行数据迁移");

        EventTracker2.event("MIGRATION_DATA_START")
                .report(serviceKeeperMaster);

        // The marker is written before the old data is read, so the migration is tried only once.
        // An empty store, a failed chain, or a crash after this line is not retried on a later
        // start.
        SpUtils.putString(serviceKeeperMaster, context, SpKey.MIGRATE_TAG, "1");

        SharedPreferences sp = context.getSharedPreferences("NELoginConfig", Context.MODE_PRIVATE);

        Map<String, ?> allKeys = null;
        try {
            // A read error is treated below the same as an empty store.
            allKeys = sp.getAll();
        } catch (Exception ignored) {
            // 读取失败时按无历史数据处理
        }

        if (allKeys == null || allKeys.isEmpty()) {
            EventTracker2.event("MIGRATION_DATA_SUCCESS")
                    .message("历史数据为空，无需迁移")
                    .report(serviceKeeperMaster);
            return;
        }

        // The chain starts at its first handler, index 0.
        HandlerChain handler = new HandlerChain(migrators.get(), 0);
        Map<String, String> stored = new HashMap<>();
        for (Map.Entry<String, ?> entry : allKeys.entrySet()) {
            // Values are stored as text: Boolean true becomes "true", Integer 5 becomes "5", and
            // null stays null.
            stored.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        Map<SpKey, String> result = handler.proceed(stored);

        // A null result is reported as a failure and nothing is written, while the marker stays
        // set.
        if (result == null) {
            EventTracker2.event("MIGRATION_DATA_FAILED").report(serviceKeeperMaster);
        } else {
            // All five keys are written even when the result map lacks one of them, in which case
            // get returns null for that key.
            SpUtils.putString(serviceKeeperMaster, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.USERNAME, result.get(SpKey.USERNAME));
            SpUtils.putString(serviceKeeperMaster, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.ALIASUSER, result.get(SpKey.ALIASUSER));
            SpUtils.putString(serviceKeeperMaster, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.TOKEN, result.get(SpKey.TOKEN));
            SpUtils.putString(serviceKeeperMaster, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.HAS_PASSWORD, result.get(SpKey.HAS_PASSWORD));
            SpUtils.putString(serviceKeeperMaster, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.APP_ID, result.get(SpKey.APP_ID));

            EventTracker2.event("MIGRATION_DATA_SUCCESS")
                    .extra("result", GsonHelper.INSTANCE.objectToJson(result))
                    .report(serviceKeeperMaster);

            IServiceTick tick = serviceKeeperMaster.obtainServiceOrNull(ServiceKeys.LOGIN_RESULT_SERVICE);
            // The service is notified only when it exists and is observable. APP_ID is stored but
            // is not carried in the LoginResult.
            if (tick instanceof IObservableService) {
                LoginResult loginResult = new LoginResult();
                loginResult.setUsername(result.get(SpKey.USERNAME));
                loginResult.setAliasuser(result.get(SpKey.ALIASUSER));
                loginResult.setToken(result.get(SpKey.TOKEN));
                // Only the exact string "1" means a password is set; "true" or null give false.
                loginResult.setHasPassword("1".equals(result.get(SpKey.HAS_PASSWORD)));
                ((IObservableService) tick).send(loginResult);
            }
        }
    }

    private void updateVersionTag() {
        Context context = AbstractSDKInstance.APPLICATION_CONTEXT;
        if (context == null) {
            return;
        }
        // 将版本号写入本地
        String oldVersion = SpUtils.getString2(serviceKeeperMaster, context, SpKey.URS_VERSION_NAME);
        // The tag is rewritten whenever the stored value is anything but the built-in version
        // string, including on first run when nothing is stored.
        if (TextUtils.isEmpty(oldVersion) || !"1.6.4".equals(oldVersion)) {
            SpUtils.putString(serviceKeeperMaster, context, SpKey.URS_VERSION_NAME, "1.6.4");
            logVersionChange(oldVersion, "1.6.4");
        }
    }

    private void logVersionChange(String oldVersion, String newVersion) {
        // A missing old version prints as "null".
        LogcatUtils.d(String.format(Locale.CHINA, "老版本：%s, 新版本：%s", oldVersion, newVersion));
    }
}
