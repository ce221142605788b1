/*
 * Gives DateUtils the second name TimeUtils; both name one type.
 */
package com.hk.talrelin.util

typealias TimeUtils = DateUtils
