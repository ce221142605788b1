// Stand-in for the WeChat voice TTS SDK listener written from this app's callers.
package com.qq.wx.voice.synthesizer;

public interface SpeechSynthesizerListener {
    void onGetResult(SpeechSynthesizerResult result);

    void onGetError(int errorCode);

    void onGetVoiceRecordState(SpeechSynthesizerState state);
}
