/*
 * Stand-in for Vitamio's MediaPlayer (the Vitamio player library is not served by any registry):
 * the listener interfaces and info codes the app uses, over Android's own android.media.MediaPlayer.
 * The buffering codes have the same values in both; the download-rate code is Vitamio's own and
 * Android's player never reports it.
 */
package io.vov.vitamio;

import android.media.PlaybackParams;

public class MediaPlayer {
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	private final android.media.MediaPlayer player;

	/** Wraps the Android player that io.vov.vitamio.widget.VideoView plays through. */
	public MediaPlayer(android.media.MediaPlayer player) {
		// Vitamio builds its player from a Context; this one only forwards to the Android player
		// handed in.
		this.player = player;
	}

	/** Sets the speed of a playing video (Android's player would start a paused one on it). */
	public void setPlaybackSpeed(float speed) {
		if (player.isPlaying()) {
			player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
		}
	}
}
