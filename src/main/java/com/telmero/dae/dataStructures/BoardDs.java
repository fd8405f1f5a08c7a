/*
 * Read-only view of an int and two strings; nothing in this class assigns them, so they read as 0
 * and null until set from outside.
 */
package com.telmero.dae.dataStructures;

public class BoardDs {
    int ID;
    String Name;
    String ImageName;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getImageName() {
        return ImageName;
    }
}
