/*
 * A process-wide flag that init() sets to true; nothing here clears it.
 */
package ru.pelrorex.modules.comments.push.directreply

object PushDirectReplyCommentHandler {
    var isInitialized = false

    fun init() {
        isInitialized = true
    }
}
