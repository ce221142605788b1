package com.hk.talrelin.recyclerview

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.hk.talrelin.R
import com.hk.talrelin.recyclerview.KLDRefreshHeader.Companion.REFRESH_HEADER_LOADING
import com.hk.talrelin.recyclerview.KLDRefreshHeader.Companion.REFRESH_HEADER_PULLING
import com.hk.talrelin.recyclerview.KLDRefreshHeader.Companion.REFRESH_HEADER_REFRESHING
import com.hk.talrelin.recyclerview.KLDRefreshHeader.Companion.REFRESH_HEADER_RELEASE
import com.hk.talrelin.recyclerview.KLDRefreshHeader.Companion.REFRESH_HEADER_SECONDARY
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

/**
 * Refresh header of the "mine" flavor: KLDRefreshHeader's behaviour with the layout's own
 * (animated) image of hk_refresh_header.
 */
class HKRefreshHeader(context: Context) : FrameLayout(context), RefreshHeader {
    init {
        LayoutInflater.from(context).inflate(R.layout.hk_refresh_header, this)
    }

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.FixedBehind

    override fun getView(): View = this

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 500

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        onStartAnimator(refreshLayout, height, maxDragHeight)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        val text = findViewById<AppCompatTextView>(R.id.textView)
        val image = findViewById<AppCompatImageView>(R.id.animationView)
        when (newState) {
            RefreshState.None -> text.text = REFRESH_HEADER_PULLING
            RefreshState.PullDownToRefresh -> {
                text.text = REFRESH_HEADER_PULLING
                image.visibility = View.VISIBLE
            }
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                text.text = REFRESH_HEADER_REFRESHING
                (image.drawable as Animatable).start()
            }
            RefreshState.ReleaseToRefresh -> text.text = REFRESH_HEADER_RELEASE
            RefreshState.ReleaseToTwoLevel -> text.text = REFRESH_HEADER_SECONDARY
            RefreshState.Loading -> text.text = REFRESH_HEADER_LOADING
            else -> {
            }
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }
}
