package com.weldabex.android.vo;

/**
 * Where a note was written: its coordinates, the short address that lists and map markers show and
 * the full address that the note page and a share show. Stored embedded in the note's row.
 */
public class Location {
    /**
     * Embedded in Note, so these field names become columns of the notes table. They must not
     * clash with Note's own column names.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String fullAddress;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }
}
