package com.weldabex.android.ui.main;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldabex.android.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the main screen on one tab and reads the rows of a tab's list.
 */
public final class MainScreen {
    private MainScreen() {
    }

    public static MainActivity start(int page) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page);
        // Applies the page change and the tab's data load before any rows are read.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The tab's root view: its error text is child 0, its list child 1. */
    public static ViewGroup page(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (ViewGroup) fragment.getView();
            }
        }
        // Fails with the fragment type rather than a null pointer later on.
        throw new AssertionError("no " + type);
    }

    /** Lays the list out tall enough for every row and returns the bound rows. */
    public static List<ViewGroup> rows(ViewGroup page) {
        RecyclerView list = (RecyclerView) page.getChildAt(1);
        // Measures 1080 by 200000 pixels. Rows that don't fit are never created as children, so
        // the great height makes every row bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200000);
        List<ViewGroup> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Pushes the bound values into the TextViews now. Each row must be a data-bound view,
            // because getBinding gives null for any other view.
            DataBindingUtil.getBinding(row).executePendingBindings();
            rows.add((ViewGroup) row);
        }
        return rows;
    }

    public static String text(ViewGroup row, int child) {
        // The child at that index must be a TextView, or the cast throws.
        return ((TextView) row.getChildAt(child)).getText().toString();
    }
}
