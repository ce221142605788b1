/*
 * Shows picked images in a list with a trailing "add" cell while fewer than maxSelect images are
 * held. getItemCount adds that extra slot, and onBindViewHolder treats position == datas.size as
 * the add cell. The three click lambdas are lateinit, so they must be set through their setter
 * methods before any tap, or an UninitializedPropertyAccessException is thrown.
 */
package com.hk.talrelin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.hk.talrelin.R
import com.hk.talrelin.exts.clicksFirst
import com.luck.picture.lib.entity.LocalMedia

class GridImageAdapter(
    var maxSelect: Int = 4,
    val context: Context,
    val datas: MutableList<LocalMedia>
) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    lateinit var addClick: () -> Unit
    lateinit var showPicClick: (Int) -> Unit
    lateinit var deleteClick: (Int) -> Unit

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: ImageView

        init {
            // The id comes from the adapter library's R, so item_bank_select_image must declare
            // that id.
            view = itemView.findViewById(com.chad.library.R.id.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context)
                .inflate(R.layout.item_bank_select_image, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This is the extra slot past the last image, which only exists while datas.size <
        // maxSelect.
        if (position == datas.size) {
            holder.view.setImageResource(R.mipmap.ic_bank_select_image)
            // Clears any long-press left by a recycled image cell, so long-pressing the add cell
            // cannot trigger a delete.
            holder.view.setOnLongClickListener(null)
            holder.view.clicksFirst {
                addClick()
            }
        } else {
            Glide.with(context)
                .load(datas[position].compressPath)
                .centerCrop()
                .into(holder.view)
            holder.view.clicksFirst {
                showPicClick(position)
            }
            // Returns true to consume the long press.
            holder.view.setOnLongClickListener {
                deleteClick(position)
                true
            }
        }
    }

    override fun getItemCount(): Int {
        // With maxSelect 4, three images give 4 items (3 plus the add cell). Four images give 4
        // items with no add cell.
        return if (datas.size < maxSelect) {
            datas.size + 1
        } else {
            datas.size
        }
    }

    fun addClickListener(addClick: () -> Unit) {
        this.addClick = addClick
    }

    fun showPicListener(showPicClick: (Int) -> Unit) {
        this.showPicClick = showPicClick
    }

    fun deleteClickListener(deleteClick: (Int) -> Unit) {
        this.deleteClick = deleteClick
    }

    fun addData(data: List<LocalMedia>) {
        datas.addAll(data)
        // Rebinds every row, which also hides the add cell once the limit is reached.
        notifyDataSetChanged()
    }

}
