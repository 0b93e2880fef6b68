/*
 * Checks three list adapters against their row layouts: merchant rows built from a parsed user
 * list, POS rows that delete themselves and report it to a listener, and notice rows bound from
 * maps by key. Rows are drawn on a fresh activity under native graphics, so background colours can
 * be read from real pixels.
 */
package com.jaldavan.signingtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.jaldavan.signingtreasure.db.BankItem;
import com.jaldavan.signingtreasure.ui.MerchantListAdapter;
import com.jaldavan.signingtreasure.ui.NoticeListAdapter;
import com.jaldavan.signingtreasure.ui.PosListAdapter;
import com.jaldavan.signingtreasure.util.ResponseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListAdaptersTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final ListView parent = new ListView(activity);

    @Test
    public void serverMerchantListIsShown() {
        List merchants = new ArrayList();
        // A success reply fills the list with both users and returns a selected item whose name
        // carries the total.
        BankItem reply = ResponseUtils.parseUserList("{\"respCode\":\"00\",\"total\":\"2\",\"userList\":["
                + "{\"id\":\"7\",\"name\":\"张三\",\"checkStatus\":\"审核中\",\"registerTime\":\"2015-01-02 09:00\"},"
                + "{\"id\":\"8\",\"name\":\"李四\",\"registerTime\":\"2015-01-03\"}]}", merchants);
        assertTrue(reply.getSelected());
        assertEquals("2", reply.getName());

        MerchantListAdapter adapter = new MerchantListAdapter(activity, merchants);
        assertEquals(2, adapter.getCount());
        // The first text view holds a fixed label; the name, check status and registration time
        // follow in the next three.
        View first = adapter.getView(0, null, parent);
        assertEquals("商户姓名", MerchantTableTest.text(first, R.id.text_1));
        assertEquals("张三", MerchantTableTest.text(first, R.id.text_2));
        assertEquals("审核中", MerchantTableTest.text(first, R.id.text_3));
        // The registration time "2015-01-02 09:00" is cut to its date part.
        assertEquals("2015-01-02", MerchantTableTest.text(first, R.id.text_4));
        // Row 0 is drawn white and row 1 light grey (230, 230, 230).
        assertEquals(Color.WHITE, MerchantTableTest.background(first));
        assertEquals(Color.rgb(230, 230, 230), MerchantTableTest.background(adapter.getView(1, null, parent)));

        // A refused reply puts the server msg in the code field.
        BankItem refused = ResponseUtils.parseUserList("{\"respCode\":\"05\",\"msg\":\"无权限\"}", merchants);
        assertEquals("无权限", refused.getCode());
        // Neither the refused reply nor a success without userList touches the list, which still
        // holds the two earlier users.
        assertNull(ResponseUtils.parseUserList("{\"respCode\":\"00\"}", merchants));
        assertEquals(2, merchants.size());
    }

    /**
     * Takes alternating keys and values; an odd count would overrun the array at i + 1, and a
     * repeated key keeps its last value.
     */
    static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void posRowDeleteRemovesItAndTellsTheListener() {
        List rows = new ArrayList();
        rows.add(map("type", "POS", "code", "SN001"));
        rows.add(map("type", "POS", "code", "SN002"));
        // A one-element array lets the lambda record the position, since a captured local must be
        // effectively final.
        int[] removed = {-1};
        PosListAdapter adapter = new PosListAdapter(activity, position -> removed[0] = position, rows);
        View second = adapter.getView(1, null, parent);
        assertEquals("SN002", MerchantTableTest.text(second, R.id.tv_pos_sn_num));

        // Clicking the delete image tells the listener the row's position and drops that row from
        // the adapter's own data.
        second.findViewById(R.id.image_delete).performClick();
        assertEquals(1, removed[0]);
        assertEquals(1, adapter.getCount());
        // After row 1 is deleted, the first device is still at index 0, so only the clicked row
        // was removed.
        assertEquals("SN001", ((Map) adapter.getItem(0)).get("code"));
    }

    @Test
    public void noticeRowsShowTheirFirstThreeKeys() {
        List notices = new ArrayList();
        notices.add(map("title", "系统升级", "date", "2015-06-01", "body", "今晚维护"));
        // Keys and view ids pair by index: title goes to text_1, date to text_2 and body to
        // text_3.
        NoticeListAdapter adapter = new NoticeListAdapter(activity, notices,
                new String[] {"title", "date", "body"}, new int[] {R.id.text_1, R.id.text_2, R.id.text_3});
        View row = adapter.getView(0, null, parent);
        assertEquals("系统升级", MerchantTableTest.text(row, R.id.text_1));
        assertEquals("今晚维护", MerchantTableTest.text(row, R.id.text_3));
    }
}
