/*
 * Wraps a single list of Data entries, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class WebData {

    public ArrayList<Data> Colleges = new ArrayList<Data>();
}
