/*
 * Base for the SDK's modal dialogs. It gives each dialog a title-less style and makes it
 * non-cancelable. Once the view exists, it puts the dialog background on the root view and tags it
 * with a content description. It then passes the view to LightDarkSupport.setLightOrDarkMode so
 * the theme can adjust its colors.
 */
package com.netease.epay.brick.stface.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.netease.epay.brick.stface.R;
import com.netease.epay.sdk.base.theme.LightDarkSupport;

import java.lang.reflect.Method;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Finds setLightOrDarkMode by name with a (Context, View) signature and calls it statically;
     * any failure is printed and swallowed, so the dialog still shows with its default look.
     */
    private void handleCustomLightDark(View v) {
        Method method;
        try {
            String prefix = LightDarkSupport.EPAYSDK_PREFIX;
            method = LightDarkSupport.class.getMethod("setLightOrDarkMode", Context.class, View.class);
            if (method == null) {
                return;
            }
            method.invoke(LightDarkSupport.class, getContext(), v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.epaystface_dialog);
        // Back presses and outside touches do not close the dialog; subclasses dismiss it from
        // their own button handlers.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        v.setBackground(getResources().getDrawable(R.drawable.epaystface_bg_dialog));
        v.setContentDescription("epaysdk_alert_bg|GradientDrawable");
        handleCustomLightDark(v);
    }

}
