/*
 * Describes one feed item that Gson parses from JSON through the capitalized SerializedName keys
 * and Room stores as a row of feed_table, so one object serves both the network response and the
 * local database.
 */
package com.telmero.dae.dataStructures.posting

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName

/**
 * Room stores the nested Content through ContentConverter, and iD is the primary key, so an item
 * built without an ID is keyed as Int.MAX_VALUE.
 */
@Entity(tableName = "feed_table")
@TypeConverters(ContentConverter::class)
data class Feed(
   @SerializedName("AppId")
   var appId: Int = 0,
   @SerializedName("ContainerType")
   var containerType: Int = 0,
   @SerializedName("Content")
   var content: Content = Content(),
   @SerializedName("Dated")
   var dated: String = "",
   @PrimaryKey
   @SerializedName("ID")
   var iD: Int = Int.MAX_VALUE,
   @JvmField
   @SerializedName("IsComment")
   var isComment: Int = 0,
   @SerializedName("LikeCount")
   var likeCount: Int = 0,
   @SerializedName("RepliesCount")
   var repliesCount: Int = 0,
   @SerializedName("Reply")
   var reply: String = "",
   @SerializedName("SectionId")
   var sectionId: Int = 0,
   // the feed rows the DAO reads are those stored with isLiked = '1'
   @JvmField
   var isLiked: String = "1"
)
