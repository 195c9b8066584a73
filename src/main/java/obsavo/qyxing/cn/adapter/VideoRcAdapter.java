/*
 * Shows video thumbnails in a RecyclerView and treats the last list entry as an add slot rather
 * than a video. The add slot and every delete button share one click listener supplied by the
 * caller. onCreateViewHolder inflates each item and keeps the parent so onBindViewHolder can use
 * its context for Glide, which works because RecyclerView creates a holder before binding it.
 */
package obsavo.qyxing.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.Video;
import obsavo.qyxing.cn.netConfig.NetConfig;

public class VideoRcAdapter extends RecyclerView.Adapter<VideoRcAdapter.RcViewHolder> {

    private List<Video> videos;
    /**
     * Parent from the latest onCreateViewHolder, used only for its context when loading images.
     */
    private ViewGroup viewGroup;


    /**
     * Shared by the add slot and all delete buttons. Delete buttons carry their row position as
     * the tag, so the caller can tell them apart.
     */
    private View.OnClickListener mOnClickListener;
    public VideoRcAdapter(List<Video> videos, View.OnClickListener mOnClickListener) {
        this.videos = videos;
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public RcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_layout, parent, false);
        RcViewHolder viewHolder = new RcViewHolder(view);

        viewGroup = parent;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RcViewHolder holder, int position) {
        // 绑定数据
        // Shown unless a branch below hides it, as a recycled holder may have been hidden.
        holder.user_icon01.setVisibility(View.VISIBLE);
        // With more than 5 entries, rows from index 6 on are hidden. The last entry shows the plus
        // image, which is hidden when there are exactly 6 entries. For example, with 3 entries
        // rows 0 and 1 show thumbnails and row 2 the plus; with 6 entries row 5 is a hidden plus
        // slot.
        if (videos.size()> 5&&position>5){
            holder.user_icon01.setVisibility(View.GONE);
        }else  if (position == videos.size()-1){
            Glide.with(viewGroup.getContext()).load(R.drawable.video_plus).into(holder.user_icon01);
            if (videos.size()==6){
                holder.user_icon01.setVisibility(View.GONE);
            }
            holder.user_icon01.setOnClickListener(mOnClickListener);
            holder.delete.setVisibility(View.GONE);
        }else {
            holder.delete.setVisibility(View.VISIBLE);
            Glide.with(viewGroup.getContext()).load(NetConfig.HEAD_RES_URL + this.videos.get(position).getVideoImageUrl()).error(R.drawable.logio_gray).into(holder.user_icon01);
            // Clears an add-slot listener a recycled holder may still carry, so thumbnails do not
            // trigger it.
            holder.user_icon01.setOnClickListener(null);
        }
        // The tag holds the adapter position at bind time, which the shared listener can read to
        // learn which row's delete was tapped.
        holder.delete.setTag(position);
        holder.delete.setOnClickListener(mOnClickListener);

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    public class RcViewHolder extends RecyclerView.ViewHolder {
        ImageView user_icon01;
        Button delete;

        public RcViewHolder(View itemView) {
            super(itemView);
            user_icon01 = (ImageView) itemView.findViewById(R.id.user_icon01);
            delete = (Button) itemView.findViewById(R.id.delete);
        }


    }
}
