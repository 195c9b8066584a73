/*
 * Holds a result made of an int code, a text message and a DataBean with one user's profile, which
 * in turn nests a PersonBean and a CompanyBean. Every getter in these four classes returns its
 * field unchanged and every setter overwrites it, with no checks or derived values. Values are
 * reached top-down: getData(), then the profile getters, then getPerson() or getCompany() for the
 * nested details. The nested classes are static, so each can be created with new without a
 * SelfInfo instance.
 */
package obsavo.qyxing.cn.modle;

public class SelfInfo {


    /**
     * code and msg sit beside data at the top level; a code never set reads as 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers must check it before reading any profile value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * A flat profile record: counts and ids are ints, while currentXiuAge, isVIP, vipLevel and
     * endData are Strings holding whatever text was stored.
     */
    public static class DataBean {

        private String currentXiuAge;
        private int currentXiuBiCount;
        private int myWalletCount;
        private String nickName;
        private int praisedCount;
        private int praisingCount;
        /**
         * No set of allowed values is enforced; any int is accepted and 0 is the default.
         */
        private int type;
        private String userGifUrl;
        /**
         * isVIP is a String while isPublic, isEnterprise and isPhilanthropist below are ints, so
         * the four flags cannot be checked the same way.
         */
        private String isVIP;
        private int userId;
        /**
         * person and company stay null until their setters run, so a chain such as
         * getData().getPerson().getAge() needs a null check at each step.
         */
        private PersonBean person;
        private CompanyBean company;
        private String userName;
        private String introduce;
        private String endData;
        private String vipLevel;
        private int sendFlowersCount;
        private int fans;
        private int mentionYouCount;
        private int isPublic;
        private String userIconUrl;
        /**
         * The field name begins with get, so its getter is getGetFlowersCount(); tools that derive
         * property names from methods see the property as getFlowersCount.
         */
        private int getFlowersCount;
        private int trustRank;
        private int isEnterprise;
        private int isPhilanthropist;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserIconUrl() {
            return userIconUrl;
        }

        public void setUserIconUrl(String userIconUrl) {
            this.userIconUrl = userIconUrl;
        }

        public String getUserGifUrl() {
            return userGifUrl;
        }

        public void setUserGifUrl(String userGifUrl) {
            this.userGifUrl = userGifUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getIsPhilanthropist() {
            return isPhilanthropist;
        }

        public void setIsPhilanthropist(int isPhilanthropist) {
            this.isPhilanthropist = isPhilanthropist;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public int getIsEnterprise() {
            return isEnterprise;
        }

        public void setIsEnterprise(int isEnterprise) {
            this.isEnterprise = isEnterprise;
        }

        /**
         * Returns the stored reference itself, so changes made through it show up in this
         * DataBean.
         */
        public PersonBean getPerson() {
            return person;
        }

        public void setPerson(PersonBean person) {
            this.person = person;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }


        public int getTrustRank() {
            return trustRank;
        }

        public void setTrustRank(int trustRank) {
            this.trustRank = trustRank;
        }

        public int getPraisedCount() {
            return praisedCount;
        }

        public void setPraisedCount(int praisedCount) {
            this.praisedCount = praisedCount;
        }

        public int getPraisingCount() {
            return praisingCount;
        }

        public void setPraisingCount(int praisingCount) {
            this.praisingCount = praisingCount;
        }

        public int getMentionYouCount() {
            return mentionYouCount;
        }

        public void setMentionYouCount(int mentionYouCount) {
            this.mentionYouCount = mentionYouCount;
        }

        public int getSendFlowersCount() {
            return sendFlowersCount;
        }

        public void setSendFlowersCount(int sendFlowersCount) {
            this.sendFlowersCount = sendFlowersCount;
        }

        public int getGetFlowersCount() {
            return getFlowersCount;
        }

        public void setGetFlowersCount(int getFlowersCount) {
            this.getFlowersCount = getFlowersCount;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getMyWalletCount() {
            return myWalletCount;
        }

        public void setMyWalletCount(int myWalletCount) {
            this.myWalletCount = myWalletCount;
        }

        public int getCurrentXiuBiCount() {
            return currentXiuBiCount;
        }

        public void setCurrentXiuBiCount(int currentXiuBiCount) {
            this.currentXiuBiCount = currentXiuBiCount;
        }

        public String getCurrentXiuAge() {
            return currentXiuAge;
        }

        public void setCurrentXiuAge(String currentXiuAge) {
            this.currentXiuAge = currentXiuAge;
        }

        /**
         * Kept as raw text; nothing here turns it into a date or compares it with the current
         * time.
         */
        public String getEndData() {
            return endData;
        }

        public void setEndData(String endData) {
            this.endData = endData;
        }

        /**
         * Personal details; age and birthday are stored separately, and nothing keeps them
         * consistent with each other.
         */
        public static class PersonBean {

            /**
             * sex is a bare int with no mapping here; an unset value reads as 0.
             */
            private int sex;
            private int age;
            /**
             * constellation, animalZodiac and birthday are free text and stay null until set.
             */
            private String constellation;
            private String animalZodiac;
            private String birthday;

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getConstellation() {
                return constellation;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public String getAnimalZodiac() {
                return animalZodiac;
            }

            public void setAnimalZodiac(String animalZodiac) {
                this.animalZodiac = animalZodiac;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }
        }

        /**
         * Holds only companyAge, an int that reads 0 until set.
         */
        public static class CompanyBean {


            private int companyAge;

            public int getCompanyAge() {
                return companyAge;
            }

            public void setCompanyAge(int companyAge) {
                this.companyAge = companyAge;
            }
        }
    }
}
