package obsavo.qyxing.cn.popmenu;

import android.widget.PopupWindow;

/**
 * Popup menu whose item clicks go to a PopMenuItemListener.
 */
public class PopMenu extends PopupWindow {
}
