/*
 * Holds one user's item transaction, with helpers that split the item name around its
 * parenthesised exterior and rewrite the image URL to https; time defaults to the moment the
 * object is created.
 */
package com.sollaren.mobskin.feed

import kotlin.jvm.Transient

data class TransactionUser(var name: String = "",
                        var photo: String? = null,
                        var itemName: String = "",
                        var itemImage: String = "",
                        var itemPoints: Long = 0,
                        var time: Long = System.currentTimeMillis(),
                        @field:Transient var mock: Boolean = false) {

        val safeItemImage: String
                get() = itemImage.replace("http://", "https://")

        /**
         * "Knife (Worn)" gives "Worn"; with no parentheses, substring(0, -1) throws and "No
         * exterior" is returned.
         */
        fun getItemExterior(): String {
                return try {
                        itemName.substring(itemName.indexOf("(") + 1, itemName.indexOf(")"))
                } catch (e: Exception) {
                        "No exterior"
                }

        }

        /**
         * "Knife (Worn)" gives "Knife " with its trailing space; with no "(" the substring throws
         * and the whole name is returned.
         */
        fun getItemNameWithoutExterior(): String {
                return try {
                        itemName.substring(0, itemName.indexOf("("))
                } catch (e: Exception) {
                        itemName
                }

        }
}
