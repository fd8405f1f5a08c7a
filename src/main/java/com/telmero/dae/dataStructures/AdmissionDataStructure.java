/*
 * Holds one admission entry: an int id, a display name and two URL strings, all set by the
 * constructor.
 */
package com.telmero.dae.dataStructures;

public class AdmissionDataStructure {
    int id;
    String Name;
    String urlC;
    String urlA;

    /**
     * The second argument becomes the name. Only id and name have setters, so both URLs stay as
     * given here.
     */
    public AdmissionDataStructure(int id, String shortAbbriviation, String urlC, String urlA){
       this.id=id;
       this.Name=shortAbbriviation;
       this.urlC=urlC;
       this.urlA=urlA;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUrlC() {
        return urlC;
    }

    public String getUrlA() {
        return urlA;
    }
}
