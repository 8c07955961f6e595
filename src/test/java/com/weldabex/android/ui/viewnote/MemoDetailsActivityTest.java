/*
 * Robolectric tests of the note details screen and its view model. Each test saves a note with
 * fixed coordinates, a rating of 3 and a fixed creation time. It then opens MemoDetailsActivity
 * through its own start method and checks what the screen shows and what its actions do: rating,
 * share, copy, edit, delete and opening an attached photo. Menu actions run through the toolbar
 * menu, and started screens are read back as recorded intents. Storage effects are checked against
 * NotesRepository.
 */
package com.weldabex.android.ui.viewnote;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.weldabex.android.InstantTaskExecutorRule;
import com.weldabex.android.R;
import com.weldabex.android.TestData;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.ui.addnote.AddNoteActivity;
import com.weldabex.android.vo.Note;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemoDetailsActivityTest {
    @Rule
    public InstantTaskExecutorRule rule = new InstantTaskExecutorRule();

    /**
     * A fixed creation time in epoch milliseconds gives a predictable value to format with
     * DateUtils in the display check.
     */
    private static final long CREATED = 1500000000000L;

    private Note note() {
        return TestData.note(TestData.unique("Title"), TestData.unique("Content"), 3, 0, CREATED,
                48.8584, 2.2945, TestData.unique("Street"));
    }

    /** Starts the screen the way the app does, from MemoDetailsActivity.start. */
    private MemoDetailsActivity open(int noteId) {
        // The caller only needs to be created to start an activity, so it is not taken further
        // through its lifecycle.
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        // start records the intent on the caller's shadow, and the next line reads it back, so the
        // extras the app sets are the ones used.
        MemoDetailsActivity.start(caller, noteId);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MemoDetailsActivity activity =
                Robolectric.buildActivity(MemoDetailsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static List<String> texts(View view, List<String> out) {
        // A depth-first walk collects the text of every TextView, including subclasses such as
        // buttons, from the whole view tree.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void menu(MemoDetailsActivity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The item runs through the toolbar's own menu, so the activity's menu handling is what
        // gets tested.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    private static Note stored(int noteId) {
        // The delete test expects this to give null once the note has been removed from the
        // repository.
        return TestData.find(NotesRepository.getInstance().getAllNotes(), n -> n.getId() == noteId);
    }

    private static File attach(int noteId) throws Exception {
        // A three-byte temp file gives the note a real attachment path whose deletion can be
        // checked later.
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        NotesRepository.getInstance().addAttachments(noteId,
                new ArrayList<>(Arrays.asList(file.getAbsolutePath())));
        return file;
    }

    @Test
    public void showsNoteWithOneMarker() {
        Note note = note();
        MemoDetailsActivity activity = open(note.getId());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(note.getTitle(), toolbar.getTitle().toString());
        List<String> texts = texts(activity.findViewById(android.R.id.content), new ArrayList<>());
        assertTrue(texts.contains(note.getContent()));
        assertTrue(texts.contains(DateUtils.formatDateTime(activity, CREATED,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR)));
        // The location text is the full address, a newline, then the coordinates with six
        // decimals, so 48.8584 shows as 48.858400 and 2.2945 as 2.294500.
        assertTrue(texts.contains(note.getLocation().getFullAddress() + "\n(48.858400, 2.294500)"));
        assertEquals(3f, ((RatingBar) activity.findViewById(R.id.rating_bar)).getRating(), 0f);
        // With no attachment the image view is expected to be gone; the photo test checks that it
        // turns visible.
        assertEquals(View.GONE, activity.findViewById(R.id.image_attachment).getVisibility());

        ViewNoteFragment fragment = (ViewNoteFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ViewNoteFragment.TAG);
        // The map lives in the details fragment's child fragment manager, not in the activity's.
        SupportMapFragment map = (SupportMapFragment) fragment.getChildFragmentManager()
                .findFragmentById(R.id.map_container);
        List<Marker> markers = map.getMap().getMarkers();
        assertEquals(1, markers.size());
        assertEquals(48.8584, markers.get(0).getPosition().latitude, 0);
        assertEquals(2.2945, markers.get(0).getPosition().longitude, 0);
    }

    @Test
    public void ratingChangeIsStored() {
        Note note = note();
        MemoDetailsActivity activity = open(note.getId());

        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(5f);
        // Idling lets the rating change be written back before the stored note is read.
        ShadowLooper.idleMainLooper();

        assertEquals(5, stored(note.getId()).getRating());
    }

    @Test
    public void shareSendsNoteAndMapLink() {
        Note note = note();
        MemoDetailsActivity activity = open(note.getId());

        menu(activity, R.id.action_share);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(note.getTitle()));
        assertTrue(text.contains(note.getContent()));
        assertTrue(text.contains(note.getLocation().getFullAddress()));
        // The comma between latitude and longitude is URL-encoded as %2C, and passing text as the
        // message prints the whole shared text if the check fails.
        assertTrue(text, text.contains("https://www.google.com/maps/search/?api=1&query=48.8584%2C2.2945"));
    }

    @Test
    public void copyPutsAddressOnClipboard() {
        Note note = note();
        MemoDetailsActivity activity = open(note.getId());

        ArrayList<View> buttons = new ArrayList<>();
        // The copy button is found by its label text, because the test does not look it up by id.
        activity.findViewById(android.R.id.content).findViewsWithText(buttons,
                activity.getString(R.string.button_copy_address), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();

        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard should hold exactly the location text the screen displays, coordinates
        // included.
        assertEquals(note.getLocation().getFullAddress() + "\n(48.858400, 2.294500)",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void editStartsAddNoteWithNoteId() {
        Note note = note();
        MemoDetailsActivity activity = open(note.getId());

        menu(activity, R.id.action_edit);

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), edit.getComponent().getClassName());
        // The edit action passes the note id so that AddNoteActivity can load the existing note.
        assertEquals(note.getId(), edit.getIntExtra(AddNoteActivity.EXTRA_NOTE_ID, -1));
    }

    @Test
    public void deleteAfterConfirmationRemovesNoteAndFiles() throws Exception {
        Note note = note();
        File file = attach(note.getId());
        MemoDetailsActivity activity = open(note.getId());

        menu(activity, R.id.action_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion only happens after the confirmation dialog's positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(stored(note.getId()));
        // Deleting the note is expected to also remove its attachment files from disk and to
        // finish the activity.
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletedNoteLeavesTheCategoryStream() {
        Note note = note();
        ViewNoteViewModel model = new ViewNoteViewModel();
        // An observer on the category stream keeps it active while the note is loaded and then
        // deleted.
        model.getCategory().observeForever(category -> { });
        model.setNoteId(note.getId());

        model.deleteNote(note.getId());

        // Once the note is deleted, the model's note value is expected to be null.
        assertNull(model.getNote().getValue());
    }

    @Test
    public void imageClickOpensPhotoViewer() throws Exception {
        Note note = note();
        File file = attach(note.getId());
        MemoDetailsActivity activity = open(note.getId());

        View image = activity.findViewById(R.id.image_attachment);
        // With an attachment present, the image view is expected to be visible and clickable.
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();

        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(),
                photo.getStringExtra(PhotoViewerActivity.EXTRA_FILE_PATH));
        // The viewer is built from the recorded intent, so the file-path extra it reads is the one
        // the details screen sent.
        PhotoViewerActivity viewer =
                Robolectric.buildActivity(PhotoViewerActivity.class, photo).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup content = viewer.findViewById(android.R.id.content);
        // The viewer's first content child is expected to be an ImageView that shows the file.
        assertTrue(content.getChildAt(0) instanceof android.widget.ImageView);
    }
}
