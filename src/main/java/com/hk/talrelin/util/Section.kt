/*
 * Marks an inclusive span of positions, startPos through endPos, with a membership test.
 */
package com.hk.talrelin.util

class Section{
    /**
     * Inclusive: 3 to 5 gives 3.
     */
    val count: Int
        get() = endPos - startPos + 1
    var startPos = 0
    var endPos = 0

    fun contains(pos: Int): Boolean {
        return startPos <= pos && endPos >= pos
    }

    override fun toString(): String {
        return "Section{" +
                "startPos=" + startPos +
                ", endPos=" + endPos +
                '}'
    }
}
