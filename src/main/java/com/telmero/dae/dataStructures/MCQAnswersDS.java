/*
 * Holds answer statistics for one multiple-choice question: right and wrong percentages, attempt
 * count and the correct answer, all as strings. It can be built whole through the four-argument
 * constructor or field by field through setters after the empty one. Getters return values as
 * stored, null included. Because the numbers are text, arithmetic needs parsing first, and a value
 * such as "" fails that parse.
 */
package com.telmero.dae.dataStructures;

public class MCQAnswersDS {
    String RightPercent,WrongPercent,TotalAttempted,CorrectAnswer;

    /**
     * Argument order matches field order (right, wrong, total, correct). All four are Strings, so
     * a swap compiles without error.
     */
    public MCQAnswersDS(String rightPercent, String wrongPercent, String totalAttempted, String correctAnswer) {
        RightPercent = rightPercent;
        WrongPercent = wrongPercent;
        TotalAttempted = totalAttempted;
        CorrectAnswer = correctAnswer;
    }

    public MCQAnswersDS() {
    }

    public String getRightPercent() {
        return RightPercent;
    }

    public void setRightPercent(String rightPercent) {
        RightPercent = rightPercent;
    }

    public String getWrongPercent() {
        return WrongPercent;
    }

    public void setWrongPercent(String wrongPercent) {
        WrongPercent = wrongPercent;
    }

    public String getTotalAttempted() {
        return TotalAttempted;
    }

    public void setTotalAttempted(String totalAttempted) {
        TotalAttempted = totalAttempted;
    }

    public String getCorrectAnswer() {
        return CorrectAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        CorrectAnswer = correctAnswer;
    }
}
