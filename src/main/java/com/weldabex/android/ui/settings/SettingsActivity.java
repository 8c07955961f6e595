/*
 * Settings screen that loads an ad banner and drives import and export of notes as zip files in
 * the export folder. exportData and importData each check write-external-storage permission
 * through EasyPermissions. When it is missing they request it under their own request code, and
 * the @AfterPermissionGranted annotation reruns the same method once it is granted. Export asks
 * for confirmation and then shows ExportFragment. Import asks for confirmation, lists the folder's
 * .zip files and passes the chosen one to ImportFragment. Results come back through
 * onExportComplete and onImportFinished and are shown as dialogs.
 */
package com.weldabex.android.ui.settings;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.weldabex.android.R;
import com.weldabex.android.services.ImportExportIntentService;
import com.weldabex.android.ui.export.ExportFragment;
import com.weldabex.android.ui.export.ImportFragment;

import java.io.File;
import java.io.FileFilter;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SettingsActivity extends AppCompatActivity implements ExportFragment.Listener,
        ImportFragment.Listener, SettingsFragment.Listener {

    private AdView mAdView;
    /**
     * Separate codes let EasyPermissions rerun the matching annotated method after a grant: 1 for
     * export, 2 for import.
     */
    private static final int RC_STORAGE_PERMISSION_FOR_EXPORT = 1;
    private static final int RC_STORAGE_PERMISSION_FOR_IMPORT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        mAdView = findViewById(R.id.adView);
        // A default ad request with no targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    @AfterPermissionGranted(RC_STORAGE_PERMISSION_FOR_EXPORT)
    public void exportData() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                    this, "App needs permission to read/write to external storage for Import/Export to function",
                    RC_STORAGE_PERMISSION_FOR_EXPORT,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // The folder path is shown in the confirmation; the export fragment is created only if
            // the user confirms.
            File exportFolder = ImportExportIntentService.getExportFolder(this);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_export_confirmation)
                    .setMessage(getString(R.string.export_path_message, exportFolder.getPath()))
                    .setPositiveButton(R.string.export_confirmation_button,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ExportFragment.newInstance(exportFolder)
                                            .show(getSupportFragmentManager(),
                                                    null);
                                }
                            })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();

        }
    }

    /**
     * Lists the .zip files in the export folder, matching the extension case-insensitively (for
     * example "Backup.ZIP"), and imports the one the user checks.
     */
    private void showImportFilesDialog() {
        final File exportFolder = ImportExportIntentService.getExportFolder(this);
        // Created if absent so listFiles reads an existing directory.
        if (!exportFolder.exists()) {
            exportFolder.mkdirs();
        }
        final File[] files = exportFolder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().toLowerCase().endsWith(".zip");
            }
        });
        // fileNames matches files index for index, so the checked position maps straight back to
        // files[p].
        CharSequence[] fileNames = new CharSequence[files.length];
        int i = 0;
        for (File f : files) {
            fileNames[i++] = f.getName();
        }
        AlertDialog ad = new AlertDialog.Builder(this)
                .setTitle(R.string.title_select_file_to_import)
                .setSingleChoiceItems(fileNames, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.confirm_import, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog ad = (AlertDialog) dialog;
                        // getCheckedItemPosition returns -1 when no item is checked.
                        int p = ad.getListView().getCheckedItemPosition();
                        // Nothing to import when no file was selected
                        if (p >= 0) {
                            importFile(files[p]);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        ad.show();
    }

    private void importFile(File file) {
        ImportFragment.newInstance(file, null).show(getSupportFragmentManager(),
                null);
    }

    @Override
    @AfterPermissionGranted(RC_STORAGE_PERMISSION_FOR_IMPORT)
    public void importData() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_rationale_storage),
                    RC_STORAGE_PERMISSION_FOR_IMPORT,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            File exportFolder = ImportExportIntentService.getExportFolder(this);
            // Created here so the prompt names an existing folder that the file list can then
            // read.
            if (!exportFolder.exists()) {
                exportFolder.mkdirs();
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_import)
                    .setMessage(getString(R.string.prompt_import, exportFolder.getPath()))
                    .setPositiveButton(R.string.button_select_file,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showImportFilesDialog();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Called when an import ends; success selects both the title and the message.
     */
    @Override
    public void onImportFinished(boolean success) {
        String msg;
        if (success) {
            msg = getString(R.string.imported_message);
        } else {
            msg = getString(R.string.import_failure_message);
        }
        new AlertDialog.Builder(SettingsActivity.this)
                .setTitle(
                        success ? getString(R.string.title_import_finished) : getString(R.string.title_import_failed))
                .setMessage(msg)
                .setPositiveButton(R.string.category_name_confirm, null)
                .show();
    }

    /**
     * The exported file's path appears in the message only on success.
     */
    @Override
    public void onExportComplete(boolean success, File exportedFile) {
        String msg;
        if (success) {
            msg = getString(R.string.exported_message, exportedFile.getPath());
        } else {
            msg = getString(R.string.export_failure_message);
        }
        new AlertDialog.Builder(SettingsActivity.this)
                .setTitle(
                        success ? getString(R.string.title_export_finished) : getString(R.string.title_export_failed))
                .setMessage(msg)
                .setPositiveButton(R.string.category_name_confirm, null)
                .show();
    }
}
