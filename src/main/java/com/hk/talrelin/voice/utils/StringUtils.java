/*
 * Pulls the first amount out of recognised speech text, preferring a decimal number anywhere in
 * the text over an integer.
 */
package com.hk.talrelin.voice.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 获取金额，优先取带小数点的金额，否则取整数
     */
    public static String getMoney(String speechResult){
        String amount = "";
        Pattern pattern=Pattern.compile("(\\d+\\.\\d+)");
        Matcher matcher = pattern.matcher(speechResult);
        // "付12.50元和3元" returns "12.50". With no decimal, "付30元" gives "30". Text without digits
        // gives "".
        if(matcher.find()){
            if(matcher.group(1) != null) amount = matcher.group(1);
        }else {
            pattern = Pattern.compile("(\\d+)");
            matcher = pattern.matcher(speechResult);
            if(matcher.find()) {
                if(matcher.group(1) != null) amount = matcher.group(1);
            }
        }
        return amount;
    }
}
