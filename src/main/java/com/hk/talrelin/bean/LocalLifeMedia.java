package com.hk.talrelin.bean;

/**
 * 描述:图片媒体信息对象
 */


public class LocalLifeMedia {

    /**
     * Fields default to an empty string so the UI can read them without null checks when the JSON
     * leaves them out.
     */
    public String url = "";//图片的网络地址
    public String domain = "";//图片的网络地址前缀
    public String filePath = "";//图片的服务器路径
    public String fileName = "";//图片的名称
    public String fileSize = "";//图片的文件大小
    public String width = "";//图片的宽度
    public String height = "";//图片的高度
    public String fileSuffix = "";//图片的文件尾缀名
}
