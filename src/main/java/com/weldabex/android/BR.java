package com.weldabex.android;

/**
 * Integer ids for bindable variables; each binding's setVariable compares against these to pick a
 * setter, and the setters pass the same id to notifyPropertyChanged.
 */
public class BR {
 public static final int _all = 0;
 public static final int address = 1;
 public static final int category = 2;
 public static final int content = 3;
 public static final int dateTime = 4;
 public static final int errorText = 5;
 public static final int handler = 6;
 public static final int hasAttachments = 7;
 public static final int message = 8;
 public static final int note = 9;
 public static final int notesCount = 10;
 public static final int position = 11;
 public static final int showDeleteButton = 12;
 public static final int showError = 13;
}
