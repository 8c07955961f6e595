/*
 * Runs an export behind a progress dialog the user cannot cancel. On first creation, onCreate
 * starts the service with the target folder and a ResultReceiver bound to the main thread.
 * Progress results move the bar. The completion result goes to the host activity's Listener with
 * the success flag and the exported file, and then the dialog dismisses itself.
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
import com.weldabex.android.databinding.ExportFragmentBinding;
import com.weldabex.android.services.ImportExportIntentService;

import java.io.File;

/**
 * A dialog that runs the export in ImportExportIntentService, shows its progress and, once it is
 * done, tells the activity (its Listener) and closes.
 */
public class ExportFragment extends DialogFragment {
    private static final String ARG_FOLDER = "folder";

    private ExportFragmentBinding mBinding;
    private Listener mListener;

    public static ExportFragment newInstance(File folder) {
        ExportFragment fragment = new ExportFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FOLDER, folder);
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
        // The export cannot be stopped, so the dialog stays until it is done.
        setCancelable(false);
        // Only on first creation: after the fragment is recreated, the export is not started a
        // second time.
        if (savedInstanceState == null) {
            File folder = (File) getArguments().getSerializable(ARG_FOLDER);
            ImportExportIntentService.startActionExport(getContext(), folder,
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
        mBinding = ExportFragmentBinding.inflate(inflater, container, false);
        File folder = (File) getArguments().getSerializable(ARG_FOLDER);
        mBinding.setMessage(getString(R.string.exporting_message, folder.getPath()));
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
            mListener.onExportComplete(ImportExportIntentService.isSuccess(resultData),
                    ImportExportIntentService.getExportedFile(resultData));
            // Allows state loss because completion may arrive after the activity has saved its
            // state.
            dismissAllowingStateLoss();
        }
    }

    public interface Listener {
        void onExportComplete(boolean success, File exportedFile);
    }
}
