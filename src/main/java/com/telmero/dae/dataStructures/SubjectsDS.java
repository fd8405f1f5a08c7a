package com.telmero.dae.dataStructures;

/**
 * An entry of StaticData's subject and chapter lists; no code reads one.
 */
public class SubjectsDS {
}
