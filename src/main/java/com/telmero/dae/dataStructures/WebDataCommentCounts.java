/*
 * Holds one comment count, which reads 0 until it is set.
 */
package com.telmero.dae.dataStructures;

public class WebDataCommentCounts {

    public 	int CommentsCount;
}
