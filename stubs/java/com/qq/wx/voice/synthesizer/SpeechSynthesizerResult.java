// Stand-in for the WeChat voice TTS SDK result written from this app's callers: the synthesized audio.
package com.qq.wx.voice.synthesizer;

public class SpeechSynthesizerResult {
    public byte[] speech;
}
