package obsavo.qyxing.cn.modle;

import android.text.TextUtils;

import java.util.Date;

/**
 * The envelope is filled only through its setters. Each getter except getData returns the stored
 * value unchanged.
 */
public class UserInfo {

    /**
     * The status number is stored and returned as given. The shown code does not interpret it, and
     * it is 0 until set.
     */
    private int code;
    private String msg;

    private DataBean data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        DataBean bean;
        if (data == null) {
            bean = new DataBean();
            bean.setAbsId("-1");
        } else {
            bean = data;
        }
        return bean;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The int and long fields default to 0 and the Date fields to null. Text fields without a
     * defaulting getter (such as username, mobile, openId and the dynamicUrl fields) can come back
     * null.
     */
    public static class DataBean {
        private String absId;
        private String username;
        private String passwd;
        private String mobile;
        private String nickname;
        private String openId;
        private String openToken;
        private String headUrl;
        private String dynamicUrl;
        private String dynamicUrl1;
        private String dynamicUrl2;
        private String dynamicUrl3;
        private String deviceId;
        /**
         * creation has no fallback and can return null. Its getter behaves differently from
         * getAge, which never returns null.
         */
        private Date creation;
        private Date age;
        private int sex;
        private int vipLevel;
        private int creditLevel;
        private int type;
        private int id;
        private int priAlbum;
        private int priWriting;
        private int priLocation;
        private int country;
        /**
         * These two counters are long, unlike the int counters around them, so they can hold
         * values above Integer.MAX_VALUE.
         */
        private long residual;
        private long coins;
        private int flower;
        private int inFlower;
        private int inBring;
        private int inFollow;
        private int outFlower;
        private int outBring;
        private int outFollow;
        private int education;
        private int nationality;
        private String height;
        private int industey;
        private int address;
        private int characters;
        private String identityCardUrl;
        private String bgpic;
        private int marriage;
        private String religion;
        private int isBring;
        private int isFollow;
        private int isFlower;
        private int charitarian;
        private int commonweal;
        private int entrepreneur;
        private int level;
        private String signature;
        private String contactMail;
        private String contactPhone;
        private String businessTime;
        private String businessScope;
        private int sponsor;
        private int isFriend;
        /**
         * The stored array may be null. Readers receive an empty array from getVideo instead.
         */
        private Video[] video;
        /**
         * This field is public and also has a getter and setter. Direct writes and setIsVlidata
         * change the same value.
         */
        public int isVlidata;


        public int getCharitarian() {
            return charitarian;
        }

        public void setCharitarian(int charitarian) {
            this.charitarian = charitarian;
        }

        public int getCommonweal() {
            return commonweal;
        }

        public void setCommonweal(int commonweal) {
            this.commonweal = commonweal;
        }

        public int getEntrepreneur() {
            return entrepreneur;
        }

        public void setEntrepreneur(int entrepreneur) {
            this.entrepreneur = entrepreneur;
        }

        /**
         * A null background picture is returned as "", so string methods can be called on the
         * result without a null check.
         */
        public String getBgpic() {
            if (bgpic == null) {
                return "";
            } else {
                return bgpic;
            }
        }

        public void setBgpic(String bgpic) {
            this.bgpic = bgpic;
        }

        public String getDynamicUrl() {
            return dynamicUrl;
        }

        public void setDynamicUrl(String dynamicUrl) {
            this.dynamicUrl = dynamicUrl;
        }

        public int getIsVlidata() {
            return isVlidata;
        }

        public void setIsVlidata(int isVlidata) {
            this.isVlidata = isVlidata;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(int isFriend) {
            this.isFriend = isFriend;
        }

        public int getSponsor() {
            return sponsor;
        }

        public void setSponsor(int sponsor) {
            this.sponsor = sponsor;
        }

        /**
         * A null business scope comes back as the placeholder text, not "". An emptiness check on
         * the result will not detect an unset value. Round trips are not exact: after
         * setBusinessScope(null), the getter returns the placeholder.
         */
        public String getBusinessScope() {
            if (businessScope == null) {
                return "未设置";
            } else {
                return businessScope;
            }
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        /**
         * Uses the same placeholder fallback as getBusinessScope.
         */
        public String getBusinessTime() {
            if (businessTime == null) {
                return "未设置";
            } else {
                return businessTime;
            }
        }

        public void setBusinessTime(String businessTime) {
            this.businessTime = businessTime;
        }

        /**
         * Uses the same placeholder fallback. Only null is replaced, so an empty string set here
         * is returned as "".
         */
        public String getContactPhone() {
            if (contactPhone == null) {
                return "未设置";
            } else {
                return contactPhone;
            }
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        /**
         * Uses the same placeholder fallback as the other contact field.
         */
        public String getContactMail() {
            if (contactMail == null) {
                return "未设置";
            } else {
                return contactMail;
            }
        }

        public void setContactMail(String contactMail) {
            this.contactMail = contactMail;
        }

        /**
         * Uses the same placeholder fallback. A signature that is literally the placeholder text
         * cannot be told apart from an unset one.
         */
        public String getSignature() {
            if (signature == null) {
                return "未设置";
            } else {
                return signature;
            }
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getIsBring() {
            return isBring;
        }

        public void setIsBring(int isBring) {
            this.isBring = isBring;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsFlower() {
            return isFlower;
        }

        public void setIsFlower(int isFlower) {
            this.isFlower = isFlower;
        }

        /**
         * A null identity card URL is returned as "", the same fallback used for headUrl and
         * bgpic.
         */
        public String getIdentityCardUrl() {
            if (identityCardUrl == null) {
                return "";
            } else {
                return identityCardUrl;
            }
        }

        public void setIdentityCardUrl(String identityCardUrl) {
            this.identityCardUrl = identityCardUrl;
        }

        /**
         * Uses the same placeholder fallback as the business and contact fields.
         */
        public String getReligion() {
            if (religion == null) {
                return "未设置";
            } else {
                return religion;
            }
        }

        public void setReligion(String religion) {
            this.religion = religion;
        }

        public int getMarriage() {
            return marriage;
        }

        public void setMarriage(int marriage) {
            this.marriage = marriage;
        }

        /**
         * A null array becomes a new zero-length array on each call, so for-each loops and length
         * checks work without a null test. A non-null array is returned as the stored instance.
         */
        public Video[] getVideo() {
            if (video == null) {
                return new Video[0];
            } else {
                return video;
            }
        }

        public void setVideo(Video[] video) {
            this.video = video;
        }

        public int getCharacters() {
            return characters;
        }

        public void setCharacters(int characters) {
            this.characters = characters;
        }

        public int getAddress() {
            return address;
        }

        public void setAddress(int address) {
            this.address = address;
        }

        public int getIndustey() {
            return industey;
        }

        public void setIndustey(int industey) {
            this.industey = industey;
        }

        /**
         * A null height becomes the text "0", not a number. Parsing the result therefore yields 0
         * instead of failing on null. Any other stored text, including "", is returned unchanged.
         */
        public String getHeight() {
            return height == null ? "0" : height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public int getNationality() {
            return nationality;
        }

        public void setNationality(int nationality) {
            this.nationality = nationality;
        }

        public int getPriAlbum() {
            return priAlbum;
        }

        public void setPriAlbum(int priAlbum) {
            this.priAlbum = priAlbum;
        }

        public int getPriWriting() {
            return priWriting;
        }

        public void setPriWriting(int priWriting) {
            this.priWriting = priWriting;
        }

        public int getPriLocation() {
            return priLocation;
        }

        public void setPriLocation(int priLocation) {
            this.priLocation = priLocation;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAbsId() {
            return absId;
        }

        public void setAbsId(String absId) {
            this.absId = absId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * TextUtils.isEmpty is true for both null and "". In either case the method returns "", so
         * the net effect is a null-to-empty replacement.
         */
        public String getNickname() {
            return TextUtils.isEmpty(nickname) ? "" : nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getOpenToken() {
            return openToken;
        }

        public void setOpenToken(String openToken) {
            this.openToken = openToken;
        }

        /**
         * A null head image URL is returned as "".
         */
        public String getHeadUrl() {
            if (headUrl == null) {
                return "";
            } else {
                return headUrl;
            }
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getDynamicUrl1() {
            return dynamicUrl1;
        }

        public void setDynamicUrl1(String dynamicUrl1) {
            this.dynamicUrl1 = dynamicUrl1;
        }

        public String getDynamicUrl2() {
            return dynamicUrl2;
        }

        public void setDynamicUrl2(String dynamicUrl2) {
            this.dynamicUrl2 = dynamicUrl2;
        }

        public String getDynamicUrl3() {
            return dynamicUrl3;
        }

        public void setDynamicUrl3(String dynamicUrl3) {
            this.dynamicUrl3 = dynamicUrl3;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getCreditLevel() {
            return creditLevel;
        }

        public void setCreditLevel(int creditLevel) {
            this.creditLevel = creditLevel;
        }

        /**
         * A null age becomes a new Date for the current moment on every call. Two calls can return
         * different times, and the field stays null.
         */
        public Date getAge() {
            if (age == null)
                return new Date(System.currentTimeMillis());
            return age;
        }

        public void setAge(Date age) {
            this.age = age;
        }

        public int getCountry() {
            return country;
        }

        public void setCountry(int country) {
            this.country = country;
        }

        public long getResidual() {
            return residual;
        }

        public void setResidual(long residual) {
            this.residual = residual;
        }

        public long getCoins() {
            return coins;
        }

        public void setCoins(long coins) {
            this.coins = coins;
        }

        public int getFlower() {
            return flower;
        }

        public void setFlower(int flower) {
            this.flower = flower;
        }

        public int getInFlower() {
            return inFlower;
        }

        public void setInFlower(int inFlower) {
            this.inFlower = inFlower;
        }

        public int getInBring() {
            return inBring;
        }

        public void setInBring(int inBring) {
            this.inBring = inBring;
        }

        public int getInFollow() {
            return inFollow;
        }

        public void setInFollow(int inFollow) {
            this.inFollow = inFollow;
        }

        public int getOutFlower() {
            return outFlower;
        }

        public void setOutFlower(int outFlower) {
            this.outFlower = outFlower;
        }

        public int getOutBring() {
            return outBring;
        }

        public void setOutBring(int outBring) {
            this.outBring = outBring;
        }

        public int getOutFollow() {
            return outFollow;
        }

        public void setOutFollow(int outFollow) {
            this.outFollow = outFollow;
        }



        /**
         * role is declared further down. Java allows a method to use a field declared later in the
         * class. The value is 0 until set.
         */
        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * This field belongs with the earlier field declarations. Its position among the methods
         * does not change its default of 0.
         */
        private int role;
        public Date getCreation() {
            return creation;
        }

        public void setCreation(Date creation) {
            this.creation = creation;
        }


    }
}
