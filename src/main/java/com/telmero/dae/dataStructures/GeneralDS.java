/*
 * Flat record for a past-paper entry that also carries its board, class and subject, so one type
 * can back lists at any of those levels. It has a no-argument constructor with setters for every
 * field, plus two constructors that fill most fields at once. Getters return fields exactly as
 * stored, with no null defaulting. The twelve-argument constructor leaves PastPaperUrl, Thumb, id,
 * SortOrder and PastPaperPath unset, so they read as null or 0 until a setter runs.
 */
package com.telmero.dae.dataStructures;

public class GeneralDS {
    /**
     * Neither constructor assigns id or SortOrder, so only setId and setSortOrder give them
     * values.
     */
    int id, BoardID, ClassID, SubjectID, PastPaperID, SortOrder;
    String BoardName, BoardLogo, ClassName, SubjectName, SubjectLogo, Year, PastPaperName, Large, PastPaperUrl, Thumb, PastPaperPath;


    /**
     * No constructor sets PastPaperPath, so it stays null until setPastPaperPath is called.
     */
    public String getPastPaperPath() {
        return PastPaperPath;
    }

    public void setPastPaperPath(String pastPaperPath) {
        PastPaperPath = pastPaperPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBoardID() {
        return BoardID;
    }

    public void setBoardID(int boardID) {
        BoardID = boardID;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public int getPastPaperID() {
        return PastPaperID;
    }

    public void setPastPaperID(int pastPaperID) {
        PastPaperID = pastPaperID;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public String getBoardName() {
        return BoardName;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
    }

    public String getBoardLogo() {
        return BoardLogo;
    }

    public void setBoardLogo(String boardLogo) {
        BoardLogo = boardLogo;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    /**
     * Year is text passed through unchanged, with no range or format check here.
     */
    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getSubjectLogo() {
        return SubjectLogo;
    }

    public void setSubjectLogo(String subjectLogo) {
        SubjectLogo = subjectLogo;
    }

    public String getPastPaperName() {
        return PastPaperName;
    }

    public void setPastPaperName(String pastPaperName) {
        PastPaperName = pastPaperName;
    }

    public String getPastPaperUrl() {
        return PastPaperUrl;
    }

    public void setPastPaperUrl(String pastPaperUrl) {
        PastPaperUrl = pastPaperUrl;
    }

    public String getLarge() {
        return Large;
    }

    public void setLarge(String large) {
        Large = large;
    }

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String thumb) {
        Thumb = thumb;
    }

    /**
     * Argument order differs from field order: className comes before boardName, and pastPapername
     * feeds PastPaperName. Swapping neighbouring String arguments still compiles, so callers must
     * match this order exactly. id, SortOrder and PastPaperPath are left unset.
     */
    public GeneralDS(int boardID, int classID, String className, String boardName, String boardLogo, int subjectID, String subjectName, String subjectLogo, String year,
                     int pastPaperID, String pastPapername, String pastPaperUrl, String thumb, String large) {
        BoardID = boardID;
        ClassID = classID;
        ClassName = className;
        BoardName = boardName;
        BoardLogo = boardLogo;
        SubjectID = subjectID;
        SubjectName = subjectName;
        SubjectLogo = subjectLogo;
        Year = year;
        PastPaperID = pastPaperID;
        PastPaperName = pastPapername;
        PastPaperUrl = pastPaperUrl;
        Thumb = thumb;
        Large = large;
    }

    /**
     * Takes the same leading parameters as the fuller constructor but drops pastPaperUrl and thumb
     * from the middle, with large still last. Those two fields therefore stay null.
     */
    public GeneralDS(int boardID, int classID, String className, String boardName, String boardLogo, int subjectID, String subjectName, String subjectLogo, String year,
                     int pastPaperID, String pastPapername,  String large) {
        BoardID = boardID;
        ClassID = classID;
        ClassName = className;
        BoardName = boardName;
        BoardLogo = boardLogo;
        SubjectID = subjectID;
        SubjectName = subjectName;
        SubjectLogo = subjectLogo;
        Year = year;
        PastPaperID = pastPaperID;
        PastPaperName = pastPapername;

        Large = large;
    }

    /**
     * Used to fill the object through setters, with every field starting at 0 or null.
     */
    public GeneralDS() {
    }
}
