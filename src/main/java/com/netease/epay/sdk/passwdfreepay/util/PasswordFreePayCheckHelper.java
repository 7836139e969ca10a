/*
 * Parses a coupon JSON string into a coupon type and a list of coupon ids, and always passes the
 * pair to the caller's callback.
 */
package com.netease.epay.sdk.passwdfreepay.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PasswordFreePayCheckHelper {
    public interface Action2<T1, T2> {
        void execute(T1 t1, T2 t2);
    }

    /**
     * The finally block runs the callback even when parsing throws, reporting code EP2115. In that
     * case a string that is not valid JSON yields (null, null).
     */
    public static void extractPasswordFreePayCouponInfo(String data, @NonNull Action2<String, List<String>> action) {
        String couponType = null;
        List<String> couponIdList = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            couponType = jsonObject.optString("couponType");
            JSONArray idArray = jsonObject.optJSONArray("couponIdList");
            // The id list is built only when the type is non-empty and the array has items. For
            // example, {"couponType":"A","couponIdList":[]} gives ("A", null).
            if (!TextUtils.isEmpty(couponType) && idArray != null && idArray.length() != 0) {
                couponIdList = new ArrayList<>();
                for (int i = 0; i < idArray.length(); i++) {
                    String id = idArray.optString(i);
                    couponIdList.add(id);
                }
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP2115");
        } finally {
            action.execute(couponType, couponIdList);
        }
    }
}
