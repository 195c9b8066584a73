/*
 * Lets the user reorder and prune a list of menu titles, then either save the edited list or
 * reload the server's default list. At start it reads the first Title row of the local jrxc.db
 * database, turns the stored bytes back into JSON, and parses it into TitleModel rows. Those rows
 * go into the same list object the adapter was built with, so in-place edits followed by
 * notifyDataSetChanged redraw the list. Confirming serializes the rows back into the table, and
 * resetting stores freshly downloaded JSON. Both paths then post an EventModel with age 8 on the
 * default EventBus and close the screen.
 */
package obsavo.qyxing.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.SettingTitleListViewAdapter;
import obsavo.qyxing.cn.helper.Title;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.modle.TitleModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
   设置标题
 */
public class SetTitleActivity extends BaseActivityInfo01 implements View.OnClickListener {
    private Button ensure, reset, backBtn;
    private ListView mListView;
    private TextView titleTv;
    /**
     * Created once in initView and afterwards only changed in place; the adapter is constructed
     * with this same object.
     */
    private List<TitleModel.RowsBean> rowsBeen;
    private SettingTitleListViewAdapter adapter;
    private DbManager.DaoConfig daoConfig;
    /**
     * One entity instance is reused for every save; its bytes are overwritten first, and the table
     * is cleared before each save so it holds a single row.
     */
    private Title title;
    private DbManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_title);
        initView();
        initData();
    }

    private void initView() {
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        int color = SharedPreferencesUtil.getInt(this,
                "color", 0);
        setBackGroundRL(setBackground, color);
        rowsBeen = new ArrayList<>();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(linearLayout);
        titleTv = (TextView) findViewById(R.id.activity_title);
        titleTv.setText("设置菜单");
        ensure = (Button) findViewById(R.id.range_activity_ensure);
        reset = (Button) findViewById(R.id.range_activity_reset);
        backBtn = (Button) findViewById(R.id.pay_activity_back_btn);
        ensure.setOnClickListener(this);
        reset.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.set_title_pull_to_list_view);
//        添加adapter
        adapter = new SettingTitleListViewAdapter(rowsBeen, this, this);
        mListView.setAdapter(adapter);
    }

    private void initData() {
        title = new Title();
        // Uses the same database name and version as the profile screen, so both screens work on
        // one jrxc.db file; the upgrade hook does nothing on a version change.
        daoConfig = new DbManager.DaoConfig();
        daoConfig.setAllowTransaction(true);
        daoConfig.setDbName("jrxc.db");
        daoConfig.setDbVersion(1);
        daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

            }
        });
        dbManager = x.getDb(daoConfig);
        try {
            List<Title> titles = dbManager.findAll(Title.class);
            if (titles != null && titles.size() != 0) {
                // Only the first row is read; new String and getBytes both use the platform
                // default charset, so the round trip matches the save paths below.
                String result = new String(titles.get(0).getTitle());
                setTitle(result);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void setTitle(String result) {
        Gson gson = new Gson();
        // Appends to the existing list rather than replacing it, so it relies on the list being
        // empty. It runs once, from onCreate, before the list is first drawn.
        TitleModel titleModel = gson.fromJson(result, TitleModel.class);
        List<TitleModel.RowsBean> newRowsBeen = titleModel.getRows();
        rowsBeen.addAll(newRowsBeen);
    }

    @Override
    public void onClick(View v) {
        if (null != v)
            switch (v.getId()) {
//                置顶
                case R.id.top:
                    // Moves the item to second place and keeps the first item fixed; the position
                    // comes from the clicked view's tag and must be an Integer. With [A, B, C, D]
                    // and position 3, D is inserted at index 1 giving [A, D, B, C, D], then index
                    // 4 (the old copy, pushed one place right) is removed, leaving [A, D, B, C].
                    // Position 1 inserts B and removes it again, so the list is unchanged.
                    int position = (int) v.getTag();
                    if (position == 0) {
                        Toast.makeText(this, "不能更改第一项", Toast.LENGTH_SHORT).show();
                    } else {
                        TitleModel.RowsBean rowsBean = rowsBeen.get(position);
                        rowsBeen.add(1, rowsBean);
                        rowsBeen.remove(position + 1);
                        adapter.notifyDataSetChanged();
                    }
                    break;
//                返回按钮
                case R.id.pay_activity_back_btn:
                    finish();
                    break;
//                确定
                case R.id.range_activity_ensure:
                    Gson gson = new Gson();
                    TitleModel titleModel = new TitleModel();
                    titleModel.setCode(0);
                    titleModel.setRows(rowsBeen);
                    String result = gson.toJson(titleModel);
                    try {
                        // Clears all stored Title rows and saves the edited list wrapped as a
                        // TitleModel with code 0, so the stored JSON has the shape setTitle parses
                        // the next time this screen opens.
                        x.getDb(daoConfig).delete(Title.class);
                        title.setTitle(result.getBytes());
                        x.getDb(daoConfig).save(title);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // Posted even when saving failed, because the exception is only printed; age 8
                    // is the same value resetMethod sends.
                    EventModel model = new EventModel();
                    model.setAge(8);
                    EventBus.getDefault().post(model);
                    finish();
                    break;
//                重置
                case R.id.range_activity_reset:
                    resetMethod();
                    break;
                case R.id.bt:
//                删除
                    int deletePosition = (int) v.getTag();
                    // Index 0 is protected as in the move case; any other index is removed in
                    // place.
                    if (deletePosition == 0) {
                        Toast.makeText(this, "不能删除第一项", Toast.LENGTH_SHORT).show();
                    } else {
                        rowsBeen.remove(deletePosition);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
    }

    private void resetMethod() {
        // Stores the raw response text as bytes without parsing or checking it; setTitle parses it
        // when this screen next opens.
        RequestParams params = new RequestParams(NetConfig.FIRST_TITLE);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                title.setTitle(result.getBytes());
                try {
                    dbManager.delete(Title.class);
                    x.getDb(daoConfig).save(title);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                EventModel model = new EventModel();
                model.setAge(8);
                EventBus.getDefault().post(model);
                SetTitleActivity.this.finish();
            }

            // On failure nothing is stored and the screen stays open with its current list.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
