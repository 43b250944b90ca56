/*
 * Keeps one shared set of game sounds. initialize loads each short sound id into a SoundPool and
 * creates a looping MediaPlayer for the music track, first stopping and releasing any set made by
 * an earlier call. Callers reach that set through getInstance. playSound ignores ids that were
 * never loaded, and playMusic does nothing when MediaPlayer.create returned null.
 */
package game.framework;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * The short sounds, played through a SoundPool, and one looping music track.
 */
public class SoundContainer {
	private static SoundContainer instance;
	private final SoundPool soundPool;
	private final MediaPlayer music;
	private final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();

	private SoundContainer(Context context, int[] soundIds, int musicId){
		soundPool = new SoundPool(soundIds.length, AudioManager.STREAM_MUSIC, 0);
		for(int id : soundIds){
			// Stores the pool's sample id under the resource id, because SoundPool.play takes the
			// sample id.
			sounds.put(id, soundPool.load(context, id, 1));
		}
		music = MediaPlayer.create(context, musicId);
		if(music != null){
			music.setLooping(true);
		}
	}
	/**
	 * Stops and frees the sounds of an earlier call before loading the new ones.
	 */
	public static void initialize(Context context, int[] soundIds, int musicId){
		if(instance != null){
			if(instance.music != null){
				instance.music.stop();
				instance.music.release();
			}
			instance.soundPool.release();
		}
		instance = new SoundContainer(context, soundIds, musicId);
	}
	public static SoundContainer getInstance(){
		return instance;
	}
	public void playMusic(){
		if(music != null){
			music.start();
		}
	}
	public void playSound(int id){
		Integer sound = sounds.get(id);
		if(sound != null){
			soundPool.play(sound, 1, 1, 0, 0, 1);
		}
	}
}
