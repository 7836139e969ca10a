package com.netease.componentview.constant;

/**
 * The moments of a page (activity or fragment) at which a component view can run; see
 * {@code IComponentView.time()}. UNDEFINE runs only when called by class through the manager.
 */
public enum AndroidLifeCycle {
    UNDEFINE(0),
    ON_CREATE(1),
    ON_START(2),
    ON_RESUME(3),
    ON_PAUSE(4),
    ON_STOP(5),
    ON_DESTROY(6);

    private final int value;

    AndroidLifeCycle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
