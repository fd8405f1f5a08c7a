/*
 * Wraps a single list of IntroDs pages, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class WebDataIntro {

    public ArrayList<IntroDs> SectionPages = new ArrayList<IntroDs>();
}
