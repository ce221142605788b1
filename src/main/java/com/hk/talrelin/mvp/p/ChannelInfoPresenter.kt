/*
 * Loads one channel's editable merchant form from the server and turns its JSON field description
 * into a two-level tree of group headers and field beans. It keeps fields that depend on enum
 * choices in step as those choices change, and submits the edited values. channelInfo must run
 * first: it loads the MCC and area lookups into mcc and channelArea, then loads the channel JSON,
 * stores it in json and has analysisInfo build headerList. addList reads json and, while sorting,
 * mcc and channelArea, so those lateinit fields must be set before it runs. Each addList call
 * changes headerList in place, sorts it and sends it to the view through listCallback.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.hk.talrelin.bean.ChannelAreaBean
import com.hk.talrelin.bean.CheckBoxBean
import com.hk.talrelin.bean.MccListBean
import com.hk.talrelin.bean.MerchantChannelEditBean
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IChannelInfo
import com.hk.talrelin.util.toRequestBody
import com.hk.talrelin.widget.SelectImageBean
import com.hk.talrelin.widget.needUpload
import com.hk.talrelin.widget.required
import com.hk.talrelin.widget.toParams
import com.hk.talrelin.widget.toRequestBody
import kotlin.comparisons.compareValues

class ChannelInfoPresenter(v: IChannelInfo, mContext: Context) :
    BasePresenterKt<IChannelInfo>(v, mContext) {

    /**
     * Group header beans, each holding its field beans as children. analysisInfo only appends to
     * this list; addList adds and removes children, may add headers, and sorts the list.
     */
    val headerList = mutableListOf<BaseNode>()
    /**
     * Sent with every request in channelInfo and put into the submit params as channel_id, so it
     * must be set before either call.
     */
    var channelId = ""
    var channelCode = ""
    /**
     * Copied onto every bean that getMerchantChannelEditBean builds.
     */
    private var isWxSpecial = false

    /**
     * The full channel config from the last channelInfo call. addList reads its fields_required
     * rules and mcht_fields lists, so it must be assigned before analysisInfo runs.
     */
    private lateinit var json: JSONObject
    /**
     * MCC lookup used while addList sorts, to fill an MCC bean's content with the codeName of the
     * entry whose code matches its mccCode.
     */
    lateinit var mcc: List<MccListBean>
    /**
     * Region tree that code2Area walks level by level to turn area codes into display names.
     */
    lateinit var channelArea: ChannelAreaBean


    fun channelInfo(info: ((JSONObject) -> Unit)) {
        // The three requests run one after another in a single coroutine. If the mcc or area
        // result is null, that lateinit field stays unset, and a later read of it throws
        // UninitializedPropertyAccessException.
        launch(block = {
            // 获取MCC数据
            result(data(this@ChannelInfoPresenter).mcc(channelId))?.let {
                this@ChannelInfoPresenter.mcc = it
            }

            // 获取地区信息
            result(data(this@ChannelInfoPresenter).area(channelId))?.let {
                this@ChannelInfoPresenter.channelArea = it
            }

            // 获取通道配置信息
            result(data(this@ChannelInfoPresenter).channelInfo(channelId, channelCode))?.let {
                // 已有信息
                val json = JSON.parseObject(GsonUtils.toJson(it))
                // The response bean is serialized with Gson and parsed by fastjson to get a
                // JSONObject. The caller's callback sees it before json is stored and before
                // headerList is built.
                info.invoke(json)
                // Must be stored before analysisInfo, because addList reads this field. The local
                // variable shadows the field, so the qualified name is needed.
                this@ChannelInfoPresenter.json = json
                analysisInfo(json)
            }
        })
    }

    /**
     * Builds one header per mcht_fields group, with its visible fields and a closing footer bean.
     * It then applies the linked-field rules for every enum that already has a value, and sends
     * the result to the view.
     */
    fun analysisInfo(t: JSONObject) {

        // 基础分组信息
        t.getJSONArray("mcht_fields")?.let { originList ->

            for (i in 0 until originList.size) {
                val name = originList.getJSONObject(i).getString("name")
                val labList = originList.getJSONObject(i).getJSONArray("list")

                // group_sort orders whole groups; the header and footer of a group both carry it.
                val groupSort = originList.getJSONObject(i).getIntValue("group_sort")
                val sort = originList.getJSONObject(i).getIntValue("sort")

                val groupData =
                    MerchantChannelEditBean(MerchantChannelEditBean.HEADER, name, "", "", "", "", null, "", false, groupSort, sort)
                for (it2 in 0 until labList.size) {

                    // Entries with is_required == 2 are left out here. They can appear only later,
                    // when addList adds them because a rule lists them in required_field or
                    // display_field.
                    if (labList.getJSONObject(it2).getIntValue("is_required") != 2) {
                        groupData.addChild(getMerchantChannelEditBean(labList, name, it2))
                    }
                }
                val groupSort2 = originList.getJSONObject(i).getIntValue("group_sort")
                // Every group from mcht_fields ends with a FOOTER bean that carries the group's
                // group_sort and a sort of 999.
                groupData.addChild(
                    MerchantChannelEditBean(
                        MerchantChannelEditBean.FOOTER,
                        "",
                        "",
                        "",
                        "",
                        "",
                        null,
                        "",
                        false,
                        groupSort2,
                        999
                    )
                )
                headerList.add(groupData)
            }
        }


        // addList can add new headers to headerList, so the loop runs over a copy. Iterating
        // headerList itself while it grows would throw ConcurrentModificationException.
        val j = mutableListOf<BaseNode>()
        j.addAll(headerList)
        // 处理初始联动显示
        j.forEach { item ->
            // 每个分组的条目
            val list1 = (item as MerchantChannelEditBean).list

            // ENUM children are collected first because addList removes and inserts children in
            // this group's list. Calling it while iterating list1 directly would change the list
            // under the iterator.
            val list2 = mutableListOf<BaseNode>()

            list1.forEach { band ->
                val it = (band as MerchantChannelEditBean)
                if (it.type == MerchantChannelEditBean.ENUM) {
                    list2.add(band)
                }
            }

            list2.forEach { band ->
                val it = (band as MerchantChannelEditBean)
                // Only enums that already have a code, taken from their default, trigger their
                // dependent fields. An enum with an empty default shows no linked fields until one
                // is chosen.
                if (it.enumCode.isNotEmpty()) {
                    addList(it.name)
                }
            }
        }

        // addList has already sent the list once for each enum it handled; this final call covers
        // groups that have no enum with a value.
        v?.listCallback(headerList)
    }

    /*
        数据解析
     */
    private fun getMerchantChannelEditBean(
        labList: JSONArray,
        groupName: String,
        it2: Int
    ): MerchantChannelEditBean {

        // Reads the entry at index it2 of labList and builds a field bean from it. Then, depending
        // on the converted type, it fills the shown content and the stored code fields from the
        // entry's "default" value.
        val type = labList.getJSONObject(it2).getString("type")

        // 渲染条目的条件：type,label,name,default,enums
        val label = labList.getJSONObject(it2).getString("label")
        val tag = labList.getJSONObject(it2).getString("name")
        val hint = labList.getJSONObject(it2).getString("default")
        val array = labList.getJSONObject(it2).getJSONArray("enums")
        val desc = labList.getJSONObject(it2).getString("desc")
        // Only is_required == 1 counts as required here. The value 2 is filtered out by
        // analysisInfo before this call but can still reach here through addList.
        val isRequired = labList.getJSONObject(it2).getIntValue("is_required") == 1
        // 根据groupSort和sort排序好之后展示的
        val groupSort = labList.getJSONObject(it2).getIntValue("group_sort")
        val sort = labList.getJSONObject(it2).getIntValue("sort")


        val bean = MerchantChannelEditBean(
            typeConversion(type),
            groupName,
            label, tag, hint, "", array, desc, isRequired,
            groupSort, sort
        )

        bean.isEdit = labList.getJSONObject(it2).getBoolean("is_edit")

        // 枚举类型填入默认键值
        if (bean.type == MerchantChannelEditBean.ENUM) {
            // 默认值
            bean.enumCode = labList.getJSONObject(it2).getString("default")
            // Sets content to the name of the enum option whose code equals the default. If
            // several match, the last one wins; if none match, content keeps its value from the
            // constructor.
            for (i1 in 0 until labList.getJSONObject(it2).getJSONArray("enums").size) {
                if (labList.getJSONObject(it2).getJSONArray("enums")
                        .getJSONObject(i1).getString("code") == bean.enumCode
                ) {
                    bean.content = labList.getJSONObject(it2).getJSONArray("enums")
                        .getJSONObject(i1).getString("name")
                }
            }
        }

        if (bean.type == MerchantChannelEditBean.PHOTO) {
            // A single photo keeps its default value, a URL string, as content.
            bean.content = labList.getJSONObject(it2).getString("default")
        }

        // 多张图片
        if (bean.type == MerchantChannelEditBean.PHOTOS) {
            bean.content = ""
            // Several photos store the default array as imgUrls; this is null when the entry has
            // no default array.
            bean.imgUrls =
                labList.getJSONObject(it2).getJSONArray("default")?.toJavaList(String::class.java)
        }

        if (bean.type == MerchantChannelEditBean.AREA) {

            // The default can be an array of codes or one plain string. When it is not an array,
            // reading it as one throws, so the catch wraps the string: "A" becomes ["A"].
            try {
                // 默认值
                bean.areaCode =
                    labList.getJSONObject(it2).getJSONArray("default")
                        ?.toJavaList(String::class.java)
            } catch (e: Exception) {
                bean.areaCode =
                    mutableListOf<String>(labList.getJSONObject(it2).getString("default"))
            }

            // Shows the codes as a joined area path through code2Area; ["A","B"] becomes something
            // like "X-Y".
            bean.content = code2Area(bean.areaCode)
        }

        // 专用地区
        if (bean.type == MerchantChannelEditBean.AREA_SEARCH) {
            // 默认值
            bean.content = ""
            // Area search fields keep the raw default string as their code and start with empty
            // content.
            bean.areaCodeSpecial = labList.getJSONObject(it2).getString("default")
        }

        if (bean.type == MerchantChannelEditBean.MCC) {
            // MCC content starts empty and is filled later during addList's sort, from the mcc
            // lookup list.
            bean.content = ""
            // 默认值
            try {
                // Same array-or-string fallback as the AREA branch.
                bean.mccCode =
                    labList.getJSONObject(it2).getJSONArray("default").toJavaList(String::class.java)
            } catch (e: Exception) {
                bean.mccCode =
                    mutableListOf<String>(labList.getJSONObject(it2).getString("default"))
            }

        }

        if (bean.type == MerchantChannelEditBean.CHECKBOX) {
            // A missing default array means no option starts selected.
            val dft =
                labList.getJSONObject(it2).getJSONArray("default")?.toJavaList(String::class.java)
                    ?: emptyList<String>()
            val l = mutableListOf<CheckBoxBean>()
            var content = ""
            // One CheckBoxBean per enum option, marked selected when its code is in the default
            // list. Content joins the selected names with commas: with options a/Alpha and b/Beta
            // and default ["b","a"], content is "Alpha,Beta" in option order.
            bean.enumList?.let { array ->
                for (q in 0 until array.size) {
                    val code = bean.enumList!!.getJSONObject(q).getString("code")
                    val name = bean.enumList!!.getJSONObject(q).getString("name")
                    val contain = dft.contains(code)
                    if (contain) {
                        content = if (content.isEmpty()) {
                            name
                        } else {
                            "$content,$name"
                        }
                    }
                    l.add(CheckBoxBean(code, name, dft.contains(code)))
                }
            }
            bean.checkBoxCode = l
            bean.content = content
        }


        if (bean.type == MerchantChannelEditBean.BRANCH || bean.type == MerchantChannelEditBean.BANKCODE) {
            // 默认值
            bean.content = labList.getJSONObject(it2).getString("bank_name") ?: ""
            bean.bankCode = labList.getJSONObject(it2).getString("default")
        }

        bean.isWxSpecial = isWxSpecial

        return bean
    }

    // 根据所选择的值往列表中动态添加条目
    // 根据当前改变的字段找到目标字段枚举值的组合集合，再从组合集合中挑选出匹配成功的组合，作为最终的结果
    fun addList(enumTag: String) {

        // Re-applies the rules in fields_required for the enum field enumTag. First it removes
        // every field that this enum added before. Then, for each rule whose condition decide
        // accepts, it adds the listed required fields (marked focus) and the optional display
        // fields. Last, it sorts groups and fields and sends the list to the view.
        val f = json.getJSONObject("fields_required")?.getJSONArray(enumTag)

        // 移除由该字段联动添加的条目
        headerList.forEach { group ->
            val list1 = (group as MerchantChannelEditBean).list
            val iterator = list1.iterator()
            while (iterator.hasNext()) {
                val bean = (iterator.next() as MerchantChannelEditBean)
                // A bean's enumTag list records the enum fields that brought it in, so any of them
                // changing removes it.
                if (bean.enumTag.contains(enumTag)) {
                    iterator.remove()
                }
            }
        }

        // Removal runs before this return, so an enum with no rules still clears any fields it
        // linked before.
        if (f == null) return

        for (i in 0 until f.size) {
            // 需要满足的条件
            val conditionJSONArray = f.getJSONObject(i).getJSONArray("condition")
            // 判断条件是否满足
            val boolean = decide(conditionJSONArray)
            // 获取条件集合
            var l = getConditionList(conditionJSONArray)
            // 条件满足 需要展示的必填
            val requiredField = f.getJSONObject(i).getJSONArray("required_field")
            // 条件满足 需要展示的非必填
            val displayField = f.getJSONObject(i).getJSONArray("display_field")
                .toJavaList(String::class.java)

            // For each mcht_fields label, checks whether it is named in this rule's required or
            // display lists.
            if (boolean) {
                val mchtField = json.getJSONArray("mcht_fields")
                for (j in 0 until mchtField.size) {
                    val name = mchtField.getJSONObject(j).getString("name")
                    val labList = mchtField.getJSONObject(j).getJSONArray("list")
                    for (k in 0 until labList.size) {
                        val labelName = labList.getJSONObject(k).getString("name")
                        // return@required only ends the lambda for the current required name, so
                        // the loop moves on to the next name.
                        requiredField.forEach required@{ content ->
                            if (labelName == content) {
                                // 使之处于一组必须出现的位置中
                                // 已经直接显示出来的不再第二次显示，只设为必填
                                headerList.forEach { group ->
                                    (group as MerchantChannelEditBean).list.forEach { str ->
                                        if ((str as MerchantChannelEditBean).name == content) {
                                            // A field already shown anywhere is not added again;
                                            // it is only marked focus, which submitInfo treats as
                                            // mandatory.
                                            str.focus = true
                                            return@required
                                        }
                                    }
                                }
                                val bean = getMerchantChannelEditBean(labList, name, k)
                                // The new bean is tagged with the condition fields plus enumTag,
                                // so it is removed when any of them is re-evaluated.
                                l.add(enumTag)
                                bean.enumTag.addAll(l)
                                bean.focus = true
                                headerList.forEach { group ->
                                    (group as MerchantChannelEditBean)
                                    // A required field is added only to a group that already
                                    // exists with the same groupName; if no group matches, it is
                                    // not placed anywhere.
                                    if (group.groupName == bean.groupName) {
                                        group.addChild(bean)
                                    }
                                }
                                // A newly added enum may have dependents of its own, so its rules
                                // are applied recursively, using its default code.
                                if (bean.type == MerchantChannelEditBean.ENUM) {
                                    // 是否还能继续往下嵌套
                                    addList(bean.name)
                                }
                            }
                        }

                        // Display fields are optional: they are not marked focus and are skipped
                        // entirely if a field with that name already exists.
                        displayField.forEach display@{ content ->
                            if (labelName == content) {
                                headerList.forEach { group ->
                                    group.childNode!!.forEach { str ->
                                        if ((str as MerchantChannelEditBean).name == content) return@display
                                    }
                                }
                                // 现加的用户可以随意取舍

                                val bean = getMerchantChannelEditBean(labList, name, k)
                                l.add(enumTag)
                                bean.enumTag.addAll(l)
                                val groupName = mutableListOf<String>().apply {
                                    headerList.forEach {
                                        add((it as MerchantChannelEditBean).groupName)
                                    }
                                }
                                // If the group is missing, a new header is created from this
                                // label's group_sort and sort, holding only this bean and no
                                // footer.
                                if (!groupName.contains(bean.groupName)) {
                                    val mch = MerchantChannelEditBean(
                                        MerchantChannelEditBean.HEADER,
                                        bean.groupName,
                                        "", "", "", "", null, "", false,
                                        labList.getJSONObject(k).getIntValue("group_sort"),
                                        labList.getJSONObject(k).getIntValue("sort")
                                    )
                                    mch.addChild(bean)
                                    headerList.add(mch)
                                } else {
                                    headerList.forEach { group ->
                                        (group as MerchantChannelEditBean)
                                        if (group.groupName == name) {
                                            // 给最后一条插入
                                            val lastOne =
                                                (group.list.last() as MerchantChannelEditBean).type
                                            // When the group's last child has type 14, the new
                                            // bean goes just before it; otherwise it is appended.
                                            if (lastOne == 14) {
                                                group.addChild(group.list.lastIndex, bean)
                                            } else {
                                                group.addChild(bean)
                                            }
                                        }
                                    }
                                }
                                if (bean.type == MerchantChannelEditBean.ENUM) {
                                    // 是否还能继续往下嵌套
                                    addList(bean.name)
                                }
                            }
                        }
                    }
                }
            }
        }

        // 分组排序
        if (headerList.size > 1) {
            // sortBy is stable, so groups with equal groupSort keep their current order.
            headerList.sortBy { (it as MerchantChannelEditBean).groupSort }
        }
        // 条目内容排序
        headerList.forEach { group ->
            val list = (group as MerchantChannelEditBean).list
            if (list.size > 1) {
                // Orders fields by sortIndex. As a side effect, each compared MCC or AREA bean has
                // its content refreshed from mcc or code2Area, so a group with only one field gets
                // no refresh here.
                list.sortWith { o1, o2 ->
                    val s = (o1 as MerchantChannelEditBean).let {
                        if (it.type == MerchantChannelEditBean.MCC && !it.mccCode.isNullOrEmpty()) {
                            mcc.forEach { m ->
                                if (it.mccCode == m.code) {
                                    it.content = m.codeName
                                }
                            }
                        }
                        if (it.type == MerchantChannelEditBean.AREA && !it.areaCode.isNullOrEmpty()) {
                            it.content = code2Area(it.areaCode)
                        }
                        it.sortIndex
                    }
                    val e = (o2 as MerchantChannelEditBean).let {
                        if (it.type == MerchantChannelEditBean.MCC && !it.mccCode.isNullOrEmpty()) {
                            mcc.forEach { m ->
                                if (it.mccCode == m.code) {
                                    it.content = m.codeName
                                }
                            }
                        }
                        if (it.type == MerchantChannelEditBean.AREA && !it.areaCode.isNullOrEmpty()) {
                            it.content = code2Area(it.areaCode)
                        }
                        it.sortIndex
                    }
                    compareValues(s, e)
                }
            }
        }
        v?.listCallback(headerList)
    }

    /**
     * Maps the server's type strings to bean type constants. Text-like types (string, text, email,
     * idcard, mobile, banknum) all become STRING, and an unknown type becomes DEFAULT.
     */
    private fun typeConversion(type: String): Int {
        return when (type) {
            "enum" -> MerchantChannelEditBean.ENUM
            "checkbox" -> MerchantChannelEditBean.CHECKBOX
            "string", "text", "email" -> MerchantChannelEditBean.STRING
            "mcc" -> MerchantChannelEditBean.MCC
            "date" -> MerchantChannelEditBean.DATE
            "area" -> MerchantChannelEditBean.AREA
            "photo" -> MerchantChannelEditBean.PHOTO
            "photos" -> MerchantChannelEditBean.PHOTOS
            "branch" -> MerchantChannelEditBean.BRANCH
            "bankcode" -> MerchantChannelEditBean.BANKCODE
            "area_link" -> MerchantChannelEditBean.AREA_SEARCH
            "idcard", "mobile","banknum" -> MerchantChannelEditBean.STRING
            else -> MerchantChannelEditBean.DEFAULT
        }
    }


    fun code2Area(areaCode: List<String>?): String {

        // An empty or null code list gives an empty string, without reading channelArea.
        if (areaCode.isNullOrEmpty()) return ""

        // c is the current level of the region tree. After each match it moves down to that
        // region's sub list, so the codes are read as a path from the top level down.
        var c = channelArea.region
        var content = ""
        areaCode.forEachIndexed { index, t ->
            c?.let {
                it.firstOrNull { r ->
                    t == r?.code
                }
            }?.let { r ->
                c = r.sub
                // The first code sets the text; each later match adds "-alias". If a code is not
                // found at the current level, it is skipped and c stays where it is: with
                // ["Q","B"] and Q unknown, the result is "-Y" if B matches alias Y at the top
                // level.
                if (index == 0) {
                    content = r.alias ?: ""
                } else {
                    content += "-${r.alias}"
                }
            }
        }
        return content
    }

    /*
        联动依赖
     */


    private fun decide(
        conditionJSONArray: JSONArray
    ): Boolean {
        // The first element of the condition array is the operator. "and" fails on the first field
        // whose enumCode differs from the condition's value; any other operator succeeds on the
        // first match. Nested arrays are evaluated recursively. Example:
        // ["and",{field:a,value:1},{field:b,value:2}] with a=1 and b=3 gives false.
        var boolean = false
        // 每一个条件，每个条件可嵌套

        var condition = ""

        // Fields named in a condition but absent from headerList leave the result unchanged. An
        // array holding only the operator returns false.
        for (i in 0 until conditionJSONArray.size) {

            if (i == 0) {
                condition = conditionJSONArray.getString(i)
                continue
            }
            if (condition == "and") {
                headerList.forEach { group ->
                    (group as MerchantChannelEditBean).list.forEach {
                        it as MerchantChannelEditBean
                        if (conditionJSONArray[i] is JSONObject) {
                            if (it.name == conditionJSONArray.getJSONObject(i).getString("field")) {
                                boolean =
                                    it.enumCode == conditionJSONArray.getJSONObject(i)
                                        .getString("value")
                                if (!boolean) {
                                    return boolean
                                }
                            }
                        } else {
                            boolean = decide(conditionJSONArray[i] as JSONArray)
                            if (!boolean) return boolean
                        }
                    }
                }
            } else {
                headerList.forEach { group ->
                    (group as MerchantChannelEditBean).list.forEach {
                        it as MerchantChannelEditBean
                        if (conditionJSONArray[i] is JSONObject) {
                            if (it.name == conditionJSONArray.getJSONObject(i).getString("field")) {
                                boolean =
                                    it.enumCode == conditionJSONArray.getJSONObject(i)
                                        .getString("value")
                                if (boolean) {
                                    return boolean
                                }
                            }
                        } else {
                            boolean = decide(conditionJSONArray[i] as JSONArray)
                            if (boolean) return boolean
                        }
                    }
                }
            }
        }
        return boolean

    }

    private fun getConditionList(conditionJSONArray: JSONArray): MutableList<String> {
        // Collects the distinct field names of the condition objects at this level, in order of
        // first appearance.
        val l = mutableListOf<String>()
        for (i in 0 until conditionJSONArray.size) {
            if (conditionJSONArray[i] is JSONObject) {
                val s = (conditionJSONArray[i] as JSONObject).getString("field")
                if (!l.contains(s)) {
                    l.add(s)
                }
            } else if (conditionJSONArray[i] is JSONArray) {
                getConditionList(conditionJSONArray[i] as JSONArray)
            }
        }
        return l
    }

    /*
        提交
     */
    fun submitInfo(list: List<BaseNode>) {
        // Walks the flattened field list from the view and, for each type, checks that a focused
        // (required) field is not empty. The first empty one shows a toast and aborts the whole
        // submit. Values go into infoMap under the bean's name, and photo fields go into photoList
        // for upload.
        val photoList = mutableListOf<SelectImageBean>()
        val infoMap = mutableMapOf<String, Any?>()
        val params = mutableMapOf<String, Any?>("channel_id" to channelId)
        list.forEach {
            it as MerchantChannelEditBean
            when (it.type) {
                // These types submit a code rather than the shown text: 0 sends enumCode, 2
                // mccCode, 4 areaCode, and 8 and 9 bankCode.
                0, 2, 4, 9, 8 -> {
                    if (it.content.isEmpty() && it.focus) {
                        ToastUtils.showShort("请选择${it.label}")
                        return
                    }
                    infoMap[it.name] =
                        when (it.type) {
                            0 -> it.enumCode
                            2 -> it.mccCode
                            4 -> it.areaCode
                            else -> it.bankCode
                        }
                }
                1, 5 -> {
                    if (it.content.isEmpty() && it.focus) {
                        ToastUtils.showShort("请填写${it.label}")
                        return
                    }
                    infoMap[it.name] = it.content
                }
                3 -> {
                    if (it.content.isEmpty() && it.focus) {
                        // For this type the toast shows the field's hint rather than a built
                        // message.
                        ToastUtils.showShort(it.hint)
                        return
                    }
                    infoMap[it.name] = it.content
                }
                6 -> {
                    if (it.content.isEmpty() && it.focus) {
                        ToastUtils.showShort("请选择${it.label}")
                        return
                    }
                    photoList.add(SelectImageBean(it.content, "", it.focus, it.name))
                }
                7 -> {
                    if (it.content.isEmpty() && it.focus) {
                        ToastUtils.showShort("请选择${it.label}")
                        return
                    }
                    photoList.add(SelectImageBean(it.content, "", it.focus, it.name))
                    // The empty list means uploaded URLs returned for this key are appended to it
                    // instead of replacing it.
                    infoMap[it.name] = mutableListOf<String>()
                }
                12 -> {
                    if (it.content.isEmpty() && it.focus) {
                        ToastUtils.showShort("请选择${it.label}\n(${it.hint})")
                        return
                    }
                    // Submits only the codes of the selected checkbox options.
                    infoMap[it.name] = it.checkBoxCode.filter { b -> b.select }.map { q -> q.code }
                }
                15 -> {
                    if (it.content.isEmpty() && it.focus) {
                        ToastUtils.showShort("请选择${it.label}")
                        return
                    }
                    infoMap[it.name] = it.areaCodeSpecial
                }
                else -> {
                }
            }
        }
        // A second check over photoList; a failing one stops the submit before any request is
        // made.
        if (photoList.required()) {
            ToastUtils.showShort("请将资料补充完整")
            return
        }
        launch(block = {
            if (photoList.needUpload()) {
                result(
                    data(this@ChannelInfoPresenter).uploadImg(
                        photoList.toRequestBody()
                    )
                )?.let { img ->
                    infoMap.putAll(photoList.toParams())

                    // Merges each returned image URL under its code. A list value gets the URL
                    // appended, a string value becomes [old, url], and a new key takes the URL
                    // directly. Example: two images returned with code p, where p holds a list,
                    // give p = [u1, u2].
                    img.forEach {
                        if (infoMap.containsKey(it.code)) {
                            val url = it.url ?: ""
                            if (infoMap[it.code] is List<*>) {
                                val u = infoMap[it.code] as MutableList<String>
                                u.add(url)
                                infoMap[it.code] = u
                            } else {
                                val u = mutableListOf<String>(infoMap[it.code] as String)
                                u.add(url)
                                infoMap[it.code] = u
                            }
                        } else {
                            infoMap[it.code] = it.url
                        }
                    }
                    // The block's value is infoMap, so the let below runs; if the upload result is
                    // null, nothing is submitted.
                    infoMap
                }
            } else {
                infoMap.putAll(photoList.toParams())
                infoMap
            }?.let {
                // The request body carries channel_id and all collected values under entry_data.
                params["entry_data"] = it
                result(data(this@ChannelInfoPresenter).changeChannel(params.toRequestBody()))
                ToastUtils.showShort("修改成功")
            }
        })
    }

}
