/*
 * Declares the GET endpoints, relative to the client's base URL, that fetch classes, institutes,
 * subjects and past paper groups as Gson-decoded objects. Each method returns a Retrofit Call that
 * sends nothing until it is executed or enqueued.
 */
package com.telmero.dae.retrofit;

import com.telmero.dae.dataStructures.ClassesDM;
import com.telmero.dae.dataStructures.InstituteListDM;
import com.telmero.dae.dataStructures.PastPaperGroupsDM;
import com.telmero.dae.pastPaper.SubjectsDM;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface  {


    @GET("GetClasses")
    Call<ClassesDM> getMeAllClasses();

    @GET("GetInstituteByClassId")
    Call<InstituteListDM> getMeAllInstitutes(@Query("ClassID")String classId);


    @GET("GetSubjectByClassIdBoardIdLangID")
    Call<SubjectsDM> getSubjectByClassIdBoardId(@Query("ClassID")String classId,@Query("BoardId")String boardId,@Query("LanguageID")String languageId);

    /**
     * The first argument goes out as the InstituteId query parameter, and Retrofit leaves out any
     * query parameter whose value is null.
     */
    @GET("GetPastPaperGroups")
    Call<PastPaperGroupsDM> getPastPaperGroups(@Query("InstituteId")String boardId,@Query("ClassId")String classId,@Query("SubjectId")String subjectIs,@Query("LanguageId")String languageId);


}
