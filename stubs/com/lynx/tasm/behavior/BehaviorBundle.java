/*
 * Stand-in for the Lynx renderer's set of UI behaviors (com.lynx.tasm.behavior.BehaviorBundle); the
 * renderer is not part of this build.
 */
package com.lynx.tasm.behavior;

import java.util.List;

public interface BehaviorBundle {
    List<Behavior> create();
}
