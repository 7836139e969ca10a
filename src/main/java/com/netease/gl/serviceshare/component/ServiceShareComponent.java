/*
 * Plugin component whose attach step hands the Application to Sdks.init; the annotation names
 * ServiceShareSdkImp as its impl, and detaching does nothing.
 */
package com.netease.gl.serviceshare.component;

import android.app.Application;

import com.plugin.component.IComponent;
import com.plugin.component.anno.AutoInjectComponent;

@AutoInjectComponent(impl = ServiceShareSdkImp.class)
public class ServiceShareComponent implements IComponent {
    @Override
    public void attachComponent(Application application) {
        Sdks.init(application);
    }

    @Override
    public void detachComponent() {

    }
}
