/*
 * Runs the import of one file behind a progress dialog the user cannot cancel. On first creation,
 * onCreate starts the service with the file and a ResultReceiver bound to the main thread.
 * Progress results move the bar. The completion result hands the success flag to the host
 * activity's Listener, and then the dialog dismisses itself.
 */
package com.weldabex.android.ui.export;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldabex.android.R;
import com.weldabex.android.databinding.ImportFragmentBinding;
import com.weldabex.android.services.ImportExportIntentService;

import java.io.File;

/**
 * A dialog that runs the import of a zip in ImportExportIntentService, shows its progress and,
 * once it is done, tells the activity (its Listener) and closes.
 */
public class ImportFragment extends DialogFragment {
    private static final String ARG_FILE = "file";
    private static final String ARG_PARAM2 = "param2";

    private ImportFragmentBinding mBinding;
    private Listener mListener;

    /**
     * param2 is kept in the arguments but not read.
     */
    public static ImportFragment newInstance(File file, String param2) {
        ImportFragment fragment = new ImportFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILE, file);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Listener; otherwise this cast throws ClassCastException
        // on attach.
        mListener = (Listener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The import cannot be stopped, so the dialog stays until it is done.
        setCancelable(false);
        // Only on first creation: after the fragment is recreated, the import is not started a
        // second time.
        if (savedInstanceState == null) {
            File file = (File) getArguments().getSerializable(ARG_FILE);
            ImportExportIntentService.startActionImport(getContext(), file,
                    new ResultReceiver(new Handler(Looper.getMainLooper())) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            onResult(resultCode, resultData);
                        }
                    });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mBinding = ImportFragmentBinding.inflate(inflater, container, false);
        File file = (File) getArguments().getSerializable(ARG_FILE);
        // Only the file's name, not its full path, goes into the message.
        mBinding.setMessage(getString(R.string.importing_message, file.getName()));
        return mBinding.getRoot();
    }

    private void onResult(int resultCode, Bundle resultData) {
        if (resultCode == ImportExportIntentService.RESULT_CODE_PROGRESS) {
            // Progress that arrives before the view exists is dropped. A progress of 0.42 shows as
            // 42 on the bar.
            if (mBinding != null) {
                mBinding.progressBar.setProgress(
                        (int) (ImportExportIntentService.readProgress(resultData) * 100));
            }
        } else if (resultCode == ImportExportIntentService.RESULT_CODE_COMPLETE) {
            mListener.onImportFinished(ImportExportIntentService.isSuccess(resultData));
            // Allows state loss because completion may arrive after the activity has saved its
            // state.
            dismissAllowingStateLoss();
        }
    }

    public interface Listener {
        void onImportFinished(boolean success);
    }
}
