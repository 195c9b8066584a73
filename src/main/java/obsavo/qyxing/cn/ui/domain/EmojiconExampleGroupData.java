/*
 * Builds one group of big-expression emoticons once, when the class is initialised, and hands the
 * same group to every caller of getData. Three parallel arrays describe the emoticons: a preview
 * image, an animated image and a display name. Entry i of each array is combined into one
 * EaseEmojicon. The arrays must stay the same length and in the same order, or entries pair
 * wrongly or class initialisation fails.
 */
package obsavo.qyxing.cn.ui.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.Arrays;

import obsavo.qyxing.cn.R;

public class EmojiconExampleGroupData {

    /**
     * Preview images, 90 entries; icons.length sets how many emoticons createData builds.
     */
    private static int[] icons = new int[]{
            R.drawable.png1, R.drawable.png2, R.drawable.png3, R.drawable.png4, R.drawable.png5, R.drawable.png6, R.drawable.png7, R.drawable.png8, R.drawable.png9, R.drawable.png10,
            R.drawable.png11, R.drawable.png12, R.drawable.png13, R.drawable.png14, R.drawable.png15, R.drawable.png16, R.drawable.png17, R.drawable.png18, R.drawable.png19, R.drawable.png20,
            R.drawable.png21, R.drawable.png22, R.drawable.png23, R.drawable.png24, R.drawable.png25, R.drawable.png26, R.drawable.png27, R.drawable.png28, R.drawable.png29, R.drawable.png30,
            R.drawable.png31, R.drawable.png32, R.drawable.png33, R.drawable.png34, R.drawable.png35, R.drawable.png36, R.drawable.png37, R.drawable.png38, R.drawable.png39, R.drawable.png40,
            R.drawable.png41, R.drawable.png42, R.drawable.png43, R.drawable.png44, R.drawable.png45, R.drawable.png46, R.drawable.png47, R.drawable.png48, R.drawable.png49, R.drawable.png50,
            R.drawable.png51, R.drawable.png52, R.drawable.png53, R.drawable.png54, R.drawable.png55, R.drawable.png56, R.drawable.png57, R.drawable.png58, R.drawable.png59, R.drawable.png60,
            R.drawable.png61, R.drawable.png62, R.drawable.png63, R.drawable.png64, R.drawable.png65, R.drawable.png66, R.drawable.png67, R.drawable.png68, R.drawable.png69, R.drawable.png70,
            R.drawable.png71, R.drawable.png72, R.drawable.png73, R.drawable.png74, R.drawable.png75, R.drawable.png76, R.drawable.png77, R.drawable.png78, R.drawable.png79, R.drawable.png80,
            R.drawable.png81, R.drawable.png82, R.drawable.png83, R.drawable.png84, R.drawable.png85, R.drawable.png86, R.drawable.png87, R.drawable.png88, R.drawable.png89, R.drawable.png90
    };

    /**
     * Indexed with the same i as icons, so it needs at least icons.length entries; a shorter array
     * throws ArrayIndexOutOfBoundsException while DATA is being initialised.
     */
    private static int[] bigIcons = new int[]{
            R.drawable.gif1, R.drawable.gif2, R.drawable.gif3, R.drawable.gif4, R.drawable.gif5, R.drawable.gif6, R.drawable.gif7, R.drawable.gif8, R.drawable.gif9, R.drawable.gif10,
            R.drawable.gif11, R.drawable.gif12, R.drawable.gif13, R.drawable.gif14, R.drawable.gif15, R.drawable.gif16, R.drawable.gif17, R.drawable.gif18, R.drawable.gif19, R.drawable.gif20,
            R.drawable.gif21, R.drawable.gif22, R.drawable.gif23, R.drawable.gif24, R.drawable.gif25, R.drawable.gif26, R.drawable.gif27, R.drawable.gif28, R.drawable.gif29, R.drawable.gif30,
            R.drawable.gif31, R.drawable.gif32, R.drawable.gif33, R.drawable.gif34, R.drawable.gif35, R.drawable.gif36, R.drawable.gif37, R.drawable.gif38, R.drawable.gif39, R.drawable.gif40,
            R.drawable.gif41, R.drawable.gif42, R.drawable.gif43, R.drawable.gif44, R.drawable.gif45, R.drawable.gif46, R.drawable.gif47, R.drawable.gif48, R.drawable.gif49, R.drawable.gif50,
            R.drawable.gif51, R.drawable.gif52, R.drawable.gif53, R.drawable.gif54, R.drawable.gif55, R.drawable.gif56, R.drawable.gif57, R.drawable.gif58, R.drawable.gif59, R.drawable.gif60,
            R.drawable.gif61, R.drawable.gif62, R.drawable.gif63, R.drawable.gif64, R.drawable.gif65, R.drawable.gif66, R.drawable.gif67, R.drawable.gif68, R.drawable.gif69, R.drawable.gif70,
            R.drawable.gif71, R.drawable.gif72, R.drawable.gif73, R.drawable.gif74, R.drawable.gif75, R.drawable.gif76, R.drawable.gif77, R.drawable.gif78, R.drawable.gif79, R.drawable.gif80,
            R.drawable.gif81, R.drawable.gif82, R.drawable.gif83, R.drawable.gif84, R.drawable.gif85, R.drawable.gif86, R.drawable.gif87, R.drawable.gif88, R.drawable.gif89, R.drawable.gif90
    };

    /**
     * Display names matched to icons by position, 90 entries; "送花" appears at both index 3 and
     * index 62, so a name does not identify one emoticon, but the identity code set in createData
     * does.
     */
    private static String[] emoji_names = {"笑脸", "啤酒碰杯", "冒冷汗", "送花", "生日快乐", "点赞", "拜托", "OK", "扔鸡蛋", "发金元宝", "扔菜叶", "害羞", "双手鼓掌",
            "打你一拳", "报到", "哭脸", "捂嘴笑", "心跳", "再见", "倒赞", "握手", "飞吻", "色", "吐", "扔鞋", "摇钱树", "点烟", "扔爆竹", "狗叫", "投降",
            "爬窗户", "撞门", "做鬼脸", "乖", "思考", "放大镜", "吐舌头", "晕", "疑问", "睡觉", "闭嘴", "奋斗", "道歉", "打飞你", "红包", "喜欢你", "笑出眼泪",
            "水枪", "锤你", "对不起", "挥泪告别", "不要这样", "唱歌", "抛媚眼", "病了", "受伤", "打屁股", "起床", "吃饭", "扔砖头", "大声喊话", "生气", "送花", "小声点",
            "剪刀手", "无能为力", "怒了", "敬礼", "到", "开饭", "冷", "热", "弹脑门儿", "要红包", "鄙视你", "给糖吃", "聚宝盆", "财神到", "数钱", "冒个泡", "五福临门",
            "聪明", "不好意思", "拜年了", "金榜题名", "约吗", "结婚祝福", "新年快乐", "节日快乐", "开业大吉"};


    /**
     * Static initialisers run in textual order, so this field must stay below the three arrays;
     * moved above them, createData would read null arrays and throw during class loading.
     */
    private static final EaseEmojiconGroupEntity DATA = createData();

    private static EaseEmojiconGroupEntity createData() {
        EaseEmojiconGroupEntity emojiconGroupEntity = new EaseEmojiconGroupEntity();
        // One EaseEmojicon per preview image.
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        for (int i = 0; i < icons.length; i++) {
            // The second constructor argument is passed as null, and every entry is typed
            // BIG_EXPRESSION, the same type set on the group below.
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            // Attaches the matching animated image as the big icon.
            datas[i].setBigIcon(bigIcons[i]);
            datas[i].setName(emoji_names[i]);
            // Codes run from "em1001" upward: i = 0 gives 1000 + 0 + 1 = 1001, so "em1001", and i
            // = 89 gives "em1090".
            datas[i].setIdentityCode("em" + String.valueOf(1000 + i + 1));
        }
        // Arrays.asList returns a fixed-size list backed by datas, so adding or removing entries
        // through it throws UnsupportedOperationException.
        emojiconGroupEntity.setEmojiconList(Arrays.asList(datas));
        // The group's own icon reuses the first preview image.
        emojiconGroupEntity.setIcon(R.drawable.png1);
        emojiconGroupEntity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return emojiconGroupEntity;
    }

    /**
     * Returns the single shared instance, so any change a caller makes to it is seen by every
     * later caller.
     */
    public static EaseEmojiconGroupEntity getData() {
        return DATA;
    }
}
