package com.pelleto.app.domain.notifications

import java.util.concurrent.atomic.AtomicInteger

/**
 * Useful to keep all the notifications. Without this, only the
 * last notification is shown.
 */
object NotificationID {
    /**
     * Atomic so messages handled at the same time never share an id; the first id issued is 1.
     */
    val nextId = AtomicInteger(0)
}
