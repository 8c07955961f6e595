/*
 * Lists the .zip files in one folder and republishes that list whenever the folder changes while
 * observed. The constructor does a first scan, onActive creates one FileObserver and starts it,
 * onInactive stops it, and each event triggers a fresh scan.
 */
package com.weldabex.android;

import android.arch.lifecycle.LiveData;
import android.os.FileObserver;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileFilter;

public class FilesLiveData extends LiveData<File[]> {

    private File mFolder;
    private FileObserver mFileObserver;

    public FilesLiveData(File folder) {
        mFolder = folder;

        reload();
    }

    private void reload() {
        File[] files = mFolder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // The match ignores case, so "A.ZIP" passes; only the name is checked.
                return file.getName().toLowerCase().endsWith(".zip");
            }
        });
        // postValue, as the file observer calls this on its own thread; observers get the files
        // on the main thread.
        postValue(files);
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (mFileObserver == null) {
            // No event mask is given, so every event type on the folder reaches onEvent; the
            // observer is reused across activations.
            mFileObserver = new FileObserver(mFolder.getPath()) {
                @Override
                public void onEvent(int event, @Nullable String path) {
                        reload();
                }
            };
        }

        mFileObserver.startWatching();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (mFileObserver != null) {
            mFileObserver.stopWatching();
        }
    }
}
