/*
 * Immutable holder for nullable share details: a webpage URL, user name, path, image data and
 * code.
 */
package com.hk.talrelin.bean

data class Share(
    val webpageUrl: String?, // http://xxxxxxxx
    val userName: String?, // gh_xxxxxxxxxxxx
    val path: String?, // /pages/home/home
    val hdImageData: String?, // /9j/4AAQSkZJRgABAgEASABIAA
    val code: String?
)
