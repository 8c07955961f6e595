/*
 * Robolectric tests of the map screen, opened either from a category or for all notes. Each test
 * lets the app build the launching intent, reads that intent back from the caller's shadow, and
 * starts MapViewActivity from it. It then reads the GoogleMap from the map fragment and compares
 * the marker titles, which are expected to equal the notes' address strings. Addresses end in a
 * tag so that only this test's markers are counted, and clicking an info window is checked to open
 * that note.
 */
package com.weldabex.android.ui.mapview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.weldabex.android.InstantTaskExecutorRule;
import com.weldabex.android.R;
import com.weldabex.android.TestData;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.ui.category.CategoryNotesActivity;
import com.weldabex.android.ui.viewnote.MemoDetailsActivity;
import com.weldabex.android.vo.Note;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MapViewActivityTest {
    @Rule
    public InstantTaskExecutorRule rule = new InstantTaskExecutorRule();

    /** Opens the map from the intent the caller's screen started. */
    private static MapViewActivity open(Activity caller) {
        // The intent comes from the caller rather than being built here, so the extras the app
        // itself puts in are the ones under test.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MapViewActivity activity = Robolectric.buildActivity(MapViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static GoogleMap map(MapViewActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /** Titles of the markers whose title ends with tag. */
    private static Set<String> titles(GoogleMap map, String tag) {
        Set<String> titles = new HashSet<>();
        for (Marker marker : map.getMarkers()) {
            // String.valueOf turns a null title into "null", so markers without a title are
            // skipped instead of throwing.
            if (String.valueOf(marker.getTitle()).endsWith(tag)) {
                titles.add(marker.getTitle());
            }
        }
        return titles;
    }

    @Test
    public void categoryMapShowsOnlyThatCategoryNotes() {
        // The tag is added to each address, and markers are filtered by it because their titles
        // are expected to be those addresses.
        String tag = TestData.unique("");
        String name = TestData.unique("Walks");
        int id = TestData.category(name);
        TestData.note("One", "1", 1, id, 1000, 10, 20, "North" + tag);
        TestData.note("Two", "2", 1, id, 2000, 11, 21, "South" + tag);
        // The third note sits in a different category, so the East marker must not appear on the
        // Walks map.
        TestData.note("Three", "3", 1, TestData.category(TestData.unique("Other")), 3000, 12, 22, "East" + tag);

        // The category screen's map action, as the user opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryNotesActivity.class);
        // The category extra is built from the id and name, just as the category screen expects to
        // receive it.
        intent.putExtra(CategoryNotesActivity.EXTRA_CATEGORY, TestData.categoryView(id, name));
        CategoryNotesActivity category = Robolectric.buildActivity(CategoryNotesActivity.class, intent).setup().get();
        // The map menu action should start MapViewActivity, and open reads that started intent.
        shadowOf(category).clickMenuItem(R.id.action_map_view);
        MapViewActivity activity = open(category);

        assertEquals(new HashSet<>(Arrays.asList("North" + tag, "South" + tag)), titles(map(activity), tag));
        // The category map takes its screen title from the category name.
        assertEquals(name, activity.getTitle().toString());
    }

    @Test
    public void categoryWithoutLocatedNotesOpensWithNoMarkers() {
        String name = TestData.unique("Indoors");
        int id = TestData.category(name);
        Note note = TestData.note("Unplaced", "u", 1, id, 1000, 10, 20, "Nowhere");
        // Clearing the location and saving the note leaves the category with no placed notes.
        note.setLocation(null);
        NotesRepository.getInstance().saveNote(note);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The category-id variant of start is used here, while the all-notes test calls start
        // without an id.
        MapViewActivity.start(caller, id);
        MapViewActivity activity = open(caller);

        // A category with no located notes still opens and shows zero markers, and its title is
        // still the category name.
        assertEquals(0, map(activity).getMarkers().size());
        assertEquals(name, activity.getTitle().toString());
    }

    @Test
    public void allNotesMapShowsEveryCategoryAndOpensTheClickedNote() {
        String tag = TestData.unique("");
        // Category 0 is used alongside a named category to show that the all-notes map includes
        // notes of every category.
        TestData.note("One", "1", 1, 0, 1000, 10, 20, "West" + tag);
        int noteId = TestData.note("Two", "2", 1, TestData.category(TestData.unique("Other")), 2000, 11, 21,
                "Central" + tag).getId();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MapViewActivity.start(caller);
        MapViewActivity activity = open(caller);
        GoogleMap map = map(activity);
        assertEquals(new HashSet<>(Arrays.asList("West" + tag, "Central" + tag)), titles(map, tag));

        Marker marker = TestData.find(map.getMarkers(), m -> ("Central" + tag).equals(m.getTitle()));
        // Clicking a marker's info window is expected to start the details screen with that note's
        // id.
        map.clickInfoWindow(marker);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(noteId, started.getIntExtra(MemoDetailsActivity.EXTRA_NOTE_ID, -1));
    }
}
