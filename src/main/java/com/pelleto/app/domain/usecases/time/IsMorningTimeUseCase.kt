/*
 * Tells whether the device's local clock hour falls between 7 and 19.
 */
package com.pelleto.app.domain.usecases.time

import java.util.Calendar
import java.util.GregorianCalendar

class IsMorningTimeUseCase {

    fun isMorningTime(): Boolean {
        return GregorianCalendar().get(Calendar.HOUR_OF_DAY).let{
            // The bounds are inclusive, so 19:59 counts and 20:00 does not.
            it in 7..19
        }
    }

    // The name HomeViewModel calls.
    fun execute() = isMorningTime()

    companion object
}
