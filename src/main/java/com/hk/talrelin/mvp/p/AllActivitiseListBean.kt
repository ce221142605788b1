package com.hk.talrelin.mvp.p

typealias AllActivitiseListBean = com.hk.talrelin.bean.PayGiftBean
