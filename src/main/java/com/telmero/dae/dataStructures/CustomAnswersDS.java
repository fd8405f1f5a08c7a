/*
 * Links an answer to its question through two String ids plus a description text.
 */
package com.telmero.dae.dataStructures;

public class CustomAnswersDS {
    String QuestionId,AnswerId,AnswerDescription ;

    public CustomAnswersDS(String qId,String aId,String aDes){
        this.QuestionId=qId;
        this.AnswerId=aId;
        this.AnswerDescription=aDes;
    }

    public String getQuestionID() {
        return QuestionId;
    }

    public void setQuestionID(String questionID) {
        QuestionId = questionID;
    }

    /**
     * getID and setID read and write AnswerId, not QuestionId; the question id has its own
     * getQuestionID and setQuestionID.
     */
    public String getID() {
        return AnswerId;
    }

    public void setID(String ID) {
        this.AnswerId = ID;
    }

    public String getAnswerDescription() {
        return AnswerDescription;
    }

    public void setAnswerDescription(String answerDescription) {
        AnswerDescription = answerDescription;
    }
}
