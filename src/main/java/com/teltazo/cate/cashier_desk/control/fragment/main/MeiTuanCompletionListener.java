/*
 * Holds the owning MeiTuanFragment for a MediaPlayer completion callback whose body is empty, so
 * finished playback triggers no action in the fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.media.MediaPlayer;

class MeiTuanCompletionListener implements MediaPlayer.OnCompletionListener {
    final MeiTuanFragment meiTuanFragment;

    MeiTuanCompletionListener(MeiTuanFragment meiTuanFragment) {
        this.meiTuanFragment = meiTuanFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }
}
