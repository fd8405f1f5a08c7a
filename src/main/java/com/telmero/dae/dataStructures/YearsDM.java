/*
 * Holds a year label and its list of GroupsDM, and orders instances by the numeric value of that
 * year.
 */
package com.telmero.dae.dataStructures;

import java.util.List;

public class YearsDM implements Comparable<YearsDM>{
    private String Year;
    private List<GroupsDM> Groups;

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public List<GroupsDM> getGroups() {
        return Groups;
    }

    public void setGroups(List<GroupsDM> groups) {
        Groups = groups;
    }

    @Override
    public int compareTo(YearsDM o) {
        // Both years go through Integer.parseInt, so a null or non-numeric Year throws
        // NumberFormatException; e.g. "2019" against "2020" gives -1, and "07" compares equal to
        // "7".
        int thisYear = Integer.parseInt(this.Year);
        int otherYear = Integer.parseInt(o.getYear());
        if(thisYear>otherYear){
            return 1;
        }else if(thisYear<otherYear){
            return -1;
        }else{
            return 0;
        }
    }

}
