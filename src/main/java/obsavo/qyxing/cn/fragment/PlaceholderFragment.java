/*
 * Shows a video thumbnail with play, stop and fullscreen icons, and opens `PlayVideoActivity` when
 * play is tapped. In `onCreateView` both the "videoImageUrl" and "videoUrl" arguments follow the
 * same rule. A value starting with "res" gets the `NetConfig.HEAD_RES_URL` prefix; any other
 * value, or null, is replaced with a fixed fallback address. The resolved video address is kept in
 * `headUrl` for the click handler.
 */
package obsavo.qyxing.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import obsavo.qyxing.cn.Base.BaseFragmentNet;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.PlayVideoActivity;
import obsavo.qyxing.cn.netConfig.NetConfig;

public class PlaceholderFragment extends BaseFragmentNet implements View.OnClickListener {
    private boolean isAvailable;
    private static final String EXTRA_POSITION = "EXTRA_POSITION";


    private ImageView big;
    private ImageView hintImage ;
    private ImageView play;
    private ImageView stop;
    /**
     * Written once in `onCreateView` after `videoUrl` is resolved, and read only by `onClick`.
     */
    private String headUrl;//播放用的视频链接
    private String videoUrl;//视频链接地址
    private static final int[] COLORS = new int[]{
            0xFF33B5E5, 0xFFAA66CC, 0xFF99CC00, 0xFFFFBB33, 0xFFFF4444};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoUrl = getArguments().getString("videoUrl");
        String videoImageUrl = getArguments().getString("videoImageUrl");
        View view = inflater.inflate(R.layout.head_video_layout, container, false);
        hintImage = (ImageView) view.findViewById(R.id.head_main_view_img);
        if(videoImageUrl!=null){
            if(videoImageUrl.startsWith("res")){
                videoImageUrl = NetConfig.HEAD_RES_URL+videoImageUrl;
            }else {
                videoImageUrl = "http://p0.so.qhmsg.com/bdr/326__/t01e818425ebbecf6f5.jpg";
            }
        }else {
            videoImageUrl = "http://p0.so.qhmsg.com/bdr/326__/t01e818425ebbecf6f5.jpg";
        }
        Glide.with(this)
                .load(videoImageUrl)
                .placeholder(R.drawable.logo_01)
                .error(R.drawable.logo_01)
                .into(hintImage);
        // Converts 5 dp to pixels for the current screen, e.g. 10.0 at a density of 2.0, later
        // truncated to int.
        float px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, getResources().getDisplayMetrics());
        try {
            int width = (int) px2;
            if(videoUrl!=null){
                // Same resolution rule as the thumbnail: only "res..." values survive, with the
                // prefix added.
                if(videoUrl.startsWith("res")){
                    videoUrl = NetConfig.HEAD_RES_URL+videoUrl;
                }else {
                    videoUrl ="http://media.example:7890/mddc/res/2016-12-27/04a9304f-941e-4043-b1ba-dea9d50e2745.mp4";
                }
            }else {
                videoUrl ="http://media.example:7890/mddc/res/2016-12-27/04a9304f-941e-4043-b1ba-dea9d50e2745.mp4";
            }
            headUrl = videoUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        play = (ImageView)view.findViewById(R.id.play);
        stop = (ImageView)view.findViewById(R.id.stop);
        big = (ImageView)view.findViewById(R.id.full_iv);
        // All three icons share this fragment as listener and are told apart by view id in
        // `onClick`.
        stop .setOnClickListener(this);
        big .setOnClickListener(this);
        play.setOnClickListener(this);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("PlaceholderFragment", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("PlaceholderFragment", "onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("PlaceholderFragment", "onDestroyView");
    }

    @Override
    public void onClick(View v) {


        // Only the play icon has a case; taps on the stop and fullscreen icons match nothing.
        switch (v.getId()) {

            case R.id.play:
                Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
                // The activity receives the resolved address, never the raw argument.
                intent.putExtra("videoUrl", headUrl);
                startActivity(intent);

                break;
        }
    }
}
