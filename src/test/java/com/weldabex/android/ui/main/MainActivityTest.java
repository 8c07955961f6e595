/*
 * Robolectric tests of the main screen's notes tab (page 0). They check that the sort order picked
 * in settings controls the list order and that clicking a row opens the note. The sort order is
 * set through the real settings screen before MainActivity starts, so the list reads the setting
 * when it first loads. Each row is read by child index: 0 is the title, 3 the address and 4 the
 * first line of the content.
 */
package com.weldabex.android.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.weldabex.android.InstantTaskExecutorRule;
import com.weldabex.android.R;
import com.weldabex.android.TestData;
import com.weldabex.android.ui.settings.SettingsActivity;
import com.weldabex.android.ui.settings.SettingsFragment;
import com.weldabex.android.ui.viewnote.MemoDetailsActivity;
import com.weldabex.android.vo.Note;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public InstantTaskExecutorRule rule = new InstantTaskExecutorRule();

    /**
     * The two-line content lets the tests check that a row shows only the first line.
     */
    private static Note note(String title, long created) {
        return TestData.note(title, "first line\nsecond line", 3, 0, created, 1, 2, "Main St");
    }

    /** Picks the entry at index in the settings screen's notes sort-order list. */
    private static void chooseNotesSortOrder(int index) {
        // The preference list is found by matching each root-adapter item's key against the
        // pref_notes_sort_order string, and clicking it opens that preference's choice dialog.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceScreen screen = ((SettingsFragment) settings.getFragmentManager()
                .findFragmentById(R.id.settings_fragment)).getPreferenceScreen();
        ListAdapter adapter = screen.getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (settings.getString(R.string.pref_notes_sort_order).equals(((Preference) adapter.getItem(i)).getKey())) {
                // The preference screen's item-click handler is called directly with position i,
                // so the null parent and view arguments are never read for this path.
                screen.onItemClick(null, null, i, i);
            }
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking entry index in the dialog's list stores that choice as the sort order.
        dialog.getListView().performItemClick(null, index, index);
        // The preference posts its dismiss to the dialog's window, which runs no queue here.
        dialog.dismiss();
        // Idling after the dismiss runs whatever the choice posted before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsNotesInTheOrderSetInSettings() {
        // Entry 1 is expected to list older notes first: note A (created at 1000) must come before
        // B (created at 2000).
        chooseNotesSortOrder(1);
        String tag = TestData.unique("order");
        // Made in reverse, so the newest-first default would list B first.
        note("A " + tag, 1000);
        note("B " + tag, 2000);

        MainActivity activity = MainScreen.start(0);

        List<String> titles = new ArrayList<>();
        for (ViewGroup row : MainScreen.rows(MainScreen.page(activity, NotesFragment.class))) {
            // Only titles ending in this test's tag are collected, so any other notes in the list
            // don't change the order being checked.
            if (MainScreen.text(row, 0).endsWith(tag)) {
                titles.add(MainScreen.text(row, 0));
                assertEquals("Main St", MainScreen.text(row, 3));
                assertEquals("first line", MainScreen.text(row, 4));
            }
        }
        assertEquals(Arrays.asList("A " + tag, "B " + tag), titles);
    }

    @Test
    public void clickOnANoteOpensIt() {
        String title = TestData.unique("click");
        Note note = note(title, 1000);
        MainActivity activity = MainScreen.start(0);

        for (ViewGroup row : MainScreen.rows(MainScreen.page(activity, NotesFragment.class))) {
            if (MainScreen.text(row, 0).equals(title)) {
                // The row click is expected to start the details screen, and the test reads it
                // back as the next started intent.
                row.performClick();
            }
        }

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoDetailsActivity.class.getName(), started.getComponent().getClassName());
        // A default of -1 makes a missing note-id extra fail the comparison instead of matching by
        // chance.
        assertEquals(note.getId(), started.getIntExtra(MemoDetailsActivity.EXTRA_NOTE_ID, -1));
    }
}
