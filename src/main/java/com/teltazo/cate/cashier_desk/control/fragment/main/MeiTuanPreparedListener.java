/*
 * Holds MeiTuanFragment for a MediaPlayer prepared callback with an empty body, so preparation
 * does not start playback from here.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.media.MediaPlayer;

class MeiTuanPreparedListener implements MediaPlayer.OnPreparedListener {
    final MeiTuanFragment meiTuanFragment;

    MeiTuanPreparedListener(MeiTuanFragment meiTuanFragment) {
        this.meiTuanFragment = meiTuanFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }
}
