/*
 * Supplies a fragment with video categories as VideoClassifyBean entries, a VideoListBean of
 * videos, and an argument-free failure for the video list.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.VideoClassifyBean;
import com.hk.talrelin.bean.VideoListBean;
import com.hk.talrelin.mvp.base.IBaseView;

import java.util.List;

public interface INoticeFragmentView extends IBaseView {
    /**
     * 视频分类列表查询成功
     */
    void videoClassifySuccess(List<VideoClassifyBean> list);

    /**
     * 视频列表查询成功
     */
    void videoListSuccess(VideoListBean videoListBean);

    /**
     * 视频列表查询失败
     */
    void videoListFailed();
}
