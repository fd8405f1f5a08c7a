/*
 * Collects the app's shared constants in one companion: preference keys and the preference file
 * name, bundle and intent keys, activity request codes, list view-type ids, content types,
 * user-facing message strings and color resources. Repository reads its preference keys from here,
 * so changing those values leaves previously stored data unreachable.
 */
package com.telmero.ninthclass.utils

import com.telmero.dae.R

class AppConstants {
    companion object{
        /**
         * A mutable global flag, not a constant; any code can change it at runtime.
         */
        var isDetailActivity: Boolean = false
        const val IMAGE_SELECT_VALUE: Int = 2
        const val VIDEO_SELECT_VALUE: Int = 4
        const val FILE_SELECT_VALUE: Int = 5
        const val APP_ID = 1
        const val TEST_BASE_URL = "https://www.online-tests.example/online-test/"
        const val CONTENT_TYPE:String =  "application/json"
        const val SUCCESS: String = "Successfull"
        const val COMMENT_SUCCESS: String = "Comment Successfull"
        /**
         * The key under which Repository stores the user's JSON.
         */
        const val KEY_USER_OBJ: String = "onlinetestsquizzes_User"
        /**
         * Also the shared preferences file name that Repository opens.
         */
        const val APP_TAG: String = "telmero.evreren.com.onlinetestsquizzes"
        const val MSG_SIGN_UP_SUCCESS: String = "Account Created Succesfully"
        const val MSG_LOGIN_SUCCESS: String = "login successful"
        const val MSG_UPDATE_SUCCESS: String = "Profile Updated"
        const val USER_EXIST: String = "Exist"
        const val KEY_SUBJECT_OBJ: String = "subjectObj"
        const val KEY_QUIZ_OBJ: String = "quizObj"
        const val KEY_SUBJECT_ID = "subjectId"
        const val KEY_CLAS_OBJ: String = "clasObj"
        const val KEY_QUIZ_CAT = "quiz_category"

        /**
         * Holds color resource ids, not color values; they must be resolved through a Context
         * before use.
         */
        val CLASS_ITEM_COLORS: List<Int> = listOf(
            R.color.colorPurple,
            R.color.colorRed,
            R.color.colorGreen,
            R.color.colorIndigo
        )
        /**
         * The preference key that Repository's deviceToken reads.
         */
        const val KEY_DEVICE_TOKEN: String = "device_token"
        const val SHORT_TYPE: Int = 2
        const val LONG_TYPE: Int = 3
        /**
         * 1024 * 1024 * 4 = 4,194,304 bytes, i.e. 4 MiB.
         */
        const val MAX_FILE_SIZE: Int = 1024 * 1024 * 4
        const val MCQ_TYPE: Int = 1
        const val REQUEST_FILE_CAPTURE = 1863
        const val REQUEST_IMAGE = 1893
        const val REQUEST_VIDEO_CAPTURE = 1843
        const val REQUEST_IMAGE_CAPTURE = 1893
        const val ITEM_REPLY_NEW = 120
        const val ITEM_COMMENT = 1
        const val ITEM_NEW_MEMBER = 2
        const val HEADER_VIEW_TYPE = 2035
        const val FOOTER_VIEW_TYPE = 2036
        const val ITEM_QUESTION = 59
        const val ITEM_QUIZ = 122
        const val ITEM_SCORE = 123
        const val SCORE_VIEW_TYPE = 2019
        const val MSG_TEST_FAIL = "Better Luck Next Time"
        const val KEY_COMMENT_ID = "comment_id"
        const val KEY_IMAGE_RESOURCE = "image_resource"
        /**
         * Declared val rather than const val, so it is not a compile-time constant.
         */
        val COMMENT_PAGE_NO = 12078
    }
}
