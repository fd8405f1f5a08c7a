/*
 * Pairs a survey answer's name with its percentage, both kept as Strings.
 */
package com.telmero.dae.dataStructures;

public class SurveyAnswersDS {
    String  AnswerName, AnswerPercentage;

/**
 * Has no setter or constructor argument, so getTotalAttempted returns null unless same-package
 * code or reflection fills it.
 */
String  TotalAttempted;


    public SurveyAnswersDS(String answerName, String answerPercentage) {
        AnswerName = answerName;
        AnswerPercentage = answerPercentage;
    }

    public String getTotalAttempted() {
        return TotalAttempted;
    }

    public String getAnswerName() {
        return AnswerName;
    }

    public void setAnswerName(String answerName) {
        AnswerName = answerName;
    }

    public String getAnswerPercentage() {
        return AnswerPercentage;
    }

    public void setAnswerPercentage(String answerPercentage) {
        AnswerPercentage = answerPercentage;
    }
}
