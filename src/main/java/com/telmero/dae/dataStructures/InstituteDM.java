/*
 * Bean for one institute entry holding image, name, id, class id and link. All are strings with
 * plain getters and setters and no defaults, so unset fields read as null. InstituteListDM
 * collects these entries.
 */
package com.telmero.dae.dataStructures;

public class InstituteDM {

    private String Image;

    private String Name;

    /**
     * ID and ClassId are strings, so matching them takes equals rather than ==, and numeric
     * ordering needs parsing first.
     */
    private String ID;

    private String ClassId;
    private String Url;


    public String getClassId ()
    {
        return ClassId;
    }

    public void setClassId (String ClassId)
    {
        this.ClassId = ClassId;
    }

    public String getID ()
    {
        return ID;
    }

    public void setID (String ID)
    {
        this.ID = ID;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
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
