/*
 * Stand-in for the skin-support library's SkinCompatSupportable (Android-skin-support, not served by Maven
 * Central): a view that takes the current skin's resources when told to.
 */
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
