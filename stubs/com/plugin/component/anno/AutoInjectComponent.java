// Stand-in for the component plugin's runtime (com.plugin.component): marks a component and its SDK implementation.
package com.plugin.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoInjectComponent {
    Class<?> impl();
}
