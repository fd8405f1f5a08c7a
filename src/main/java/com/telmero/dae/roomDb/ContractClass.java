/*
 * Holds the table names, column names and CREATE TABLE statements for the local SQLite store of
 * boards, classes, subjects and past papers, so schema creation and queries use the same strings.
 * Each nested class implements BaseColumns, which supplies the _ID and _COUNT names. Only the past
 * paper table declares _ID as a column; the other three tables have no primary key, so inserting
 * the same ids twice stores two rows.
 */
package com.telmero.dae.roomDb;

import android.provider.BaseColumns;

public class ContractClass {

    // To prevent someone from accidentally instantiating the contract class,
    // give it an empty constructor.
    private ContractClass() {
    }

    /* Inner class that defines the table contents */
    public static final class BoardEntry implements BaseColumns {
        public static final String TABLE_NAME = "board_info";
        public static final String COLUMN_ClASS_ID = "class_id";
        public static final String COLUMN_BOARD_ID = "board_id";
        public static final String COLUMN_NAME = "board_name";
        public static final String COLUMN_MEDIUM_ID = "board_medium_id";
        /**
         * Every column is TEXT, so ids are compared as strings: in an ORDER BY on board_id, "10"
         * sorts before "9".
         */
        public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                COLUMN_BOARD_ID + " TEXT  , " +
                COLUMN_ClASS_ID + " TEXT  , " +
                COLUMN_NAME + " TEXT " +
                ")";
    }

    public static final class ClassEntry implements BaseColumns {
        public static final String TABLE_NAME = "class_info";
        public static final String COLUMN_ClASS_ID = "class_id";
        public static final String COLUMN_NAME = "class_name";
        /**
         * A two-column table that pairs a class id with its display name, both stored as text.
         */
        public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                COLUMN_ClASS_ID + " TEXT  , " +
                COLUMN_NAME + " TEXT " +
                ")";
    }

    public static final class SubjectEntry implements BaseColumns {
        public static final String TABLE_NAME = "subjects_info";
        public static final String COLUMN_ClASS_ID = "class_id";
        public static final String COLUMN_SUBJECT_ID = "subject_id";
        public static final String COLUMN_BOARD_ID = "board_id";
        public static final String COLUMN_SUBJECT_NAME = "subject_name";
        public static final String COLUMN_INSTITUTE_ID = "subject_institute_id";
        public static final String COLUMN_MEDIUM_ID = "subject_medium_id";
        /**
         * Stored as TEXT like every column in this table, so the flag holds whatever string the
         * writer puts in and readers must parse it themselves.
         */
        public static final String COLUMN_SUBJECT_BOOl = "subject_bool";
        public static final String COLUMN_IMAGE_NAME_URL = "image_url";
        public static final String COLUMN_IMAGE_PATH = "image_path";

        /**
         * The column order here sets the column order of a SELECT * result, and it differs from
         * the order of the constants above: subject_id comes first, then class_id and board_id.
         */
        public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                COLUMN_SUBJECT_ID + " TEXT  , " +
                COLUMN_ClASS_ID + " TEXT  , " +
                COLUMN_BOARD_ID + " TEXT  , " +
                COLUMN_SUBJECT_NAME + " TEXT , " +
                COLUMN_INSTITUTE_ID + " TEXT  , " +
                COLUMN_MEDIUM_ID + " TEXT  , " +
                COLUMN_SUBJECT_BOOl + " TEXT  , " +
                COLUMN_IMAGE_NAME_URL + " TEXT  , " +
                COLUMN_IMAGE_PATH + " TEXT " +
                ")";
    }

    /**
     * One row per past paper. It is linked to its class, board and subject only through text id
     * columns, with no foreign key constraints.
     */
    public static final class PastPapers implements BaseColumns {
        public static final String TABLE_NAME = "past_paper_info";
        public static final String COLUMN_CLASS_ID = "class_id";
        public static final String COLUMN_BOARD_ID = "board_id";
        public static final String COLUMN_PAST_PAPER_ID = "paper_id";
        public static final String COLUMN_SUBJECT_ID = "subject_id";
        public static final String COLUMN_YEAR = "year";
        public static final String COLUMN_QUESTION_TYPE = "question_type";
        public static final String COLUMN_PASTPAER_TYPE = "past_paper_type";
        public static final String COLUMN_TYPE_NAME = "type_name";
        public static final String COLUMN_MEDIUM = "medium";
        public static final String COLUMN_IMAGE_NAME_URL = "image_url";
        public static final String COLUMN_IMAGE_PATH = "image_path";
        /**
         * Because _ID is INTEGER PRIMARY KEY, SQLite makes it an alias of the rowid and assigns
         * the next number when an insert leaves it out. For example, three inserts into an empty
         * table get ids 1, 2 and 3.
         */
        public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                _ID + " INTEGER PRIMARY KEY, " +
                COLUMN_YEAR + " TEXT , " +
                COLUMN_PASTPAER_TYPE + " TEXT, " +
                COLUMN_QUESTION_TYPE + " TEXT, " +
                COLUMN_PAST_PAPER_ID + " TEXT, " +
                COLUMN_IMAGE_NAME_URL + " TEXT, " +
                COLUMN_IMAGE_PATH + " TEXT, " +
                COLUMN_TYPE_NAME + " TEXT, " +
                COLUMN_SUBJECT_ID + " TEXT, " +
                COLUMN_MEDIUM + " TEXT, " +
                COLUMN_CLASS_ID + " TEXT, " +
                COLUMN_BOARD_ID + " TEXT )";
    }
}
