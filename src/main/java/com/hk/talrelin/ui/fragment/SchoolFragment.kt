/*
 * Inflates fragment_school and creates a SchoolPresenter with this view and context; loadData and
 * initView do nothing.
 */
package com.hk.talrelin.ui.fragment

import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragmentKt
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.SchoolPresenter

/**
 * 学院
 */
class SchoolFragment : BaseMvpFragmentKt<SchoolPresenter>() ,IBaseView{

    override fun initPresenter() {
        p = SchoolPresenter(this, requireContext())
    }

    override fun loadData() {
    }

    override fun initView() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_school
}
