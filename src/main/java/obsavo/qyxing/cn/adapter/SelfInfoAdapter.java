/*
 * Builds a ListView whose first row is a profile header for one user and whose other rows each
 * show one article body entry as text or as an image. getItemViewType picks each row's kind. The
 * header uses the company layout when the user's role is 2 and the personal layout otherwise. Each
 * body row takes the entry at position - 1 and is chosen by that entry's type code. getView
 * inflates or recycles a view for the kind, keeps the matching holder in the view's tag, and fills
 * it from the body list or from the user's DataBean, turning integer codes into text through the
 * string arrays the first constructor loads. Tapping an image row opens PhotoDialog with the whole
 * list as JSON, or PlayVideoActivity with the entry's video URL.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.PhotoDialog;
import obsavo.qyxing.cn.activity.PlayVideoActivity;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.UserInfo;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.TimeUtils;

import org.xutils.x;

public class SelfInfoAdapter extends BaseAdapter {

    /**
     * Row kinds returned by getItemViewType. The values returned are 0 to 3, inside the count of 4
     * from getViewTypeCount, which the framework requires of every returned type.
     */
    private final int SELF_INFO_TYPE = 0;
    private final int C_INFO_TYPE = 1;
    private final int TEXT_TYPE = 2;
    private final int IMAGE_TYPE = 3;
    private final int EMPTY_TYPE = -1;
    /**
     * Body entries: row n (n >= 1) shows entry n - 1, and skip serializes this whole list.
     */
    private List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen;
    /**
     * Null when built with the one-argument constructor. Row 0 then gets BaseAdapter's default
     * type 0 and is left unfilled.
     */
    private UserInfo userInfo;
    /**
     * Lookup tables indexed directly by the integer codes in UserInfo.DataBean. They stay null
     * with the one-argument constructor or when loading throws NullPointerException, which is why
     * each use checks for null first.
     */
    private String[] characterS;
    private String[] addressS;
    private String[] industeys;
    private String[] educations;
    private String[] nationalitys;
    private String[] characterC;
    private String[] industeyC;
    final String[] countrys = {"中国", "俄罗斯", "美国", "加拿大", "巴西", "澳大利亚", "印度", "德国", "英国", "法国", "新加坡", "泰国", "爱尔兰", "马来西亚", "印度尼西亚", "新西兰"};
    final String[] photoS = {"允许访问相册", "仅好友允许访问相册", "不允许访问相册"};
    final String[] productionS = {"允许访问作品", "仅好友允许访问作品", "不允许访问作品"};
    final String[] positionS = {"允许查看我的位置", "仅好友允许查看我的位置", "不允许看我的位置"};
    /**
     * Indexed by getMarriage() directly, so marriage codes must be 0, 1 or 2.
     */
    final String[] marriageS = {"保密", "未婚", "已婚"};

    /**
     * Loads the lookup arrays from resources. A NullPointerException, for example from a null
     * context, is printed and leaves every array not yet loaded null.
     */
    public SelfInfoAdapter(Context context, List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen, UserInfo userInfo) {
        this.bodyObjBeen = bodyObjBeen;
        this.userInfo = userInfo;
        try {
            characterS = context.getResources().getStringArray(R.array.characterP);
            addressS = context.getResources().getStringArray(R.array.address);
            industeys = context.getResources().getStringArray(R.array.industryP);
            educations = context.getResources().getStringArray(R.array.education);
            nationalitys = context.getResources().getStringArray(R.array.nationality);
            characterC = context.getResources().getStringArray(R.array.character);
            industeyC = context.getResources().getStringArray(R.array.industryC);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only the body list, so userInfo and all lookup arrays stay null and the header row
     * shows an unfilled personal layout.
     */
    public SelfInfoAdapter(List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen) {
        this.bodyObjBeen = bodyObjBeen;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 3), so that recycled views are only
        // handed back to rows of the same kind.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        int viewType = 0;
        if (position == 0) {
            // Without userInfo, position 0 falls through to BaseAdapter's default of 0, which is
            // SELF_INFO_TYPE.
            if (userInfo != null) {
                int role = userInfo.getData().getRole();
                // Role 2 selects the company layout; any other role keeps the personal one.
                if (role == 2) {
                    viewType = C_INFO_TYPE;
                }
                return viewType;
            }
        } else if (position > 0) {
            // A first entry of type -1 marks the list as having no real content. Every body row
            // then becomes a text row, and getView leaves it unfilled.
            if (bodyObjBeen != null && bodyObjBeen.size() != 0 && bodyObjBeen.get(0).getType() == -1) {
                return TEXT_TYPE;
            }

            if (bodyObjBeen != null && bodyObjBeen.size() != 0) {
                type = bodyObjBeen.get(position - 1).getType();
                int bodyViewType = 0;
                // Type 1 is text, types 2 and 3 share the image layout (getView adds the play icon
                // for 3), and unknown types fall back to text. For example, a type-3 entry at list
                // index 0 makes row 1 IMAGE_TYPE.
                if (type == 1) {
                    bodyViewType = TEXT_TYPE;
                } else if (type == 2) {
                    bodyViewType = IMAGE_TYPE;
                } else if (type == 3) {
                    bodyViewType = IMAGE_TYPE;
                } else {
                    bodyViewType = TEXT_TYPE;
                }
                return bodyViewType;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        // One header row plus one row per body entry. For example, 4 entries give 5 rows, and a
        // null list still shows the header.
        int count = 1;
        if (bodyObjBeen != null) {
            count += bodyObjBeen.size();
        }
        Log.d("lele", "count : " + count);
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no item object; getView reads bodyObjBeen and userInfo directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Log.d("adapter", "============================11111");
        ViewTextHolder viewTextHolder = null;
        ViewImageHolder viewImageHolder = null;
        SelfViewHolder selfViewHolder = null;
        CViewHolder cViewHolder = null;
        // The kind is computed once and drives both the holder choice and the filling below, so
        // the switches must list the same cases.
        int itemType = getItemViewType(position);
        // A fresh view gets the layout for its kind and stores its holder as the tag. A recycled
        // view comes from a row of the same kind, so the tag cast in the else branch matches.
        if (convertView == null) {
            switch (itemType) {
                case TEXT_TYPE:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_text_view02, parent, false);
                    viewTextHolder = new ViewTextHolder(convertView);
                    convertView.setTag(viewTextHolder);
                    break;
                case IMAGE_TYPE:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_image_view, parent, false);
                    viewImageHolder = new ViewImageHolder(convertView);
                    convertView.setTag(viewImageHolder);
                    break;
                case SELF_INFO_TYPE:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_info_layout, parent, false);
                    selfViewHolder = new SelfViewHolder(convertView);
                    convertView.setTag(selfViewHolder);
                    break;
                case C_INFO_TYPE:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_com_info_layout, parent, false);
                    cViewHolder = new CViewHolder(convertView);
                    convertView.setTag(cViewHolder);
                    break;
            }
        } else {
            switch (itemType) {
                case TEXT_TYPE:
                    viewTextHolder = (ViewTextHolder) convertView.getTag();
                    break;
                case IMAGE_TYPE:
                    viewImageHolder = (ViewImageHolder) convertView.getTag();
                    break;
                case SELF_INFO_TYPE:
                    selfViewHolder = (SelfViewHolder) convertView.getTag();
                    break;
                case C_INFO_TYPE:
                    cViewHolder = (CViewHolder) convertView.getTag();
                    break;
            }
        }
        // Body rows are shifted by the header row: row 1 shows entry 0.
        final int contentIndex = position - 1;
        // 进行数据的显示
        switch (itemType) {
            case TEXT_TYPE:
                // Text is set only when the list holds real content (first entry not -1) and this
                // entry's content is non-empty.
                if (bodyObjBeen != null && bodyObjBeen.size() != 0 && bodyObjBeen.get(0).getType() != -1 && !TextUtils.isEmpty(bodyObjBeen.get(contentIndex).getContent())) {
                    viewTextHolder.textView.setText(bodyObjBeen.get(contentIndex).getContent());
                }
                break;
            case IMAGE_TYPE:
                //进行内容的绑定
                if (bodyObjBeen != null && bodyObjBeen.size() != 0 && bodyObjBeen.get(0).getType() != -1) {
                    if (!TextUtils.isEmpty(bodyObjBeen.get(contentIndex).getImgUrl())) {
                        // Image paths are relative and get NetConfig.HEAD_RES_URL prefixed before
                        // xUtils loads them.
                        x.image().bind(viewImageHolder.imageView, NetConfig.HEAD_RES_URL + bodyObjBeen
                                .get(contentIndex).getImgUrl());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        WindowManager wm = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        int height = wm.getDefaultDisplay().getHeight();
                        layoutParams.width = width;
                        // For image entries the content field holds a height-to-width ratio. If it
                        // does not parse as a number, the ratio stays 1.0 and the image is shown
                        // square.
                        String content = bodyObjBeen.get(contentIndex).getContent();
                        double rate = 1.0;
                        try {
                            rate = Double.parseDouble(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The image spans the screen width. For example, a width of 1080 and
                        // content "0.75" give a 1080 x 810 image.
                        layoutParams.height = (int) (width * rate);
                        viewImageHolder.imageView.setLayoutParams(layoutParams);
                    }

                    int type = bodyObjBeen.get(contentIndex).getType();
                    // Photos hide the play icon (INVISIBLE keeps its space), and a tap opens
                    // PhotoDialog at this entry's list index.
                    if (type == 2) {
                        viewImageHolder.play.setVisibility(View.INVISIBLE);
                        viewImageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 相册
                                skip(contentIndex, parent);
                            }
                        });
                    } else if (type == 3) {
                        // Videos show the play icon, and a tap on the image opens
                        // PlayVideoActivity with the prefixed video URL, or shows a toast when the
                        // entry's own video URL is empty.
                        viewImageHolder.play.setVisibility(View.VISIBLE);
                        viewImageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转页面
                                Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
                                intent.putExtra("videoUrl", NetConfig.HEAD_RES_URL + bodyObjBeen.get(contentIndex).getVideoUrl());
                                if (!TextUtils.isEmpty(bodyObjBeen.get(contentIndex).getVideoUrl())) {
                                    parent.getContext().startActivity(intent);
                                } else {
                                    Toast.makeText(parent.getContext(), "没内容", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }


                    // The play icon's listener is set on every image row whatever its type; only
                    // type-3 rows make the icon visible.
                    viewImageHolder.play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转页面
                            Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
                            intent.putExtra("videoUrl", NetConfig.HEAD_RES_URL + bodyObjBeen.get(contentIndex).getVideoUrl());
                            if (!TextUtils.isEmpty(bodyObjBeen.get(contentIndex).getVideoUrl())) {
                                parent.getContext().startActivity(intent);
                            } else {
                                Toast.makeText(parent.getContext(), "没内容", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case SELF_INFO_TYPE:
                if (userInfo != null) {
                    UserInfo.DataBean data = userInfo.getData();
                    // The DataBean's age field is a birth Date. It is formatted with this pattern
                    // and also passed to TimeUtils for the s_xingzuo text, so a null age fails
                    // here.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
                    if (addressS != null) {
                        // Each code indexes its lookup array directly, so it must lie within that
                        // array's bounds.
                        selfViewHolder.s_address.setText(addressS[data.getAddress()]);
                    }
                    Date age = data.getAge();
                    selfViewHolder.s_birthday.setText(df.format(age));
                    selfViewHolder.s_xingzuo.setText(TimeUtils.date2Constellation(age));
                    if (characterS != null)
                        selfViewHolder.s_characters.setText(characterS[data.getCharacters()]);
                    if (educations != null)
                        selfViewHolder.s_education.setText(educations[data.getEducation()]);
                    selfViewHolder.s_height.setText(data.getHeight() + "cm");
                    if (industeys != null)
                        selfViewHolder.s_industey.setText(industeys[data.getIndustey()]);
                    selfViewHolder.s_mail.setText(data.getContactMail());
                    selfViewHolder.s_marriage.setText(marriageS[data.getMarriage()]);
                    if (nationalitys != null)
                        selfViewHolder.s_nationality.setText(nationalitys[data.getNationality()]);
                    int country = data.getCountry();
                    // A country code of 2 or more hides the address and nationality rows; codes 0
                    // and 1 keep them.
                    if (country - 1 > 0) {
                        selfViewHolder.ad_ll.setVisibility(View.GONE);
                        selfViewHolder.na_ll.setVisibility(View.GONE);
                    }
                    selfViewHolder.s_religion.setText(data.getReligion());
                    int sex = data.getSex();
                    // Sex code 2 shows the female text; every other code, including 0, shows the
                    // male text.
                    if (sex == 2) {
                        selfViewHolder.s_sex.setText("女");
                    } else {
                        selfViewHolder.s_sex.setText("男");
                    }
                    selfViewHolder.s_signature.setText(data.getSignature());
                }
                break;
            case C_INFO_TYPE:
                if (userInfo != null) {
                    // Uses the same user data as the personal header, but reads it through the
                    // company arrays characterC and industeyC into the company layout.
                    final UserInfo.DataBean data = userInfo.getData();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
                    cViewHolder.c_signature.setText(data.getSignature());
                    if (addressS != null)
                        cViewHolder.c_address.setText(addressS[data.getAddress()]);
                    cViewHolder.c_businessScope.setText(data.getBusinessScope());
                    cViewHolder.c_businessTime.setText(data.getBusinessTime());
                    if (characterC != null)
                        cViewHolder.c_characters.setText(characterC[data.getCharacters()]);
                    if (industeyC != null)
                        cViewHolder.c_industey.setText(industeyC[data.getIndustey()]);
                    cViewHolder.c_mile.setText(data.getContactMail());
                    cViewHolder.c_nick.setText(data.getNickname());
                    int country = data.getCountry();
                    // A country code of 2 or more hides only the address row here, since this
                    // layout has no nationality row.
                    if (country - 1 > 0) {
                        cViewHolder.ad_ll.setVisibility(View.GONE);
                    }
                    Date age = data.getAge();
                    // The birth Date field is shown as the opening time in this layout.
                    cViewHolder.c_openTime.setText(df.format(age));
                    cViewHolder.c_phone.setText(data.getContactPhone());
                }
                break;
        }
        return convertView;
    }

    /**
     * Looks up every personal-header view once per inflated view, so later binds skip
     * findViewById.
     */
    private class SelfViewHolder {
        LinearLayout ad_ll, na_ll;
        TextView s_xingzuo, s_sex, s_height, s_birthday, s_marriage, s_religion, s_mail, s_education, s_characters, s_industey, s_nationality, s_address, s_signature;

        public SelfViewHolder(View convertView) {
            ad_ll = (LinearLayout) convertView.findViewById(R.id.ad_ll);
            na_ll = (LinearLayout) convertView.findViewById(R.id.na_ll);
            s_xingzuo = (TextView) convertView.findViewById(R.id.s_xingzuo);
            s_sex = (TextView) convertView.findViewById(R.id.s_sex);
            s_height = (TextView) convertView.findViewById(R.id.s_height);
            s_birthday = (TextView) convertView.findViewById(R.id.s_birthday);
            s_marriage = (TextView) convertView.findViewById(R.id.s_marriage);
            s_religion = (TextView) convertView.findViewById(R.id.s_religion);
            s_mail = (TextView) convertView.findViewById(R.id.s_mail);
            s_education = (TextView) convertView.findViewById(R.id.s_education);
            s_characters = (TextView) convertView.findViewById(R.id.s_characters);
            s_industey = (TextView) convertView.findViewById(R.id.s_industey);
            s_nationality = (TextView) convertView.findViewById(R.id.s_nationality);
            s_address = (TextView) convertView.findViewById(R.id.s_address);
            s_signature = (TextView) convertView.findViewById(R.id.s_signature);
        }
    }

    /**
     * Looks up every company-header view once per inflated view, so later binds skip findViewById.
     */
    private class CViewHolder {
        LinearLayout ad_ll;
        TextView c_nick, c_characters, c_phone, c_mile, c_address, c_industey, c_businessScope, c_businessTime, c_openTime, c_signature;

        public CViewHolder(View convertView) {
            ad_ll = (LinearLayout) convertView.findViewById(R.id.ad_ll);
            c_nick = (TextView) convertView.findViewById(R.id.c_nick);
            c_characters = (TextView) convertView.findViewById(R.id.c_characters);
            c_phone = (TextView) convertView.findViewById(R.id.c_phone);
            c_mile = (TextView) convertView.findViewById(R.id.c_mile);
            c_address = (TextView) convertView.findViewById(R.id.c_address);
            c_industey = (TextView) convertView.findViewById(R.id.c_industey);
            c_businessScope = (TextView) convertView.findViewById(R.id.c_businessScope);
            c_businessTime = (TextView) convertView.findViewById(R.id.c_businessTime);
            c_openTime = (TextView) convertView.findViewById(R.id.c_openTime);
            c_signature = (TextView) convertView.findViewById(R.id.c_signature);
        }
    }

    // 没数据的时候的填充
    private class EmptyViewHolder {
        TextView textView;

        public EmptyViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.empty_item_tv);
        }
    }

    public class ViewTextHolder {
        TextView textView;

        public ViewTextHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.article_text);
        }
    }

    /**
     * The play icon sits over the image. getView shows it only for type-3 entries but sets its
     * click listener for every image row.
     */
    public class ViewImageHolder {
        ImageView imageView;
        ImageView play;

        public ViewImageHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.article_image);
            play = (ImageView) convertView.findViewById(R.id.play);
        }
    }

    /**
     * Puts the whole body list as JSON under "rowsBean" and the tapped entry's list index under
     * "position". The index counts every entry, text entries included, not just photos.
     */
    private void skip(int currentItem, ViewGroup parent) {
        Intent intent = new Intent(parent.getContext(), PhotoDialog.class);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("rowsBean", gson.toJson(bodyObjBeen));
        bundle.putInt("position", currentItem);
        intent.putExtras(bundle);
        parent.getContext().startActivity(intent);
    }
}
