package com.google.android.gms.location;

import java.util.List;

/** Stand-in for Play services' LocationResult: the locations of one update, oldest first, in field {@code a}. */
public final class LocationResult {
    public final List a;

    public LocationResult(List locations) {
        this.a = locations;
    }
}
