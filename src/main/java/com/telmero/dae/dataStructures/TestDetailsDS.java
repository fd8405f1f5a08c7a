/*
 * Holds a test's question count, duration, total marks and subject name in private fields, each
 * with a getter and a setter.
 */
package com.telmero.dae.dataStructures;

public class TestDetailsDS {


    /**
     * The three ints read as 0 and SubjectName as null until their setters run.
     */
    private int TotalQuestions;
    private int Duration;
    private int TotalMarks;
    private String SubjectName;

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        this.Duration = duration;
    }

    public int getTotalMarks() {
        return TotalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        this.TotalMarks = totalMarks;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        this.SubjectName = subjectName;
    }

    public int getTotalQuestions() {
        return TotalQuestions;
    }

    public void setTotalQuestions(int totalQuestions) {
        this.TotalQuestions = totalQuestions;
    }
}
