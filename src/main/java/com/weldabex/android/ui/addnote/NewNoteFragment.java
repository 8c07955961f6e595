/*
 * Edits one note and keeps every change in fields until Save. For an existing id,
 * onActivityCreated observes the view model's note, category and attachments and copies each into
 * the fields once; for a new note it starts taking the location right away. A location goes
 * through the permission check, a single device fix and then a geocoder lookup that fills in the
 * address later. Picked images are copied into app storage and listed with id 0. saveNote writes
 * the note, adds those new attachments under the returned id, deletes the removed stored ones and
 * finishes the activity.
 */
package com.weldabex.android.ui.addnote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.weldabex.android.AddressLiveData;
import com.weldabex.android.BoundRecyclerViewAdapter;
import com.weldabex.android.MyLocationLiveData;
import com.weldabex.android.R;
import com.weldabex.android.databinding.AddAttachmentItemBinding;
import com.weldabex.android.databinding.AttachmentItemBinding;
import com.weldabex.android.databinding.NewNoteFragmentBinding;
import com.weldabex.android.vo.Attachment;
import com.weldabex.android.vo.CategoryView;
import com.weldabex.android.vo.Location;
import com.weldabex.android.vo.Note;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Writes a new note, or edits the one whose id is in the arguments: title, content, rating,
 * category, the location with its address, and image attachments. Save stores it and closes the
 * screen.
 */
public class NewNoteFragment extends Fragment implements CategoryPickerDialogFragment.Listener {
    private static final String ARG_NOTE_ID = "noteId";
    private static final String ATTACHMENTS_DIR = "attachments";
    /**
     * Request codes: RC_LOCATION for the permission request, RC_PICK_IMAGE for the image picker's
     * result, and RC_PICK_CATEGORY as the picker dialog's target request code.
     */
    private static final int RC_LOCATION = 1;
    private static final int RC_PICK_IMAGE = 2;
    private static final int RC_PICK_CATEGORY = 3;
    /**
     * View types of the attachment strip: one image row per attachment, then one trailing add
     * button.
     */
    private static final int TYPE_ATTACHMENT = 0;
    private static final int TYPE_ADD_ATTACHMENT = 1;

    private NewNoteFragmentBinding mViewBinding;
    private AddNoteViewModel mViewModel;
    private BoundRecyclerViewAdapter mAdapter;

    /** 0 for a new note. */
    private int mNoteId;
    /** The note being edited, as first loaded; null for a new note. */
    private Note mNote;
    /**
     * The location to save. It is replaced whole by each new fix, never changed in place, so
     * setLocation can compare identities when a late address arrives.
     */
    private Location mLocation;
    /**
     * Loaded or picked category; null saves category id 0.
     */
    private CategoryView mCategory;
    /** Attachments on screen; those not stored yet have id 0. */
    private final List<Attachment> mAttachments = new ArrayList<>();
    /** Stored attachments removed on screen, deleted on Save. */
    private final ArrayList<Attachment> mDeletedAttachments = new ArrayList<>();
    /**
     * Set by the first attachments emission, so later emissions are ignored.
     */
    private boolean mAttachmentsLoaded;

    /**
     * No arguments, so mNoteId stays 0 and Save writes a new note.
     */
    public static NewNoteFragment newInstance() {
        return new NewNoteFragment();
    }

    /**
     * The id goes into the arguments, which the framework keeps when it recreates the fragment;
     * onCreate reads it back.
     */
    public static NewNoteFragment newInstance(int noteId) {
        NewNoteFragment fragment = new NewNoteFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NOTE_ID, noteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNoteId = getArguments().getInt(ARG_NOTE_ID);
        }
        // Without this, onCreateOptionsMenu is not called and the Save item never shows.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = NewNoteFragmentBinding.inflate(inflater, container, false);
        mViewBinding.setHandler(this);

        RecyclerView recyclerView = mViewBinding.attachmentsRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new BoundRecyclerViewAdapter() {
            @Override
            public int getItemViewType(int position) {
                // The add button always comes last.
                return position < mAttachments.size() ? TYPE_ATTACHMENT : TYPE_ADD_ATTACHMENT;
            }

            @Override
            public int getLayoutId(int viewType) {
                return viewType == TYPE_ATTACHMENT ? R.layout.item_attachment : R.layout.item_add_attachment;
            }

            @Override
            public LayoutInflater getLayoutInflater() {
                return LayoutInflater.from(getContext());
            }

            @Override
            public void onBindViewHolder(BoundViewHolder holder, int position) {
                // Binding the position lets this row's delete button pass it to
                // onAttachmentDeleteClicked.
                if (getItemViewType(position) == TYPE_ATTACHMENT) {
                    AttachmentItemBinding binding = (AttachmentItemBinding) holder.getBinding();
                    binding.setHandler(NewNoteFragment.this);
                    binding.setPosition(position);
                    binding.setShowDeleteButton(true);
                    // Glide loads the local copy by its path; passing this fragment ties the load
                    // to the fragment's lifecycle.
                    Glide.with(NewNoteFragment.this)
                            .load(mAttachments.get(position).getFilePath())
                            .into(binding.imageAttachment);
                } else {
                    ((AddAttachmentItemBinding) holder.getBinding()).setHandler(NewNoteFragment.this);
                }
                // Applies the bindings now rather than on the next frame, so a recycled row does
                // not briefly show the values of its previous position.
                holder.getBinding().executePendingBindings();
            }

            @Override
            public int getItemCount() {
                // One extra slot for the add button; with no attachments the count is 1 and only
                // the button shows.
                return mAttachments.size() + 1;
            }
        };
        recyclerView.setAdapter(mAdapter);

        return mViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model and its loaded data are returned across
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(AddNoteViewModel.class);

        // An id above 0 is an existing note to load; 0 means no argument was given, and a fresh
        // location is taken instead.
        if (mNoteId > 0) {
            // Each source fills the screen once: later emissions, e.g. the ones Save itself
            // causes, would otherwise overwrite what the user changed.
            mViewModel.getNote().observe(this, new Observer<Note>() {
                @Override
                public void onChanged(@Nullable Note note) {
                    // mNote being null means the screen has not been filled yet. The loaded object
                    // is also the one saveNote updates.
                    if (mNote == null && note != null) {
                        mNote = note;
                        mViewBinding.editTitle.setText(note.getTitle());
                        mViewBinding.editContent.setText(note.getContent());
                        mViewBinding.ratingBar.setRating(note.getRating());
                        // The stored location is kept as it is, so Save writes it back unchanged
                        // unless a new fix replaces it.
                        mLocation = note.getLocation();
                        mViewBinding.setAddress(mLocation.getAddress());
                    }
                }
            });
            mViewModel.getCategory().observe(this, new Observer<CategoryView>() {
                @Override
                public void onChanged(@Nullable CategoryView categoryView) {
                    // A category picked meanwhile wins over the stored one.
                    if (mCategory == null && categoryView != null) {
                        onCategorySelected(categoryView);
                    }
                }
            });
            mViewModel.getAttachments().observe(this, new Observer<List<Attachment>>() {
                @Override
                public void onChanged(@Nullable List<Attachment> attachments) {
                    // Inserted at index 0 so images picked before the load arrived stay after the
                    // stored ones. For example, one picked image plus two stored ones gives
                    // stored, stored, picked, and then the add button.
                    if (!mAttachmentsLoaded) {
                        mAttachmentsLoaded = true;
                        mAttachments.addAll(0, attachments);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
            // The view model gets the id only here, after all three observers are registered.
            mViewModel.setNoteId(mNoteId);
        } else {
            // A new note takes the current location as soon as the screen is created, so Save
            // usually has one.
            requestLocation();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_new_note, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveNote();
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refuses to store a note without a location, since the note page and the map read it
     * unchecked. An edited note keeps its id, created date and (unless retaken) location.
     */
    private void saveNote() {
        if (mLocation == null) {
            Toast.makeText(getContext(), R.string.error_no_location, Toast.LENGTH_LONG).show();
            return;
        }
        Note note = mNote;
        if (note == null) {
            note = new Note();
            note.setCreated(new Date());
        }
        note.setTitle(mViewBinding.editTitle.getText().toString());
        note.setContent(mViewBinding.editContent.getText().toString());
        // The rating bar's float is truncated to an int; for example, 3.5 is stored as 3.
        note.setRating((int) mViewBinding.ratingBar.getRating());
        // Without a category, 0 is stored as its id.
        note.setCategoryId(mCategory != null ? mCategory.getId() : 0);
        note.setLocation(mLocation);
        // The returned id is the one the new attachments are filed under; a new note has no id
        // before this call.
        int noteId = mViewModel.saveNote(note);

        ArrayList<String> newAttachments = new ArrayList<>();
        // Only rows with id 0, the images picked on this screen, are new; the stored rows need no
        // write.
        for (Attachment attachment : mAttachments) {
            if (attachment.getId() == 0) {
                newAttachments.add(attachment.getFilePath());
            }
        }
        if (!newAttachments.isEmpty()) {
            mViewModel.addAttachments(noteId, newAttachments);
        }
        if (!mDeletedAttachments.isEmpty()) {
            mViewModel.deleteAttachments(mDeletedAttachments);
        }
        // This closes the whole activity, not just the fragment, right after the writes are handed
        // to the view model.
        getActivity().finish();
    }

    /**
     * Takes the current location once, asking for the permission first if needed.
     */
    public void onAddressClicked() {
        requestLocation();
    }

    private void requestLocation() {
        // If the permission is already granted, the fix is taken at once. Otherwise the answer
        // comes back through onRequestPermissionsResult with RC_LOCATION.
        if (ContextCompat.checkSelfPermission(getContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            takeLocation();
        } else {
            requestPermissions(new String[]{ACCESS_FINE_LOCATION}, RC_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denied request, or a cancelled one with empty results, takes no location, so Save
        // keeps showing the no-location error until one is taken.
        if (requestCode == RC_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takeLocation();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The lint check is suppressed because both callers reach takeLocation only after the
     * permission was found granted.
     */
    @SuppressLint("MissingPermission")
    private void takeLocation() {
        // A new live data for each request, so each tap on the address starts a fresh fix.
        final MyLocationLiveData myLocation = new MyLocationLiveData(getContext());
        myLocation.observe(this, new Observer<android.location.Location>() {
            @Override
            public void onChanged(@Nullable android.location.Location location) {
                // One fix per request: the live data would emit again each time the screen
                // restarts, e.g. after the image picker.
                myLocation.removeObserver(this);
                if (location != null) {
                    setLocation(location);
                }
            }
        });
    }

    /**
     * Keeps the coordinates at once; the address follows from the geocoder, as the first address
     * line for the row and all lines joined as the full address.
     */
    private void setLocation(android.location.Location location) {
        // A fresh object every time, so a late geocoder answer for an older fix can tell that it
        // has been replaced.
        final Location noteLocation = new Location();
        noteLocation.setLatitude(location.getLatitude());
        noteLocation.setLongitude(location.getLongitude());
        mLocation = noteLocation;
        // Clears the address row while the lookup runs; the coordinates are already held in
        // mLocation.
        mViewBinding.setAddress(null);

        final AddressLiveData address = mViewModel.getAddress(getContext(),
                new LatLng(location.getLatitude(), location.getLongitude()));
        address.observe(this, new Observer<Address>() {
            @Override
            public void onChanged(@Nullable Address result) {
                // Removing the observer first limits each lookup to a single answer.
                address.removeObserver(this);
                if (result != null) {
                    StringBuilder fullAddress = new StringBuilder();
                    for (int i = 0; i <= result.getMaxAddressLineIndex(); i++) {
                        if (i > 0) {
                            fullAddress.append(", ");
                        }
                        fullAddress.append(result.getAddressLine(i));
                    }
                    // Both fields are set on this location even if it is no longer current; only
                    // the row update below checks for that.
                    noteLocation.setAddress(result.getAddressLine(0));
                    noteLocation.setFullAddress(fullAddress.toString());
                    // A location taken again meanwhile keeps the row for its own address.
                    if (mLocation == noteLocation) {
                        mViewBinding.setAddress(noteLocation.getAddress());
                    }
                }
            }
        });
    }

    public void onCategoryClicked() {
        CategoryPickerDialogFragment picker = CategoryPickerDialogFragment.newInstance();
        // The target fragment gives the picker a reference to this fragment, which implements its
        // Listener.
        picker.setTargetFragment(this, RC_PICK_CATEGORY);
        picker.show(getFragmentManager(), null);
    }

    @Override
    public void onCategorySelected(CategoryView category) {
        // The category observer calls this too, so a loaded category and a picked one take the
        // same path.
        mCategory = category;
        mViewBinding.setCategory(category.getName());
    }

    public void onAddAttachmentClicked() {
        // The result comes back in onActivityResult under RC_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, RC_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or one without data, goes to the default handling and adds nothing.
        if (requestCode == RC_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            try {
                Attachment attachment = new Attachment();
                // The copy happens before the row is added, so if the copy fails there is no row
                // and only the toast shows.
                attachment.setFilePath(copyToAttachments(data.getData()));
                mAttachments.add(attachment);
                // The new attachment has id 0, so saveNote adds it and a delete removes its copy
                // at once.
                mAdapter.notifyDataSetChanged();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), R.string.error_attachment_copy, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies the picked image into the app's own files, so the note keeps it whatever happens to
     * the original, and returns the copy's path.
     */
    private String copyToAttachments(Uri uri) throws IOException {
        File dir = new File(getContext().getFilesDir(), ATTACHMENTS_DIR);
        // Creates the attachments folder on first use; an existing folder is left as it is.
        dir.mkdirs();
        // A random UUID keeps each copy's name unique; the .jpg suffix is used whatever format the
        // picked image has.
        File file = new File(dir, UUID.randomUUID().toString() + ".jpg");
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // The nested finally blocks close the output and then the input, even when the
                // copy fails partway.
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * A stored attachment goes on Save; one added on this screen is not stored yet, so its copy is
     * deleted at once.
     */
    public void onAttachmentDeleteClicked(int position) {
        // The position comes from the row binding; the full refresh below keeps every row's bound
        // position matching the list.
        Attachment attachment = mAttachments.remove(position);
        if (attachment.getId() > 0) {
            mDeletedAttachments.add(attachment);
        } else {
            new File(attachment.getFilePath()).delete();
        }
        // Rebinds every row, so each delete button carries its new position.
        mAdapter.notifyDataSetChanged();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
