/*
 * Builds the ordered clip-name list for a VoiceBuilder: start clip, spoken amount, then unit clip,
 * each skipped when empty. The amount's integer part goes through MoneyUtils.readInt, and clip
 * maps its unit characters to VoiceConstants names; fractional digits follow a DOT clip one by
 * one.
 */
package com.hk.talrelin.voice;

import android.text.TextUtils;

import com.hk.talrelin.voice.constant.VoiceConstants;
import com.hk.talrelin.voice.utils.MoneyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a VoiceBuilder into the clip names to play, e.g. 1200.5 gives
 * hkjl 1 thousand 2 hundred dot 5 yuan.
 */
public class VoiceTextTemplate {

    public static List<String> genVoiceList(VoiceBuilder builder) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(builder.getStart())) {
            list.add(builder.getStart());
        }
        if (!TextUtils.isEmpty(builder.getMoney())) {
            // stripTrailingZeros drops a zero fraction, e.g. "12.50" becomes "12.5" and "3.00"
            // becomes "3", so whole amounts get no dot; toPlainString keeps "100" from showing in
            // exponent form.
            String[] parts = new BigDecimal(builder.getMoney()).stripTrailingZeros().toPlainString().split("\\.");
            // Integer parts beyond int range make parseInt throw NumberFormatException.
            for (char c : MoneyUtils.readInt(Integer.parseInt(parts[0])).toCharArray()) {
                list.add(clip(c));
            }
            if (parts.length > 1) {
                list.add(VoiceConstants.DOT);
                for (char c : parts[1].toCharArray()) {
                    list.add(String.valueOf(c));
                }
            }
        }
        if (!TextUtils.isEmpty(builder.getUnit())) {
            list.add(builder.getUnit());
        }
        return list;
    }

    private static String clip(char c) {
        switch (c) {
            case '拾':
                return VoiceConstants.TEN;
            case '佰':
                return VoiceConstants.HUNDRED;
            case '仟':
                return VoiceConstants.THOUSAND;
            case '万':
                return VoiceConstants.TEN_THOUSAND;
            default:
                return String.valueOf(c);
        }
    }
}
