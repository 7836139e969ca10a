package com.netease.gl.serviceshortvideo.ai.model;

/**
 * The action parameters that the face-detect token request hands to the face check, in either of
 * its two forms (FaceDetectActionParam, FaceDetectActionParamV2).
 */
public interface IFaceDetectActionParam {
}
