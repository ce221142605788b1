/*
 * Declares nothing beyond IBaseView, so implementers need only its methods.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.mvp.base.IBaseView;

public interface IOrderRecordActivityView extends IBaseView {

}
