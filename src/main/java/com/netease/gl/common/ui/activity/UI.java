package com.netease.gl.common.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.netease.gl.R;
import com.netease.gl.service.base.base.ui.GLActivity;

/**
 * The base of the chat and team screens: a GLActivity whose layout's toolbar (R.id.toolbar), where
 * it has one, becomes the action bar and goes back; and the soft keyboard shown or hidden.
 */
public abstract class UI extends GLActivity {

    private static final long KEYBOARD_DELAY = 200;

    private Toolbar toolBar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolBar();
    }

    /**
     * Makes the layout's toolbar the action bar, its back button closing the screen. Screens
     * without one, or that set up their own, override it.
     */
    public void initToolBar() {
        View view = findViewById(R.id.toolbar);
        if (!(view instanceof Toolbar)) {
            return;
        }
        toolBar = (Toolbar) view;
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public Toolbar getToolBar() {
        return toolBar;
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Shows or hides the soft keyboard for the view that has the focus.
     */
    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = getCurrentFocus();
        if (isShow) {
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        } else if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Focuses the view and shows the keyboard for it a moment later, once the window can take it.
     */
    public void showKeyboardDelayed(View focus) {
        if (focus != null) {
            focus.requestFocus();
        }
        getWindow().getDecorView().postDelayed(() -> {
            if (!isFinishing()) {
                showKeyboard(true);
            }
        }, KEYBOARD_DELAY);
    }

    /**
     * Hides the title and the status bar; call before super.onCreate, as requestWindowFeature must come first.
     */
    public void asFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
