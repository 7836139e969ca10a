package com.netease.aoe;

/** The quality thresholds handed to AIFaceSuite.setFaceParams; the native side reads them. */
public class FaceQualityParams {
}
