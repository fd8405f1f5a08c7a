/*
 * Wraps a single list of newsDS items, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class WebDataNews {

    public ArrayList<newsDS> News = new ArrayList<newsDS>();
}
