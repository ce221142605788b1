/*
 * Node of a region tree: sub holds child regions, and selected is mutable state that starts false.
 */
package com.hk.talrelin.bean

class Region(
    val alias:String?,val code:String?,val p_code:String?,val sub:List<Region>?
) {
    var selected:Boolean=false
}
