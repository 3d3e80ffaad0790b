package ir.selvanex.Collector.serviceS;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

/**
 * Started as a service at sign-in, it keeps location updates coming, so the LocationManager holds
 * a recent fix. Created with a Context, it gives that last known position; 0 and 0 when there is
 * none or location is not permitted.
 */
public class GPSTracker extends Service implements LocationListener {
    private double latitude = 0;
    private double longitude = 0;

    public GPSTracker() {
    }

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                onLocationChanged(location);
            }
        } catch (SecurityException e) {
            // No location permission: the position stays 0, 0.
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
        } catch (SecurityException e) {
            // Asked again at the next start, once the permission is granted.
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
