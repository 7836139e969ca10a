/*
 * Hosts a text-editing panel for cover text in one of two modes: a normal mode that carries a
 * font, a color and a flag for whether the color applies to the text, or a special mode that
 * carries a TextStyle serialized as JSON. Callers start it through startNormal or startSpecial,
 * which pack the inputs into an Intent and launch it for a result with a shared-element
 * transition. onCreate unpacks them in initExtra and hands them to the panel in initView. When the
 * panel confirms, the edited values go back in a RESULT_OK Intent and the activity finishes. Every
 * method except supportSwipeBack first asks PatchProxy whether a redirect handles the call, and
 * returns early if so.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityVideoCoverTextPanelBinding;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoCoverTextPanel;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.TextStyle;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class VideoCoverTextPanelActivity extends GLActivity{

    public static final String EXTRA_NORMAL = "extra_normal";
    public static final String EXTRA_STYLE = "extra_style";
    public static final String EXTRA_COLOR_FOR_TEXT = "extra_color_for_text";
    public static final String EXTRA_COLOR = "extra_color";
    public static final String EXTRA_FONT = "extra_font";
    public static final String EXTRA_CONTENT = "extra_content";

    public static ChangeQuickRedirect changeQuickRedirect;

    ActivityVideoCoverTextPanelBinding mBinding;
    /**
     * These defaults stand when the launching Intent is null or lacks the extras: normal mode,
     * color applied to the text, white, and no font.
     */
    private boolean isNormal = true;
    private boolean isColorForText = true;
    private int mNormalCurrentColor = Color.WHITE;
    private String mNormalCurrentFont = null;
    /**
     * Parsed from the JSON extra only in special mode, so it stays null in normal mode.
     */
    private TextStyle mTextStyle;
    private String mContent;

    private void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The mode flag is read first because it decides which group of extras to read; the
            // content extra at the end is read in both modes.
            isNormal = intent.getBooleanExtra(Util.d(""), true);
            if (isNormal) {
                isColorForText = intent.getBooleanExtra(Util.d(""), true);
                mNormalCurrentColor = intent.getIntExtra(Util.d(""), Color.WHITE);
                mNormalCurrentFont = intent.getStringExtra(Util.d(""));
            } else {
                mTextStyle = JsonUtil.fromJson(intent.getStringExtra(Util.d("")), TextStyle.class);
            }
            mContent = intent.getStringExtra(Util.d(""));
        }

    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 回调
        mBinding.panel.setCallback(new VideoCoverTextPanel.PanelCallback() {
            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121193, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Close goes through onBackPressed, so the keyboard is hidden the same way as on a
                // back press and no result is set.
                onBackPressed();
            }

            @Override
            public void onConfirmNormal(String content, String currFont, int currColor, boolean isColorForText) {
                if (PatchProxy.proxy(new Object[]{content, currFont, new Integer(currColor), new Byte(isColorForText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121195, new Class[]{String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Puts the same values in the same order that startNormal uses for its launch
                // extras, ending with a true mode flag.
                Intent intent = new Intent();
                intent.putExtra(Util.d(""), content);
                intent.putExtra(Util.d(""), currFont);
                intent.putExtra(Util.d(""), currColor);
                intent.putExtra(Util.d(""), isColorForText);
                intent.putExtra(Util.d(""), true);
                setResult(Activity.RESULT_OK, intent);
                // The keyboard is hidden while the edit text is still attached, before finish
                // tears the screen down.
                KeyboardUtils.hideKeyboard(mBinding.panel.getEditText());
                finish();
            }

            @Override
            public void onConfirmSpecial(String content, TextStyle textStyle) {
                if (PatchProxy.proxy(new Object[]{content, textStyle}, this, changeQuickRedirect, false, 121194, new Class[]{String.class, TextStyle.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(Util.d(""), content);
                // TextStyle travels as a JSON string, just as startSpecial sends it and initExtra
                // parses it; the false flag marks special mode.
                intent.putExtra(Util.d(""), JsonUtil.toJsonString(textStyle));
                intent.putExtra(Util.d(""), false);
                setResult(Activity.RESULT_OK, intent);
                KeyboardUtils.hideKeyboard(mBinding.panel.getEditText());
                finish();
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 121196, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The bottom mask only ever grows, to the tallest keyboard height reported so far.
                // For example, a 300 px mask and an 800 px keyboard give 800; a later report of 0
                // leaves it at 800. A null LayoutParams skips the update.
                ViewGroup.LayoutParams lp = mBinding.vMaskBottom.getLayoutParams();
                if (lp != null && height > lp.height) {
                    lp.height = height;
                    mBinding.vMaskBottom.setLayoutParams(lp);
                }
            }
        });

        // Runs after initExtra, so the panel receives the mode and values parsed from the
        // launching Intent.
        if (isNormal) {
            mBinding.panel.showNormalStyleView(mContent, mNormalCurrentFont, mNormalCurrentColor, isColorForText);
        } else {
            mBinding.panel.showSpecialStyleView(mContent, mTextStyle);
        }

        //点击屏幕所有区域都监听确定按钮
        mBinding.vMaskBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the mask or the panel itself confirms through performOK rather than
                // dismissing. The tracker call sits before the PatchProxy guard, so the click is
                // tracked even when the rest is redirected.
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 121197, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mBinding.panel.performOK();
            }
        });
        mBinding.panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 121198, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mBinding.panel.performOK();
            }
        });

        // The keyboard is requested 200 ms after setup rather than at once, giving the panel's
        // edit text time to be laid out before it is asked to take input.
        mBinding.panel.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121199, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                KeyboardUtils.showKeyboard(mBinding.panel.getEditText());
            }
        }, 200);

    }

    @Override
    public boolean supportSwipeBack() {
        // Turns off swipe-back, so a swipe gesture does not leave the screen.
        return false;
    }

    private static void startForActivityResult(Activity activity, Intent intent, int requestCode, View sharedElement) {
        if (PatchProxy.proxy(new Object[]{activity, intent, new Integer(requestCode), sharedElement}, null, changeQuickRedirect, true, 121186, new Class[]{Activity.class, Intent.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // sharedElement must not be null, because its transition name is read unconditionally.
        // Without a transition name it is left out of the pairs, and the animation still runs with
        // any bar backgrounds that are added.
        String transitionName = sharedElement.getTransitionName();
        List<Pair<View, String>> list = new ArrayList<>();
        if (transitionName != null) {
            list.add(Pair.create(sharedElement, transitionName));
        }

        // The status and navigation bar backgrounds are added as shared elements only when this
        // window has them, each under a name from Util.d.
        View view1 = activity.findViewById(android.R.id.statusBarBackground);
        View view2 = activity.findViewById(android.R.id.navigationBarBackground);
        if (view1 != null) list.add(Pair.create(view1, Util.d("")));
        if (view2 != null) list.add(Pair.create(view2, Util.d("")));
        // The pair list is turned into an array of exactly its size, so the transition gets
        // between zero and three pairs.
        activity.startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(activity, list.toArray(new Pair[list.size()])).toBundle());
    }

    public static void startNormal(Activity activity, String content, String currFont, int currColor, boolean isColorForText, int requestCode, View sharedElement) {
        if (PatchProxy.proxy(new Object[]{activity, content, currFont, new Integer(currColor), new Byte(isColorForText ? (byte) 1 : (byte) 0), new Integer(requestCode), sharedElement}, null, changeQuickRedirect, true, 121184, new Class[]{Activity.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, VideoCoverTextPanelActivity.class);
        intent.putExtra(Util.d(""), content);
        intent.putExtra(Util.d(""), currFont);
        intent.putExtra(Util.d(""), currColor);
        intent.putExtra(Util.d(""), isColorForText);
        // The last boolean extra marks normal mode; initExtra reads it first to choose which
        // extras to parse.
        intent.putExtra(Util.d(""), true);
        startForActivityResult(activity, intent, requestCode, sharedElement);
    }

    public static void startSpecial(Activity activity, String content, TextStyle textStyle, int requestCode, View sharedElement) {
        if (PatchProxy.proxy(new Object[]{activity, content, textStyle, new Integer(requestCode), sharedElement}, null, changeQuickRedirect, true, 121185, new Class[]{Activity.class, String.class, TextStyle.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, VideoCoverTextPanelActivity.class);
        intent.putExtra(Util.d(""), content);
        intent.putExtra(Util.d(""), JsonUtil.toJsonString(textStyle));
        // False here marks special mode, so initExtra parses the JSON style instead of font and
        // color.
        intent.putExtra(Util.d(""), false);
        startForActivityResult(activity, intent, requestCode, sharedElement);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 121187, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before initView reads the panel and mask from it. initExtra also
        // runs before initView because the views are filled from the fields it sets.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_cover_text_panel);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        EventbusUtil.register(this);
        initExtra();
        initView();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Applies no enter animation and a fade-out exit on each pause. Any exception from it
            // is printed and ignored, so super.onPause still runs.
            overridePendingTransition(0, R.anim.activity_fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the keyboard before the default back handling runs; this path sets no result.
        KeyboardUtils.hideKeyboard(mBinding.panel.getEditText());
        super.onBackPressed();
    }
}
