/*
 * Comparator over Camera.Size objects for AASilentCameraActivity, sorting by area with the largest
 * first; the raw compare casts both arguments, so only Camera.Size elements may be sorted with it.
 */
package com.garretra.camera;

import android.hardware.Camera;

import java.util.Comparator;

class PreviewSizeComparator implements Comparator {

	final AASilentCameraActivity activity;
	
	PreviewSizeComparator(AASilentCameraActivity act) {
		activity = act;
	}

	/**
	 * Orders by pixel area, largest first. Equal areas compare equal whatever their shape:
	 * 1920x1080 and 1440x1440 both give 2073600.
	 */
	public int compareSizes(Camera.Size o1, Camera.Size o2) {
		if ((o1.height*o1.width) > (o2.height*o2.width)) {
			return -1;
		} else if ((o1.height*o1.width) < (o2.height*o2.width)) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareSizes((Camera.Size) lhs, (Camera.Size) rhs);
	}
}
