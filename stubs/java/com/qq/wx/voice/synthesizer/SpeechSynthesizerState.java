// Stand-in for the WeChat voice TTS SDK state written from this app's callers (a type only).
package com.qq.wx.voice.synthesizer;

public class SpeechSynthesizerState {
}
