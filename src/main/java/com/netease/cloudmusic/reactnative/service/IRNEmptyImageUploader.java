package com.netease.cloudmusic.reactnative.service;

import java.io.File;

/**
 * Uploads the screenshot of an empty RN screen and returns where it now lies.
 */
public interface IRNEmptyImageUploader {
    String uploadEmptyImage(File file);
}
