/*
 * Holds licence records for OCR scanning and face detection, each with a hash, time and download
 * URL, behind getters that return null whenever the matching record is absent.
 */
package com.netease.epay.sdk.model;

public class SenseTimeLicenceInfo {
    public static final String cmd_ocr = "ocr";
    public static final String cmd_face = "face";

    /**
     * Neither record is assigned by any code in this class, so these stay null unless set from
     * outside it.
     */
    private Info ocrScanLicenceInfo;
    private Info faceDetectLicenceInfo;


    public static class Info{
        public String licenseHash;
        public String licenceTime;
        public String licenceDownloadUrl;

        /**
         * The private constructor means only this class can create Info instances directly.
         */
        private Info() {}
    }

    public String getFaceLicenseHash(){
        return  faceDetectLicenceInfo!= null ? faceDetectLicenceInfo.licenseHash: null;
    }

    public String getFaceLicenseTime(){
        return faceDetectLicenceInfo!= null ? faceDetectLicenceInfo.licenceTime: null;
    }

    public String getFaceLicenseUrl(){
        return faceDetectLicenceInfo!= null ? faceDetectLicenceInfo.licenceDownloadUrl: null;
    }


    public String getOcrLicenseHash(){
        return ocrScanLicenceInfo!= null ? ocrScanLicenceInfo.licenseHash: null;
    }

    public String getOcrLicenseTime(){
        return ocrScanLicenceInfo!= null ? ocrScanLicenceInfo.licenceTime : null;
    }

    public String getOcrLicenseUrl(){
        return ocrScanLicenceInfo!= null ? ocrScanLicenceInfo.licenceDownloadUrl: null;
    }

}
