package com.netease.mkey.migrate;

import android.app.Activity;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.migrate.Constant;
import com.netease.gl.mkey.migrate.IMigrateHelper;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.core.ApiDef;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes over the key of the stand-alone key app: the data that app uploaded is fetched by its token
 * (EkeyApi.getMigrateData) and written into this app's key store with EkeyDb's save* methods: the
 * four values that make the key active (app sn, key sn, seed, server time offset) and the blurred
 * mobile number, read under the names of the key server's answers (ApiDef.Rets).
 */
public class MigrateHelper implements IMigrateHelper {

    private static volatile MigrateHelper sInstance;

    public static MigrateHelper getInstance() {
        if (sInstance == null) {
            synchronized (MigrateHelper.class) {
                if (sInstance == null) {
                    sInstance = new MigrateHelper();
                }
            }
        }
        return sInstance;
    }

    private MigrateHelper() {
    }

    /** Migrates with no page of its own waiting: the outcome is toasted. */
    @Override
    public void migrate(Activity activity, String token) {
        migrate(activity, token, "", new MigrateCallback() {
            @Override
            public void onSuccess(String info) {
                ToastUtil.showToast(AppProfile.getContext(), info);
            }

            @Override
            public void onFailed(long code, String msg) {
                ToastUtil.showToast(AppProfile.getContext(), msg);
            }

            @Override
            public void onRetry(String info) {
                ToastUtil.showToast(AppProfile.getContext(), info);
            }
        });
    }

    @Override
    public void migrate(Activity activity, String token, String game, MigrateCallback callback) {
        EkeyApi api = new EkeyApi(activity);
        Rx2Creator.createObservable(() -> {
            StInfo<String> st = api.getMigrateData(token);
            if (st.success) {
                save(MkeyManager.instance().getEkeyDb(), st.data);
            }
            return st;
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(st -> {
            if (st.success) {
                callback.onSuccess(Constant.MigrateInfo.SYNC_SUCCESS);
            } else {
                callback.onFailed(st.st, st.err_msg);
            }
        }, e -> {
            if (e instanceof EkeyApiException) {
                callback.onFailed(65536L, ((EkeyApiException) e).getErrorMsg());
            } else {
                // a value could not be written (MigrateException) or the data did not parse
                callback.onRetry("\u5347\u7ea7\u672a\u5b8c\u6210\uff0c\u662f\u5426\u91cd\u8bd5\uff1f");
            }
        });
    }

    private static void save(EkeyDb db, String migrateData) throws JSONException {
        JSONObject json = new JSONObject(migrateData);
        db.saveAppSn(json.optString(ApiDef.Rets.getAppSn()));
        db.saveEkeySn(json.optString(ApiDef.Rets.getEkeySn()));
        db.saveEkeySeed(json.optString(ApiDef.Rets.getEkeySeed()));
        db.saveServerTimeOffset(json.optString(ApiDef.Rets.getServerTimeOffset()));
        db.saveBlurredMobileNum(json.optString(ApiDef.Rets.getBlurredMobileNum()));
    }
}
