/*
 * The interface that the data binding compiler generates for an app in an Android Gradle build. This
 * build runs no such compiler, and the app declares no binding adapter that needs an instance, so it is
 * the empty interface that the compiler would write.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
