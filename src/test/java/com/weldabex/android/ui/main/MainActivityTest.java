package com.weldabex.android.ui.main;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.weldabex.android.InstantTaskExecutorRule;
import com.weldabex.android.R;
import com.weldabex.android.TestData;
import com.weldabex.android.ui.viewnote.MemoDetailsActivity;
import com.weldabex.android.vo.Note;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public InstantTaskExecutorRule rule = new InstantTaskExecutorRule();

    private static Note note(String title, long created) {
        return TestData.note(title, "first line\nsecond line", 3, 0, created, 1, 2, "Main St");
    }

    @Test
    public void showsNotesInThePreferenceOrder() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_notes_sort_order), "1").commit();
        String tag = TestData.unique("order");
        // Made in reverse, so the newest-first default would list B first.
        note("A " + tag, 1000);
        note("B " + tag, 2000);

        MainActivity activity = MainScreen.start(0);

        List<String> titles = new ArrayList<>();
        for (ViewGroup row : MainScreen.rows(MainScreen.page(activity, NotesFragment.class))) {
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
                row.performClick();
            }
        }

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(note.getId(), started.getIntExtra(MemoDetailsActivity.EXTRA_NOTE_ID, -1));
    }
}
