package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName

data class Feed(
   @SerializedName("AppId")
   val appId: Int = 0,
   @SerializedName("ContainerType")
   val containerType: Int = 0,
   @SerializedName("Content")
   val content: Content = Content(),
   @SerializedName("Dated")
   val dated: String = "",
   @SerializedName("ID")
   val iD: Int = Int.MAX_VALUE,
   @SerializedName("IsComment")
   val isComment: Int = 0,
   @SerializedName("LikeCount")
   var likeCount: Int = 0,
   @SerializedName("RepliesCount")
   val repliesCount: Int = 0,
   @SerializedName("Reply")
   val reply: String = "",
   @SerializedName("SectionId")
   val sectionId: Int = 0
)
