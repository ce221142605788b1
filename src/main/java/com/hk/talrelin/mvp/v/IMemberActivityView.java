/*
 * Feeds a member screen a MemberListBean or a failure code and message, and passes the newly
 * created member as an AddMemberBean.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.AddMemberBean;
import com.hk.talrelin.bean.MemberListBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IMemberActivityView extends IBaseView {
    /**
     * 会员列表
     */
    void memberListSuccess(MemberListBean memberListBean);

    /**
     * 会员列表失败
     */
    void memberListFailed(String code, String msg);

    /**
     * 会员新增成功
     */
    void memberAddSuccess(AddMemberBean member);
}
