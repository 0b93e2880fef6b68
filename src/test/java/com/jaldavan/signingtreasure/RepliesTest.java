/*
 * Pins down how ResponseUtils turns server JSON replies into the app's item types, how JsonParser
 * turns cached JSON into maps and lists, how CacheEntry reads max-age and CacheKey builds a query
 * string, and the md5, toast and stream helpers. Several parsers follow one pattern: respCode "00"
 * with the expected payload gives a filled item, another respCode gives an item carrying msg, and
 * a missing payload or unreadable body gives null.
 */
package com.jaldavan.signingtreasure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.jaldavan.signingtreasure.db.AreaItem;
import com.jaldavan.signingtreasure.db.BranchItem;
import com.jaldavan.signingtreasure.db.CacheEntry;
import com.jaldavan.signingtreasure.db.CacheKey;
import com.jaldavan.signingtreasure.db.CityItem;
import com.jaldavan.signingtreasure.db.MerchantInfo;
import com.jaldavan.signingtreasure.db.MerchantProfile;
import com.jaldavan.signingtreasure.db.OrderInfo;
import com.jaldavan.signingtreasure.db.RegionGroup;
import com.jaldavan.signingtreasure.ui.JsonParser;
import com.jaldavan.signingtreasure.util.FileUtils;
import com.jaldavan.signingtreasure.util.ResponseUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepliesTest {

    static final String REFUSED = "{\"respCode\":\"01\",\"msg\":\"失败\"}";

    @Test
    public void userDetailFillsTheMerchantAndItsPhotoSlotsByType() {
        // Photos land in slots by type: "1" to index 0, "13" to 2, "11" to 8; type "99" is
        // dropped, and of the two type-"1" photos the later one, "e", wins.
        MerchantInfo user = ResponseUtils.parseUserDetail("{\"respCode\":\"00\",\"user\":{\"id\":\"5\","
                + "\"userType\":\"3\",\"mobile\":\"13800000000\",\"mccType\":\"007\",\"isPosPay\":true},"
                + "\"photoList\":[{\"type\":\"13\",\"id\":\"a\"},{\"type\":\"11\",\"id\":\"b\"},"
                + "{\"type\":\"99\",\"id\":\"c\"},{\"type\":\"1\",\"id\":\"d\"},{\"type\":\"1\",\"id\":\"e\"}]}");
        assertTrue(user.getVerified());
        assertEquals("3", user.getUserType());
        assertEquals("13800000000", user.getMobile2());
        // mccType "007" comes back as "7", and isPosPay sets the second pay flag.
        assertEquals("7", user.getMccType());
        assertTrue(user.getPayFlags()[1]);
        assertArrayEquals(new String[] {"e", null, "a", null, null, null, null, null, "b"}, user.getPhotoIds());

        // A refused reply gives an unverified merchant with msg in memo; a user without mccType
        // gets "" there.
        MerchantInfo refused = ResponseUtils.parseUserDetail(REFUSED);
        assertFalse(refused.getVerified());
        assertEquals("失败", refused.getMemo());
        assertEquals("", ResponseUtils.parseUserDetail("{\"respCode\":\"00\",\"user\":{\"id\":\"5\"}}").getMccType());
        // A success without user, or a null body, gives null.
        assertNull(ResponseUtils.parseUserDetail("{\"respCode\":\"00\"}"));
        assertNull(ResponseUtils.parseUserDetail(null));
    }

    @Test
    public void operatorReplaceTheSharedOperatorOnlyOnSuccess() {
        // A success sets the shared service operator, with the unique id in creditCode and the
        // operator's name in legalIdNo, and returns policyType in legalName.
        MerchantProfile reply = ResponseUtils.parseOperator("{\"respCode\":\"00\",\"jctOperatorUniqueId\":\"J1\","
                + "\"policyType\":\"2\",\"serviceOper\":{\"name\":\"王经理\",\"phone\":\"010-1\"}}");
        assertTrue(reply.getVerified());
        assertEquals("2", reply.getLegalName());
        assertEquals("J1", ResponseUtils.getServiceOperator().getCreditCode());
        assertEquals("王经理", ResponseUtils.getServiceOperator().getLegalIdNo());

        // A refused reply carries msg in shopId and leaves the shared operator as it was.
        assertEquals("失败", ResponseUtils.parseOperator(REFUSED).getShopId());
        assertEquals("J1", ResponseUtils.getServiceOperator().getCreditCode());
    }

    @Test
    public void versionInfoNeedsEveryField() {
        // All four fields present give a paid result with verCode in amount.
        OrderInfo version = ResponseUtils.parseVersionInfo(
                "{\"appname\":\"a\",\"apkname\":\"a.apk\",\"verCode\":\"2\",\"verName\":\"1.1\"}");
        assertTrue(version.getPaid());
        assertEquals("2", version.getAmount());
        // A missing field or a non-JSON body still returns an object, unpaid, rather than null.
        assertFalse(ResponseUtils.parseVersionInfo("{\"appname\":\"a\"}").getPaid());
        assertFalse(ResponseUtils.parseVersionInfo("not json").getPaid());
        // The test app's own version code is 1.
        assertEquals(1, ResponseUtils.getVersionCode(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void dictPosAndMessageReplies() {
        // feeRate goes to code and dictItems to a list of maps.
        RegionGroup dict = ResponseUtils.parseDictResponse("{\"respCode\":\"00\",\"feeRate\":\"0.6\","
                + "\"dictItems\":[{\"code\":\"2600\",\"text\":\"封顶\"}]}");
        assertEquals("0.6", dict.getCode());
        assertEquals("封顶", ((Map) dict.getItems().get(0)).get("text"));
        // A refused reply puts msg in parentCode; an empty body or missing dictItems gives null.
        assertEquals("失败", ResponseUtils.parseDictResponse(REFUSED).getParentCode());
        assertNull(ResponseUtils.parseDictResponse(""));
        assertNull(ResponseUtils.parseDictResponse("{\"respCode\":\"00\"}"));

        // The possn object comes back as a map; a refused reply gives a map holding msg, and a
        // missing possn gives null.
        Map pos = ResponseUtils.parsePosSnResponse("{\"respCode\":\"00\",\"possn\":{\"id\":\"3\",\"snCode\":\"SN9\"}}");
        assertEquals("SN9", pos.get("snCode"));
        assertEquals("失败", ResponseUtils.parsePosSnResponse(REFUSED).get("msg"));
        assertNull(ResponseUtils.parsePosSnResponse("{\"respCode\":\"00\"}"));

        // parseRespMessage returns the reply's fields as a map, with msg defaulting to "".
        assertEquals("01", ResponseUtils.parseRespMessage(REFUSED).get("respCode"));
        assertEquals("", ResponseUtils.parseRespMessage("{}").get("msg"));
    }

    @Test
    public void photoAndRegisterReplies() {
        // Success marks the item selected and puts the uploaded id in name; a refused reply puts
        // msg in code.
        CityItem uploaded = ResponseUtils.parseIdAndType("{\"respCode\":\"00\",\"id\":\"8\",\"type\":\"13\"}");
        assertTrue(uploaded.getSelected());
        assertEquals("8", uploaded.getName());
        assertEquals("失败", ResponseUtils.parseIdAndType(REFUSED).getCode());

        AreaItem photo = ResponseUtils.parsePhotoResponse("{\"respCode\":\"00\",\"photoStr\":\"QUJD\"}");
        assertEquals("QUJD", photo.getName());
        assertFalse(ResponseUtils.parsePhotoResponse(REFUSED).getSelected());
        // A non-JSON body gives null, while a refused reply gives an unselected item.
        assertNull(ResponseUtils.parsePhotoResponse("<html>"));

        BranchItem user = ResponseUtils.parseUserId("{\"respCode\":\"00\",\"userId\":\"42\"}");
        assertEquals("42", user.getName());
        // A refused reply gives an unselected item with msg in message.
        BranchItem refused = ResponseUtils.parseUserId(REFUSED);
        assertFalse(refused.getSelected());
        assertEquals("失败", refused.getMessage());
    }

    @Test
    public void cachedJsonIsParsedIntoMapsAndLists() {
        CacheEntry entry = new CacheEntry("http://127.0.0.1/x");
        // Numbers map by size: 5 to Integer, 5000000000 (past the int range) to Long, 1.5 to
        // Double.
        entry.setData("{\"n\":5,\"big\":5000000000,\"f\":1.5,\"ok\":true,\"list\":[1,\"a\",{\"k\":\"v\"}]}");
        Message message = new Message();
        // parseMessage reads the JSON from the CacheEntry held in the message's obj.
        message.obj = entry;
        Map map = JsonParser.parseMessage(message);
        assertEquals(5, map.get("n"));
        assertEquals(5000000000L, map.get("big"));
        assertEquals(1.5, map.get("f"));
        assertEquals(true, map.get("ok"));
        List list = (List) map.get("list");
        assertEquals("v", ((Map) list.get(2)).get("k"));

        // JSON null stays a null value, both as a map value and as a list element.
        entry.setData("{\"a\":null,\"b\":\"x\"}");
        assertEquals("{a=null, b=x}", JsonParser.parseMessage(message).toString());
        entry.setData("{\"list\":[1,null,2]}");
        assertEquals("{list=[1, null, 2]}", JsonParser.parseMessage(message).toString());

        // A top-level array gives an empty map, and an empty body gives null.
        entry.setData("[1]");
        assertTrue(JsonParser.parseMessage(message).isEmpty());
        entry.setData("");
        assertNull(JsonParser.parseMessage(message));
    }

    @Test
    public void cacheHeadersAndKeys() {
        CacheEntry entry = new CacheEntry();
        // With no cache-control header max-age is -1; it is found whether listed first or last,
        // and a new header replaces the old one.
        assertEquals(-1, entry.getMaxAge());
        entry.putHeader("cache-control", "max-age=60, private");
        assertEquals(60, entry.getMaxAge());
        entry.putHeader("cache-control", "public, max-age=300");
        assertEquals(300, entry.getMaxAge());

        Map params = new LinkedHashMap();
        params.put("name", "张 三");
        params.put("id", "7");
        // Values are URL-encoded as UTF-8 with a space as "+", in the map's order; no parameters
        // give "".
        assertEquals("name=%E5%BC%A0+%E4%B8%89&id=7", new CacheKey("k", params).getQueryString());
        assertEquals("", new CacheKey("k").getQueryString());
    }

    @Test
    public void helpers() throws Exception {
        // md5 returns 32 lowercase hex digits.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", ResponseUtils.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ResponseUtils.md5("abc"));

        ResponseUtils.showToast(RuntimeEnvironment.getApplication(), "你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a/b/c.txt");
        // writeStream creates the missing a/b parent directories and reports true, and the bytes
        // land unchanged.
        assertTrue(FileUtils.writeStream(file, new ByteArrayInputStream("one\ntwo".getBytes("UTF-8"))));
        assertEquals("one\ntwo", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // readStream joins lines without their newline, so "one\ntwo" reads back as "onetwo"; a
        // null stream gives null.
        assertEquals("onetwo", FileUtils.readStream(new FileInputStream(file)));
        assertNull(FileUtils.readStream(null));
    }
}
