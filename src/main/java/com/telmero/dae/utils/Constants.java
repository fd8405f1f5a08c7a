package com.telmero.dae.utils;

/**
 * Preference keys of TinyDB and the default value read for a preference that was never saved.
 */
public class Constants {
    public static final String NULL = "null";
    /**
     * These values are the stored key names; changing one loses what was saved under the old name.
     */
    public static final String clasId = "clasId";
    public static final String boardId = "boardId";
    public static final String boardNmae = "boardName";
    public static final String loging = "loging";
    public static final String mediam = "mediam";
}
