/*
 * Robolectric tests of the main screen's goods list and its failure paths, driven through helpers
 * imported from HomeTest and inherited from AppTest. They check that the goods adapter pads its
 * rows to a fixed count, that a no-data row can replace the data and be replaced again, that an
 * empty load-more page keeps the rows, and that errors reach the screen as a login screen or a
 * toast.
 */
package com.cytevan.skkkt;

import android.view.View;

import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.main.Adapter.GoodsAdapter;
import com.cytevan.skkkt.main.util.ModelUtil;
import com.cytevan.skkkt.tbk.bean.TbkShopItemBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.cytevan.skkkt.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenRulesTest extends AppTest {

    @After
    public void close() {
        closeOpened();
    }

    /**
     * Real goods rows show item_shop_info (VISIBLE); padding rows hide it (INVISIBLE), so its
     * visibility tells the two row kinds apart.
     */
    static int shopInfo(View row) {
        return row.findViewById(R.id.item_shop_info).getVisibility();
    }

    @Test
    public void goodsRowsArePaddedToAScreenAndNoDataRowFillsIt() {
        MainActivity m = main();
        category(m, 1);
        GoodsAdapter g = goods(m);
        // Category 1 is expected to fill 8 rows, where row 5 is real and row 7 is padding; tapping
        // the padding row must start nothing.
        assertEquals(8, g.getCount());
        assertEquals(View.VISIBLE, shopInfo(g.getView(5, null, list(m))));
        View pad = g.getView(7, null, list(m));
        assertEquals(View.INVISIBLE, shopInfo(pad));
        pad.performClick();
        assertNull(shadowOf(m).getNextStartedActivity());
        category(m, 0);
        // Passing the padding view as convertView checks that a recycled row gets its shop info
        // shown again.
        View row = g.getView(0, pad, list(m));
        assertEquals(View.VISIBLE, shopInfo(row));
        row.performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted(m));

        // Three real items are kept aside: given back to setData they are padded to 8 again, while
        // the constructor with true keeps exactly 3.
        List<TbkShopItemBean> three = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            three.add(g.getItem(i));
        }
        g.setData(ModelUtil.getNoDataGoods(300));
        assertEquals(1, g.getCount());
        View none = g.getView(0, null, list(m));
        assertEquals("暂无数据\n", texts(none));
        // The no-data row is one row whose height is the 300 passed to getNoDataGoods.
        assertEquals(300, none.getLayoutParams().height);
        g.setData(three);
        assertEquals(8, g.getCount());
        assertEquals(View.VISIBLE, shopInfo(g.getView(0, none, list(m))));
        assertEquals(3, new GoodsAdapter(m, three, true).getCount());
    }

    @Test
    public void emptyPageEndsLoadMore() {
        MainActivity m = main();
        category(m, 1);
        more(m);
        assertEquals("已经没有可加载的数据了！", lastToast());
        assertEquals(8, goods(m).getCount());
        assertTrue(row(m, 0).startsWith("蓝牙耳机 降噪"));
    }

    @Test
    public void homeFailuresReachTheScreen() {
        MainActivity m = main();
        signTile(m).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), nextStarted(m));

        // With app_servers set to 1, the category request is expected to fail: no dialog may stay
        // open and the failure toast must show.
        CsipSharedPreferences.putInt("app_servers", 1);
        ShadowToast.reset();
        category(m, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络连接失败", lastToast());
    }
}
