// Stand-in for the component plugin's runtime (com.plugin.component), which no registry serves. The plugin
// writes its component table at build time; here the table is the app's string arrays
// "plugin_components" (component classes, attached in that order) and "plugin_sdk_impls"
// ("sdk interface=implementation"). Classes that the build does not hold are passed over.
package com.plugin.component;

import android.app.Application;
import android.content.res.Resources;

public final class ComponentManager {
    public static Application application;
    private static boolean initialized;

    private ComponentManager() {
    }

    public static synchronized void init(Application app) {
        if (initialized) {
            return;
        }
        initialized = true;
        application = app;
        for (String entry : array(app, "plugin_sdk_impls")) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                SdkManager.register(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
            }
        }
        for (String name : array(app, "plugin_components")) {
            Object component = newInstance(name);
            if (component != null) {
                attach(component, app);
            }
        }
    }

    // The app's components implement IComponent or an interface of their own with the same attachComponent.
    private static void attach(Object component, Application app) {
        if (component instanceof IComponent) {
            ((IComponent) component).attachComponent(app);
            return;
        }
        try {
            component.getClass().getMethod("attachComponent", Application.class).invoke(component, app);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            // not a component
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        }
    }

    static Object newInstance(String className) {
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return null; // not in this build
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + className, e);
        }
    }

    private static String[] array(Application app, String name) {
        Resources res = app.getResources();
        int id = res.getIdentifier(name, "array", app.getPackageName());
        return id == 0 ? new String[0] : res.getStringArray(id);
    }
}
