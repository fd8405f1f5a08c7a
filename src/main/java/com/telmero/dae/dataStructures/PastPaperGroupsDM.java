/*
 * Wraps the list of YearsDM entries. The list is stored and returned by reference and stays null
 * until setYears is called.
 */
package com.telmero.dae.dataStructures;

import java.util.List;

public class PastPaperGroupsDM {

    private List<YearsDM> years;

    public List<YearsDM> getYears ()
    {
        return years;
    }

    public void setYears (List<YearsDM> years)
    {
        this.years = years;
    }
}
