/*
 * Shows a ranked list of users, with eight category buttons in a list header and period tabs above
 * it, and shows the user's own rank in a badge. onCreateView builds the views through initView,
 * registers with EventBus and runs initData. Offline, initData shows the cached type 8 result;
 * online, it requests type 8. Category clicks, tab clicks, pull-down refreshes and EventModel
 * events reset the shared list, lastId and current, then reload through setData. setData empties
 * userInfos, posts a request built from typeAll and type, and fills userInfos on success. Each
 * type 8 success is cached in the database for the offline path, and a row with id -1 goes into
 * userInfos on empty results, errors and offline loads.
 */
package obsavo.qyxing.cn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseFragmentNet;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.RankingListViewAdapter;
import obsavo.qyxing.cn.helper.RankingData;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.modle.RankListModel;
import obsavo.qyxing.cn.myApplication.DemoApplication;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.DensityUtil;
import obsavo.qyxing.cn.utils.MyGson;
import obsavo.qyxing.cn.utils.MyStartLogin;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * getNetworkType and setBackGroundRL are not defined here and come from BaseFragmentNet; a
 * getNetworkType result of 0 is handled as no network throughout.
 */
public class RankingListFragment extends BaseFragmentNet implements View.OnClickListener {
    private TextView yearTv;
    private TextView monthTv;
    private TextView weekTv;
    private TextView rangTv;
    private Button backTop;
    private PullToRefreshListView mListView;
    /**
     * Backing list handed to the adapter in initView. Every method edits it in place and then
     * calls notifyDataSetChanged, so it must remain the same instance. A row with id -1 marks the
     * empty state.
     */
    private List<FriendsModel.RowsBean> userInfos;
    private RankingListViewAdapter adapter;
    private TextView btnName;

    /**
     * Header titles indexed by type minus one: onClick shows btnNames[type - 1], so type 1 shows
     * index 0 and type 8 shows index 7.
     */
    private String[] btnNames = new String[]{"荣誉榜","人气榜","魅力榜","关注榜","明星榜","网红榜","达人榜","富豪榜"};
    /**
     * The selection loops in onClick rely on this order: index 0 is the fuhao button, indexes 1 to
     * 6 are renqi to daren, and index 7 is rongyu.
     */
    private List<RelativeLayout> buttons;
    /**
     * Last id from the latest response that had rows; setData treats -1 as nothing more to load
     * and only closes the spinner.
     */
    private int lastId = 0;
    /**
     * Page counter passed to setData; every reload resets it to 0 and a pull-up raises it by one.
     */
    private int current = 0;
    /**
     * First path segment of the request URL: 1 for the first load and ranking_tv, 2 after
     * ranking_friend.
     */
    private int typeAll = 1;
    /**
     * Set to 1 by initData and ranking_friend, 2 by ranking_tv and 3 by ranking_year.
     */
    private int time;
    /**
     * Category 1 to 8 used as the last URL segment; 8 also turns on response caching and the
     * adapter's fuhao mode.
     */
    private int type;
    /**
     * Badge that shows the user's own rank, styled from the ranking field of each response.
     */
    private TextView main_rinking_tv;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView must run first because it creates userInfos and adapter, which initData and
        // onEvent both use.
        View view = initView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView. While registered, an EventModel with
        // upDataHome == 1 reloads the list.
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventModel eventModel){
        // Runs on the main thread, so it can touch the list and adapter directly; any other
        // upDataHome value is ignored.
        if (eventModel.getUpDataHome() == 1) {
            userInfos.clear();
            lastId = 0;
            current = 0;
            setData(lastId, current);
        }
    }
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ranking_list_layout, container, false);
        RelativeLayout backgroundLl = (RelativeLayout) view.findViewById(R.id.fragment_ranking_list_rl);
        // Color choice stored under "color", 0 when never set, handed to the inherited
        // setBackGroundRL for the root layout.
        int color = SharedPreferencesUtil.getInt(getContext(), "color", 0);
        setBackGroundRL(backgroundLl, color);
        rangTv = (TextView) view.findViewById(R.id.ranking_tv);
        weekTv = (TextView) view.findViewById(R.id.ranking_friend);
        monthTv = (TextView) view.findViewById(R.id.ranking_month);
        yearTv = (TextView) view.findViewById(R.id.ranking_year);
        main_rinking_tv = (TextView) view.findViewById(R.id.main_rinking_tv);

        rangTv.setOnClickListener(this);
        weekTv.setOnClickListener(this);
        monthTv.setOnClickListener(this);
        yearTv.setOnClickListener(this);
        // The first tab starts selected, matching the typeAll 1 used by the first load.
        rangTv.setSelected(true);

        mListView = (PullToRefreshListView) view.findViewById(R.id.fragment_ranking_list_pull_to_list_view);
        TextView empty = (TextView) view.findViewById(R.id.empty_view);
        mListView.setEmptyView(empty);

        //创建ListView的headerView布局
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated against mListView without attaching, then given AbsListView params so the
        // ListView can lay it out as a header row that scrolls with the ranking rows.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.btn_ranking_list, mListView, false);
        header.setLayoutParams(layoutParams);
        // Header views go on the inner ListView that PullToRefreshListView wraps.
        ListView lv = mListView.getRefreshableView();
        lv.addHeaderView(header);
        btnName = (TextView) header.findViewById(R.id.ranking_list_text_view);
        ColorUtils.setMyTextColor(btnName);
        ColorUtils.setMyRlColor((RelativeLayout) header.findViewById(R.id.rl_back));
        ColorUtils.setRankLlColor((ImageView) header.findViewById(R.id.back_iv));
        backTop = (Button) view.findViewById(R.id.fragment_ranking_list_back_top);
        backTop.setOnClickListener(this);


        buttons = new ArrayList<RelativeLayout>();
        RelativeLayout button11 = (RelativeLayout) header.findViewById(R.id.ranking_list_rongyu_btn);
        RelativeLayout button1 = (RelativeLayout) header.findViewById(R.id.ranking_list_renqi_btn);
        RelativeLayout button2 = (RelativeLayout) header.findViewById(R.id.ranking_list_meili_btn);
        RelativeLayout button3 = (RelativeLayout) header.findViewById(R.id.ranking_list_attention_btn);
        RelativeLayout button4 = (RelativeLayout) header.findViewById(R.id.ranking_list_mingxing_btn);
        RelativeLayout button5 = (RelativeLayout) header.findViewById(R.id.ranking_list_wanghong_btn);
        RelativeLayout button6 = (RelativeLayout) header.findViewById(R.id.ranking_list_daren_btn);
        RelativeLayout button7 = (RelativeLayout) header.findViewById(R.id.ranking_list_fuhao_btn);
        // Fuhao starts selected because initData loads type 8 first.
        button7.setSelected(true);

        button11.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);

        // Added out of header order on purpose: fuhao goes to index 0 and rongyu to index 7, which
        // the onClick loops expect.
        buttons.add(button7);
        buttons.add(button1);
        buttons.add(button2);
        buttons.add(button3);
        buttons.add(button4);
        buttons.add(button5);
        buttons.add(button6);
        buttons.add(button11);
        userInfos = new ArrayList<>();
        // The list starts with one marker row, so it is never empty before the first load.
        FriendsModel.RowsBean emptyRow = new FriendsModel.RowsBean();
        emptyRow.setId(-1);
        userInfos.add(emptyRow);

        // The adapter reads the same userInfos instance that the methods below clear and refill.
        adapter = new RankingListViewAdapter(userInfos);
        mListView.setAdapter(adapter);
        return view;
    }

    /**
     * First load. With no network, it shows the type 8 list cached in the database. Otherwise, it
     * requests type 8 for typeAll 1 and time 1. Either way it installs the pull listener.
     */
    public void initData() {
        int netWorktype = getNetworkType();
        if (netWorktype == 0) {
            // The cache only ever holds a type 8 result, so the type and the adapter's mode are
            // those of the fuhao list, which a pull then reloads.
            setType(8);
            adapter.setIsFuHao(1);
            Toast.makeText(getContext(), "请连接网络", Toast.LENGTH_SHORT).show();
            try {
                RankingData first = DemoApplication.getInstance().dbManager.findFirst(RankingData.class);
                if (first != null) {
                    byte[] bytes = first.getBytes();
                    // Decoded with the platform default charset, the same charset
                    // result.getBytes() uses when setData saves the cache.
                    String result = new String(bytes);
                    FriendsModel friendsModel = MyGson.gson.fromJson(result, FriendsModel.class);
                    // At this point the list still holds the marker from initView, so it is
                    // emptied before the cached rows go in.
                    if (userInfos != null && userInfos.size() != 0) {
                        userInfos.clear();
                    }
                    if (friendsModel.getCode() == 0) {
                        if (friendsModel.getRows() == null || friendsModel.getRows().length == 0) {
                            // The list was just cleared, so this check passes and the marker is
                            // put back for an empty cached page.
                            if (userInfos.size() == 0) {
                                FriendsModel.RowsBean rowsBean = new FriendsModel.RowsBean();
                                rowsBean.setId(-1);
                                userInfos.add(rowsBean);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            lastId = friendsModel.getData().getLastId();
                            List<FriendsModel.RowsBean> rowsBeen = Arrays.asList(friendsModel.getRows());
                            userInfos.addAll(rowsBeen);
                            adapter.notifyDataSetChanged();
                        }
                        // Badge rule: a negative rank shows "1" on biaoqian1, ranks 1 to 3 get
                        // biaoqian1 to biaoqian3, and higher ranks get biaoqian4. For example,
                        // rank 2 gives biaoqian2 at 17dp wide, and rank 12 gives biaoqian4 at 20dp
                        // wide with text "12".
                        int ranking = friendsModel.getData().getRanking();
                        if (ranking < 0) {
                            main_rinking_tv.setBackgroundResource(R.drawable.biaoqian1);
                            main_rinking_tv.setText("1");
                        } else {
                            if (ranking == 1) {
                                main_rinking_tv.setBackgroundResource(R.drawable.biaoqian1);
                            } else if (ranking == 2) {
                                main_rinking_tv.setBackgroundResource(R.drawable.biaoqian2);
                            } else if (ranking == 3) {
                                main_rinking_tv.setBackgroundResource(R.drawable.biaoqian3);
                            } else {
                                main_rinking_tv.setBackgroundResource(R.drawable.biaoqian4);
                            }
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) main_rinking_tv.getLayoutParams();
                            params.height = DensityUtil.dip2px(getContext(), 23);
                            // Ranks of 10 and above have two or more digits, so the badge widens
                            // from 17dp to 20dp; the height stays 23dp.
                            if (ranking > 9) {
                                params.width = DensityUtil.dip2px(getContext(), 20);
                            } else {
                                params.width = DensityUtil.dip2px(getContext(), 17);
                            }
                            main_rinking_tv.setLayoutParams(params);

                            main_rinking_tv.setText("" + ranking);
                        }
                    }

                } else {
                    // Acts only on an empty list. Coming from onCreateView, the list still has the
                    // marker from initView (size 1), so without a cache row the list is left as it
                    // is.
                    if (userInfos != null && userInfos.size() == 0) {
                        userInfos.clear();
                        FriendsModel.RowsBean rowsBean = new FriendsModel.RowsBean();
                        rowsBean.setId(-1);
                        userInfos.add(rowsBean);

                        adapter.notifyDataSetChanged();
                    }

                }
            } catch (DbException e) {
                // A database error is only printed; the list keeps what it had and the pull
                // listener below is still installed.
                e.printStackTrace();
            }
            setListener();
        } else {
            setTime(1);
            setType(8);
            adapter.setIsFuHao(1);
            typeAll = 1;
            lastId = 0;
            current = 0;
            setData(lastId, current);
            // Set on an offline start too, so a pull reloads once a network is back.
            setListener();
        }
    }

    /**
     * Loads one page for the current typeAll and type. A requestLastId of -1 sends no request and only
     * ends the refresh spinner after 300 ms.
     */
    private void setData(int requestLastId, int current) {
        if (requestLastId == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 300);
            return;
        }
        int netWorktype = getNetworkType();
        // Offline: the list is reduced to the id -1 marker, no request is made and a pull's
        // spinner is closed.
        if (netWorktype == 0) {
            Toast.makeText(getContext(), "请连接网络", Toast.LENGTH_SHORT).show();
            userInfos.clear();
            FriendsModel.RowsBean rowsBean = new FriendsModel.RowsBean();
            rowsBean.setId(-1);
            userInfos.add(rowsBean);
            adapter.notifyDataSetChanged();
            mListView.onRefreshComplete();
            return;
        }
        // Emptied before the request, so rows from the previous category or page disappear while
        // the request is pending.
        userInfos.clear();
        adapter.notifyDataSetChanged();
        // Path is RANKING_LIST/typeAll/type; for example, the first online load posts to
        // RANKING_LIST + "/1/8".
        RequestParams params = new RequestParams(NetConfig.RANKING_LIST + "/" + typeAll + "/" + getType());
        RankListModel rankListModel = new RankListModel();
        // The body is RankListModel JSON with size 30 and lastId 0, sent as the "body" field with
        // content type application/json.
        rankListModel.setSize(30);
        rankListModel.setLastId(0);
        Gson gson = new Gson();
        String s = gson.toJson(rankListModel);
        params.addBodyParameter("body", s, "application/json");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // MyGson.gson parses the reply into FriendsModel; a code of 0 means rows and data
                // can be read.
                FriendsModel friendsModel = MyGson.gson.fromJson(result, FriendsModel.class);
                if (friendsModel.getCode() == 0) {
                    // The old rows are deleted before saving, so the table holds a single row for
                    // findFirst in initData to read. If delete throws, save is skipped because
                    // both sit in the same try.
                    if(getType() == 8){
                        RankingData rankingData = new RankingData();
                        rankingData.setBytes(result.getBytes());
                        try {
                            DemoApplication.getInstance().dbManager.delete(RankingData.class);
                            x.getDb(DemoApplication.getInstance().daoConfig).save(rankingData);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // The list was cleared before the request, so an empty page normally leaves it
                    // empty and the marker row is added.
                    if (friendsModel.getRows() == null || friendsModel.getRows().length == 0) {
                        if (userInfos.size() == 0) {
                            FriendsModel.RowsBean rowsBean = new FriendsModel.RowsBean();
                            rowsBean.setId(-1);
                            userInfos.add(rowsBean);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // lastId only changes when rows arrive, so an empty page keeps the
                        // previous value.
                        lastId = friendsModel.getData().getLastId();
                        List<FriendsModel.RowsBean> rowsBeen = Arrays.asList(friendsModel.getRows());
                        userInfos.addAll(rowsBeen);
                        adapter.notifyDataSetChanged();
                    }

                    // Same badge rule as the offline path in initData, applied to the live
                    // response.
                    int ranking = friendsModel.getData().getRanking();
                    if (ranking < 0) {
                        main_rinking_tv.setBackgroundResource(R.drawable.biaoqian1);
                        main_rinking_tv.setText("1");
                    } else {
                        if (ranking == 1) {
                            main_rinking_tv.setBackgroundResource(R.drawable.biaoqian1);
                        } else if (ranking == 2) {
                            main_rinking_tv.setBackgroundResource(R.drawable.biaoqian2);
                        } else if (ranking == 3) {
                            main_rinking_tv.setBackgroundResource(R.drawable.biaoqian3);
                        } else {
                            main_rinking_tv.setBackgroundResource(R.drawable.biaoqian4);
                        }

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) main_rinking_tv.getLayoutParams();
                        params.height = DensityUtil.dip2px(getContext(), 23);
                        if (ranking > 9) {
                            params.width = DensityUtil.dip2px(getContext(), 20);
                        } else {
                            params.width = DensityUtil.dip2px(getContext(), 17);
                        }
                        main_rinking_tv.setLayoutParams(params);
                        main_rinking_tv.setText("" + ranking);
                    }
                } else{
                    // A non-zero code is handed with the context to MyStartLogin.goLogin, and the
                    // list is not refilled here.
                    MyStartLogin.goLogin(getContext(),friendsModel.getCode());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network or parse error in the request, the list is reduced to the marker
                // row so the empty state shows.
                Log.d("lele", "排行榜加载数据 异常 ：" + ex);
                userInfos.clear();
                FriendsModel.RowsBean rowsBean = new FriendsModel.RowsBean();
                rowsBean.setId(-1);
                userInfos.add(rowsBean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the pull spinner
                // closes in each case, 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 500);
            }
        });
    }

    private void setListener() {
        // PULL_FROM_START enables only the pull-down gesture, so in this mode onPullDownToRefresh
        // is the callback the library raises.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same reset as onEvent and the category buttons: page 0, lastId 0, then a full
                // reload.
                userInfos.clear();
                lastId = 0;
                current = 0;
                setData(lastId, current);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // userInfos is created in initView before this listener exists, so each pull-up
                // raises current by one before calling setData with the stored lastId.
                if (userInfos != null) {
                    current += 1;
                }
                setData(lastId, current);
            }
        });
    }

    /**
     * Every category or period switch clears the list, resets lastId and current to 0, and
     * reloads. Most cases do nothing while offline.
     */
    @Override
    public void onClick(View v) {
        int netWorktype = getNetworkType();
        if (v != null) {
            switch (v.getId()) {
                // Sets time 2 and typeAll 1. Offline, this tab does nothing and shows no toast.
                case R.id.ranking_tv:
                    if (netWorktype != 0) {
                        rangTv.setSelected(true);
                        weekTv.setSelected(false);
                        setTime(2);
                        typeAll = 1;
                        userInfos.clear();
                        adapter.notifyDataSetChanged();
                        current = 0;
                        lastId = 0;
                        setData(lastId, current);

                    }
                    break;
                // The only tab that warns while offline; online, it sets typeAll 2 and time 1.
                case R.id.ranking_friend:
                    if (netWorktype == 0) {
                        Toast.makeText(getContext(), "请连接网络", Toast.LENGTH_SHORT).show();
                    } else {
                        rangTv.setSelected(false);
                        weekTv.setSelected(true);
                        monthTv.setSelected(false);
                        yearTv.setSelected(false);
                        setTime(1);
                        typeAll = 2;
                        userInfos.clear();
                        adapter.notifyDataSetChanged();
                        current = 0;
                        lastId = 0;
                        setData(lastId, current);
                    }
                    break;
                // Keeps the current typeAll and only sets time to 3.
                case R.id.ranking_year:
                    if (netWorktype != 0) {
                        weekTv.setSelected(false);
                        monthTv.setSelected(false);
                        yearTv.setSelected(true);
                        setTime(3);
                        userInfos.clear();
                        adapter.notifyDataSetChanged();
                        current = 0;
                        lastId = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.item_relative_layout:
                    // The view's tag must hold an Integer; the cast unboxes it, so a null tag
                    // would throw a NullPointerException.
                    int posi = (int) v.getTag();
                    Toast.makeText(getContext(), "第" + posi + "个好友被点击啦", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.fragment_ranking_list_back_top:
                    // Position 0 of the inner ListView is the header, so this scrolls back up to
                    // the category buttons.
                    ListView refreshableView = mListView.getRefreshableView();
                    refreshableView.smoothScrollToPosition(0);
                    break;
                // Unlike the other category cases, this one has no network check; offline, setData
                // shows the toast and the marker row.
                case R.id.ranking_list_rongyu_btn:
                    // Selects buttons index 7. See the list order above.
                    for (int i = 0; i < buttons.size(); i++) {
                        buttons.get(i).setSelected(i == 7);
                    }
                    btnName.setText(btnNames[0]);
                    setType(1);
                    userInfos.clear();
                    adapter.notifyDataSetChanged();
                    // Mode 0 is used for types 1 to 7; only the fuhao case sets 1.
                    adapter.setIsFuHao(0);
                    current = 0;
                    lastId = 0;
                    setData(lastId, current);
                    break;
                // Buttons at index 1 to 6 map to types 2 to 7 and btnNames 1 to 6; renqi, for
                // example, is index 1, type 2 and btnNames[1].
                case R.id.ranking_list_renqi_btn:
                    if (netWorktype != 0) {
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 1);
                        }
                        btnName.setText(btnNames[1]);
                        setType(2);
                        userInfos.clear();
                        adapter.notifyDataSetChanged();
                        adapter.setIsFuHao(0);
                        current = 0;
                        lastId = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.ranking_list_meili_btn:
                    if (netWorktype != 0) {
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 2);
                        }
                        btnName.setText(btnNames[2]);
                        setType(3);
                        userInfos.clear();
                        adapter.notifyDataSetChanged();
                        adapter.setIsFuHao(0);
                        current = 0;
                        lastId = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.ranking_list_attention_btn:
                    if (netWorktype != 0) {
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 3);
                        }
                        btnName.setText(btnNames[3]);
                        setType(4);
                        userInfos.clear();
                        adapter.notifyDataSetChanged();
                        adapter.setIsFuHao(0);
                        current = 0;
                        lastId = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.ranking_list_mingxing_btn:
                    if (netWorktype != 0) {
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 4);
                        }
                        btnName.setText(btnNames[4]);
                        setType(5);
                        userInfos.clear();
                        adapter.notifyDataSetChanged();
                        adapter.setIsFuHao(0);
                        current = 0;
                        lastId = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.ranking_list_wanghong_btn:
                    if (netWorktype != 0) {
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 5);
                        }
                        btnName.setText(btnNames[5]);
                        setType(6);
                        userInfos.clear();
                        adapter.notifyDataSetChanged();
                        adapter.setIsFuHao(0);
                        current = 0;
                        lastId = 0;
                        setData(lastId, current);

                    }
                    break;
                case R.id.ranking_list_daren_btn:
                    if (netWorktype != 0) {
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 6);
                        }
                        btnName.setText(btnNames[6]);
                        setType(7);
                        userInfos.clear();
                        adapter.notifyDataSetChanged();
                        adapter.setIsFuHao(0);
                        current = 0;
                        lastId = 0;
                        setData(lastId, current);
                    }
                    break;
                // Index 0 in buttons but type 8 and btnNames[7], and the only category that sets
                // the adapter's fuhao mode to 1.
                case R.id.ranking_list_fuhao_btn:
                    if (netWorktype != 0) {
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 0);
                        }
                        btnName.setText(btnNames[7]);
                        setType(8);
                        userInfos.clear();
                        adapter.notifyDataSetChanged();
                        adapter.setIsFuHao(1);
                        current = 0;
                        lastId = 0;
                        setData(lastId, current);
                    }
                    break;

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens in onCreateView, so it ends with the view, and a recreated view
        // registers again.
        EventBus.getDefault().unregister(this);
    }
}
