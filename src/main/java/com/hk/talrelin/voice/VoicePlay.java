/*
 * Speaks an announcement as a chain of mp3 clips. executeStart makes sure the selected language's
 * clips are unpacked from an asset zip into the cache, asks VoiceTextTemplate for the clip names
 * and hands them to a thread pool. start plays them one by one on one MediaPlayer, chaining
 * through the completion listener. It holds the instance monitor until a latch opens, so
 * announcements never overlap.
 */
package com.hk.talrelin.voice;

import android.content.Context;
import android.media.MediaPlayer;

import com.hk.talrelin.util.FileUtils;
import com.hk.talrelin.util.VoiceSPUtils;
import com.hk.talrelin.voice.constant.VoiceConstants;
import com.hk.talrelin.voice.constant.VoiceType;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoicePlay {

    private Context mContext;
    private ExecutorService mExecutorService;
    private static volatile VoicePlay mVoicePlay;

    private VoicePlay(Context context) {
        this.mContext = context;
        mExecutorService = Executors.newCachedThreadPool();
    }

    /**
     * Only the context from the very first call is kept; later ones are ignored.
     */
    public static VoicePlay with(Context context) {
        if (mVoicePlay == null) {
            synchronized (VoicePlay.class) {
                if (mVoicePlay == null) {
                    mVoicePlay = new VoicePlay(context);
                }
            }
        }
        return mVoicePlay;
    }


    public void play(VoiceBuilder builder) {
        executeStart(builder);
    }

    public void play(String money) {

        // Builds the HKJL lead-in, the amount and the "yuan" unit clip.
        play(new VoiceBuilder.Builder()
                .start(VoiceConstants.HKJL)
                .money(money)
                .unit("yuan")
                .builder());
    }

    public void playSuccess() {

        play(new VoiceBuilder.Builder()
                .start("hkjl_success")
                .builder());

    }


    private void executeStart(VoiceBuilder builder) {


        // The stored language also names the asset zip and the cache subfolder, defaulting to the
        // COMMON type.
        String language = VoiceSPUtils.getString("VOICE_LANGUAGE", VoiceType.COMMON.getType());

        String voice = mContext.getCacheDir().getPath() + File.separator + language + File.separator + "hkjl.mp3";

        // hkjl.mp3 serves as the marker that this language was already extracted. If unzipping
        // fails, the error is only printed and playback later fails at setDataSource.
        if (!FileUtils.isFileExists(voice)) {
            try {
                FileUtils.unzip(
                        mContext.getAssets().open(language + ".zip"),//文件名
                        mContext.getCacheDir().getPath() + File.separator + language,//--->/data/data/项目目录/cache
                        true);//解压到cache目录
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        List<String> list = VoiceTextTemplate.genVoiceList(builder);
        if (list != null && !list.isEmpty()) {
            // Runs off the caller's thread; a null or empty list queues nothing.
            mExecutorService.execute(() -> start(list));
        }

    }

    private void start(List<String> list) {
        // Held for the whole sequence, so a queued announcement waits until the latch is released.
        synchronized (this) {
            MediaPlayer mediaPlayer = new MediaPlayer();

            CountDownLatch countDownLatch = new CountDownLatch(1);


            try {
                // A one-element array lets the listener lambda advance the index.
                final int[] i = {0};

                // The clip path is cacheDir/language/<name>.mp3, and the language is read again
                // for every clip.
                mediaPlayer.setDataSource(mContext.getCacheDir() + File.separator + VoiceSPUtils.getString("VOICE_LANGUAGE", VoiceType.COMMON.getType()) + File.separator + String.format("%s.mp3", list.get(i[0])));


                mediaPlayer.setOnPreparedListener(mediaPlayer1 -> mediaPlayer1.start());


                // reset returns the player to idle, so it can take the next data source.
                mediaPlayer.setOnCompletionListener(mediaPlayer12 -> {
                    mediaPlayer12.reset();
                    i[0] += 1;

                    if (i[0] < list.size()) {

                        try {
                            mediaPlayer12.setDataSource(mContext.getCacheDir() + File.separator + VoiceSPUtils.getString("VOICE_LANGUAGE", VoiceType.COMMON.getType()) + File.separator + String.format("%s.mp3", list.get(i[0])));
                            mediaPlayer12.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A clip that fails to load opens the latch and skips the rest of the
                            // list.
                            countDownLatch.countDown();
                        }

                    } else {
                        // After the last clip, the player is released and the waiting worker is
                        // freed.
                        mediaPlayer12.release();
                        countDownLatch.countDown();
                    }
                });

                // Prepared once both listeners are set, so the prepared callback cannot come first.
                mediaPlayer.prepareAsync();

            } catch (Exception e) {
                e.printStackTrace();
                // A setup failure still opens the latch, so the monitor is not held forever.
                countDownLatch.countDown();
            }

            try {
                countDownLatch.await();
                // Wakes any threads waiting on this instance's monitor before it is released.
                notifyAll();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
