// Stand-in for the WeChat voice TTS SDK written from this app's callers: keeps the listener and the text to speak; no cloud service, so it delivers nothing.
package com.qq.wx.voice.synthesizer;

import android.content.Context;

public class SpeechSynthesizer {
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();
    private SpeechSynthesizerListener listener;
    private String lastText;

    public static SpeechSynthesizer shareInstance() {
        return INSTANCE;
    }

    public int init(Context context, String appId) {
        return 0;
    }

    public void setListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setFormat(int format) {
    }

    public void setVolume(float volume) {
    }

    public int start(String text) {
        lastText = text;
        return 0;
    }
}
