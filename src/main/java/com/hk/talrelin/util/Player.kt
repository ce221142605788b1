package com.hk.talrelin.util

import android.media.MediaPlayer

/**
 * Plays one audio file at a time.
 */
class Player {
    private var mediaPlayer: MediaPlayer? = null

    fun playFile(path: String) {
        // Frees the previous player first, so only one plays.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            setDataSource(path)
            prepare()
            start()
        }
    }
}
