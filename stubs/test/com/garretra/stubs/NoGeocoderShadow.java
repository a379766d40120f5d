package com.garretra.stubs;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only stand-in for the platform geocoder (stubs/test): a device whose geocoder backend can't
 * be reached. getFromLocation fails as it does on such phones ("Service not Available"), so the
 * app's FallbackGeocoder is what finds city names.
 */
@Implements(Geocoder.class)
public class NoGeocoderShadow {
	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults)
			throws IOException {
		// Always throws and ignores its arguments, unlike Android, which queries a backend
		// service.
		throw new IOException("Service not Available");
	}
}
