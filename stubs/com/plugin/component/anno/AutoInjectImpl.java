// Stand-in for the component plugin's runtime (com.plugin.component): marks the implementation of an SDK interface.
package com.plugin.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoInjectImpl {
    Class<?> sdk();
}
