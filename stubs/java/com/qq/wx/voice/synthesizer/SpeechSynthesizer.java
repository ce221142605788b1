// Stand-in for the WeChat voice TTS SDK written from this app's callers: keeps its settings locally; no cloud service, so it delivers nothing.
package com.qq.wx.voice.synthesizer;

import android.content.Context;

public class SpeechSynthesizer {
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();
    private Context context;
    private String appId;
    private SpeechSynthesizerListener listener;
    private int format;
    private float volume = 1f;
    private String lastText;

    public static SpeechSynthesizer shareInstance() {
        return INSTANCE;
    }

    public int init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        return 0;
    }

    public void setListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int start(String text) {
        lastText = text;
        return 0;
    }
}
