/*
 * Runs a full export and a restoring import through SettingsActivity under Robolectric, then
 * checks the repository and the message of the last dialog. Each flow goes clickPreference,
 * clickPositive on the confirmation, then runService, which hands the intent the UI started
 * straight to ImportExportIntentService; importZip adds checking one file in the list dialog. The
 * folder from getExportFolder is shared: export writes the archive there and the import dialog
 * lists what it holds. The second test places a zip with unrelated content there and checks that
 * import is refused and the notes stay.
 */
package com.weldabex.android.services;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldabex.android.InstantTaskExecutorRule;
import com.weldabex.android.R;
import com.weldabex.android.TestData;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.ui.settings.SettingsActivity;
import com.weldabex.android.ui.settings.SettingsFragment;
import com.weldabex.android.vo.Attachment;
import com.weldabex.android.vo.Note;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Export and import run as the settings screen runs them: its entries, the confirmation dialogs,
 * then the started service handles the intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ExporterTest {
    @Rule
    public InstantTaskExecutorRule rule = new InstantTaskExecutorRule();

    /**
     * The singleton is used to seed data, change it after the export and read the result after the
     * import.
     */
    private final NotesRepository repository = NotesRepository.getInstance();
    private Application app;
    private SettingsActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the export and import run with storage write
        // permission already in place.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup takes the activity through create, start and resume, so its settings fragment and
        // preference screen exist before any click.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void importOfAnExportRestoresNotesCategoriesAndAttachment() throws Exception {
        String tag = TestData.unique("Export");
        int categoryA = TestData.category(tag + " A");
        int categoryB = TestData.category(tag + " B");
        Note first = TestData.note(tag + " first", "one", 2, categoryA, 1000, 1, 2, "Here");
        Note second = TestData.note(tag + " second", "two", 4, categoryB, 2000, 3, 4, "There");
        // The photo is in the cache directory and is deleted after the export, so finding its
        // bytes after import shows the archive carried the file itself.
        File photo = new File(app.getCacheDir(), tag + ".jpg");
        Files.write(photo.toPath(), tag.getBytes(StandardCharsets.UTF_8));
        repository.addAttachments(second.getId(), new ArrayList<>(Collections.singletonList(photo.getPath())));

        clickPreference(R.string.pref_export);
        clickPositive();
        runService();
        // Exactly one archive is expected in the export folder after this single export.
        File[] zips = ImportExportIntentService.getExportFolder(app).listFiles();
        assertEquals(1, zips.length);

        // Each change below must be undone by the import: a deleted note, a deleted category, a
        // changed rating, a deleted file and a note that did not exist at export time.
        repository.deleteNote(first.getId());
        repository.deleteCategory(categoryA);
        repository.setNoteRating(second.getId(), 1);
        photo.delete();
        TestData.note(tag + " later", "three", 1, 0, 3000, 5, 6, "Elsewhere");

        importZip(zips[0].getName());

        List<Note> notes = repository.getAllNotes();
        Note restored = TestData.find(notes, n -> n.getId() == first.getId());
        assertEquals(tag + " first", restored.getTitle());
        assertEquals(categoryA, restored.getCategoryId());
        assertEquals("Here", restored.getLocation().getAddress());
        // The rating set to 1 after the export is back to the exported 4.
        assertEquals(4, TestData.find(notes, n -> n.getId() == second.getId()).getRating());
        // The note added after the export is gone, so import replaces the stored data rather than
        // merging into it.
        assertNull(TestData.find(notes, n -> (tag + " later").equals(n.getTitle())));
        assertNotNull(TestData.find(repository.getAllCategories(),
                c -> c.getId() == categoryA && (tag + " A").equals(c.getName())));
        Attachment attachment = TestData.find(repository.getAllAttachments(),
                a -> a.getNoteId() == second.getId());
        // The attachment is read from whatever path the restored row now holds and must contain
        // the tag bytes written before export.
        assertEquals(tag, new String(Files.readAllBytes(new File(attachment.getFilePath()).toPath()),
                StandardCharsets.UTF_8));
        assertLatestMessage(R.string.imported_message);
    }

    @Test
    public void zipThatIsNotAnExportIsRefusedAndDataKept() throws Exception {
        String tag = TestData.unique("Kept");
        TestData.note(tag, "kept", 3, 0, 1000, 1, 2, "Here");
        File folder = ImportExportIntentService.getExportFolder(app);
        // mkdirs because no export has run in this test, so the folder may not exist yet.
        folder.mkdirs();
        String name = tag.replace(' ', '_') + ".zip";
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(folder, name)))) {
            // A well-formed zip with one unrelated entry, so the refusal comes from its content
            // rather than from a broken file.
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.write(tag.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }

        importZip(name);

        // The note seeded before the import attempt is still there.
        assertNotNull(TestData.find(repository.getAllNotes(), n -> tag.equals(n.getTitle())));
        assertLatestMessage(R.string.import_failure_message);
    }

    /** Clicks the settings entry with this key, as a tap on its row does. */
    private void clickPreference(int keyId) {
        // The fragment is found by its container id, and each adapter row is compared by key with
        // the string resource.
        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager()
                .findFragmentById(R.id.settings_fragment);
        PreferenceScreen screen = fragment.getPreferenceScreen();
        ListAdapter adapter = screen.getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (activity.getString(keyId).equals(((Preference) adapter.getItem(i)).getKey())) {
                // onItemClick at the row position makes the screen run the preference's click as a
                // tap would; the loop does not stop, so every row with a matching key is clicked.
                screen.onItemClick(null, null, i, i);
            }
        }
        // Idling lets anything posted by the click, such as a dialog, appear before the next step
        // looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** Goes through Import, the prompt and the file list, choosing the named file, and runs it. */
    private void importZip(String name) {
        clickPreference(R.string.pref_import);
        clickPositive();
        // Once the prompt is confirmed, the latest dialog is the list of archives; rows are
        // matched by their text against the file name.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i).toString())) {
                list.setItemChecked(i, true);
            }
        }
        // The second positive click confirms the checked file.
        clickPositive();
        runService();
    }

    private void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Handles the intent the dialog fragment started, as the service's worker thread would. */
    private void runService() {
        // getNextStartedService takes the intent off the shadow's queue, so each call handles the
        // next service start.
        Intent intent = shadowOf(app).getNextStartedService();
        // onHandleIntent runs on the test thread after create, so the work is done before the
        // assertions; the looper idle then shows the result dialog.
        Robolectric.buildService(ImportExportIntentService.class, intent).create().get().onHandleIntent(intent);
        ShadowLooper.idleMainLooper();
    }

    private void assertLatestMessage(int messageId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's standard message view holds the text compared with the string resource.
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(messageId), message.getText().toString());
    }
}
