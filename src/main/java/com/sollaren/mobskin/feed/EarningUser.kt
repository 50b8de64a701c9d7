/*
 * Holds a user's name, optional photo and points; the transient mock flag marks placeholder rows.
 */
package com.sollaren.mobskin.feed

import kotlin.jvm.Transient

data class EarningUser(var name: String = "", var photo: String? = null,
                        var points: Long = 0, @field:Transient var mock: Boolean = false)
