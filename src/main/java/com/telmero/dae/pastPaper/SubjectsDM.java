/*
 * Holds the API response for the subject fetch: the list of subjects that SubjectListFrag stores
 * and displays.
 */
package com.telmero.dae.pastPaper;

import com.telmero.dae.dataStructures.SubjectListDM;

import java.util.List;

public class SubjectsDM {

    private List<SubjectListDM> subjects;

    public List<SubjectListDM> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectListDM> subjects) {
        this.subjects = subjects;
    }
}
