/*
 * Selects which auth endpoint LoginNewPresenter calls during login.
 */
package com.hk.talrelin.mvp.p

enum class LoginType {
    MAIN, ACCESS
}
