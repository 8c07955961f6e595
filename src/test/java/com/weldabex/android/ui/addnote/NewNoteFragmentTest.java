/*
 * Exercises AddNoteActivity's editor under Robolectric: a new note with location, category and a
 * picked image, an edit that removes an attachment, opening a deleted note, saving coordinates
 * without an address, a failed location task, and refusing to save with no location. giveLocation
 * feeds a GPS fix through the shadow LocationManager and sets the address FixedGeocoder returns
 * for any lookup; setUp clears that address and makes AsyncTasks run inline. start builds the
 * activity and drains the main looper so posted results are on screen. findText and laidOut locate
 * views by shown text and force RecyclerView layout so rows exist as children.
 */
package com.weldabex.android.ui.addnote;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.tasks.Tasks;
import com.weldabex.android.InstantTaskExecutorRule;
import com.weldabex.android.MyLocationLiveData;
import com.weldabex.android.R;
import com.weldabex.android.TestData;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.Attachment;
import com.weldabex.android.vo.Note;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewNoteFragmentTest.FixedGeocoder.class)
public class NewNoteFragmentTest {

    @Rule
    public InstantTaskExecutorRule rule = new InstantTaskExecutorRule();

    private final NotesRepository repo = NotesRepository.getInstance();
    private Application app;

    /** Answers every reverse lookup with the one address a test sets, else null as with no match. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static because Robolectric creates the shadow instances itself; tests reach the answer
         * only through this field.
         */
        static Address sAddress;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Any coordinates and maxResults give the same answer.
            return sAddress == null ? null : Collections.singletonList(sAddress);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Fine location permission is granted for every test here.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The geocoder's AsyncTask runs at once; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Cleared per test so an address never carries over; a test that wants one calls
        // giveLocation.
        FixedGeocoder.sAddress = null;
    }

    /**
     * Enables the GPS provider with a last-known fix at these coordinates and the current time,
     * and an address whose lines are the given strings in order.
     */
    private void giveLocation(double latitude, double longitude, String... addressLines) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.getDefault());
        for (int i = 0; i < addressLines.length; i++) {
            address.setAddressLine(i, addressLines[i]);
        }
        // Even with no lines an Address object is stored, so the geocoder still returns a match; a
        // test wanting no match sets the field to null afterwards.
        FixedGeocoder.sAddress = address;
    }

    private AddNoteActivity start(Intent intent) {
        AddNoteActivity activity = Robolectric.buildActivity(AddNoteActivity.class, intent).setup().get();
        // Drains work posted during setup, including the geocoder result that the inline AsyncTask
        // posts back.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the string exactly; null
     * when none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // A RecyclerView adds rows as children only during layout: width 1080 exact and height up
        // to 10000 give room, so getChildCount counts the rows laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 10000);
        return rv;
    }

    private static File imageFile(File dir) throws IOException {
        // Four bytes are written, so a copy must later have length 4.
        File file = File.createTempFile("picked", ".jpg", dir);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        return file;
    }

    @Test
    public void savesNewNoteWithLocationCategoryAndAttachment() throws IOException {
        giveLocation(48.85, 2.35, "1 Rue Test", "75001 Paris");
        String categoryName = TestData.unique("Picked");
        int categoryId = TestData.category(categoryName);
        AddNoteActivity activity = start(new Intent(app, AddNoteActivity.class));
        View root = activity.findViewById(R.id.fragment_container);
        assertNotNull("address row", findText(root, "1 Rue Test"));

        String title = TestData.unique("New");
        ((EditText) root.findViewById(R.id.edit_title)).setText(title);
        ((EditText) root.findViewById(R.id.edit_content)).setText("Body");
        ((RatingBar) root.findViewById(R.id.rating_bar)).setRating(4);

        ((View) findText(root, activity.getString(R.string.hint_category)).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // The category row was clicked through the parent of its hint text; the picker is then
        // found among the support fragments, keeping the last match.
        CategoryPickerDialogFragment picker = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryPickerDialogFragment) {
                picker = (CategoryPickerDialogFragment) f;
            }
        }
        // The picker's list is laid out before its row is searched, as rows exist only after
        // layout.
        RecyclerView list = laidOut((RecyclerView) picker.getView().findViewById(R.id.list));
        findText(list, categoryName).performClick();
        ShadowLooper.idleMainLooper();
        // The chosen name is now shown in the editor.
        assertNotNull("category row", findText(root, categoryName));

        RecyclerView attachments = laidOut((RecyclerView) root.findViewById(R.id.attachments_recycler_view));
        // With no attachments yet, child 0 is the tile that sends an ACTION_GET_CONTENT request
        // for a result.
        attachments.getChildAt(0).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = imageFile(app.getCacheDir());
        // The result hands back a file Uri for the temporary image; the list then grows from one
        // child to two.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowLooper.idleMainLooper();
        assertEquals(2, laidOut(attachments).getChildCount());

        shadow.clickMenuItem(R.id.action_save);
        // A successful save finishes the activity.
        assertTrue(activity.isFinishing());
        Note note = TestData.find(repo.getAllNotes(), n -> title.equals(n.getTitle()));
        assertEquals("Body", note.getContent());
        assertEquals(4, note.getRating());
        assertEquals(categoryId, note.getCategoryId());
        assertEquals(48.85, note.getLocation().getLatitude(), 1e-9);
        assertEquals("1 Rue Test", note.getLocation().getAddress());
        // The full address joins the lines with ", ": "1 Rue Test" and "75001 Paris" give "1 Rue
        // Test, 75001 Paris", while the address keeps only the first line.
        assertEquals("1 Rue Test, 75001 Paris", note.getLocation().getFullAddress());
        List<Attachment> stored = repo.getAllAttachments(note.getId());
        assertEquals(1, stored.size());
        File copy = new File(stored.get(0).getFilePath());
        // The stored path lies under the app's files/attachments directory, not the picked cache
        // path, and the copy keeps all 4 bytes.
        assertTrue(copy.getPath().startsWith(new File(app.getFilesDir(), "attachments").getPath()));
        assertEquals(4, copy.length());
    }

    @Test
    public void editChangesTitleAndRemovesAttachment() throws IOException {
        // A location is known, yet the edited note keeps its own.
        giveLocation(10, 20, "Elsewhere");
        // The note has its own coordinates 1.5, 2.5 and address, while the current fix points
        // elsewhere.
        Note note = TestData.note(TestData.unique("Old"), "Body", 2, 0, 1000L, 1.5, 2.5, "Old Street");
        File dir = new File(app.getFilesDir(), "attachments");
        dir.mkdirs();
        File file = imageFile(dir);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        repo.addAttachments(note.getId(), paths);

        AddNoteActivity activity = start(new Intent(app, AddNoteActivity.class)
                .putExtra(AddNoteActivity.EXTRA_NOTE_ID, note.getId()));
        View root = activity.findViewById(R.id.fragment_container);
        EditText title = root.findViewById(R.id.edit_title);
        assertEquals(note.getTitle(), title.getText().toString());
        assertNotNull(findText(root, "Old Street"));
        RecyclerView attachments = laidOut((RecyclerView) root.findViewById(R.id.attachments_recycler_view));
        // Two children: the stored attachment at index 0, then the tile that adds more.
        assertEquals(2, attachments.getChildCount());

        String newTitle = TestData.unique("Edited");
        title.setText(newTitle);
        ViewGroup tile = (ViewGroup) attachments.getChildAt(0);
        // Child 1 of the attachment tile removes it, leaving only the add tile.
        tile.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, laidOut(attachments).getChildCount());

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_save);
        assertTrue(activity.isFinishing());
        Note saved = TestData.find(repo.getAllNotes(), n -> n.getId() == note.getId());
        assertEquals(newTitle, saved.getTitle());
        // The creation time and the stored location survive the edit unchanged.
        assertEquals(1000L, saved.getCreated().getTime());
        assertEquals("Old Street", saved.getLocation().getAddress());
        assertEquals(1.5, saved.getLocation().getLatitude(), 1e-9);
        assertTrue(repo.getAllAttachments(note.getId()).isEmpty());
        // After saving, the attachment row is gone and its file is deleted from disk.
        assertFalse(file.exists());
    }

    @Test
    public void editOfADeletedNoteOpensEmpty() {
        Note note = TestData.note(TestData.unique("Gone"), "Body", 2, 0, 1000L, 1.5, 2.5, "Old Street");
        // The id is still passed to the activity though its note no longer exists.
        repo.deleteNote(note.getId());

        AddNoteActivity activity = start(new Intent(app, AddNoteActivity.class)
                .putExtra(AddNoteActivity.EXTRA_NOTE_ID, note.getId()));

        // The editor opens with an empty title.
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_title)).getText().toString());
    }

    @Test
    public void locationWithoutAddressKeepsCoordinates() {
        giveLocation(40.5, 3.5);
        // giveLocation stored an empty Address; null here makes the lookup return no match.
        FixedGeocoder.sAddress = null;
        AddNoteActivity activity = start(new Intent(app, AddNoteActivity.class));
        String title = TestData.unique("Unnamed");
        ((EditText) activity.findViewById(R.id.edit_title)).setText(title);

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_save);

        assertTrue(activity.isFinishing());
        Note note = TestData.find(repo.getAllNotes(), n -> title.equals(n.getTitle()));
        assertEquals(40.5, note.getLocation().getLatitude(), 1e-9);
        // Coordinates are saved while the address stays null.
        assertNull(note.getLocation().getAddress());
    }

    @Test
    public void failedLocationTaskGivesNoLocation() {
        MyLocationLiveData location = new MyLocationLiveData(app);
        // A task failed with SecurityException must leave the LiveData without a value.
        location.onComplete(Tasks.<android.location.Location>forException(new SecurityException("revoked")));
        assertNull(location.getValue());
    }

    @Test
    public void saveWithoutLocationIsRefused() {
        // No giveLocation call, so the editor has no fix.
        AddNoteActivity activity = start(new Intent(app, AddNoteActivity.class));
        String title = TestData.unique("Nowhere");
        ((EditText) activity.findViewById(R.id.edit_title)).setText(title);

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_save);

        // The save is refused: the activity stays open, a toast shows the no-location error, and
        // no note with the title is stored.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.error_no_location), ShadowToast.getTextOfLatestToast());
        assertNull(TestData.find(repo.getAllNotes(), n -> title.equals(n.getTitle())));
    }
}
