package com.hk.talrelin.mvp.v;

import com.hk.talrelin.mvp.base.IBaseView;

/**
 * Payment code unbinding and renaming.
 */
public interface IStaticCodeActivityView extends IBaseView {
    void businCodeUnbindSuccess();

    void businCodeEditSuccess();
}
