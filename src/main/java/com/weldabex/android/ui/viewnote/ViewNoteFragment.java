/*
 * Shows one note in a bottom sheet. onCreate reads the note ID from the arguments that newInstance
 * stores. onActivityCreated registers observers and then passes that ID to the view model. Note
 * emissions fill the binding and the map, and attachment emissions show or hide the first image.
 * The lite-mode map arrives through its own callback, separate from the note, so updateMapLocation
 * runs from both paths and acts only once both are set. Toolbar items share, edit or delete the
 * note, and the map buttons open web map URLs built from the note's coordinates.
 */
package com.weldabex.android.ui.viewnote;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.weldabex.android.R;
import com.weldabex.android.databinding.ViewNoteFragmentBinding;
import com.weldabex.android.ui.addnote.AddNoteActivity;
import com.weldabex.android.vo.Attachment;
import com.weldabex.android.vo.Note;

import java.util.List;

/**
 * The binding receives this fragment as its handler, which gives the layout access to the public
 * on... methods that nothing in this class calls itself.
 */
public class ViewNoteFragment extends BottomSheetDialogFragment
        implements Toolbar.OnMenuItemClickListener, OnMapReadyCallback {

    public static final String TAG = "ViewNoteFragment";
    /**
     * Key under which newInstance stores the note ID and onCreate reads it back.
     */
    private static final String ARG_NOTE_ID = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request code sent with the edit intent; onActivityResult only defers to the superclass.
     */
    private static final int RC_EDIT_NOTE = 1;

    private ViewNoteFragmentBinding mViewBinding;
    private ViewNoteViewModel mViewModel;

    /**
     * Null until onMapReady runs; updateMapLocation checks it before drawing.
     */
    private GoogleMap mMap;
    private int mNoteId;
    /**
     * Latest note from the view model, null before the first emission; share and updateMapLocation
     * skip their work while it is null.
     */
    private Note mNote;


    /**
     * Latest attachment list from the view model; onImageClicked opens its first entry.
     */
    private List<Attachment> mAttachments;

    /**
     * The ID goes into the arguments bundle, which the system keeps when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static ViewNoteFragment newInstance(int noteId) {
        ViewNoteFragment fragment = new ViewNoteFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NOTE_ID, noteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mNoteId stays 0, and that value is still sent to the view model.
        if (getArguments() != null) {
            mNoteId = getArguments().getInt(ARG_NOTE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewBinding = ViewNoteFragmentBinding.inflate(inflater, container, false);
        mViewBinding.setHandler(this);
        Toolbar toolbar = mViewBinding.toolbar;
        toolbar.setTitle(R.string.title_view_note);
        toolbar.inflateMenu(R.menu.menu_view_note);
        toolbar.setOnMenuItemClickListener(this);
        // The navigation icon finishes the whole host activity, not only this sheet.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        addMap();
        return mViewBinding.getRoot();
    }

    private void addMap() {
        // After recreation the child fragment manager restores the existing map fragment, so a new
        // one is created only when none is found.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            // Lite mode draws a static map image with limited interaction, and the map toolbar is
            // turned off.
            GoogleMapOptions googleMapOptions = new GoogleMapOptions()
                    .liteMode(true)
                    .mapToolbarEnabled(false);
            mapFragment = SupportMapFragment.newInstance(googleMapOptions);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.map_container, mapFragment)
                    .commit();
        }

        // onMapReady is called later, either before or after the first note emission.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment and outlives configuration changes, so
        // re-registered observers receive the current values again.
        mViewModel = ViewModelProviders.of(this).get(ViewNoteViewModel.class);
        mViewModel.getNote().observe(this, new Observer<Note>() {
            @Override
            public void onChanged(@Nullable Note note) {
                mNote = note;
                // A null note, for example after deletion or for an unknown ID, closes the sheet.
                if (mNote == null) {
                    dismiss();
                } else {
                    mViewBinding.toolbar.setTitle(mNote.getTitle());
                    mViewBinding.setNote(note);
                    // The creation date is optional; the flags produce a locale-formatted date
                    // with abbreviated month, year and time.
                    if (note.getCreated() != null) {
                        CharSequence dateTime = DateUtils.formatDateTime(getContext(),
                                note.getCreated().getTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |
                                        DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
                        mViewBinding.setDateTime(dateTime.toString());
                    }

                    // The address resource is filled with the full address, then the longitude,
                    // then the latitude, in that order.
                    mViewBinding.setAddress(getString(R.string.address,
                            note.getLocation().getFullAddress(), note.getLocation().getLongitude(),
                            note.getLocation().getLatitude()));
                    // This covers the case where the map became ready before the note arrived.
                    updateMapLocation();
                }
            }
        });
        mViewModel.getAttachments().observe(this, new Observer<List<Attachment>>() {
            @Override
            public void onChanged(@Nullable List<Attachment> attachments) {
                mAttachments = attachments;
                mViewBinding.setHasAttachments(!mAttachments.isEmpty());
                updateImage(mAttachments);
            }
        });
        // The ID is set last, after both observers are registered; the new value triggers the
        // switchMaps that load the note and its attachments.
        mViewModel.setNoteId(mNoteId);
    }

    /**
     * Copies the given text as a plain-text clip labelled "address" and confirms it with a short
     * toast.
     */
    public void onCopyClicked(String address) {
        ClipboardManager clipboardManager = (ClipboardManager)
                getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("address", address);
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(getContext(), R.string.toast_address_copied, Toast.LENGTH_SHORT).show();
    }

    public void onImageClicked() {
        PhotoViewerActivity.start(getContext(), mAttachments.get(0).getFilePath());
    }

    /**
     * Opens the same directions URL as onRouteGuideClicked.
     */
    public void onDirectionClicked() {
        onRouteGuideClicked();
    }

    public void onViewMapClicked() {
        openWebPage(getMapUrl());
    }

    /**
     * Only the first attachment is shown. The image view is GONE for an empty list, and otherwise
     * Glide loads the file path into it.
     */
    private void updateImage(List<Attachment> attachments) {
        mViewBinding.imageAttachment.setVisibility(attachments.isEmpty() ? View.GONE : View.VISIBLE);
        if (!attachments.isEmpty()) {
            Attachment attachment = attachments.get(0);
            Glide.with(this)
                    .load(attachment.getFilePath())
                    .into(mViewBinding.imageAttachment);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Unknown menu IDs return false, which leaves them to other handlers.
        boolean handled = true;
        if (item.getItemId() == R.id.action_share) {
            share();
        } else if (item.getItemId() == R.id.action_edit) {
            editNote();
        } else if (item.getItemId() == R.id.action_delete) {
            askAndDelete();
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Deletion runs only from the positive button; the negative button has no listener, so it only
     * closes the dialog.
     */
    private void askAndDelete() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.delete_note_confirmation)
                .setPositiveButton(R.string.note_delete_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteNote();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * The view model removes the attachment files and the note, and the activity then finishes
     * without waiting for a result.
     */
    private void deleteNote() {
        mViewModel.deleteNote(mNoteId);
        Toast.makeText(getContext(), R.string.note_deleted, Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    /**
     * The float rating is cast down, so 3.5 becomes 3. fromUser is not checked, so changes made
     * from code are stored too.
     */
    public void onRatingChanged(float rating, boolean fromUser) {
        mViewModel.setRating(mNoteId, (int) rating);
    }

    /**
     * Opens AddNoteActivity with this note's ID so that it edits this note instead of creating a
     * new one.
     */
    private void editNote() {
        Intent intent = new Intent(getContext(), AddNoteActivity.class);
        intent.putExtra(AddNoteActivity.EXTRA_NOTE_ID, mNoteId);
        startActivityForResult(intent, RC_EDIT_NOTE);
    }

    /**
     * Builds a maps search URL whose query is "latitude,longitude"; for latitude 48.2 and
     * longitude 16.37 the value is "48.2,16.37". appendQueryParameter percent-encodes the comma.
     */
    public String getMapUrl() {
        return new Uri.Builder()
                .scheme("https")
                .authority("www.google.com")
                .path("maps/search/")
                .appendQueryParameter("api", "1")
                .appendQueryParameter("query", mNote.getLocation().getLatitude() + ","
                        + mNote.getLocation().getLongitude())
                .build()
                .toString();
    }
    /**
     * Same structure as getMapUrl, but on the directions path, with the coordinates passed as the
     * destination; the URL is logged at debug level.
     */
    public void onRouteGuideClicked() {
        String url = new Uri.Builder()
                .scheme("https")
                .authority("www.google.com")
                .path("maps/dir/")
                .appendQueryParameter("api", "1")
                .appendQueryParameter("destination", mNote.getLocation().getLatitude() + ","
                        + mNote.getLocation().getLongitude())
                .build()
                .toString();
        Log.d(TAG, "onRouteGuideClicked: " + url);
        openWebPage(url);
    }

    public void openWebPage(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // When no installed app can view the URL, nothing happens, instead of startActivity
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void share() {
        if (mNote != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            // The shared text is the title, content, full address and search URL, separated by
            // blank lines.
            String shareMessage = mNote.getTitle() + "\n\n" + mNote.getContent() + "\n\n" +
                    mNote.getLocation().getFullAddress() + "\n\n" + getMapUrl();
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The map toolbar is turned off here as well as in the options used in addMap.
        mMap.getUiSettings().setMapToolbarEnabled(false);
        updateMapLocation();
    }

    private void updateMapLocation() {
        // Both the note and the map are needed; whichever arrives second triggers the drawing.
        if (mNote != null && mMap != null) {
            LatLng latLng = new LatLng(mNote.getLocation().getLatitude(),
                    mNote.getLocation().getLongitude());
            // Zoom 17 shows the area at street level.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

            // Clearing before adding keeps a single marker when the note is emitted several times.
            mMap.clear();
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .title(mNote.getTitle());
            mMap.addMarker(markerOptions);
        }
    }
}
