/*
 * Plays synthesized audio packets from the shared RequestQueue through MediaPlayer, one packet at
 * a time, on a HandlerThread. Message 0 polls the queue until data arrives or the queue finishes;
 * message 2 takes one packet, writes it to a temp file in the cache directory and plays it.
 * MediaPlayer's completion callback posts message 2 again, so packets play back to back. A timer
 * started on each prepare reports progress to the listener, and stopPlayer tears down the timer,
 * the MediaPlayer and the thread. The lock keeps the stopped check and MediaPlayer setup from
 * interleaving with a stop.
 */
package com.baidu.speechsynthesizer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.speechsynthesizer.params.SynthParams;
import com.baidu.speechsynthesizer.data.RequestQueue;
import com.baidu.speechsynthesizer.data.SynthResponse;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;
import com.baidu.speechsynthesizer.utility.ByteUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer extends BasePlayer {

  private Context context;
  private MediaPlayer mediaPlayer;
  private PlayerThread playerThread;
  private Handler handler;
  /**
   * Absolute index of the packet now playing, passed to queue.computeProgress to turn packet
   * progress into overall progress.
   */
  private int currentSerial;
  private File tempFile;
  private Timer progressTimer;
  /**
   * True from MediaPlayer start until completion or stop; read by the progress timer, setPaused
   * and start.
   */
  private boolean playing = false;
  /**
   * Zero-length array used only as a monitor.
   */
  private byte[] lock;

  /**
   * Percent within the current packet; reset to 0 on each prepare and only ever raised.
   */
  private int lastProgress = 0;

  /**
   * Player using native MediaPlayer
   */
  public AudioPlayer(Context context, RequestQueue queue, SynthParams params,
                     PlayerListener listener) {
    this.context = context;
    this.queue = queue;
    this.paramsHolder = params;
    this.listener = listener;

    initMediaPlayer();

    lock = new byte[0];
  }

  private void initMediaPlayer() {
    mediaPlayer = new MediaPlayer();

    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

      @Override
      public void onCompletion(MediaPlayer mp) {
        playing = false;
        if (tempFile != null && tempFile.exists()) {
          tempFile.delete();
          SpeechLogger.logV(tempFile.getName() + " deleted");
        }
        // When the queue is finished this packet was the last one, so the player stops and fires
        // its events; otherwise the next packet is requested.
        if (queue.isFinished()) { // play over
          stopPlayer(false, true);
          SpeechLogger.logD("player stopped");
        } else {
          if (handler != null) {
            handler.sendEmptyMessage(2);
          } else {
            SpeechLogger.logD("mediaPlayerHandler is null, probably stopped by user");
          }
        }
      }
    });
    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer player, int what, int extra) {
        // A dead media server maps to 3002 and any other MediaPlayer error to 3004. Returning
        // false makes MediaPlayer also call onCompletion, so the temp file is still deleted and
        // playback moves on.
        int errCode = what == MediaPlayer.MEDIA_ERROR_SERVER_DIED ? 3002 : 3004;
        listener.onPlayError(AudioPlayer.this, errCode);
        return false; // handle onCompletion as well
      }
    });
    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

      @Override
      public void onPrepared(MediaPlayer mp) {
        // Cancelling the previous timer keeps exactly one progress timer running per packet.
        lastProgress = 0;
        if (progressTimer != null) {
          progressTimer.cancel();
          progressTimer.purge();
        }
        progressTimer = new Timer();
        // The first tick comes after 100 ms, then one every 200 ms.
        progressTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            if (playing && mediaPlayer.isPlaying()) {
              int progress;
              try {
                // 400 ms is added to the position, e.g. position 600 in a 2000 ms packet gives
                // (1000 * 100) / 2000 = 50.
                int passedTime = mediaPlayer.getCurrentPosition() + 400;
                progress = passedTime * 100 / mediaPlayer.getDuration();
              } catch (Exception e) {
                // MediaPlayer Invalid State Error, ignore
                progress = lastProgress;
              }
              // If the computed value does not rise, lastProgress is bumped by one anyway, e.g. 50
              // then 50 reports 51, so reported progress keeps advancing until it reaches 100.
              if (progress > lastProgress) {
                lastProgress = progress;
              } else {
                if (lastProgress < 100) {
                  progress = ++lastProgress;
                }
              }
              progress = progress > 100 ? 100 : progress;
              progress = queue.computeProgress(currentSerial, progress);
              SpeechLogger.logV("onPlayProgressChange: " + progress);
              listener.onPlayProgress(AudioPlayer.this, progress);
            }
          }
        }, 100, 200);
      }
    });
  }

  private void releaseMediaPlayer() {
    if (mediaPlayer != null) {
      mediaPlayer.reset();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  private void playWav(byte[] data) {
    // The packet bytes are converted by ByteUtils.toWav before being written to the temp file.
    data = ByteUtils.toWav(data);
    playData(data, "wav");
  }

  private void playMp3(byte[] data) {
    playData(data, "mp3");
  }

  private void playData(byte[] data, String ext) {
    try {

      tempFile = File.createTempFile("baidu_speech", ext, context.getCacheDir());
      // Files are deleted after each packet completes; this only covers files left when the
      // process exits.
      tempFile.deleteOnExit();
      FileOutputStream fos = new FileOutputStream(tempFile);
      try {
        fos.write(data);
      } finally {
        fos.close();
      }

      // onPlayStart fires before the first packet is prepared and not again until a stop resets
      // playbackStarted.
      if (!this.playbackStarted) {
        listener.onPlayStart(this);
      }

      // stopPlayer sets stopped under the same lock, so the MediaPlayer cannot be stopped between
      // this check and start.
      synchronized (this.lock) {
        if (stopped) {
          SpeechLogger.logD("player has stopped by user");
          return;
        }
        // A MediaPlayer that has played must be reset before it accepts a new data source.
        mediaPlayer.reset();

        FileInputStream fis = new FileInputStream(tempFile);
        try {
          mediaPlayer.setDataSource(fis.getFD());
        } finally {
          // MediaPlayer keeps its own reference to the descriptor, so the stream can be closed
          // once setDataSource returns.
          fis.close();
        }

        mediaPlayer.setAudioStreamType(streamType);

        // prepare is synchronous and fires onPrepared, which starts the progress timer before
        // playback begins.
        mediaPlayer.prepare();
        playing = true;
        mediaPlayer.start();

        if (!this.playbackStarted) {
          this.playbackStarted = true;
        }
      }
    } catch (IOException e) {
      // A failed packet is reported as 3004 and then handled like a completion: stop if the queue
      // is finished, otherwise move to the next packet.
      e.printStackTrace();
      listener.onPlayError(this, 3004);
      if (queue.isFinished()) {
        stopPlayer(false, true);
      } else if (handler != null) {
        handler.sendEmptyMessage(2);
      }
    }
  }

  /**
   * The first call creates the MediaPlayer if needed and the player thread; later calls resume
   * either the paused MediaPlayer or the packet loop.
   */
  @Override
  public void start() {
    if (!threadStarted) {
      if (mediaPlayer == null) {
        initMediaPlayer();
      }
      this.playerThread = new PlayerThread("MediaPlayerThread");
      this.playerThread.start();
      this.stopped = false;
      this.threadStarted = true;
    } else {
      this.paused = false;
      if (playing) {
        mediaPlayer.start();
      } else if (handler != null) {
        handler.sendEmptyMessage(2);
      }
    }
  }

  @Override
  protected void setPaused(boolean pause) {
    this.paused = pause;
    if (playing) {
      this.mediaPlayer.pause();
    }

    if (pause) {
      listener.onPlayPaused(this);
    }
  }

  @Override
  protected void stopPlayer(boolean stop, boolean fireEvent) {

    SpeechLogger.logD("player will stop");

    if (!this.playbackStarted && fireEvent && !stop && this.threadStarted) {
      listener.onPlayError(this, 3001);
    }

    synchronized (lock) {
      this.stopped = true;
      this.playing = false;
      this.paused = false;
      this.waiting = false;

      // MediaPlayer.stop is only called after playback has started.
      if (this.playbackStarted) {
        this.playbackStarted = false;
        mediaPlayer.stop();
      }
    }

    if (this.progressTimer != null) {
      this.progressTimer.cancel();
      this.progressTimer.purge();
    }
    // The MediaPlayer is released here and recreated by the next start.
    this.releaseMediaPlayer();
    SpeechLogger.logV("media player released");

    if (this.playerThread != null && handler != null) {
      this.playerThread.quit();
      // With the handler null, later completion callbacks and failed packets post nothing.
      handler = null;
      playerThread = null;
    }

    if (this.threadStarted) {
      this.threadStarted = false;
      // onPlayStop fires once per started thread and only when fireEvent is set; BasePlayer.stop
      // passes false, so a user stop fires no event.
      if (fireEvent) {
        listener.onPlayStop(this);
      }
    }
  }

  private class PlayerThread extends HandlerThread {

    public PlayerThread(String name) {
      super(name);
    }

    @Override
    protected void onLooperPrepared() {
      super.onLooperPrepared();

      handler = new Handler(getLooper()) {
        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            // Polls for data: when data is present and the player is neither stopped nor paused, a
            // pending wait is ended with onBufferWaiting and the next packet is requested.
            case 0: // wait for data
              if (queue.hasData()) {
                if (!stopped && !paused) {
                  if (waiting) {
                    listener.onBufferWaiting(AudioPlayer.this);
                    waiting = false;
                  }
                  sendEmptyMessage(2);
                }
              } else {
                if (queue.isFinished()) {
                  SpeechLogger.logD("no more data");
                  // Finishing with nothing ever played stops with stop=true, so onPlayStop fires
                  // without error 3001.
                  if (!playbackStarted && threadStarted) {
                    stopPlayer(true, true);
                  }
                } else {
                  try {
                    // The sleep blocks this looper, so the queue is polled about every 200 ms by
                    // reposting message 0.
                    Thread.sleep(200);
                  } catch (InterruptedException e) {
                    SpeechLogger.logD("cancel wait package");
                  }
                  // The waiting flag makes the listener hear onPlayPaused only once per stall
                  // after playback has begun.
                  if (playbackStarted && !waiting) {
                    waiting = true;
                    listener.onPlayPaused(AudioPlayer.this);
                  }
                  SpeechLogger.logD("wait for new data...");
                  try {
                    sendEmptyMessage(0);
                  } catch (Exception e) {
                    SpeechLogger.logD("message queue dead");
                  }
                }
              }
              break;
            case 2: // play next package
              // Ignored while paused; start posts message 2 again on resume.
              if (!paused) {
                if (queue.hasData()) {
                  SynthResponse response = queue.poll();
                  if (response != null) {
                    currentSerial = Math.abs(response.index);

                    byte[] data = response.data;
                    // An empty last packet stops the player at once; a non-empty last packet
                    // plays, and its completion callback then stops the player because the queue
                    // is finished.
                    if (queue.isFinished()) {
                      SpeechLogger.logD("all data enqueued");
                      if (data.length == 0) {
                        stopPlayer(false, true);
                      }
                    }

                    if (data.length > 0) {
                      String aue = paramsHolder.getParams().get("aue");
                      // "3" selects the mp3 path; any other value goes through WAV conversion.
                      if (aue.equals("3")) {
                        playMp3(data);
                      } else {
                        playWav(data);
                      }

                      SpeechLogger.logD("player playing");
                    }
                  }
                } else {
                  this.sendEmptyMessage(0);
                }
              }
              break;
            default:
              break;
          }
          super.handleMessage(msg);
        }
      };

      // Starts the loop in the polling state.
      handler.sendEmptyMessage(0);
    }

  }
}
