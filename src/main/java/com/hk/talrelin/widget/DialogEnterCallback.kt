/*
 * Callback interface with one method, onCallback, taking no arguments.
 */
package com.hk.talrelin.widget

interface DialogEnterCallback {
    fun onCallback()
}
