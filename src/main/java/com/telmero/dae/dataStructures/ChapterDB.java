/*
 * Mutable holder linking a chapter to a subject. The subject id is an int, but the chapter id is a
 * String, so chapter ids must be compared with equals rather than ==.
 */
package com.telmero.dae.dataStructures;

public class ChapterDB {
    int SubjectID;
    String ChapterId,ChapterName;

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public String getChapterId() {
        return ChapterId;
    }

    public void setChapterId(String chapterId) {
        ChapterId = chapterId;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }
}
