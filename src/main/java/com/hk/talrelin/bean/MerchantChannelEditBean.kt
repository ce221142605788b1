/*
 * Represents one editable field of a merchant channel form as an expandable tree node, and type
 * takes one of the companion constants. Child nodes live in the node's own list, which childNode
 * exposes. Enum options arrive as a JSON array: getEnumList_2 turns them into ChannelEnum pairs,
 * and enumValue uses those pairs to look up the name for the selected enumCode.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 进件字段更新
 */
data class MerchantChannelEditBean(
    val type:Int,
    val groupName:String,
    var label:String,
    var name:String,
    var content:String,
    var enumCode:String, //枚举value
    var enumList: JSONArray?,
    var hint:String,
    var focus: Boolean,
    val groupSort:Int,
    val sortIndex:Int,
):BaseExpandNode() {

    val list:MutableList<BaseNode> = mutableListOf()

    /**
     * Returns the backing list itself rather than a copy, so nodes added through either addChild
     * show up as children.
     */
    override val childNode: MutableList<BaseNode> get() {
        return list
    }

    fun addChild(index:Int,node:BaseNode){
        list.add(index,node)
    }
    fun addChild(node: BaseNode){
        list.add(node)
    }
    val enumValue: String get() {
        // The options list is rebuilt on every read. The result is an empty string when enumList
        // is null or no code matches enumCode. For example, enumCode "2" with entries {code "1"}
        // and {code "2", name "B"} gives "B".
        return getEnumList_2().find {
            it.code == enumCode
        }?.let { it.name!! } ?:""
    }

    val enumTag:MutableList<String> = mutableListOf()

    var imgUrls:MutableList<String>? = null

    var areaCode:List<String>? = mutableListOf()

    var areaCodeSpecial:String? = null

    var checkBoxCode:List<CheckBoxBean> = mutableListOf()

    var bankCode:String? = null

    var mccCode:List<String>? = null

    var isWxSpecial = false

    var isEdit = false

    var rateOpenNames:List<String> = mutableListOf()

    var rateOpenName:String? = null

    var min:String? = null
    var max:String? = null

    var unit:String? = null


    /**
     * Builds a fresh list on each call by reading "code" and "name" from each JSON object, in
     * array order. A null enumList yields an empty list.
     */
    fun getEnumList_2():List<ChannelEnum>{
        val list:MutableList<ChannelEnum> = mutableListOf()

        if (enumList!=null){
            for (i in 0 until enumList!!.size){
                val code = enumList!!.getJSONObject(i).getString("code")
                val name = enumList!!.getJSONObject(i).getString("name")
                list.add(ChannelEnum(code,name))
            }
        }

        return list
    }

    /**
     * These are the possible values of type, numbered 0 to 15.
     */
    companion object{
        /**
         * 枚举
         */
        const val ENUM = 0
        /**
         * 输入框
         */
        const val STRING = 1
        /**
         * 行业
         */
        const val MCC = 2
        /**
         * 日期
         */
        const val DATE = 3
        /**
         * 区域选择
         */
        const val AREA = 4
        /**
         * 默认
         */
        const val DEFAULT = 5
        /**
         * 单个图片
         */
        const val PHOTO = 6
        /**
         * 多图
         */
        const val PHOTOS = 7
        /**
         * 支行
         */
        const val BRANCH = 8
        /**
         * 行代码
         */
        const val BANKCODE = 9
        /**
         * 费率
         */
        const val RATE = 10
        /**
         * 费率（渠道+刷码)
         */
        const val RATE_SELECT = 11
        /**
         * 多选框
         */
        const val CHECKBOX  = 12
        /**
         * 添加头部
         */
        const val HEADER = 13
        /**
         * 添加尾部
         */
        const val FOOTER = 14
        /**
         * 地区选择
         */
        const val AREA_SEARCH = 15
    }
}
