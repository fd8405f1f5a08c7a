/*
 * Serializable bean for one past-paper group: the paper id, a list of page image links, and text
 * for image name, question type, PDF, image path, paper type and type name. Every field is private
 * with a plain getter and setter and no default, so unset values read as null. Java serialization
 * of an instance also requires the list held in PastPaperImagesUrl to be serializable, or writing
 * it throws NotSerializableException.
 */
package com.telmero.dae.dataStructures;

import java.io.Serializable;
import java.util.List;

public class GroupsDM implements Serializable {

    /**
     * setPastPaperImagesUrl assigns this by reference, so the caller's list and this field are the
     * same object.
     */
    private List<String> PastPaperImagesUrl ;

    /**
     * The paper id is a String here, while GeneralDS and PastPapersListDS hold their ids as int.
     */
    private String PastPaperId;
    private String ImageName;

    private String QuestionType;

    private String PDF;

    private String imagePath;

    private String PastPaperType;

    private String TypeName;


    public List<String> getPastPaperImagesUrl() {
        return PastPaperImagesUrl;
    }

    public void setPastPaperImagesUrl(List<String> pastPaperImageUrl) {
        PastPaperImagesUrl = pastPaperImageUrl;
    }

    public String getPDF ()
    {
        return PDF;
    }

    public void setPDF (String PDF)
    {
        this.PDF = PDF;
    }

    public String getImagePath ()
    {
        return imagePath;
    }

    public void setImagePath (String imagePath)
    {
        this.imagePath = imagePath;
    }

    public String getPastPaperType ()
    {
        return PastPaperType;
    }

    public void setPastPaperType (String PastPaperType)
    {
        this.PastPaperType = PastPaperType;
    }

    public String getTypeName ()
    {
        return TypeName;
    }

    public void setTypeName (String TypeName)
    {
        this.TypeName = TypeName;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getPastPaperId() {
        return PastPaperId;
    }

    public void setPastPaperId(String pastPaperId) {
        PastPaperId = pastPaperId;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }
}
