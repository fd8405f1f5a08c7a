/*
 * Bean for one class list item with four String fields. The no-argument constructor leaves all
 * four null; the two-argument one sets only ID and Name, so Image and Url stay null until their
 * setters run.
 */
package com.telmero.dae.dataStructures;

public class ClassListItemDM {

    private String ID;
    private String Name;
    private String Image;
    private String Url;

    public ClassListItemDM() {
    }
    public ClassListItemDM(String id, String name) {
        this.ID=id;
        this.Name=name;
    }


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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
        Image = image;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
