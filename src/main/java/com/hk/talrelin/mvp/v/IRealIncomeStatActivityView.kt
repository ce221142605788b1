package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView

/**
 * Marker view contract with no members beyond IBaseView.
 */
interface IRealIncomeStatActivityView :IBaseView{
}
