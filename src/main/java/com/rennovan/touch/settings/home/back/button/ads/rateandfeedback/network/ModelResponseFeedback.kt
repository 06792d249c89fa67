/*
 * Holds a nullable response code and message, which @Keep protects from shrinking.
 */
package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.network

import androidx.annotation.Keep

@Keep
data class ModelResponseFeedback(
    var ResponseCode: Int? = null,
    var ResponseMessage: String? = null
)
