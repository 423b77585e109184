/*
 * A story the user has viewed, kept by its name. createdAt orders the viewed list, newest first.
 */
package ru.sybetra.authmodule.Models.story

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stories")
data class StoryEntity(
    @PrimaryKey
    val name: String,
    val viewed: Boolean = true,
    val createdAt: Long = System.currentTimeMillis()
)
