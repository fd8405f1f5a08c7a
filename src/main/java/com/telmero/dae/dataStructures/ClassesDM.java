/*
 * Wraps a list of ClassListItemDM. getClassListItemDMS and setClassListItemDMS read and replace
 * the Classes field, which is null until set.
 */
package com.telmero.dae.dataStructures;

import java.util.List;

public class ClassesDM {

    private List<ClassListItemDM> Classes;

    public List<ClassListItemDM> getClassListItemDMS() {
        return Classes;
    }

    public void setClassListItemDMS(List<ClassListItemDM> classes) {
        this.Classes = classes;
    }
}
