/*
 * Shows a titled, non-scrolling three-column grid of SelectImageBean slots, and the list
 * extensions below turn those slots into upload data. Callers fill the grid with setNewData, then
 * change slots through add, remove or setPath, usually at currentPosition, which the click wrapper
 * records. Items coded "bus_licence_oth" form the variable-length other-photos group that addOther
 * manages. Before submitting, callers check required, then use toRequestBody for local files and
 * toParams for URL items.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.recyclerview.SpacingItemDecoration
import okhttp3.MultipartBody

class SelectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Binding loads the path, whether a URL or a local file, with Glide and hides the required
     * marker for optional items.
     */
    val adapter: BaseQuickAdapter<SelectImageBean, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<SelectImageBean, BaseViewHolder>(R.layout.item_select_image) {
            override fun convert(holder: BaseViewHolder, item: SelectImageBean) {
                Glide.with(context).load(item.path).into(holder.getView<ImageView>(R.id.image))
                holder.setGone(R.id.required, !item.required).setText(R.id.title, item.title)
            }
        }
    }
    /**
     * Index of the last tapped item, -1 until the first tap. Only the wrapper installed by
     * setOnItemClickListener writes it.
     */
    var currentPosition: Int = -1

    init {
        View.inflate(context, R.layout.view_select_image, this)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectImageView)
            val titleTv = findViewById<TextView>(R.id.titleView)
            // Index 0 is the first attribute of the SelectImageView styleable, and it becomes the
            // header text.
            titleTv.text = typedArray.getString(0)
            typedArray.recycle()
        }
        val gridLayoutManager = object : GridLayoutManager(context, 3) {
            // With vertical scrolling disabled, the grid does not scroll on its own.
            override fun canScrollVertically(): Boolean = false
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacingItemDecoration(SizeUtils.dp2px(16f), false))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
    }

    fun setTitle(title: String): SelectImageView {
        findViewById<TextView>(R.id.titleView).text = title
        return this
    }

    fun setNewData(data: List<SelectImageBean>, other: List<String>?) {
        adapter.setNewInstance(data.toMutableList())
        addOther(other)
    }

    fun setNewData(data: List<SelectImageBean>): SelectImageView {
        adapter.setNewInstance(data.toMutableList())
        return this
    }

    fun remove(code: String) {
        // walk backwards so removing an item does not disturb the indices still to visit
        for (index in adapter.data.indices.reversed()) {
            if (adapter.data[index].code == code) {
                adapter.removeAt(index)
            }
        }
    }

    /**
     * If any item already has this code, the item at position is replaced whatever its own code
     * is. Otherwise the bean is appended at the end.
     */
    fun add(selectBean: SelectImageBean, position: Int) {
        val data = adapter.data
        val codes = data.map { it.code }
        if (codes.contains(selectBean.code)) {
            adapter.setData(position, selectBean)
        } else {
            adapter.addData(selectBean)
        }
    }

    fun addOther(list: List<String>?) {
        if (!list.isNullOrEmpty()) {
            // Only the last item is checked, so the empty placeholder is found only when it is
            // still at the end. Reading last() needs at least one item already present.
            val last = adapter.data.last().code
            if (last == "bus_licence_oth") {
                adapter.removeAt(adapter.data.lastIndex)
            }
            // Each path becomes an optional other-photos item. Only the first one carries the
            // title, so three paths give titles "其他照片", "" and "".
            adapter.addData(list.mapIndexed { index, path -> SelectImageBean(path, if (index == 0) "其他照片" else "", false, "bus_licence_oth") })
            adapter.notifyDataSetChanged()
        } else {
            // With no paths, a single empty placeholder slot is appended for the user to fill.
            adapter.addData(SelectImageBean("", "其他照片", false, "bus_licence_oth"))
        }
    }

    fun getItem(position: Int): SelectImageBean = adapter.data[position]

    fun isOther(position: Int): Boolean = adapter.data[position].code == "bus_licence_oth"

    fun setPath(path: String, position: Int) {
        adapter.data[position].path = path
        adapter.notifyItemChanged(position)
    }

    fun setPath(vararg paths: String) {
        // Paths are written to items 0 to n-1 in order, so there must be at least as many items as
        // paths.
        paths.forEachIndexed { index, s ->
            adapter.data[index].path = s
        }
        adapter.notifyItemRangeChanged(0, paths.size)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                currentPosition = position
                listener?.onItemClick(adapter, view, position)
            }
        })
    }

    fun required(): Boolean = adapter.data.required()
}

/**
 * True when any mandatory item still has an empty path, meaning the form is incomplete.
 */
fun List<SelectImageBean>.required(): Boolean = filterIndexed { _, selectImageBean ->
    selectImageBean.required && selectImageBean.path.isEmpty()
}.isNotEmpty()

/**
 * True when at least one item holds a non-empty local path, so a multipart upload is needed.
 */
fun List<SelectImageBean>.needUpload(): Boolean {
    return filterIndexed { _, selectImageBean ->
        selectImageBean.isFilePath()
    }.isNotEmpty()
}

/**
 * Keeps remote URLs and also empty slots, because isFilePath is false for an empty path.
 */
fun List<SelectImageBean>.getUrlList(): List<SelectImageBean> {
    return this.filterIndexed { _, selectImageBean ->
        !selectImageBean.isFilePath()
    }
}

fun List<SelectImageBean>.toRequestBody(): List<MultipartBody.Part> {
    return this.filter {
        it.isFilePath()
    }.map {
        it.createPartBody()
    }
}

/**
 * Builds an insertion-ordered map from the non-local items. A normal code maps to its path string,
 * while "bus_licence_oth" maps to a list of its non-empty paths. For example, [x:"u1",
 * bus_licence_oth:"u2", bus_licence_oth:""] gives {x="u1", bus_licence_oth=["u2"]}, and an empty
 * slot with code y gives y="".
 */
fun List<SelectImageBean>.toParams(): Map<String, Any> {
    val hashMap = linkedMapOf<String, Any>()
    getUrlList().forEach {
        if (hashMap.containsKey(it.code)) {
            val get = hashMap[it.code]
            if (get is List<*>) {
                (get as MutableList<Any>).apply {
                    if (it.path.isNotEmpty())
                        add(it.path)
                }
                hashMap[it.code] = get
            } else {
                hashMap[it.code] = arrayListOf<Any>().apply { if (it.path.isNotEmpty()) add(it.path) }
            }
        } else if (it.code == "bus_licence_oth") {
            hashMap[it.code] = arrayListOf<Any>().apply { if (it.path.isNotEmpty()) add(it.path) }
        } else {
            hashMap[it.code] = it.path
        }
    }
    return hashMap
}
