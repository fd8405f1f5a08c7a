/*
 * Holds one current result and a list of archived results, both created empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class WebData_ResultsDetail {

    public ResultDetailDs Result = new ResultDetailDs();
    public ArrayList<ResultDetailDs> Archives = new ArrayList<ResultDetailDs>();


}
