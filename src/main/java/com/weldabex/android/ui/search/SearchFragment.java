/*
 * Lists search results in a RecyclerView whose adapter reads the mNotes field. An observer on the
 * SearchViewModel's notes swaps that list and refreshes every row. The view model comes from
 * ViewModelProviders.of(getActivity()), so the query the host's text field sets and the results
 * shown here live in one instance, which outlives this fragment's view. Rows use their own layout
 * and, unlike the notes list, carry no content preview.
 */
package com.weldabex.android.ui.search;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldabex.android.BoundRecyclerViewAdapter;
import com.weldabex.android.R;
import com.weldabex.android.databinding.SearchFragmentBinding;
import com.weldabex.android.databinding.SearchItemBinding;
import com.weldabex.android.ui.viewnote.MemoDetailsActivity;
import com.weldabex.android.vo.Note;

import java.util.List;

/**
 * The notes matching the search text. The text field is the host activity's: it sets the query
 * on the activity's SearchViewModel, which this fragment observes.
 */
public class SearchFragment extends Fragment {
    /**
     * Built in onCreateView, before onActivityCreated attaches the observer that refreshes it.
     */
    private BoundRecyclerViewAdapter mAdapter;
    /**
     * Null until the first result list arrives; getItemCount counts that as zero rows.
     */
    private List<Note> mNotes;
    private SearchFragmentBinding mViewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = SearchFragmentBinding.inflate(inflater, container, false);

        RecyclerView recyclerView = mViewBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        mAdapter = new BoundRecyclerViewAdapter() {
            @Override
            public int getLayoutId(int viewType) {
                // The cast to SearchItemBinding in onBindViewHolder relies on this layout
                // producing that binding class.
                return R.layout.item_search_result;
            }

            @Override
            public LayoutInflater getLayoutInflater() {
                return LayoutInflater.from(getContext());
            }

            @Override
            public void onBindViewHolder(BoundViewHolder holder, int position) {
                SearchItemBinding binding = (SearchItemBinding) holder.getBinding();
                Note note = mNotes.get(position);
                binding.setNote(note);
                // Stays null for a note without a creation date, so a reused row does not keep an
                // earlier note's date.
                String dateTime = null;
                if (note.getCreated() != null) {
                    dateTime = DateUtils.formatDateTime(getContext(), note.getCreated().getTime(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_YEAR
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_NUMERIC_DATE);
                }
                binding.setDateTime(dateTime);
                // A note without a location shows a null address instead of failing.
                binding.setAddress(note.getLocation() != null ? note.getLocation().getAddress() : null);
                // The row binding gets this fragment as its handler, the object whose
                // onNoteClicked opens the note.
                binding.setHandler(SearchFragment.this);
            }

            @Override
            public int getItemCount() {
                return mNotes == null ? 0 : mNotes.size();
            }
        };
        recyclerView.setAdapter(mAdapter);

        return mViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing is listed until the first text is typed.
        SearchViewModel viewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        // Observed with the fragment as lifecycle owner, so results arrive only while it is
        // started, even though the view model lives as long as the activity.
        viewModel.getNotes().observe(this, new Observer<List<Note>>() {
            @Override
            public void onChanged(@Nullable List<Note> notes) {
                mNotes = notes;
                mAdapter.notifyDataSetChanged();
                // An empty result swaps the rows for the no-results message; any match hides it
                // again.
                if (mNotes.isEmpty()) {
                    mViewBinding.setErrorText(getString(R.string.error_no_search_results));
                    mViewBinding.setShowError(true);
                } else {
                    mViewBinding.setShowError(false);
                }
            }
        });
    }

    public void onNoteClicked(Note note) {
        // Only the id travels; the details screen passes it on to ViewNoteFragment.
        MemoDetailsActivity.start(getContext(), note.getId());
    }
}
