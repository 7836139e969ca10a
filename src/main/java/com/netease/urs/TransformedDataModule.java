/*
 * Sends caller-supplied key/value data and a type label to the server once the SDK is initialized,
 * and returns the server's processed map to a URSCallback. The inputs are packed into one JSON
 * string. A TypedCallback adapter maps the request layer's success and failure onto the callback's
 * onSuccess and onError.
 */
package com.netease.urs;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFunc0;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.err.URSException;
import com.netease.urs.export.URSCallback;
import com.netease.urs.ext.http.HttpRequest2;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class  TransformedDataModule extends BaseModule implements ModuleInterface {

    public TransformedDataModule(HttpInterceptorChain requestExecutor, IServiceKeeperMaster serviceKeeperMaster) {
        super(requestExecutor, serviceKeeperMaster);
    }

    @Override
    public void init() throws URSException {

    }
    @Override
    public void release() {

    }

    /**
     * 获取业务方透传参数加工后数据
     */
    @Override
    public void fetchTransformedData(@NonNull HashMap<String, String> customInfoMap, @NonNull String type, final URSCallback<HashMap<String, String>> callback) {
        // The map is checked for null despite @NonNull; a null or empty map or an empty type fails
        // with 660002, and nothing is sent.
        if (customInfoMap == null || customInfoMap.isEmpty() || TextUtils.isEmpty(type)) {
            if (callback != null) {
                callback.onError(URSException.create(660002, "参数不能为空，请传入有效参数！"));
            }

            return;
        }

        // The resulting shape is {"t": type, "c": {key: value, ...}}, sent as the single "encp"
        // parameter.
        JSONObject customInfoJsonObject = new JSONObject();
        try {
            customInfoJsonObject.put("t", type);
            customInfoJsonObject.put("c", new JSONObject(customInfoMap));
        } catch (JSONException e) {
            e.printStackTrace();

            if (callback != null) {
                callback.onError(URSException.create(660002, "参数异常，请传入有效参数！"));
            }
            return;
        }

        // Created as an anonymous subclass so the HashMap<String, String> type argument belongs to
        // a class and can be resolved at runtime; the adapter reports it as its result type.
        Type type1 = new TypeReference2<HashMap<String, String>>() {
        }.resolveType();
        final TypedCallback<HashMap<String, String>> typed = new TypedCallback<HashMap<String, String>>(type1) {
            @Override
            public void onSuccess(int code, HashMap<String, String> data) {
                if (callback != null) {
                    callback.onSuccess(code, data);
                }
            }

            @Override
            public void onFailure(@NonNull URSException error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        };
        final HttpRequest2 request = new HttpRequest2().path("/uns/sdk/pm/v1/pr")
                .secure(false)
                .param("encp", customInfoJsonObject.toString())
                .build();
        // The adapter also receives a missing-init failure, so both failure paths end at
        // callback.onError.
        ModuleAccessor.callWhenInitialized(serviceKeeperMaster, typed, new NFunc0() {
            @Override
            public void call() {
                requestExecutor.send(request, typed);
            }
        });
    }
}
