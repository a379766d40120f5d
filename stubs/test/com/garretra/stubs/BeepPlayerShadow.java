/*
 * Known sources keep their MediaInfo; unknown ones last 100 ms and prepare at once.
 */
package com.garretra.stubs;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Test-only stand-in for the media player (stubs/test): Robolectric's ShadowMediaPlayer, except
 * that a sound it has not been told about (the app's beeps) plays as a 100 ms clip instead of
 * failing, so MediaPlayer.create gives a player as on a device.
 */
@Implements(MediaPlayer.class)
public class BeepPlayerShadow extends ShadowMediaPlayer {
	@Override
	public void doSetDataSource(DataSource dataSource) {
		if (getMediaInfo(dataSource) == null) {
			addMediaInfo(dataSource, new MediaInfo(100, 0));
		}
		super.doSetDataSource(dataSource);
	}
}
