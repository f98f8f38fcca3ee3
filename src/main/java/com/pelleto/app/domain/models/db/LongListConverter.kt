package com.pelleto.app.domain.models.db

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LongListConverter: KoinComponent {
    /**
     * Moshi comes from Koin, so a Moshi binding must be registered before this is built.
     */
    private val moshi: Moshi = get()
    /**
     * The boxed Long class is used because a List holds objects, not primitive longs.
     */
    private val longListAdapter =
        moshi.adapter<List<Long>>(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
        )
}
