/*
 * Holds one result entry in public fields. Each getter returns its field unchanged, including
 * null, unlike the null-to-empty getters of RecordStudy and Topic.
 */
package com.telmero.dae.dataStructures;

public class ResultDetailDs {

    public String Heading, ExpectedDate, Note, TypeName, Year, OnlineLink, ClassImage,Status,PositionHolder;
    public boolean isLatest;
    /**
     * Created eagerly, so getBoardInfo returns an object rather than null unless the field is
     * reassigned.
     */
    public BoardDs BoardInfo = new BoardDs();
    /**
     * Both ints read as 0 when never set.
     */
    public int StatusID,ClassID;

    public ResultDetailDs() {

    }

    public boolean getIsLatest() {
        return isLatest;
    }

    public String getHeading() {
        return Heading;
    }

    public String getExpectedDate() {
        return ExpectedDate;
    }

    public String getNote() {
        return Note;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getYear() {
        return Year;
    }

    public String getOnlineLink() {
        return OnlineLink;
    }

    public String getClassImage() {
        return ClassImage;
    }
    public String getStatus() {
        return Status;
    }

    public BoardDs getBoardInfo() {
        return BoardInfo;
    }

    public int getStatusID() {
        return StatusID;
    }


    public int getClassID() {
        return ClassID;
    }

    public String getPositionHolder() {
        return PositionHolder;
    }
}
