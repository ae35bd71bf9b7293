/*
 * Plays short sounds through a SoundPool and whole encoded clips through MediaPlayer. Each key
 * must be passed to load before play uses it, because play looks up the pooled sound id by that
 * key. Playback volume follows the current level of the chosen stream.
 */
package com.teltazo.cate.cashier_desk.sound;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * sound播放器
 */
@SuppressLint("UseSparseArrays")
public class SoundPlayer {

	private Context context;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundIds;
	private int streamType = AudioManager.STREAM_MUSIC;
	
	public SoundPlayer(Context context , int streamType){
		this.context = context;
		this.streamType = streamType;
		// The pool is built on STREAM_MUSIC with up to 5 streams; the streamType field affects
		// only the volume lookup and MediaPlayer.
		soundPool = new SoundPool(5 , AudioManager.STREAM_MUSIC , 0);
		soundIds = new HashMap<Integer , Integer>();
	}

	public void play(int sound, int loop) {
		AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		float streamMaxVolume = mgr.getStreamMaxVolume(streamType);
		float streamVolume = mgr.getStreamVolume(streamType);
		// For example, a stream at level 7 of a maximum of 15 gives a volume of 7/15, about 0.47,
		// on both channels.
		float volume = streamVolume / streamMaxVolume;
		// An unloaded key makes get return null, and unboxing that null throws
		// NullPointerException.
		soundPool.play(soundIds.get(sound), volume, volume, 1, loop, 1f);
	}

	public void load(int key, int sound) {
		soundIds.put(key, soundPool.load(context, sound, 1));
	}

	/**
	 * Plays encoded audio (mp3) held in memory, such as voice clips joined one after another.
	 */
	public void playAudioData(byte[] data) {
		try {
			// The mp3 is written to a temp file in the cache directory, which is deleted by the
			// completion listener or by the error path below.
			File file = File.createTempFile("audio", ".mp3", context.getCacheDir());
			FileOutputStream out = new FileOutputStream(file);
			MediaPlayer player = null;
			try {
				try {
					out.write(data);
				} finally {
					out.close();
				}
				player = new MediaPlayer();
				player.setAudioStreamType(streamType);
				player.setDataSource(file.getAbsolutePath());
				player.setOnCompletionListener(mp -> {
					mp.release();
					file.delete();
				});
				player.prepare();
				player.start();
			} catch (IOException | RuntimeException e) {
				if (player != null) {
					player.release();
				}
				file.delete();
				throw e;
			}
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
	}
}
