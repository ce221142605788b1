/*
 * Plays one video passed in through the intent and shows its name, product, details and view
 * count, with a button that opens the feedback screen for the same product and video. onCreate
 * fills the texts, sets up the player, then asks the server for the view count and overwrites the
 * shown count when it answers; the player is released in onDestroy.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.bean.VideoListBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.http.RetrofitFactory
import com.hk.talrelin.util.CommonSchedulers
import com.yc.video.ui.view.BasisVideoController
import kotlinx.android.synthetic.main.activity_video_play.*

class VideoPlayActivity : BaseActivity() {

    private var isPause: Boolean = false
    private var isPlay: Boolean = false
    private var dateBean: VideoListBean.Data? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_video_play
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent must carry a VideoListBean.Data under "data"; the non-null cast throws
        // otherwise, so later dateBean?. reads see a value.
        dateBean  = intent.getSerializableExtra("data") as VideoListBean.Data
        tvAvpName.text=dateBean?.video_name
        tvVideoType.text=dateBean?.product_name
        tvVideoDetail.text=dateBean?.details
        tvVideoBrowse.text="${dateBean?.browse_num}观看"
        llAvpBtn.setOnClickListener { val bundle=Bundle()
            bundle.putString("productId",dateBean?.product_id)
            bundle.putString("videoId",dateBean?.id)
            startActivity(VideoFeedbackActivity::class.java,bundle)
        }
        initVideo()
        RetrofitFactory.instance.api()
            .browseNum(dateBean?.id)
            .compose(CommonSchedulers.io2main())
            .subscribe(object :ObserverPro<JSONObject>(){
                override fun onSuccess(t: JSONObject?) {
                    // Replaces the count taken from the passed data with the reply's "num" field,
                    // keeping the same suffix.
                    tvVideoBrowse.text=t?.getString("num")+"观看" }
            })
    }

    private fun initVideo() {
        //创建BasisVideoController对象
        val controller = BasisVideoController(this)
        video_player.setController(controller)
        video_player.setUrl(dateBean?.link ?: "")
        // The start call is posted to the view's queue and runs 300 ms later, after onCreate has
        // returned.
        video_player.postDelayed(Runnable { video_player.start() }, 300)
    }


    override fun onDestroy() {
        super.onDestroy()
        video_player.release()
    }


}
