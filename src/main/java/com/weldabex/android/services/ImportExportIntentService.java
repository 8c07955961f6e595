/*
 * Background service that runs note export and import one request at a time on the IntentService
 * worker thread and reports back through a caller-supplied ResultReceiver. The static start
 * methods pack the action, file and receiver into an Intent, and onHandleIntent unpacks them. The
 * work is then handed to Exporter, with this service passed as its progress listener. The receiver
 * is kept in mResultReceiver so onProgress and onComplete can send RESULT_CODE_PROGRESS and
 * RESULT_CODE_COMPLETE bundles, which callers decode with readProgress, isSuccess and
 * getExportedFile.
 */
package com.weldabex.android.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

public class ImportExportIntentService extends IntentService implements Exporter.ProgressListener {
    public static final String EXPORT_FOLDER_NAME = "GPS Note";

    private static final String ACTION_EXPORT = "com.weldabex.android.action.EXPORT";
    private static final String ACTION_IMPORT = "com.weldabex.android.action.BAZ";

    private static final String EXTRA_FILE_TO_IMPORT = "com.weldabex.android.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.weldabex.android.extra.PARAM2";
    private static final String EXTRA_RESULT_RECEIVER = "com.weldabex.android.extra.RESULT_RECEIVER";
    private static final String EXTRA_DESTINATION_FOLDER = "com.weldabex.android.extra.DESTINATION_FOLDER";

    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_SUCCESS = "success";
    private static final String KEY_EXPORTED_FILE = "exportedFile";

    public static final int RESULT_CODE_PROGRESS = 1;
    public static final int RESULT_CODE_COMPLETE = 2;
    /**
     * Receiver of the request being handled now. Each handle method overwrites it before calling
     * Exporter, so callbacks reach the caller of the active request.
     */
    private ResultReceiver mResultReceiver;

    public ImportExportIntentService() {
        super("ImportExportIntentService");
    }

    /**
     * The File travels as a Serializable extra and the receiver as a Parcelable one.
     * onHandleIntent reads both back under the same keys.
     */
    public static void startActionExport(Context context, File destinationFolder, ResultReceiver resultReceiver) {
        Intent intent = new Intent(context, ImportExportIntentService.class);
        intent.setAction(ACTION_EXPORT);
        intent.putExtra(EXTRA_RESULT_RECEIVER, resultReceiver);
        intent.putExtra(EXTRA_DESTINATION_FOLDER, destinationFolder);
        context.startService(intent);
    }

    public static void startActionImport(Context context, File fileToImport, ResultReceiver resultReceiver) {
        Intent intent = new Intent(context, ImportExportIntentService.class);
        intent.setAction(ACTION_IMPORT);
        intent.putExtra(EXTRA_FILE_TO_IMPORT, fileToImport);
        intent.putExtra(EXTRA_RESULT_RECEIVER, resultReceiver);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or any action other than the two defined ones, does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_EXPORT.equals(action)) {
                ResultReceiver resultReceiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
                File destinationFolder = (File) intent.getSerializableExtra(EXTRA_DESTINATION_FOLDER);
                handleExport(destinationFolder, resultReceiver);
            } else if (ACTION_IMPORT.equals(action)) {
                ResultReceiver resultReceiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
                File fileToImport = (File) intent.getSerializableExtra(EXTRA_FILE_TO_IMPORT);
                handleImport(fileToImport, resultReceiver);
            }
        }
    }

    /**
     * Handle action Export note data
     */
    private void handleExport(File destinationFolder, ResultReceiver resultReceiver) {
        // On JSONException or IOException the stack trace is printed, and this method sends
        // nothing to the receiver itself.
        try {
            mResultReceiver = resultReceiver;
            Exporter.export(this, destinationFolder, this);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handle action ImportFile in the provided background thread with the provided
     * parameters.
     */
    private void handleImport(File fileToImport, ResultReceiver resultReceiver) {
        // Set before importFile runs, because the listener callbacks read it.
        mResultReceiver = resultReceiver;
        try {
            Exporter.importFile(this, fileToImport, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onProgress(float progress) {
        Bundle data = new Bundle();
        data.putFloat(KEY_PROGRESS, progress);
        mResultReceiver.send(RESULT_CODE_PROGRESS, data);
    }

    @Override
    public void onComplete(boolean success, File exportedFile) {
        Bundle data = new Bundle();
        data.putBoolean(KEY_SUCCESS, success);
        data.putSerializable(KEY_EXPORTED_FILE, exportedFile);
        mResultReceiver.send(RESULT_CODE_COMPLETE, data);
    }

    /**
     * Missing keys give defaults: progress 0, success false, and a null exported file.
     */
    public static float readProgress(Bundle resultData) {
        return resultData.getFloat(KEY_PROGRESS, 0);
    }

    public static boolean isSuccess(Bundle resultData) {
        return resultData.getBoolean(KEY_SUCCESS, false);
    }

    public static File getExportedFile(Bundle resultData) {
        return (File) resultData.getSerializable(KEY_EXPORTED_FILE);
    }

    /**
     * Resolves to a folder named EXPORT_FOLDER_NAME directly under the external storage root. The
     * File is only built here, not created on disk.
     */
    public static File getExportFolder(Context context) {
        return new File(Environment.getExternalStorageDirectory(), EXPORT_FOLDER_NAME);
    }
}
