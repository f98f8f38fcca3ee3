/*
 * Room table tags: each row pairs a primary-key id with a name.
 */
package com.pelleto.app.domain.models.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tags")
data class DbMTTag(
    @PrimaryKey @JvmField
    val id: Long,
    @JvmField
    val name: String,
)
