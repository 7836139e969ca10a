package com.netease.gl.servicemedia.imagepicker.option;

/** The shape of the crop box: a rectangle or a circle. */
public enum CropImageViewStyle {
    RECTANGLE, CIRCLE
}
