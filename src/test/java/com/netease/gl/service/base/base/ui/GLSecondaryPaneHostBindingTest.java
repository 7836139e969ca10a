package com.netease.gl.service.base.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.netease.gl.glbase.ui.window.GLAdaptivePaneLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The back key in a host's secondary pane. */
@RunWith(RobolectricTestRunner.class)
public class GLSecondaryPaneHostBindingTest {

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    @Test
    public void backFromAPushedPageShowsThePageUnderIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GLAdaptivePaneLayout layout = new GLAdaptivePaneLayout(activity);
        FrameLayout pane = new FrameLayout(activity);
        pane.setId(View.generateViewId());
        layout.addView(pane);
        activity.setContentView(layout);
        FragmentManager manager = activity.getSupportFragmentManager();
        GLSecondaryPaneHostSpecModel spec = new GLSecondaryPaneHostSpecModel(layout, pane.getId());
        GLSecondaryPaneHostBinding host = new GLSecondaryPaneHostBinding(manager, () -> spec);
        host.openRootPage("test", "root", PageFragment.class, null, new GLSecondaryPanePresentationModel());
        Fragment root = host.currentPage();
        assertTrue(GLSecondaryPaneNavigation.pushInCurrentPane(root, PageFragment.class, null));
        manager.executePendingTransactions();

        host.handleBack();
        manager.executePendingTransactions();

        assertTrue(host.isPaneOpen());
        assertSame(root, host.currentPage());
        assertFalse(root.isHidden());
        assertEquals(0, manager.getBackStackEntryCount());
    }
}
