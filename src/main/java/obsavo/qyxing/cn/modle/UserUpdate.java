/*
 * Holds a user profile to send for an update: a date, int-coded choices, free-text details and a
 * list of videos. Every field has a setter and none has a getter, so code outside the class can
 * read the values only through reflection. A field whose setter is never called keeps its Java
 * default: 0 for the ints, and null for the date, the strings and the video array.
 */
package obsavo.qyxing.cn.modle;

import java.util.Date;

/**
 * Body of POST /user/update.
 */
public class UserUpdate {

    /**
     * Holds a Date, not a count of years.
     */
    private Date age;
    /**
     * An unset int stays 0, which cannot be told apart from a value of 0 that was deliberately
     * chosen.
     */
    private int sex;
    private int marriage;
    private int country;
    private int characters;
    private int address;
    private int industey;
    private int education;
    private int nationality;
    private int priAlbum;
    private int priWriting;
    private int priLocation;
    /**
     * The strings stay null until they are set, so "not given" and "empty" remain different.
     */
    private String headUrl;
    private String nickname;
    private String identityCardUrl;
    /**
     * Height is kept as text, not as a number.
     */
    private String height;
    private String religion;
    private String signature;
    private String contactPhone;
    private String contactMail;
    private String businessScope;
    private String businessTime;
    /**
     * Each Video pairs a video path with the path of its cover image.
     */
    private Video[] video;

    public void setAge(Date age) {
        this.age = age;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setCharacters(int characters) {
        this.characters = characters;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setIndustey(int industey) {
        this.industey = industey;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public void setPriAlbum(int priAlbum) {
        this.priAlbum = priAlbum;
    }

    public void setPriWriting(int priWriting) {
        this.priWriting = priWriting;
    }

    public void setPriLocation(int priLocation) {
        this.priLocation = priLocation;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIdentityCardUrl(String identityCardUrl) {
        this.identityCardUrl = identityCardUrl;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setVideo(Video[] video) {
        // Stores the caller's array itself, so later changes to its elements also show here.
        this.video = video;
    }
}
