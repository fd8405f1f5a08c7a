/*
 * Holds one job advertisement: names, dates, images, links, contact fields, and city and category
 * ids. It is filled either by the seven-argument constructor or by setters after the empty one.
 * Getters write their default back into the field: most replace null with "", while the date and
 * thumbnail getters replace null or "" with "N/A". Some accessors use a different field than their
 * names suggest: getImage and setImage use Logo, getJobPostingDated and setJobPostingDated use
 * PostedDate, and getJoblastdate reads ApplyDate.
 */
package com.telmero.dae.dataStructures;

public class JobDs {
    /**
     * keywords, Image, LargeImage, JobDescription, ContactEmail, ContactPerson, JobPostingDated,
     * ApplyDate, Testdate and joblastdate are assigned by neither constructor nor any setter in
     * this class.
     */
    String keywords,ApplyDate,Testdate,PostedDate,Image,LargeImage,JobUrl,JobDescription,JobCategoryName,
            name,companyName,jobAddsCities,Logo,ImageURl,ContactEmail,ContactPerson,JobPostingDated,joblastdate;
    int id;
    /**
     * CityID and JobCategory are public and can be assigned directly. getCityID still turns a null
     * into "" on read, while getJobCategory returns null as stored.
     */
    public String CityID,JobCategory;

    /**
     * The image parameter goes into Logo, not Image, and postingDated goes into PostedDate. Fields
     * not listed here stay null until a setter or direct access fills them.
     */
    public JobDs(int id, String name, String image,String imageURl,String companyName,String jobAddsCities,String postingDated) {
        this.id = id;
        this.name = name;
        Logo=image;
        ImageURl=imageURl;
        this.companyName = companyName;
        this.jobAddsCities = jobAddsCities;
        PostedDate=postingDated;
    }

    public JobDs() {
    }

    public String getKeywords() {
        return keywords;
    }

    /**
     * Reads Image, not Logo. A null or empty value becomes "N/A" and is stored, so after the first
     * call this getter never returns an empty string.
     */
    public String getthumbImage() {
        if (Image == null || Image.equals(""))
            Image="N/A";
        return Image;
    }

    /**
     * Reads JobPostingDated, a separate field from the PostedDate read by getJobPostingDated,
     * though both map null or "" to "N/A".
     */
    public String getJobPostingDatedsss() {
        if (JobPostingDated == null||JobPostingDated.equals(""))
            JobPostingDated="N/A";
        return JobPostingDated;
    }
    /**
     * Returns ApplyDate, while the joblastdate field is read by getJoblastdates instead.
     */
    public String getJoblastdate() {
        if (ApplyDate == null||ApplyDate.equals(""))
            ApplyDate="N/A";
        return ApplyDate;
    }
    public String getJoblastdates() {
        if (joblastdate == null||joblastdate.equals(""))
            joblastdate="N/A";
        return joblastdate;
    }

    public int getId() {
        return id;
    }

    /**
     * Only null becomes "" here. An empty Logo is returned as is, unlike the "N/A" getters.
     */
    public String getImage() {
        if (Logo == null)
            Logo="";
        return Logo;
    }
    /**
     * The literal "01-Jan-2000" is treated like null or "". For example, a stored "01-Jan-2000" is
     * overwritten with "N/A" and read back as "N/A".
     */
    public String getTestLastDate() {
        if (Testdate == null||Testdate.equals("")|| Testdate.equals("01-Jan-2000"))
            Testdate="N/A";
        return Testdate;
    }

    public String getName() {
        if (name == null)
            name = "";
        return name;
    }

    public String getImageURl() {
        if (ImageURl == null)
            ImageURl = "";
        return ImageURl;
    }

    public String getCompanyName() {
        if (companyName == null)
            companyName = "";
        return companyName;
    }

    public String getJobPostingDated() {
        if (PostedDate == null||PostedDate.equals(""))
            PostedDate="N/A";
        return PostedDate;
    }

    public String getJobAddsCities() {
        if (jobAddsCities == null)
            jobAddsCities = "";
        return jobAddsCities;
    }

    public String getJobUrl() {
        if (JobUrl == null)
            JobUrl = "";
        return JobUrl;
    }

    public String getJobCategoryName() {
        if (JobCategoryName == null)
            JobCategoryName = "";
        return JobCategoryName;
    }

    public String getCityID() {
        if (CityID == null)
            CityID = "";
        return CityID;
    }

    public String getJobDescription() {
        if (JobDescription == null)
            JobDescription = "";
        return JobDescription;
    }

    public String getContactPerson() {
        if (ContactPerson == null)
            ContactPerson = "";
        return ContactPerson;
    }

    public String getContactEmail() {
        if (ContactEmail == null)
            ContactEmail = "";
        return ContactEmail;
    }

    public String getLargeImage() {
        if (LargeImage == null)
            LargeImage = "";
        return LargeImage;
    }

    public void setJobCategoryName(String jobCategoryName) {
        JobCategoryName = jobCategoryName;
    }

    public void setJobUrl(String jobUrl) {
        JobUrl = jobUrl;
    }
    public String getJobCategory() {
        return JobCategory;
    }

    public void setJobCategory(String jobCategory) {
        JobCategory = jobCategory;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        Logo = image;
    }

    public void setImageURl(String imageURl) {
        ImageURl = imageURl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setJobAddsCities(String jobAddsCities) {
        this.jobAddsCities = jobAddsCities;
    }

    /**
     * Writes PostedDate, the field getJobPostingDated reads, not JobPostingDated.
     */
    public void setJobPostingDated(String postingDated) {
        PostedDate = postingDated;
    }
}
