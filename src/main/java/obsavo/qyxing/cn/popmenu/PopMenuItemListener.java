/*
 * Callback given the PopMenu and the index of the tapped item.
 */
package obsavo.qyxing.cn.popmenu;

/**
 * PopupWindow点击事件监听器
 */
public interface PopMenuItemListener {
	public abstract void onItemClick(PopMenu menuBuilder, int index);
	  
}
