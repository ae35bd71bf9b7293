/*
 * Loads one notification sound into a SoundPool and maps both index constants to it, so play plays
 * it by index.
 */
package info.brilezo.baseframework.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import info.brilezo.baseframework.R;

/**
 * 提示音：按序号播放预先加载的声音
 */
public class FrameUtilSoundPool {
    // 新订单提示音
    private static final int SOUND_NEW_ORDER = 7;
    // 外卖新订单提示音
    private static final int SOUND_TAKE_OUT_ORDER = 8;

    private SoundPool soundPool;
    // 序号 -> SoundPool的声音ID
    private SparseIntArray soundIds = new SparseIntArray();

    public FrameUtilSoundPool(Context context) {
        // At most four sounds play at once, on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        int newOrderTip = soundPool.load(context, R.raw.new_order_tip, 1);
        soundIds.put(SOUND_NEW_ORDER, newOrderTip);
        // Both order kinds share the one loaded sound.
        soundIds.put(SOUND_TAKE_OUT_ORDER, newOrderTip);
    }

    /**
     * An index with no sound loaded plays nothing.
     */
    public void play(int index) {
        // SparseIntArray.get gives 0 for an index never put, which the check treats as no sound.
        int soundId = soundIds.get(index);
        if (soundId != 0)
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }
}
