/*
 * Stores class, board, subject and past-paper records in SQLite, and downloads each past paper's
 * image to shared storage. Write methods fill ContentValues and insert or update. Read methods
 * bind filter values, walk the cursor and map columns by position into data objects, so column
 * order in onCreate must match every reader. addDataToPapersTable downloads all images first,
 * reporting progress through DownloadPastPaperStatus, and then inserts one row per group.
 * onUpgrade drops and rebuilds only the four lower-case tables; ALLINFO and Papers are left in
 * place.
 */
package com.telmero.dae.roomDb;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.telmero.dae.dataStructures.ClassListItemDM;
import com.telmero.dae.dataStructures.CustomDialogClass;
import com.telmero.dae.dataStructures.DBPastPaperDM;
import com.telmero.dae.dataStructures.GeneralDS;
import com.telmero.dae.dataStructures.GroupsDM;
import com.telmero.dae.dataStructures.InstituteDM;
import com.telmero.dae.dataStructures.PastPapersListDS;
import com.telmero.dae.dataStructures.SubjectListDM;
import com.telmero.dae.dataStructures.YearsDM;
import com.telmero.dae.utils.DownloadImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

private String downloadImagePath;

/**
 * Creates the helper on the first call only; later calls return that same object and ignore the
 * context and callback they pass, so the first caller's callback is the one addDataToPapersTable
 * reports to.
 */
public static DatabaseHandler getInstance(Context context, DownloadPastPaperStatus downloadPastPaperStatus) {
        if (instance == null) {
        Log.d(TAG, "getInstance: create new instance");
        instance = new DatabaseHandler(context,downloadPastPaperStatus);
        }
        return instance;
        }

// Database Version
private static final int DATABASE_VERSION = 204;

        DownloadImage downladImage;
        boolean asyncEesult;
        /**
         * Counts addPaperInfo calls on this instance; it starts at 0 and is not written to any
         * table.
         */
        int cid = 0;
/**
 * SQLiteOpenHelper opens or creates this file in the app's database directory on the first
 * getReadableDatabase or getWritableDatabase call.
 */
private static final String DATABASE_NAME = "9thPastPaper.db";
private static final String TABLE_PAPERS = "Papers";
/**
 * Both table schemas are built from the KEY_ constants below; getPaperInfo and getPapers read them
 * back by column position.
 */
private static final String TABLE_AllINFO = "ALLINFO";

/**
 * Null until getInstance first runs; the constructor is also public, so other helpers can exist
 * alongside this one.
 */
public static DatabaseHandler instance = null;

// Table Columns names

private static final String KEY_ID = "Primarykey";
/**
 * The order in which onCreate lists these columns sets the positions that getPaperInfo reads, 1 to
 * 12, with 0 being the row key.
 */
private static final String KEY_CLASSID = "Classid";
private static final String KEY_BOARDID = "Boardid";
private static final String KEY_CLASSNAME = "ClassName";
private static final String KEY_BOARDNAME = "BoardName";
private static final String KEY_BOARDLOGO = "Boardlogo";
private static final String KEY_SUBJECTID = "SubjectId";
private static final String KEY_SUBJECTNAME = "SubjectName";
private static final String KEY_SUBJECTLOGO = "SubjectLogo";
private static final String KEY_PAPERYEAR = "PaperYear";
private static final String KEY_PAPERID = "PaperId";
private static final String KEY_PAPERNAME = "PaperName";
private static final String KEY_PAPERPATH = "PaperPath";
private static final String KEY_PAPERURL = "PaperUrl";
private static final String TAG = "DatabaseHandler";
/**
 * The constructor sets all three of these fields.
 */
Context mContext;
SharedPreferences sharedPreferences;


/**
 * Called once per year, before that year's images are downloaded, with the number of years, the
 * year and its zero-based index; for three years the calls are (3, y0, 0), (3, y1, 1), (3, y2, 2).
 */
public interface DownloadPastPaperStatus{
    void paperStatus(int count,String year,int position);
}
/**
 * Must be non-null before addDataToPapersTable runs, because that method calls it with no check.
 */
DownloadPastPaperStatus downloadPastPaperStatus;

public DatabaseHandler(Context context,DownloadPastPaperStatus downloadPastPaperStatus) {
        // Passing the version lets SQLiteOpenHelper choose onCreate or onUpgrade when the file is
        // first opened; no database is opened here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        this.downloadPastPaperStatus = downloadPastPaperStatus;
        // Opened once per instance in private mode under the name "MY_PREF_BOARD".
        sharedPreferences = mContext.getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);


        }

        @Override
public void onCreate(SQLiteDatabase db) {
        // subjects_info has no primary key, so repeated inserts of the same subject make duplicate
        // rows; updateSubjectTable finds rows by subject, class, board and medium together.
        String SUBJECT_TABLE_CREATE = "CREATE TABLE subjects_info (" +
        "subject_id TEXT  , " +
        "class_id TEXT  , " +
        "board_id TEXT  , " +
        "subject_name TEXT , " +
        "subject_institute_id TEXT  , " +
        "subject_medium_id TEXT  , " +
        "subject_bool TEXT  , " +
        "image_url TEXT  , " +
        "image_path TEXT " +
        ")";
        db.execSQL(SUBJECT_TABLE_CREATE);

        // _id is an INTEGER PRIMARY KEY, so SQLite fills it with the rowid; the readers skip it
        // and start at position 1 with year.
        String PASTPAPER_TABLE_CREATE = "CREATE TABLE past_paper_info (" +
        "_id INTEGER PRIMARY KEY, " +
        "year TEXT , " +
        "past_paper_type TEXT, " +
        "question_type TEXT, " +
        "paper_id TEXT, " +
        "image_url TEXT, " +
        "image_path TEXT, " +
        "type_name TEXT, " +
        "subject_id TEXT, " +
        "medium TEXT, " +
        "class_id TEXT, "+
                "board_id TEXT )";
        db.execSQL(PASTPAPER_TABLE_CREATE);

        // board_info and class_info have no keys, so duplicate inserts are kept as separate rows.
        String BOARDS_TABLE_CREATE = "CREATE TABLE board_info (" +
        "board_id TEXT  , " +
        "class_id TEXT  , " +
        "board_name TEXT " +
        ")";
        db.execSQL(BOARDS_TABLE_CREATE);

        String CLASS_TABLE_CREATE = "CREATE TABLE class_info (" +
        "class_id TEXT  , " +
        "class_name TEXT " +
        ")";
        db.execSQL(CLASS_TABLE_CREATE);

        // IF NOT EXISTS lets onUpgrade call onCreate again without failing, since this table and
        // Papers are not dropped there.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_AllINFO + " (" + KEY_ID + " INTEGER PRIMARY KEY, " +
        KEY_CLASSID + " TEXT, " + KEY_BOARDID + " TEXT, " + KEY_CLASSNAME + " TEXT, " + KEY_BOARDNAME + " TEXT, " +
        KEY_BOARDLOGO + " TEXT, " + KEY_SUBJECTID + " TEXT, " + KEY_SUBJECTNAME + " TEXT, " + KEY_SUBJECTLOGO + " TEXT, " +
        KEY_PAPERYEAR + " TEXT, " + KEY_PAPERID + " TEXT, " + KEY_PAPERNAME + " TEXT, " + KEY_PAPERPATH + " TEXT)");
        // Papers column positions are 0 key, 1 PaperId, 2 PaperName, 3 PaperUrl, 4 PaperPath,
        // which getPapers relies on.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PAPERS + " (" + KEY_ID + " INTEGER PRIMARY KEY, " +
        KEY_PAPERID + " TEXT, " + KEY_PAPERNAME + " TEXT, " + KEY_PAPERURL + " TEXT, " + KEY_PAPERPATH + " TEXT)");

        Log.d(TAG, "onCreate: +db created succesfully");

        }


        // Upgrading database
        @Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade: " + oldVersion + " new" + newVersion);

        // Any change to DATABASE_VERSION erases all stored class, board, subject and past-paper
        // rows; onCreate then rebuilds the empty tables.
        db.execSQL("DROP TABLE IF EXISTS subjects_info");
        db.execSQL("DROP TABLE IF EXISTS past_paper_info");
        db.execSQL("DROP TABLE IF EXISTS board_info");
        db.execSQL("DROP TABLE IF EXISTS class_info");

        // Create tables again
        onCreate(db);
        }


/**
 * Inserts one board row linked to the given class; the row id returned by insert, or -1 on
 * failure, is not used.
 */
public void addDataToBaordTable(InstituteDM item, String class_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("board_id", item.getID());
        values.put("class_id", class_id);
        values.put("board_name", item.getName());
        long insert = db.insert("board_info", null, values);
        db.close();
        }

        //class table
public void addDataToClassTable(ClassListItemDM item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("class_id", item.getID());
        values.put("class_name", item.getName());
        long insert = db.insert("class_info", null, values);
        db.close();
        }

/**
 * Maps position 0 to the id and position 1 to the name; an empty table returns an empty list
 * because moveToFirst is false.
 */
public List<ClassListItemDM> readDataFromClassTable() {
        List<ClassListItemDM> items = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT  * FROM class_info";
        Cursor cursor = db.rawQuery(query, null);


        if (cursor.moveToFirst()) {
        do {
        ClassListItemDM item = new ClassListItemDM();
        item.setID(cursor.getString(0));
        item.setName(cursor.getString(1));
        items.add(item);

        } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.d(TAG, "readDataFromSubjectTableOnBoardIdClassId: " + items);
        return items;
        }

/**
 * The Boolean subject_bool is bound as 1 or 0, and the column's TEXT affinity stores it as "1" or
 * "0", which is the text the subject reader compares against.
 */
public void addDataToSubjectTable(SubjectListDM item, String class_id, String board_id, String medium_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("subject_id", item.getID());
        values.put("class_id", class_id);
        values.put("board_id", board_id);
        values.put("subject_name", item.getName());
        values.put("subject_institute_id", item.getInstitute());
        values.put("subject_medium_id", medium_id);
        values.put("subject_bool", item.isBoolDownloadImage());
        values.put("image_url", item.getUrl());
        values.put("image_path", item.getImagePath());

        long insert = db.insert("subjects_info", null, values);
        db.close();
        }

/**
 * Overwrites every column of the rows matching all four keys; if none match, nothing is inserted
 * and the logged count is 0.
 */
public void updateSubjectTable(SubjectListDM item, String class_id, String board_id, String medium_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("subject_id", item.getID());
        values.put("class_id", class_id);
        values.put("board_id", board_id);
        values.put("subject_name", item.getName());
        values.put("subject_institute_id", item.getInstitute());
        values.put("subject_medium_id", medium_id);
        values.put("subject_bool", item.isBoolDownloadImage());
        values.put("image_url", item.getUrl());
        values.put("image_path", item.getImagePath());
        int rows = db.update("subjects_info", values, "subject_id = ? AND class_id = ? AND board_id = ? AND subject_medium_id = ?",
        new String[]{item.getID(), class_id, board_id, medium_id});

        Log.d(TAG, "updateSubjectTable: "+String.valueOf(rows));
        }

/**
 * Blocking network reads happen on the calling thread, and Android throws
 * NetworkOnMainThreadException on the main thread, so this must run in the background; the method
 * returns 0 in every path shown.
 */
public int addDataToPapersTable(List<YearsDM> list,SubjectListDM item,String medium,String class_id,String board_id){

    List<DBPastPaperDM> items = new ArrayList<>();

    SQLiteDatabase db = this.getWritableDatabase();
    // One ContentValues is reused for every insert; each pass overwrites all eleven keys, so no
    // value carries over from the previous paper.
    ContentValues values = new ContentValues();

    // Sets a static count to the number of years before the loop starts reporting progress.
    CustomDialogClass.count=list.size();

    //make object
    for (int i = 0; i< list.size(); i++){

        //loading callback
        downloadPastPaperStatus.paperStatus(list.size(),list.get(i).getYear(),i);

        // Each group within a year becomes its own past_paper_info row, so a year with three
        // groups yields three rows.
        for (int j = 0; j< list.get(i).getGroups().size(); j++){
            GroupsDM groupsDM = list.get(i).getGroups().get(j);

            //save to db
            DBPastPaperDM paper = new DBPastPaperDM();
            paper.setYear(list.get(i).getYear());
            paper.setSubject_id(item.getID());
            paper.setType_name(groupsDM.getTypeName());
            paper.setImage_url(groupsDM.getImageName());

            //download and save image
            String file_name=null;
            InputStream input = null;
            FileOutputStream fos = null;
            HttpURLConnection conn = null;
            try {
                //download image
                URL url= new URL(groupsDM.getImageName());
                conn = (HttpURLConnection) url.openConnection();
                input = conn.getInputStream();

                //save image
                File f=new File(Environment.getExternalStoragePublicDirectory("unknown").getAbsolutePath()+"/"+Uri.parse(groupsDM.getImageName()).getLastPathSegment());
                // Canonical paths resolve "." and ".." segments; a target outside the folder
                // throws here, is caught below, and the row is stored without an image path.
                if (!isInsideDirectory(Environment.getExternalStoragePublicDirectory("unknown"), f)) {
                    throw new IOException("Image path is outside the download folder");
                }
                // Creates the file or truncates an existing one; if the folder does not exist this
                // throws and the group gets a null path.
                fos = new FileOutputStream(f);

                // Copies the response in 2048-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[2048];
                int length;
                while ((length = input.read(buffer)) != -1)
                {
                    fos.write(buffer, 0, length);
                }

                // Set only after the whole copy succeeds, so a failure part-way leaves file_name
                // null even though a partial file may remain on disk.
                file_name = Environment.getExternalStoragePublicDirectory("unknown").getAbsolutePath()+"/"+Uri.parse(groupsDM.getImageName()).getLastPathSegment();

            }catch (Exception e){
                // a failed download leaves the image path null
            }finally {
                //close streams.....
                if(conn!=null)
                    conn.disconnect();
                // Each stream is closed in its own try, so an error closing the input still lets
                // the output close.
                try
                {
                    if(input!=null)
                        input.close();
                }catch(IOException ioe){
                    ioe.printStackTrace();
                }
                try
                {
                    if(fos!=null)
                        fos.close();
                }
                catch(IOException ioe){
                    ioe.printStackTrace();
                }
            }

            // A null path here is stored as NULL in image_path, which marks a group whose image
            // was not saved.
            paper.setImage_path(file_name);
            paper.setPaper_id(groupsDM.getPastPaperId());
            paper.setPast_paper_type(groupsDM.getPastPaperType());
            paper.setQuestion_type(groupsDM.getQuestionType());
            paper.setMedium(medium);
            paper.setClassId(class_id);
            paper.setBoardId(board_id);
            items.add(paper);
        }
    }

    // Inserts run one by one with no transaction, so each commits on its own and a failure stops
    // only that row; insert results are not checked.
    for (DBPastPaperDM paper : items){
        values.put("year", paper.getYear());
        values.put("past_paper_type", paper.getPast_paper_type());
        values.put("type_name", paper.getType_name());
        values.put("question_type", paper.getQuestion_type());
        values.put("paper_id", paper.getPaper_id());
        values.put("image_url", paper.getImage_url());
        values.put("image_path", paper.getImage_path());
        values.put("subject_id", paper.getSubject_id());
        values.put("medium", paper.getMedium());
        values.put("class_id",paper.getClassId());
        values.put("board_id",paper.getBoardId());
        db.insert("past_paper_info", null, values);
    }
    db.close();
    return 0;
}

/**
 * Adds a trailing separator before the prefix test so a sibling such as "/x/unknown2/a" does not
 * pass for the folder "/x/unknown": its path does not start with "/x/unknown/".
 */
private static boolean isInsideDirectory(File dir, File file) throws IOException {
    String dirPath = dir.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
    return filePath.startsWith(prefix);
}

/**
 * Returns every past_paper_info row, filling only positions 1 to 8; medium, class and board stay
 * unset on the returned items.
 */
public List<DBPastPaperDM> getDataListFromPastPaper() {
        List<DBPastPaperDM> items = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT  * FROM past_paper_info";
        Cursor cursor = db.rawQuery(query, null);


        if (cursor.moveToFirst()) {
        do {
        DBPastPaperDM item = new DBPastPaperDM();
        item.setYear(cursor.getString(1));
        item.setPast_paper_type(cursor.getString(2));
        item.setQuestion_type(cursor.getString(3));
        item.setPaper_id(cursor.getString(4));
        item.setImage_url(cursor.getString(5));
        item.setImage_path(cursor.getString(6));
        item.setType_name(cursor.getString(7));
        item.setSubject_id(cursor.getString(8));
            items.add(item);

        } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return items;
        }

public List<DBPastPaperDM> getDataListFromPastPaperOnSubjectId(SubjectListDM item, String medium,String class_id,String board_id) {
        List<DBPastPaperDM> items = new ArrayList<>();
        // Binding the values as arguments keeps quotes in them from altering the SQL.
        String query = "SELECT  * FROM past_paper_info WHERE subject_id = ? AND medium = ? AND class_id = ? AND board_id = ?";
        Log.d(TAG, "query: "+query);
        SQLiteDatabase db = this.getReadableDatabase();

        // String.valueOf turns a null argument into the text "null", so a null medium matches only
        // rows whose medium is that literal text.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(item.getID()), String.valueOf(medium), String.valueOf(class_id), String.valueOf(board_id)});


        if (cursor.moveToFirst()) {
        do {
        DBPastPaperDM paper = new DBPastPaperDM();
        paper.setYear(cursor.getString(1));
            paper.setPast_paper_type(cursor.getString(2));
            paper.setType_name(cursor.getString(7));
            paper.setQuestion_type(cursor.getString(3));
            paper.setPaper_id(cursor.getString(4));
            paper.setImage_url(cursor.getString(5));
            paper.setImage_path(cursor.getString(6));
            paper.setSubject_id(cursor.getString(8));
            paper.setMedium(cursor.getString(9));
            paper.setClassId(cursor.getString(10));
            paper.setBoardId(cursor.getString(11));
            items.add(paper);

        } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return items;
        }

/**
 * Same positional mapping as the subject query with year added as a filter, but class and board
 * are not copied into the results.
 */
public List<DBPastPaperDM> getDataListFromPastPaperOnYear(SubjectListDM item, String year,String medium,String class_id,String board_id) {
        List<DBPastPaperDM> items = new ArrayList<>();
        String query = "SELECT  * FROM past_paper_info WHERE year = ? AND medium = ? AND subject_id = ? AND class_id = ? AND board_id = ?";
        Log.d(TAG, "query: "+query);
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(year), String.valueOf(medium), String.valueOf(item.getID()), String.valueOf(class_id), String.valueOf(board_id)});


        if (cursor.moveToFirst()) {
        do {
        DBPastPaperDM paper = new DBPastPaperDM();
        paper.setYear(cursor.getString(1));
        paper.setPast_paper_type(cursor.getString(2));
        paper.setType_name(cursor.getString(7));
        paper.setQuestion_type(cursor.getString(3));
        paper.setPaper_id(cursor.getString(4));
        paper.setImage_url(cursor.getString(5));
        paper.setImage_path(cursor.getString(6));
        paper.setSubject_id(cursor.getString(8));
        paper.setMedium(cursor.getString(9));
            items.add(paper);

        } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return items;
        }

/**
 * Columns come back as board_id, class_id, board_name in the order onCreate declared them.
 */
public List<InstituteDM> readDataFromBoardTableClassID(String class_id) {
        List<InstituteDM> items = new ArrayList<>();
        String query = "SELECT  * FROM board_info WHERE class_id = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(class_id)});
        if (cursor.moveToFirst()) {
        do {
            InstituteDM item = new InstituteDM();
        item.setID(cursor.getString(0));
        item.setClassId(cursor.getString(1));
        item.setName(cursor.getString(2));
        items.add(item);

        } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.d(TAG, "readDataFromSubjectTableOnBoardIdClassId: " + items);
        return items;
        }


/**
 * Returns subjects for one class, board and medium, in table order, including any duplicates left
 * by repeated inserts.
 */
public List<SubjectListDM> readDataFromSubjectTableOnBoardIdClassId(String class_id, String board_id, String medium_id) {
        List<SubjectListDM> items = new ArrayList<>();
        String query = "SELECT  * FROM subjects_info WHERE class_id = ? AND board_id = ? AND subject_medium_id = ?";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(class_id), String.valueOf(board_id), String.valueOf(medium_id)});


        if (cursor.moveToFirst()) {
        do {
        SubjectListDM item = new SubjectListDM();
        item.setID(cursor.getString(0));
        item.setClassId(cursor.getString(1));
        item.setBoardID(cursor.getString(2));
        item.setName(cursor.getString(3));
        item.setInstitute(cursor.getString(4));
        item.setMedium(cursor.getString(5));
        // Only the text "0" gives false; "1" or any other stored text gives true.
        if (cursor.getString(6).equalsIgnoreCase("0")) {
            item.setBoolDownloadImage(false);
        }else{
            item.setBoolDownloadImage(true);
        }
        item.setUrl(cursor.getString(7));
        item.setImagePath(cursor.getString(8));
        items.add(item);

        } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.d(TAG, "readDataFromSubjectTableOnBoardIdClassId: " + items);
        return items;
        }


/**
 * Appends one ALLINFO row; SQLite assigns the Primarykey value.
 */
public void addPaperInfo (GeneralDS paperinfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        cid++;

        ContentValues values = new ContentValues();

        values.put(KEY_CLASSID, paperinfo.getClassID());
        values.put(KEY_BOARDID, paperinfo.getBoardID());
        values.put(KEY_CLASSNAME, paperinfo.getClassName());
        values.put(KEY_BOARDNAME, paperinfo.getBoardName());
        values.put(KEY_BOARDLOGO, paperinfo.getBoardLogo());
        values.put(KEY_SUBJECTID, paperinfo.getSubjectID());
        values.put(KEY_SUBJECTNAME, paperinfo.getSubjectName());
        values.put(KEY_SUBJECTLOGO, paperinfo.getSubjectLogo());
        values.put(KEY_PAPERYEAR, paperinfo.getYear());
        values.put(KEY_PAPERID, paperinfo.getPastPaperID());
        values.put(KEY_PAPERNAME, paperinfo.getPastPaperName());
        values.put(KEY_PAPERPATH, paperinfo.getPastPaperPath());
        db.insert(TABLE_AllINFO, null, values);
        db.close();
        }

/**
 * Class and board ids are parsed as int, so a NULL or non-numeric value there throws
 * NumberFormatException; subject and paper ids are parsed only when not NULL, and the database is
 * left open.
 */
public ArrayList<GeneralDS> getPaperInfo() {
        ArrayList<GeneralDS> list=new ArrayList<GeneralDS>();
        String selectQuery = "SELECT  * FROM " + TABLE_AllINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int cnt=cursor.getCount();
        if (cursor.moveToFirst()) {
        do {
        GeneralDS gd =new GeneralDS();
        gd.setClassID(Integer.parseInt(cursor.getString(1)));;
        gd.setBoardID(Integer.parseInt(cursor.getString(2)));
        gd.setClassName(cursor.getString(3));
        gd.setBoardName(cursor.getString(4));
        gd.setBoardLogo(cursor.getString(5));
        if(cursor.getString(6)!=null)
        gd.setSubjectID(Integer.parseInt(cursor.getString(6)));
        gd.setSubjectName(cursor.getString(7));
        gd.setSubjectLogo(cursor.getString(8));
        gd.setYear(cursor.getString(9));
        if(cursor.getString(10)!=null)
        gd.setPastPaperID(Integer.parseInt(cursor.getString(10)));
        gd.setPastPaperName(cursor.getString(11));
        gd.setPastPaperPath(cursor.getString(12));
        list.add(gd);
        } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
        }

/**
 * The item's image name is stored in the PaperPath column.
 */
public void addPapers (PastPapersListDS pastpapers) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_PAPERID, pastpapers.getID());
        values.put(KEY_PAPERNAME, pastpapers.getName());
        values.put(KEY_PAPERPATH, pastpapers.getImageName());
        values.put(KEY_PAPERURL, pastpapers.getUrl());
        db.insert(TABLE_PAPERS, null, values);
        db.close();
        }

/**
 * The ID is set from the key at position 0 and then replaced by PaperId at position 1, so each
 * result carries PaperId; PaperPath at position 4 is not read.
 */
public ArrayList<PastPapersListDS> getPapers() {
        ArrayList<PastPapersListDS> list=new ArrayList<PastPapersListDS>();
        String selectQuery = "SELECT  * FROM " + TABLE_PAPERS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
        do {
        PastPapersListDS ds =new PastPapersListDS();
        if(cursor.getString(0)!=null)
        ds.setID(Integer.parseInt(cursor.getString(0)));
        ds.setID(Integer.parseInt(cursor.getString(1)));
        ds.setName(cursor.getString(2));
        ds.setUrl(cursor.getString(3));
        list.add(ds);
        } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
        }

/**
 * Empties ALLINFO only; Papers and the four lower-case tables keep their rows.
 */
public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_AllINFO,null,null);
        db.execSQL("delete  from "+ TABLE_AllINFO);
        db.close();

        }

/**
 * The int is joined into the clause, for example "PaperId =42", and because PaperId has TEXT
 * affinity the 42 is compared as the text "42"; every matching row is removed.
 */
public void removeFav(int paper_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PAPERS,KEY_PAPERID+" ="+paper_id,null);
        db.close();
        }

public void closeDB() {
        // getReadableDatabase may open the database just so it can be closed here.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
        db.close();
        }

        }
