/*
 * Carries a bundle of independent values: two colour-named ints, a drawer flag, province, city and
 * title strings, five selector ints, four update ints, image and video URLs and a back code. Each
 * has one getter and one setter, and no method reads or changes another field. A getter therefore
 * returns only what its own setter last stored, or the field's initial value. Callers can set just
 * the fields they need and leave the rest at their defaults.
 */
package obsavo.qyxing.cn.modle;

public class EventModel {

    private int red;
    private int blue;


    /**
     * Starts true, so isOpenLeftDrawerable() returns true until setOpenLeftDrawerable(false) is
     * called.
     */
    private boolean isOpenLeftDrawerable=true;
    private String province;
    private String city;
    private String homeTitle;
    /**
     * This field and the next four start at -1 rather than 0, so until a setter runs their getters
     * return -1.
     */
    private  int sexSelector=-1;
    private int age=-1;
    private int character=-1;
    private int address=-1;
    private int industry=-1;
    /**
     * reInitTitle and update start at 0, unlike updateRAndB and upDataHome below, which start at
     * -1.
     */
    private int reInitTitle;
    private int update;
    private int updateRAndB=-1;
    private int upDataHome=-1;
    private String imageUrl;
    private String videoUrl;
    /**
     * Starts as an empty string, so getBackCode() returns "" rather than null unless null is set;
     * the URL, location and title strings above start null.
     */
    private String backCode="";


    public String getBackCode() {
        return backCode;
    }

    public void setBackCode(String backCode) {
        this.backCode = backCode;
    }
    public int getUpdate() {
        return update;
    }
    public void setUpdate(int update) {
        this.update = update;
    }
    public int getUpdateRAndB() {
        return updateRAndB;
    }
    public void setUpdateRAndB(int updateRAndB) {
        this.updateRAndB = updateRAndB;
    }
    public int getRed() {
        return red;
    }
    public void setRed(int red) {
        this.red = red;
    }
    public int getBlue() {
        return blue;
    }
    public void setBlue(int blue) {
        this.blue = blue;
    }

    public int getUpDataHome() {
        return upDataHome;
    }

    public void setUpDataHome(int upDataHome) {
        this.upDataHome = upDataHome;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getIndustry() {
        return industry;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public int getCharacter() {
        return character;
    }

    public void setCharacter(int character) {
        this.character = character;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getReInitTitle() {
        return reInitTitle;
    }

    public void setReInitTitle(int reInitTitle) {
        this.reInitTitle = reInitTitle;
    }

    public int getSexSelector() {
        return sexSelector;
    }

    public void setSexSelector(int sexSelector) {
        this.sexSelector = sexSelector;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHomeTitle() {
        return homeTitle;
    }

    public void setHomeTitle(String homeTitle) {
        this.homeTitle = homeTitle;
    }

    public boolean isOpenLeftDrawerable() {
        return isOpenLeftDrawerable;
    }

    public void setOpenLeftDrawerable(boolean openLeftDrawerable) {
        isOpenLeftDrawerable = openLeftDrawerable;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
