/*
 * Holds one reply under a comment, with public fields and getters; only the member image getter
 * changes what it returns.
 */
package com.telmero.dae.dataStructures;

public class ChildCommentsDataStructure {
    public int C_Id;
    public int ChildCmt_Id;
    public String MemberImage;
    public String name,DateStr,comments,email;
    public int CommentType;
    public String ThumbImage;
    public String LargeImage;
    public String Attachment;
    public String VideoThumb;


    /**
     * A null or empty MemberImage is replaced by a fixed guest-user image URL and stored back. The
     * getter therefore never returns null or empty, and later direct reads of the field see that
     * URL.
     */
    public String getMemberImage() {
        if(MemberImage==null || MemberImage.equals("")){
            MemberImage = "https://www.edu-portal.example/images/guestuser.jpg";
        }
        return MemberImage;
    }

    public String getVideoThumb() {
        return VideoThumb;
    }

    public int getChildCmt_Id() {
        return ChildCmt_Id;
    }

    public int getCommentType() {
        return CommentType;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public String getLargeImage() {
        return LargeImage;
    }

    public String getAttachment() {
        return Attachment;
    }

    public int getC_Id() {
        return C_Id;
    }

    public String getName() {
        return name;
    }

    public String getDateStr() {
        return DateStr;
    }

    public String getComments() {
        return comments;
    }


    public String getEmail() {
        return email;
    }
}
