/*
 * Read-only holder of a heading, detail text and a boxed result flag. getResult returns null when
 * unset, so unboxing it directly throws NullPointerException.
 */
package com.telmero.dae.dataStructures;

public class PositionHolderHtml {
    String Heading, Detail;
    Boolean Result;

    public String getHeading() {
        return Heading;
    }

    public String getDetail() {
        return Detail;
    }

    public Boolean getResult() {
        return Result;
    }
}
