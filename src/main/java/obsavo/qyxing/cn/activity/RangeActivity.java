/*
 * Lets the user pick up to three items from a list fetched from the server, then hands the chosen
 * ids and names back to the caller. onCreate builds the views, then initNet loads the list and
 * wires pull-to-refresh only when a network is present. The rows, the ids list and the names list
 * are shared state. The load pre-selects the first row, row taps and the select-all row edit the
 * selection, and a pull-down clears and reloads it. The back key, the back button or the confirm
 * view end the screen by returning ids and names with result code 2.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.RangeActivityPullAdapter;
import obsavo.qyxing.cn.modle.TitleModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RangeActivity extends BaseActivityInfo01 implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    private Button backBtn;
    private TextView title;
    private PullToRefreshListView mListView;
    private RelativeLayout relativeLayoutCheckAll;
    private CheckBox checkAll;
    private List<Integer> positions;
    /**
     * Kept paired with ids: the entry at each index of names belongs to the same row as the entry
     * at that index of ids, which is why removals take the same index from both.
     */
    private ArrayList<String> names;
    private ArrayList<Integer> ids ;
    private List<TitleModel.RowsBean> rowsBeens;
    private RangeActivityPullAdapter adapter;
    /**
     * Tracks the state of the select-all row; it is toggled only by clicks on range_activity_rl
     * and reset to false on every pull-down.
     */
    private boolean isAllChecked = false;//是否已全部选中
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_range);
        initView();
        initNet();
    }

    private void initView() {
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);

        int color = SharedPreferencesUtil.getInt(this, "color", 0);

        setBackGroundRL(setBackground, color);

        TextView allTv = (TextView) findViewById(R.id.item_range_tv);
        ColorUtils.setMyTextColor(allTv);

            RelativeLayout relativeLayoutcl = (RelativeLayout) findViewById(R.id.pinglun_incl);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(linearLayout);
        backBtn = (Button) findViewById(R.id.pay_activity_back_btn);
        backBtn.setOnClickListener(this);
        title = (TextView) findViewById(R.id.activity_title);
        title.setText(R.string.add_fanwei_tv);

        checkAll = (CheckBox) findViewById(R.id.range_check_all);
        checkAll.setOnCheckedChangeListener(this);
        relativeLayoutCheckAll = (RelativeLayout) findViewById(R.id.range_activity_rl);
        relativeLayoutCheckAll.setOnClickListener(this);
        rowsBeens = new ArrayList<>();
        mListView = (PullToRefreshListView) findViewById(R.id.range_pull_to_list_view);
        adapter = new RangeActivityPullAdapter(rowsBeens, this, this);
        mListView.setAdapter(adapter);
        ids = new ArrayList<>();
        names = new ArrayList<>();
        positions = new ArrayList<>();
    }

    /**
     * When the base class reports network type 0, only a toast appears. The list is not loaded and
     * no refresh listener is set, so nothing reloads until the screen is opened again.
     */
    private void initNet() {
        int netType = getNetworkType();
        if (netType == 0) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
        } else {
            initData();
            setData();
            setListener();
        }
    }

    /**
     * Fetches the item list with a GET and parses the JSON into TitleModel. Rows are appended
     * rather than replaced, so a caller that wants a fresh list must first clear rowsBeens, ids
     * and names, as the pull-down handler does.
     */
    private void initData() {
        RequestParams params = new RequestParams(NetConfig.FIRST_TITLE);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                TitleModel model = gson.fromJson(result, TitleModel.class);
                int code = model.getCode();
                // Any code other than 0 leaves the list as it was and says so.
                if (code == 0) {
                    List<TitleModel.RowsBean> rows = model.getRows();
                    rowsBeens.addAll(rows);
                    // Pre-selects the first row. For loaded rows A, B and C the lists become ids
                    // [A's id] and names [A's name], with A checked; this counts toward the
                    // three-row limit.
                    if (rowsBeens.size()!= 0){
                        names.add(rowsBeens.get(0).getName());
                        ids.add(rowsBeens.get(0).getId());
                        rowsBeens.get(0).setChecked(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(RangeActivity.this, "网络繁忙，请等一等", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows the same message as a non-zero code and leaves the list
                // unchanged.
                Toast.makeText(RangeActivity.this, "网络繁忙，请等一等", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Stops the pull-to-refresh spinner after success, error and cancel alike.
                mListView.onRefreshComplete();
            }
        });
    }

    private void setData() {
    }

    private void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (rowsBeens != null || rowsBeens.size() != 0) {
                    // Cleared before reloading because initData appends and pre-selects the first
                    // row again, so the selection starts over too.
                    rowsBeens.clear();
                    ids.clear();
                    names.clear();
                    adapter.notifyDataSetChanged();
                }
                // The reload is asynchronous, so the select-all reset below takes effect before
                // the new rows arrive.
                initData();

                //当下拉刷新时，全部取消勾选
                isAllChecked = false;
                checkAll.setChecked(isAllChecked);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }
    /**
     * Sends ids and names back with result code 2 and closes; the caller reads them from the "ids"
     * and "names" extras. Both lists are sent as they stand, so an empty selection yields empty
     * lists.
     */
    public void resultforActivity(){
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("ids",ids);
        intent.putStringArrayListExtra("names",names);
        setResult(2, intent);
        finish();

    }

    //System Back按键被监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the result path in place of the default handling; every other key
        // falls through to super, whose answer is returned.
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK){

            resultforActivity();
        }else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.pay_activity_back_btn:
                    resultforActivity();
                    finish();
                    break;
                // Confirming returns the same selection as the back paths.
                case R.id.range_activity_ensure:
                    resultforActivity();
                    break;
                case R.id.range_activity_rl:
                    // Select-all rebuilds ids and names from every loaded row in list order, so it
                    // is not held to the three-row cap that single row taps enforce. Tapping the
                    // row again clears both lists.
                    if (!isAllChecked) {
                        isAllChecked = true;
                        checkAll.setChecked(isAllChecked);
                        adapter.setCheckAll(isAllChecked);

                        ids.clear();
                        names.clear();
                        for (int i = 0; i < rowsBeens.size(); i++) {
                            ids.add(rowsBeens.get(i).getId());
                            names.add(rowsBeens.get(i).getName());

                        }

                    } else {
                        if (isAllChecked) {
                            isAllChecked = false;
                            ids.clear();
                            names.clear();
                            adapter.setCheckAll(isAllChecked);
                            checkAll.setChecked(isAllChecked);

                        }
                    }
                    break;
                case R.id.item_range_rl:
                    // The view's tag is unboxed as the row index, so a view without an Integer tag
                    // would fail at this cast.
                    int position = (int) v.getTag();
                    //判断已选中几个？
                    int numCheck = 0;
                    // Counts checked rows across the whole list, which includes the first row
                    // pre-selected by the load.
                    for (int i = 0; i < rowsBeens.size(); i++) {
                        boolean checked = rowsBeens.get(i).isChecked();
                        if (checked) {
                            numCheck++;
                        }
                    }
                    boolean isCheck = rowsBeens.get(position).isChecked();
                    if (!isCheck) {
                        // With three rows already checked, tapping an unchecked fourth only shows
                        // a toast; the break leaves the row's flag and both lists as they were.
                        if (numCheck == 3) {
                            Toast.makeText(this, "最多能选择三个", Toast.LENGTH_SHORT).show();
                            break;
                        } else {
                            names.add(rowsBeens.get(position).getName());
                            ids.add(rowsBeens.get(position).getId());
                        }
                    } else {
                        // Unchecking finds the row by name and removes that index from both lists,
                        // which keeps ids and names paired.
                        for (int j = 0; j < names.size(); j++) {
                            if (names.get(j).equals(rowsBeens.get(position).getName())) {
                                names.remove(j);
                                ids.remove(j);
                            }
                        }

                    }
                    // The flag flips only after the lists have been updated, and the adapter is
                    // then told to redraw.
                    rowsBeens.get(position).setChecked(!isCheck);

                    adapter.notifyDataSetChanged();


                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

}
