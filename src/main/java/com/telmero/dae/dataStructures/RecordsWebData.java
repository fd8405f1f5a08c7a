/*
 * Wraps a single list of Record objects, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class RecordsWebData {

    public ArrayList<Record> records = new ArrayList<Record>();
}
