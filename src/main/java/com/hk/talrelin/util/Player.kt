package com.hk.talrelin.util

import android.media.MediaPlayer

/**
 * Plays one audio file at a time. Each player is released when its file ends, or at once when the
 * file cannot be prepared.
 */
class Player {
    private var mediaPlayer: MediaPlayer? = null

    fun playFile(path: String) {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            setOnCompletionListener { it.release() }
            try {
                setDataSource(path)
                prepare()
            } catch (e: Exception) {
                release()
                throw e
            }
            start()
        }
    }
}
