/*
 * Stand-in for the image editor library's text edit callback (package fg of the shipped, shrunk build of
 * me.kareluo.imaging; not served by Maven Central): told the text when a text panel is confirmed.
 */
package fg;

import me.kareluo.imaging.core.IMGText;

public interface TextEditCallback {
    void onText(IMGText text);
}
