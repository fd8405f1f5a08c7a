/*
 * Wraps a single list of DashboardDs entries, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class WebDataDashboard {

    public ArrayList<DashboardDs> stream = new ArrayList<DashboardDs>();
}
