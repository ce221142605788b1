/*
 * Announces push broadcasts aloud. onReceive parses the push extra as JSON, drops empty ones, and
 * reads the stored VOICE_TYPE setting. With "2" it sets up the speech synthesizer through initTTS
 * and asks it to speak the push message text. With "1" it plays a fixed voice sequence through
 * VoicePlay, and any other value does nothing. The listener that initTTS installs writes each
 * synthesized result to an mp3 file in the app's external files directory, then hands that path to
 * the Player held by this receiver.
 */
package com.hk.talrelin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.app.App;
import com.hk.talrelin.util.Player;
import com.hk.talrelin.util.SPUtils;
import com.hk.talrelin.voice.VoiceBuilder;
import com.hk.talrelin.voice.VoicePlay;
import com.orhanobut.logger.Logger;
import com.qq.wx.voice.synthesizer.SpeechSynthesizer;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerListener;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerResult;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerState;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class JiGuangReceiver extends BroadcastReceiver {
    /**
     * Set once TTS has been started, so initTTS and start run at most once for this receiver
     * instance; nothing shown resets it.
     */
    private Boolean initStatus = false;
    Player player = new Player();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        JSONObject jsonObject = JSON.parseObject(bundle.getString("cn.jpush.android.EXTRA"));
        // A missing extra, or one that parses to an empty object, stops here and no sound plays.
        if (jsonObject == null || jsonObject.size() == 0) return;
        String jsonStr = jsonObject.toJSONString();
        Logger.i(jsonStr);
        String voiceType = SPUtils.getInstance().getString("VOICE_TYPE");
        if (TextUtils.equals(voiceType, "2")) {
            if (!initStatus) {
                // The flag is set before initTTS, so an init that throws still blocks later
                // attempts on this instance.
                initStatus = true;
                initTTS(context);
                // Speaks the plain message text, not the parsed extra JSON.
                SpeechSynthesizer.shareInstance().start(bundle.getString("cn.jpush.android.MESSAGE"));
            }
        } else if (TextUtils.equals(voiceType, "1")) {
            VoicePlay.with(App.Companion.getAppContext()).play(new VoiceBuilder.Builder()
                    .start("success")
                    .builder());
        }
    }

    /**
     * 语音合成
     */

    private void initTTS(Context context) {
        // The listener is set before init here and before onReceive calls start.
        SpeechSynthesizer.shareInstance().setListener(new SpeechSynthesizerListener() {
            /**
             * 获取语音合成结果串
             * @param synthesizerResult  语音合成结果
             */
            @Override
            public void onGetResult(SpeechSynthesizerResult synthesizerResult) {
                Log.e("LoginActivity", "onGetResult");
                byte[] data = synthesizerResult.speech;
                String path = context.getExternalFilesDir("收钱语音").toString();
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The same file name is reused for every result, and FileOutputStream truncates
                // it, so each announcement overwrites the previous one.
                String filePath = path + "/收钱语音.mp3";
                File mp3File = new File(filePath);
                if (!mp3File.exists()) {
                    try {
                        mp3File.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(mp3File);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // If the stream could not be opened, nothing is written, but playFile still runs
                // with the same path.
                if (fos != null) {
                    try {
                        fos.write(data);
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                player.playFile(filePath);
            }

            /**
             * 错误回调  * @param errorCode  错误码  */

            @Override
            public void onGetError(int errorCode) {
                // Errors are only logged; no other sound plays in their place.
                Log.e("LoginActivity", "ERRORCODE=" + errorCode);
            }

            @Override
            public void onGetVoiceRecordState(SpeechSynthesizerState speechSynthesizerState) {

            }
        });
        SpeechSynthesizer.shareInstance().setFormat(0);// 音频格式设置
        SpeechSynthesizer.shareInstance().setVolume(1.0f);// 音量
        SpeechSynthesizer.shareInstance().init(context, "YOUR_WX_APP_ID");// 语音合成引擎初始化
    }

}
