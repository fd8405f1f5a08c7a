/*
 * Wraps a single list of youtubeApiDs videos, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class Webdata_Youtube {


    public ArrayList<youtubeApiDs> Videos = new ArrayList<youtubeApiDs>();
}
