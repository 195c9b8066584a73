/*
 * Builds the rows of a home feed list. The first three rows are fixed header rows, each holding a
 * grid fed from its own list (friends, ad and product rows), and one row follows for each entry in
 * the body list. getItemViewType decides each row's kind from its position alone. getView uses
 * that kind twice: first to inflate or reuse the matching holder, then to bind data into it, so
 * the two switches must stay in step. The caller supplies the four lists and one click listener,
 * and this adapter keeps them as given. That listener serves every header button and every body
 * row; each body row carries its list index as a view tag.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.CompanyActivity;
import obsavo.qyxing.cn.activity.PlayVideoActivity;
import obsavo.qyxing.cn.activity.RecommendCompanyDialog;
import obsavo.qyxing.cn.activity.RecommendFriendsDialog;
import obsavo.qyxing.cn.activity.RecommendProductDialog;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.SetLevelIv;

public class HomePullToRefreshAdapter extends BaseAdapter{
    /**
     * Shared by the three header buttons and each body row's container. The listener has to tell
     * them apart by view, and for body rows by the integer tag set at the end of binding.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * These values double as view-type indices, so they must stay within 0 to getViewTypeCount() -
     * 1. ListView keeps a separate recycle pool for each type.
     */
    public static final int TYPE_FRIENDS = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_BODY = 3;
    private List<FriendsModel.RowsBean> adRowsBeen;
    private List<FriendsModel.RowsBean> friendRowsBeen;
    private List<ArticleModel.RowsBean> pruductRowsBeen;
    /**
     * Body row i is shown at list position i + 3. An entry whose id is -1 gets no binding at all.
     */
    private List<ArticleModel.RowsBean> bodyRowsBean;

    public HomePullToRefreshAdapter(View.OnClickListener mOnClickListener, List<FriendsModel.RowsBean> adRowsBeen, List<FriendsModel.RowsBean> friendRowsBeen, List<ArticleModel.RowsBean> pruductRowsBeen, List<ArticleModel.RowsBean> bodyRowsBean) {
        this.mOnClickListener = mOnClickListener;
        this.adRowsBeen = adRowsBeen;
        this.friendRowsBeen = friendRowsBeen;
        this.pruductRowsBeen = pruductRowsBeen;
        this.bodyRowsBean = bodyRowsBean;
    }

    @Override
    public int getCount() {
        // The three header rows always take positions 0 to 2, as getItemViewType maps them, and
        // the body list adds one row per entry. For example, 4 body entries give 3 + 4 = 7 rows.
        int count = 3;
        if (bodyRowsBean!=null && bodyRowsBean.size()>0){
            count = count+bodyRowsBean.size();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed, so code that reacts to a row has to work from its position or
        // tag together with the lists.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it shifts whenever the lists change.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Only the holder for this row's type is assigned below. The other three stay null and are
        // never touched in the binding switch.
        ViewHolderAd holderAd = null;
        ViewHolderFriends holderFriends = null;
        ViewHolderProduct holderProduct = null;
        ViewHolderBody holderBody = null;
        int item_type =  getItemViewType(position);
        // A recycled view always comes from the same type's pool, because getViewTypeCount reports
        // four types. That is why the casts of getTag() below match the type.
        if (convertView == null){
            switch (item_type){
                case TYPE_FRIENDS:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_recommend_friends,parent,false);
                    holderFriends = new ViewHolderFriends(convertView);
                    convertView.setTag(holderFriends);
                    break;
                case TYPE_AD:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_recommend_ad,parent,false);
                    holderAd = new ViewHolderAd(convertView);
                    convertView.setTag(holderAd);
                    break;
                case TYPE_PRODUCT:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_recommend_product,parent,false);
                    holderProduct = new ViewHolderProduct(convertView);
                    convertView.setTag(holderProduct);
                    break;
                case TYPE_BODY:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_home_xiu_xiu02,parent,false);
                    holderBody = new ViewHolderBody(convertView);
                    convertView.setTag(holderBody);
                    break;
            }
        } else {
            switch (item_type){
                case TYPE_FRIENDS:
                    holderFriends = (ViewHolderFriends) convertView.getTag();
                    break;
                case TYPE_AD:
                    holderAd = (ViewHolderAd) convertView.getTag();
                    break;
                case TYPE_PRODUCT:
                    holderProduct = (ViewHolderProduct) convertView.getTag();
                    break;
                case TYPE_BODY:
                    holderBody = (ViewHolderBody) convertView.getTag();
                    break;
            }
        }
        switch (item_type){
            case TYPE_FRIENDS:
                // When the list is null or empty, the grid and button keep whatever adapter and
                // listener a recycled view already had.
                if (friendRowsBeen!=null && friendRowsBeen.size()!=0){
                    // A fresh grid adapter is created on each bind of this row, so it always
                    // reflects the list's current contents.
                    holderFriends.friendsGridView.setAdapter(new FriendsHomePullAdapterGridViewAdapter(friendRowsBeen));
                    holderFriends.setBtn.setOnClickListener(mOnClickListener);
                }
                // The finger's raw screen Y is sent to the dialog activity as the "rawY" extra.
                // Returning false leaves the touch unconsumed, so the view's normal handling goes
                // on.
                holderFriends.settingIv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (view!=null){
                            int y = (int) motionEvent.getRawY();
                            parent.getContext().startActivity(new Intent(parent.getContext(), RecommendFriendsDialog.class).putExtra("rawY",y));
                        }
                        return false;
                    }
                });
                break;
            case TYPE_AD:
                if (adRowsBeen!=null && adRowsBeen.size()!=0){
                    holderAd.adGridView.setAdapter(new AdHomePullAdapterGridViewAdapter(adRowsBeen));
                    holderAd.setBtn.setOnClickListener(mOnClickListener);
                }
                // Same pattern as the friends row, but it opens the company dialog with the raw Y
                // of the touch.
                holderAd.diaIv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (view!=null){
                            int y = (int) motionEvent.getRawY();
                            parent.getContext().startActivity(new Intent(parent.getContext(), RecommendCompanyDialog.class).putExtra("rawY",y));
                        }
                        return false;
                    }
                });
                break;
            case TYPE_PRODUCT:
                if (pruductRowsBeen!=null && pruductRowsBeen.size()!=0){
                    holderProduct.pruductGridView.setAdapter(new ProductHomePullAdapterGridViewAdapter(pruductRowsBeen));
                    holderProduct.setBtn.setOnClickListener(mOnClickListener);
                }
                // Same pattern again, this time opening the product dialog.
                holderProduct.productIv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (view!=null){
                            int y = (int) motionEvent.getRawY();
                            parent.getContext().startActivity(new Intent(parent.getContext(), RecommendProductDialog.class).putExtra("rawY",y));
                        }
                        return false;
                    }
                });
                break;
            case TYPE_BODY:
                // Maps the list position to a body index. For example, position 5 reads
                // bodyRowsBean index 2. When the entry's id is -1, the whole block is skipped, the
                // recycled view keeps its old contents, and the row gets no click handling.
                if (bodyRowsBean!=null && bodyRowsBean.size()!=0 && bodyRowsBean.get(position-3).getId()!=-1){
                    int bodyIndex;
                    bodyIndex = position-3;
                    // Everything about the author (name, avatar, profile click, sex, level) is
                    // bound only when an author object is present.
                    if (bodyRowsBean.get(bodyIndex).getAuthor() != null) {
                        // The nickname wins, and the mobile is the fallback. If both are empty,
                        // the name view keeps whatever text it already had.
                        if (!TextUtils.isEmpty(bodyRowsBean.get(bodyIndex).getAuthor().getNickname())) {
                            holderBody.userName.setText(bodyRowsBean.get(bodyIndex).getAuthor().getNickname());
                        } else if (!TextUtils.isEmpty(bodyRowsBean.get(bodyIndex).getAuthor().getMobile())) {
                            holderBody.userName.setText(bodyRowsBean.get(bodyIndex).getAuthor().getMobile());
                        }
                        if (!TextUtils.isEmpty(bodyRowsBean.get(bodyIndex).getAuthor().getHeadUrl())) {
                            String headUrl;
                            // A head URL that does not start with "http" is treated as a relative
                            // path and prefixed with the server's base path. An absolute URL is
                            // used as is.
                            if (!bodyRowsBean.get(bodyIndex).getAuthor().getHeadUrl().startsWith("http")) {
                                headUrl = "https://203.0.113.1/jrxc/" + bodyRowsBean.get(bodyIndex).getAuthor().getHeadUrl();
                            } else {
                                headUrl = bodyRowsBean.get(bodyIndex).getAuthor().getHeadUrl();
                            }
                            // An OutOfMemoryError during the load is caught and printed, so the
                            // rest of the row still binds.
                            try {
                                Glide.with(parent.getContext()).load(headUrl).placeholder(R.drawable.logio_gray).error(R.drawable.logio_gray).into(holderBody.userIcon);
                            } catch (OutOfMemoryError e) {
                                System.out.println("这里内存溢出啦");
                            }
                        } else {
                            // With no head URL, the default drawable is loaded through Glide,
                            // which also replaces any image still showing from a recycled row.
                            try {
                                Glide.with(parent.getContext()).load(R.drawable.logio_gray).placeholder(R.drawable.logio_gray).error(R.drawable.logio_gray).into(holderBody.userIcon);
                            } catch (OutOfMemoryError e) {
                                System.out.println("这里内存溢出啦");
                            }
                        }
                        // The author's role, id, sex and absId are read from the list at click
                        // time, not at bind time, so the CompanyActivity extras reflect the list
                        // as it is when tapped.
                        holderBody.userIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intentIcon = new Intent();
                                intentIcon.setClass(parent.getContext(), CompanyActivity.class);
                                int role = bodyRowsBean.get(position - 3).getAuthor().getRole();
                                intentIcon.putExtra("role", role);
                                int id = bodyRowsBean.get(position - 3).getAuthor().getId();
                                intentIcon.putExtra("id", id);//id

                                int sex = bodyRowsBean.get(position - 3).getAuthor().getSex();
                                intentIcon.putExtra("sex", sex);
                                intentIcon.putExtra("userId", bodyRowsBean.get(position - 3).getAuthor().getAbsId());

                                parent.getContext().startActivity(intentIcon);
                            }
                        });
                        int sex = bodyRowsBean.get(bodyIndex).getAuthor().getSex();

                        // Sex value 2 marks the view as selected, and any other value clears it,
                        // so a recycled row never keeps the previous state.
                        if (sex == 2) {
                            holderBody.userSex.setSelected(true);
                        } else {
                            holderBody.userSex.setSelected(false);
                        }
                        SetLevelIv.setLevelImage(parent.getContext(), bodyRowsBean.get(bodyIndex).getAuthor().getVipLevel(), holderBody.zuan);
                    }
                    if (bodyRowsBean.get(bodyIndex) != null) {
                        // Concatenating with "" turns the number into a String. This makes
                        // TextView take it as text rather than as a resource id, which an int
                        // argument would be.
                        holderBody.dianzanCount.setText("" + bodyRowsBean.get(bodyIndex).getBringNum());
                        holderBody.songhuaCount.setText("" + bodyRowsBean.get(bodyIndex).getFlowerNum());
                        holderBody.commentCount.setText("" + bodyRowsBean.get(bodyIndex).getCommentNum());

                        if (bodyRowsBean.get(bodyIndex).getAuthor() != null) {
                            // The follow count is written only when an author exists. Otherwise
                            // the recycled view's previous count stays.
                            holderBody.attentionCount.setText("" + bodyRowsBean.get(bodyIndex).getAuthor().getInFollow());
                        }

                        // The test runs in reverse: it asks whether the fixed label ends with the
                        // row's category name. So the label becomes visible whenever the category
                        // name is a suffix of that label.
                        if ("头条广告".endsWith(bodyRowsBean.get(bodyIndex).getCidName())) {
                            holderBody.guanggao_tv.setVisibility(View.VISIBLE);
                        } else {
                            holderBody.guanggao_tv.setVisibility(View.GONE);
                        }
                        // With no title, the first body entry with non-empty content is shown
                        // instead. If none has content, the title keeps its previous text.
                        if (!TextUtils.isEmpty(bodyRowsBean.get(bodyIndex).getTitle())) {
                            holderBody.title.setText("" + bodyRowsBean.get(bodyIndex).getTitle());
                        } else {
                            if (bodyRowsBean.get(bodyIndex).getBody().length != 0) {
                                for (int i = 0; i < bodyRowsBean.get(bodyIndex).getBody().length; i++) {
                                    if (!TextUtils.isEmpty(bodyRowsBean.get(bodyIndex).getBody()[i].getContent())) {
                                        holderBody.title.setText(bodyRowsBean.get(bodyIndex).getBody()[i].getContent());
                                        break;
                                    }
                                }
                            }
                        }
                        // One pass picks the first type 1 entry as the text, and the first type 2
                        // or type 3 entry, whichever comes first, as the image. The pass stops
                        // once both are found. For example, with types [2, 1, 3], entry 0 supplies
                        // the image with the play icon hidden, entry 1 supplies the text, and the
                        // loop ends at i = 1, so the type 3 entry is never read.
                        ArticleModel.RowsBean.BodyObjBean[] body = bodyRowsBean.get(bodyIndex).getBody();
                        boolean isHaveIv = false;
                        boolean isfirstP = false;

                        for (int i = 0; i < body.length; i++) {
                            if (body[i].getType() == 1) {
                                if (!isfirstP) {
                                    holderBody.contentTv.setText(bodyRowsBean.get(bodyIndex).getBody()[i].getContent());
                                    isfirstP = true;
                                }
                            }
                            if (body[i].getType() == 3) {
                                if (!isHaveIv) {
                                    Glide.with(parent.getContext())
                                            .load("https://203.0.113.1/jrxc/" + body[i].getImgUrl())
                                            .placeholder(R.drawable.ease_default_image)
                                            .error(R.drawable.ease_default_image)
                                            .into(holderBody.contentIv);
                                    // A type 3 entry shows the play icon over its image. Its video
                                    // path is captured as final so the click handler can use it
                                    // later.
                                    holderBody.play.setVisibility(View.VISIBLE);
                                    final String videoUrl = body[i].getVideoUrl();
                                    holderBody.play.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(view.getContext(), PlayVideoActivity.class);
                                            // The video path is joined to the same server base
                                            // path as the images before it reaches
                                            // PlayVideoActivity.
                                            intent.putExtra("videoUrl", "https://203.0.113.1/jrxc/" + videoUrl);
                                            // An empty video path shows a short toast instead of
                                            // starting the player.
                                            if (!TextUtils.isEmpty(videoUrl))
                                                parent.getContext().startActivity(intent);
                                            else {
                                                Toast.makeText(parent.getContext(), "没内容", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    isHaveIv = true;
                                }
                            }
                            // A type 2 entry loads its image but hides the play icon, which clears
                            // any icon left over from a recycled video row.
                            if (body[i].getType() == 2) {
                                if (!isHaveIv) {
                                    try {
                                        Glide.with(parent.getContext()).load("https://203.0.113.1/jrxc/" + body[i].getImgUrl()).placeholder(R.drawable.ease_default_image).error(R.drawable.ease_default_image).into(holderBody.contentIv);
                                    } catch (OutOfMemoryError e) {
                                        System.out.println("这里内存溢出啦");
                                    }
                                    holderBody.play.setVisibility(View.INVISIBLE);
                                    isHaveIv = true;
                                }
                            }
                            if (isfirstP && isHaveIv) {
                                break;
                            }
                        }
                        // Clears the text of a recycled view when this article has no type 1
                        // entry.
                        if (!isfirstP) {
                            holderBody.contentTv.setText("");
                        }
                        // With no image entry at all, the default image and a hidden play icon
                        // replace whatever the recycled row showed.
                        if (!isHaveIv){
                            Glide.with(parent.getContext()).load(R.drawable.ease_default_image).into(holderBody.contentIv);
                            holderBody.play.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The body index (position - 3), not the list position, is stored as the tag,
                    // so the shared listener can index bodyRowsBean directly.
                    holderBody.bodyRl.setTag(bodyIndex);
                    holderBody.bodyRl.setOnClickListener(mOnClickListener);
                }
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 are the header rows. Every later position is a body row, which
        // matches the "count = 3" base in getCount.
        int type = TYPE_BODY;
        if (position == 0){
            type = TYPE_FRIENDS;
        } else if (position == 1){
            type = TYPE_AD;
        } else if (position == 2){
            type = TYPE_PRODUCT;
        } else {
            type = TYPE_BODY;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of type constants, 0 to 3, or recycling would mix holders of
        // different types.
        return 4;
    }

    public class ViewHolderFriends{
        TextView title;
        ImageView userIcon01;
        ImageView userIcon02;
        ImageView userIcon03;
        TextView userName01;
        TextView userName02;
        TextView userName03;
        ImageView settingIv;
        LinearLayout friendsLl;
        Button setBtn;
        GridView friendsGridView;
        List<TextView> userNames;
        List<ImageView> userIcons;


        public ViewHolderFriends(View convertView) {
            // Colors from ColorUtils are applied once, when the view is inflated, so a recycled
            // row keeps the colors set at that time.
            RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rel_back);
            ColorUtils.setMyRlColor(relativeLayout);

            title = (TextView) convertView.findViewById(R.id.home_body_item_title);
            ColorUtils.setMyTextColor(title);

            settingIv = (ImageView) convertView.findViewById(R.id.friends_recommend_user_setting);

            friendsLl = (LinearLayout) convertView.findViewById(R.id.recommend_friends_ll);
            setBtn = (Button) convertView.findViewById(R.id.recommend_friends_btn);
            ColorUtils.setMyBtnTextColor(setBtn);

            friendsGridView = (GridView) convertView.findViewById(R.id.friends_grid_view);

        }
    }
    public class ViewHolderAd{ 
        TextView title;
        ImageView userIcon01;
        ImageView userIcon02;
        ImageView userIcon03;
        TextView userName01;
        TextView userName02;
        TextView userName03;
        ImageView diaIv;
        LinearLayout adLinearLayout;
        Button setBtn;
        GridView adGridView;
        List<TextView> userNames;
        List<ImageView> userIcons;

        public ViewHolderAd(View convertView) {
            RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rel_back);
            ColorUtils.setMyRlColor(relativeLayout);
            title = (TextView) convertView.findViewById(R.id.home_body_item_title);
            // The title text for the ad row is fixed here at inflation, not during binding.
            title.setText("推荐新公司");
            ColorUtils.setMyTextColor(title);
            diaIv = (ImageView) convertView.findViewById(R.id.recommend_user_setting);

            adLinearLayout = (LinearLayout) convertView.findViewById(R.id.recommend_ad_ll);
            setBtn = (Button) convertView.findViewById(R.id.recommend_ad_btn);
            ColorUtils.setMyBtnTextColor(setBtn);

            adGridView = (GridView) convertView.findViewById(R.id.ad_grid_view);

        }
    }
    public class ViewHolderProduct{
        TextView title;
        ImageView userIcon01;
        ImageView userIcon02;
        ImageView userIcon03;
        TextView userName01;
        TextView userName02;
        TextView userName03;
        ImageView productIv;
        LinearLayout productLl;
        Button setBtn;
        GridView pruductGridView;
        List<TextView> userNames;
        List<ImageView> userIcons;

        public ViewHolderProduct(View convertView) {
            RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rel_back);
            ColorUtils.setMyRlColor(relativeLayout);
            title = (TextView) convertView.findViewById(R.id.home_body_item_title);
            ColorUtils.setMyTextColor(title);

            productIv = (ImageView) convertView.findViewById(R.id.product_recommend_user_setting);

            productLl = (LinearLayout) convertView.findViewById(R.id.recommend_ad_ll);
            setBtn = (Button) convertView.findViewById(R.id.recommend_product_btn);
            ColorUtils.setMyBtnTextColor(setBtn);

            pruductGridView = (GridView) convertView.findViewById(R.id.product_grid_view);

        }
    }
    /**
     * Holds the views of one body row. Binding in getView writes every field it uses on each call,
     * because a recycled row may still show another article's data.
     */
    public class ViewHolderBody{
        RelativeLayout bodyRl;

        TextView userName;
        TextView title;
        TextView contentTv;
        TextView dianzanCount;
        TextView songhuaCount;
        TextView commentCount;
        TextView attentionCount;
        TextView guanggao_tv;

        List<TextView> textViews = new ArrayList<>();

        ImageView userIcon;
        ImageView contentIv;
        ImageView userSex;
        ImageView zuan;
        ImageView play;

        List<ImageView> imageViews = new ArrayList<>();

        LinearLayout dianzanLl;
        LinearLayout songhuaLl;
        LinearLayout commentLl;
        LinearLayout attentionLl;
        List<LinearLayout> linearLayouts = new ArrayList<>();
        public ViewHolderBody(View convertView) {

            bodyRl = (RelativeLayout) convertView.findViewById(R.id.xiu_xiu_item_relativeLayout);

            userName = (TextView) convertView.findViewById(R.id.xiu_xiu_user_name);
            title = (TextView) convertView.findViewById(R.id.xiu_xiu_item_title);
            ColorUtils.setMyTextColor(title);
            contentTv = (TextView) convertView.findViewById(R.id.xiu_xiu_item_content);
            dianzanCount = (TextView) convertView.findViewById(R.id.dianzan_tv);
            songhuaCount = (TextView) convertView.findViewById(R.id.songhua_tv);
            commentCount = (TextView) convertView.findViewById(R.id.comment_tv);
            attentionCount = (TextView) convertView.findViewById(R.id.attention_tv);
            guanggao_tv = (TextView) convertView.findViewById(R.id.guanggao_tv);

            userIcon = (ImageView) convertView.findViewById(R.id.xiu_xiu_item_userIcon01);
            contentIv = (ImageView) convertView.findViewById(R.id.xiu_xiu_item_content_iv);
            userSex = (ImageView) convertView.findViewById(R.id.xiu_xiu_sex);
            zuan = (ImageView) convertView.findViewById(R.id.xiu_xiu_zuan);
            play = (ImageView) convertView.findViewById(R.id.play);

            dianzanLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_dianzan_ll);
            songhuaLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_songhua_ll);
            commentLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_comment_ll);
            attentionLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_attention_ll);

            // The four action containers are collected in a fixed order: like, flower, comment,
            // attention.
            linearLayouts.add(dianzanLl);
            linearLayouts.add(songhuaLl);
            linearLayouts.add(commentLl);
            linearLayouts.add(attentionLl);

        }
    }

}
