/*
 * Stand-in for castorflex's VerticalViewPager (an outside widget library that no registry serves): the refresh
 * layouts only recognise it as a target and read its adapter and current page. No screen of the app creates one,
 * so it is a plain ViewPager here.
 */
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
