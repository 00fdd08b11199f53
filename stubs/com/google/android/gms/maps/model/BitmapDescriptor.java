/*
 * Stand-in for the Google Maps Android API's BitmapDescriptor: a marker icon, here the hue of the
 * default marker.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
