/*
 * Stand-in for Google Play services maps, which these machines do not have: only the members
 * that CustomerActivity and MapsActivity call. Nothing is drawn.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
