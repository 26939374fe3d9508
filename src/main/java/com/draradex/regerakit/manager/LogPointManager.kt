package com.draradex.regerakit.manager

/** Login token and API host of the signed-in user, set by the app for the operation log. */
object LogPointManager {
    var token: String = ""

    var loginApiHostUrl: String = ""
}
