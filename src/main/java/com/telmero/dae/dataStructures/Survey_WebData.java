/*
 * Groups a quiz holder, a list of survey answers and three status strings.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class Survey_WebData {
    public MCQAnswersDS UserDefineQuiz = new MCQAnswersDS();
    public ArrayList<SurveyAnswersDS> SurveyResult = new ArrayList<SurveyAnswersDS>();

    public String isExist, Status,ResultCard;
}
