/*
 * Gson model with an id and message text, exposed under the JSON keys id and message.
 */
package com.sollaren.mobskin.message

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Message {

    @SerializedName("id")
    @Expose
    val id: Long = 0

    @SerializedName("message")
    @Expose
    val message: String = ""
}
