/*
 * Wraps a single list of CommentsDataStructure entries, which starts out empty.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class WebDataComments {

    public  ArrayList<CommentsDataStructure> Comments = new ArrayList<CommentsDataStructure>();
}
