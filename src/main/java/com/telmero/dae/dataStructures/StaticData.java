/*
 * Process-wide shared state: every field is static and public, so each screen reads and writes the
 * same lists, cached responses, flags and positions directly instead of passing them along. Values
 * last only while the process lives and start again from these initializers after a restart. Most
 * lists and response holders are created up front, so callers can add to them or read their sizes
 * without null checks.
 */
package com.telmero.dae.dataStructures;

import android.content.Intent;

import com.telmero.dae.retrofit.AppSettings;

import java.util.ArrayList;

public class StaticData {
    public static int reviewCommentId;

    /**
     * Has no initializer and stays null until some caller stores an intent.
     */
    public  static Intent externalIntent;
    public  static int externalShareType;
    public static int admissionDataPosition;
    public static int counchingCenterPosition;

    public static int setTitleImageinDiscuss;

    public static String titleDiscussion;

    /**
     * isUpdated, like profileImgChanged below, is a Boolean with no initializer, so it starts
     * null; unboxing it in a condition before it is assigned throws NullPointerException.
     */
    public static Boolean isUpdated ;
    public static String userReviews;
    public static String  testurl;
    /**
     * The Strings and Booleans given initializers here start non-null, so equals calls and
     * unboxing work before any assignment.
     */
    public static   Boolean isFavCall = false;
    public static   String notificationOption = "";
    public static   String extraUrl = "";
    public static   String childCommentId = "";
    /**
     * A separate instance from webData_resultsDetailnew further down, so writing one does not
     * change the other.
     */
    public static   WebData_ResultsDetail webData_resultsDetail = new WebData_ResultsDetail();

    /**
     * This flag, like the other firstTime flags here, starts true, while newsRow and the other row
     * counters start at 0.
     */
    public  static Boolean firstTimeNewsWebserviceCall = true;
    public  static ArrayList<newsDS> newsDataList = new ArrayList<newsDS>();
    public  static WebDataNews newsData = new WebDataNews();
    public  static int newsRow = 0;

    public  static PositionHolderHtml positionHolderHtml = new PositionHolderHtml();

    public  static WebDataBoards boardsData = new WebDataBoards();
    public  static ArrayList<BoardDs> boardsList = new ArrayList<>();
    public  static ArrayList<ResultsDS> resultsList = new ArrayList<>();


    public   static      WebDataCommentCounts webDataCommentCounts         =new WebDataCommentCounts();
    public   static ArrayList<CommentsDataStructure> commentsDataList        =new ArrayList<>();
    public   static ArrayList<ChildCommentsDataStructure> childCommentPass        =new ArrayList<>();
    public   static WebDataComments commentsData = new WebDataComments();
    public   static Boolean CheckForUserReplayAComment    = false;
    /**
     * Built when the class is first initialized, so the first access to any non-constant
     * StaticData field creates it.
     */
    public   static AppSettings appSettings            =new AppSettings();;

    public  static WebData collegesData = new WebData();
    /**
     * The three Data lists are distinct instances, so clearing or sorting one leaves the others
     * intact unless a caller assigns one reference to another.
     */
    public  static ArrayList<Data> myMainDataList = new ArrayList<Data>();
    public  static ArrayList<Data> myMainDataListCopy = new ArrayList<Data>();
    public  static ArrayList<Data> myMainDataListCopyForOnResume = new ArrayList<Data>();

    public  static int rowCounchingCenter = 0;
    public  static Boolean firstTimeCallCouchingCenter = true;

    /**
     * Both city ids start at -1 rather than Java's default 0 for int.
     */
    public  static int admissionCityId = -1;
    public  static int collegesCityId = -1;
    public  static Boolean checkSpinner = true;

    public  static WebDataAdmission admissionData = new WebDataAdmission();
    public  static Boolean firstTimeAdmmisonWebserviceCall = true;
    public  static ArrayList<DataAdmission> admissionDataList = new ArrayList<DataAdmission>();
    public  static ArrayList<DataAdmission> admissionRelatedUniversityDataList = new ArrayList<DataAdmission>();
    public  static ArrayList<DataAdmission> admissionDataListForDetails = new ArrayList<DataAdmission>();
    public  static int AdmissionRow = 0;
    public  static int ActivityAdmissionDetailsCommentsRow = 0;
    public  static Boolean admissionCheckSpinner = true;

    /**
     * ChaptersDetails and SubjectsDetails are separate lists of the same element type.
     */
    public  static ArrayList<SubjectsDS> ChaptersDetails = new ArrayList<SubjectsDS>();
    public  static boolean TestsClick = true;

    public  static ArrayList<SubjectsDS> SubjectsDetails = new ArrayList<SubjectsDS>();
    public  static ArrayList<RecentScoresDS> RecentScoreQuizzesList = new ArrayList<RecentScoresDS>();


    public  static Boolean changeInTutorRegistration = false;


    public  static ArrayList<City> CityList = new ArrayList<City>();
    public  static ArrayList<String> codeList = new ArrayList<String>();
    public  static ArrayList<City> CityListLogin = new ArrayList<City>();
    public  static ArrayList<City> CategoryListLogin = new ArrayList<City>();
    public  static ArrayList<City> LevelListLogin = new ArrayList<City>();

    public  static WebDataReview collegesReviews = new WebDataReview();
    public  static  ArrayList<reviewDataStruture> reviewdataList = new ArrayList<reviewDataStruture>();
    public  static Boolean recallReviewWebservice = false;

    public  static WebDataIntro introWebData = new WebDataIntro();
    public  static  ArrayList<IntroDs> introList = new ArrayList<IntroDs>();
    /**
     * pastpapers and pastpapersFavList are separate lists, so a record added to one is not in the
     * other unless it is added there too.
     */
    public  static  ArrayList<Record> pastpapers= new ArrayList<Record>();
    public  static  ArrayList<Record> pastpapersFavList= new ArrayList<Record>();
    public  static  Boolean isRemove= false;
    public  static  ArrayList<RecordStudy> subjectsList= new ArrayList<RecordStudy>();

    public  static  ArrayList<ResultsDS> resultsBoardsList= new ArrayList<ResultsDS>();
    public  static  String StudyClass= "";
    /**
     * Unlike boardId, boardURl and boardName, which start empty, this starts with a fixed
     * non-empty value.
     */
    public  static  String pastpaperId= "36";
    public  static  String boardId= "";
    public  static  String boardURl= "";
    public  static  String boardName= "";


    public  static  Boolean comeFromSetting= false;
    public  static  Boolean isLoad= true;

    public static int doshboardRow = 0;
    public static Boolean dashboardRefresh = false;

    public  static  WebDataDashboard  webDataDashboard = new WebDataDashboard();
    public  static ArrayList<DashboardDs> dashboardList = new ArrayList<>();
    public  static Boolean firstTimeDashboardWebserviceCall = true;

    public  static WebDataDashboardNews webDataDashboardNews = new WebDataDashboardNews();
    public  static ArrayList<Data> dashboardCollegesList = new ArrayList<>();
    public  static ArrayList<CommentsDataStructure> dashboardCommentsDataList=new ArrayList<>();
    public static Boolean isFbLogin = false;
    public static String userImage = "";
    /**
     * Has no initializer, so it starts null, as isUpdated does.
     */
    public static Boolean profileImgChanged;

    /**
     * Two separate RecordsWebData instances, each with its own empty records list.
     */
    public  static  RecordsWebData   colleges = new RecordsWebData();
    public  static  RecordsWebData   courses = new RecordsWebData();

    public  static Boolean isSelected = false;

    public static Survey_WebData FrontPageData = new Survey_WebData();

    public  static boolean isReplyOnDashboard = false;
    public  static  boolean isExternalShare = false;


    public  static ArrayList<JobDs> dashboardJobList = new ArrayList<>();
    public  static WebDataJobs jobData = new WebDataJobs();

    public static  Webdata_Youtube webdata  = new Webdata_Youtube();

    /**
     * Both study lists start empty and are independent of SubjectsDetails and ChaptersDetails
     * above.
     */
    public static   ArrayList<ClassStudyDs> SubjectsStudy = new ArrayList<ClassStudyDs>(); ;
    public static   ArrayList<ClassStudyDs> ChapterssStudy = new ArrayList<ClassStudyDs>(); ;

    public static WebDataNews FrontPageData2 = new WebDataNews();
    public static boolean offlinemode =false;


    public static WebData_ResultsDetail webData_resultsDetailnew = new WebData_ResultsDetail();



}
