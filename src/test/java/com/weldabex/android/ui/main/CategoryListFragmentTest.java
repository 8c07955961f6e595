/*
 * Robolectric tests of the category tab that MainActivity shows as page 1. Each test seeds
 * categories and notes, starts the screen, and reads the rendered rows through MainScreen: a row's
 * child 0 is the category name and child 1 is its note-count text. The add-category dialog is
 * driven through the most recent AlertDialog, and the main looper is idled after each action so
 * that posted work and list updates finish before the asserts.
 */
package com.weldabex.android.ui.main;

import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldabex.android.InstantTaskExecutorRule;
import com.weldabex.android.R;
import com.weldabex.android.TestData;
import com.weldabex.android.repo.NotesRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {
    @Rule
    public InstantTaskExecutorRule rule = new InstantTaskExecutorRule();

    /** The note count shown in the category row of that name, or null when there is no such row. */
    private static String count(MainActivity activity, String name) {
        // MainScreen.rows lays the list out tall enough to bind every row, so a category further
        // down still gets checked, and the first row with a matching name wins.
        for (ViewGroup row : MainScreen.rows(MainScreen.page(activity, CategoryListFragment.class))) {
            if (MainScreen.text(row, 0).equals(name)) {
                return MainScreen.text(row, 1);
            }
        }
        // Returning null makes assertEquals report the expected count against null when no row has
        // that name.
        return null;
    }

    /** Types the name into the open category dialog and confirms it. */
    private static void confirm(String name) {
        // getLatestDialog returns the most recently shown dialog, so the caller must open the
        // add-category dialog before calling this.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted, so the repository and the list are
        // updated before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsCategoriesWithCountsAfterTheUncategorisedRow() {
        String one = TestData.unique("one");
        String none = TestData.unique("none");
        // One note goes into category one and none into category none, which covers both the
        // singular "1 note" and the plural "0 notes" forms.
        TestData.note("n", "", 0, TestData.category(one), 1000, 1, 2, "Main St");
        TestData.category(none);

        MainActivity activity = MainScreen.start(1);

        // Row 0 is read by position, because the uncategorised row is expected first no matter
        // which categories exist.
        ViewGroup first = MainScreen.rows(MainScreen.page(activity, CategoryListFragment.class)).get(0);
        assertEquals("Uncategorised", MainScreen.text(first, 0));
        assertEquals("1 note", count(activity, one));
        assertEquals("0 notes", count(activity, none));
    }

    @Test
    public void addsACategoryFromTheMenuButNotAnEmptyName() {
        MainActivity activity = MainScreen.start(1);
        // The category count is taken before the dialog, so a rejected name shows up as an
        // unchanged size.
        int before = NotesRepository.getInstance().getAllCategories().size();

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_add_category);
        ShadowLooper.idleMainLooper();
        // A name of only spaces must add nothing, so the size check after it expects the same
        // count as before.
        confirm("   ");
        assertEquals(before, NotesRepository.getInstance().getAllCategories().size());

        String name = TestData.unique("added");
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_add_category);
        ShadowLooper.idleMainLooper();
        confirm(name);
        // A newly added category is expected to show up in the list with a count of zero.
        assertEquals("0 notes", count(activity, name));
    }
}
