/*
 * Groups a title and an image with a list of ClassDetailDS entries.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class ClassesDS {
    String Title,Image;
    /**
     * The constructor overwrites this empty-list initializer with the list it is passed, keeping
     * that reference. A null argument therefore leaves the field null, and later changes to the
     * caller's list show up here.
     */
    ArrayList<ClassDetailDS> ClassDetail= new ArrayList<ClassDetailDS>();

    public ClassesDS(String image, String title,ArrayList<ClassDetailDS> classDetail){
        this.Image=image;
        this.Title=title;
        this.ClassDetail=classDetail;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }



    public ArrayList<ClassDetailDS> getClassDetail() {
        return ClassDetail;
    }

    public void setClassDetail(ArrayList<ClassDetailDS> classDetail) {
        ClassDetail = classDetail;
    }
}
