/*
 * Tests CategoryNotesActivity, opened by start with a CategoryView extra, under Robolectric
 * against the shared repository. titles lays out the first RecyclerView in the fragment container
 * and reads the first text of each row, so assertions compare the shown order. The tests cover the
 * category's notes and search, rebinding a reused row with a note whose fields are null, sort
 * order from the notes sort preference while the screen is open, rename and delete through the
 * menu dialogs, and hidden rename and delete for category 0.
 */
package com.weldabex.android.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldabex.android.BoundRecyclerViewAdapter;
import com.weldabex.android.InstantTaskExecutorRule;
import com.weldabex.android.R;
import com.weldabex.android.TestData;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.Category;
import com.weldabex.android.vo.Note;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryNotesActivityTest {
    @Rule
    public InstantTaskExecutorRule rule = new InstantTaskExecutorRule();

    private static CategoryNotesActivity start(int categoryId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryNotesActivity.class);
        // The category arrives as a CategoryView extra built from the id and name.
        intent.putExtra(CategoryNotesActivity.EXTRA_CATEGORY, TestData.categoryView(categoryId, name));
        CategoryNotesActivity activity = Robolectric.buildActivity(CategoryNotesActivity.class, intent).setup().get();
        // Drains work posted during setup so the list has its first data.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Titles of the rows the list shows, top to bottom. */
    private static List<String> titles(CategoryNotesActivity activity) {
        // Idled first so changes since the last call, such as a search or a preference, reach the
        // adapter before layout.
        ShadowLooper.idleMainLooper();
        RecyclerView list = findList(activity.findViewById(R.id.fragment_container));
        // An exact 1080 by 1920 layout; rows beyond that height would get no child and be missing
        // from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows bound during the layout above set their texts on the next frame.
        ShadowLooper.idleMainLooper();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child 0 of each row is taken as its title text.
            titles.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    /**
     * Depth-first; returns the first RecyclerView under the view, or null.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheCategoryNotesAndSearchNarrowsThem() {
        String name = TestData.unique("Trips");
        int id = TestData.category(name);
        int other = TestData.category(TestData.unique("Other"));
        TestData.note("Lake", "swim at the lake", 3, id, 1000, 1, 1, "A");
        TestData.note("Hill", "walk up the hill", 3, id, 2000, 2, 2, "B");
        // This note also mentions lake but is in another category, so it must not show.
        TestData.note("Elsewhere", "lake too", 3, other, 3000, 3, 3, "C");

        CategoryNotesActivity activity = start(id, name);
        // Only this category's two notes, newest first: Hill (2000) before Lake (1000).
        assertEquals(Arrays.asList("Hill", "Lake"), titles(activity));

        ((android.widget.EditText) activity.findViewById(R.id.edit_search)).setText("lake");
        // Typing in the search box narrows the list to the note matching lake.
        assertEquals(Arrays.asList("Lake"), titles(activity));
    }

    @Test
    public void reusedRowShowsNothingOfThePreviousNote() {
        String name = TestData.unique("Mixed");
        int id = TestData.category(name);
        TestData.note("Full", "first line\nsecond", 3, id, 2000, 1, 1, "Road");
        // The blank note has null content; its created date and location are then cleared and
        // saved again.
        Note blank = TestData.note("Blank", null, 3, id, 1000, 2, 2, "Nowhere");
        blank.setCreated(null);
        blank.setLocation(null);
        NotesRepository.getInstance().saveNote(blank);
        CategoryNotesActivity activity = start(id, name);
        List<String> titles = titles(activity);

        // One holder bound to the full note, then reused for the blank one.
        RecyclerView list = findList(activity.findViewById(R.id.fragment_container));
        BoundRecyclerViewAdapter adapter = (BoundRecyclerViewAdapter) list.getAdapter();
        // A fresh holder is bound by hand so the same views serve both notes;
        // executePendingBindings applies the binding at once instead of on the next frame.
        BoundRecyclerViewAdapter.BoundViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, titles.indexOf("Full"));
        holder.getBinding().executePendingBindings();
        ViewGroup row = (ViewGroup) holder.itemView;
        // Child 4 shows only the first content line: "first line\nsecond" gives "first line".
        assertEquals("first line", ((TextView) row.getChildAt(4)).getText().toString());
        adapter.bindViewHolder(holder, titles.indexOf("Blank"));
        holder.getBinding().executePendingBindings();

        assertEquals("Blank", ((TextView) row.getChildAt(0)).getText().toString());
        // After rebinding to the note with null content, date and location, each of these texts is
        // empty, not left from the full note.
        assertEquals("", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("", ((TextView) row.getChildAt(3)).getText().toString());
        assertEquals("", ((TextView) row.getChildAt(4)).getText().toString());
    }

    @Test
    public void sortOrderPreferenceOrdersTheNotes() {
        String name = TestData.unique("Fruit");
        int id = TestData.category(name);
        TestData.note("Banana", "b", 5, id, 1000, 1, 1, "A");
        TestData.note("apple", "a", 1, id, 2000, 2, 2, "B");
        TestData.note("Cherry", "c", 3, id, 3000, 3, 3, "C");
        String key = RuntimeEnvironment.getApplication().getString(R.string.pref_notes_sort_order);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString(key, "1").commit();

        CategoryNotesActivity activity = start(id, name);
        assertEquals(Arrays.asList("apple", "Banana", "Cherry"), titles(activity));

        // Changed while the activity runs: "2" orders by rating, highest first, Banana (5), Cherry
        // (3), apple (1).
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, "2").commit();
        assertEquals(Arrays.asList("Banana", "Cherry", "apple"), titles(activity));

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, "0").commit();
        // "0" orders by creation time, newest first: Cherry (3000), apple (2000), Banana (1000).
        assertEquals(Arrays.asList("Cherry", "apple", "Banana"), titles(activity));
    }

    @Test
    public void renameChangesTheCategoryName() {
        String name = TestData.unique("Work");
        int id = TestData.category(name);
        // The creation date is read first so the rename can be shown to keep it.
        Date created = TestData.find(NotesRepository.getInstance().getAllCategories(),
                c -> c.getId() == id).getCreated();
        CategoryNotesActivity activity = start(id, name);

        shadowOf(activity).clickMenuItem(R.id.action_edit);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.edit_name);
        // The rename dialog opens filled with the current name.
        assertEquals(name, edit.getText().toString());
        String newName = TestData.unique("Job");
        edit.setText(newName);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The action bar title follows the new name, and the stored category keeps its id and
        // creation date.
        assertEquals(newName, activity.getSupportActionBar().getTitle().toString());
        Category renamed = TestData.find(NotesRepository.getInstance().getAllCategories(),
                c -> c.getId() == id);
        assertEquals(newName, renamed.getName());
        assertEquals(created, renamed.getCreated());
    }

    @Test
    public void deleteMovesTheNotesToUncategorisedAndCloses() {
        String name = TestData.unique("Old");
        int id = TestData.category(name);
        int noteId = TestData.note("Kept", "k", 2, id, 1000, 1, 1, "A").getId();
        CategoryNotesActivity activity = start(id, name);

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Confirming the delete closes the screen, moves the note to category 0 and removes the
        // category.
        assertTrue(activity.isFinishing());
        NotesRepository repo = NotesRepository.getInstance();
        assertEquals(0, TestData.find(repo.getAllNotes(), n -> n.getId() == noteId).getCategoryId());
        assertNull(TestData.find(repo.getAllCategories(), c -> c.getId() == id));
    }

    @Test
    public void uncategorisedHasNoRenameOrDelete() {
        CategoryNotesActivity activity = start(0,
                RuntimeEnvironment.getApplication().getString(R.string.uncategorised));

        Menu menu = shadowOf(activity).getOptionsMenu();
        // For id 0 the map item stays visible while rename and delete are hidden.
        assertTrue(menu.findItem(R.id.action_map_view).isVisible());
        assertFalse(menu.findItem(R.id.action_edit).isVisible());
        assertFalse(menu.findItem(R.id.action_delete).isVisible());
    }
}
