/*
 * Wraps a Kotlin lambda as a Runnable so that a Handler can post it.
 */
package com.sollaren.mobskin.ui

internal class ActionRunnable(private val action: () -> Unit): Runnable {

    override fun run() {
        action.invoke()
    }

}
