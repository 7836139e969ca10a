package com.netease.gl.servicemedia.imagepicker.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** The image preview's enter and exit transitions and the on-screen bounds they animate between. */
public interface ITransitionHelper {
    boolean supportSharedElementTransition();

    boolean supportTransition();

    void startExitTransition(Activity current, ViewGroup rootView, ImageView imageView, Rect rect, TransitionListenerAdapter transitionListener);

    int getTransitionDuration();

    void setTransitionDuration(int duration);

    Rect getSingleViewRectGlobal(View view);

    ArrayList<Rect> getSudokuImgRect(ViewGroup viewGroup);

    TransitionListenerAdapter getTransitionListenerForAlphaBackground(View animRootView);

    /** A transition listener whose callbacks do nothing unless overridden. */
    abstract class TransitionListenerAdapter implements Transition.TransitionListener {
        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }
    }
}
