/*
 * Holds the state flags, stream type and collaborators shared by player implementations, and
 * routes pause and stop to the subclass hooks.
 */
package com.baidu.speechsynthesizer.player;

import android.media.AudioManager;

import com.baidu.speechsynthesizer.params.SynthParams;
import com.baidu.speechsynthesizer.data.RequestQueue;

/**
 * 播放器抽象类
 */
public abstract class BasePlayer {

  protected boolean threadStarted = false;
  protected boolean stopped = false;
  protected boolean playbackStarted = false;
  protected boolean paused = false;
  protected boolean waiting = false;
  protected boolean released = false;

  /**
   * AudioPlayer applies this to the MediaPlayer before each packet is prepared, so a change takes
   * effect from the next packet.
   */
  protected int streamType = AudioManager.STREAM_MUSIC;

  protected RequestQueue queue;
  protected SynthParams paramsHolder;
  protected PlayerListener listener;

  public void setStreamType(int streamType) {
    this.streamType = streamType;
  }

  protected abstract void setPaused(boolean pause);

  protected abstract void stopPlayer(boolean stop, boolean fireEvent);

  public abstract void start();

  public void pause() {
    setPaused(true);
  }

  /**
   * Stop player manually, release resources
   */
  public void stop() {
    // Passes stop=true and fireEvent=false, so neither onPlayStop nor error 3001 is sent to the
    // listener.
    stopPlayer(true, false);
  }

}
