/*
 * Maps the model type numbers used by ModelParamFactory to license module ids.
 */
package com.mpaas.ocradapter.api.model;

public class Utils {

    /**
     * 根据模型类型获取许可id，未知类型返回 -1
     */
    public static int convertModelTypeToLicenseModuleId(int modelType) {
            int moduleId = -1;
            // Known types map one-to-one onto module ids 2 to 15; for example, type 14 gives 13
            // and type 0 gives 10. Types 3, 4 and 5, which ModelParamFactory still builds, have no
            // case here and return -1.
            switch (modelType) {
            case 1:
                // 人像面
                moduleId = 11;
                break;
            case 14:
                // 人像面（单双帧联合）
                moduleId = 13;
                break;
            case 2:
                // 国徽面
                moduleId = 12;
                break;
            case 15:
                // 国徽面（单双帧联合）
                moduleId = 14;
                break;
            case 0:
                // 银行卡正面（单帧识别）
                moduleId = 10;
                break;
            case 16:
                // 银行卡正面（单双帧联合）
                moduleId = 15;
                break;
            case 6:
                moduleId = 2;
                break;
            case 7:
                moduleId = 4;
                break;
            case 13:
                moduleId = 9;
                break;
            case 12:
                moduleId = 3;
                break;
            // 机动车行驶证（主页面）
            case 8:
                moduleId = 7;
                break;
            // 机动车行驶证（副页面）
            case 9:
                moduleId = 8;
                break;
            // 驾驶证（主页面）
            case 10:
                moduleId = 5;
                break;
            // 驾驶证（副页面）
            case 11:
                moduleId = 6;
                break;
            default:
                break;
        }
        return moduleId;
    }
}
