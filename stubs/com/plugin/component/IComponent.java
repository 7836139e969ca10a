// Stand-in for the component plugin's runtime (com.plugin.component), which no registry serves:
// a component that the app attaches at start.
package com.plugin.component;

import android.app.Application;

public interface IComponent {
    void attachComponent(Application application);

    default void detachComponent() {
    }
}
