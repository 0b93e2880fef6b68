/*
 * Checks the province, city and bank choice lists: how ResponseUtils fills them from the "city"
 * database and from server JSON, how SpinnerTypeAdapter shows an entry, how two SpinnerType
 * entries are matched, and that one survives a Parcel. Each test runs on its own newly set-up
 * Robolectric activity, which also gives the database file checks an empty app directory.
 */
package com.jaldavan.signingtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldavan.signingtreasure.db.OptionGroup;
import com.jaldavan.signingtreasure.db.SpinnerType;
import com.jaldavan.signingtreasure.ui.SpinnerTypeAdapter;
import com.jaldavan.signingtreasure.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceListsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity as context.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds an entry with only code and value set, the two fields the matching checks compare.
     */
    static SpinnerType type(String code, String value) {
        SpinnerType type = new SpinnerType();
        type.setCode(code);
        type.setValue(value);
        return type;
    }

    @Test
    public void provincesAndCitiesComeFromTheCopiedCityAsset() {
        // The "city" database file is absent before the first load and present after it, so
        // loadProvinces creates it on demand.
        assertFalse(activity.getDatabasePath("city").exists());
        List provinces = ResponseUtils.loadProvinces(new ArrayList(), activity);
        assertTrue(activity.getDatabasePath("city").exists());
        // The third province's value is what loadCities below is keyed on to list its cities.
        SpinnerType guangdong = (SpinnerType) provinces.get(2);
        assertEquals("广东省", guangdong.getName());

        List cities = new ArrayList();
        ResponseUtils.loadCities(activity, guangdong.getValue(), cities);
        // Two cities come back; the second carries its own code in code and the province code in
        // value.
        assertEquals(2, cities.size());
        SpinnerType shenzhen = (SpinnerType) cities.get(1);
        assertEquals("深圳市", shenzhen.getName());
        assertEquals("440300", shenzhen.getCode());
        assertEquals("440000", shenzhen.getValue());
        // Reloading into the already filled list gives four entries; since that list already held
        // at least three, appending a whole second set would have gone past four.
        assertEquals(4, ResponseUtils.loadProvinces(provinces, activity).size());
    }

    @Test
    public void banksAreShownByName() {
        List banks = new ArrayList();
        ResponseUtils.loadBanks(banks, activity);
        // Entries keep the bank code in value, while the adapter below shows the name instead.
        assertEquals("102", ((SpinnerType) banks.get(0)).getValue());

        SpinnerTypeAdapter adapter = new SpinnerTypeAdapter(activity, banks);
        ListView parent = new ListView(activity);
        assertEquals("中国工商银行", ((TextView) adapter.getView(0, null, parent)).getText().toString());
        // Both the closed view and the drop-down row are plain TextViews showing the name.
        assertEquals("中国农业银行", ((TextView) adapter.getDropDownView(1, null, parent)).getText().toString());
    }

    @Test
    public void serverBankListReplacesTheListOnlyOnSuccess() {
        List banks = new ArrayList();
        banks.add(type("x", "y"));
        // A respCode other than "00" yields a disabled group whose value holds the server's msg,
        // and leaves the list as it was.
        OptionGroup refused = ResponseUtils.parseBankList("{\"respCode\":\"01\",\"msg\":\"失败\"}", banks);
        assertFalse(refused.getEnabled());
        assertEquals("失败", refused.getValue());
        assertEquals(1, banks.size());

        // On success the list is replaced, not appended to: the old entry is gone and the one
        // bank, named from subName, is all that stays.
        OptionGroup reply = ResponseUtils.parseBankList(
                "{\"respCode\":\"00\",\"bankList\":[{\"id\":\"9\",\"subName\":\"支行\"}]}", banks);
        assertTrue(reply.getEnabled());
        assertEquals("支行", ((SpinnerType) banks.get(0)).getName());
        assertEquals(1, banks.size());
        // A success reply without bankList, or an empty body, gives null instead of a group.
        assertNull(ResponseUtils.parseBankList("{\"respCode\":\"00\"}", banks));
        assertNull(ResponseUtils.parseBankList("", banks));
    }

    @Test
    public void typesMatchOnCodeAndValue() {
        List types = new ArrayList();
        types.add(type("1", "a"));
        types.add(type(null, "b"));
        // A match needs code and value both equal, with two null codes counting as equal; the same
        // value under another code is no match.
        assertEquals(1, ResponseUtils.indexOfType(types, type(null, "b")));
        assertEquals(-1, ResponseUtils.indexOfType(types, type("2", "a")));
        assertEquals(-1, ResponseUtils.indexOfType(types, null));
        // Two nulls are not the same type, and a null target is never found in a list.
        assertFalse(ResponseUtils.isSameType(null, null));
        assertTrue(ResponseUtils.isSameType(type("1", "a"), type("1", "a")));
    }

    @Test
    public void typeSurvivesAParcel() {
        SpinnerType type = type("440100", "440000");
        type.setName("广州市");
        Parcel parcel = Parcel.obtain();
        type.writeToParcel(parcel, 0);
        // Writing leaves the parcel positioned at its end; rewinding to 0 lets CREATOR read from
        // the start.
        parcel.setDataPosition(0);
        SpinnerType copy = (SpinnerType) SpinnerType.CREATOR.createFromParcel(parcel);
        // The copy is a separate object, so this confirms code and value came back through the
        // parcel; the name is checked next.
        assertTrue(ResponseUtils.isSameType(type, copy));
        assertEquals("广州市", copy.getName());
    }
}
