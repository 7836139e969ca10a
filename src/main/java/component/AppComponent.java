package component;

import android.app.Application;

/**
 * A component that the start attaches (listed in the plugin_components array that
 * com.plugin.component.ComponentManager reads).
 */
public interface AppComponent {
    void attachComponent(Application application);
}
