/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library, which drives it through
 * the RefreshHeader callbacks. It inflates a layout holding an image view and a text view, and
 * most callbacks here do nothing. onStateChanged does the visible work: it writes one of the
 * companion texts for each refresh state, and once refreshing begins it starts the image's
 * drawable as an Animatable. The header reports that it stays fixed behind the content, takes no
 * horizontal drag and wants 500 from onFinish.
 */
package com.hk.talrelin.recyclerview

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.hk.talrelin.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class KLDRefreshHeader @JvmOverloads constructor(context: Context) : FrameLayout(context), RefreshHeader {
    init {
        // Inflating with the header itself as root attaches animationView and textView as its
        // children, so the later findViewById calls on the header reach them.
        val inflate = LayoutInflater.from(context).inflate(R.layout.hk_refresh_header, this)
        // onStateChanged later casts this drawable to Animatable and starts it, so it relies on
        // the drawable set here being animatable.
        inflate.findViewById<AppCompatImageView>(R.id.animationView)
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.kld_refresh_header))
    }

    /**
     * Fixed label texts that onStateChanged writes into textView, one for each refresh state it
     * handles.
     */
    companion object {
        const val REFRESH_HEADER_PULLING = "下拉可以刷新"
        const val REFRESH_HEADER_RELEASE = "释放立即刷新"
        const val REFRESH_HEADER_LOADING = "正在加载"
        const val REFRESH_HEADER_REFRESHING = "正在刷新"
        const val REFRESH_HEADER_FINISH = "刷新完成"
        const val REFRESH_HEADER_SECONDARY = "释放进入二楼"
        const val REFRESH_HEADER_FAILED = "刷新失败"
        const val REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm"
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // FixedBehind keeps the header in place behind the content, which slides down to reveal it
        // rather than the header moving with the drag.
        return SpinnerStyle.FixedBehind
    }

    override fun getView(): View {
        return this
    }

    /**
     * Returning false tells the layout this header takes no horizontal drag, which matches the
     * empty onHorizontalDrag.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The layout treats the returned 500 as the milliseconds to wait after finishing before it
        // closes the header, and it is the same whether success is true or false.
        return 500
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Release goes straight to onStartAnimator, while the image animation itself is started
        // from onStateChanged.
        onStartAnimator(refreshLayout, height, maxDragHeight)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Each branch looks textView up again because the header keeps no view fields. A state
        // that is not listed, such as a finish state, falls into else and leaves the text as it
        // was.
        when (newState) {
            RefreshState.None -> {
                findViewById<AppCompatTextView>(R.id.textView).text = REFRESH_HEADER_PULLING
            }
            RefreshState.PullDownToRefresh -> {
                findViewById<AppCompatTextView>(R.id.textView).text = REFRESH_HEADER_PULLING
                // The image is made visible here, and nothing in this class hides it again.
                findViewById<AppCompatImageView>(R.id.animationView).visibility = View.VISIBLE

            }
            // Refreshing and RefreshReleased share this branch, so one refresh can call start() on
            // the drawable in both states.
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                findViewById<AppCompatTextView>(R.id.textView).text = REFRESH_HEADER_REFRESHING
                val drawable: Drawable? =
                    findViewById<AppCompatImageView>(R.id.animationView).drawable
                (drawable as Animatable).start()
            }
            RefreshState.ReleaseToRefresh -> {
                findViewById<AppCompatTextView>(R.id.textView).text = REFRESH_HEADER_RELEASE
            }
            RefreshState.ReleaseToTwoLevel -> {
                findViewById<AppCompatTextView>(R.id.textView).text = REFRESH_HEADER_SECONDARY
            }
            RefreshState.Loading -> {
                findViewById<AppCompatTextView>(R.id.textView).text = REFRESH_HEADER_LOADING
            }
            else -> {
            }
        }
    }

    /**
     * Colors passed in by the layout are ignored, so the header keeps the colors from its inflated
     * layout.
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }
}
