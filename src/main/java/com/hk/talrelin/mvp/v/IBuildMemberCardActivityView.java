/*
 * Passes a member-card editor the queried MemberCardInfoBean and signals, without arguments, that
 * its update went through.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.MemberCardInfoBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IBuildMemberCardActivityView extends IBaseView {


    /**
     * 查询成功
     */
    void memberCardInfoSuccess(MemberCardInfoBean memberCardInfoBean);


    /**
     * 编辑成功
     */
    void updateMemberCardInfoSuccess();


}
