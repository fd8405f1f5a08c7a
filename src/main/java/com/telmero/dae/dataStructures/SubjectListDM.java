/*
 * Serializable holder for one subject entry: private fields, each with a getter and a setter.
 * Because every field is a String or a boolean, Java can serialize the whole object directly, for
 * example to put it into an Intent or Bundle.
 */
package com.telmero.dae.dataStructures;

import java.io.Serializable;

public class SubjectListDM implements Serializable {

    /**
     * Starts false; the String fields start null until a setter runs.
     */
    private boolean boolDownloadImage=false;


    private String ID;
    private String Name;
    private String ClassId;
    private String Image;

    /**
     * Institute and Url are declared together but have separate accessors.
     */
    private String Institute,Url;

    private String boardID;

    private String medium;

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }



    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getBoardID() {
        return boardID;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }
    public boolean isBoolDownloadImage() {
        return boolDownloadImage;
    }

    public void setBoolDownloadImage(boolean boolDownloadImage) {
        this.boolDownloadImage = boolDownloadImage;
    }

    public String getClassId() {
        return ClassId;
    }

    /**
     * The parameter name differs in case from the field, so the plain assignment reaches the field
     * without this.
     */
    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getInstitute() {
        return Institute;
    }

    public void setInstitute(String institute) {
        Institute = institute;
    }

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        this.ID = id;
    }



    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }



    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

}
