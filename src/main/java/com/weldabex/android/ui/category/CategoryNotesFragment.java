/*
 * Lists the notes of one category and lets the user open a note, see the category on a map, rename
 * it, or delete it after a confirmation. The category comes from the fragment arguments; once the
 * activity exists, the view model supplies the notes as LiveData, which refill the adapter and
 * toggle an empty-state message, and for a real category also a live copy whose name becomes the
 * toolbar title. A search query may arrive before the view model exists, so it is kept and
 * replayed in onActivityCreated; later queries go straight to the view model. Category id 0 is
 * treated as the uncategorised group.
 */
package com.weldabex.android.ui.category;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weldabex.android.BoundRecyclerViewAdapter;
import com.weldabex.android.R;
import com.weldabex.android.databinding.CategoryNoteItemBinding;
import com.weldabex.android.databinding.CategoryNotesFragmentBinding;
import com.weldabex.android.ui.main.AddCategoryFragment;
import com.weldabex.android.ui.mapview.MapViewActivity;
import com.weldabex.android.ui.viewnote.MemoDetailsActivity;
import com.weldabex.android.vo.CategoryView;
import com.weldabex.android.vo.Note;

import java.util.List;

public class CategoryNotesFragment extends Fragment {
    private static final String ARG_CATEGORY = "categoryId";
    /**
     * Replaced by each live copy from the view model, so the delete prompt, toast and rename
     * dialog use the latest name.
     */
    private CategoryView mCategory;
    private BoundRecyclerViewAdapter mAdapter;
    /**
     * Null until the first list arrives, which the adapter reports as zero items.
     */
    private List<Note> mNotes;
    private CategoryNotesFragmentBinding mViewBinding;
    private CategoryNotesViewModel mViewModel;
    /**
     * Holds the latest query so one typed before onActivityCreated is not lost.
     */
    private CharSequence mSearchQuery;

    public static CategoryNotesFragment newInstance(CategoryView category) {
        CategoryNotesFragment fragment = new CategoryNotesFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_CATEGORY, category);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mCategory = getArguments().getParcelable(ARG_CATEGORY);
        }

        // Without this the options menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_category_details, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The uncategorised group (id 0) cannot be renamed or deleted, so both actions are hidden
        // for it.
        boolean isUncategorised = mCategory.getId() == 0;
        menu.findItem(R.id.action_edit).setVisible(!isUncategorised);
        menu.findItem(R.id.action_delete).setVisible(!isUncategorised);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.action_map_view) {
            openMapView();
        } else if (item.getItemId() == R.id.action_edit) {
            editCategoryName();
        } else if (item.getItemId() == R.id.action_delete) {
            promptAndDelete();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * The negative button has no listener, so it only dismisses the dialog and nothing is deleted.
     */
    private void promptAndDelete() {
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.category_delete_prompt, mCategory.getName()))
                .setPositiveButton(R.string.note_delete_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAndClose();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    private void deleteAndClose() {
        // The toast is built before the delete call and the host activity is then finished rather
        // than leaving this list open.
        Toast.makeText(getContext(), getString(R.string.deleted_category, mCategory.getName()), Toast.LENGTH_SHORT)
                .show();
        mViewModel.deleteCategory(mCategory.getId());
        getActivity().finish();
    }

    private void editCategoryName() {
        // Shown as a dialog over the current screen; if a rename is stored, the category observer
        // in onActivityCreated updates the title.
        AddCategoryFragment.newInstance(mCategory)
                .show(getFragmentManager(), null);
    }

    private void openMapView() {
        MapViewActivity.start(getContext(), mCategory.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = CategoryNotesFragmentBinding.inflate(inflater, container, false);

        RecyclerView recyclerView = mViewBinding.recyclerViewNotes;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adding or removing notes does not change the list's own size, so layout can skip
        // resizing it.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // The adapter reads mNotes at bind time, so replacing the list and calling
        // notifyDataSetChanged is enough to redraw.
        mAdapter = new BoundRecyclerViewAdapter() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_category_note;
            }

            @Override
            public LayoutInflater getLayoutInflater() {
                return LayoutInflater.from(getContext());
            }

            @Override
            public void onBindViewHolder(BoundViewHolder holder, int position) {
                CategoryNoteItemBinding binding = (CategoryNoteItemBinding) holder.getBinding();
                Note note = mNotes.get(position);
                binding.setNote(note);
                // Cleared first, so a reused holder shows nothing of the note it showed before.
                binding.setDateTime(null);
                binding.setAddress(null);
                binding.setContent(null);
                if (note.getCreated() != null) {
                    // The flags give a numeric date with year plus the time, laid out in the
                    // device locale's format.
                    CharSequence dateTime = DateUtils.formatDateTime(getContext(), note.getCreated().getTime(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_YEAR
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_NUMERIC_DATE);
                    binding.setDateTime(dateTime.toString());
                }

                if (note.getLocation() != null) {
                    binding.setAddress(note.getLocation().getAddress());
                }

                if (!TextUtils.isEmpty(note.getContent())) {
                    // Only the first line of the content is shown as a preview
                    String[] split = note.getContent().split("\r\n|\r|\n", 2);
                    // With limit 2 the split stops at the first line break, so "Buy milk\r\nand
                    // eggs" shows "Buy milk"; content with no break is shown whole.
                    binding.setContent(split[0]);
                }
                // Makes this fragment the item's handler, whose onNoteClicked opens the tapped
                // note.
                binding.setHandler(CategoryNotesFragment.this);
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
        // Scoped to this fragment, so the same view model and its LiveData survive a configuration
        // change.
        mViewModel = ViewModelProviders.of(this).get(CategoryNotesViewModel.class);

        // Observing with the fragment as owner stops updates once it is destroyed.
        mViewModel.getNotes(mCategory.getId()).observe(this, new Observer<List<Note>>() {
            @Override
            public void onChanged(@Nullable List<Note> notes) {
                mNotes = notes;
                mAdapter.notifyDataSetChanged();

                if (mNotes.isEmpty()) {
                    mViewBinding.setErrorText(
                            getString(R.string.error_empty_notes_in_category, mCategory.getName()));
                    mViewBinding.setShowError(true);
                } else {
                    mViewBinding.setShowError(false);
                }
            }
        });

        // Pushes any query typed before the view model existed, or an empty one, so the search
        // source has a value to feed the filter.
        mViewModel.setSearchQuery(mSearchQuery != null ? mSearchQuery.toString() : "");

        // Id 0 has no stored category to observe, so a fixed title is used instead.
        if (mCategory.getId() == 0) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.uncategorised);
        } else {
            mViewModel.getCategory(mCategory.getId()).observe(this, new Observer<CategoryView>() {
                @Override
                public void onChanged(@Nullable CategoryView categoryView) {
                    if (categoryView != null) {
                        // A null value is ignored, leaving the last known category and title in
                        // place.
                        mCategory = categoryView;
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(categoryView.getName());
                    }
                }
            });
        }
    }

    public void setSearchQuery(CharSequence searchQuery) {
        // Stored even before the view model exists; onActivityCreated sends it on then.
        mSearchQuery = searchQuery;
        if (mViewModel != null) {
            mViewModel.setSearchQuery(mSearchQuery.toString());
        }
    }

    public void onNoteClicked(Note note) {
        MemoDetailsActivity.start(getContext(), note.getId());
    }

}
