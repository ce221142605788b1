// Stand-in for Banner 1.4 OnBannerListener written from this app's callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
