package com.telmero.dae.dataStructures;

/**
 * An entry of StaticData's board results lists; no code reads one.
 */
public class ResultsDS {
}
