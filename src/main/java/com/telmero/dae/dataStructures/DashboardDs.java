/*
 * Holds one dashboard item as plain mutable fields, with a getter and a setter for each and no
 * validation, parsing or copying. The constructor starts AnswerList and ChapterList empty, so
 * those two getters return a non-null list until a setter replaces it. Fields left unset keep Java
 * defaults: 0 for the int IDs, and null for the strings and the Float rating.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

/**
 * The fields are package-private, so code in the same package can read or write them without going
 * through the accessors.
 */
public class DashboardDs {
    String Title;
    int SectionID;
    int SortOrder;
    /**
     * The int IDs default to 0, so a stored 0 cannot be told apart from an ID that was never set.
     */
    int ID;
    int NotificationSectionID;
    int NotificationJobID;
    int NotificationNewsID;
    int NotificationCollegeReviewID;
    int NotifcationContentID;
    String Url;
    String DatedStr;
    String LastDateStr;
    String MainImage;
    String MemberName;
    String MemberImage;
    String Description;
    String CollegeName;
    String MemberCityName;
    String MemberCourseName;
    String NotificationMessage;
    String MemberEmail;
    String ReplyDescription;
    String VideoUrl;
    String ThumbImage;
    String LargeImage;
    String Attachment;
    String CommentType;
    String VideoThumb;
    String SectionName;
    /**
     * Kept as a String, so a caller that needs a count must parse it and handle null or
     * non-numeric text.
     */
    String NumberOfReply;
    String DateFormats;
    String pDateFormat;
    String pMemberName;
    String pMemberImage;
    String pCityName;
    String pDate;
    String SurveyQuestionDescription;
    String SurveyQuestionId;
    String UserDefineQuestionDescription;
    String UserDefineQuestionId;
    String UserDefineQuestionImage;
    String SurveyQuestionImage;
    String Type;
    /**
     * Marks are stored as strings exactly as given; any arithmetic on ObtainMarks or TotalMarks
     * needs the caller to parse them first.
     */
    String ObtainMarks;
    String TotalMarks;
    String TestName;
    String SubjectName;
    /**
     * A boxed Float, so it may be null; unboxing getRating into a primitive float throws a
     * NullPointerException when the rating was never set.
     */
    Float Rating;
    String ClassId;
    String ClassUrl;
    String SubjectId;
    /**
     * Both lists are created empty by the constructor rather than left null.
     */
    ArrayList<CustomAnswersDS> AnswerList;

    ArrayList<ChapterDB> ChapterList;

    /**
     * Creating the lists here lets callers add answers or chapters right after construction
     * without calling a setter.
     */
    public DashboardDs() {
        this.AnswerList = new ArrayList<>();
        this.ChapterList = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public ArrayList<ChapterDB> getChapterList() {
        return ChapterList;
    }

    /**
     * Keeps the given reference without copying; passing null makes getChapterList return null
     * afterwards.
     */
    public void setChapterList(ArrayList<ChapterDB> chapterList) {
        ChapterList = chapterList;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    public String getTotalMarks() {
        return TotalMarks;
    }

    public void setTotalMarks(String totMarks) {
        TotalMarks = totMarks;
    }

    public String getObtainMarks() {
        return ObtainMarks;
    }

    public void setObtainMarks(String oMarks) {
        ObtainMarks = oMarks;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(String subjectId) {
        SubjectId = subjectId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassUrl() {
        return ClassUrl;
    }

    public void setClassUrl(String classUrl) {
        ClassUrl = classUrl;
    }

    public int getSectionID() {
        return SectionID;
    }

    public void setSectionID(int sectionID) {
        SectionID = sectionID;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getNotificationSectionID() {
        return NotificationSectionID;
    }

    public void setNotificationSectionID(int notificationSectionID) {
        NotificationSectionID = notificationSectionID;
    }

    public int getNotificationJobID() {
        return NotificationJobID;
    }

    public void setNotificationJobID(int notificationJobID) {
        NotificationJobID = notificationJobID;
    }

    public int getNotificationNewsID() {
        return NotificationNewsID;
    }

    public void setNotificationNewsID(int notificationNewsID) {
        NotificationNewsID = notificationNewsID;
    }

    public int getNotificationCollegeReviewID() {
        return NotificationCollegeReviewID;
    }

    public void setNotificationCollegeReviewID(int notificationCollegeReviewID) {
        NotificationCollegeReviewID = notificationCollegeReviewID;
    }

    public int getNotifcationContentID() {
        return NotifcationContentID;
    }

    public void setNotifcationContentID(int notifcationContentID) {
        NotifcationContentID = notifcationContentID;
    }

    /**
     * Returns null when no rating was set; see the field's note on unboxing.
     */
    public Float getRating() {
        return Rating;
    }

    public void setRating(Float rating) {
        this.Rating = rating;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        this.SectionName = sectionName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getDatedStr() {
        return DatedStr;
    }

    public void setDatedStr(String datedStr) {
        DatedStr = datedStr;
    }

    public String getLastDateStr() {
        return LastDateStr;
    }

    public void setLastDateStr(String lastDateStr) {
        LastDateStr = lastDateStr;
    }

    public String getMainImage() {
        return MainImage;
    }

    public void setMainImage(String mainImage) {
        MainImage = mainImage;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getMemberImage() {
        return MemberImage;
    }

    public void setMemberImage(String memberImage) {
        MemberImage = memberImage;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCollegeName() {
        return CollegeName;
    }

    public void setCollegeName(String collegeName) {
        CollegeName = collegeName;
    }

    public String getMemberCityName() {
        return MemberCityName;
    }

    public void setMemberCityName(String memberCityName) {
        MemberCityName = memberCityName;
    }

    public String getMemberCourseName() {
        return MemberCourseName;
    }

    public void setMemberCourseName(String memberCourseName) {
        MemberCourseName = memberCourseName;
    }

    public String getNotificationMessage() {
        return NotificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        NotificationMessage = notificationMessage;
    }

    public String getMemberEmail() {
        return MemberEmail;
    }

    public void setMemberEmail(String memberEmail) {
        MemberEmail = memberEmail;
    }

    public String getReplyDescription() {
        return ReplyDescription;
    }

    public void setReplyDescription(String replyDescription) {
        ReplyDescription = replyDescription;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public void setThumbImage(String thumbImage) {
        ThumbImage = thumbImage;
    }

    public String getLargeImage() {
        return LargeImage;
    }

    public void setLargeImage(String largeImage) {
        LargeImage = largeImage;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public String getCommentType() {
        return CommentType;
    }

    public void setCommentType(String commentType) {
        CommentType = commentType;
    }

    public String getVideoThumb() {
        return VideoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        VideoThumb = videoThumb;
    }

    /**
     * The accessor names keep the field's lower-case p prefix, as in getpMemberName,
     * getpMemberImage, getpCityName, getpDate and getpDateFormat.
     */
    public String getpMemberName() {
        return pMemberName;
    }

    public void setpMemberName(String pMemberName) {
        this.pMemberName = pMemberName;
    }

    public String getpMemberImage() {
        return pMemberImage;
    }

    public void setpMemberImage(String pMemberImage) {
        this.pMemberImage = pMemberImage;
    }

    public String getpCityName() {
        return pCityName;
    }

    public void setpCityName(String pCityName) {
        this.pCityName = pCityName;
    }

    public String getpDate() {
        return pDate;
    }

    public void setpDate(String pDate) {
        this.pDate = pDate;
    }

    public String getNumberOfReply() {
        return NumberOfReply;
    }

    public void setNumberOfReply(String numberOfReply) {
        NumberOfReply = numberOfReply;
    }

    public String getDateFormats() {
        return DateFormats;
    }

    public void setDateFormats(String dateFormats) {
        DateFormats = dateFormats;
    }

    public String getpDateFormat() {
        return pDateFormat;
    }

    public void setpDateFormat(String pDateFormat) {
        this.pDateFormat = pDateFormat;
    }

    public String getUserDefineQuestionDescription() {
        return UserDefineQuestionDescription;
    }

    public void setUserDefineQuestionDescription(String userDefineQuestionDescription) {
        UserDefineQuestionDescription = userDefineQuestionDescription;
    }

    public String getSurveyQuestionDescription() {
        return SurveyQuestionDescription;
    }

    public void setSurveyQuestionDescription(String surveyQuestionDescription) {
        SurveyQuestionDescription = surveyQuestionDescription;
    }

    public String getSurveyQuestionId() {
        return SurveyQuestionId;
    }

    public void setSurveyQuestionId(String surveyQuestionId) {
        SurveyQuestionId = surveyQuestionId;
    }

    public String getUserDefineQuestionId() {
        return UserDefineQuestionId;
    }

    public void setUserDefineQuestionId(String userDefineQuestionId) {
        UserDefineQuestionId = userDefineQuestionId;
    }

    public String getUserDefineQuestionImage() {
        return UserDefineQuestionImage;
    }

    public void setUserDefineQuestionImage(String userDefineQuestionImage) {
        UserDefineQuestionImage = userDefineQuestionImage;
    }

    public String getSurveyQuestionImage() {
        return SurveyQuestionImage;
    }

    public void setSurveyQuestionImage(String surveyQuestionImage) {
        SurveyQuestionImage = surveyQuestionImage;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Returns the live list, so answers added through it are stored on this object.
     */
    public ArrayList<CustomAnswersDS> getAnswerList() {
        return AnswerList;
    }

    /**
     * Like setChapterList, it stores the caller's reference as given, and null is accepted.
     */
    public void setAnswerList(ArrayList<CustomAnswersDS> answerList) {
        AnswerList = answerList;
    }

}
