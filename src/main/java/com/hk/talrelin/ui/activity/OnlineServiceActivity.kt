/*
 * Runs a chat screen backed by a presenter. Typed text goes to the presenter's sendMessage. The
 * presenter reports messages back through this view's sendMessage and receiveMessage, which append
 * them to one adapter list and scroll to the newest. Each MessageBean's itemType picks the bubble
 * layout: local for outgoing, remote for received. The send button is enabled only while the input
 * holds text.
 */
package com.hk.talrelin.ui.activity

import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.mvp.p.OnlineServicePresenter
import com.hk.talrelin.mvp.v.IOnlineServiceView
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.functions.Consumer

class OnlineServiceActivity : BaseMvpActivity<OnlineServicePresenter>(), IOnlineServiceView {

    override fun initPresenter() {
        p = OnlineServicePresenter(this,this)
    }

    override fun receiveMessage(t: Map<String, String>?) {
        // Only a non-null map with an "answer" key adds a remote bubble; a null value under that
        // key shows an empty bubble.
        if(t!=null && t.isNotEmpty() && t.containsKey("answer")){
            adapter.addData(MessageBean(true,t["answer"]?:""))
            findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(adapter.data.lastIndex)
        }
    }

    override fun sendMessage(t: String) {
        // Adds the text as a local bubble and scrolls so the newest item, at lastIndex, is
        // visible.
        adapter.addData(MessageBean(false,t))
        findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(adapter.data.lastIndex)
    }

    class MessageBean (val isRemote:Boolean,val content:String) : MultiItemEntity {
        /**
         * A remote message maps to itemType 1 and a local one to 0, the same keys the adapter
         * registers its two layouts under.
         */
        override val itemType: Int get() {
            return  if(isRemote)1 else 0
        }
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<Toolbar>(R.id.toolbar).navigationClicks().subscribe(Consumer { finish() })
        findViewById<EditText>(R.id.input).textChanges().subscribe(Consumer {
            // An empty input disables send, so the button never passes blank text to the
            // presenter.
            findViewById<TextView>(R.id.send).isEnabled = it.isNotEmpty()
        })
        findViewById<TextView>(R.id.send).clicks().subscribe(Consumer {
            // The text is read before the input is cleared. The bubble appears only once
            // sendMessage on this view is called with it.
            p.sendMessage(findViewById<EditText>(R.id.input).text.toString())
            findViewById<EditText>(R.id.input).text.clear()
        })
    }

    override fun getLayoutId() = R.layout.activity_online_service
    /**
     * Created lazily on first use, backed by an empty mutable list that addData grows.
     */
    val adapter:BaseMultiItemQuickAdapter<MessageBean,BaseViewHolder> by lazy{
        object : BaseMultiItemQuickAdapter<MessageBean,BaseViewHolder>(mutableListOf()){
            init {
                addItemType(0, R.layout.item_online_service_local)
                addItemType(1, R.layout.item_online_service_remote)
            }
            override fun convert(helper: BaseViewHolder, item: MessageBean) {
                when(item.itemType){
                    0->{
                        helper.setText(R.id.content,item.content)
                        helper.getView<TextView>(R.id.content).let {
                            // lineCount is only known after the TextView has been laid out, so the
                            // gravity check is posted to run later. A wrapped message is
                            // start-aligned and a one-line message is centred.
                            it.post(object : Runnable {
                                override fun run() {
                                    if(it.lineCount>1){
                                        it.gravity = Gravity.START
                                    }else{
                                        it.gravity = Gravity.CENTER
                                    }
                                }
                            })
                        }
                    }
                    1->{
                        helper.setText(R.id.content,item.content)
                        helper.getView<TextView>(R.id.content).let {
                            it.post(object : Runnable {
                                override fun run() {
                                    if(it.lineCount>1){
                                        it.gravity = Gravity.START
                                    }else{
                                        it.gravity = Gravity.CENTER
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }
}
