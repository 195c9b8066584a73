/*
 * Parses the raw XML once in onCreate into two parallel lists, the province names and each
 * province's cities, then drives two wheels from them. Turning the province wheel reloads the city
 * wheel and resets the city, while the city wheel updates only the city. The chosen names sit in
 * two fields until confirm posts them to EventBus subscribers in one EventModel.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import de.greenrobot.event.EventBus;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.userDefinedView.WheelView01;

/**
 * Province and city picker in PositionDialog's layout, read from the raw resource province_data.
 * Confirm posts the chosen province and city names and closes; cancel posts nothing.
 */
public class PositionDialog01 extends Activity implements View.OnClickListener {
    private List<String> provinces = new ArrayList<>();
    /**
     * City names of each province, in the order of provinces.
     */
    private List<List<String>> cities = new ArrayList<>();
    private WheelView01 cityWheel;
    private String province;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_dialog);
        findViewById(R.id.position_dialog_ensure_btn).setOnClickListener(this);
        findViewById(R.id.position_dialog_cancel_btn).setOnClickListener(this);
        cityWheel = (WheelView01) findViewById(R.id.position_wheelview_02);
        // Must run before the wheels are filled and before setProvince(0), which indexes both
        // lists.
        readProvinces();

        WheelView01 provinceWheel = (WheelView01) findViewById(R.id.position_wheelview_01);
        provinceWheel.setOffset(1);
        provinceWheel.setSeletion(0);
        provinceWheel.setItems(provinces);
        provinceWheel.setOnWheelViewListener(new WheelView01.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                setProvince(selectedIndex);
            }
        });
        cityWheel.setOffset(1);
        cityWheel.setOnWheelViewListener(new WheelView01.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                city = item;
            }
        });
        // Selects the first province and its first city, so confirming at once posts those two
        // names; if parsing left no province, this call throws.
        setProvince(0);
    }

    /**
     * Shows the cities of the province at index, starting from its first city.
     */
    private void setProvince(int index) {
        province = provinces.get(index);
        // The old city belongs to the previous province, so it is replaced by the new one's first
        // city; a province with no cities makes get(0) throw.
        city = cities.get(index).get(0);
        cityWheel.setSeletion(0);
        cityWheel.setItems(cities.get(index));
    }

    private void readProvinces() {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(getResources().openRawResource(R.raw.province_data), "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "province".equals(parser.getName())) {
                    // The first attribute is taken as the name, whatever that attribute is called.
                    provinces.add(parser.getAttributeValue(0));
                    cities.add(new ArrayList<String>());
                } else if (event == XmlPullParser.START_TAG && "cityModel01".equals(parser.getName())) {
                    // A city joins the most recently read province, so cities must follow their
                    // province in the file; a city before any province throws, and the catch below
                    // stops the parse there.
                    cities.get(cities.size() - 1).add(parser.getAttributeValue(0));
                }
            }
        } catch (Exception e) {
            // Lists filled before the error are kept.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.position_dialog_ensure_btn) {
            EventModel eventModel = new EventModel();
            eventModel.setProvince(province);
            eventModel.setCity(city);
            EventBus.getDefault().post(eventModel);
        }
        finish();
    }
}
