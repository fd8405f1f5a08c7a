/*
 * Holds one top-level comment with its author, text, media strings and a list of
 * ChildCommentsDataStructure replies, exposed only through getters.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class CommentsDataStructure {
    int id;
    String name,Date,Comments,email;
    /**
     * Null until assigned. getChildComments returns this same list, so changes made through it
     * alter the comment's replies.
     */
    ArrayList<ChildCommentsDataStructure> ChildComments;
    String CityName;

    public String getCityName() {
        return CityName;
    }

    String ThumbImage;
    String LargeImage;
    String Attachment;
    String VideoThumb;

    public String getVideoThumb() {
        return VideoThumb;
    }

    /**
     * Unlike the reply class, getMemberImage here returns the field as it is, so it may be null or
     * empty.
     */
    String MemberImage;
    int CommentType;
    /**
     * Carried on each comment, not on a separate list wrapper.
     */
    int TotalRecords;

    public String getMemberImage() {
        return MemberImage;
    }

    public int getCommentType() {
        return CommentType;
    }

    public String getAttachment() {
        return Attachment;
    }

    public String getLargeImage() {
        return LargeImage;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public ArrayList<ChildCommentsDataStructure> getChildComments() {
        return ChildComments;
    }

    public String getComments() {
        return Comments;
    }

    public String getDate() {
        return Date;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }

    public int getId() {
        return id;
    }
}
