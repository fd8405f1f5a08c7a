package com.telmero.dae.dataStructures.posting

import androidx.room.TypeConverter
import com.google.gson.Gson

/** Room keeps a feed row's nested Content as its JSON. */
class ContentConverter {
    /**
     * Gson maps by field name, so renaming a Content field drops it from stored rows.
     */
    @TypeConverter
    fun fromContent(content: Content): String = Gson().toJson(content)

    @TypeConverter
    fun toContent(json: String): Content = Gson().fromJson(json, Content::class.java)
}
