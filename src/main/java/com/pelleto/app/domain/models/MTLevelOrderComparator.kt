/*
 * Orders MTMood.Level values by order; a value of any other type fails the cast with
 * ClassCastException.
 */
package com.pelleto.app.domain.models

class MTLevelOrderComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as MTMood.Level).order,
            (b as MTMood.Level).order)
}
