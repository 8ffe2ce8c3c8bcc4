package util

import app.archive.AppUtils

/** The Authorization header value for this token: "Bearer " followed by the token. */
fun String.toBearerHeader(): String = AppUtils.toBearerHeader(this)
