/*
 * Wraps a single list of JobDs entries, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class WebDataJobs{

    public ArrayList<JobDs> jobs = new ArrayList<JobDs>();
}
