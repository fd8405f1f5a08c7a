/*
 * Mutable record of one class entry: id, name, image name, URL and an int sort order, all set
 * together by the constructor and each replaceable through its setter.
 */
package com.telmero.dae.dataStructures;

public class ClassDetailDS {
    int ClassID;
    String ClassName;
    String ImageName;
    String Url;
    /**
     * Only stored; nothing in this class orders entries by it.
     */
    int SortOrder;

    /**
     * Arguments map onto the fields in the order given.
     */
    public ClassDetailDS( int classID, String className, String imageName, String url, int sortOrder){
        this.ClassID=classID;
        this.ClassName=className;
        this.ImageName=imageName;
        this.Url=url;
        this.SortOrder=sortOrder;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }
}
