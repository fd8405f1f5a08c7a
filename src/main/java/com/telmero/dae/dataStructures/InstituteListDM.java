/*
 * Wraps a list of InstituteDM. The list is stored and returned by reference and is null until
 * setInstitute is called.
 */
package com.telmero.dae.dataStructures;

import java.util.List;

public class InstituteListDM {

    private List<InstituteDM> Institute;

    public List<InstituteDM> getInstitute ()
    {
        return Institute;
    }

    public void setInstitute (List<InstituteDM> Institute)
    {
        this.Institute = Institute;
    }

}
