/*
 * Callbacks through which a player reports start, progress, pauses, buffer stalls, numeric error
 * codes and stop.
 */
package com.baidu.speechsynthesizer.player;

public interface PlayerListener {

  public void onPlayStart(BasePlayer player);

  /**
   * When progress is changed
   */
  public void onPlayProgress(BasePlayer player, int progress);

  public void onPlayPaused(BasePlayer player);

  /**
   * AudioPlayer sends 3001, 3002 or 3004 here.
   */
  public void onPlayError(BasePlayer player, int errorCode);

  public void onBufferWaiting(BasePlayer player);

  public void onPlayStop(BasePlayer player);
}
