/*
 * Wraps a single list of DataAdmission entries, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class WebDataAdmission {

	public ArrayList<DataAdmission> Addmission = new ArrayList<DataAdmission>();
}
