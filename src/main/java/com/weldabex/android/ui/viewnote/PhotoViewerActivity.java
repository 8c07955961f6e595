/*
 * Builds its view in code, a black ImageView that fills the window, and hands the file path from
 * the Intent to Glide. Glide loads the image asynchronously and ties the request to this
 * activity's lifecycle. start is the way in: it puts the path under EXTRA_FILE_PATH, which
 * onCreate reads back.
 */
package com.weldabex.android.ui.viewnote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one image file on the whole screen.
 */
public class PhotoViewerActivity extends AppCompatActivity {
    public static final String EXTRA_FILE_PATH = "filePath";

    public static void start(Context context, String filePath) {
        Intent starter = new Intent(context, PhotoViewerActivity.class);
        starter.putExtra(EXTRA_FILE_PATH, filePath);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // FIT_CENTER scales the whole image to fit while keeping its aspect ratio; the black
        // background fills the leftover bands.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        setContentView(imageView);
        // Passing the activity to Glide.with stops the load when the activity is destroyed.
        Glide.with(this)
                .load(getIntent().getStringExtra(EXTRA_FILE_PATH))
                .into(imageView);
    }
}
