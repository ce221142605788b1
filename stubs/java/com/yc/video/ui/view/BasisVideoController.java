// Stand-in for YCVideoPlayer BasisVideoController written from this app's callers: a tap overlay that pauses and resumes.
package com.yc.video.ui.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.MediaController;

public class BasisVideoController extends FrameLayout {
    private MediaController.MediaPlayerControl player;

    public BasisVideoController(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPlaying()) player.pause();
            else player.start();
        });
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
    }
}
