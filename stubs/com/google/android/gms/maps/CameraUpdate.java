/*
 * Stand-in for Google Play services maps, which these machines do not have: only the members
 * that CustomerActivity and MapsActivity call. Nothing is drawn.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Where the camera goes: a target and, when it came from a CameraPosition, a zoom. */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
