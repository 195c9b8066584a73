/*
 * Two-wheel province and city picker. It parses a bundled XML resource of provinces, cities and
 * districts into model lists, fills the left wheel with province names and the right wheel with
 * the cities of the selected province. Picking a province clears and refills the shared city list
 * and rebinds the city wheel. The confirm button posts the current province and city names as an
 * EventModel on the default EventBus and closes the dialog.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.CityModel01;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.modle.ProvinceModel01;
import obsavo.qyxing.cn.userDefinedView.WheelView01;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 说明：地区选择
 */

public class PositionDialog extends Activity implements View.OnClickListener {
    private Button btnEnsure;
    private Button btnCancel;
    /**
     * provinceName and cityName hold the current selections that confirm posts; they start at the
     * first province and its first city.
     */
    private String provinceName;
    private String cityName;
    /**
     * Province tree built by decodeXml, in the order the provinces appear in the resource.
     */
    private List<ProvinceModel01> provinceCities;
    /**
     * City names for the selected province; it is one list reused for every province, so it must
     * be cleared before setCity appends to it.
     */
    private List<String> citys;
    private int city;
    private WheelView01 provinceWheel;
    private WheelView01 cityWheel;
    private static String[] PLANETS01 = {"10---18", "18---22", "22---26", "26---30", "30---35", "35---40", "40---60", ">>>60"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_dialog);
        initView();
        setData();
    }

    private void initView() {
        btnEnsure = (Button) findViewById(R.id.position_dialog_ensure_btn);
        btnCancel = (Button) findViewById(R.id.position_dialog_cancel_btn);
        provinceWheel = (WheelView01) findViewById(R.id.position_wheelview_01);
        cityWheel = (WheelView01) findViewById(R.id.position_wheelview_02);
        btnCancel.setOnClickListener(this);
        btnEnsure.setOnClickListener(this);
    }

    private String readStream(InputStream is) {
        String res = "";

        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            int i = is.read();
            while (i != -1) {
                bo.write(i);
                i = is.read();
            }
            return bo.toString();

        } catch (IOException e) {
            return res;
        }

    }

    private void setData() {
        // Reads the province, city and district data from the raw resource bundled with the app.
        InputStream cityfile = this.getResources().openRawResource(R.raw.province_data);
        provinceCities = decodeXml(cityfile);
        List<String> province = new ArrayList<>();
        citys = new ArrayList<>();
        for (int i = 0; i < provinceCities.size(); i++) {
            province.add(provinceCities.get(i).getName());
        }
        // Offset and selection are set on the wheel before its items are supplied.
        provinceWheel.setOffset(1);
        provinceWheel.setSeletion(0);
        provinceWheel.setItems(province);
        provinceWheel.setOnWheelViewListener(new WheelView01.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                provinceName = item;
                Log.d("lele", "selectedIndex: " + selectedIndex + ", item: " + item);
                // setCity appends rather than replaces, so the previous province's cities are
                // removed first.
                if (citys.size() != 0) {
                    citys.clear();
                }
                setCity(selectedIndex);
            }
        });
        // Starts with the first province and its cities, matching the wheel's initial selection of
        // 0.
        provinceName = province.get(0);
        setCity(0);
    }

    /**
     * Appends the city names of province index city to citys, then selects the first. For example,
     * a province with 3 cities leaves citys with 3 names and sets cityName to the first one. A
     * province with no cities makes citys.get(0) throw IndexOutOfBoundsException.
     */
    public void setCity(int city) {
        this.city = city;
        for (int i = 0; i < provinceCities.get(city).getListcity().size(); i++) {
            citys.add(provinceCities.get(city).getListcity().get(i).getName());
        }
        cityName = citys.get(0);
        cityWheel.setOffset(1);
        cityWheel.setSeletion(0);
        cityWheel.setItems(citys);
        // A new listener replaces the old one on every province change. cityName starts at the
        // first city, as the wheel does, and then follows its selection.
        cityWheel.setOnWheelViewListener(new WheelView01.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                cityName = item;
                Log.d("lele", "selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // Confirm posts the chosen province and city names and closes; cancel closes without
            // returning a selection.
            switch (view.getId()) {
                case R.id.position_dialog_ensure_btn:
                    EventModel eventModel = new EventModel();
                    eventModel.setProvince(provinceName);
                    eventModel.setCity(cityName);
                    EventBus.getDefault().post(eventModel);
                    finish();
                    break;
                case R.id.position_dialog_cancel_btn:
                    finish();
                    break;
            }
        }
    }

    /**
     * Walks the pull-parser events in document order: a province start tag opens a province and
     * its city list, a cityModel01 start tag opens a city and its district list, and a district
     * tag adds its first attribute. End tags attach the finished city to its province and the
     * province to the result. For example, province A containing city B with district C yields
     * [A:[B:[C]]]. Every name comes from attribute 0, and any exception is logged and yields null.
     */
    public List<ProvinceModel01> decodeXml(InputStream file) {

        List<ProvinceModel01> mListProvince = null;
        ProvinceModel01 mProvince = null;
        List<CityModel01> mListCity = null;
        CityModel01 mCity = null;
        List<String> mListArea = null;
        String mArea = null;
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser pullParser = factory.newPullParser();
            // 在这里设置文件的编码！
            pullParser.setInput(file, "UTF-8");
            int event = pullParser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events; comparing against the literal first keeps
                // those cases from throwing.
                String nodeName = pullParser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        mListProvince = new ArrayList<ProvinceModel01>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("province".equals(nodeName)) {
                            mProvince = new ProvinceModel01();
                            mListCity = new ArrayList<CityModel01>();
                            mProvince.setName(pullParser.getAttributeValue(0));
                        }
                        if ("cityModel01".equals(nodeName)) {
                            mCity = new CityModel01();
                            mListArea = new ArrayList<String>();
                            mCity.setName(pullParser.getAttributeValue(0));
                        }
                        if ("district".equals(nodeName)) {
                            mArea = pullParser.getAttributeValue(0);
                            mListArea.add(mArea);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("cityModel01".equals(nodeName)) {
                            // The city is added before its district list is attached; both steps
                            // act on the same object, so the order has no effect.
                            mListCity.add(mCity);
                            mCity.setListarea(mListArea);
                            mListArea = null;
                        }
                        if ("province".equals(nodeName)) {
                            mProvince.setListcity(mListCity);
                            mListProvince.add(mProvince);
                            mListCity = null;
                        }
                        break;
                }
                event = pullParser.next();
            }
        } catch (Exception e) {
            Log.e("orion", e.toString());
            mListProvince = null;
        }
        return mListProvince;
    }
}
