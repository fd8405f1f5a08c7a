/*
 * Wraps a single list of BoardDs entries, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class WebDataBoards {

    public ArrayList<BoardDs> Boards = new ArrayList<BoardDs>();
}
