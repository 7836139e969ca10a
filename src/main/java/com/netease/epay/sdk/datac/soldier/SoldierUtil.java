/*
 * Wraps event JSON in the upload envelope and reads a login user name by reflection. Both public
 * combineSoldier forms build a JSONArray and pass it to the private form. That form adds the
 * cluster and model names, the device id and the current time.
 */
package com.netease.epay.sdk.datac.soldier;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoldierUtil {

    public static String combineSoldier(List<String> dataList) {
        String model = "";

        try {
            JSONArray array = new JSONArray();
            // Each string must parse as a JSON object; one bad entry makes the whole call return
            // "".
            for (String data : dataList) {
                JSONObject object = new JSONObject(data);
                array.put(object);
            }

            model = combineSoldier(array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    private static String combineSoldier(JSONArray jsonArray) throws JSONException {
        JSONObject req = new JSONObject();

        req.put("clusterName", "epay-app-online");
        req.put("deviceId", PacManHelper.getDevId());
        req.put("modelName", "wybSDKEventModel");
        // Time of combining in epoch milliseconds, not the time of the event.
        req.put("timestamp", System.currentTimeMillis());
        req.put("dataList", jsonArray);

        return req.toString();
    }

    public static String combineSoldier(JSONObject jsonObject) {
        String model = "";

        try {
            JSONArray array = new JSONArray();
            array.put(jsonObject);

            model = combineSoldier(array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    public static String getUrsSdkUserName() {
        String userName = "";
        try {
            // Calls the static getUserName of a class looked up by name; a missing class or
            // method, a failed call or a non-String result leaves "".
            Class cls = Class.forName("com.netease.loginapi.NEConfig");
            Method method = cls.getMethod("getUserName");
            Object result = method.invoke(null);

            if (result instanceof String) {
                userName = (String) result;
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

        return userName;
    }
}
