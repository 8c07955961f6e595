/*
 * Export gathers every note, category and attachment row from NotesRepository into one JSON
 * object, then streams the attachment files and finally data.json into a timestamped zip in the
 * given folder. Import works the other way in two phases: it parses data.json and extracts the
 * files while the database is untouched, then swaps all rows inside one Room transaction. Paired
 * toJson and to* helpers map each row type to JSON and back, writing JSONObject.NULL for null and
 * dates as epoch milliseconds. Both directions report progress as a fraction and send 1f only
 * after success.
 */
package com.weldabex.android.services;

import android.content.Context;
import android.database.SQLException;

import com.weldabex.android.ServiceLocator;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.Attachment;
import com.weldabex.android.vo.Category;
import com.weldabex.android.vo.Location;
import com.weldabex.android.vo.Note;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Writes all notes, categories and attachments to one zip, and replaces all of them with the
 * content of such a zip. The zip holds data.json (the rows, ids included) and one entry per
 * attachment file under attachments/, named in the attachment's "file" field.
 */
public class Exporter {
    private static final String DATA_ENTRY = "data.json";
    private static final String ATTACHMENTS_FOLDER = "attachments";
    /**
     * Export file names are this prefix plus a local timestamp in the form yyyyMMdd_HHmmss, then
     * .zip.
     */
    private static final String FILE_PREFIX = "gps_notes_";

    /**
     * Reports progress after each attachment file; a missing attachment file is left out of the
     * zip. A failure deletes the partial zip and reports onComplete(false, null) before the
     * exception is thrown on.
     */
    public static void export(Context context, File folder, ProgressListener listener) throws JSONException, IOException {
        NotesRepository repository = NotesRepository.getInstance();
        List<Attachment> attachments = repository.getAllAttachments();
        JSONObject data = new JSONObject();
        JSONArray notes = new JSONArray();
        for (Note note : repository.getAllNotes()) {
            notes.put(toJson(note));
        }
        JSONArray categories = new JSONArray();
        for (Category category : repository.getAllCategories()) {
            categories.put(toJson(category));
        }
        data.put("notes", notes);
        data.put("categories", categories);

        // The result of mkdirs is not checked here; if the folder cannot be made, the
        // FileOutputStream below throws and the failure path runs.
        folder.mkdirs();
        // Locale.US keeps the digits ASCII whatever the device language is.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File zip = new File(folder, FILE_PREFIX + stamp + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            JSONArray attachmentRows = new JSONArray();
            int done = 0;
            for (Attachment attachment : attachments) {
                JSONObject row = toJson(attachment);
                File file = new File(attachment.getFilePath());
                // An attachment whose file is gone still keeps its row, only without a "file"
                // field, so import restores that row with its old filePath.
                if (file.isFile()) {
                    // The id prefix keeps two attachments with the same file name apart, as in
                    // attachments/7_photo.jpg and attachments/9_photo.jpg.
                    String entryName = ATTACHMENTS_FOLDER + "/" + attachment.getId() + "_" + file.getName();
                    out.putNextEntry(new ZipEntry(entryName));
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, out);
                    }
                    out.closeEntry();
                    row.put("file", entryName);
                }
                attachmentRows.put(row);
                // The +1 leaves a share for data.json: with 3 attachments progress goes 0.25, 0.5,
                // 0.75 and reaches 1 only after the zip closes. With none, the loop reports
                // nothing.
                listener.onProgress(++done / (float) (attachments.size() + 1));
            }
            data.put("attachments", attachmentRows);
            // data.json is written last because the attachment rows gain their "file" field during
            // the loop.
            out.putNextEntry(new ZipEntry(DATA_ENTRY));
            out.write(data.toString().getBytes("UTF-8"));
            out.closeEntry();
        } catch (IOException | JSONException e) {
            zip.delete();
            listener.onComplete(false, null);
            throw e;
        }
        listener.onProgress(1f);
        listener.onComplete(true, zip);
    }

    /**
     * Reads and checks the whole zip and copies the attachment files into a new folder under the
     * app's files folder before any row is touched; the rows are then replaced in one
     * transaction. Anything that fails leaves the data as they were and reports
     * onComplete(false, zip).
     */
    public static void importFile(Context context, File zip, ProgressListener listener) throws IOException {
        // Each import extracts into a new folder named by the current time in milliseconds,
        // separate from the folders of earlier imports.
        File folder = new File(new File(context.getFilesDir(), ATTACHMENTS_FOLDER),
                String.valueOf(System.currentTimeMillis()));
        try (ZipFile zipFile = new ZipFile(zip)) {
            ZipEntry dataEntry = zipFile.getEntry(DATA_ENTRY);
            // A zip without data.json is rejected before any file is written.
            if (dataEntry == null) {
                listener.onComplete(false, zip);
                return;
            }
            // All of data.json is read into memory and parsed at once. A missing "notes",
            // "categories" or "attachments" array throws JSONException and goes to the failure
            // path.
            JSONObject data = new JSONObject(readText(zipFile.getInputStream(dataEntry)));
            final List<Note> notes = new ArrayList<>();
            JSONArray noteRows = data.getJSONArray("notes");
            for (int i = 0; i < noteRows.length(); i++) {
                notes.add(toNote(noteRows.getJSONObject(i)));
            }
            final List<Category> categories = new ArrayList<>();
            JSONArray categoryRows = data.getJSONArray("categories");
            for (int i = 0; i < categoryRows.length(); i++) {
                categories.add(toCategory(categoryRows.getJSONObject(i)));
            }
            final List<Attachment> attachments = new ArrayList<>();
            JSONArray attachmentRows = data.getJSONArray("attachments");
            for (int i = 0; i < attachmentRows.length(); i++) {
                JSONObject row = attachmentRows.getJSONObject(i);
                Attachment attachment = toAttachment(row);
                // A row without "file" keeps the filePath stored in the JSON.
                if (row.has("file")) {
                    ZipEntry entry = zipFile.getEntry(row.getString("file"));
                    if (entry == null) {
                        throw new IOException("Missing attachment file " + row.getString("file"));
                    }
                    // The folder is made only when the first file needs it.
                    folder.mkdirs();
                    // Only the last name part is used, so an entry cannot point outside the folder.
                    File file = new File(folder, new File(entry.getName()).getName());
                    try (InputStream in = zipFile.getInputStream(entry);
                         OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                    // The row now points at the extracted copy instead of the exported path.
                    attachment.setFilePath(file.getPath());
                }
                attachments.add(attachment);
                // With 4 attachment rows, progress runs from 0.2 to 0.8; the last fifth is left
                // for the transaction.
                listener.onProgress((i + 1) / (float) (attachmentRows.length() + 1));
            }

            final NotesRepository repository = NotesRepository.getInstance();
            // Rows are inserted categories first, then notes, then attachments, the order in which
            // they refer to each other. An exception thrown inside rolls the whole transaction
            // back to the old rows.
            ServiceLocator.getDb().runInTransaction(new Runnable() {
                @Override
                public void run() {
                    repository.deleteAll();
                    repository.addCategories(categories);
                    repository.addNotes(notes);
                    repository.addAttachments(attachments);
                }
            });
        } catch (IOException | JSONException | SQLException e) {
            e.printStackTrace();
            // Removes any files already extracted in this run; the database is unchanged at this
            // point.
            deleteFolder(folder);
            listener.onComplete(false, zip);
            return;
        }
        listener.onProgress(1f);
        listener.onComplete(true, zip);
    }

    /**
     * Location is written as a nested object only when the note has one, and toNote reads it with
     * optJSONObject, so a missing object means no location.
     */
    private static JSONObject toJson(Note note) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", note.getId());
        json.put("title", nullable(note.getTitle()));
        json.put("content", nullable(note.getContent()));
        json.put("created", note.getCreated() == null ? JSONObject.NULL : note.getCreated().getTime());
        json.put("categoryId", note.getCategoryId());
        json.put("rating", note.getRating());
        Location location = note.getLocation();
        if (location != null) {
            JSONObject l = new JSONObject();
            l.put("latitude", location.getLatitude());
            l.put("longitude", location.getLongitude());
            l.put("address", nullable(location.getAddress()));
            l.put("fullAddress", nullable(location.getFullAddress()));
            json.put("location", l);
        }
        return json;
    }

    /**
     * A missing id, categoryId or rating throws JSONException, while title, content and created
     * may be null.
     */
    private static Note toNote(JSONObject json) throws JSONException {
        Note note = new Note();
        note.setId(json.getInt("id"));
        note.setTitle(getString(json, "title"));
        note.setContent(getString(json, "content"));
        note.setCreated(getDate(json, "created"));
        note.setCategoryId(json.getInt("categoryId"));
        note.setRating(json.getInt("rating"));
        JSONObject l = json.optJSONObject("location");
        if (l != null) {
            Location location = new Location();
            location.setLatitude(l.getDouble("latitude"));
            location.setLongitude(l.getDouble("longitude"));
            location.setAddress(getString(l, "address"));
            location.setFullAddress(getString(l, "fullAddress"));
            note.setLocation(location);
        }
        return note;
    }

    /**
     * created and modified hold epoch milliseconds or JSON null, and toCategory reads them back
     * through getDate.
     */
    private static JSONObject toJson(Category category) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", category.getId());
        json.put("name", nullable(category.getName()));
        json.put("created", category.getCreated() == null ? JSONObject.NULL : category.getCreated().getTime());
        json.put("modified", category.getModified() == null ? JSONObject.NULL : category.getModified().getTime());
        return json;
    }

    private static Category toCategory(JSONObject json) throws JSONException {
        Category category = new Category();
        category.setId(json.getInt("id"));
        category.setName(getString(json, "name"));
        category.setCreated(getDate(json, "created"));
        category.setModified(getDate(json, "modified"));
        return category;
    }

    /**
     * filePath keeps the path from the exporting side; import replaces it whenever the zip carries
     * the file.
     */
    private static JSONObject toJson(Attachment attachment) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", attachment.getId());
        json.put("noteId", attachment.getNoteId());
        json.put("filePath", nullable(attachment.getFilePath()));
        return json;
    }

    private static Attachment toAttachment(JSONObject json) throws JSONException {
        Attachment attachment = new Attachment();
        attachment.setId(json.getInt("id"));
        attachment.setNoteId(json.getInt("noteId"));
        attachment.setFilePath(getString(json, "filePath"));
        return attachment;
    }

    /**
     * JSONObject.put with a plain null removes the key, so NULL is used to keep the key with a
     * null value.
     */
    private static Object nullable(Object value) {
        return value == null ? JSONObject.NULL : value;
    }

    /**
     * isNull is true both for a missing key and for JSON null, so both read back as null.
     */
    private static String getString(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getString(key);
    }

    /**
     * Uses the same null rule as getString; the value is read as epoch milliseconds.
     */
    private static Date getDate(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : new Date(json.getLong(key));
    }

    /**
     * Closes the stream it is given, unlike copy.
     */
    private static String readText(InputStream in) throws IOException {
        try (InputStream input = in) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            copy(input, bytes);
            return bytes.toString("UTF-8");
        }
    }

    /**
     * Leaves both streams open for the caller to close, which lets many entries be written into
     * one ZipOutputStream.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * Deletes only direct children, which is all import creates. A folder that was never made
     * lists as null and is skipped.
     */
    private static void deleteFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        folder.delete();
    }

    /**
     * onComplete gets the new zip after a successful export, null after a failed one, and the
     * input zip after an import whatever its result.
     */
    public interface ProgressListener {
        void onProgress(float progress);

        void onComplete(boolean success, File exportedFile);
    }
}
