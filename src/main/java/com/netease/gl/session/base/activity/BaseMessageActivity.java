package com.netease.gl.session.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.netease.gl.R;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.common.fragment.TFragment;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.session.base.config.IMessageUIStrategy;
import com.netease.gl.session.base.viewmodel.BaseMessageViewModel;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import tracking.ViewClickTracker;

/**
 * 会话页的基类：标题栏、会话内容 Fragment（fragment()）与半浮窗。
 * sessionId 与 customization 取自启动的 intent；以半浮窗启动时 isFloatWindow 为 true。
 */
public abstract class BaseMessageActivity extends UI implements IMessageUIStrategy {

    protected String sessionId;

    protected SessionCustomization customization;

    protected boolean isFloatWindow;

    /**
     * 标题栏右侧的按钮（customization 的 buttons），ivLogo 为最后一个带图标的按钮的图标
     */
    protected List<View> rightCustomViewList = new ArrayList<>();

    protected ImageView ivLogo;

    /**
     * 放会话内容 Fragment 的容器
     */
    protected View contentView;

    protected BaseMessageViewModel baseMessageViewModel;

    private TFragment messageFragment;

    /**
     * 会话内容，为 null 时关闭页面
     */
    public abstract TFragment fragment();

    public int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    /**
     * 标题栏是否显示返回图标（否则显示带未读数的返回区）
     */
    public boolean needNavigateIcon() {
        return true;
    }

    public boolean needAudioPermission() {
        return true;
    }

    public boolean isWithSubTitle() {
        return false;
    }

    /**
     * 返回区是否显示未读总数
     */
    public boolean showUnreadCount() {
        return true;
    }

    /**
     * 是否支持新版界面
     */
    public boolean supportV2Feature() {
        return false;
    }

    @Override
    public boolean isV2() {
        return supportV2Feature();
    }

    public boolean isShowAsFloatWindow() {
        return false;
    }

    /**
     * 消息列表顶部让出的高度（标题栏之下的悬浮内容）
     */
    public int messageListTopInset() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        setContentView(getContentViewId());
        baseMessageViewModel = ViewModelProviders.of(this).get(BaseMessageViewModel.class);
        contentView = findViewById(R.id.message_fragment_container);
        FrameLayout header = findViewById(R.id.fl_header);
        if (header != null) {
            initHeader(header);
        }
        messageFragment = fragment();
        if (messageFragment == null) {
            finish();
            return;
        }
        addFragment(messageFragment.getContainerId(), messageFragment);
        if (isShowAsFloatWindow()) {
            showAsFloatWindow();
        }
    }

    private void parseIntent() {
        sessionId = getIntent().getStringExtra(Util.d(""));
        Object custom = getIntent().getSerializableExtra(Util.d(""));
        customization = custom instanceof SessionCustomization ? (SessionCustomization) custom : null;
        isFloatWindow = getIntent().getBooleanExtra(Util.d(""), false);
    }

    /**
     * 标题栏下方的头部区域，子类往里放内容
     */
    public void initHeader(FrameLayout parent) {
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        Toolbar toolBar = getToolBar();
        if (toolBar == null) {
            return;
        }
        if (!needNavigateIcon()) {
            toolBar.setNavigationIcon(null);
            View back = toolBar.findViewById(R.id.fl_back);
            if (back != null) {
                back.setVisibility(View.VISIBLE);
                back.setOnClickListener(v -> onBackPressed());
            }
        }
        if (customization != null) {
            addOptionButtons(toolBar, customization.buttons);
        }
    }

    private void addOptionButtons(Toolbar toolBar, List<SessionCustomization.OptionsButton> buttons) {
        if (buttons == null || buttons.isEmpty()) {
            return;
        }
        LinearLayout customView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.nim_action_bar_custom_view, null);
        for (SessionCustomization.OptionsButton button : buttons) {
            View childView = LayoutInflater.from(this).inflate(R.layout.nim_action_bar_image_view, customView, false);
            ImageView imageView = childView.findViewById(R.id.action_bar_image_view);
            TextView textView = childView.findViewById(R.id.action_bar_text_view);
            if (button.iconId > 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(button.iconId);
                ivLogo = imageView;
            } else {
                imageView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(button.btnText)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(button.btnText);
            } else {
                textView.setVisibility(View.GONE);
            }
            if (button.layoutId != 0) {
                childView.setId(button.layoutId);
            }
            childView.setOnClickListener(v -> {
                ViewClickTracker.trackViewOnClick(v);
                if (baseMessageViewModel != null && baseMessageViewModel.isEnableFifthRight()) {
                    return;
                }
                button.onClick(BaseMessageActivity.this, v, sessionId);
            });
            customView.addView(childView);
            rightCustomViewList.add(childView);
        }
        toolBar.addView(customView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    @Override
    public void setTitle(CharSequence title) {
        setToolbarTitle(title);
    }

    public void setToolbarTitle(CharSequence title) {
        Toolbar toolBar = getToolBar();
        if (toolBar != null) {
            toolBar.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    public void setSubTitle(String title) {
        Toolbar toolBar = getToolBar();
        if (toolBar != null && isWithSubTitle()) {
            toolBar.setSubtitle(TextUtils.isEmpty(title) ? null : title);
        }
    }

    /**
     * 收成半浮窗：显示浮窗条，藏起标题栏和头部
     */
    public void showAsFloatWindow() {
        isFloatWindow = true;
        setVisible(R.id.float_bar, View.VISIBLE);
        setVisible(R.id.toolbar, View.GONE);
        setVisible(R.id.fl_header, View.GONE);
        View expand = findViewById(R.id.iv_float_expand);
        if (expand != null) {
            expand.setOnClickListener(v -> showAsNormalWindow());
        }
        View close = findViewById(R.id.iv_float_close);
        if (close != null) {
            close.setOnClickListener(v -> exitFloatWindow());
        }
    }

    /**
     * 从半浮窗展开成全屏
     */
    public void showAsNormalWindow() {
        isFloatWindow = false;
        setVisible(R.id.float_bar, View.GONE);
        setVisible(R.id.toolbar, View.VISIBLE);
        setVisible(R.id.fl_header, View.VISIBLE);
    }

    /**
     * 关掉半浮窗
     */
    public void exitFloatWindow() {
        finish();
    }

    private void setVisible(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }
}
