/*
 * Binds at most three article rows into grid cells that show a cover picture, the author's sex
 * marker, display name and level image. Tapping a cell's picture opens ArticleInfoActivity with
 * the whole row passed as JSON. getView reuses inflated cells through the ViewHolder stored in
 * each view's tag. It takes the picture from the first body element of type 2 or 3, prefixes it
 * with NetConfig.HEAD_RES_URL and loads it with Glide, showing the gray logo drawable while
 * loading, on error, or when no picture exists.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.ArticleInfoActivity;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SetLevelIv;

public class ProductHomePullAdapterGridViewAdapter extends BaseAdapter {

    private List<ArticleModel.RowsBean> productRowsBeen;
    private View.OnClickListener mOnClickListener;

    public ProductHomePullAdapterGridViewAdapter(List<ArticleModel.RowsBean> productRowsBeen, View.OnClickListener mOnClickListener) {
        this.productRowsBeen = productRowsBeen;
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * With this constructor mOnClickListener stays null.
     */
    public ProductHomePullAdapterGridViewAdapter(List<ArticleModel.RowsBean> productRowsBeen) {
        this.productRowsBeen = productRowsBeen;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of failing, and at most the first three rows
        // are shown.
        return productRowsBeen == null ? 0 : Math.min(productRowsBeen.size(), 3);
    }

    /**
     * Returns null here and 0 from getItemId, so callers must read rows from the list they passed
     * in rather than through the adapter.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // A cell is inflated and its children looked up only once; recycled cells get their
        // ViewHolder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_pull_adapter_grid_view, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if ((productRowsBeen!=null)&&(productRowsBeen.size() != 0)) {
            // getCount gives at most three cells, so positions 3 and later are never asked for.
            if (position < 3) {
                // The body elements are scanned in order and the first with type 2 or 3 supplies
                // the picture. For types [1, 3, 2] that is the element at index 1. If none
                // matches, url stays empty and the else branch below is taken.
                ArticleModel.RowsBean.BodyObjBean[] body = productRowsBeen.get(position).getBody();
                String url = "";
                for (int i = 0; i < body.length; i++) {
                    if ((body[i].getType() == 2) || (body[i].getType() == 3)) {
                        url = body[i].getImgUrl();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    // The stored image path is relative, so the server prefix is prepended before
                    // loading.
                    url = NetConfig.HEAD_RES_URL + url;
                    // An OutOfMemoryError during the load is caught so the rest of the cell is
                    // still bound; only a message is printed.
                    try {
                        Glide.with(parent.getContext())
                                .load(url)
                                .placeholder(R.drawable.logio_gray)
                                .error(R.drawable.logio_gray)
                                .into(holder.userIcon);
                    } catch (OutOfMemoryError e) {
                        System.out.println("这里内存溢出啦+推荐新产品");
                    }
                } else {
                    try {
                        // Loading the placeholder explicitly replaces any picture a recycled cell
                        // still shows.
                        Glide.with(parent.getContext())
                                .load(R.drawable.logio_gray)
                                .placeholder(R.drawable.logio_gray)
                                .into(holder.userIcon);
                    } catch (OutOfMemoryError e) {
                        System.out.println("这里内存溢出啦+推荐新产品");
                    }
                }
                // A sex value of 2 marks the view selected; any other value clears it, which
                // resets recycled cells.
                int sex=productRowsBeen.get(position).getAuthor().getSex();
                if (sex==2) {
                    holder.userSex.setSelected(true);
                }else {
                    holder.userSex.setSelected(false);
                }

                // The nickname is preferred, then the mobile number. If both are empty, the text
                // view keeps whatever it showed before.
                if(!TextUtils.isEmpty(productRowsBeen.get(position).getAuthor().getNickname())){
                    holder.userName.setText(productRowsBeen.get(position).getAuthor().getNickname());
                }else{
                    if(!TextUtils.isEmpty(productRowsBeen.get(position).getAuthor().getMobile())){
                        holder.userName.setText(productRowsBeen.get(position).getAuthor().getMobile());
                    }
                }
                SetLevelIv.setLevelImage(parent.getContext(), productRowsBeen.get(position).getAuthor().getVipLevel(), holder.xiu_xiu_zuan);
                // A new listener is set on each bind. It captures position and reads the row from
                // the list at tap time, so it opens whatever row is then at that index.
                holder.userIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (productRowsBeen.get(position) != null) {
                            // The row is serialized with pretty printing, no HTML escaping and
                            // dates formatted as yyyy-MM-dd HH:mm:ss, then passed as a string
                            // extra under the key rowsBean.
                            Gson gson = new GsonBuilder()
                                    .setPrettyPrinting()
                                    .disableHtmlEscaping()
                                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                    .create();
                            ArticleModel.RowsBean rowsBean = productRowsBeen.get(position);
                            Intent intent = new Intent(parent.getContext(), ArticleInfoActivity.class);
                            Bundle articleBundle = new Bundle();
                            String rowJson = gson.toJson(rowsBean);
                            articleBundle.putString("rowsBean", rowJson);
                            intent.putExtras(articleBundle);
                            parent.getContext().startActivity(intent);
                        }
                    }
                });
            } else {
                return convertView;
            }
        }
        return convertView;
    }

    /**
     * Caches the four child views of one cell so rebinding needs no findViewById calls.
     */
    private class ViewHolder {
        public ViewHolder(View convertView) {
            userName = (TextView) convertView.findViewById(R.id.xiu_xiu_user_name);
            userIcon = (ImageView) convertView.findViewById(R.id.userIcon);
            userSex = (ImageView) convertView.findViewById(R.id.xiu_xiu_sex);
            xiu_xiu_zuan = (ImageView) convertView.findViewById(R.id.xiu_xiu_zuan);

        }

        TextView userName;
        ImageView userIcon;
        ImageView userSex;
        ImageView xiu_xiu_zuan;

    }
}
