// Stand-in for part of the panel-switch library (com.effective.android:panelSwitchHelper), which no registry here serves.
// Switches the area below an input between the soft keyboard, one of the panels (views implementing IPanelView
// under the root view, each opened by the view with its trigger id) and nothing. Two builders: Builder for a
// window or a fragment, KeyboardHelperBuilder for a fragment (the same job in other names).
package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.ContentScrollMeasurerBuilder;
import com.effective.android.panel.interfaces.PanelHeightMeasurer;
import com.effective.android.panel.interfaces.PanelHeightProvider;
import com.effective.android.panel.interfaces.PanelOffsetProvider;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListenerBuilder;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.PanelStateListener;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.IPanelView;

import java.util.ArrayList;
import java.util.List;

public class PanelSwitchHelper {

    /** Below this many pixels a change of the visible frame is taken for bars, not the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final Window window;
    private final View rootView;
    private final List<OnPanelChangeListener> changeListeners;
    private final List<PanelStateListener> stateListeners;
    private final List<PanelHeightMeasurer> heightMeasurers;
    private final List<ContentScrollMeasurer> scrollMeasurers;
    private final boolean enabled;
    private final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
    private final List<IPanelView> panels = new ArrayList<>();
    private EditText input;
    private PanelSwitchLayout switchLayout;
    private IPanelView currentPanel;
    private boolean keyboardShown;
    private int keyboardHeight;

    private PanelSwitchHelper(Window window, View rootView, List<OnPanelChangeListener> changeListeners,
                              List<PanelStateListener> stateListeners, List<PanelHeightMeasurer> heightMeasurers,
                              List<ContentScrollMeasurer> scrollMeasurers, boolean enabled) {
        this.window = window;
        this.rootView = rootView;
        this.changeListeners = changeListeners;
        this.stateListeners = stateListeners;
        this.heightMeasurers = heightMeasurers;
        this.scrollMeasurers = scrollMeasurers;
        this.enabled = enabled;
        collect(rootView);
        for (IPanelView panel : panels) {
            ((View) panel).setVisibility(View.GONE);
            View trigger = rootView.findViewById(panel.getBindingTriggerViewId());
            if (trigger != null) {
                trigger.setOnClickListener(v -> onTriggerClick(panel));
            }
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard();
            }
        });
    }

    private void collect(View view) {
        if (view instanceof IPanelView) {
            panels.add((IPanelView) view);
        } else if (view instanceof EditText && input == null) {
            input = (EditText) view;
        } else if (view instanceof PanelSwitchLayout && switchLayout == null) {
            switchLayout = (PanelSwitchLayout) view;
        }
        if (view instanceof ViewGroup && !(view instanceof IPanelView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    private void onTriggerClick(IPanelView panel) {
        if (!enabled) {
            return;
        }
        if (panel == currentPanel) {
            if (panel.isTriggerViewCanToggle()) {
                switchToKeyboard(false);
            }
            return;
        }
        openPanel(panel);
    }

    /** Opens the panel whose trigger view has the given id. */
    public void toPanelState(int triggerViewId) {
        for (IPanelView panel : panels) {
            if (panel.getBindingTriggerViewId() == triggerViewId) {
                openPanel(panel);
                return;
            }
        }
    }

    private void openPanel(IPanelView panel) {
        hideSoftInput();
        View panelView = (View) panel;
        int oldWidth = panelView.getWidth();
        int oldHeight = panelView.getHeight();
        for (IPanelView other : panels) {
            if (other != panel) {
                ((View) other).setVisibility(View.GONE);
            }
        }
        int height = panelHeight(panel);
        if (height > 0) {
            ViewGroup.LayoutParams params = panelView.getLayoutParams();
            if (params != null) {
                params.height = height;
                panelView.setLayoutParams(params);
            }
        }
        panelView.setVisibility(View.VISIBLE);
        currentPanel = panel;
        boolean portrait = rootView.getResources().getConfiguration().orientation
                != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        int width = rootView.getWidth();
        for (OnPanelChangeListener listener : changeListeners) {
            listener.onPanel(panel);
            listener.onPanelSizeChange(panel, portrait, oldWidth, oldHeight, width, height);
        }
        for (PanelStateListener listener : stateListeners) {
            listener.onPanelShown(panel);
            listener.onPanelSizeChanged(panel, true, height, oldHeight, width, oldWidth);
        }
        scrollContent(height);
    }

    private int panelHeight(IPanelView panel) {
        int known = keyboardHeight > 0 ? keyboardHeight
                : switchLayout != null ? switchLayout.getKeyboardHeight() : 0;
        for (PanelHeightMeasurer measurer : heightMeasurers) {
            if (measurer.getPanelTriggerId() == panel.getBindingTriggerViewId()) {
                return measurer.synchronizeKeyboardHeight() && known > 0
                        ? known : measurer.getTargetPanelDefaultHeight();
            }
        }
        return known;
    }

    private void scrollContent(int height) {
        for (ContentScrollMeasurer measurer : scrollMeasurers) {
            View content = rootView.findViewById(measurer.getScrollViewId());
            int distance = measurer.getScrollDistance(height);
            if (content != null && distance > 0) {
                content.scrollBy(0, distance);
            }
        }
    }

    /** Shows the soft keyboard for the input in place of any panel. */
    public void switchToKeyboard(boolean async) {
        if (input == null) {
            return;
        }
        if (async) {
            input.post(this::showSoftInput);
        } else {
            showSoftInput();
        }
    }

    /** Brings the input back with the keyboard. */
    public void showPanel() {
        switchToKeyboard(false);
    }

    /** Hides the keyboard and every panel. */
    public void hidePanel() {
        hideSoftInput();
        // A closing keyboard is reported by checkKeyboard; a closing panel here.
        boolean panelOpen = currentPanel != null;
        for (IPanelView panel : panels) {
            ((View) panel).setVisibility(View.GONE);
        }
        currentPanel = null;
        if (panelOpen) {
            notifyNone();
        }
    }

    public void reset() {
        hidePanel();
    }

    /** True when neither the keyboard nor a panel is open. */
    public boolean isResetState() {
        return currentPanel == null && !keyboardShown;
    }

    public void resetState() {
        hidePanel();
    }

    public void toKeyboardState(boolean async) {
        switchToKeyboard(async);
    }

    private void showSoftInput() {
        for (IPanelView panel : panels) {
            ((View) panel).setVisibility(View.GONE);
        }
        currentPanel = null;
        input.requestFocus();
        InputMethodManager imm = inputMethodManager();
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = inputMethodManager();
        View focus = input != null ? input : rootView;
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void checkKeyboard() {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int height = decor.getRootView().getHeight() - frame.bottom;
        boolean shown = height > MIN_KEYBOARD_HEIGHT;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        for (OnKeyboardStateListener listener : keyboardListeners) {
            listener.onKeyboardChange(shown, shown ? height : 0);
        }
        if (shown) {
            keyboardHeight = height;
            for (IPanelView panel : panels) {
                ((View) panel).setVisibility(View.GONE);
            }
            currentPanel = null;
            for (OnPanelChangeListener listener : changeListeners) {
                listener.onKeyboard();
            }
            for (PanelStateListener listener : stateListeners) {
                listener.onKeyboardShown();
            }
            scrollContent(height);
        } else if (currentPanel == null) {
            notifyNone();
        }
    }

    private void notifyNone() {
        for (OnPanelChangeListener listener : changeListeners) {
            listener.onNone();
        }
        for (PanelStateListener listener : stateListeners) {
            listener.onAllHidden();
        }
    }

    /** For a dialog or activity window and the view that holds the input and its panels. */
    public static class Builder {
        private final Window window;
        private final View rootView;
        private final List<OnPanelChangeListener> listeners = new ArrayList<>();
        private final List<PanelHeightMeasurer> measurers = new ArrayList<>();
        private final List<ContentScrollMeasurer> scrollMeasurers = new ArrayList<>();
        private final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
        private boolean floatInput;

        public Builder(Window window, View rootView) {
            this.window = window;
            this.rootView = rootView;
        }

        public Builder(Fragment fragment) {
            this(fragment.getActivity() != null ? fragment.getActivity().getWindow() : null, fragment.getView());
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            listeners.add(listener);
            return this;
        }

        public Builder setPanelListener(OnPanelChangeListener listener) {
            return addPanelChangeListener(listener);
        }

        public Builder addPanelHeightMeasurer(PanelHeightMeasurer measurer) {
            measurers.add(measurer);
            return this;
        }

        public Builder setTriggerProvider(PanelHeightMeasurer measurer) {
            return addPanelHeightMeasurer(measurer);
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            scrollMeasurers.add(measurer);
            return this;
        }

        /** Kotlin: addContentScrollMeasurer { getScrollDistance { ... }; getScrollViewId { ... } }. */
        public Builder addContentScrollMeasurer(Function1<? super ContentScrollMeasurerBuilder, Unit> block) {
            ContentScrollMeasurerBuilder measurer = new ContentScrollMeasurerBuilder();
            block.invoke(measurer);
            return addContentScrollMeasurer(measurer);
        }

        /** Kotlin: addKeyboardStateListener { onKeyboardChange { visible, height -> ... } }. */
        public Builder addKeyboardStateListener(Function1<? super OnKeyboardStateListenerBuilder, Unit> block) {
            OnKeyboardStateListenerBuilder listener = new OnKeyboardStateListenerBuilder();
            block.invoke(listener);
            keyboardListeners.add(listener);
            return this;
        }

        /** The input floats over the content (a dialog); nothing else changes here. */
        public Builder setFloatInput(boolean floatInput) {
            this.floatInput = floatInput;
            return this;
        }

        public PanelSwitchHelper build() {
            PanelSwitchHelper helper = new PanelSwitchHelper(window, rootView, listeners, new ArrayList<>(), measurers,
                    scrollMeasurers, true);
            helper.keyboardListeners.addAll(keyboardListeners);
            return helper;
        }
    }

    /** For a fragment whose view holds the input and its panels. */
    public static class KeyboardHelperBuilder {
        private final Window window;
        private View rootView;
        private final List<PanelStateListener> listeners = new ArrayList<>();
        private final List<PanelHeightMeasurer> measurers = new ArrayList<>();
        private final List<ContentScrollMeasurer> scrollMeasurers = new ArrayList<>();
        private boolean enabled = true;

        public KeyboardHelperBuilder(Fragment fragment) {
            Activity activity = fragment.getActivity();
            this.window = activity != null ? activity.getWindow() : null;
            this.rootView = fragment.getView();
        }

        public KeyboardHelperBuilder setRootView(View rootView) {
            this.rootView = rootView;
            return this;
        }

        public KeyboardHelperBuilder addPanelStateListener(PanelStateListener listener) {
            listeners.add(listener);
            return this;
        }

        public KeyboardHelperBuilder setScrollOffsetProvider(PanelOffsetProvider provider) {
            scrollMeasurers.add(new ContentScrollMeasurer() {
                @Override
                public int getScrollDistance(int defaultDistance) {
                    return provider.getScrollOffset(defaultDistance);
                }

                @Override
                public int getScrollViewId() {
                    return provider.getContentViewId();
                }
            });
            return this;
        }

        public KeyboardHelperBuilder addPanelHeightProvider(PanelHeightProvider provider) {
            measurers.add(new PanelHeightMeasurer() {
                @Override
                public int getPanelTriggerId() {
                    return provider.getTriggerViewId();
                }

                @Override
                public int getTargetPanelDefaultHeight() {
                    return provider.getPanelHeight();
                }

                @Override
                public boolean synchronizeKeyboardHeight() {
                    return provider.synchronizeKeyboardHeight();
                }
            });
            return this;
        }

        public KeyboardHelperBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(window, rootView, new ArrayList<>(), listeners, measurers, scrollMeasurers,
                    enabled);
        }
    }
}
