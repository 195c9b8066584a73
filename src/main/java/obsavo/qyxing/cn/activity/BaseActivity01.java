package obsavo.qyxing.cn.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Plain base of the small dialog screens; it adds nothing to AppCompatActivity.
 */
public class BaseActivity01 extends AppCompatActivity {
}
