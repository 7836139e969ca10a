/*
 * Maps the operator type reported by the registered URS instances onto an app-facing OperatorType
 * enum.
 */
package com.netease.urs.android.sfl;

import android.content.Context;

import com.netease.loginapi.NELoginAPIFactory;
import com.netease.urs.URSInstance;

import java.util.Map;

/**
 * 为App提供的辅助方法。
 */
public class SdkHelper {
    /**
     * App-facing carrier values, kept separate from the enum that URSInstance returns.
     */
    public enum OperatorType {
        /**
         * 中国移动。
         */
        CM,
        /**
         * 中国电信。
         */
        CT,
        /**
         * 中国联通。
         */
        CU,
        /**
         * 其它异常。
         */
        UNKNOWN
    }

    /**
     * 获取当前App所对应的运营商类型。
     * 取第一个可用的URSInstance的结果；如果没有可用的实例，则返回`UNKNOWN`。
     */
    public static OperatorType getOperatorType(Context context) {
        // Only the first non-null instance in iteration order is consulted, and its answer is
        // returned even when it is UNKNOWN, so later instances are never tried.
        for (Map.Entry<String, URSInstance> instances : NELoginAPIFactory.instances.entrySet()) {
            URSInstance instance = instances.getValue();
            if (instance == null) {
                continue;
            }
            switch (instance.getOperatorType(context)) {
                case CM:
                    return OperatorType.CM;
                case CT:
                    return OperatorType.CT;
                case CU:
                    return OperatorType.CU;
                // Any value other than the three known carriers maps to UNKNOWN.
                default:
                    return OperatorType.UNKNOWN;
            }
        }
        return OperatorType.UNKNOWN;
    }
}
