/*
 * Turns a numeric model type into a ModelParam instance. It maps the type to a fully qualified
 * class name, then creates that class by reflection through its public no-argument constructor.
 * The classes are referenced only as strings, so a type whose class is absent at run time yields
 * null rather than a load failure. Types 0 through 16 each have a class, and Utils uses the same
 * numbering for license module ids.
 */
package com.mpaas.ocradapter.api.model;

import android.text.TextUtils;

import java.lang.reflect.Constructor;

/**
 * ModelParam工厂方法
 */
public class ModelParamFactory {
    /**
     * For example, type 3 resolves to CommonOCRModelParams and returns a new instance. Type 17 or
     * -1 leaves the name null and returns null.
     */
    public static ModelParam getModelParams(int modelType) {
        String className = null;
        switch (modelType) {
            case 0:
                className = "com.mpaas.ocr.model.bankcard.api.OCRBankCardModelParams";
                break;
            case 1:
            {
                // 人像面
                className = "com.mpaas.ocr.model.idcard.api.OCRIdCardRenXiangModelParams";
                break;
            }
            case 2: {
                // 国徽面
                className = "com.mpaas.ocr.model.idcard.api.OCRIdCardGuoHuiModelParams";
                break;
            }
            case 3: {
                className = "com.mpaas.ocradapter.api.model.CommonOCRModelParams";
                break;
            }
            case 4: {
                className = "com.mpaas.ocradapter.api.model.CommonClassifyModelParams";
                break;
            }
            case 5: {
                className = "com.mpaas.ocradapter.api.model.CommonDetectModelParams";
                break;
            }
            case 6: {
                className = "com.mpaas.ocr.model.api.CarLicenseModelParams";
                break;
            }
            case 7: {
                className = "com.mpaas.ocr.model.api.VinCodeModelParams";
                break;
            }
            case 8: {
                className = "com.mpaas.ocr.model.api.DrivingLicenseFrontModelParams";
                break;
            }
            case 9: {
                className = "com.mpaas.ocr.model.api.DrivingLicenseBackModelParams";
                break;
            }
            case 10: {
                className = "com.mpaas.ocr.model.api.DriverLicenseFrontModelParams";
                break;
            }
            case 11: {
                className = "com.mpaas.ocr.model.api.DriverLicenseBackModelParams";
                break;
            }
            case 12: {
                className = "com.mpaas.ocr.model.api.PassPortModelParams";
                break;
            }
            case 13: {
                className = "com.mpaas.ocr.model.api.GasMeterModelParams";
                break;
            }
            case 14:
            {
                // 人像面单双帧联合
                className = "com.mpaas.ocr.model.idcardframe.api.OCRIdCardRenXiangFrameModelParams";
                break;
            }
            case 15: {
                // 国徽面单双帧联合
                className = "com.mpaas.ocr.model.idcardframe.api.OCRIdCardGuoHuiFrameModelParams";
                break;
            }
            case 16: {
                // 银行卡（正面）单双帧联合
                className = "com.mpaas.ocr.model.bankframe.api.OCRBankFrameModelParams";
                break;
            }
            default:
                break;
        }
        ModelParam params = null;
        // Every failure is swallowed and yields null: a missing class, no public no-argument
        // constructor, a throwing constructor, or a class that is not a ModelParam.
        try {
            // An unmatched type leaves className null, which isEmpty treats as empty, so no class
            // is loaded.
            if (!TextUtils.isEmpty(className)) {
                Class<?> clz = Class.forName(className);
                Constructor<?> constructor = clz.getConstructor();
                params = (ModelParam) constructor.newInstance();
            }
        } catch (Throwable ignored) {
        }
        return params;
    }
}
