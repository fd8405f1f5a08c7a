/*
 * Row for a past-paper list with an int ID, name, image name and link. The three-argument
 * constructor fills ID, name and image name but not Url, which stays null until setUrl is called.
 * The empty constructor leaves every field at 0 or null. Getters return values as stored.
 */
package com.telmero.dae.dataStructures;

public class PastPapersListDS {
    int ID;
    String Url,Name,ImageName;

    public PastPapersListDS(int ID, String name, String imageName) {
        this.ID = ID;
        Name = name;
        ImageName = imageName;
    }

    public PastPapersListDS() {
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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
}
