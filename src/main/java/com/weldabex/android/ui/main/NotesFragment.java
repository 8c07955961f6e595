/*
 * Lists notes in a RecyclerView whose adapter reads the mNotes field. An observer on
 * NotesViewModel.getAllNotes swaps that list and tells the adapter to redraw every row.
 * onCreateView builds the adapter and binding before onActivityCreated attaches the observer, so
 * both exist when a list arrives. Each row binding gets this fragment as its handler, the object
 * whose onNoteClicked opens a note.
 */
package com.weldabex.android.ui.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldabex.android.BoundRecyclerViewAdapter;
import com.weldabex.android.R;
import com.weldabex.android.databinding.NoteItemBinding;
import com.weldabex.android.databinding.NotesFragmentBinding;
import com.weldabex.android.ui.viewnote.MemoDetailsActivity;
import com.weldabex.android.vo.Note;

import java.util.List;

/**
 * All notes, sorted as the notes sort-order preference says; a click opens the note.
 */
public class NotesFragment extends Fragment {
    /**
     * Created in onCreateView and used by the observer, so the view must be built before the first
     * emission.
     */
    private BoundRecyclerViewAdapter mAdapter;
    /**
     * Null until the first emission; getItemCount counts that as zero rows.
     */
    private List<Note> mNotes;
    private NotesFragmentBinding mViewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = NotesFragmentBinding.inflate(inflater, container, false);

        RecyclerView recyclerView = mViewBinding.recyclerViewNotes;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        mAdapter = new BoundRecyclerViewAdapter() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_note;
            }

            @Override
            public LayoutInflater getLayoutInflater() {
                return LayoutInflater.from(getContext());
            }

            @Override
            public void onBindViewHolder(BoundViewHolder holder, int position) {
                NoteItemBinding binding = (NoteItemBinding) holder.getBinding();
                // The position indexes the latest emitted list, because notifyDataSetChanged
                // follows every swap of mNotes.
                Note note = mNotes.get(position);
                binding.setNote(note);
                // Every field is set, to null when absent, so a reused row keeps nothing of the
                // note it showed before.
                String dateTime = null;
                if (note.getCreated() != null) {
                    // Formatted in the device's locale and 12/24-hour setting as a numeric date
                    // with year plus the time of day.
                    dateTime = DateUtils.formatDateTime(getContext(), note.getCreated().getTime(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_YEAR
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_NUMERIC_DATE);
                }
                binding.setDateTime(dateTime);
                // A note without a location gets a null address instead of a NullPointerException.
                binding.setAddress(note.getLocation() != null ? note.getLocation().getAddress() : null);
                // Only the first line of the content is shown as a preview
                binding.setContent(TextUtils.isEmpty(note.getContent())
                        ? null : note.getContent().split("\r\n|\r|\n", 2)[0]);
                binding.setHandler(NotesFragment.this);
            }

            @Override
            public int getItemCount() {
                // Zero rows before any list has arrived.
                return mNotes == null ? 0 : mNotes.size();
            }
        };
        recyclerView.setAdapter(mAdapter);

        return mViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NotesViewModel viewModel = ViewModelProviders.of(this).get(NotesViewModel.class);
        // Observing with the fragment as lifecycle owner delivers lists only while the fragment is
        // started, and removes the observer when the fragment is destroyed.
        viewModel.getAllNotes().observe(this, new Observer<List<Note>>() {
            @Override
            public void onChanged(@Nullable List<Note> notes) {
                mNotes = notes;
                mAdapter.notifyDataSetChanged();
                // An empty list replaces the rows with the empty-notes message; any rows hide the
                // message again.
                if (mNotes.isEmpty()) {
                    mViewBinding.setErrorText(getString(R.string.error_empty_notes));
                    mViewBinding.setShowError(true);
                } else {
                    mViewBinding.setShowError(false);
                }
            }
        });
    }

    public void onNoteClicked(Note note) {
        // Passes only the id; MemoDetailsActivity hands it to ViewNoteFragment.newInstance.
        MemoDetailsActivity.start(getContext(), note.getId());
    }
}
