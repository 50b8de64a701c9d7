/*
 * Gson model for one description entry, filled from the JSON keys type, value and color; only
 * value is publicly accessible.
 */
package com.sollaren.mobskin.items

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ItemDescription(
        @Expose
        @SerializedName("type")
        private var type: String? = null,
        @Expose
        @SerializedName("value")
        var value: String? = null,
        @Expose
        @SerializedName("color")
        private var color: String? = null
)
