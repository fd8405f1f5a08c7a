/*
 * Wraps a single list of LoginDs profiles, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class WebDataLogin {

    public ArrayList<LoginDs> Profile = new ArrayList<LoginDs>();
}
