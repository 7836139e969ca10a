package trackutil;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.material.tabs.TabLayout;

/**
 * The text the auto-track SDK reports for a click: where the view sits in its window, as the chain of
 * class names with the index among siblings (and the id name where there is one), from the root down.
 */
public final class ViewPathUtil {

    private ViewPathUtil() {
    }

    public static String getViewPath(View view) {
        if (view == null) {
            return "";
        }
        StringBuilder path = new StringBuilder();
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            String segment = segment(current, parent instanceof ViewGroup ? (ViewGroup) parent : null);
            path.insert(0, path.length() == 0 ? segment : segment + "/");
            current = parent instanceof View ? (View) parent : null;
        }
        return path.toString();
    }

    /** A selected tab: the path of the tab's view and the tab's text and position. */
    public static String getTabPath(Object tab) {
        if (tab instanceof TabLayout.Tab) {
            TabLayout.Tab t = (TabLayout.Tab) tab;
            CharSequence text = t.getText();
            return getViewPath(t.view) + "[" + t.getPosition() + "]" + (text != null ? text : "");
        }
        return tab == null ? "" : tab.getClass().getSimpleName();
    }

    private static String segment(View view, ViewGroup parent) {
        StringBuilder segment = new StringBuilder(view.getClass().getSimpleName());
        if (parent != null) {
            segment.append('[').append(parent.indexOfChild(view)).append(']');
        }
        int id = view.getId();
        if (id != View.NO_ID) {
            try {
                segment.append('#').append(view.getResources().getResourceEntryName(id));
            } catch (Resources.NotFoundException e) {
                segment.append('#').append(id);
            }
        }
        return segment.toString();
    }
}
