/*
 * Fetches a remote configuration tree over HTTP and turns it into a JSON string that lists patches
 * for each base APK version. fetcher wraps a blocking call to HttpManager.getCmsConfig, parses the
 * first element of the response's "result" array into an AppConfigEntity, and then maps that
 * entity through makeScriptContent. makeScriptContent walks three nested item levels: a group
 * matching the running package, its baseline entries keyed by version, and the patch entries under
 * each baseline. Failures in the request stage surface as Observable errors, while failures in the
 * conversion stage produce an empty string instead.
 */
package com.netease.hotfix.robust.http;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.hotfix.robust.GlPatchManager;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CmsConfigFetcher {

    private static final String KEY_APK_HASH = "apkHash";

    private static final String KEY_CULLING = "culling";

    private static final String KEY_PATCH_LIST = "patchList";

    private static final String KEY_NAME = "name";

    private static final String KEY_DESC = "desc";

    private static final String KEY_DOWNLOAD_URL = "downloadUrl";

    private static final String KEY_MD5 = "md5";

    private static final String KEY_VERSION_PATCHES = "versionPatches";

    private static final String KEY_APP_PACKAGE_NAME = "appPackageName";

    private static final String VALUE_APP_PACKAGE_NAME = "com.netease.gl";


    /**
     * The location value is passed straight through to getCmsConfig, where it becomes the
     * GL-Location request header.
     */
    public static Observable<String> fetcher(final String location){
        return Rx2Creator.createObservable(new Callable<AppConfigEntity>() {
            @Override
            public AppConfigEntity call() throws Exception {
                // getCmsConfig executes the OkHttp call synchronously, so this callable blocks
                // until the response arrives or an IOException is thrown.
                Response response = HttpManager.getInstance().getCmsConfig(location);
                try {
                // A non-200 status, a missing "result" key, a non-array result or an empty array
                // all fall through to the RuntimeException, so the Observable errors instead of
                // emitting. Only the first element is used: a body {"result":[{A},{B}]} yields the
                // entity built from A.
                if(response.code() == 200){
                    ResponseBody responseBody = response.body();
                    JsonParser jsonParser = new JsonParser();
                    // A body that is not JSON, or whose top level is not an object, throws here
                    // and also ends the Observable with an error.
                    JsonObject jsonObject = jsonParser.parse(responseBody.charStream()).getAsJsonObject();
                    if(jsonObject.has("result")){
                        JsonElement jsonElement = jsonObject.get("result");
                        if(jsonElement.isJsonArray()){
                            JsonArray jsonArray = jsonElement.getAsJsonArray();
                            if(jsonArray != null && jsonArray.size() > 0){
                                JsonObject jsonObject1 = jsonArray.get(0).getAsJsonObject();
                                return JsonUtil.fromJson(jsonObject1.toString(), new TypeToken<AppConfigEntity>(){});
                            }
                        }
                    }
                }
                throw new RuntimeException("fetch cms config error!");
                } finally {
                    // The finally block closes the response on every path, including the
                    // successful return, which is safe because parsing has already finished.
                    response.close();
                }
            }
        }).map(new Function<AppConfigEntity, String>() {
            @Override
            public String apply(AppConfigEntity entity) throws Exception {
                return makeScriptContent(entity);
            }
        });
    }

    /**
     * Returns an empty array when the key is absent or not an array, so the "culling" field is
     * always written as an array.
     */
    private static JSONArray getJsonArray(JSONObject jsonObject, String array){
        try {
            return jsonObject.getJSONArray(array);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Returns an empty string instead of throwing when the key is absent.
     */
    private static String getString(JSONObject jsonObject, String key){
        try {
            return jsonObject.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "" when entity is null, has no items, has no group matching the running package, or
     * when the matching group has no children. It also returns "" when any JSON step throws. Only
     * the first matching group is converted, because the loop returns from inside it.
     */
    private static String makeScriptContent(AppConfigEntity entity){
        if(entity == null) return "";
        try {
            List<AppConfigEntity> appConfigEntityList = entity.getItemList();
            if(appConfigEntityList == null || appConfigEntityList.isEmpty())
                return "";
            for(AppConfigEntity entityx : appConfigEntityList){
                // A group matches only when its name equals the literal "热修复" and its value equals
                // the package name from GlPatchManager.sContext, which must already be set.
                if(TextUtils.equals(entityx.name, "热修复") && TextUtils.equals(entityx.value, GlPatchManager.sContext.getPackageName())){
                    List<AppConfigEntity> appConfigEntityList1 = entityx.getItemList();
                    if(appConfigEntityList1 == null || appConfigEntityList1.isEmpty())
                        return "";
                    JSONObject jsonObject = new JSONObject();
                    // The result has the shape
                    // {"appPackageName":..,"versionPatches":{"<version>":{"apkHash":..,"culling":[..],"patchList":[..]}}}.
                    jsonObject.put(KEY_APP_PACKAGE_NAME, VALUE_APP_PACKAGE_NAME);
                    JSONObject jsonObjectx = new JSONObject();
                    for(AppConfigEntity entityxx : appConfigEntityList1){
                        if(TextUtils.equals(entityxx.name, "基线版本")){
                            // A baseline entry is skipped if it is hidden or lacks a version or
                            // ext string. Its version is used both as the map key and as apkHash.
                            if(entityxx.hidden || TextUtils.isEmpty(entityxx.version) || TextUtils.isEmpty(entityxx.getExtString()))
                                continue;
                            JSONObject jsonObject1 = new JSONObject();
                            // An ext string that is not a JSON object throws JSONException, which
                            // aborts the whole conversion and returns "", not just this baseline.
                            JSONObject jsonObject2 = new JSONObject(entityxx.getExtString());
                            jsonObject1.put(KEY_APK_HASH, entityxx.version);//映射内容hash
                            jsonObject1.put(KEY_CULLING, getJsonArray(jsonObject2, KEY_CULLING));//culling内容，修改字段culling
                            JSONArray jsonArray = new JSONArray();
                            List<AppConfigEntity> list = entityxx.getItemList();
                            if (list != null && !list.isEmpty()) {
                                for (AppConfigEntity entityxxx : list) {//补丁内容
                                    // A patch is kept only if name, value, content and version are
                                    // all non-empty and it is not hidden. It maps name to name,
                                    // value to desc, content to downloadUrl and version to md5.
                                    if (TextUtils.isEmpty(entityxxx.name) || TextUtils.isEmpty(entityxxx.value)
                                            || TextUtils.isEmpty(entityxxx.content) || TextUtils.isEmpty(entityxxx.version)
                                            || entityxxx.hidden)
                                        continue;
                                    JSONObject jsonObject3 = new JSONObject();
                                    jsonObject3.put(KEY_NAME, entityxxx.name);
                                    jsonObject3.put(KEY_DESC, entityxxx.value);
                                    jsonObject3.put(KEY_DOWNLOAD_URL, entityxxx.content);
                                    jsonObject3.put(KEY_MD5, entityxxx.version);//补丁内容hash
                                    jsonArray.put(jsonObject3);
                                }
                            }
                            // patchList is written only when at least one patch survived
                            // filtering, so readers must treat an absent key as no patches.
                            if(jsonArray.length() > 0)
                                jsonObject1.put(KEY_PATCH_LIST, jsonArray);
                            // Two baselines with the same version share one key, so the later one
                            // in list order replaces the earlier.
                            jsonObjectx.put(entityxx.version, jsonObject1);
                        }
                    }
                    jsonObject.put(KEY_VERSION_PATCHES, jsonObjectx);
                    return jsonObject.toString();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
