/*
 * Models one page of video results: a nullable list of Data entries, the page number and the page
 * size.
 */
package com.hk.talrelin.bean

import java.io.Serializable

data class VideoListBean(
    val data: List<Data?>?,
    val page: Int?,
    val page_size: String?
) {
    /**
     * Serializable, so one entry can go through Java serialization on its own; counts are mixed,
     * with browse_num an Int but feedback_num a String.
     */
    data class Data(
        val browse_num: Int?,
        val cover_chart: String?,
        val create_at: String?,
        val details: String?,
        val feedback_num: String?,
        val id: String?,
        val link: String?,
        val product_id: String?,
        val product_name: String?,
        val project_code: String?,
        val project_name: String?,
        val update_at: String?,
        val video_name: String?,
        val video_time: String?
    ) : Serializable
}
