/*
 * Stand-in for Google Play services maps, which these machines do not have: only the members
 * that CustomerActivity and MapsActivity call. Nothing is drawn.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Moves to the point and keeps the current zoom (-1 until a zoom is given). */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(new CameraPosition(latLng, -1));
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
