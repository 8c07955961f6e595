/*
 * Checks the shared NotesRepository singleton against its live store: sorting, text search and
 * category filtering of notes, saving and rating, the category rows with their note counts, and
 * how deleting a category reassigns its notes. Each test seeds rows through TestData with a unique
 * tag in each title, so the titles helper can skip rows other tests left in the same store.
 * LiveData results are read at once through value, which keeps an observer attached. The last test
 * checks that PreferenceLiveData follows later writes to its key.
 */
package com.weldabex.android.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weldabex.android.InstantTaskExecutorRule;
import com.weldabex.android.PreferenceLiveData;
import com.weldabex.android.TestData;
import com.weldabex.android.repo.NotesRepository.CategorySortOrder;
import com.weldabex.android.repo.NotesRepository.NoteSortOrder;
import com.weldabex.android.vo.CategoryView;
import com.weldabex.android.vo.Note;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesRepositoryTest {
    @Rule
    public InstantTaskExecutorRule rule = new InstantTaskExecutorRule();

    /**
     * Taken from getInstance, so every test here shares one repository and its stored rows;
     * assertions either filter by a unique tag or compare against a count taken first.
     */
    private final NotesRepository repo = NotesRepository.getInstance();

    /**
     * Attaches a do-nothing observer that is never removed, so the LiveData counts as active and
     * keeps updating; getValue is read right after, so the result is whatever was delivered by
     * then.
     */
    private static <T> T value(LiveData<T> data) {
        data.observeForever(new Observer<T>() {
            @Override
            public void onChanged(T t) {
            }
        });
        return data.getValue();
    }

    /** The titles of the listed notes that carry the tag, in list order. */
    private static List<String> titles(LiveData<List<Note>> notes, String tag) {
        // Example: with tag T, the stored titles "b T" and "a T" come back as "b" and "a"; a note
        // whose title lacks T is skipped.
        List<String> titles = new ArrayList<>();
        for (Note note : value(notes)) {
            if (note.getTitle().contains(tag)) {
                titles.add(note.getTitle().replace(tag, "").trim());
            }
        }
        return titles;
    }

    @Test
    public void notesSortAndSearch() {
        String tag = TestData.unique("sort");
        int category = TestData.category(TestData.unique("Trips"));
        // Arguments, as the other tests read them back, are title, content, rating, category id,
        // created time, latitude, longitude and address; category 0 is the uncategorised one.
        TestData.note("b " + tag, "lake walk", 1, category, 3000, 1, 2, "A");
        TestData.note("C " + tag, "city", 5, 0, 1000, 1, 2, "B");
        TestData.note("a " + tag, "lake view", 3, category, 2000, 1, 2, "C");

        // CREATED lists newest first: b (3000), a (2000), C (1000).
        assertEquals(Arrays.asList("b", "a", "C"), titles(repo.getNotes(NoteSortOrder.CREATED), tag));
        // ALPHABETIC ignores case, since ordering by character code would put "C" before "a".
        assertEquals(Arrays.asList("a", "b", "C"), titles(repo.getNotes(NoteSortOrder.ALPHABETIC), tag));
        // RATING lists highest first: C (5), a (3), b (1).
        assertEquals(Arrays.asList("C", "a", "b"), titles(repo.getNotes(NoteSortOrder.RATING), tag));
        // The query matches content: "lake walk" and "lake view" pass, "city" does not, and
        // CREATED order then puts b before a.
        assertEquals(Arrays.asList("b", "a"), titles(repo.getNotes("lake", NoteSortOrder.CREATED), tag));
        // The category argument keeps only notes in that category, here the same two lake notes,
        // now in alphabetic order.
        assertEquals(Arrays.asList("a", "b"), titles(repo.getNotes("lake", NoteSortOrder.ALPHABETIC, category), tag));
        // The one-argument overload finds the single note whose content holds "city".
        assertEquals(Arrays.asList("C"), titles(repo.getNotes("city"), tag));
    }

    @Test
    public void saveNoteInsertsThenUpdatesAndRates() {
        Note note = TestData.note(TestData.unique("old"), "", 0, 0, 1000, 1, 2, "A");
        assertTrue(note.getId() > 0);

        note.setTitle("new");
        // Saving a note that already has an id returns that same id, so the row was updated rather
        // than added again.
        assertEquals(note.getId(), repo.saveNote(note));
        // The rating is written by its own call after the save; the stored row must then hold both
        // changes.
        repo.setNoteRating(note.getId(), 4);

        Note stored = value(repo.getNote(note.getId()));
        assertEquals("new", stored.getTitle());
        assertEquals(4, stored.getRating());
    }

    @Test
    public void categoryRowsCountNotesAndDeleteMovesThemToUncategorised() {
        String uncategorised = "None";
        // The uncategorised count is taken first because other tests in the shared store also
        // leave notes there.
        int before = value(repo.getCategories(CategorySortOrder.ALPHABETIC, uncategorised)).get(0).getNotesCount();
        String name = TestData.unique("Food");
        int category = TestData.category(name);
        Note note = TestData.note(TestData.unique("n"), "", 0, category, 1000, 1, 2, "A");
        TestData.note(TestData.unique("n"), "", 0, category, 1000, 1, 2, "A");

        // Every sort order must put the uncategorised row first, with id 0 and the label passed
        // in, and count the two notes in the new category.
        for (CategorySortOrder order : CategorySortOrder.values()) {
            List<CategoryView> rows = value(repo.getCategories(order, uncategorised));
            assertEquals(0, rows.get(0).getId());
            assertEquals(uncategorised, rows.get(0).getName());
            assertEquals(2, TestData.find(rows, c -> c.getId() == category).getNotesCount());
        }

        repo.deleteCategory(category);

        List<CategoryView> rows = value(repo.getCategories(CategorySortOrder.CREATED, uncategorised));
        assertNull(TestData.find(rows, c -> c.getId() == category));
        // Both notes of the deleted category move to the uncategorised row, so its count rises by
        // exactly 2 over the earlier value.
        assertEquals(before + 2, rows.get(0).getNotesCount());
        // The note itself now carries category id 0.
        assertEquals(0, value(repo.getNote(note.getId())).getCategoryId());
    }

    @Test
    public void preferenceLiveDataFollowsChanges() {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        PreferenceLiveData data = new PreferenceLiveData(preferences, "test_key", "0");
        assertEquals("0", value(data));

        // commit writes synchronously, and the observer added by value keeps the LiveData active,
        // so the new string shows without observing again.
        preferences.edit().putString("test_key", "2").commit();
        assertEquals("2", data.getValue());
    }
}
