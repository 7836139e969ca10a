/*
 * Stand-in for a Lynx UI behavior (com.lynx.tasm.behavior.Behavior): the tag name and the factory of its
 * UI. The renderer is not part of this build, so nothing asks the factory for a UI.
 */
package com.lynx.tasm.behavior;

import com.lynx.tasm.behavior.ui.LynxUI;

public abstract class Behavior {
    private final String name;

    public Behavior(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public LynxUI createUI(LynxContext context) {
        throw new UnsupportedOperationException("createUI not implemented in " + getClass().getName() + ", " + name);
    }
}
