package com.pelleto.app.domain.models.db

/**
 * Plain row model; being a data class, equality compares both id and name.
 */
data class DbMTTag(
    val id: Long,
    val name: String,
)
