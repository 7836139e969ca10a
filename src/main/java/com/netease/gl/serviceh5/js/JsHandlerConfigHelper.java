/*
 * Loads a JS bridge permission config once per process and answers which handlers a page host may
 * call. Its constructor, run at the first getInstance, parses a JSON string from the config
 * manager's app config entity, or from a bundled asset when that entity or its ext string is
 * missing. It fills two maps: handlerMap from handler name to permission, and ruleMap from
 * permission to domain patterns. isSupport and getHandlerConfig resolve a handler to its
 * permission through handlerMap, then match the host against that permission's patterns by exact
 * equality, by suffix, or as a match for any host.
 */
package com.netease.gl.serviceh5.js;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultSupportHandlers;
import com.netease.xcrash.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsHandlerConfigHelper {

    public static final String KEY_RULES = "rules";
    public static final String KEY_DOMAIN = "domain";
    public static final String KEY_HANDLERS = "handlers";

    private static final String TAG = "JsHandlerConfigHelper";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Despite the inline annotations, the code reads this keyed by handler name with the
     * permission as value, as in isSupport and getHandlerConfig.
     */
    public Map<String /* permission */, String /* handlerName */> handlerMap = new HashMap<>();
    /**
     * Each permission maps to its domain patterns, in config order; the list is empty when no rule
     * object carried a domain.
     */
    public Map<String /* permission */, List<String /* domain name */ >> ruleMap = new HashMap<>();

    private static volatile JsHandlerConfigHelper instance;

    private static final String DEFAULT_CONFIG_PATH = "js/js-bridge-permission-rule.json";

    public static synchronized JsHandlerConfigHelper getInstance() {
        // When the Robust patch proxy supports the call, its result replaces the lookup below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 111428,
                new Class[0], JsHandlerConfigHelper.class);
        if (proxyResult.isSupported) {
            return (JsHandlerConfigHelper) proxyResult.result;
        }
        // The method itself is synchronized, so these checks already run under the class lock. The
        // config is parsed only when the instance is first created.
        if (instance == null) {
            synchronized (JsHandlerConfigHelper.class) {
                if (instance == null) {
                    instance = new JsHandlerConfigHelper();
                }
            }
        }
        return instance;
    }

    private JsHandlerConfigHelper() {
        initConfig();
    }

    private void initConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111432,
                new Class[0], void.class).isSupported) {
            return;
        }
        AppConfigEntity appConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 75);
        // Remote config takes priority. A null entity or an empty ext string falls back to the
        // asset text, which can itself be empty if reading failed.
        String jsonString = (appConfigEntity == null || TextUtils.isEmpty(appConfigEntity.getExtString())) ? readDefaultConfig() : appConfigEntity.getExtString();
        // Both maps are cleared before parsing. If parsing then throws, they keep only what was
        // put so far, and lookups for missing entries deny.
        ruleMap.clear();
        handlerMap.clear();
        try {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();
            // First section, under a key from Util.d: each member names a permission and holds an
            // array of rule objects.
            if (jsonObject.has(Util.d(""))) {
                JsonObject permissionRules = jsonObject.getAsJsonObject(Util.d(""));
                Set<Map.Entry<String, JsonElement>> entrySet = permissionRules.entrySet();
                Iterator<Map.Entry<String, JsonElement>> rulesSet = entrySet.iterator();
                while (rulesSet.hasNext()) {
                    Map.Entry<String, JsonElement> rulesEntry = rulesSet.next();
                    // A non-array value throws here. The outer catch then abandons the rest of the
                    // config, including the handler section below.
                    JsonArray rules = rulesEntry.getValue().getAsJsonArray();
                    List<String> domainList = new ArrayList<>();
                    for (JsonElement jo : rules) {
                        // Non-object elements and objects lacking the domain key are skipped, not
                        // treated as errors.
                        if (jo.isJsonObject()) {
                            JsonObject rule = jo.getAsJsonObject();
                            if (rule.has(Util.d(""))) {
                                String domain = rule.get(Util.d("")).getAsString();
                                domainList.add(domain);
                            }
                        }
                    }
                    // A permission with no usable domain still gets an empty list, which
                    // isHostRuleSupport treats as denying every host.
                    ruleMap.put(rulesEntry.getKey(), domainList);
                }
            }
            // Second section: each member maps a handler name to its permission string.
            if (jsonObject.has(Util.d(""))) {
                JsonObject handlers = jsonObject.getAsJsonObject(Util.d(""));
                Set<Map.Entry<String, JsonElement>> entrySet = handlers.entrySet();
                Iterator<Map.Entry<String, JsonElement>> rulesSet = entrySet.iterator();
                while (rulesSet.hasNext()) {
                    Map.Entry<String, JsonElement> rulesEntry = rulesSet.next();
                    JsonElement jsonElement = rulesEntry.getValue();
                    String handlerName = jsonElement.getAsString();
                    handlerMap.put(rulesEntry.getKey(), handlerName);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LogUtil.d(Util.d(""), Util.d("") + JsonUtil.toJsonString(ruleMap));
        LogUtil.d(Util.d(""), Util.d("") + JsonUtil.toJsonString(handlerMap));
    }

    public boolean isSupport(String host, String handlerName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, handlerName}, this, changeQuickRedirect, false, 111429,
                new Class[]{String.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null or empty host denies every handler.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // A handler missing from handlerMap is denied; otherwise its permission's host rules
        // decide.
        return handlerMap.containsKey(handlerName) && isHostRuleSupport(host, handlerMap.get(handlerName));
    }

    public boolean isHostRuleSupport(String host, String permission) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, permission}, this, changeQuickRedirect, false, 111430,
                new Class[]{String.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A handler mapped to an empty permission is denied here.
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        List<String> hostList = ruleMap.get(permission);
        if (hostList == null || hostList.isEmpty()) {
            return false;
        }
        // Patterns are tried in order, and the first match returns true.
        for (String item : hostList) {
            try {
                if (item.startsWith(Util.d(""))) {
                    if (item.length() > 1) {
                        // Because item starts with the prefix, indexOf returns 0 and the suffix is
                        // item minus its first character. For example, a remainder .b.c matches
                        // host a.b.c but not b.c.
                        if (host.endsWith(item.substring(item.indexOf(Util.d("")) + 1))) {
                            return true;
                        }
                    } else {
                        // 只有前缀符号时匹配任意域名
                        return true;
                    }
                } else {
                    // This is an exact, case-sensitive comparison.
                    if (TextUtils.equals(item, host)) {
                        return true;
                    }
                }
            } catch (Throwable th) {
                // A failure on one pattern, such as a null host reaching endsWith when this method
                // is called directly, only skips that pattern.
                th.printStackTrace();
            }
        }
        return false;
    }

    public List<ResultSupportHandlers.HandlerConfig> getHandlerConfig(String host, Set<String> keys) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, keys}, this, changeQuickRedirect, false, 111431,
                new Class[]{String.class, Set.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ResultSupportHandlers.HandlerConfig>) proxyResult.result;
        }
        List<ResultSupportHandlers.HandlerConfig> handlerConfigList = new ArrayList<>();
        List<String> permissionlist = new ArrayList<>();
        // This applies the same matching as isHostRuleSupport, but to every permission at once.
        // With an empty host nothing is collected, so every key reports no permission.
        if (!TextUtils.isEmpty(host)) {
            Iterator<Map.Entry<String, List<String>>> iterable = ruleMap.entrySet().iterator();
            while (iterable.hasNext()) {
                Map.Entry<String, List<String>> item = iterable.next();
                String permission = item.getKey();
                List<String> hosts = item.getValue();
                if (hosts != null && !hosts.isEmpty()) {
                    for (String url : hosts) {
                        try {
                            if (url.startsWith(Util.d(""))) {
                                if (url.length() > 1){
                                    if (host.endsWith(url.substring(url.indexOf(Util.d("")) + 1))) {
                                        // A permission may be added once for each of its patterns
                                        // that matches; duplicates are harmless because only
                                        // contains() reads the list.
                                        permissionlist.add(permission);
                                    }
                                    continue;
                                }else{
                                    // 只有前缀符号时匹配任意域名
                                    permissionlist.add(permission);
                                }

                            } else {
                                if (TextUtils.equals(url, host)) {
                                    permissionlist.add(permission);
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // keys must be non-null. Each key yields exactly one HandlerConfig, in the iteration order
        // of keys.
        for (String key : keys) {
            ResultSupportHandlers.HandlerConfig handlerConfig = new ResultSupportHandlers.HandlerConfig(key);
            if (handlerMap.isEmpty() || !handlerMap.containsKey(key)) {
                //没有配置handlerName
                handlerConfig.setHasPermission(false);
            } else {
                String permission = handlerMap.get(key);
                if (!TextUtils.isEmpty(permission)) {
                    // Permission is granted only when the key's permission was collected for this
                    // host above.
                    handlerConfig.setHasPermission(permissionlist.contains(permission));
                } else {
                    //没有获取到对应的permission
                    handlerConfig.setHasPermission(false);
                }
            }
            handlerConfigList.add(handlerConfig);
        }
        return handlerConfigList;
    }

    public String readDefaultConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111433,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // On IOException, the text read so far is returned, possibly empty; initConfig's catch
        // absorbs any resulting parse failure.
        StringBuilder buf = new StringBuilder();
        BufferedReader reader = null;
        try {
            AssetManager am = AppProfile.getContext().getAssets();
            // The asset path comes from Util.d, relative to the app's assets.
            InputStream input = am.open(Util.d(""));
            // InputStreamReader decodes with the platform default charset, which is UTF-8 on
            // Android.
            reader = new BufferedReader(new InputStreamReader(input));
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped while joining lines.
                buf.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }
}
