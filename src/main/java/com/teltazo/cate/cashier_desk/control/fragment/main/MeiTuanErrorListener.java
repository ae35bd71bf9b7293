/*
 * Answers MediaPlayer errors for MeiTuanFragment by returning false, which tells MediaPlayer the
 * error was not handled, so it goes on to call the player's completion listener.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.media.MediaPlayer;

class MeiTuanErrorListener implements MediaPlayer.OnErrorListener {
    final MeiTuanFragment meiTuanFragment;

    MeiTuanErrorListener(MeiTuanFragment meiTuanFragment) {
        this.meiTuanFragment = meiTuanFragment;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
}
