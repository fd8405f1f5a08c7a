package com.telmero.dae.dataStructures;

/**
 * A past paper of the older past-paper list (RecordsWebData, RecyclerAdapterPastPapers): the same record as
 * RecordStudy (id, Name, Img, Url).
 */
public class Record extends RecordStudy {
}
