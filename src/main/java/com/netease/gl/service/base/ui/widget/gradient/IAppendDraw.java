package com.netease.gl.service.base.ui.widget.gradient;

import android.graphics.Canvas;
import android.view.View;

/**
 * Extra drawing that a layout hands its own view and canvas to (GradientLinearLayout, GradientRelativeLayout).
 */
public interface IAppendDraw {

    void onCreate(View view);

    void onDraw(View view, Canvas canvas);
}
