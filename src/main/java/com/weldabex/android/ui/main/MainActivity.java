package com.weldabex.android.ui.main;

// SKELETON: compile-only placeholder for issue 4.
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
