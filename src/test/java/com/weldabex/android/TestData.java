/*
 * Static helpers that create rows through NotesRepository.getInstance() and pick a test's rows out
 * of query results. note builds a Note with a Location, saves it, and returns it with its new id.
 * category adds a category, then finds its id by name. unique tags names with a random suffix so
 * rows from different tests do not clash.
 */
package com.weldabex.android;

import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.Category;
import com.weldabex.android.vo.CategoryView;
import com.weldabex.android.vo.Location;
import com.weldabex.android.vo.Note;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Makes rows through the app's repository. The database outlives a test, so names carry a unique
 * tag and tests look only at the rows they made.
 */
public final class TestData {
    private TestData() {
    }

    public static String unique(String name) {
        // Appends the first eight characters of a random UUID, for example "Work" becomes "Work
        // 3f9a1c2e".
        return name + " " + UUID.randomUUID().toString().substring(0, 8);
    }

    public static Note note(String title, String content, int rating, int categoryId, long created,
            double latitude, double longitude, String address) {
        Location location = new Location();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAddress(address);
        // For example, "Main St" gives the full address "Main St, Full", so a test can tell which
        // of the two addresses a screen shows.
        location.setFullAddress(address + ", Full");
        Note note = new Note();
        note.setTitle(title);
        note.setContent(content);
        note.setRating(rating);
        note.setCategoryId(categoryId);
        // created is milliseconds since the epoch.
        note.setCreated(new Date(created));
        note.setLocation(location);
        // saveNote's return value is taken as the new id and set on the note, so the caller can
        // look the note up by it.
        note.setId(NotesRepository.getInstance().saveNote(note));
        return note;
    }

    /** Adds a category and returns its id. */
    public static int category(String name) {
        Category category = new Category();
        category.setName(name);
        NotesRepository.getInstance().addCategory(category);
        // The id is found by scanning every category for an equal name; with duplicate names the
        // first one in the list wins, so names should come from unique().
        for (Category c : NotesRepository.getInstance().getAllCategories()) {
            if (name.equals(c.getName())) {
                return c.getId();
            }
        }
        // Reached only when no stored category carries the name.
        throw new AssertionError("category not stored: " + name);
    }

    /**
     * notesCount is left at 0.
     */
    public static CategoryView categoryView(int id, String name) {
        CategoryView view = new CategoryView();
        view.setId(id);
        view.setName(name);
        return view;
    }

    /**
     * Returns the first match in list order, or null when nothing matches, including for an empty
     * list.
     */
    public static <T> T find(List<T> items, java.util.function.Predicate<T> match) {
        for (T item : items) {
            if (match.test(item)) {
                return item;
            }
        }
        return null;
    }
}
