/*
 * Wraps a single list of reviewDataStruture entries, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class WebDataReview {

	public  ArrayList<reviewDataStruture> Colleges = new ArrayList<reviewDataStruture>();
}
